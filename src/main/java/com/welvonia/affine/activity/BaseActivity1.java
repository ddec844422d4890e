/*
 * Extends the base activity with a pull-to-refresh layout field and two empty hooks for subclasses
 * to override.
 */
package com.welvonia.affine.activity;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class BaseActivity1 extends BaseActivity {
    //刷新控件
    public PtrClassicFrameLayout mPtrClassicFrameLayout;


    public void setLodeMore(int size, boolean netErrr) {

    }

    //设置数据适配器
    public void setDataAdapter() {

    }



}
