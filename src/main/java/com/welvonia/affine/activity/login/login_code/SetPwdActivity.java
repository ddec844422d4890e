/*
 * Sets a password for the phone number passed in by start, then posts it to
 * "/Login/getSetPassword". A missing or empty phone extra shows a toast and finishes the screen.
 * On success the returned user is stored, the phone and password are saved through QinHeApp, and
 * is_success picks the next step. "0" opens LoginUserInfoActivity for profile entry; any other
 * value logs into Rong IM, and success there opens MainActivity and calls finishLogin. The confirm
 * button's look follows whether both fields hold text, and validatePassWord must accept the pair
 * before the request is sent.
 */
package com.welvonia.affine.activity.login.login_code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.ValidatePhoneNumber;
import com.welvonia.affine.view.CustomTitleBar;

import io.rong.imlib.RongIMClient;

import java.util.Map;

public class SetPwdActivity extends BaseActivity {

    private RelativeLayout rootview;
    private EditText edtPwd, edtCfigPwd;
    private TextView tvLogin;
    /**
     * Intent extra key for the phone number, written by start and read in onCreate.
     */
    public static final String PHONE_SETPWDACTIVITY = "PHONE_SETPWDACTIVITY";
    private String mPhone;
    private CustomTitleBar titlebar;

    public static void start(Context context, String mPhone) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra(PHONE_SETPWDACTIVITY, mPhone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        startusBar();

        mPhone = getIntent().getStringExtra(PHONE_SETPWDACTIVITY);
        // finish() doesn't end onCreate, so initView and initOnClick still run on this path.
        if (TextUtils.isEmpty(mPhone)) {
            T.showToast("请求错误");
            finish();
        }
        initView();
        initOnClick();
    }

    private void initOnClick() {
        rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.hideSoftInput(activity, rootview);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edPwd = edtPwd.getText()
                        .toString();
                String edCfigPwd = edtCfigPwd.getText()
                        .toString();
                // setPwd only runs when ValidatePhoneNumber.validatePassWord accepts the password
                // and its confirmation.
                if (ValidatePhoneNumber.validatePassWord(edPwd, edCfigPwd)) {
                    setPwd();
                }
            }
        });

        // Both listeners use the same check: the button is selected only when both fields hold
        // text. The check is not trimmed, so a field with just a space counts as filled.
        addTextChangedListener(edtPwd,
                               new onAfterTextChangedListener() {
                                   @Override
                                   public void afterTextChanged(Editable s) {
                                       setButtonSelect(tvLogin,
                                                       (!TextUtils.isEmpty(edtPwd.getText())
                                                               &&
                                                               (!TextUtils.isEmpty(
                                                                       edtCfigPwd.getText()))));

                                   }
                               });
        addTextChangedListener(edtCfigPwd,
                               new onAfterTextChangedListener() {
                                   @Override
                                   public void afterTextChanged(Editable s) {
                                       setButtonSelect(tvLogin,
                                                       (!TextUtils.isEmpty(edtPwd.getText())
                                                               &&
                                                               (!TextUtils.isEmpty(
                                                                       edtCfigPwd.getText()))));

                                   }
                               });
    }

    private void setPwd() {
        // The registration id is stored in preferences under "registrationId" before the request
        // goes out.
        String registrationId = QinHeApp.getRegistrationId();

        PrefUtils.putString(getApplication(), "registrationId",
                            registrationId);
        showLoad("");
        Map<String, String> map = OkUtil.getMapToken();
        // Only the first field's text is sent, as "value"; the confirmation is compared on the
        // device alone.
        map.put("value", edtPwd.getText()
                .toString());
        OkUtil.post("/Login/getSetPassword", this, map,
                    new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
                        @Override
                        public void onSuccess(
                                Response<ResponseBean<SucessOkGoUserInfo>> response) {
                            SucessOkGoUserInfo okGoUserInfo = response.body().obj;
                            SPUtils.saveUserMsg(okGoUserInfo);
                            // Uses the password still in the field, which is the one just sent.
                            QinHeApp.getInst().saveUser(mPhone, edtPwd.getText()
                                    .toString());
                            // When is_success is "0", this screen stays open under
                            // LoginUserInfoActivity; that screen's loginErr finishes
                            // SetPwdActivity through ActivityManager.
                            if (TextUtils.equals("0", okGoUserInfo.is_success)) {
                                // 需要继续下一步的用户信息填写
                                loadDismiss();
                                LoginUserInfoActivity.start(activity);
                            } else {
                                // 直接登录进去首页
                                LoginEase(okGoUserInfo.member_token);
                            }

                        }

                        @Override
                        public void onError(
                                Response<ResponseBean<SucessOkGoUserInfo>> response) {
                            // The loading dialog is dismissed on failure so the user can try again
                            // from this screen.
                            super.onError(response);
                            loadDismiss();
                        }
                    });
    }

    /**
     * Passes the member_token from the password response to QinHeApp.loginRong; the callback then
     * runs Donext or loginErr.
     */
    private void LoginEase(String r_token) {
        QinHeApp.getInst().loginRong(r_token, new StartActivityUtils.Logincallback() {
            @Override
            public void onSuccess(String s) {

                Donext();

            }

            @Override
            public void onError(final RongIMClient.ErrorCode errorCode) {
                loginErr();
            }
        });
    }

    /**
     * Only dismisses the dialog and shows a toast; the screen stays open, so a later tap repeats
     * the whole setPwd request.
     */
    private void loginErr() {
        loadDismiss();
        T.showToast("登录失败，请重新登录");
    }

    /**
     * Starts MainActivity and then calls finishLogin; this method never calls finish() itself.
     */
    private void Donext() {
        loadDismiss();

        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        ActivityManager.getAppManager().finishLogin();

    }

    private void initView() {
        rootview = (RelativeLayout) findViewById(R.id.rootview);
        edtPwd = (EditText) findViewById(R.id.edtPwd);
        edtCfigPwd = (EditText) findViewById(R.id.edtCfigPwd);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);

        tvLogin.setText("确定");
        // Both fields are empty when the screen opens, so the button starts unselected.
        setButtonSelect(tvLogin,
                        !TextUtils.isEmpty(edtPwd.getText())
                                &&
                                !TextUtils.isEmpty(edtCfigPwd.getText()));
    }
}
