// Stand-in for Permissions4M: builds permission requests and routes the framework's results back to them.
package com.joker.api;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.joker.api.wrapper.PermissionWrapper;

public final class Permissions4M {

    private Permissions4M() {
    }

    public static PermissionWrapper get(Activity activity) {
        return new PermissionWrapper(activity);
    }

    public static PermissionWrapper get(Fragment fragment) {
        return new PermissionWrapper(fragment);
    }

    /** Called from the host's onRequestPermissionsResult. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        PermissionWrapper.onRequestPermissionsResult(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, int[] grantResults) {
        PermissionWrapper.onRequestPermissionsResult(fragment, requestCode, grantResults);
    }
}
