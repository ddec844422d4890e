/*
 * Shared string constants; TAG and DATA hold the same value.
 */
package com.welvonia.affine.callback.util;

public class Constants {

    public static final String TAG = "qinhe_data";
    public static final String DATA = "qinhe_data";

}
