/*
 * Runs a verification-code login or registration screen. Text watchers on the phone and code
 * fields keep the send and login buttons selectable only when the input is complete. Tapping send
 * starts a 60-second countdown, driven by a Handler that reposts runnable once a second, and asks
 * the view model to send the code. The fields time and isRun are shared by the click handler, the
 * runnable and initCode, so the send button stays off during the countdown. Login passes the
 * trimmed phone and the code to the view model.
 */
package com.welvonia.affine.lxy.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityLxyBindingBinding;
import com.welvonia.affine.lxy.viewmode.LXYBindingActivityVM;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;

//验证码登录（注册）
public class LXYBindingActivity extends BaseBindingActivity<ActivityLxyBindingBinding, LXYBindingActivityVM> {

    public static final String STATE = "BinderWxActivity_state";
    public static final String USERID = "BinderWxActivity_userID";

    public int mState;
    public String mUserID;
    private Handler handler = new Handler();
    /**
     * Seconds left in the resend countdown; reset to 60 once it reaches zero.
     */
    private int time = 60;
    /**
     * While true, initCode leaves the send button alone, so typing during the countdown cannot
     * turn it back on.
     */
    boolean isRun = false;

    /**
     * Each tick lowers time and shows it, then reposts itself 1000 ms later. From 60, the first
     * tick shows 59. After the tick that shows 0, the next tick resets the label and time and
     * recomputes the send button. Ticks stop doing anything once the activity is finishing or
     * destroyed, so no views are touched after teardown.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing() && !isDestroyed()) {
                if (time > 0) {
                    isRun = true;
                    time--;
                    mBinding.tvSend.setText(time + "s后重发");
                    handler.postDelayed(this, 1000);
                } else {
                    isRun = false;
                    time = 60;
                    mBinding.tvSend.setText("获取验证码");
                    initCode();
                }
            }
        }
    };


    /**
     * Opens this screen with the state and user id as extras, which initView reads back.
     */
    public static void startActivity(int state, String userId) {
        Intent intent = new Intent(getActivity(), LXYBindingActivity.class);
        intent.putExtra(STATE, state);
        intent.putExtra(USERID, userId);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_lxy_binding;
    }

    @Override
    protected void initView() {
        mBinding.etName.addTextWatcher(watcher);
        mBinding.etCode.addTextWatcher(watcher);
        Intent intent = getIntent();
        mState = intent.getIntExtra(STATE, 0);
        mUserID = intent.getStringExtra(USERID);

        // Fails only when the state is neither 1 nor 2 and the user id is empty. For example,
        // state 0 with no user id shows an error and closes the screen, but state 0 with a user id
        // goes on.
        if (mState != 1 && mState != 2 && TextUtils.isEmpty(mUserID)) {
            T.showToast("请求错误");
            finish();
        }
    }

    @Override
    protected void initData() {

        mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows 60s at once, and the first runnable tick one second later shows
                // 59s.
                mBinding.tvSend.setText("60s后重发");
                isRun = true;
                setButtonSelect(mBinding.tvSend, false);
                mBinding.tvSend.setTextColor(getResources().getColor(R.color.gray1));
                handler.postDelayed(runnable, 1000);

                mVm.sendMessage(mState, mBinding.etName.getText(), mUserID);
            }
        });

        mBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVm.login(mBinding.etName.getText().trim(), mBinding.etCode.getText());
            }
        });
    }

    @Override
    protected LXYBindingActivityVM getMVm() {
        return new LXYBindingActivityVM(this, this);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Refreshes the send button on every edit, then enables login only for an 11-character
            // phone and a non-empty code.
            initCode();
            if (!StringUtil.isEmpty(mBinding.etName.getText())
                    && mBinding.etName.getText().length() == 11
                    && !StringUtil.isEmpty(mBinding.etCode.getText())) {
                setButtonSelect(mBinding.tvLogin, true);
            } else {
                setButtonSelect(mBinding.tvLogin, false);
            }
        }
    };

    /**
     * Selects the send button with red text for an 11-character phone and deselects it with grey
     * text otherwise. It does nothing during a countdown, so the countdown's disabled state wins.
     */
    private void initCode() {
        if (!isRun) {
            if (!StringUtil.isEmpty(mBinding.etName.getText())
                    && mBinding.etName.getText().length() == 11) {
                setButtonSelect(mBinding.tvSend, true);
                mBinding.tvSend.setTextColor(getResources().getColor(R.color.red_E8493d));
            } else {
                setButtonSelect(mBinding.tvSend, false);
                mBinding.tvSend.setTextColor(getResources().getColor(R.color.grayc1));
            }
        }
    }
}
