/*
 * Lets the user set a new password. The confirm button is enabled only while the field has text,
 * isOk enforces a length of 6 to 8, and saveData posts the value as "newpwd" to
 * "/Life/newLifepwd". On success it records that a password exists and stores it. It then closes
 * both this screen and GuijiUpdaterPwdOneAcitivity, so going back does not return to the SMS step.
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
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.T;

import java.util.Map;

public class GuijiSetPwdAcitivity extends BaseActivity {
    private EditText reset_new_pwd;
    private TextView tvLogin;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuijiSetPwdAcitivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guiji_setpwd);
        startusBar();
        reset_new_pwd = findViewById(R.id.reset_new_pwd);
        tvLogin = findViewById(R.id.tvLogin);
        tvLogin.setText("确定");
        addTextChangedListener(reset_new_pwd, new BaseActivity.onAfterTextChangedListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // The enabled look follows whether the field is non-empty after each edit.
                setButtonSelect(tvLogin, !TextUtils.isEmpty(reset_new_pwd.getText()));
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOk checks the length on each click, which the enabled state does not reflect.
                if(isOk()){
                    saveData();
                }
            }
        });
    }

    /**
     * Returns true only for a length of 6 to 8 inclusive and toasts the reason otherwise. For
     * example, 5 characters fail, 6 or 8 pass and 9 fail. Only the length is checked here.
     */
    public boolean isOk(){
        boolean f = false;
        if(TextUtils.isEmpty(reset_new_pwd.getText())){
            T.showToast("密码不能为空");
        }else if((reset_new_pwd.getText().length()<6)||(reset_new_pwd.getText().length()>8)){
            T.showToast("密码为6-8位数字");
        }else{
            f = true;
        }
        return f;
    }

    private void saveData() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("newpwd",reset_new_pwd.getText().toString());
        OkUtil.post("/Life/newLifepwd", this, map, new DialogCallback<ResponseBean>(activity,"",true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast(response.body().msg);
                // member_is_pwd "1" and member_pwd_life keep the saved state locally;
                // GuijiPwdDeletAndUpdaterAcitivity resets them to "0" and empty.
                SPUtils.put("member_is_pwd","1");
                SPUtils.put("member_pwd_life",reset_new_pwd.getText().toString());
                ActivityManager.getAppManager().finishActivity(GuijiUpdaterPwdOneAcitivity.class);
                finish();
            }
        });
    }
}
