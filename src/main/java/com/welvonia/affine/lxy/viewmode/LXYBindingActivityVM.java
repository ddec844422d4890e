/*
 * Handles the phone-binding login that follows a third-party sign-in. sendMessage asks for a
 * verification code, and login submits the phone and code. In both, the activity's user id is sent
 * as member_wx_openid when the state is 1 and as member_qq_openid otherwise. After a successful
 * login the user is saved. An is_success of "0" opens LoginUserInfoActivity; any other value uses
 * the member token to log into the Rong IM client, and only a successful Rong login reaches
 * Donext. The loading dialog that login shows is dismissed on every exit path.
 */
package com.welvonia.affine.lxy.viewmode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.login.login_code.LoginUserInfoActivity;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.lxy.activity.LXYBindingActivity;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.viewmodle.BaseVM;

import io.rong.imlib.RongIMClient;

import java.util.Map;

public class LXYBindingActivityVM extends BaseVM<LXYBindingActivity, LXYBindingActivity> {

    public LXYBindingActivityVM(LXYBindingActivity activity, LXYBindingActivity mView) {
        super(activity, mView);
    }

    /**
     * A successful Rong login continues to MainActivity; any error code dismisses the dialog and
     * shows a failure toast.
     */
    private void LoginEase(String r_token) {
        QinHeApp.getInst().loginRong(r_token, new StartActivityUtils.Logincallback() {
            @Override
            public void onSuccess(String s) {
                Donext();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                loginErr();
            }
        });
    }

    /**
     * Dismisses the dialog, opens MainActivity, then calls finishLogin on the app's
     * ActivityManager.
     */
    private void Donext() {
        mView.loadDismiss();
        Intent intent = new Intent(mView, MainActivity.class);
        mView.startActivity(intent);
        ActivityManager.getAppManager().finishLogin();
    }

    private void loginErr() {
        mView.loadDismiss();
        com.welvonia.affine.utils.T.showToast("登录失败，请重新登录");
    }

    public void login(final String username, String code) {
        mView.showLoad("");
        // The registration id is stored in prefs and also sent to the server with this login.
        String registrationId = QinHeApp.getRegistrationId();
        PrefUtils.putString(mView, "registrationId", registrationId);

        Map<String, String> map = OkUtil.getMap();
        map.put("phone", username.trim());
        map.put("code", code.trim());
        map.put("member_registration_id", registrationId);
        map.put("from", "1");
        // mState and mUserID are read from the activity; state 1 sends the id as the wx openid,
        // and any other state sends it as the qq openid.
        if (mView.mState == 1)
            map.put("member_wx_openid", mView.mUserID);
        else
            map.put("member_qq_openid", mView.mUserID);
        OkUtil.post("/Login/getQuickSignIn", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                // The username and user data are saved before the branch, so they are stored on
                // both paths.
                SucessOkGoUserInfo userInfo = response.body().obj;
                String member_token = userInfo.member_token;
                QinHeApp.getInst().saveUser(username.trim(), "");
                SPUtils.saveUserMsg(userInfo);
                if (TextUtils.equals("0", userInfo.is_success)) {
                    mView.loadDismiss();
                    LoginUserInfoActivity.start((Context) mView);
                } else //登录融云
                    LoginEase(member_token);
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                super.onError(response);
                mView.loadDismiss();
            }
        });
    }

    public void sendMessage(int state, String phone, String userID) {
        Map<String, String> map = OkUtil.getMap();
        map.put("phone", phone);
        // Besides the phone, the request carries a token computed from the phone by
        // BaseUtils.token1 and a time value from BaseUtils.getNewTime; the server's msg is toasted
        // on success.
        map.put("token", BaseUtils.token1(phone));
        map.put("time", BaseUtils.getNewTime());
        if (state == 1)
            map.put("member_wx_openid", userID);
        else
            map.put("member_qq_openid", userID);
        OkUtil.post("/Login/getWxPhoneVerifCode", this, map, new DialogCallback<ResponseBean>(mActivity, mActivity.getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                com.welvonia.affine.utils.T.showToast(response.body().msg);
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }
}
