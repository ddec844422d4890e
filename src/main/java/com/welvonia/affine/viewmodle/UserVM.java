/*
 * Loads the current user's profile for UserFragment and switches the signed-in account. initData
 * shows the profile cached in SQLUtils under key, then replaces it with a fresh server copy.
 * dateceshi and dateforMain sign in as the given member id and wipe the stored preferences. They
 * then save the new account's fields, connect RongIM with the returned token and restart
 * MainActivity. connect only logs the RongIM result, so the account switch continues whether or
 * not the connection succeeds.
 */
package com.welvonia.affine.viewmodle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.bean.SencondLoginBean;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.UserFragment;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SQLUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Map;

public class UserVM extends BaseVM<Activity,UserFragment> {
    Activity  activity;
    public UserVM(Activity activity,UserFragment mView) {
        super(activity, mView);
        this.activity=activity;
        this.mactivity=activity;
    }
    public void  initData(){
        SucessOkGoUserInfo sucessOkGoUserInfo = (SucessOkGoUserInfo) SQLUtils.newInstance().get(key, new TypeToken<SucessOkGoUserInfo>() {
        }.getType());

        // Cached data is shown at once when present. The request below always runs and overwrites
        // both the view and the cache.
        if (sucessOkGoUserInfo!=null){
            mView.setData(sucessOkGoUserInfo);
        }
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Member/getMemberInfoV2",this,map,new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                mView.setData(response.body().obj);
                SQLUtils.newInstance().put(key,response.body().obj);
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                super.onError(response);
            }
        });



    }
    Activity mactivity;
    String memberid_ada;
    /**
     * Signs in again as memberid_ada through getAccountSignInAgain, sending the device's push
     * registration id along with the token map.
     */
    public void dateceshi(String memberid_ada){
        this.memberid_ada=memberid_ada;
        Map<String, String> map = OkUtil.getMapToken();
        map.put("member_registration_id", QinHeApp.getRegistrationId());
        map.put("member_id", memberid_ada);
        OkUtil.post("/Login/getAccountSignInAgain", this, map, new DialogCallback<ResponseBean<SencondLoginBean>>(activity, "",true) {
            @Override
            public void onSuccess(Response<ResponseBean<SencondLoginBean>> response) {
                SencondLoginBean sencondLoginBean = response.body().obj;
                // Called before the writes below so that they are not removed by it.
                PrefUtils.delet(activity);
                PrefUtils.putString(activity, "member_isaccount", sencondLoginBean.member_register_state);
                // saveUserMsg runs later and writes "1" to member_register_state, so only
                // member_isaccount keeps the server's state value.
                PrefUtils.putString(activity, "member_register_state", sencondLoginBean.member_register_state);
                connect(sencondLoginBean.getMember_token());
                // The old MainActivity is finished and a new one started, so the home screen is
                // rebuilt for the new account.
                ActivityManager.getAppManager().finishActivity(MainActivity.class);
                saveUserMsg(sencondLoginBean);
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();

            }
        });


    }

    /**
     * Performs the same switch as dateceshi, but through getAccountSignIn, without the
     * register-state keys, and starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void dateforMain(String memberid_ada){
        this.memberid_ada=memberid_ada;
        Map<String, String> map = OkUtil.getMapToken();
        map.put("member_registration_id", QinHeApp.getRegistrationId());
        map.put("member_id", memberid_ada);
        OkUtil.post("/Login/getAccountSignIn", this, map, new DialogCallback<ResponseBean<SencondLoginBean>>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<SencondLoginBean>> response) {
                SencondLoginBean sencondLoginBean = response.body().obj;
                PrefUtils.delet(activity);
                connect(sencondLoginBean.getMember_token());
                saveUserMsg(sencondLoginBean);
                ActivityManager.getAppManager().finishActivity(MainActivity.class);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();

            }
        });


    }

    /**
     * phone and member_account both take member_account, and sexchoice, is_success and
     * member_register_state are always set to "1". The static PrefUtils.mumberId is updated too,
     * so in-memory reads match the stored id.
     */
    private void saveUserMsg(SencondLoginBean objBean) {
        PrefUtils.putString(activity, "phone", objBean.member_account);
        PrefUtils.putString(activity, "member_avatar", objBean.getMember_avatar());
        PrefUtils.putString(activity, "member_id", objBean.member_id);
        PrefUtils.putString(activity, "member_truename", objBean.member_truename);
        PrefUtils.putString(activity, "member_account", objBean.member_account);
        PrefUtils.putString(activity, "member_token", objBean.member_token);
        PrefUtils.putString(activity, "member_is_pwd", objBean.member_is_pwd);
        PrefUtils.putString(activity, "member_pwd_life", objBean.member_pwd_life);
        PrefUtils.putString(activity, "sexchoice", "1");
        PrefUtils.putString(activity, "is_success", "1");
        PrefUtils.putString(activity, "member_register_state", "1");
        PrefUtils.mumberId = objBean.member_id;
    }
    /**
     * The success id, errors and a rejected token are only logged under the LOGINACTIVITY tag.
     * Nothing is retried or shown to the user.
     */
    private void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e("LOGINACTIVITY", s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("LOGINACTIVITY", "ERROR");
            }

            @Override
            public void onTokenIncorrect() {
                Log.e("LOGINACTIVITY", "CUOWU");
            }
        });
    }


}
