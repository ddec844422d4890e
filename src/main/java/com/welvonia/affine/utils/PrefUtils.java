/*
 * Reads and writes the signed-in account's values in the private SharedPreferences file named by
 * FILE_NAME. Every accessor goes through sp, which falls back to the application context from
 * QinHeApp when given null, so the methods without a Context work anywhere that context exists.
 * Writes use commit, which writes synchronously. delet removes the account keys and clears the
 * cached mumberId.
 */
package com.welvonia.affine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvonia.affine.QinHeApp;

import java.util.Map;

/**
 * 当前账号信息，与 SPUtils 同一个 SharedPreferences 文件（"Affine"），键名与 SPUtils.saveUserMsg 相同
 */
public class PrefUtils {
    private static final String FILE_NAME = "Affine";

    /**
     * 当前会员 id，登录保存时写入
     */
    public static String mumberId;

    private PrefUtils() {
    }

    private static SharedPreferences sp(Context context) {
        if (context == null) {
            // Null is replaced by the app-wide context, so callers without an Activity can still
            // read and write.
            context = QinHeApp.getContext();
        }
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getMumberId(Context context) {
        // A missing key gives an empty string, never null. The result is also stored in the static
        // field.
        mumberId = sp(context).getString("member_id", "");
        return mumberId;
    }

    public static String getMumberPhone(Context context) {
        return sp(context).getString("phone", "");
    }

    public static void setMumberPhone(String phone) {
        // Writes through the application context, so no Context argument is needed.
        sp(null).edit().putString("phone", phone).commit();
    }

    public static String getMember_truename(Context context) {
        return sp(context).getString("member_truename", "");
    }

    /**
     * 头像（相对路径）
     */
    public static String getAv(Context context) {
        return sp(context).getString("member_avatar", "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sp(null).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 退出账号：删除登录时保存的账号信息
     */
    public static void delet(Context context) {
        SharedPreferences sp = sp(context);
        SharedPreferences.Editor editor = sp.edit();
        // Removals go to the editor, not to the map being iterated, and all take effect together
        // at commit.
        for (String key : sp.getAll().keySet()) {
            // Any key starting with member_ is removed, plus the listed login flags. Every other
            // key survives.
            if (key.startsWith("member_") || key.equals("phone") || key.equals("password")
                    || key.equals("is_success") || key.equals("is_state") || key.equals("isInv")
                    || key.equals("sexchoice")) {
                editor.remove(key);
            }
        }
        editor.commit();
        // After this, getMumberId returns an empty string until member_id is written again.
        mumberId = null;
    }

    /**
     * Dumps every stored pair except the password key. When entries are shown, the output ends
     * with ", " before the brace, as in "PrefUtils{phone=123, }".
     */
    public static String toString(Context context) {
        StringBuilder sb = new StringBuilder("PrefUtils{");
        for (Map.Entry<String, ?> entry : sp(context).getAll().entrySet()) {
            if (!entry.getKey().equals("password")) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append(", ");
            }
        }
        return sb.append('}').toString();
    }
}
