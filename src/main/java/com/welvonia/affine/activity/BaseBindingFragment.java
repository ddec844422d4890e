/*
 * Base data-binding fragment that inflates its layout only once and keeps the binding and root
 * across later onCreateView calls. The view model is created only when mVM is still null, while
 * initView and initData run on every onCreateView.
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

public abstract class BaseBindingFragment<B extends ViewDataBinding,VM extends BaseVM> extends BaseFragment{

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
        // The binding is kept after the first inflation, so when the view is created again the
        // same root and binding are returned.
        if(mBinding==null) {
            mBinding=DataBindingUtil.inflate(inflater,getLayout(),container,false );
            contentView=mBinding.getRoot();
        }
            if(mVM==null) {
                mVM = getVM();
            }
            initView();
            initData();
        return mBinding.getRoot();
    }

    @Override
    public int dp2px(float dpvalue) {
        float scale = getActivity().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 16 dp at density 2.75 gives 16 × 2.75 + 0.5 = 44.5, which
        // becomes 44. Needs an attached activity.
        return (int) (dpvalue * scale + 0.5f);
    }

    @Override
    public void errRefresh() {
        super.errRefresh();
        // A retry reloads data through initData after the base handling.
        initData();
    }

    public <T extends View> T findViewById(int id) {
        // Searches inside contentView, which is null until onCreateView has run. The caller's
        // expected type decides the unchecked cast, so a wrong type fails at the call site.
        return (T) contentView.findViewById(id);
    }
}
