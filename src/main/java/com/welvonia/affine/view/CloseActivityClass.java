/*
 * exitClient finishes MainActivity through the app's ActivityManager and then opens the login
 * screen with the given context. activityList is a public static list that any code can use to
 * track activities.
 */
package com.welvonia.affine.view;

import android.app.Activity;
import android.content.Context;

import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.utils.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理activity的
 */

public class CloseActivityClass {

    /**
     * 可管理的Activity集合
     */
    public static List<Activity> activityList = new ArrayList<Activity>();



    public static void exitClient(Context ctx) {
        ActivityManager.getAppManager().finishActivity(MainActivity.class);
        StartActivityUtils.startActivityLogin(ctx);
    }
}
