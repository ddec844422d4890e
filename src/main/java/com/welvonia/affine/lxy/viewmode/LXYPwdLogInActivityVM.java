/*
 * Backs the password login screen. login validates the phone and password, posts them with the
 * push registration id, and stores the returned user. It then opens the profile-info screen or
 * logs in to RongIM before moving to MainActivity. loginWxAndQQ branches the same way for WeChat
 * and QQ, and sends unbound accounts to the binding screen with the openid that matches type.
 * showDialog shows the user-agreement layout. Each sign-in shows a loading indicator first, and
 * every outcome that ends the flow dismisses it.
 */
package com.welvonia.affine.lxy.viewmode;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.login.login_code.LoginUserInfoActivity;
import com.welvonia.affine.bean.MobBean;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.lxy.activity.LXYBindingActivity;
import com.welvonia.affine.lxy.activity.LXYPwdLogInActivity;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.ValidatePhoneNumber;
import com.welvonia.affine.utils.WechatAndQQLoginUtils;
import com.welvonia.affine.viewmodle.BaseVM;

import io.rong.imlib.RongIMClient;

import java.util.Map;

public class LXYPwdLogInActivityVM extends BaseVM<LXYPwdLogInActivity, LXYPwdLogInActivity> {
    public LXYPwdLogInActivityVM(LXYPwdLogInActivity activity, LXYPwdLogInActivity m) {
        super(activity, m);
    }

    //用户登陆
    public void login(String phone, String pwd) {
        if (!ValidatePhoneNumber.validate(phone, pwd)) {
            return;
        }
        // sexchoice is written after validation but before the request, so it is set to "1"
        // whether or not the sign-in later succeeds.
        PrefUtils.putString(mActivity, "sexchoice", "1");
        mView.showLoad("正在登录");
        String registrationId = QinHeApp.getRegistrationId();
        // The same registration id is stored in preferences and sent as member_registration_id.
        PrefUtils.putString(mActivity, "registrationId", registrationId);
        Map<String, String> map = OkUtil.getMap();
        map.put("phone", phone.trim());
        map.put("password", pwd.trim());
        map.put("member_registration_id", registrationId);
        OkUtil.post("/Login/getSignIn?version=2.0", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                SucessOkGoUserInfo user = response.body().obj;
                SPUtils.saveUserMsg(user);
                // saveUser gets phone and pwd untrimmed, while the request sent trimmed copies. So
                // " 13800000000" reaches saveUser with its space.
                QinHeApp.getInst().saveUser(phone, pwd);
                // An is_success of "0" opens the profile-info screen and leaves this screen open.
                // Any other value, null included, continues to the RongIM login with member_token.
                if(TextUtils.equals("0",user.is_success)){
                    mView.loadDismiss();
                    LoginUserInfoActivity.start(mView);
                }else{
                    LoginEase(user.member_token);
                }
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                // The base error handling runs before the indicator is dismissed.
                super.onError(response);
                mView.loadDismiss();
            }
        });
    }

    private void LoginEase(String r_took) {
        // Only a successful IM login reaches MainActivity. An IM error shows the same retry toast
        // that loginErr uses for any failed sign-in.
        QinHeApp.getInst().loginRong(r_took, new StartActivityUtils.Logincallback() {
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

    public void loginWxAndQQ(int type, MobBean bean) {
        mView.showLoad("");
        WechatAndQQLoginUtils.getInstance().login(type, bean, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                SucessOkGoUserInfo user = response.body().obj;
                SPUtils.saveUserMsg(user);
                // TextUtils.isEmpty also covers null, so an absent member_phone is passed as "".
                QinHeApp.getInst().saveUser(TextUtils.isEmpty(user.member_phone)?"":user.member_phone,"");
                // An is_state of "1" means a known member and reuses the is_success branching of
                // login. "0" leads to binding. Any other value, null included, shows an error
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
                    // Type 1 picks member_wx_openid and any other type picks member_qq_openid for
                    // the binding screen.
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

    public void showDialog(){
        final AlertDialog myDialog = new AlertDialog.Builder(mActivity).create();
        // show comes before setContentView because AlertDialog installs its own layout on the
        // first show, which would replace content set earlier. Only the cancel view gets a
        // listener, and it just dismisses the dialog.
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_user_agree);
        myDialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

}
