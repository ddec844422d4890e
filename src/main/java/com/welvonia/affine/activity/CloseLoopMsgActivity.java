/*
 * Activity that binds activity_closeloop_msg and starts its CloseLoopMsgVM through init once the
 * view model exists.
 */
package com.welvonia.affine.activity;

import com.welvonia.affine.R;
import com.welvonia.affine.databinding.ActivityCloseloopMsgBinding;
import com.welvonia.affine.viewmodle.CloseLoopMsgVM;

public class CloseLoopMsgActivity extends BaseBindingActivity<ActivityCloseloopMsgBinding, CloseLoopMsgVM> {

    @Override
    protected int getLayout() {
        return R.layout.activity_closeloop_msg;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // This works because onCreate assigns mVm from getMVm before it calls initData.
        mVm.init();
    }

    @Override
    protected CloseLoopMsgVM getMVm() {
        return new CloseLoopMsgVM(this,this);
    }

}
