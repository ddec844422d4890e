// Stand-in for the JPush SDK's JPushInterface. No push service runs: there is no registration id and no alias.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Nothing to set up: there is no push service to register with. */
    public static void init(Context context) {
    }

    /** Empty: this device never registers with a push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** No push service runs, so there is nothing to stop. */
    public static void stopPush(Context context) {
    }

    /** No alias is ever set, so there is nothing to delete. */
    public static void deleteAlias(Context context, int sequence) {
    }
}
