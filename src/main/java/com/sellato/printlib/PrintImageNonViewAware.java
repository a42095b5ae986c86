/*
 * Loads an image by URI through Universal Image Loader with no view attached and keeps the decoded
 * bitmap for print code to read. show starts the load with this object as the target, the loader
 * hands the result to setImageBitmap, and getImageBitmap reads it back. The listener passed to
 * show reports when loading ends, so the bitmap should be read there, while the weak reference
 * still holds it.
 */
package com.sellato.printlib;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;

public class PrintImageNonViewAware extends NonViewAware {

  /**
   * UNIVERSAL IMAGE
   */
  private ImageLoader mImageLoader;
  private DisplayImageOptions mDisplayImageOptions;
  /**
   * Held weakly, so getImageBitmap can return null after garbage collection even when loading
   * succeeded; it is also null before the first load.
   */
  WeakReference<Bitmap> mBitmap;

  public PrintImageNonViewAware(String imageUri, ImageSize imageSize, ViewScaleType scaleType) {
    super(imageUri, imageSize, scaleType);
    this.mImageLoader = ImageLoader.getInstance();
    // Bitmaps are kept in the memory cache only and decoded as RGB_565.
    mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .cacheOnDisc(false)
        .build();
  }

  @Override
  public boolean setImageBitmap(Bitmap bitmap) {
    mBitmap = new WeakReference<>(bitmap);
    return true;
  }

  public Bitmap getImageBitmap() {
    if (mBitmap == null) {
      return null;
    }
    return mBitmap.get();
  }

  public void show(ImageLoadingListener listen) {
    mImageLoader.displayImage(imageUri, this, mDisplayImageOptions, listen);
  }

  /**
   * Folds the four callbacks into finish: completion passes true, failure and cancel pass false,
   * and start is ignored. Subclasses override finish to react.
   */
  public static class DefaultImageLoadingListener implements ImageLoadingListener {
    @Override public void onLoadingStarted(String s, View view) {

    }

    @Override public void onLoadingFailed(String s, View view, FailReason failReason) {
      finish(false);
    }

    @Override public void onLoadingComplete(String s, View view, Bitmap bitmap) {
      finish(true);
    }

    @Override public void onLoadingCancelled(String s, View view) {
      finish(false);
    }

    public void finish(boolean isSuccess) {

    }
  }
}
