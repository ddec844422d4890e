/*
 * Collects an 11-character phone number. The static show builds an instance through newInstance,
 * which passes the title, message and hint as fragment arguments and attaches the OnClick
 * callback. initView puts these texts on the title, message and input hint, and initData wires the
 * left and right buttons to onClick. Left reports onLeftClick and closes. Right hands over the
 * trimmed input only when its length is 11; otherwise it toasts and stays open.
 */
package com.welvonia.affine.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.databinding.DialogBindingMobileBinding;
import com.welvonia.affine.widget.ToastUtil;

public class BindMobileDialog extends BaseBindingDailog<DialogBindingMobileBinding> implements View.OnClickListener {
    String name;
    String tost;
    String hint;
    /**
     * Holds the most recently created instance; each call to newInstance overwrites it.
     */
    private static BindMobileDialog fragment;
    @Override
    protected int getLayout() {
        return R.layout.dialog_binding_mobile;
    }

    @Override
    public void initView() {

            // Expects the arguments Bundle that newInstance sets. An instance created any other
            // way has nothing to read here.
            name = getArguments().getString("name");
            tost = getArguments().getString("tost");
            hint = getArguments().getString("hint");
            mBinding.title.setText(name);
            mBinding.tvTost.setText(tost);
            mBinding.etText.setHint(hint);


    }

    @Override
    public void initData() {
        mBinding.left.setOnClickListener(this);
        mBinding.right.setOnClickListener(this);
    }


    private static BindMobileDialog newInstance(String name,String tost,String hint,OnClick onClick){
        Bundle args = new Bundle();
        fragment = new BindMobileDialog();
        args.putString("name", name);
        args.putString("tost", tost);
        args.putString("hint", hint);
        fragment.setArguments(args);
        fragment.setOnClick(onClick);
        return fragment;
    }
    public static void show(FragmentManager manager,String title,String tost,String hint,OnClick onClick) {
        newInstance(title,tost,hint,onClick).show(manager, "BindMobileDialog");

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left:
                if (onClick!=null){
                    onClick.onLeftClick();

                }

                dismiss();

                break;
            case R.id.right:
                if (onClick!=null){
                    // Only the length is checked. For example, "  12345678901 " trims to 11
                    // characters and is accepted, but the characters are never checked to be
                    // digits. When onClick is null, the right button does nothing and the dialog
                    // stays open.
                    if (mBinding.etText.getText().toString().trim().length()==11){
                        onClick.onRightClick(mBinding.etText.getText().toString().trim());
                        dismiss();
                    }else {
                        ToastUtil.showToast(getActivity(),"请填写正确的手机号");
                        break;
                    }

                }
                break;
        }
    }
    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick{
         void onDismiss();
         void onLeftClick();
         void onRightClick(String text);
    }

    /**
     * onDismiss runs after super.dismiss. Because both buttons close through this method,
     * onDismiss always follows onLeftClick or onRightClick.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onClick!=null){
            onClick.onDismiss();
        }
    }
}
