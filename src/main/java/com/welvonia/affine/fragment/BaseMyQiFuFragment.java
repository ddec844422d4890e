package com.welvonia.affine.fragment;

/**
 * description ： 常规碎片
 */
public abstract class BaseMyQiFuFragment<T> extends BaseFragment {

    /**
     * Leaves the status bar as the host activity set it.
     */
    @Override
    public void setStatusBar() {

    }

    /**
     * 初始化数据的方法
     *
     * @param data 数据
     */
    public abstract void initData(T data);


}
