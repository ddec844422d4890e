/*
 * Signs a user in by phone number and SMS code, or through WeChat or QQ via MobLoginUtils, handing
 * each attempt to LXYLogInActivityVM. The two input watchers recompute the button states on every
 * edit and save the typed number under "mobile" in SQLUtils, which initView reads back to prefill
 * the field. Pressing send starts a roughly one-minute countdown driven by a Handler-posted
 * Runnable. While isRun is true, initCode leaves the send button alone so that typing cannot
 * re-enable it early.
 */
package com.welvonia.affine.lxy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.bean.MobBean;
import com.welvonia.affine.databinding.ActivityLxyLoginBinding;
import com.welvonia.affine.lxy.viewmode.LXYLogInActivityVM;
import com.welvonia.affine.utils.MobLoginUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;

public class LXYLogInActivity extends BaseBindingActivity<ActivityLxyLoginBinding, LXYLogInActivityVM> {
    String photo;

    /**
     * Both launchers always put a "photo" extra, writing an empty string when no value is given,
     * so a reader of the intent finds the key present.
     */
    public static void startActivity(String photo) {
        Intent intent = new Intent(getActivity(), LXYLogInActivity.class);
        intent.putExtra("photo", StringUtil.isEmpty(photo) ? "" : photo);
        getActivity().startActivity(intent);
    }

    public static void startActivity() {
        Intent intent = new Intent(getActivity(), LXYLogInActivity.class);
        intent.putExtra("photo", "");
        getActivity().startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_lxy_login;
    }

    private Handler handler = new Handler();
    /**
     * Seconds left in the resend countdown; the runnable counts it down from 60 and restores it to
     * 60 when it reaches zero.
     */
    private int time = 60;
    /**
     * True while the countdown is running; initCode checks it before touching the send button.
     */
    boolean isRun = false;
    /**
     * Each tick decrements and reposts itself one second later. Starting from 60, the first tick
     * shows 59, and the tick at 1 shows 0 and posts once more. The following tick finds 0, clears
     * isRun, resets the label and calls initCode, so the button returns after about 61 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once the screen is closing, so no view is updated and nothing is
            // reposted after that.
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
                mBinding.tvSend.setText("重发验证码");
                initCode();
            }
        }
    };


    @Override
    protected void initView() {
        // Login begins disabled; only the text watcher can enable it.
        setButtonSelect(mBinding.tvLogin, false);
        initCode();
        // The number is set before the watcher is attached, so this prefill does not run the
        // watcher or save the number again.
        String s = SQLUtils.newInstance().getString("mobile");
        mBinding.etName.getEditText().setText(s);
        mBinding.etName.addTextWatcher(textWatcher);
        mBinding.etName.setMaxLength(11);

        mBinding.etCode.addTextWatcher(textWatcher);

        startusBar(R.color.white);
        setStatusBar(true);
        mBinding.ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobLoginUtils.getInstance().login(LXYLogInActivity.this, Wechat.NAME, new MobLoginUtils.MobLoginListener() {
                    @Override
                    public void onComplete(MobBean bean) {
                        // The view model receives 1 for WeChat and 2 for QQ as the login type.
                        mVm.loginWxAndQQ(1, bean);
                    }
                });
            }
        });

        mBinding.ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobLoginUtils.getInstance().login(LXYLogInActivity.this, QQ.NAME, new MobLoginUtils.MobLoginListener() {
                    @Override
                    public void onComplete(MobBean bean) {
                        mVm.loginWxAndQQ(2, bean);
                    }
                });
            }
        });
        mBinding.tvPwdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens password login with the trimmed number without finishing this screen, so
                // it stays underneath on the back stack.
                LXYPwdLogInActivity.startActivity(mBinding.etName.getText().trim());
            }
        });

        mBinding.tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        // Runs again after the prefill so that a stored 11-character number enables send right
        // away; the earlier call saw an empty field.
        initCode();
    }

    private void showDialog() {
        final AlertDialog myDialog = new AlertDialog.Builder(activity).create();
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_user_agree);
        myDialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Send is enabled and coloured red only when no countdown is running and the number field
     * holds exactly 11 characters; otherwise it is disabled and grey.
     */
    private void initCode() {
        if (!isRun) {
            if (!StringUtil.isEmpty(mBinding.etName.getText()) && mBinding.etName.getText().length() == 11) {
                setButtonSelect(mBinding.tvSend, true);
                mBinding.tvSend.setTextColor(getResources().getColor(R.color.red_E8493d));
            } else {
                setButtonSelect(mBinding.tvSend, false);
                mBinding.tvSend.setTextColor(getResources().getColor(R.color.black999));
            }
        }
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

            initCode();
            // Login needs an 11-character number and a non-empty code. For example, "1380013800"
            // (10 characters) keeps it disabled.
            if (!StringUtil.isEmpty(mBinding.etName.getText())
                    && mBinding.etName.getText().length() == 11
                    && !StringUtil.isEmpty(mBinding.etCode.getText())) {
                setButtonSelect(mBinding.tvLogin, true);
            } else {
                setButtonSelect(mBinding.tvLogin, false);
            }
            // Saves the number on every edit, including partial or empty input, so the next visit
            // to either login screen restores exactly what was last typed.
            SQLUtils.newInstance()
                    .put("mobile", mBinding.etName.getText());
        }
    };

    @Override
    protected void setButtonSelect(TextView textView, boolean selected) {
        textView.setSelected(selected);
        textView.setEnabled(selected);
    }

    @Override
    protected void initData() {
        mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label, isRun and the disabled state are set at once, so the button cannot be
                // pressed twice. The runnable's first update then comes one second later.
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
            public void onClick(View view) {
                // Sends the raw, untrimmed number and code to the view model.
                mVm.login(mBinding.etName.getText(), mBinding.etCode.getText());
            }
        });


    }

    @Override
    protected LXYLogInActivityVM getMVm() {
        return new LXYLogInActivityVM(this, this);
    }
}
