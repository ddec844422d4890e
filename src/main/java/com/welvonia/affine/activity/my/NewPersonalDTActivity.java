/*
 * Shows a personal feed detail screen by hosting a CloseLoopFragment built from the "truename",
 * "member_id" and "headiv" intent extras. Binding setup lives in BaseBindingActivity, and getMVm
 * returns null, so no view model is supplied. initView builds the fragment and initData attaches
 * it to fl_details; initData depends on fragment having already been assigned.
 */
package com.welvonia.affine.activity.my;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityNewPersonalDtBinding;
import com.welvonia.affine.fragment.CloseLoopFragment;
import com.welvonia.affine.viewmodle.BaseVM;

/**
 * @Description:个人动态详情
 */
public class NewPersonalDTActivity extends BaseBindingActivity<ActivityNewPersonalDtBinding, BaseVM> {

    private String truename;
    private String member_id;
    private String headiv;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_personal_dt;
    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }

    CloseLoopFragment fragment;

    @Override
    protected void initView() {
        truename = getIntent().getStringExtra("truename");
        member_id = getIntent().getStringExtra("member_id");
        headiv = getIntent().getStringExtra("headiv");
        fragment = CloseLoopFragment.newInstance(truename,member_id,headiv);
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        // If a fragment already occupies fl_details, for example one the system restored after
        // recreating the activity, no second copy is added.
        if (fm.findFragmentById(R.id.fl_details) != null) return;
        //开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.add(R.id.fl_details, fragment);
        transaction.show(fragment);
        transaction.commit();

    }


}
