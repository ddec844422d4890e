/*
 * A binding dialog whose layout id is 0 and whose view and data setup do nothing.
 */
package com.welvonia.affine.dialog;

public class SendCommentDiaog extends BaseBindingDailog {
    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
