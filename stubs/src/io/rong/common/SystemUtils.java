// Stand-in for RongCloud's SystemUtils.isAppRunning.
package io.rong.common;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /** True when a running task has an activity of the package at its base or top. */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if ((task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName()))
                    || (task.topActivity != null && packageName.equals(task.topActivity.getPackageName()))) {
                return true;
            }
        }
        return false;
    }
}
