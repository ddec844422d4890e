/*
 * Reports whether the active network is connected and whether it is WiFi or something else, as one
 * of three int codes.
 */
package com.welvonia.affine.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {
    public static final int NET_WIFI = 0;
    public static final int NET_NONE = 1;
    public static final int NET_MOBILE = 2;

    private NetUtils() {
    }

    /**
     * @return 1 没有网络，0 WiFi，2 移动网络
     */
    public static int getNetWorkStart(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        // Any connected type other than WiFi, not just cellular, is reported as NET_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }
}
