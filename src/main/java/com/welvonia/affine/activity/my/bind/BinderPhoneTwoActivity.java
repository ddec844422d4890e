/*
 * Runs the second step of changing the bound phone. It takes the new number from its launch
 * intent, asks for the account password, and posts the stored member id, the password and the new
 * number to /Login/getCheckPwd. On success a dialog confirms the change. Its confirm button saves
 * the new number to PrefUtils, closes the first-step screen through ActivityManager and then
 * closes this one.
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
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.view.dialog.CommonDialog;

import java.util.Map;

/**
 * @description: 绑定手机2
 */

public class BinderPhoneTwoActivity extends BaseActivity {

    /**
     * Intent extra key; startActivity writes it and initView reads it into stringPhone.
     */
    public static final String PHONE = "BINDERPHONETWOACTIVITY_PHONE";
    private LinearLayout rootView;
    private TextView tvPhone;
    private EditText edtPwd;
    private TextView tvLogin;
    /**
     * Read once in initView; every use below trims it before display, sending or saving.
     */
    private String stringPhone;

    /**
     * The phone given here is shown on screen and later sent as new_phone.
     */
    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, BinderPhoneTwoActivity.class);
        intent.putExtra(PHONE, phone);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_phone_two);
        startusBar();
        initView();
        initData();
        initListener();
    }


    private void initListener() {
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is trimmed, so leading and trailing spaces are never sent.
                Sure(edtPwd.getText().toString().trim());
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.hideSoftInput(activity, rootView);
            }
        });
    }

    /**
     * Takes the member id from PrefUtils, not from the intent, so it relies on a stored login.
     */
    private void Sure(String mun) {
        Map<String, String> map = OkUtil.getMap();
        map.put("id", PrefUtils.getMumberId(activity));
        map.put("password", mun);
        map.put("new_phone", stringPhone.trim());
        // An empty message is passed to DialogCallback for its progress dialog.
        OkUtil.post("/Login/getCheckPwd", this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // leftShow(false) leaves only the right "OK" button visible, so onRightClick is
                // the path that finishes the flow.
                new CommonDialog.Builder(activity).titleText("改绑成功")
                        .messageShow(true)
                        .messagText("您当前绑定的手机号为 " + stringPhone.trim())
                        .rightText("确定")
                        .leftShow(false)
                        .setOnclickListener(new CommonDialog.onOnclickListener() {
                            @Override
                            public void onLeftClick(CommonDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(CommonDialog dialog) {
                                // The new number is saved first, so screens that read
                                // PrefUtils.getMumberPhone show it. Next, the first-step activity
                                // is closed by class, then this one, which returns the user to
                                // whatever screen was below both.
                                dialog.dismiss();
                                PrefUtils.setMumberPhone(stringPhone.trim());
                                ActivityManager.getAppManager().finishActivity(BinderPhoneActivity.class);
                                finish();
                            }
                        }).build().show();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);

            }
        });
    }


    private void initData() {

    }


    private void initView() {
        rootView = (LinearLayout) findViewById(R.id.rootView);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        // Must be read before the line below, which formats it for display.
        stringPhone = getIntent().getStringExtra(PHONE);
        tvPhone.setText(StringPhoneUtils.getPhoneSetting(stringPhone));
        edtPwd = (EditText) findViewById(R.id.edtPwd);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setText("确定");
        addTextChangedListener(edtPwd, new onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // A password of only spaces selects the button but is sent as an empty string
                // after trimming.
                setButtonSelect(tvLogin, !TextUtils.isEmpty(edtPwd.getText()));
            }
        });
        setButtonSelect(tvLogin, false);
    }
}
