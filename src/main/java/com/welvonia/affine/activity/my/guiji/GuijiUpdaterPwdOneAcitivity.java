/*
 * Verifies the user by SMS before a password change or a first-time set. The phone number comes
 * from stored prefs and is shown masked. sendMessage asks "/Life/sendSms" for a code, and next
 * submits the code to "/Life/smsVerificat". After verification it opens
 * GuijiUpdaterPwdTwoAcitivity when isUpdater is true and GuijiSetPwdAcitivity otherwise. This
 * screen stays open until those screens close it through ActivityManager after they succeed.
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
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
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

public class GuijiUpdaterPwdOneAcitivity extends BaseActivity{
    private TextView tvUserInfo, tvLogin, sendCode;
    private EditText edCode;
    private String phone;
    /**
     * Chooses the follow-up screen. It is read in onCreate with a default of true, so a launch
     * without the extra behaves like a password change.
     */
    private boolean isUpdater;
    public static void start(Context context,boolean isUpdater) {
        Intent intent = new Intent(context, GuijiUpdaterPwdOneAcitivity.class);
        intent.putExtra("isUpdater",isUpdater);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpass_one);
        startusBar();
        isUpdater = getIntent().getBooleanExtra("isUpdater",true);
        intiView();
        // The button starts disabled until a code is typed.
        setButtonSelect(tvLogin, false);

        initClick();
    }

    private void initClick() {
        addTextChangedListener(edCode, new BaseActivity.onAfterTextChangedListener() {

            @Override
            public void afterTextChanged(Editable s) {
                setButtonSelect(tvLogin, !TextUtils.isEmpty(edCode.getText()));
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phone is the stored number loaded in intiView, not user input.
                next(phone, edCode.getText().toString());
            }
        });
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void next(String phone, String code) {
        // No request is made while offline, and this check comes before the code is validated.
        if (!NetworkUtils.isNetworkAvaliable(GuijiUpdaterPwdOneAcitivity.this)) {
            T.showToast(getString(R.string.net_errr));
            return;
        }
        // If validateCode rejects the pair, nothing is sent and no screen opens from here.
        if (ValidatePhoneNumber.validateCode(phone, code)) {

            Map<String, String> map = OkUtil.getMapToken();
            // Only the token map and the code are sent; the phone number is not part of this
            // request.
            map.put("code", code);
            OkUtil.post("/Life/smsVerificat", this, map, new DialogCallback<ResponseBean>(activity, getString(R.string.loding_message), true) {
                @Override
                public void onSuccess(Response<ResponseBean> response) {
                    if(isUpdater){
                        GuijiUpdaterPwdTwoAcitivity.start(activity);
                    }else{
                        GuijiSetPwdAcitivity.start(activity);
                    }
                }

                @Override
                public void onError(Response<ResponseBean> response) {
                    super.onError(response);
                }
            });
        }
    }

    private void sendMessage() {
        // Returns without a request if validatePhoneNumber rejects the stored phone.
        if (!ValidatePhoneNumber.validatePhoneNumber(phone)) {
            return;
        }
        // Uses the plain map rather than the token map and supplies its own token, built from the
        // phone by BaseUtils.token1, along with the current time and the member id.
        Map<String, String> map = OkUtil.getMap();

        String token = BaseUtils.token1(phone);
        map.put("phone", phone.trim());
        map.put("time", BaseUtils.getNewTime());
        map.put("token", token);
        map.put("id", PrefUtils.getMumberId(activity));

        OkUtil.post("/Life/sendSms", this, map, new DialogCallback<ResponseBean>(activity, "正在发送...", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast(response.body().msg);
                // After a successful send the button shows the resend label; no countdown or
                // disabling happens here.
                sendCode.setText("重发验证码");
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }

    private void intiView() {
        edCode = (EditText) findViewById(R.id.edCode);
        tvUserInfo = (TextView) findViewById(R.id.tvUserInfo);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setText("下一步");
        sendCode = (TextView) findViewById(R.id.sendCode);
        phone = PrefUtils.getMumberPhone(activity);
        tvUserInfo.setText("当前账号为"+ StringPhoneUtils.getPhoneSetting(phone));
        // finish does not end onCreate, so setButtonSelect and initClick still run after this
        // toast before the activity closes.
        if(TextUtils.isEmpty(phone)){
            T.showToast("请求错误");
            finish();
        }
    }
}
