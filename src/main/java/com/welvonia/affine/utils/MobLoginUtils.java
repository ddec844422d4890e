/*
 * Signs a user in through a ShareSDK platform and returns the platform's stored account data as a
 * MobBean. getInstance hands out one shared object. login looks up the platform by name, removes
 * its stored account, attaches a listener and calls showUser, and the SDK later reports back
 * through that listener. Only a completed call reaches the caller's MobLoginListener; errors and
 * cancellation just show a toast.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.welvonia.affine.bean.MobBean;

import java.util.HashMap;

public class MobLoginUtils {

    public static MobLoginUtils getInstance(){
        return MyInstanceHolder.instance;
    }


    /**
     * The instance is created when getInstance first loads this holder class, and JVM class
     * initialization makes that happen once.
     */
    private static class MyInstanceHolder{
        private static MobLoginUtils instance = new MobLoginUtils();
    }

    public void login(final Activity activity, final String name, final MobLoginListener loginListener){
        Platform plat = ShareSDK.getPlatform(name);
        if (plat.isClientValid()) {}
        // Removes the stored account so a previous authorization is not reused.
        plat.removeAccount(true);
        if (plat.isAuthValid()) {}
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();
                    //通过DB获取各种数据
                    platDB.getToken();
                    platDB.getUserGender();
                    platDB.getUserIcon();
                    platDB.getUserId();
                    platDB.getUserName();

                }
                // Converts the platform database export, parsed as JSON, into a MobBean with Gson;
                // this runs for every action, not only ACTION_USER_INFOR.
                final MobBean mobBean = new Gson().fromJson(platform.getDb().exportData(),MobBean.class);
                Log.e("TAG",name + " == Complete mobBean= "+ mobBean);
                // Posted to the activity's UI thread so the listener can update views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginListener.onComplete(mobBean);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("TAG",name + " == Error = "+platform.getDb().exportData());
                Log.e("TAG",name + " == Error = throw"+throwable);
                T.showToast("获取信息失败");

            }

            @Override
            public void onCancel(Platform platform, int i) {
                T.showToast("取消");
                Log.e("TAG",name + " == Cancel");
            }
        });
        // Starts the request; results arrive only through the listener set above.
        plat.showUser(null);

    }

    public interface MobLoginListener{
        void onComplete(MobBean mobBean);
    }
}
