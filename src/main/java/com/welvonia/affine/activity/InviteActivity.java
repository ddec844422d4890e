/*
 * Shows pending invitations loaded by InviteVM and lets the user share an invite link to WeChat,
 * WeChat Moments or QQ. initData asks the view model to load. setAdapter shows or hides the
 * empty-state image, creates the adapter on its first call and only refreshes it on later calls.
 * Each row can be added through CombinatorsDialog, whose success callback removes that row by
 * position, or ignored through the view model. showShare builds the link from urls plus the user's
 * share id. For the WeChat kinds it shares directly with an avatar thumbnail; for other platforms
 * it goes through the one-key share panel.
 */
package com.welvonia.affine.activity;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.ViewHolder;
import com.welvonia.affine.bean.InviteListBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.databinding.ActivityInvite1Binding;
import com.welvonia.affine.databinding.ItemInviteBinding;
import com.welvonia.affine.dialog.CombinatorsDialog;
import com.welvonia.affine.utils.OnMyCallBack;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.UserUtils;
import com.welvonia.affine.viewmodle.InviteVM;

import java.util.ArrayList;

/**
 * 邀请 Activity
 */
public class InviteActivity extends BaseBindingActivity<ActivityInvite1Binding, InviteVM> {

    public static void start() {
        Intent intent = new Intent(getActivity(), InviteActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        setStatusBar(true);
        return R.layout.activity_invite1;
    }

    /**
     * Invite link prefix; showShare appends the user's share id as the mstring value, which sits
     * after the '#' fragment marker.
     */
    static String urls = ConnUrls.base + "/Public/Web/#/Invitation?mstring=";

    @Override
    protected void initView() {
        mBinding.rlList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(InviteActivity.this, Wechat.NAME);
            }
        });
        mBinding.llShareWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(InviteActivity.this, WechatMoments.NAME);
            }
        });
        mBinding.llShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(InviteActivity.this, QQ.NAME);
            }
        });
        mBinding.tvQinchuAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVm.hulveAll();
            }
        });
    }

    @Override
    protected void initData() {
        mVm.initData();
    }

    public void setAdapter(ArrayList<InviteListBean> list){
        // The empty image changes only when its state must flip: a null or empty list shows it, a
        // non-empty list hides it.
        if ((list==null||list.size()==0)&&mBinding.ivNull.getVisibility()==View.GONE){
            mBinding.ivNull.setVisibility(View.VISIBLE);
        }else if (list!=null&&list.size()!=0&&mBinding.ivNull.getVisibility()==View.VISIBLE){
            mBinding.ivNull.setVisibility(View.GONE);
        }
        // After the first call the list argument is not used, and only notifyDataSetChanged runs.
        // Updates must therefore go into the list the adapter already holds.
        if (adapter==null){
            adapter = new InviteAdapter(this,list);
            mBinding.rlList.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    protected InviteVM getMVm() {
        return new InviteVM(this, this);
    }

    public InviteAdapter adapter;

    public class InviteAdapter extends BaseAdapter<InviteListBean, ItemInviteBinding> {

        public InviteAdapter(Context context, ArrayList<InviteListBean> datas) {
            super(context, datas, R.layout.item_invite);
        }

        @Override
        protected void onBindItem(ViewHolder holder, ItemInviteBinding binding, InviteListBean bean, int position) {
            binding.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the row position so that the dialog's success callback hands it back
                    // and that row can be removed.
                    CombinatorsDialog.show(position, bean.getInvite_id(), getSupportFragmentManager(),callBack);
                }
            });
            // The avatar path is relative, so it is prefixed with the base address.
            binding.ivIcon.setCircle(InviteActivity.this, ConnUrls.base+bean.getMember_avatar());
            binding.tvName.setText(bean.getMember_truename());
            binding.tvHulve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignoring a row is delegated by position to the view model.
                    mVm.hulve(position);
                }
            });
        }


        OnMyCallBack<Integer> callBack = new OnMyCallBack<Integer>() {
            @Override
            public void onSussecs(Integer o) {
                // The cast to int selects remove(int index) rather than remove(Object), so 2
                // removes the third row. When the list ends up empty, the view model reloads the
                // data.
                getDatas().remove((int) o);
                if (getDatas()==null||getDatas().size()==0){
                    mVm.initData();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErr(Integer o) {

            }
        };
    }

    /**
     * Also shares from LXYShareActivity, the invitation screen for a relative who isn't registered.
     */
    static void showShare(final BaseActivity activity, final String platform) {
        // The user's real name is placed in the share title on both paths.
        String name = PrefUtils.getMember_truename(activity);
        final String url=urls+UserUtils.getShoreId();
        final OnekeyShare oks = new OnekeyShare();
        // A null platform leaves the choice to the share panel, because the WeChat checks below
        // all fail and the else branch runs.
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // The three WeChat kinds share directly through the ShareSDK platform with no panel, while
        // every other platform gets the OnekeyShare panel. The oks settings below apply only to
        // that panel path.
        if (Wechat.NAME.equals(platform)||WechatMoments.NAME.equals(platform)||WechatFavorite.NAME.equals(platform)){
            LogUtils.e(PrefUtils.getAv(activity));
            // Sharing happens once the avatar bitmap has loaded, or without a thumbnail if the
            // load fails.
            GlideApp.with(activity).asBitmap().override(50,50).load(ConnUrls.base+PrefUtils.getAv(activity)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The avatar, scaled to 50 by 50 by Glide, becomes the share thumbnail.
                    share(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    share(null);
                }

                private void share(@Nullable Bitmap thumbnail) {
                    Platform.ShareParams platform1 = new Platform.ShareParams();
                    platform1.setTitle("来自朋友【" + name + "】的邀请");
                    platform1.setTitleUrl(url);
                    platform1.setUrl(url);
                    platform1.setText("有家才温暖，快来和您的家人团聚吧~");
                    // SHARE_WEBPAGE presents the title, text and url as a link card.
                    platform1.setShareType(Platform.SHARE_WEBPAGE);
                    if (thumbnail != null)
                        platform1.setImageData(thumbnail);
                    // The platform is looked up by the name passed in and shares at once, with no
                    // UI of its own.
                    Platform pa = ShareSDK.getPlatform(platform);
                    pa.share(platform1);
                }
            });
        }else {
            // Panel path: title, link, text, fixed image, comment and site are set on oks, and
            // then the panel is shown over the activity.
            oks.disableSSOWhenAuthorize();
            oks.setTitle("来自朋友【" + name + "】的邀请");
            oks.setTitleUrl(url);
            oks.setText("有家才温暖，快来和您的家人团聚吧~");
            oks.setImageUrl("http://app.example/share/friend.jpg");
            oks.setUrl(url);
            oks.setComment("有家才温暖，快来和您的家人团聚吧~");
            oks.setSite("示例");
            oks.setSiteUrl(url);
            oks.show(activity);
        }
    }



}
