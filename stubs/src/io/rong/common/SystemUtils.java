// Stand-in for RongCloud's SystemUtils.isAppRunning.
package io.rong.common;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class SystemUtils {

    /** True when a running process is the package's or hosts it. */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)
                    || (process.pkgList != null && Arrays.asList(process.pkgList).contains(packageName))) {
                return true;
            }
        }
        return false;
    }
}
