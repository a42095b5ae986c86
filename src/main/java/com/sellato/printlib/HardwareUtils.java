package com.sellato.printlib;

import android.os.Build;

public class HardwareUtils {

    /**
     * The terminal's model string, from which PrintUtils.getPrintType picks the printer type.
     */
    public static String getProductModel() {
        return Build.MODEL;
    }
}
