// Stand-in for Permissions4M's ListenerWrapper: the listener types a request reports to.
package com.joker.api.wrapper;

import android.content.Intent;

public interface ListenerWrapper {

    interface PermissionRequestListener {
        void permissionGranted(int code);

        void permissionDenied(int code);

        /** The permission was refused before; it is asked for again right after this call. */
        void permissionRationale(int code);
    }

    interface PermissionPageListener {
        /** The permission was refused for good; intent opens the app's settings page. */
        void pageIntent(int code, Intent intent);
    }
}
