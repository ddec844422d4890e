/*
 * Shows short or long toasts through one reused Toast, updating its text instead of stacking new
 * ones.
 */
package com.welvonia.affine.utils;

import android.content.Context;
import android.widget.Toast;

import com.welvonia.affine.QinHeApp;

public class T {

    private static Context sContext;
    private static Toast sToast;


    public static void init(Context context) {
        sContext = context.getApplicationContext();
        // s and l use sToast without a null check, so init must run first or they throw
        // NullPointerException.
        sToast = Toast.makeText(sContext, "", Toast.LENGTH_SHORT);
    }

    public static void showToast(String content) {
        try {
            // Creates the toast lazily if init hasn't run; any exception is swallowed.
            if (sToast == null) {
                sToast = Toast.makeText(QinHeApp.getContext(), content, Toast.LENGTH_SHORT);
            } else {
                sToast.setText(content);
            }
            sToast.show();
        }catch (Exception e ){

        }
    }

    public static void s(String msg) {
            sToast.setText(msg);
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.show();
    }

    public static void l(String msg) {
            sToast.setText(msg);
            sToast.setDuration(Toast.LENGTH_LONG);
            sToast.show();
    }
}
