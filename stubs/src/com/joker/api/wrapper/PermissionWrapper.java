// Stand-in for Permissions4M's request builder: asks for each permission in turn through the framework.
package com.joker.api.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.Map;
import java.util.WeakHashMap;

public class PermissionWrapper {
    /** Per host, the request waiting for the framework's answer. */
    private static final Map<Object, PermissionWrapper> PENDING = new WeakHashMap<>();
    private final Object host;
    private String[] permissions = new String[0];
    private int[] codes = new int[0];
    private ListenerWrapper.PermissionRequestListener requestListener;
    private ListenerWrapper.PermissionPageListener pageListener;
    private int next;

    /** host is an Activity or a support Fragment. */
    public PermissionWrapper(Object host) {
        this.host = host;
    }

    public PermissionWrapper requestPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** One code per permission, in the same order. */
    public PermissionWrapper requestCodes(int... codes) {
        this.codes = codes;
        return this;
    }

    public PermissionWrapper requestListener(ListenerWrapper.PermissionRequestListener listener) {
        requestListener = listener;
        return this;
    }

    /** Every page type opens the app's details page in the system settings here. */
    public PermissionWrapper requestPageType(int pageType) {
        return this;
    }

    public PermissionWrapper requestPage(ListenerWrapper.PermissionPageListener listener) {
        pageListener = listener;
        return this;
    }

    public void request() {
        next = 0;
        requestNext();
    }

    private Activity activity() {
        return host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
    }

    /** Reports granted permissions at once and asks for the first one that is not; its result continues the run. */
    private void requestNext() {
        Activity activity = activity();
        while (next < permissions.length) {
            String permission = permissions[next];
            int code = codes[next];
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                next++;
                if (requestListener != null) requestListener.permissionGranted(code);
                continue;
            }
            if (shouldShowRationale(permission) && requestListener != null) {
                requestListener.permissionRationale(code);
            }
            synchronized (PENDING) {
                PENDING.put(host, this);
            }
            if (host instanceof Fragment) {
                ((Fragment) host).requestPermissions(new String[]{permission}, code);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
            }
            return;
        }
        synchronized (PENDING) {
            if (PENDING.get(host) == this) PENDING.remove(host);
        }
    }

    /** Hands host's permission result to the request waiting for it, if any. */
    public static void onRequestPermissionsResult(Object host, int code, int[] grantResults) {
        PermissionWrapper wrapper;
        synchronized (PENDING) {
            wrapper = PENDING.get(host);
        }
        if (wrapper != null) {
            wrapper.onResult(code, grantResults);
        }
    }

    private boolean shouldShowRationale(String permission) {
        if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(permission);
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity(), permission);
    }

    /** Handles the framework's answer for the permission asked last; other codes are not this request's. */
    private void onResult(int code, int[] grantResults) {
        if (next >= permissions.length || codes[next] != code) return;
        String permission = permissions[next];
        next++;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (requestListener != null) requestListener.permissionGranted(code);
        } else {
            if (requestListener != null) requestListener.permissionDenied(code);
            if (pageListener != null && !shouldShowRationale(permission)) {
                Activity activity = activity();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                pageListener.pageIntent(code, intent);
            }
        }
        requestNext();
    }
}
