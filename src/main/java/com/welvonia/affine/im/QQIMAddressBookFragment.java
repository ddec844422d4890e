/*
 * Shows the contact list. initView passes the host activity and the bound contact layout to
 * QQIMUtils.initAddressBook, and the screen uses no view model.
 */
package com.welvonia.affine.im;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.databinding.FragmentQqImAddressBookBinding;
import com.welvonia.affine.viewmodle.BaseVM;

/**
 * 通讯录
 */
public class QQIMAddressBookFragment extends BaseBindingFragment<FragmentQqImAddressBookBinding, BaseVM> {
    @Override
    protected int getLayout() {
        return R.layout.fragment_qq_im_address_book;
    }

    @Override
    protected BaseVM getVM() {
        return null;
    }

    @Override
    protected void initView() {
        QQIMUtils.initAddressBook(getActivity(), mBinding.contactLayout);
    }

    @Override
    protected void initData() {

    }
}
