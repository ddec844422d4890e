/*
 * Drives the password-reset screen opened from settings. sendMessage requests a reset code. next
 * validates the phone, code and new password, posts them to set the new password, and on success
 * signs in again with it through login. A successful sign-in stores the user and then either opens
 * the profile-info screen or logs in to RongIM and goes to MainActivity. The loading indicator
 * shown in next stays up until the sign-in ends, and loginErr handles both a failed sign-in and a
 * failed IM login.
 */
package com.welvonia.affine.lxy.viewmode;

import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.login.login_code.LoginUserInfoActivity;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.lxy.activity.LXYSettingForgetPwdActivity;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.ValidatePhoneNumber;
import com.welvonia.affine.viewmodle.BaseVM;

import io.rong.imlib.RongIMClient;

import java.util.Map;

public class LXYSettingForgetPwdActivityVM extends BaseVM<LXYSettingForgetPwdActivity, LXYSettingForgetPwdActivity> {

    public LXYSettingForgetPwdActivityVM(LXYSettingForgetPwdActivity activity, LXYSettingForgetPwdActivity m) {
        super(activity, m);
    }

    //发送验证码
    public void sendMessage(String mobile) {
        Map<String, String> map = OkUtil.getMap();
        // The token is computed from mobile as passed, while the phone field is trimmed. With "
        // 13800000000" only the token input keeps the space.
        String token = BaseUtils.token1(mobile);
        map.put("phone", mobile.trim());
        map.put("time", BaseUtils.getNewTime());
        map.put("token", token);
        OkUtil.post("/Login/getPasswordVerifCode?version=1.0.1", this, map, new DialogCallback<ResponseBean>(mView, "正在发送...", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast(response.body().msg);
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }



    //下一步
    public void next(String phone, String code,String pwd) {
        // Both checks return before showLoad, so rejected input leaves no indicator to dismiss.
        if (!ValidatePhoneNumber.validateCode(phone, code)) {
            return;
        }
        if (!ValidatePhoneNumber.validatePassWord(pwd, pwd)) {
            return;
        }
        mView.showLoad("");
        Map<String, String> registration = OkUtil.getMap();
        // phone, code and pwd are sent exactly as typed. Only login below trims phone and pwd.
        registration.put("phone", phone);
        registration.put("code", code);
        registration.put("password", pwd);
        OkUtil.post("/Login/setnewpassword", this, registration, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                login(phone,pwd);
                T.showToast("密码修改成功");
                // finish runs as soon as login has started the request, not after its result, so
                // this screen closes while the sign-in is still pending.
                mView.finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                mView.loadDismiss();
                super.onError(response);
            }
        });
    }


    private void login(String username,String pwd){
        String registrationId = QinHeApp.getRegistrationId();
        // The same registration id is stored in preferences and sent as member_registration_id.
        PrefUtils.putString(mActivity, "registrationId", registrationId);
        Map<String, String> map = OkUtil.getMap();
        map.put("phone", username.trim());
        map.put("password", pwd.trim());
        map.put("member_registration_id", registrationId);

        OkUtil.post("/Login/getSignIn?version=2.0", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                SucessOkGoUserInfo user = response.body().obj;
                SPUtils.saveUserMsg(user);
                QinHeApp.getInst().saveUser(username.trim(),pwd.trim());
                // An is_success of "0" opens the profile-info screen and finishes the view. Any
                // other value, null included, goes on to the RongIM login with member_token.
                if(TextUtils.equals("0",user.is_success)){
                    mView.loadDismiss();
                    LoginUserInfoActivity.start(mView);
                    mView.finish();
                }else{
                    String member_token = user.member_token;
                    LoginEase(member_token);
                }
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                // A failed sign-in gets the fixed retry toast from loginErr rather than the base
                // error handling, even though the new password is already set.
                loginErr();
            }
        });
    }

    private void LoginEase(String r_token){
        // A successful IM login runs Donext, which dismisses the indicator, opens MainActivity and
        // calls ActivityManager.finishLogin. An IM error goes to loginErr.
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

    private void Donext(){
        mView.loadDismiss();
        Intent intent = new Intent(mView, MainActivity.class);
        mView.startActivity(intent);
        ActivityManager.getAppManager().finishLogin();
    }

    private void loginErr(){
        mView.loadDismiss();
        T.showToast("登录失败，请重新登录");
    }
}
