/*
 * Application subclass that, on process start, publishes itself and its context through static
 * fields and opens a private preferences file. It then initializes the toast helper, HTTP client,
 * database, push and IM libraries. Its other methods read and write flags in that file: the guide
 * shown once per version name, the guide dialog shown once ever, whether an account has logged in
 * on this device, the stored account and the online switch. loginRong adapts the IM connect
 * callback to the app's Logincallback. The static getters return null until onCreate has run.
 */
package com.welvonia.affine;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.welvonia.affine.rongcloud.WyAppContext;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.T;

import org.litepal.LitePal;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 程序入口: 全局上下文、引导页与账号的本地记录、融云登录
 */
public class QinHeApp extends Application {
    /**
     * Set in onCreate; getInst returns null before then.
     */
    private static QinHeApp inst;
    private static Context context;
    public static Handler handler;
    /**
     * 应用自己的本地记录: 引导页、登录方式、在线开关
     */
    public SharedPreferences mPrefs;

    private static final String GUIDE_DIALOG = "GUIDE_DIALOG";
    private static final String CHECK = "member_is_online";

    @Override
    public void onCreate() {
        super.onCreate();
        inst = this;
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        // Must be set before any method that reads mPrefs is called, because they all dereference
        // it directly.
        mPrefs = getSharedPreferences("QinHeApp", Context.MODE_PRIVATE);
        T.init(this);
        OkGo.getInstance().init(this);
        LitePal.initialize(this);
        JPushInterface.init(this);
        RongIM.init(this);
        WyAppContext.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static QinHeApp getInst() {
        return inst;
    }

    /**
     * 极光推送的注册id
     */
    public static String getRegistrationId() {
        return JPushInterface.getRegistrationID(context);
    }

    public void stopPush() {
        JPushInterface.stopPush(this);
    }

    /**
     * Looks up this app's own package; the checked NameNotFoundException is rethrown unchecked so
     * callers need not handle it.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppVersionCode(Context context) {
        // versionCode is an int turned into text, e.g. 12 becomes "12".
        return String.valueOf(packageInfo(context).versionCode);
    }

    public static String getAppVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public int getAppVersionCode() {
        return packageInfo(this).versionCode;
    }

    /**
     * 引导页每个版本只显示一次
     */
    public boolean showGuide() {
        // True until finishGuide stores the current version name, and true again after an update
        // changes it, e.g. stored "1.1" and current "1.2".
        return !getAppVersionName(this).equals(mPrefs.getString(ConnUrls.CURRENT_VERSION, ""));
    }

    public void finishGuide() {
        // commit writes synchronously before returning, so showGuide reads the new value right
        // away; its boolean result is ignored.
        mPrefs.edit().putString(ConnUrls.CURRENT_VERSION, getAppVersionName(this)).commit();
    }

    public boolean showGuideDialog() {
        return !mPrefs.getBoolean(GUIDE_DIALOG, false);
    }

    public void finishGuideDialog() {
        mPrefs.edit().putBoolean(GUIDE_DIALOG, true).commit();
    }

    /**
     * 是否已有账号在本机登录过(登录还是注册)
     */
    public boolean showOne() {
        return mPrefs.getBoolean(ConnUrls.CURRENT_ONE, false);
    }

    /**
     * 保存账号; 密码不存到本机
     */
    public void saveUser(String phone, String pwd) {
        // Setting CURRENT_ONE makes showOne return true from now on.
        mPrefs.edit().putBoolean(ConnUrls.CURRENT_ONE, true)
                .putString(ConnUrls.USER_PHONE, phone).commit();
    }

    /**
     * 只更新账号; 密码不存到本机
     */
    public void saveUser1(String account, String pwd) {
        // Unlike saveUser, leaves CURRENT_ONE as it was.
        mPrefs.edit().putString(ConnUrls.USER_PHONE, account).commit();
    }

    /**
     * 在线开关, "1" 为打开
     */
    public void setCheck(String check) {
        mPrefs.edit().putString(CHECK, check).commit();
    }

    public boolean getCheck() {
        // Only the exact string "1" counts as on; any other value, or nothing stored, reads as
        // off.
        return "1".equals(mPrefs.getString(CHECK, ""));
    }

    /**
     * 登录融云
     */
    public void loginRong(String token, final StartActivityUtils.Logincallback callback) {
        // Each IM outcome is forwarded to the caller's callback; a rejected token is reported
        // through onError as RC_CONN_USER_OR_PASSWD_ERROR, so callers handle every failure in one
        // place.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                callback.onError(RongIMClient.ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR);
            }

            @Override
            public void onSuccess(String userid) {
                callback.onSuccess(userid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }
}
