/*
 * Sets a new password for the signed-in account: it sends an SMS code to the phone number stored
 * in PrefUtils and then submits the code and new password through LXYSettingForgetPwdActivityVM.
 * If no number is stored, the screen shows a toast and closes. The send button uses the same
 * countdown as the login screen, a self-reposting Runnable guarded by isRun. Both the back key and
 * the title bar's left button go through showGiveUpEdit, which asks before leaving once any field
 * has text.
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
import com.welvonia.affine.databinding.ActivitySettingForgetPwdBinding;
import com.welvonia.affine.lxy.viewmode.LXYSettingForgetPwdActivityVM;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;

public class LXYSettingForgetPwdActivity extends BaseBindingActivity<ActivitySettingForgetPwdBinding, LXYSettingForgetPwdActivityVM> {


    public static void startActivity() {
        Intent intent = new Intent(getActivity(), LXYSettingForgetPwdActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_forget_pwd;
    }

    private Handler handler = new Handler();
    /**
     * Countdown seconds; they run from 60 down to 0 and are then reset.
     */
    private int time = 60;
    /**
     * While true, initCode does not change the send button.
     */
    boolean isRun = false;
    /**
     * Each tick lowers time by one and reposts itself one second later. Once time reaches 0, the
     * next tick clears isRun, resets time to 60, changes the label and lets initCode re-enable
     * sending.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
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
    };
    /**
     * The account's phone number is read once in initView; sending and submitting both use it
     * instead of anything typed.
     */
    String phone = "";

    @Override
    protected void initView() {
        startusBar(R.color.white);
        setStatusBar(true);
        // finish() only schedules the close, so the watcher and title-bar setup below still run
        // when the number is empty.
        phone = PrefUtils.getMumberPhone(activity);
        if (TextUtils.isEmpty(phone)) {
            T.showToast("代管账号不能设置密码");
            finish();
        } else {
            setButtonSelect(mBinding.tvLogin, false);
            // The field shows the number after formatting by StringPhoneUtils, not as an editable
            // input.
            mBinding.etName.setTvText("当前账号为" + StringPhoneUtils.getPhoneSetting(phone));
        }
        mBinding.etCode.addTextWatcher(textWatcher);
        mBinding.etNewPwd.addTextWatcher(textWatcher);
        mBinding.etName.setMaxLength(11);
        mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {

            }
        });


    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            isBtn();
        }
    };

    /**
     * Called on every edit of the code or new-password field. It refreshes the send button, then
     * enables submit only when both fields are non-empty; the phone number is not checked here.
     */
    public void isBtn() {
        initCode();
        if (!StringUtil.isEmpty(mBinding.etNewPwd.getText())
                && !StringUtil.isEmpty(mBinding.etCode.getText())) {
            mBinding.tvLogin.setSelected(true);
            mBinding.tvLogin.setEnabled(true);
        } else {
            mBinding.tvLogin.setSelected(false);
            mBinding.tvLogin.setEnabled(false);
        }
    }

    /**
     * Send is allowed only when the stored number has exactly 11 characters and no countdown is
     * running. Any other stored value leaves it disabled and grey.
     */
    private void initCode() {
        if (!isRun) {
            if (!StringUtil.isEmpty(phone) && phone.length() == 11) {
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
        // No watcher is attached to the phone number, so the send button is set here once at
        // startup from the stored value.
        initCode();
        mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label, flag and disabled state change in the same click, which blocks a
                // second send before the first tick arrives.
                mBinding.tvSend.setText("60s后重发");
                isRun = true;
                setButtonSelect(mBinding.tvSend, false);
                mBinding.tvSend.setTextColor(getResources().getColor(R.color.gray1));
                handler.postDelayed(runnable, 1000);
                mVm.sendMessage(phone);
            }
        });
        mBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code and new password are trimmed before they are sent with the stored number.
                mVm.next(phone, mBinding.etCode.getText().trim(), mBinding.etNewPwd.getText().trim());
            }
        });
    }

    @Override
    protected LXYSettingForgetPwdActivityVM getMVm() {
        return new LXYSettingForgetPwdActivityVM(this, this);
    }


    /**
     * The screen closes at once only when the code, name and new-password fields are all empty;
     * otherwise a confirmation dialog is shown with a null listener.
     */
    public void showGiveUpEdit() {
        if (StringUtil.isEmpty(mBinding.etCode.getText())
                && StringUtil.isEmpty(mBinding.etName.getText())
                && StringUtil.isEmpty(mBinding.etNewPwd.getText())) {
            finish();
        } else {
            CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃修改密码?", "是", "否", null);
        }
    }

    @Override
    public void onBackPressed() {
        showGiveUpEdit();
    }

}
