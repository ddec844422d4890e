/*
 * Asks the user to confirm a delete and uses one shared static instance. The static show installs
 * the caller's listener on that instance and shows it. Cancel reports onCancel, delete reports
 * onDeleter, and a tap on the root only closes. Every close goes through dismiss, which reports
 * onDismiss. onDestroy clears the shared reference, so the next show creates a fresh instance.
 */
package com.welvonia.affine.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.databinding.DialogDelectBinding;

public class DelectDialog extends BaseBindingDailog<DialogDelectBinding> implements View.OnClickListener {
    @Override
    protected int getLayout() {
        return R.layout.dialog_delect;
    }

    @Override
    public void initView() {
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvDeleter.setOnClickListener(this);
        mBinding.llRootView.setOnClickListener(this);

    }
    /**
     * newInstance hands back one shared instance until that instance is destroyed.
     */
    public static DelectDialog dialog;
    public static DelectDialog newInstance(){
        if (dialog==null){
            dialog=new DelectDialog();
        }
        return dialog;
    }
    public static void show(FragmentManager manager,OnDeleterClick onDeleterClick) {
        // Both calls return the same object, because the first call creates it if needed.
        newInstance().setOnDeleterClick(onDeleterClick);
        newInstance().show(manager,"DelectDialog");

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older instance being destroyed from clearing a newer
        // instance that is already shared.
        if (dialog == this) {
            dialog = null;
        }
    }
    /**
     * This no-op default lets onClick and dismiss call the listener unconditionally when no
     * listener was set.
     */
    OnDeleterClick onDeleterClick=new OnDeleterClick() {
        @Override
        public void onDeleter() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onDismiss() {

        }
    };

    public OnDeleterClick getOnDeleterClick() {
        return onDeleterClick;
    }

    /**
     * Must not be null, because onClick and dismiss call it without checking.
     */
    public void setOnDeleterClick(OnDeleterClick onDeleterClick) {
        this.onDeleterClick = onDeleterClick;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==mBinding.tvCancel.getId()){
            onDeleterClick.onCancel();
        }else if(v.getId()==mBinding.tvDeleter.getId()){
            onDeleterClick.onDeleter();
        }
        dismiss();
    }
    public interface OnDeleterClick{
        void onDeleter();
        void onCancel();
        void onDismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDeleterClick.onDismiss();
    }
}
