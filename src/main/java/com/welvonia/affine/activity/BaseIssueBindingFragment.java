/*
 * Base data-binding fragment that inflates a new binding and builds a new view model on every
 * onCreateView, then runs initView and initData. It adds a data item of type T, a selection flag
 * that starts false, abstract show/hide hooks, and a refresh that goes through the static
 * IssueBottenView instance.
 */
package com.welvonia.affine.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvonia.affine.fragment.BaseFragment;
import com.welvonia.affine.viewmodle.BaseVM;
import com.welvonia.affine.widget.IssueBottenView;

public abstract class BaseIssueBindingFragment<B extends ViewDataBinding,VM extends BaseVM,T> extends BaseFragment{
    private boolean isSelect=false;
    public boolean isSelect() {
        return isSelect;
    }

    private T data;

    public T getData() {
        return data;
    }

    public B mBinding;
    /**
     * 数据处理viewmode对象
     */
    public VM mVM;

    protected Context mContext;
    public  View contentView;
    /**
     * 描述：初始化数据处理viewmode对象
     */
    protected abstract VM getVM();
    /**
     * 描述：获取布局id
     */
    protected abstract int getLayout();
    /**
     * 描述：初始化界面的显示方式
     */
    protected abstract void initView();
    /**
     * 描述：初始化界面数据
     */
    protected abstract void initData();

    @Override
    public void setStatusBar() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike BaseBindingFragment, every call replaces mBinding, contentView and mVM, so state
        // held in the old view model is lost.
        mBinding=DataBindingUtil.inflate(inflater,getLayout(),container,false );
        contentView=mBinding.getRoot();
        mVM=getVM();
        initView();
        initData();
        return mBinding.getRoot();
    }

    /**
     * This method's T is its own view type and hides the class's data type parameter T.
     */
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    public abstract void hide();

    public abstract void show();

    public void refresh(){
        // refresh does nothing when no IssueBottenView instance is stored.
        if(IssueBottenView.issueBottenView!=null){
            IssueBottenView.issueBottenView.hindAndShow();
        }
    }
}
