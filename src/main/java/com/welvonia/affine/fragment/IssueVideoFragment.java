/*
 * Manages one optional video attachment for an issue form by keeping two paths: a preview path for
 * the thumbnail and player, and an upload path returned by getData. newInstance puts an edit flag
 * and a URL into the arguments. initView reads them and, when editing, seeds both paths with that
 * same URL, then shows or hides the preview views. A picked video comes back through
 * onActivityResult, which sets both paths and loads the thumbnail, while the delete button clears
 * them. hide and show switch an overlay on or off, and the last choice is applied again whenever
 * the fragment becomes visible.
 */
package com.welvonia.affine.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseIssueBindingFragment;
import com.welvonia.affine.activity.VideoPlayActivity;
import com.welvonia.affine.databinding.ItemIssueVideoBinding;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.ToMySelfJiaoNangUtils;
import com.welvonia.affine.viewmodle.BaseVM;
import com.welvonia.affine.widget.IssueBottenView;

public class IssueVideoFragment extends BaseIssueBindingFragment<ItemIssueVideoBinding, BaseVM, String> {
    /**
     * Read from the "isBianji" argument in initView and false when no arguments were set.
     */
    boolean isBinaji = false;
    String videoCardPath; // 前台视屏地址
    String videoUploadPath; // 后台视频地址
    /**
     * Remembers the last hide or show call so setUserVisibleHint can apply it again. This matters
     * because both methods skip the views while mBinding is still null.
     */
    boolean ishide = false;

    public static IssueVideoFragment newInstance(boolean isBianji, String url) { // 是否编辑 我楚地址 和 上传后台的地址
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBianji", isBianji);
        bundle.putString("url", url);
        IssueVideoFragment issueVideoFragment = new IssueVideoFragment();
        issueVideoFragment.setArguments(bundle);
        return issueVideoFragment;
    }

    @Override
    public void hide() {
        ishide = true;
        if (mBinding != null) {
            // While the overlay is shown, tapping it still plays the current video when a preview
            // path exists, so an attached video stays viewable.
            mBinding.layoutDefect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(videoCardPath)) {
                        VideoPlayActivity.start(activity, videoCardPath);
                    }
                }
            });
            mBinding.layoutDefect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        ishide = false;
        if (mBinding != null) {
            mBinding.layoutDefect.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible applies the state again. Becoming invisible leaves the
        // overlay as it is.
        if (isVisibleToUser) {
            if (ishide) {
                hide();
            } else {
                show();
            }
        }
    }

    @Override
    public String getData() {

        // Returns the upload path, not the preview path. It is null before any video is picked and
        // after delete.
        return videoUploadPath;
    }

    public String getVideoCardPath() {
        return videoCardPath;
    }

    public String getVideoUploadPath() {
        return videoUploadPath;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_issue_video;
    }

    @Override
    protected BaseVM getVM() {
        // No view model is used by this fragment.
        return null;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            isBinaji = getArguments().getBoolean("isBianji", false);
        }
        // Outside edit mode both paths keep their current values, which are null on a fresh
        // instance. In edit mode both come from the single "url" argument.
        if (isBinaji) {
            videoCardPath = getArguments().getString("url");
            videoUploadPath = getArguments().getString("url");
        }
        // An empty preview path hides all four preview views. Otherwise they are shown and the
        // thumbnail is loaded asynchronously through a SimpleTarget that sets it on videoImage.
        if (StringUtil.isEmpty(videoCardPath)) {
            mBinding.imagX.setVisibility(View.GONE);
            mBinding.ivPlay.setVisibility(View.GONE);
            mBinding.videoImage.setVisibility(View.GONE);
            mBinding.videoImageBg.setVisibility(View.GONE);
        } else {
            mBinding.ivPlay.setVisibility(View.VISIBLE);
            mBinding.imagX.setVisibility(View.VISIBLE);
            mBinding.videoImage.setVisibility(View.VISIBLE);
            mBinding.videoImageBg.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(videoCardPath).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mBinding.videoImage.setImageDrawable(resource);
                }
            });
        }
        mBinding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the add icon starts the video screen through the helper, with the
                // current activity as context.
                ToMySelfJiaoNangUtils.getInstance().startActivityVideo(getActivity());
            }
        });
        mBinding.videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against playing when no preview path is set, for example after delete.
                if (!StringUtil.isEmpty(videoCardPath)) {
                    VideoPlayActivity.start(activity, videoCardPath);
                }
            }
        });
        mBinding.imagX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both paths makes getData return null. The add-video icon is then
                // restored before refresh is called.
                videoCardPath = null;
                videoUploadPath = null;
                mBinding.imagX.setVisibility(View.GONE);
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.ivIcon.setImageResource(R.mipmap.addvideo);
                mBinding.videoImage.setVisibility(View.GONE);
                mBinding.videoImageBg.setVisibility(View.GONE);
                refresh();
            }
        });
        //滚到视频界面，重现计算适配
        IssueBottenView.issueBottenView.hindAndShow();
    }

    @Override
    protected void initData() {
        // The overlay text says a video can no longer be uploaded once voice or images have been
        // uploaded.
        TextView textDefect = (TextView) mBinding.layoutDefect.findViewById(R.id.tv_defect);
        textDefect.setText("很抱歉，上传语音或图片后就无法上传视频了~");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves both paths as they were and hides the preview views only when no video is set.
        if (requestCode == 4) {
            // Only request code 4 is handled here, and all other results are ignored.
            if (data == null && StringUtil.isEmpty(videoCardPath)) {
                mBinding.imagX.setVisibility(View.GONE);
                mBinding.ivPlay.setVisibility(View.GONE);
                mBinding.videoImage.setVisibility(View.GONE);
                mBinding.videoImageBg.setVisibility(View.GONE);
            } else if (data != null) {
                mBinding.ivPlay.setVisibility(View.VISIBLE);
                mBinding.imagX.setVisibility(View.VISIBLE);
                mBinding.videoImage.setVisibility(View.VISIBLE);
                mBinding.videoImageBg.setVisibility(View.VISIBLE);
                Bundle bundle = data.getExtras();
                // The preview path comes from the "path" extra and the upload path from
                // "vedioPath". Unlike edit mode, the two paths can therefore differ.
                videoCardPath = bundle.getString("path");
                videoUploadPath = bundle.getString("vedioPath");
                // Here Glide loads straight into the ImageView rather than through a SimpleTarget
                // as in initView.
                GlideApp.with(this).load(videoCardPath).into(mBinding.videoImage);
            }
        }
    }
}
