/*
 * Runs the forgot-password screen with phone, code and new-password fields. One text watcher calls
 * isBtn on every edit, which refreshes the send button and enables the next button only when all
 * three fields are filled. Tapping send runs the same 60-second Handler countdown as the login
 * screen and asks the view model to send a code. Tapping next passes all three trimmed values to
 * the view model.
 */
package com.welvonia.affine.lxy.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityForgetPwdBinding;
import com.welvonia.affine.lxy.viewmode.LXYForgetPwdActivityVM;
import com.welvonia.affine.utils.StringUtil;

//忘记密码
public class LXYForgetPwdActivity extends BaseBindingActivity<ActivityForgetPwdBinding, LXYForgetPwdActivityVM> {

    private Handler handler = new Handler();
    /**
     * Seconds left in the resend countdown; reset to 60 when it reaches zero.
     */
    private int time = 60;
    /**
     * Set for the whole countdown so initCode leaves the disabled send button as it is.
     */
    boolean isRun = false;

    /**
     * Ticks once a second, reposting itself until time reaches 0. The following tick restores time
     * to 60, sets the retry label and recomputes the send button. Ticks stop doing anything once
     * the activity is finishing or destroyed.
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
                    mBinding.tvSend.setText("重新获取");
                    initCode();
                }
            }
        }
    };


    public static void startActivity() {
        Intent intent = new Intent(getActivity(), LXYForgetPwdActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        mBinding.etName.addTextWatcher(textWatcher);
        mBinding.etCode.addTextWatcher(textWatcher);
        mBinding.etNewPwd.addTextWatcher(textWatcher);
        // Caps the phone at 11 characters, the exact length initCode requires before enabling
        // send.
        mBinding.etName.setMaxLength(11);
    }

    /**
     * Unlike the login screen, this checks only that the phone, code and new password are
     * non-empty, with no length check. It sets selected and enabled on the button directly.
     */
    public void isBtn() {
        initCode();
        if (!StringUtil.isEmpty(mBinding.etNewPwd.getText())
                && !StringUtil.isEmpty(mBinding.etCode.getText())
                && !StringUtil.isEmpty(mBinding.etName.getText())) {
            mBinding.tvLogin.setSelected(true);
            mBinding.tvLogin.setEnabled(true);
        } else {
            mBinding.tvLogin.setSelected(false);
            mBinding.tvLogin.setEnabled(false);
        }
    }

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

    @Override
    protected void initData() {
        // Runs once at start so the send button begins deselected and grey while the phone is
        // empty.
        initCode();
        mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows 60s at once, and the runnable's first tick one second later
                // shows 59s.
                mBinding.tvSend.setText("60s后重发");
                isRun = true;
                setButtonSelect(mBinding.tvSend, false);
                mBinding.tvSend.setTextColor(getResources().getColor(R.color.gray1));
                handler.postDelayed(runnable, 1000);

                mVm.sendMessage(mBinding.etName.getText());
            }
        });
        mBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are trimmed before they reach the view model, so spaces alone
                // become empty strings.
                mVm.next(mBinding.etName.getText().trim(), mBinding.etCode.getText().trim(), mBinding.etNewPwd.getText().trim());
            }
        });
    }

    @Override
    protected LXYForgetPwdActivityVM getMVm() {
        return new LXYForgetPwdActivityVM(this, this);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            isBtn();
        }
    };
}
