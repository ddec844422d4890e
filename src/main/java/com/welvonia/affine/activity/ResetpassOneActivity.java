/*
 * Runs the first step of a password reset by proving control of the account's phone with an SMS
 * code. The phone comes from stored preferences; if it is empty, the screen shows a toast and
 * closes without building its views. "Send code" posts the phone with a time value and a
 * phone-derived token to request a code. "Next" posts the phone and the typed code; the server's
 * obj is taken as the member id and handed, with the phone, to ResetpassActivity.
 */
package com.welvonia.affine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.ResultBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.NetworkUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.ValidatePhoneNumber;

import java.util.Map;

public class ResetpassOneActivity extends BaseActivity{
    private TextView tvUserInfo;
    private TextView tvLogin;
    private TextView sendCode;
    /**
     * Loaded once in onCreate from PrefUtils and used for both sending and checking the code.
     */
    private String phone;
    private EditText edCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpass_one);
        startusBar();

        phone= PrefUtils.getMumberPhone(activity);
        // On the empty branch intiView() never runs, so the view fields stay null while the
        // activity finishes.
        if(TextUtils.isEmpty(phone)){
            T.showToast("代管账号不能设置密码");
            finish();
        }else {
            intiView();
            // Disabled until a code is typed; the watcher in initClick re-enables it.
            setButtonSelect(tvLogin,false);
            tvUserInfo.setText("当前账号为"+StringPhoneUtils.getPhoneSetting(phone));
            initClick();
        }

    }

    private void initClick() {
        addTextChangedListener(edCode, new BaseActivity.onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only checks that the code field is non-empty; format checks happen in next().
                setButtonSelect(tvLogin,!TextUtils.isEmpty(edCode.getText()));
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stored phone, not user input, so the code is always checked against the
                // signed-in account.
                next(phone,edCode.getText().toString());
            }
        });
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    /**
     * 下一步认证通过
     */
    private void next(final String phone, String code) {
        // Without a network only a toast is shown and validation is skipped.
        if (!NetworkUtils.isNetworkAvaliable(this)) {
            T.showToast(getString(R.string.net_errr));
        } else {
            // Both phone and code must pass validateCode before any request is made.
            if(ValidatePhoneNumber.validateCode(phone,code)){
                showLoad(getString(R.string.loding_message));
                Map<String, String> map = OkUtil.getMap();
                // Both values are trimmed before sending, so stray spaces around the typed code
                // are ignored.
                map.put("phone", phone.trim());
                map.put("code",code.trim());
                OkUtil.post("/Login/getCheckCodeByPassword",this, map,new DialogCallback<ResultBean>(activity,getString(R.string.loding_message),true){

                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        ResultBean resultBean=response.body();
                        // The server returns the member id in obj; ResetpassActivity needs it for
                        // its token and edit request.
                        String member_id= resultBean.obj;
                        Intent intent = new Intent(ResetpassOneActivity.this, ResetpassActivity.class);
                        intent.putExtra("member_id", member_id);
                        intent.putExtra("phone", phone);
                        // This screen stays open underneath; ResetpassActivity finishes it through
                        // ActivityManager once the password is changed.
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Response<ResultBean> response) {
                        super.onError(response);
                    }
                });
        }

        }
    }
    private void sendMessage() {
        // An invalid stored phone means no code request is sent.
        if (ValidatePhoneNumber.validatePhoneNumber(phone)) {
            Map<String, String> map = OkUtil.getMap();
            // The token is computed from the phone alone and sent together with the current time
            // from getNewTime.
            String token = BaseUtils.token1(phone);
            map.put("phone", phone.trim());
            map.put("time", BaseUtils.getNewTime());
            map.put("token", token);
            OkUtil.post("/Login/getPasswordVerifCode?version=1.0.1",this, map,new DialogCallback<ResponseBean>(activity,("正在发送..."),true){

                @Override
                public void onSuccess(Response<ResponseBean> response) {
                    T.showToast(response.body().msg);
                    // Only the label changes after a successful send; there is no cooldown, so the
                    // user can request again at once.
                    sendCode.setText("重发验证码");
                }

                @Override
                public void onError(Response<ResponseBean> response) {
                    super.onError(response);
                }
            });
        }
    }
    private void intiView() {
        edCode= (EditText) findViewById(R.id.edCode);
        tvUserInfo = (TextView) findViewById(R.id.tvUserInfo);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setText("下一步");
        sendCode = (TextView) findViewById(R.id.sendCode);
    }
    /**
     * Launch helper; it adds no extras because the phone is read from preferences in onCreate.
     */
    public static void start(Context context){
        Intent intent=new Intent(context, ResetpassOneActivity.class);
        context.startActivity(intent);
    }
}
