/*
 * Changes the stored password using two inputs. The confirm button is enabled only when both are
 * non-empty, confirm validates them with ValidatePhoneNumber.validateGuiJiPassWord, and a pair
 * that passes is posted to "/Life/oldSetpwd". On success the reset_pwd text becomes the locally
 * stored member_pwd_life, and both this screen and the SMS verification screen close. Tapping the
 * background layout hides the keyboard.
 */
package com.welvonia.affine.activity.my.guiji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.ValidatePhoneNumber;

import java.util.Map;

/**
 * 修改密码
 */
public class GuijiUpdaterPwdTwoAcitivity extends BaseActivity implements View.OnClickListener {
    EditText reset_pwd;
    private String pwd;
    private String newpwd;

    TextView tvLogin;
    EditText reset_new_pwd;
    private LinearLayout linearLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuijiUpdaterPwdTwoAcitivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guiji_pwd_updater_two);
        startusBar();
        intiView();
    }

    private void intiView() {
        reset_new_pwd = findViewById(R.id.reset_new_pwd);
        reset_pwd = findViewById(R.id.reset_pwd);
        tvLogin = findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(this);
        tvLogin.setText("确认");
        linearLayout = findViewById(R.id.linearLayout);
        // Both fields register the same check, so editing either one re-evaluates the button.
        addTextChangedListener(reset_new_pwd, new BaseActivity.onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setButtonSelect(tvLogin, !TextUtils.isEmpty(reset_new_pwd.getText()) && !TextUtils.isEmpty(reset_pwd.getText()));
            }
        });
        addTextChangedListener(reset_pwd, new BaseActivity.onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setButtonSelect(tvLogin, !TextUtils.isEmpty(reset_new_pwd.getText()) && !TextUtils.isEmpty(reset_pwd.getText()));

            }
        });
        // A tap on the background layout hides the soft keyboard.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.hideSoftInput(activity, linearLayout);
            }
        });
        // Starts disabled because both fields begin empty and no text-change event has fired yet.
        setButtonSelect(tvLogin, false);
    }

    @Override
    public void onClick(View v) {
        // tvLogin is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.tvLogin:
                newpwd = reset_new_pwd.getText().toString();
                pwd = reset_pwd.getText().toString();
                confirm();
                break;
        }
    }

    private void confirm() {
        // The request uses these locals, read fresh from the inputs, which shadow the fields of
        // the same name.
        String newpwd = this.reset_new_pwd.getText().toString();
        final String confirm_pwd = this.reset_pwd.getText().toString();
        if (ValidatePhoneNumber.validateGuiJiPassWord(newpwd, confirm_pwd)) {
            Map<String, String> map = OkUtil.getMapToken();
            // The reset_new_pwd text is sent as "pwd" and the reset_pwd text as "newpwd". The view
            // names do not match the keys, so keep this mapping when editing.
            map.put("pwd", newpwd);
            map.put("newpwd", confirm_pwd);
            OkUtil.post("/Life/oldSetpwd", this, map, new DialogCallback<ResponseBean>(activity,"",true) {
                @Override
                public void onSuccess(Response<ResponseBean> response) {
                    T.showToast(response.body().msg);
                    // Stores the value that was sent under "newpwd".
                    SPUtils.put("member_pwd_life",confirm_pwd);
                    // Closes the verification screen left behind this one, then this screen
                    // itself.
                    ActivityManager.getAppManager().finishActivity(GuijiUpdaterPwdOneAcitivity.class);
                    finish();
                }
            });
        }
    }
}
