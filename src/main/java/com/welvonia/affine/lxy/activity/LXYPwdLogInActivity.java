/*
 * Signs a user in by phone number and password, or through WeChat or QQ, passing each attempt to
 * LXYPwdLogInActivityVM. It shares the SQLUtils "mobile" key with the code-login screen, so the
 * number follows the user between the two screens. A text watcher on both fields keeps the login
 * button enabled only while the number has 11 characters and the second field is not empty.
 */
package com.welvonia.affine.lxy.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.bean.MobBean;
import com.welvonia.affine.databinding.ActivityLxyPwdLoginBinding;
import com.welvonia.affine.lxy.viewmode.LXYPwdLogInActivityVM;
import com.welvonia.affine.utils.MobLoginUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;

public class LXYPwdLogInActivity extends BaseBindingActivity<ActivityLxyPwdLoginBinding, LXYPwdLogInActivityVM> {
    String photo;

    public static void startActivity(String photo) {
        Intent intent = new Intent(getActivity(), LXYPwdLogInActivity.class);
        intent.putExtra("photo", StringUtil.isEmpty(photo) ? "" : photo);
        getActivity().startActivity(intent);
    }

    public static void startActivity() {
        Intent intent = new Intent(getActivity(), LXYPwdLogInActivity.class);
        intent.putExtra("photo", "");
        getActivity().startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_lxy_pwd_login;
    }

    @Override
    protected void initView() {
        // The number is restored before the watcher is attached, so this prefill does not enable
        // login on its own.
        String s = SQLUtils.newInstance().getString("mobile");
        mBinding.etName.getEditText().setText(s);
        setButtonSelect(mBinding.tvLogin, false);
        mBinding.etName.addTextWatcher(textWatcher);
        mBinding.etName.setMaxLength(11);
        mBinding.etCode.addTextWatcher(textWatcher);
        mBinding.tvCodLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to code login finishes this screen, so the two login screens do not
                // pile up on the back stack.
                LXYLogInActivity.startActivity();
                finish();
            }
        });
        mBinding.tvForgetPswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forgot-password screen opens on top, and this screen stays open underneath.
                LXYForgetPwdActivity.startActivity();
            }
        });
        startusBar(R.color.white);
        setStatusBar(true);
        mBinding.ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobLoginUtils.getInstance().login(LXYPwdLogInActivity.this, Wechat.NAME, new MobLoginUtils.MobLoginListener() {
                    @Override
                    public void onComplete(MobBean bean) {
                        // The login type passed is 1 for WeChat, as on the code-login screen.
                        mVm.loginWxAndQQ(1, bean);
                    }
                });
            }
        });

        mBinding.ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobLoginUtils.getInstance().login(LXYPwdLogInActivity.this, QQ.NAME, new MobLoginUtils.MobLoginListener() {
                    @Override
                    public void onComplete(MobBean bean) {
                        // The login type passed is 2 for QQ.
                        mVm.loginWxAndQQ(2, bean);
                    }
                });
            }
        });

        mBinding.tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement dialog is shown by the view model here, not built by the activity.
                mVm.showDialog();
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

            // Login needs an 11-character number and a non-empty etCode field. An empty field or a
            // shorter number disables it.
            if (!StringUtil.isEmpty(mBinding.etName.getText())
                    && mBinding.etName.getText().length() == 11
                    && !StringUtil.isEmpty(mBinding.etCode.getText())) {
                setButtonSelect(mBinding.tvLogin, true);
            } else {
                setButtonSelect(mBinding.tvLogin, false);
            }
            // Each edit overwrites the stored number, which the code-login screen also reads when
            // it opens.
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
        mBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number and etCode text are passed untrimmed to the view model.
                mVm.login(mBinding.etName.getText(), mBinding.etCode.getText());
            }
        });
    }

    @Override
    protected LXYPwdLogInActivityVM getMVm() {
        return new LXYPwdLogInActivityVM(this, this);
    }
}
