/*
 * Keeps one process-wide stack of live activities, so other code can find the newest one and close
 * activities by instance, by exact class or by membership in the login-flow list. getAppManager
 * lazily creates the single instance. addActivity ignores an activity that is already present.
 * Every close goes through finishActivity(Activity), which removes the entry and then finishes the
 * activity. The bulk closers loop over a copy of the stack because that call changes the stack
 * while they run.
 */
package com.welvonia.affine;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时加入，销毁时移除
 */
public class ActivityManager {

    /**
     * 登录流程的页面，登录成功后由 finishLogin 关闭（按类名，不依赖这些页面的编译）
     */
    private static final List<String> LOGIN_ACTIVITIES = Arrays.asList(
            "com.welvonia.affine.activity.login.WelcomeActivity",
            "com.welvonia.affine.activity.login.GuidepagesActivity",
            "com.welvonia.affine.lxy.activity.LXYLogInActivity",
            "com.welvonia.affine.lxy.activity.LXYPwdLogInActivity",
            "com.welvonia.affine.lxy.activity.LXYForgetPwdActivity",
            "com.welvonia.affine.lxy.activity.LXYSettingForgetPwdActivity",
            "com.welvonia.affine.lxy.activity.LXYBindingActivity",
            "com.welvonia.affine.activity.login.login_code.SetPwdActivity",
            "com.welvonia.affine.activity.login.login_code.LoginUserInfoActivity",
            "com.welvonia.affine.activity.my.bind.BinderWxActivity",
            "com.welvonia.affine.activity.my.bind.WechatInputCodeActivity",
            "com.welvonia.affine.activity.ResetpassOneActivity",
            "com.welvonia.affine.activity.ResetpassActivity");

    /**
     * Created on the first getAppManager call and kept for the life of the process.
     */
    private static ActivityManager instance;
    /**
     * Order matters: currentActivity reads the last element, which is the most recently added
     * activity.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    /**
     * synchronized, so two threads racing on the first call cannot each create an instance.
     */
    public static synchronized ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Keeps each activity in the stack at most once; remove(Object) only drops the first
        // match, so a duplicate would leave a stale entry behind.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 当前（最后加入的）Activity，栈为空时为 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 移出栈并关闭（已在关闭中的只移出）
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An activity that is already finishing is only removed from the stack, so finish() is
            // not called on it a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭该类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from activityStack, and changing the
        // list a for-each is walking would throw ConcurrentModificationException. equals matches
        // the exact class only, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 关闭登录流程的所有页面
     */
    public void finishLogin() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Matches on the fully qualified class name, so a subclass of a listed page is not
            // closed.
            if (LOGIN_ACTIVITIES.contains(activity.getClass().getName())) {
                finishActivity(activity);
            }
        }
    }
}
