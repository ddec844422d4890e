/*
 * Landing screen for the family photo feature: it asks its view model for data on every resume and
 * on error retry, and setData renders the returned bean. With no photo it shows a placeholder and
 * a hint, and a tap leads to the upload screen. With a photo it shows the image and its time, and
 * a tap opens the full-screen viewer with that single photo. The file field remembers the last
 * photo path, so a repeat of the same path skips the Glide load and the fade-in.
 */
package com.welvonia.affine.activity.genealogy;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.activity.my.MyJiaPuActivity1;
import com.welvonia.affine.bean.FamilyAlbumTheViewerBean;
import com.welvonia.affine.bean.GenealogyHomeBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.databinding.ActivityGenealogyBinding;
import com.welvonia.affine.utils.AnimationUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.viewmodle.GenealogyHomeVM;

import java.util.ArrayList;

public class GenealogyHomeActivity extends BaseBindingActivity<ActivityGenealogyBinding, GenealogyHomeVM> {
    public static void start() {
        Intent intent = new Intent(getActivity(), GenealogyHomeActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Status bar setup happens here, before the layout id is handed back.
        setStatusBar(true);
        return R.layout.activity_genealogy;
    }

    @Override
    protected void initView() {
        topMargin = 30;
        isShowErr = true;
        mBinding.tvAllList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GenealogyListActivity.start();
            }
        });

        mBinding.llDingzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mBinding.llShu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the member tree screen for the member id kept in preferences.
                MyJiaPuActivity1.start(activity, PrefUtils.getMumberId(activity));
            }
        });
    }

    @Override
    public void errRefresh() {
        // Reloads after the base error-retry handling has run.
        super.errRefresh();
        initData();
    }

    @Override
    protected void initData() {
        mVm.initData();
    }

    @Override
    protected GenealogyHomeVM getMVm() {
        return new GenealogyHomeVM(this, this);
    }

    /**
     * Last photo path rendered; it starts empty, so the first non-empty photo always goes through
     * the full load.
     */
    String file = "";

    public void setData(GenealogyHomeBean bean) {
        if (StringUtil.isEmpty(bean.getPhoto())) {
            mBinding.ivIcon.setUrl(activity, R.mipmap.genealogy_null_icon);
            mBinding.tvTost.setVisibility(View.VISIBLE);
            mBinding.tvTime.setVisibility(View.GONE);
            mBinding.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GenealogyUpdataLodingActivity.start();
                }
            });
            AnimationUtil.with().ViewAlphaToShow(mBinding.ivIcon, 400);
        } else {
            LogUtils.e("bean.getPhoto()", file + ":::::" + bean.getPhoto() + ":::::" + file.equals(bean.getPhoto()));
            // A new path goes through Glide with a tenth-size thumbnail first, and the view fades
            // in over 400 ms; the same path as last time is handed straight to setUrl.
            if (!file.equals(bean.getPhoto())) {
                String url = bean.getPhoto();
                if (StringUtil.isEmpty(url))
                    return;
                // Relative paths get the server base put in front, e.g. "img/a.jpg" becomes
                // ConnUrls.base + "/img/a.jpg"; a path that already contains the base plus a slash
                // is left alone.
                if (url.indexOf(ConnUrls.base + "/") == -1)
                    url = ConnUrls.base + "/" + url;
                GlideApp.with(activity).asBitmap().load(url).thumbnail(0.1f).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mBinding.ivIcon.setImageBitmap(resource);
                    }
                });
                AnimationUtil.with().ViewAlphaToShow(mBinding.ivIcon, 400);
            } else
                mBinding.ivIcon.setUrl(activity, bean.getPhoto());
            // Recorded after rendering so the next call can compare against it.
            file = bean.getPhoto();

            mBinding.tvTime.setText(bean.getTime() + "拍摄");
            mBinding.tvTost.setVisibility(View.GONE);
            mBinding.tvTime.setVisibility(View.VISIBLE);
            mBinding.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer gets a one-item list at index 0 that carries the id and member id
                    // it needs for its delete button and delete request.
                    ArrayList<FamilyAlbumTheViewerBean> lists = new ArrayList<>();
                    lists.add(new FamilyAlbumTheViewerBean(bean.getPhoto(),
                            bean.getF_id(),
                            bean.getName(),
                            bean.getTime(),
                            bean.getMember_id()));
                    FamilyPhotoTheViewreActivity.startActivity(lists, 0);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen comes back, so changes made in the viewer or the upload
        // screen show up.
        initData();
    }
}
