/*
 * Routes push notifications to screens, using checks on Android process state to choose the route.
 * Both startActivity and startActivity1 first store the push type and matter_id in the static
 * fields. startActivity then opens a detail screen or relaunches the app. startActivity1 shows
 * ExFriendNotifyDialog or, when the new-friends screen is already on top, posts a
 * FriendNotifyEvent. Each launch goes through the current activity held by the app's own
 * ActivityManager, not through the passed Context.
 */
package com.welvonia.affine.rongcloud;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.my.ExFriendNotifyDialog;
import com.welvonia.affine.bean.event.FriendNotifyEvent;
import com.welvonia.affine.receiver.PushBean;

import io.rong.common.SystemUtils;
import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ServiceHelper {
    public final static String type_message = "type_message";
    public final static String type_friends_apply = "friends_apply";
    public final static String system_news = "system_news";
    public final static String type_important_days = "important_days";

    public final static String EXTRA_BUNDLE = "canshu";
    /**
     * matter_id of the last push, overwritten by every startActivity call and by startActivity1
     * whenever it does not post an event.
     */
    public static String matter_id;
    /**
     * Type of the last push, written at the same points as matter_id; it is an empty string until
     * the first push arrives.
     */
    public static String ServiceHelper_type = "";

    /**
     * Scans up to 1024 running services and matches them by fully qualified class name; the loop
     * does not stop at a match, so the result is true if any entry matches.
     */
    public static boolean isServiceRunning(Context mContext, Class<? extends Service> c) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) am
                .getRunningServices(1024);
        boolean isRunning = false;
        for (int i = 0; i < runningService.size(); i++) {
            if (c.getName().equals(runningService.get(i).service.getClassName().toString()))
                isRunning = true;
        }
        return isRunning;
    }

    //是否有正在运行的任务以该Activity为根
    public static boolean isExsitMianActivity(Context mContext, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        // resolveActivity returns null when no activity for cls is declared, so the method returns
        // false without querying tasks.
        ComponentName cmpName = intent.resolveActivity(mContext.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the 10 most recent tasks are checked, so a root activity in an older task is
            // reported as absent.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环，优化效率
                }
            }
        }
        return flag;
    }

    /**
     * 根据推送打开对应页面
     */
    public static void startActivity(Context mContext, Class<?> intent, String type, PushBean map) {
        // Both statics are set before any branch, so they change even when nothing is launched;
        // map and map.extras must be non-null.
        ServiceHelper_type = type;
        matter_id = map.extras.matter_id;
        // Both checks must pass: the app process is running and MainActivity is the root of a
        // task. Otherwise the app is started from its launcher entry instead.
        if (SystemUtils.isAppRunning(mContext, "com.welvonia.affine") && isExsitMianActivity(mContext, MainActivity.class)) {
            // A friends_apply push launches nothing on this path.
            if (TextUtils.equals(type_friends_apply, type)) {
            } else {
                Intent main = new Intent(mContext, MainActivity.class);
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent two = new Intent(mContext, intent);
                two.putExtra("matter_id", map.extras.matter_id);
                Intent[] intents = new Intent[]{main, two};
                // Only the target screen is started, carrying matter_id, from the current activity
                // and on top of the existing task.
                com.welvonia.affine.ActivityManager.getAppManager().currentActivity().startActivity(two);
            }
        } else {
            Intent launcherIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.welvonia.affine");
            // CLEAR_TOP removes any activities above the launcher activity if that activity is
            // already in the task.
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //如果待带参数，则如下
            Bundle seria = new Bundle();
            seria.putString("name", type);
            // The type is nested in a Bundle under EXTRA_BUNDLE with the key name, so the launched
            // activity reads it with getBundleExtra(EXTRA_BUNDLE) and then getString("name").
            launcherIntent.putExtra(EXTRA_BUNDLE, seria);
            com.welvonia.affine.ActivityManager.getAppManager().currentActivity().startActivity(launcherIntent);
        }

    }

    /**
     * 控制自定义提示通知栏
     */
    public static void startActivity1(Context mContext, String type, PushBean bean) {
        // If GroupNewFriendsActivity is already on top, it is notified through EventBus instead of
        // opening a dialog, and the statics are left unchanged.
        if (ServiceHelper.isForeground(com.welvonia.affine.ActivityManager.getAppManager().currentActivity(),
                "com.welvonia.affine.activity.message.GroupNewFriendsActivity")) {
            EventBus.getDefault().post(new FriendNotifyEvent());
        } else {
            ServiceHelper_type = type;
            matter_id = bean.extras.matter_id;
            // When the app process is not running, nothing is shown.
            if (SystemUtils.isAppRunning(mContext, "com.welvonia.affine")) {
                Intent intent = new Intent(mContext, ExFriendNotifyDialog.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putSerializable("PushBean", bean.extras);
                // The boolean extra type is true for system_news and false for friends_apply, so
                // the one dialog class receives which kind of push it is showing.
                bundle.putBoolean("type", type.equals(system_news));
                // Any type other than friends_apply or system_news opens no dialog.
                if (TextUtils.equals(type_friends_apply, type)) {
                    intent.putExtras(bundle);
                    com.welvonia.affine.ActivityManager.getAppManager().currentActivity().startActivity(intent);
                } else if (TextUtils.equals(system_news, type)) {
                    intent.putExtras(bundle);
                    com.welvonia.affine.ActivityManager.getAppManager().currentActivity().startActivity(intent);
                }
            }
        }
    }

    public static boolean isForeground(Context context, String className){
        if(context == null || TextUtils.isEmpty(className))
            return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task returned, the most recent one, is inspected; its topActivity class
        // name must equal className exactly.
        List<ActivityManager.RunningTaskInfo> list  = am.getRunningTasks(1);
        if(list != null && list.size()>0){
            ComponentName cpn = list.get(0).topActivity;
            if(className.equals(cpn.getClassName())){
                return true;
            }
        }
        return false;
    }
}
