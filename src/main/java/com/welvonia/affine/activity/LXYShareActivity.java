package com.welvonia.affine.activity;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.databinding.ActivityShareBinding;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.UserUtils;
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

    /**
     * The invitation link base; showShare appends the user's share id.
     */
    String urls = ConnUrls.base + "/Public/Web/#/Invitation?mstring=";

    @Override
    protected int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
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
                showShare(Wechat.NAME);
            }
        });
        mBinding.llShareWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(WechatMoments.NAME);
            }
        });
        mBinding.llShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(QQ.NAME);
            }
        });
        mBinding.tvHelpAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewAddHelpFamilyActivity.startActivity(activity, "", "", "");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }

    /**
     * WeChat and Moments share directly with a 50x50 avatar thumbnail once it has loaded; QQ goes
     * through the OnekeyShare panel.
     */
    private void showShare(final String platform) {
        final String name = PrefUtils.getMember_truename(activity);
        final String url = urls + UserUtils.getShoreId();
        if (Wechat.NAME.equals(platform) || WechatMoments.NAME.equals(platform)) {
            GlideApp.with(this).asBitmap().override(50, 50).load(ConnUrls.base + PrefUtils.getAv(this)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Platform.ShareParams params = new Platform.ShareParams();
                    params.setTitle("来自朋友【" + name + "】的邀请");
                    params.setTitleUrl(url);
                    params.setUrl(url);
                    params.setText("有家才温暖，快来和您的家人团聚吧~");
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    params.setImageData(resource);
                    ShareSDK.getPlatform(platform).share(params);
                }
            });
        } else {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(platform);
            oks.disableSSOWhenAuthorize();
            oks.setTitle("来自朋友【" + name + "】的邀请");
            oks.setTitleUrl(url);
            oks.setText("有家才温暖，快来和您的家人团聚吧~");
            oks.setImageUrl("http://app.example/share/friend.jpg");
            oks.setUrl(url);
            oks.setComment("有家才温暖，快来和您的家人团聚吧~");
            oks.setSite("示例");
            oks.setSiteUrl(url);
            oks.show(this);
        }
    }
}
