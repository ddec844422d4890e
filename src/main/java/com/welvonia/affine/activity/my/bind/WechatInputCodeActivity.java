/*
 * Second step of binding a phone number to a WeChat or QQ sign-in. It receives the phone, a
 * platform code and the platform openid as extras, lets the user request an SMS code and type it,
 * then posts phone, code and openid to the quick sign-in endpoint. The reply picks the next
 * screen: password setup when no password is set, profile completion when is_success is "0",
 * otherwise a Rong IM login that opens MainActivity on success. A loading dialog goes up when the
 * request starts and is dismissed on each way out.
 */
package com.welvonia.affine.activity.my.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.login.VerifyCodeView;
import com.welvonia.affine.activity.login.login_code.LoginUserInfoActivity;
import com.welvonia.affine.activity.login.login_code.SetPwdActivity;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.lxy.activity.LXYBindingActivity;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WechatAndQQLoginUtils;
import com.welvonia.affine.view.CustomTitleBar1;

import io.rong.imlib.RongIMClient;

import java.util.Map;

/**
 * 微信或QQ登录后绑定手机号码的验证码页面
 */
public class WechatInputCodeActivity extends BaseActivity {

    /**
     * Intent extra keys written by start and read back in initData.
     */
    public static final String INPUT_PHONE = "INPUT_PHONE";
    public static final String STATE = "BinderWxActivity_state";
    public static final String USERID = "BinderWxActivity_userID";


    private TextView tvLogin;
    private TextView tvPhone;
    private TextView tvGetCode;

    private CustomTitleBar1 titlebar;
    /**
     * A value of 1 marks the openid as WeChat. Every other value is sent to the server as QQ.
     */
    private int mState;
    private String mUserID;

    public static void start(Context context, String phone, int state, String usrID) {
        Intent intent = new Intent(context, WechatInputCodeActivity.class);
        intent.putExtra(INPUT_PHONE, phone);
        intent.putExtra(STATE, state);
        intent.putExtra(USERID, usrID);
        context.startActivity(intent);
    }

    private String mPhone;
    private LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_input_code);
        startusBar();
        initView();
        initData();
        initOnClick();
    }

    private void initData() {
        Intent intent = getIntent();
        mState = intent.getIntExtra(STATE, 0);
        mUserID = intent.getStringExtra(USERID);
        mPhone = intent.getStringExtra(INPUT_PHONE);
        // An empty openid is rejected only when the platform code is neither 1 nor 2. finish()
        // does not return, so the lines below still run on the closing screen.
        if (mState != 1&&mState!=2) {
            if (TextUtils.isEmpty(mUserID)) {
                T.showToast("请求错误");
                finish();
            }
        }
        tvPhone.setText(mPhone);
        // The button starts unselected and is switched on only when the code view reports a
        // complete code. It is switched off again when the content becomes invalid.
        setButtonSelect(tvLogin, false);
    }

    private void initOnClick() {
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                setButtonSelect(tvLogin, true);
            }

            @Override
            public void invalidContent(int lenght) {
                setButtonSelect(tvLogin, false);
            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the typed code at tap time, together with the phone taken from the intent.
                login(mPhone, verifyCodeView.getEditContent());
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftInputUtil.hideSoftInput(activity, rootView);
            }
        });
    }

    private void login(String phone, String code) {
        showLoad("");
        final String username = phone;
        // The push registration id is saved in preferences and also sent as member_registration_id
        // with the sign-in request.
        String registrationId = QinHeApp.getRegistrationId();
        PrefUtils.putString(getApplication(), "registrationId", registrationId);
        Map<String, String> map = OkUtil.getMap();
        map.put("phone", username.trim());
        map.put("code", code.trim());
        map.put("member_registration_id", registrationId);//推送id
        map.put("from", "1");
        // Mirrors the platform code: the openid goes under the WeChat key only for state 1, and
        // under the QQ key otherwise.
        if (mState == 1) {
            map.put("member_wx_openid", mUserID);//微信openId
        } else {
            map.put("member_qq_openid", mUserID);//QQ openId
        }
        OkUtil.post("/Login/getQuickSignIn", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                SucessOkGoUserInfo userInfo = response.body().obj;
                String member_token = userInfo.member_token;
                // The user data is stored before branching, whichever screen follows.
                QinHeApp.getInst().saveUser(username.trim(), "");
                SPUtils.saveUserMsg(userInfo);
                // An empty member_pwd is treated as a fresh registration. The toast reports
                // success, and the password screen opens with the same phone while this screen
                // stays open.
                if (TextUtils.isEmpty(userInfo.member_pwd)) {
                    WechatInputCodeActivity.this.loadDismiss();
                    T.showToast("注册成功");
                    SetPwdActivity.start(WechatInputCodeActivity.this.activity, phone);
                } else {
                    if (TextUtils.equals("0", userInfo.is_success)) {//未完善用户信息
                        WechatInputCodeActivity.this.loadDismiss();
                        LoginUserInfoActivity.start(WechatInputCodeActivity.this.activity);
                    } else {//登录融云直接登录
                        // The member_token from the reply is the token handed to the Rong IM
                        // login. The loading dialog stays up until Donext or loginErr dismisses
                        // it.
                        LoginEase(member_token);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                // Only the dialog is dismissed, so the screen stays open for another attempt.
                super.onError(response);
                WechatInputCodeActivity.this.loadDismiss();
            }
        });
    }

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
     * On a Rong IM failure, LXYBindingActivity and this screen are both closed after the toast.
     */
    private void loginErr() {
        T.showToast("登录失败，请重新登录");
        loadDismiss();
        ActivityManager.getAppManager().finishActivity(LXYBindingActivity.class);
        finish();
    }

    /**
     * Starts MainActivity first, then asks ActivityManager to finishLogin.
     */
    private void Donext() {
        loadDismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        ActivityManager.getAppManager().finishLogin();
    }

    /**
     * The code request passes the platform code, phone and openid through unchanged. The server's
     * message is shown as a toast on success.
     */
    private void sendMessage() {
        WechatAndQQLoginUtils.getInstance().sendCode(mState, mPhone, mUserID,
                new DialogCallback<ResponseBean>(activity, "", true) {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        T.showToast(response.body().msg);
                    }
                });
    }

    private void initView() {
        rootView = (LinearLayout) findViewById(R.id.rootView);
        verifyCodeView = (VerifyCodeView) findViewById(R.id.verify_code_view);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvGetCode = (TextView) findViewById(R.id.tvGetCode);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        // The button label and title are set here for the binding flow.
        tvLogin.setText("下一步");
        titlebar = (CustomTitleBar1) findViewById(R.id.titlebar);
        titlebar.setTitle_text("绑定手机号");
    }

    VerifyCodeView verifyCodeView;
}
