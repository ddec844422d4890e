/*
 * Formats names and phone numbers for display, masking the middle digits and substituting a
 * resource string for empty names.
 */
package com.welvonia.affine.utils;

import android.text.TextUtils;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;

public class StringPhoneUtils {

    /**
     * 用户名
     *
     * @param message
     * @return
     */
    public static String getName(String message) {

        return TextUtils.isEmpty(message) ? QinHeApp.getContext().getResources().getString(R.string.user_no_name_qintaun) : message;
    }

    public static String getPhone(String message) {

        return message;
    }

    public static String getPhoneQinTuan(String message) {

    if(!TextUtils.isEmpty(message)){
        if (message.length()>7){
            // Characters 3 to 6 become four asterisks, so "13812345678" becomes "138****5678";
            // strings of seven or fewer characters pass through unchanged.
            message = message.substring(0, 3) + "****" +  message.substring(7, message .length());
        }
    }else{
        message= QinHeApp.getContext().getResources().getString(R.string.user_no_name_qintaun);
    }
        return message;
    }


    public static String getPhoneSetting(String message) {

        // Same masking, but null or empty input comes back as it is instead of as the placeholder.
        return !TextUtils.isEmpty(message) && message.length() > 7 ? (message.substring(0, 3) + "****" + message.substring(7, message.length())) : message;
    }

    public static String getShowName(String one, String two, String there) {
        // Returns the first non-empty of one and two, otherwise there unchanged.
        if (TextUtils.isEmpty(one)) {
            if (!TextUtils.isEmpty(two)) {
                there = two;
            }
        } else {
            there = one;
        }
        return there;
    }
}
