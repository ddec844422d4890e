/*
 * Shows the conversation list. initView passes the host activity and the bound conversation layout
 * to QQIMUtils.initList, and the screen uses no view model.
 */
package com.welvonia.affine.im;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.databinding.FragmentQqImUserListBinding;
import com.welvonia.affine.viewmodle.BaseVM;

/**
 * 聊天列表
 */
public class QQIMUserListFragment extends BaseBindingFragment<FragmentQqImUserListBinding, BaseVM> {

    @Override
    protected int getLayout() {
        return R.layout.fragment_qq_im_user_list;
    }

    @Override
    protected BaseVM getVM() {
        return null;
    }

    @Override
    protected void initView() {
       QQIMUtils.initList(getActivity(), mBinding.conversationLayout);
    }

    @Override
    protected void initData() {

    }
}
