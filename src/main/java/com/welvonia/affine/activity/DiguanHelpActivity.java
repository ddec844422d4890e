/*
 * Help screen with no view model: initView sets the status bar, hides tv1 and tv_add, and shows
 * tv2.
 */
package com.welvonia.affine.activity;

import android.content.Intent;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.databinding.ActivityDaiguanHelpBinding;
import com.welvonia.affine.viewmodle.BaseVM;

public class DiguanHelpActivity extends
        BaseBindingActivity<ActivityDaiguanHelpBinding,BaseVM> {

    /**
     * Starts this screen from the activity that the static getActivity returns.
     */
    public static void start(){
        Intent result_intent = new Intent(getActivity(), DiguanHelpActivity.class);
        getActivity().startActivity(result_intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_daiguan_help;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        findViewById(R.id.tv1).setVisibility(View.GONE);
        findViewById(R.id.tv_add).setVisibility(View.GONE);
        findViewById(R.id.tv2).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseVM getMVm() {
        // Returning null leaves mVm null for this activity, so nothing here may call methods on
        // mVm or getmVm.
        return null;
    }

}
