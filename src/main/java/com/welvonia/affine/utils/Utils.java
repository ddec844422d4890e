/*
 * Shows short toasts and converts family-relationship codes "1" to "8" to their Chinese labels and
 * back. FriendName and FriendNumber are exact inverses over those eight pairs. Any other input
 * maps to an empty string.
 */
package com.welvonia.affine.utils;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    /**
     * One Toast is created on the first call and reused, so a new message replaces the one on
     * screen instead of queueing behind it. The context from that first call is the one the toast
     * keeps.
     */
    private static Toast toast;

    public static void showToast(Context context, String msg) {

        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }

        toast.setText(msg);
        toast.show();
    }

    public static String FriendName(String s) {
        String ret = "";
        // A switch on a String throws NullPointerException when s is null. Unmatched values leave
        // ret as the empty string.
        switch (s) {
            case "1":
                ret = "父亲";
                break;
            case "2":
                ret = "母亲";
                break;
            case "3":
                ret = "配偶";
                break;
            case "4":
                ret = "女儿";
                break;
            case "5":
                ret = "儿子";
                break;
            case "6":
                ret = "姐/妹";
                break;
            case "7":
                ret = "兄/弟";
                break;
            case "8":
                ret = "其他亲友";
                break;
        }
        return ret;

    }

    public static String FriendNumber(String s) {
        String ret = "";
        // Labels must match exactly. For example 配偶 gives "3", the reverse of FriendName("3").
        switch (s) {
            case "父亲":
                ret = "1";
                break;
            case "母亲":
                ret = "2";
                break;
            case "配偶":
                ret = "3";
                break;
            case "女儿":
                ret = "4";
                break;
            case "儿子":
                ret = "5";
                break;
            case "姐/妹":
                ret = "6";
                break;
            case "兄/弟":
                ret = "7";
                break;
            case "其他亲友":
                ret = "8";
                break;
        }
        return ret;
    }
}
