/*
 * Drives the password-reset screen. sendMessage asks the server for a reset code. next checks the
 * phone and code, and confirm checks the new password before posting all three to set the new
 * password. When that succeeds, login signs in with the new password and stores the returned user.
 * It then either opens the profile-info screen or logs in to RongIM with the member token and goes
 * to MainActivity. The loading indicator shown by confirm stays up through the whole chain and is
 * dismissed by whichever step ends it.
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
import com.welvonia.affine.lxy.activity.LXYForgetPwdActivity;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.ValidatePhoneNumber;
import com.welvonia.affine.viewmodle.BaseVM;

import io.rong.imlib.RongIMClient;

import java.util.Map;

public class LXYForgetPwdActivityVM extends BaseVM<LXYForgetPwdActivity, LXYForgetPwdActivity> {

    public LXYForgetPwdActivityVM(LXYForgetPwdActivity activity, LXYForgetPwdActivity m) {
        super(activity, m);
    }

    //发送验证码
    public void sendMessage(String mobile) {
        Map<String, String> map = OkUtil.getMap();
        // The token is computed from the trimmed mobile string. The "phone" field below carries
        // the same trimmed value.
        String token = BaseUtils.token1(mobile.trim());
        map.put("phone", mobile.trim());
        map.put("time", BaseUtils.getNewTime());
        map.put("token", token);
        // Success only shows the server's msg. Errors go to the DialogCallback base handling,
        // which the onError override below leaves unchanged.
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
        // The request goes ahead only when validateCode accepts the phone and code. The phone and
        // password are trimmed; the code goes on as typed.
        if (ValidatePhoneNumber.validateCode(phone,code)) {
           confirm(phone.trim(),pwd.trim(),code);
        }
    }

    private void confirm(String phone,String newpwd,String code){
        // The password check runs before showLoad, so a rejected password returns with no loading
        // indicator left to dismiss.
        if (!ValidatePhoneNumber.validatePassWord(newpwd, newpwd)) {
            return;
        }
        mView.showLoad("");
        Map<String, String> registration = OkUtil.getMap();
        registration.put("phone", phone);
        registration.put("code", code);
        registration.put("password", newpwd);
        // The indicator is not dismissed on success. It stays up while login runs, and each
        // outcome of login dismisses it.
        OkUtil.post("/Login/setnewpassword", this, registration, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // login only starts the sign-in request, so the success toast appears while that
                // request is still pending.
                login(phone,newpwd);
                T.showToast("密码修改成功");
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                mView.loadDismiss();
                super.onError(response);
            }
        });
    }

    private void login(String username,String pwd){
        // The same registration id is written to preferences and sent as member_registration_id,
        // so the stored value equals what this request carries.
        String registrationId = QinHeApp.getRegistrationId();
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
                // The phone was already trimmed in next, so trimming it again here changes
                // nothing; the password is trimmed once more as well.
                QinHeApp.getInst().saveUser(username.trim(),pwd.trim());
                // An is_success of "0" leads to the profile-info screen, closing this screen both
                // through ActivityManager and with finish. Any other value, null included, goes on
                // to the RongIM login with member_token.
                if(TextUtils.equals("0",user.is_success)){
                    ActivityManager.getAppManager().finishActivity(LXYForgetPwdActivity.class);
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
                // A failed sign-in shows the fixed retry toast through loginErr instead of the
                // base error handling, even though the password has already been changed at this
                // point.
                loginErr();
            }
        });
    }

    private void LoginEase(String r_token){
        // A successful IM login leads to Donext, which dismisses the indicator, opens MainActivity
        // and calls ActivityManager.finishLogin. An IM error reports a login failure through
        // loginErr.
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
