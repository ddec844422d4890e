/*
 * Opens the login screen in one of three ways: on top of the current stack, after clearing the
 * whole task, or with a boolean extra telling it the account was signed in elsewhere.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvonia.affine.lxy.activity.LXYLogInActivity;

import io.rong.imlib.RongIMClient;

/**
 * Activity跳转
 */
public class StartActivityUtils {
    public final static String EXLOGINOUTDIALOG = "EXLOGINOUTDIALOG";//账号异地登录了

    /**
     * 去登录
     */
    public static void startActivityLogin(Context context) {
        Intent intent = new Intent(context, LXYLogInActivity.class);
        context.startActivity(intent);
    }

    /**
     * 清空任务栈后去登录
     *
     * @param context
     */
    public static void startActivityLoginFlo(Context context) {
        Intent intent1 = new Intent(context, LXYLogInActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair removes every activity in
        // the task, so Back cannot return to signed-in screens, and it lets a non-activity context
        // start the screen.
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    /**
     * @param context
     * @param phone      手机号
     * @param isLoginPwd 为true时携带EXLOGINOUTDIALOG标记
     */
    public static void startLogin(Activity context, String phone, boolean isLoginPwd) {

        if (isLoginPwd) {
            Intent intent = new Intent(context, LXYLogInActivity.class);
            // The extra is always true here; the false case goes through startActivityLogin and
            // carries no extra.
            intent.putExtra(EXLOGINOUTDIALOG, isLoginPwd);
            context.startActivity(intent);
        } else {
            startActivityLogin(context);
        }
    }

    public interface Logincallback {
        void onSuccess(String token);

        void onError(RongIMClient.ErrorCode errorCode);
    }
}
