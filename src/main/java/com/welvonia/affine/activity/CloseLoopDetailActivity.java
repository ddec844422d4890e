/*
 * Activity that binds activity_close_loop_detail and gets a CloseLoopDetailVM; initView and
 * initData are empty.
 */
package com.welvonia.affine.activity;

import com.welvonia.affine.R;
import com.welvonia.affine.databinding.ActivityCloseLoopDetailBinding;
import com.welvonia.affine.viewmodle.CloseLoopDetailVM;

public class CloseLoopDetailActivity extends BaseBindingActivity<ActivityCloseLoopDetailBinding, CloseLoopDetailVM> {



    @Override
    protected int getLayout() {
        return R.layout.activity_close_loop_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected CloseLoopDetailVM getMVm() {
        // The activity is passed as both constructor arguments.
        return new CloseLoopDetailVM(this,this);
    }
}
