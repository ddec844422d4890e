/*
 * Holds two parsed color ints; getSexWoMen returns the first entry and getSexMen the second.
 */
package com.welvonia.affine.utils;

import android.graphics.Color;

public class ColorUtils {

    static int[] color7 = {
            Color.parseColor("#E4007F"),
            Color.parseColor("#2980FF")
    };

    public static int getSexMen() {
        return color7[1];
    }

    public static int getSexWoMen() {
        return color7[0];
    }
}
