/*
 * Robolectric tests of how PrintUtils.getByte turns a bitmap into print data for each printer
 * type, and of how PrintImageNonViewAware loads an image file for printing. The terminal model is
 * set through ShadowBuild before each getByte call, because the result depends on the model at
 * call time. NATIVE graphics mode gives real pixels, PNG encoding and decoding, so the tests can
 * check the raster bytes and the decoded image sizes.
 */
package com.sellato.printlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.sellato.printlib.PrintUtils.PrintData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintBitmapTest {

    /**
     * An ARGB_8888 bitmap of one colour, used as the source image in every case.
     */
    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Bytes 4 to 51 of raster row {@code row}, after its header. */
    private static byte[] row(byte[] data, int row) {
        // Each BT raster row takes 52 bytes: a 4-byte header, then 48 bytes for the 384-dot width
        // at 8 dots per byte. So row 199 spans bytes 10348 to 10399, and its data part is 10352 to
        // 10399.
        return Arrays.copyOfRange(data, row * 52 + 4, row * 52 + 52);
    }

    /**
     * A whole 48-byte data row with every byte set to value. In these tests 0 is an all-white row
     * and 0xFF an all-black one.
     */
    private static byte[] filled(int value) {
        byte[] bytes = new byte[48];
        Arrays.fill(bytes, (byte) value);
        return bytes;
    }

    @Test
    public void aBitmapBecomesEachPrinterTypesBytes() {
        ShadowBuild.setModel("VPOS");
        // 192 x 100, black on the left half, white on the right: scaled by 2 to 384 x 200, padded with
        // 24 - 200 % 24 = 16 rows to 216 rows of 4 + 48 bytes.
        Bitmap halves = solid(192, 100, Color.WHITE);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 96; x++) {
                halves.setPixel(x, y, Color.BLACK);
            }
        }
        // Every row, padding rows included, must carry the same 4-byte header.
        PrintData bt = PrintUtils.getByte(halves);
        assertEquals(216 * 52, bt.data.length);
        assertEquals(PrintData.PRINT_TYPE_BITMAP, bt.getType());
        assertEquals(2000, bt.durtion);
        for (int r = 0; r < 216; r++) {
            assertArrayEquals(new byte[]{0x1F, 0x10, 48, 0x00}, Arrays.copyOfRange(bt.data, r * 52, r * 52 + 4));
        }
        byte[] top = row(bt.data, 0);
        // Bytes 0 to 23 cover the left 192 dots, which are black and set every bit. Bytes 24 to 47
        // cover the white right half and stay 0.
        assertEquals((byte) 0xFF, top[0]);
        assertEquals((byte) 0xFF, top[22]);
        assertEquals(0, top[25]);
        assertEquals(0, top[47]);
        // Every source row is the same, so the last scaled row, 199, must match row 0.
        assertArrayEquals(top, row(bt.data, 199));
        assertArrayEquals(filled(0), row(bt.data, 200));
        assertArrayEquals(filled(0), row(bt.data, 215));

        // Red prints; 48 x 600 is scaled by 8 to 384 x 4800, already a multiple of 24, so 24 rows
        // are added, and the duration is 4800 / 2.
        PrintData red = PrintUtils.getByte(solid(48, 600, Color.RED));
        assertEquals(4824 * 52, red.data.length);
        assertEquals(2400, red.durtion);
        assertArrayEquals(filled(0xFF), row(red.data, 0));
        assertArrayEquals(filled(0xFF), row(red.data, 4799));
        // Green comes out as white, every bit clear, while red above comes out fully set.
        assertArrayEquals(filled(0), row(PrintUtils.getByte(solid(48, 24, Color.GREEN)).data, 0));

        ShadowBuild.setModel("full_z501");
        PrintData sp = PrintUtils.getByte(halves);
        assertEquals(384, BitmapFactory.decodeByteArray(sp.data, 0, sp.data.length).getWidth());
        assertEquals(2000, sp.durtion);
        // On the SPN model the output is an encoded image. Its height follows the width scaling:
        // 100 * 256 / 192 = 133.3, cut to 133.
        ShadowBuild.setModel("zb_z3_C");
        PrintData spn = PrintUtils.getByte(halves);
        Bitmap decoded = BitmapFactory.decodeByteArray(spn.data, 0, spn.data.length);
        assertEquals(256, decoded.getWidth());
        assertEquals(133, decoded.getHeight());
        assertEquals(1000, spn.durtion);
        // The source height counts: 512 x 2400 is printed 256 x 1200, for 2400 / 2.
        assertEquals(1200, PrintUtils.getByte(solid(512, 2400, Color.BLACK)).durtion);
        ShadowBuild.setModel("other");
        assertNull(PrintUtils.getByte(halves));
    }

    /** Shows the image and idles the main looper until finish is called; returns what finish got. */
    private static boolean load(PrintImageNonViewAware image) throws InterruptedException {
        // An array lets the anonymous listener store the outcome. null means finish has not been
        // called yet.
        final Boolean[] result = new Boolean[1];
        image.show(new PrintImageNonViewAware.DefaultImageLoadingListener() {
            @Override public void finish(boolean isSuccess) {
                result[0] = isSuccess;
            }
        });
        // The main looper is idled up to 1000 times, 10 ms apart, so that posted work can reach
        // the listener. If finish never comes, result[0] stays null and unboxing it on return
        // throws NullPointerException, which fails the test.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void anImageIsLoadedForPrinting() throws Exception {
        ShadowBuild.setModel("VPOS");
        // The ImageLoader singleton is initialised before any show call.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        File file = File.createTempFile("receipt-logo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(96, 48, Color.BLACK).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The 96 x 48 image fits inside the 200 x 100 target, so the asserted bitmap keeps its own
        // size.
        PrintImageNonViewAware image = new PrintImageNonViewAware("file://" + file.getPath(),
            new ImageSize(200, 100), ViewScaleType.FIT_INSIDE);
        assertTrue(load(image));
        Bitmap bitmap = image.getImageBitmap();
        assertEquals(96, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
        assertEquals(Color.BLACK, bitmap.getPixel(10, 10));
        // Scaled by 4 to 384 x 192, plus 24 rows, all black.
        PrintData bt = PrintUtils.getByte(bitmap);
        assertEquals(216 * 52, bt.data.length);
        assertArrayEquals(filled(0xFF), row(bt.data, 0));

        // A path with no file behind it must end with finish(false) and leave no bitmap.
        PrintImageNonViewAware missing = new PrintImageNonViewAware("file://" + file.getPath() + ".missing",
            new ImageSize(200, 100), ViewScaleType.FIT_INSIDE);
        assertFalse(load(missing));
        assertNull(missing.getImageBitmap());
    }
}
