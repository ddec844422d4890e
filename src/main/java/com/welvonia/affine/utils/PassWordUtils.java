/*
 * Checks password and confirm-password input against a length rule, showing a toast that explains
 * each rejection, through a single shared instance.
 */
package com.welvonia.affine.utils;

import android.text.TextUtils;

public class PassWordUtils {

    private PassWordUtils() {
    }

    public static PassWordUtils getInstants() {
        return SingleTonHoulder.INSTANTS;
    }

    public static class SingleTonHoulder {
        public static final PassWordUtils INSTANTS = new PassWordUtils();
    }

    public boolean ValidatePassword(String passWordk) {

        boolean isPass = false;

        if (TextUtils.isEmpty(passWordk)) {
            T.showToast("密码不能为空");
        } else {

            // Length is measured after trimming, so "  12345  " counts as 5 and fails, yet the
            // untrimmed value is what callers keep.
            String trim = passWordk.trim();
            if (trim.length() < 6) {

                T.showToast("密码不能小于6位数");
            } else if (trim.length() > 16) {
                T.showToast("密码不能大于16位数");

            } else {
                // Passes only for 6 to 16 characters inclusive; null or empty fails first.
                isPass = true;
            }
        }


        return isPass;
    }

    /**
     * Same rules as ValidatePassword, with confirm-password wording in each toast.
     */
    public boolean ValidateConfirmPassword(String passWordk) {

        boolean isPass = false;

        if (TextUtils.isEmpty(passWordk)) {
            T.showToast("确认密码不能为空");
        } else {

            String trim = passWordk.trim();
            if (trim.length() < 6) {

                T.showToast("确认密码不能小于6位数");
            } else if (trim.length() > 16) {
                T.showToast("确认密码不能大于16位数");

            } else {
                isPass = true;
            }
        }


        return isPass;
    }

}
