/*
 * Runs the first step of changing the bound phone number. It shows the stored member phone, takes
 * a new number and an SMS code, and can request a code from /Login/getPhoneVerifCode. On "next" it
 * posts the number and code to /Login/getChangPhone, and on success opens BinderPhoneTwoActivity
 * with the new number. The back key and the title bar's left button both go through
 * showGiveUpEdit, which asks for confirmation once either field holds text.
 */
package com.welvonia.affine.activity.my.bind;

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
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.CountDownTimerUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.ValidatePhoneNumber;
import com.welvonia.affine.view.CustomTitleBar1;

import java.util.Map;

/**
 * @description: 绑定手机
 */

public class BinderPhoneActivity extends BaseActivity {

    /**
     * Bound in initView; its left click runs the same discard check as the back key.
     */
    CustomTitleBar1 titleBar1;
    private LinearLayout rootView;
    private TextView tvPhone;
    private EditText edtPhone;
    private EditText edtCode;
    private TextView tvGetCode;
    private TextView tvLogin;

    private CountDownTimerUtils timerUtils;//获取验证码的定时器工具类


    /**
     * Passes no extras; the phone shown at the top is read from PrefUtils, not from the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BinderPhoneActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before initListener, because the listeners use the views it binds;
        // initData is empty.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_phone);
        startusBar();
        initView();
        initData();
        initListener();
    }


    private void initListener() {
        // Tapping empty space on the root layout hides the soft keyboard.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.hideSoftInput(activity, rootView);
            }
        });

        //获取验证码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = edtPhone.getText().toString();
                // No request is sent unless ValidatePhoneNumber accepts the number.
                if (ValidatePhoneNumber.validatePhoneNumber(number)) {
                    sendMessage(number);
                }
            }
        });

        //下一步
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = edtPhone.getText().toString();
                String sms = edtCode.getText().toString();
                // validateCode is given both the phone and the code, and next runs only when it
                // returns true.
                if (ValidatePhoneNumber.validateCode(number, sms)) {
                    next(number, sms);
                }
            }
        });

    }

    /**
     * Sends the new phone with its SMS code. On success the second step gets the text read again
     * from edtPhone and trimmed, not the number argument, so an edit made while the request runs
     * carries over.
     */
    private void next(String number, String sms) {
        Map<String, String> map = OkUtil.getMap();
        map.put("phone", number);
        map.put("code", sms);
        OkUtil.post("/Login/getChangPhone", this, map, new DialogCallback<ResponseBean>(activity, "正在发送...", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                BinderPhoneTwoActivity.startActivity(activity, edtPhone.getText().toString().trim());
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                // Leaves error reporting to DialogCallback's default handling.
                super.onError(response);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown helper only if it exists; the null check keeps teardown working when
        // no timer was created.
        if (timerUtils != null) {
            timerUtils.finishi();
        }
        super.onDestroy();
    }


    private void initData() {
    }


    /**
     * 发送短信
     */
    private void sendMessage(String number) {
        Map<String, String> map = OkUtil.getMap();
        map.put("phone", number);
        // On success it shows the server's message and relabels the button to "resend". It does
        // not start the countdown helper or disable the button.
        OkUtil.post("/Login/getPhoneVerifCode", this, map, new DialogCallback<ResponseBean>(activity, "正在发送...", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast(response.body().msg);
                tvGetCode.setText("重发验证码");
            }

            @Override
            public void onError(Response<ResponseBean> response) {

                super.onError(response);
            }
        });
    }


    private void initView() {
        titleBar1 = (CustomTitleBar1) findViewById(R.id.titlebar);
        titleBar1.setOnTitleClickListener(new CustomTitleBar1.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {

            }
        });
        rootView = (LinearLayout) findViewById(R.id.rootView);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        // Shows the currently stored member phone, formatted by StringPhoneUtils.
        tvPhone.setText(StringPhoneUtils.getPhoneSetting(PrefUtils.getMumberPhone(activity)));
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtCode = (EditText) findViewById(R.id.edtCode);
        tvGetCode = (TextView) findViewById(R.id.tvGetCode);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setText("下一步");
        // Both watchers check both fields, so the button state is right whichever field changed.
        // For example, with a phone entered and the code cleared, it becomes unselected.
        addTextChangedListener(edtPhone, new onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setButtonSelect(tvLogin, !TextUtils.isEmpty(edtPhone.getText()) && !TextUtils.isEmpty(edtCode.getText()));
            }
        });
        addTextChangedListener(edtCode, new onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setButtonSelect(tvLogin, !TextUtils.isEmpty(edtPhone.getText()) && !TextUtils.isEmpty(edtCode.getText()));
            }
        });

        // Starts unselected before any typing happens.
        setButtonSelect(tvLogin, false);
    }

    /**
     * If both fields are empty the screen closes at once. If either holds text (say a number typed
     * but no code), a confirmation dialog is shown; what confirming does is left to
     * CommonDialogUtils, as no listener is passed.
     */
    public void showGiveUpEdit() {
        if (StringUtil.isEmpty(edtPhone.getText().toString()) && StringUtil.isEmpty(edtCode.getText().toString())) {
            finish();
        } else {
            CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃修改?", "是", "否", null);
        }
    }


    /**
     * Sends the back key through the discard check, so typed input brings up the dialog instead of
     * closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        showGiveUpEdit();
    }
}
