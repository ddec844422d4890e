package com.welvonia.affine.viewmodle;

import com.welvonia.affine.activity.CloseLoopDetailActivity;

/**
 * View model of the circle post detail screen. The screen starts no request of its own.
 */
public class CloseLoopDetailVM extends BaseVM<CloseLoopDetailActivity, CloseLoopDetailActivity> {

    public CloseLoopDetailVM(CloseLoopDetailActivity activity, CloseLoopDetailActivity mView) {
        super(activity, mView);
    }
}
