/*
 * A data-binding screen whose view setup wires five click targets: back, three share platforms and
 * the help-add button. The three share buttons all go through InviteActivity.showShare and differ
 * only in the platform name. The screen loads no data and has no view model.
 */
package com.welvonia.affine.activity;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.databinding.ActivityShareBinding;
import com.welvonia.affine.viewmodle.BaseVM;

/**
 * Invites a relative who is not registered yet: shares the invitation link to WeChat, Moments or
 * QQ, or registers the relative on their behalf.
 */
public class LXYShareActivity extends BaseBindingActivity<ActivityShareBinding, BaseVM> {

    /**
     * Opens from whatever getActivity() returns, without extras.
     */
    public static void startActivity() {
        Intent intent = new Intent(getActivity(), LXYShareActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        // Called first in initView, before the title and listeners are set.
        setStatusBar(true);
        mBinding.title.setText("邀请亲友");
        mBinding.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ShareSDK platform's NAME constant selects the target; Moments and QQ below
                // use the same helper with their own constants.
                InviteActivity.showShare(activity, Wechat.NAME);
            }
        });
        mBinding.llShareWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteActivity.showShare(activity, WechatMoments.NAME);
            }
        });
        mBinding.llShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteActivity.showShare(activity, QQ.NAME);
            }
        });
        mBinding.tvHelpAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes an empty string for each of the three values the form takes.
                NewAddHelpFamilyActivity.startActivity(activity, "", "", "");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseVM getMVm() {
        // Returns null because the screen has no view model; all of its behaviour is in the click
        // handlers.
        return null;
    }
}
