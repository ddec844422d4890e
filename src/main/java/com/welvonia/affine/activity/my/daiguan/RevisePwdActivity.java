/*
 * Form for changing a member's account phone number and password, confirmed by an SMS code. The
 * send button posts the phone number to /Login/getRegisterSmall and, on success, starts a
 * 60-second countdown on itself. The title bar's right button validates the four fields and posts
 * them to /Affinity/getAffinityAccountEdit; on success the screen finishes with result 101. Back
 * or the left title button closes at once only when every field is empty, and otherwise shows a
 * confirmation dialog. Page statistics for "account_edit" are started in onResume and ended in
 * onPause.
 */
package com.welvonia.affine.activity.my.daiguan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.CountDownTimerUtils;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;

import java.util.Map;

public class RevisePwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText number, pwd, sure_pwd, pwd_yan;
    private TextView btn_sendmessage;
    private String user_number, user_pwd, user_sure_pwd, code;
    private CustomTitleBar titlebar;
    private String member_id;
    private CountDownTimerUtils timerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.revise_pwd);
        startusBar();

        // The member id is read from an extra whose key is "RevisePwdActivity" and is sent as
        // member_id with the save request.
        member_id = getIntent().getStringExtra("RevisePwdActivity");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatisticsUtils.getInstants().onPageStart(activity, "account_edit");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatisticsUtils.getInstants().onPageEnd(activity, "account_edit");
    }

    private void initView() {
        number = findViewById(R.id.number);
        pwd = findViewById(R.id.pwd);
        sure_pwd = findViewById(R.id.sure_pwd);
        pwd_yan = findViewById(R.id.pwd_yan);
        btn_sendmessage = findViewById(R.id.btn_sendmessage);
        btn_sendmessage.setOnClickListener(this);

        titlebar = findViewById(R.id.titlebar);
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {
                // All four inputs are trimmed before checking, so whitespace-only input counts as
                // empty.
                user_number = number.getText().toString().trim();
                user_pwd = pwd.getText().toString().trim();
                user_sure_pwd = sure_pwd.getText().toString().trim();
                code = pwd_yan.getText().toString().trim();

                // Checks run in a fixed order: phone, code, password, then confirmation. Only the
                // first failure is reported.
                if (TextUtils.isEmpty(user_number)) {
                    T.showToast("请输入手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    T.showToast("请输入验证码");
                } else if (TextUtils.isEmpty(user_pwd)) {
                    T.showToast("请输入密码");
                } else if (TextUtils.isEmpty(user_sure_pwd)) {
                    T.showToast("请输入确认密码");
                } else if (!TextUtils.isEmpty(user_pwd) && !TextUtils.isEmpty(user_sure_pwd) && !user_pwd.equals(user_sure_pwd)) {
                    T.showToast("两次密码输入不正确");
                } else {
                    inidata();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sendmessage:
                // Only the phone number is needed to request a code. It is stored in user_number,
                // which sendMessage reads.
                user_number = number.getText().toString().trim();
                if (TextUtils.isEmpty(user_number)) {
                    Toast.makeText(getApplicationContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    sendMessage();
                }
                break;
            default:
                break;
        }
    }


    private void inidata() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("member_id", member_id);
        map.put("member_account", user_number);
        map.put("member_pwd", user_pwd);
        map.put("member_pwdn", user_sure_pwd);
        map.put("code", code);
        OkUtil.post("/Affinity/getAffinityAccountEdit", this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                Intent intent = new Intent();
                // 101 is the result code RelationListActivity checks before reloading its list.
                setResult(101, intent);
                finish();
            }
        });


    }


    private void sendMessage() {

        // Uses the plain map from OkUtil.getMap instead of getMapToken. It adds a token that
        // BaseUtils.token1 computes from the phone number, plus the current time.
        Map<String, String> map = OkUtil.getMap();
        String token = BaseUtils.token1(user_number);
        map.put("phone", user_number);
        map.put("time", BaseUtils.getNewTime());
        map.put("token", token);

        OkUtil.post("/Login/getRegisterSmall", this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast(response.body().msg);
                // The timer is created only after a successful send. It runs 60000 ms in 1000 ms
                // steps, which gives 60 ticks on the button and switches between the two colours.
                timerUtils = new CountDownTimerUtils(btn_sendmessage, 60000L, 1000L, getResources().getColor(R.color.login_xieyi), getResources().getColor(R.color.qinhe_red));
                timerUtils.start();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // timerUtils is null if no code was ever sent successfully, so it is stopped only when it
        // exists.
        if (timerUtils != null) {
            timerUtils.finishi();
        }
        super.onDestroy();

    }

    public void showGiveUpEdit() {
        // Each field's raw text is checked here. If all four are empty there is nothing to lose,
        // and the screen closes without asking.
        if (StringUtil.isEmpty(number.getText().toString()) && StringUtil.isEmpty(pwd_yan.getText().toString())
                && StringUtil.isEmpty(pwd.getText().toString()) && StringUtil.isEmpty(sure_pwd.getText().toString())) {
            finish();
        } else {
            CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃移交?", "是", "否", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same discard check as the title's left button.
        showGiveUpEdit();
    }


}
