/*
 * Lets the user set a new password after the verification code step. It reads the account's
 * member_id and phone from the launching intent and checks the new password against its
 * confirmation. It then posts the change to the member-edit endpoint. On success it closes the
 * earlier verification screen, stores the phone and new password as the saved login, and finishes
 * itself. The confirm button stays disabled until both password fields have text.
 */
package com.welvonia.affine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.ValidatePhoneNumber;
import com.welvonia.affine.view.CloseActivityClass;

import java.util.Map;

public class ResetpassActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the new password; confirm() reads it as the value to submit.
     */
    EditText reset_new_pwd;
    /**
     * Holds the repeated password; confirm() passes it to validatePassWord as the confirmation.
     */
    EditText reset_pwd;
    TextView tvLogin;
    /**
     * Copied from the fields in onClick; confirm() re-reads the EditTexts itself, so these copies
     * are only read by ResetPass().
     */
    private String pwd;
    private String newpwd;
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpass);
        CloseActivityClass.activityList.add(this);
        startusBar();
        intiView();
    }




    /**
     * 设置状态栏字体颜色
     *
     * @param isBlack 是否为黑色
     */
    private void changeStatusBarTextColor(boolean isBlack) {
        // The check is strictly greater than M, so on API 23 itself the status bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (isBlack) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏黑色字体
            } else {
                // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system UI flag, not only
                // the light-status-bar one.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//恢复
            }
        }
    }

    private void intiView() {
        reset_new_pwd = (EditText) findViewById(R.id.reset_new_pwd);
        reset_pwd = (EditText) findViewById(R.id.reset_pwd);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(this);
        tvLogin.setText("确认");
        linearLayout=findViewById(R.id.linearLayout);
        // Both watchers recompute the same condition, so editing either field enables the button
        // only when neither field is empty.
        addTextChangedListener(reset_new_pwd, new BaseActivity.onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setButtonSelect(tvLogin,!TextUtils.isEmpty(reset_new_pwd.getText())&&!TextUtils.isEmpty(reset_pwd.getText()));
            }
        });
        addTextChangedListener(reset_pwd, new BaseActivity.onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setButtonSelect(tvLogin,!TextUtils.isEmpty(reset_new_pwd.getText())&&!TextUtils.isEmpty(reset_pwd.getText()));
            }
        });
        // Tapping the background container dismisses the keyboard.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.hideSoftInput(activity,linearLayout);
            }
        });
        // Starts disabled because both fields are empty when the screen opens.
        setButtonSelect(tvLogin,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogin:
                newpwd = reset_new_pwd.getText().toString();
                pwd = reset_pwd.getText().toString();
                confirm();
                break;

        }
    }
    private void confirm() {
        String newpwd=reset_new_pwd.getText().toString();
        String confirm_pwd=reset_pwd.getText().toString();
        // No request is sent unless the new password and its confirmation pass this check.
        if(ValidatePhoneNumber.validatePassWord(newpwd,confirm_pwd)){
            Map<String, String> map = OkUtil.getMap();
            Intent intent = getIntent();
            // These extras are put by ResetpassOneActivity after the server accepts the
            // verification code.
            String member_id = intent.getStringExtra("member_id");
            String phone = intent.getStringExtra("phone");
            map.put("id", member_id);
            map.put("phone", phone);
            // The request token is derived from the phone and member id, so both extras must be
            // present for a valid token.
            map.put("token", BaseUtils.token(phone, member_id));
            // The endpoint edits one member field at a time, named by "method" with its new
            // content in "value".
            map.put("method", "password");//修改的字段名称
            map.put("value", newpwd);//修改后的值
            OkUtil.post("/Member/getMemberInfoEdit?version=2.0",this, map, new DialogCallback<ResponseBean>(activity,getString(R.string.loding_message), true) {
                @Override
                public void onSuccess(Response<ResponseBean> response) {
                    T.showToast(response.body().msg);
                    // Closes the code-entry screen still on the back stack, so that together with
                    // finish() below the whole reset flow is gone.
                    ActivityManager.getAppManager().finishActivity(ResetpassOneActivity.class);
                    // Saves the new credentials so the stored login matches the changed password.
                    QinHeApp.getInst().saveUser(phone, newpwd);
                    finish();
                }

                @Override
                public void onError(Response<ResponseBean> response) {
                    super.onError(response);
                }
            });
        }

    }

    /**
     * Sends the same method/value pair through upDateUserInfor with a token map and finishes only
     * when the response state is 0; any other state leaves the screen open.
     */
    private void ResetPass() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("method", "password");//修改的字段名称
        map.put("value", newpwd);//修改后的值
        OkUtil.getInstance().upDateUserInfor(this, map, new OkUtil.onNetlistener() {
            @Override
            public void onSuccese(Response<ResponseBean> response) {
                ResponseBean body = response.body();
                if (body.state == 0) {
                    finish();
                }
            }

            @Override
            public void onErrer(String errMsg) {
                T.showToast(getString(R.string.net_errr));
            }
        });
    }

}
