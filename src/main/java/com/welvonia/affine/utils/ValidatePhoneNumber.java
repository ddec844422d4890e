/*
 * Checks phone, verification-code and password form input. Each method passes a message to
 * T.showToast and returns false at the first failing check, or returns true when every check
 * passes. All phone checks go through validatePhoner. Check order decides which message appears: a
 * field's empty message comes before its format or length message.
 */
package com.welvonia.affine.utils;

import android.text.TextUtils;

public class ValidatePhoneNumber {

    /**
     * Length is the only rule. "12345678901" passes and any 10- or 12-character string fails.
     * Digits are not checked, and null throws NullPointerException.
     */
    public static boolean validatePhoner(String mobiles) {

        if (mobiles.length() != 11) {
            return false;
        }

        return true;
    }


    public static boolean validatePhoneNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            T.showToast("手机号不能为空");
            return false;

        } else if (!validatePhoner(mobiles)) {

            T.showToast("请输入正确的手机号");
            return false;
        }
        return true;

    }

    /**
     * Both fields are tested for emptiness before the phone format, so when both are empty only
     * the phone message appears.
     */
    public static boolean validate(String userName, String passWorld) {
        if (TextUtils.isEmpty(userName)) {
            T.showToast("手机号不能为空");
            return false;
        } else if (TextUtils.isEmpty(passWorld)) {
            T.showToast("密码不能为空");
            return false;
        } else if (!validatePhoner(userName)) {
            T.showToast("请输入正确的手机号");
            return false;
        } else if (passWorld.length() < 6) {
            T.showToast("密码最少为6位");
            return false;
        }

        return true;
    }



    public static boolean validateCode(String userName, String code) {
        if (TextUtils.isEmpty(userName)) {
            T.showToast("手机号不能为空");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            T.showToast("验证码不能为空");
            return false;
        } else if (!validatePhoner(userName)) {
            T.showToast("请输入正确的手机号");
            return false;
        } else if (code.length() < 6) {
            T.showToast("验证码为6位");
            return false;
        }

        return true;
    }



    public static boolean validatePassWord(String passWorld, String confirmPassWord) {

        if (TextUtils.isEmpty(passWorld)) {
            T.showToast("密码不能为空");
            return false;
        } else if (passWorld.length() < 6) {
            T.showToast("密码最少为6位");
            return false;
        } else if (TextUtils.isEmpty(confirmPassWord)) {
            T.showToast("确认密码不能为空");
            return false;
        } else if (confirmPassWord.length() < 6) {
            T.showToast("确认密码最少为6位");
            return false;
        } else if(!TextUtils.equals(passWorld,confirmPassWord)){
            T.showToast("两次密码不一致");
            return false;
        }
        return true;
    }



    /**
     * Requires non-empty old and new passwords of at least 6 characters each. The two values are
     * not compared with each other.
     */
    public static boolean  validateGuiJiPassWord(String passWorld, String confirmPassWord) {

        if (TextUtils.isEmpty(passWorld)) {
            T.showToast("旧密码不能为空");
            return false;
        } else if (passWorld.length() < 6) {
            T.showToast("旧密码最少为6位");
            return false;
        } else if (TextUtils.isEmpty(confirmPassWord)) {
            T.showToast("新密码不能为空");
            return false;
        } else if (confirmPassWord.length() < 6) {
            T.showToast("新密码最少为6位");
            return false;
        }
        return true;
    }




}
