package com.welvonia.affine.viewmodle;

/**
 * 页面的数据处理基类
 *
 * @param <A> 所在的 Activity
 * @param <V> 显示数据的页面（Activity 或 Fragment）
 */
public class BaseVM<A, V> {
    protected A mActivity;
    protected V mView;
    /**
     * 缓存的 key，子类在后面追加自己的区分
     */
    protected String key;

    public BaseVM(A activity, V view) {
        this.mActivity = activity;
        this.mView = view;
        this.key = getClass().getName();
    }

    /**
     * 加载页面数据
     */
    public void initData() {
    }

    /**
     * 请求页面数据
     */
    public void getData() {
    }
}
