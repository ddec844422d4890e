// Stands in for com.lzy.imagepicker.util.ProviderUtil (the app's ImagePicker fork): the FileProvider authority the app declares.
package com.lzy.imagepicker.util;

import android.content.Context;

public class ProviderUtil {

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
