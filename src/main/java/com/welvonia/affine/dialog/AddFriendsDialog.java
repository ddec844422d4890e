/*
 * Shows a dialog with one of two panels, chosen by a flag. The close icon and the backdrop dismiss
 * it. Both "next" buttons start AddNewFaminlyActivity without dismissing.
 */
package com.welvonia.affine.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.databinding.DialogAddFriendsBinding;

public class AddFriendsDialog extends BaseBindingDailog<DialogAddFriendsBinding>{
    @Override
    protected int getLayout() {
        return R.layout.dialog_add_friends;
    }


    /**
     * Selects the panel that initView shows: true shows rlTime and false shows rlNotime. It stays
     * true unless show(manager, isTime) sets it.
     */
    boolean isTime=true;
    @Override
    public void initView() {
        mBinding.ivChacha.setOnClickListener(diss);
        mBinding.vDiss.setOnClickListener(diss);
        mBinding.tvBlueNext.setOnClickListener(skip);
        mBinding.tvNext.setOnClickListener(skip);
        if (isTime){
            mBinding.rlTime.setVisibility(View.VISIBLE);
            mBinding.rlNotime.setVisibility(View.GONE);
        }else {
            mBinding.rlTime.setVisibility(View.GONE);
            mBinding.rlNotime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }
    /**
     * The flag is assigned after super.show has been called, and initView reads it to choose the
     * panel.
     */
    public void show(FragmentManager manager,boolean isTime) {
        super.show(manager, "AddFriendsDialog");
        this.isTime=isTime;
    }



    View.OnClickListener diss=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    /**
     * Only opens the add-family screen. The dialog stays on top until it is dismissed separately.
     */
    View.OnClickListener skip=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AddNewFaminlyActivity.start();
        }
    };
}
