/*
 * Backs the SMS-code login screen. sendMessage requests a quick-login code, login signs in with
 * the phone and that code, and loginWxAndQQ signs in through WeChat or QQ via
 * WechatAndQQLoginUtils. Both sign-in paths store the returned user and then branch on its flags.
 * An unfinished profile opens the profile-info screen, a registered account logs in to RongIM and
 * then goes to MainActivity, and an unbound third-party account opens the binding screen. showLoad
 * is called at the start of each sign-in, and every branch that ends the flow dismisses it.
 */
package com.welvonia.affine.lxy.viewmode;

import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.login.login_code.LoginUserInfoActivity;
import com.welvonia.affine.bean.MobBean;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.lxy.activity.LXYBindingActivity;
import com.welvonia.affine.lxy.activity.LXYLogInActivity;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WechatAndQQLoginUtils;
import com.welvonia.affine.viewmodle.BaseVM;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

public class LXYLogInActivityVM extends BaseVM<LXYLogInActivity, LXYLogInActivity> {
    public LXYLogInActivityVM(LXYLogInActivity activity, LXYLogInActivity m) {
        super(activity, m);
    }
    //发送验证码
    public void sendMessage(String mobile) {
        // The params start as an empty HashMap, unlike login, which starts from OkUtil.getMap.
        Map<String, String> params = new HashMap<>();
        // The token is computed from mobile as passed, while the phone field is trimmed. With "
        // 13800000000" the token input keeps the space and phone does not.
        String token = BaseUtils.token1(mobile);
        params.put("phone", mobile.trim());
        params.put("time", BaseUtils.getNewTime());
        params.put("token", token);
        OkUtil.post("/Login/getQuickVerifCode", this, params, new DialogCallback<ResponseBean>(mActivity, mActivity.getString(R.string.loding_message), true) {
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

    //用户登陆
    public void login(String username, String password) {
        mView.showLoad("");
        String registrationId = QinHeApp.getRegistrationId();
        PrefUtils.putString(mView.getApplication(), "registrationId", registrationId);
        Map<String, String> registration = OkUtil.getMap();
        registration.put("phone", username.trim());
        // The password argument holds the SMS code and is sent as code. The expression 1+"" sends
        // from as the string "1".
        registration.put("code", password.trim());
        registration.put("member_registration_id", registrationId);
        registration.put("from",1+"");
        OkUtil.post("/Login/getQuickSignIn", this, registration, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true){
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                SucessOkGoUserInfo member = response.body().obj;
                String member_token = member.member_token;
                // An empty string is passed as the password, since this sign-in used a code.
                QinHeApp.getInst().saveUser(username.trim(),"");
                SPUtils.saveUserMsg(member);
                // An is_success of "0" opens the profile-info screen without finishing this
                // screen. Any other value, null included, goes on to the RongIM login.
                if(TextUtils.equals("0",member.is_success)){
                    mView.loadDismiss();
                    LoginUserInfoActivity.start(mView);
                }else{
                    LoginEase(member_token);
                }
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                // The base error handling runs first, then the indicator is dismissed.
                super.onError(response);
                mView.loadDismiss();
            }
        });
    }

    private void LoginEase(String r_took) {
        // Only a successful IM login reaches MainActivity through Donext. An IM error shows the
        // fixed retry toast.
        QinHeApp.getInst().loginRong(r_took, new StartActivityUtils.Logincallback() {
            @Override
            public void onSuccess(String s) {
                Donext();
            }
            @Override
            public  void onError(RongIMClient.ErrorCode errorCode) {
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

    public void loginWxAndQQ(int type,MobBean bean){
        mView.showLoad("");
        WechatAndQQLoginUtils.getInstance().login(type, bean, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                SucessOkGoUserInfo user = response.body().obj;
                SPUtils.saveUserMsg(user);
                // TextUtils.isEmpty is true for null as well as "", so a missing phone is passed
                // as an empty string.
                QinHeApp.getInst().saveUser(TextUtils.isEmpty(user.member_phone)?"":user.member_phone,"");
                // An is_state of "1" follows the same is_success branching as login. "0" sends the
                // user to the binding screen. Any other value, null included, ends with an error
                // toast.
                if(TextUtils.equals("1",user.is_state)){
                    if(TextUtils.equals("0",user.is_success)){
                        mView.loadDismiss();
                        LoginUserInfoActivity.start(mActivity);
                    }else{
                        LoginEase(user.member_token);
                    }
                }else if(TextUtils.equals("0",user.is_state)){
                    mView.loadDismiss();
                    String userID;
                    // Type 1 selects the WeChat openid and every other type the QQ one. For
                    // example, with type 2 and is_state "0", member_qq_openid is what goes to
                    // LXYBindingActivity.
                    if(type==1){
                        userID=user.member_wx_openid;
                    }else{
                        userID = user.member_qq_openid;
                    }
                    LXYBindingActivity.startActivity(type,userID);
                }else{
                    mView.loadDismiss();
                    T.showToast("请求错误");
                }
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                super.onError(response);
                mView.loadDismiss();
            }
        });
    }
}
