/*
 * Reads the active network from ConnectivityManager and maps it to 0 (none), 1 (WiFi) or 2 (any
 * other connected type).
 */
package com.welvonia.affine.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型
 */
public class NeteWork {

    /**
     * Private constructor: only the static method is used.
     */
    private NeteWork() {
    }

    /**
     * @return 0 没有网络，1 WiFi，2 移动网络
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than TYPE_WIFI, such as Ethernet, returns 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
