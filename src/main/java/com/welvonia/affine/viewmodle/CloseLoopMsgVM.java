package com.welvonia.affine.viewmodle;

import com.welvonia.affine.activity.CloseLoopMsgActivity;

/**
 * View model of the circle message screen.
 */
public class CloseLoopMsgVM extends BaseVM<CloseLoopMsgActivity, CloseLoopMsgActivity> {

    public CloseLoopMsgVM(CloseLoopMsgActivity activity, CloseLoopMsgActivity mView) {
        super(activity, mView);
    }

    /**
     * The screen's layout holds no views to fill and the app names no circle-message path, so
     * there is nothing to load yet.
     */
    public void init() {
    }
}
