/*
 * Collects a phone number for the phone-binding flow and asks WechatAndQQLoginUtils to send a code
 * to it. The state and user id from the launch intent are passed through unchanged. States other
 * than 1 and 2 need a non-empty user id, otherwise a toast is shown and the screen finishes. On
 * success it opens WechatInputCodeActivity with the phone, state and user id.
 */
package com.welvonia.affine.activity.my.bind;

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
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WechatAndQQLoginUtils;

/**
 * 绑定微信
 */
public class BinderWxActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and read in onCreate.
     */
    public static final String STATE = "BinderWxActivity_state";
    public static final String USERID = "BinderWxActivity_userID";

    /**
     * Defaults to 0 when the extra is missing, and 0 falls under the rule that needs a user id.
     */
    private int mState;
    private String mUserID;


    private RelativeLayout rootview;
    private EditText edtPhoen;
    private TextView tvLogin;
    private TextView tvUserCodeLogin;
    private TextView textview;

    /**
     * @param context 上下文
     * @param state   状态
     * @param userID  用户id
     */
    public static void start(Context context, int state, String userID) {
        Intent intent = new Intent(context, BinderWxActivity.class);
        intent.putExtra(STATE, state);
        intent.putExtra(USERID, userID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wx);
        startusBar();
        Intent intent = getIntent();
        mState = intent.getIntExtra(STATE, 0);
        mUserID = intent.getStringExtra(USERID);
        // 状态 1 和 2 以外必须传入用户id
        if (!(mState == 1 || mState == 2) && TextUtils.isEmpty(mUserID)) {
            T.showToast("请求错误");
            // finish() does not return from onCreate, so initView and initClick below still run on
            // the closing screen.
            finish();
        }
        initView();
        initClick();
    }


    private void sendMessage() {
        // The raw field text is sent with no phone check here. With no onError override, failures
        // use DialogCallback's default handling.
        WechatAndQQLoginUtils.getInstance().sendCode(mState, edtPhoen.getText().toString(), mUserID, (new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast(response.body().msg);
                // The phone is read again from the field when the response arrives, not captured
                // when the request was made.
                WechatInputCodeActivity.start(activity, edtPhoen.getText().toString(), mState, mUserID);
            }
        }));
    }


    private void initClick() {
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
        rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftInputUtil.hideSoftInput(activity, rootview);
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        rootview = (RelativeLayout) findViewById(R.id.rootview);
        edtPhoen = (EditText) findViewById(R.id.edtPhoen);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setText("下一步");
        tvUserCodeLogin = (TextView) findViewById(R.id.tvUserCodeLogin);
        // tvUserCodeLogin is hidden on this screen, and the heading is set to "bind phone number".
        tvUserCodeLogin.setVisibility(View.GONE);
        textview = (TextView) findViewById(R.id.textview);
        textview.setText("绑定手机号");

        // The initial state comes from the field's current text, so any text already present
        // selects the button.
        setButtonSelect(tvLogin, !TextUtils.isEmpty(edtPhoen.getText()));
        addTextChangedListener(edtPhoen, new onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setButtonSelect(tvLogin, !TextUtils.isEmpty(edtPhoen.getText()));
            }
        });

    }

    /**
     * Only delegates to the base class; this screen has nothing of its own to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
