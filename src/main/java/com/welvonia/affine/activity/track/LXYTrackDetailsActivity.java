/*
 * Shows one track entry passed in by start(): the bean's fields bound to the layout, a square grid
 * of its comma-separated images, an audio row and a video cover. initView reads the intent extras
 * and, only for the owner's view, wires the title bar's edit/delete menu. initData then renders
 * the media from the bean, so it relies on initView having set bean first. The view model handles
 * audio playback and deletion, and it is stopped in onPause. Grid images load after layout via
 * post, so their request URLs can carry the measured view sizes, and tapping one opens the preview
 * with all URLs.
 */
package com.welvonia.affine.activity.track;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.activity.VideoPlayActivity;
import com.welvonia.affine.bean.GuijiListBean;
import com.welvonia.affine.databinding.ActivityLxyTrackDetailsBinding;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DynamicUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.VideoBitmap;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.RoundImageView;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.viewmodle.LXYTrackDetailsVM;
import com.welvonia.affine.widget.lxyphoto.PreviewPictureActivity;

import java.util.ArrayList;
import java.util.List;

public class LXYTrackDetailsActivity extends BaseBindingActivity<ActivityLxyTrackDetailsBinding, LXYTrackDetailsVM> {

    /**
     * Deserialized from the "GuijiListBean.DataBean" extra in initView and handed on unchanged to
     * the edit screen.
     */
    public GuijiListBean.DataBean bean;   //bean   数据源

    private ImageView right_image;

    //    requestCode
    public static final int GuiJIMyList_requestCode = 101;
    /**
     * start() only ever stores "1" or "", so a non-empty value means the caller passed "1".
     */
    private String lifeset;      //非空时为查看他人的轨迹，不显示右边的编辑菜单
    /**
     * Read from the "position" extra; it is -1 when the extra is missing.
     */
    public int deletPosition ;           //当前删除位置


    @Override
    protected int getLayout() {
        return R.layout.activity_lxy_track_details;

    }


    @Override
    protected void initView() {
        setStatusBar(true);
        // getExtras() returns null when no extras were sent, so this screen depends on being
        // opened through start(), which always adds the bundle.
        bean = ((GuijiListBean.DataBean) getIntent().getExtras().getSerializable("GuijiListBean.DataBean"));
        lifeset = getIntent().getStringExtra("lifeset");
        deletPosition = getIntent().getIntExtra("position",-1);
        right_image = mBinding.titlebar.getRight_Image();
        // When lifeset is non-empty the right icon is hidden and no title listener is set here at
        // all, so this class handles neither title click in that mode.
        if(!TextUtils.isEmpty(lifeset)){
            mBinding.titlebar.setShow_right_imag(false);
        }else {
            mBinding.titlebar.setShow_right_imag(true);
            mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
                @Override
                public void onLeftClick() {
                  finish();
                }
                @Override
                public void onRightClick() {
                    showDialog();
                }
            });
        }

    }

    private void showDialog() {
        // The popup is anchored at the title bar's right icon. The labels map to onClickOne (edit)
        // and onClickTwo (delete), and 13 is passed through to the helper unchanged.
        DynamicUtils.getInstance().showPwd(this, right_image, new DynamicUtils.DyOnClickListener() {
            @Override
            public void onClickOne(View view) {
                LXYTrackIssueActivity.startActivity(bean);            //编辑人生轨迹
            }

            @Override
            public void onClickTwo(View view) {
                // Deletion runs only after the user confirms with the dialog's right button.
                CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否删除轨迹?", "删除", "取消", new CommonDialogUtils.rightlistener() {
                    @Override
                    public void onRightClick(CommonDialog commonDialog) {
                        mVm.delete();
                    }
                });
            }

            @Override
            public void onClickThree(View view) {

            }
        }, "编辑", "删除", 13);
    }

    @Override
    protected void  initData() {
        // Binding the bean first lets the layout show its text fields before the media rows below
        // are set up.
        mBinding.setBean(bean);
        setImage(bean.file_img, mBinding.rlImageview);
        // The audio row is shown only when file_voice is non-empty. Taps call play with the raw
        // path, while startPlay receives the path prefixed with ConnUrls.base and "/" straight
        // away.
        if(!StringUtil.isEmpty(bean.file_voice)){
            mBinding.rlAudio.setVisibility(View.VISIBLE);

            mBinding.rlAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVm.play(bean.file_voice);
                }
            });
            mVm.startPlay(ConnUrls.base + "/" + bean.file_voice);
        }
        else {
            mBinding.rlAudio.setVisibility(View.GONE);
        }
        // The video row follows the same pattern: it appears only for a non-empty path, and a tap
        // opens the full URL in VideoPlayActivity.
        if(!StringUtil.isEmpty(bean.file_video)){
            mBinding.rlVideoPlay.setVisibility(View.VISIBLE);
            mBinding.rlVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.file_video))
                        VideoPlayActivity.start(activity, ConnUrls.base + "/" + bean.file_video);
                }
            });
            setVideo(bean);
        }else{
            mBinding.rlVideoPlay.setVisibility(View.GONE);
        }
    }


    @Override
    protected LXYTrackDetailsVM getMVm() {
        return new LXYTrackDetailsVM(this, this);
    }



    /**
     * Shows the video_err placeholder first, then asks Glide to decode the video URL as a bitmap.
     * If that fails, VideoBitmap is tried on the same URL, and if that also fails (err is empty)
     * the placeholder stays.
     */
    public void setVideo(GuijiListBean.DataBean bean) {
        mBinding.imageVideo.setImageResource(R.mipmap.video_err);
        GlideApp.with(this).asBitmap().load(ConnUrls.base + "/" + bean.getFile_video()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) { //成功显示图片
                setVideoImage(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                //失败去加载视频图片
                new VideoBitmap(ConnUrls.base + "/" + bean.file_video, new VideoBitmap.OnCallBack() {
                    @Override
                    public void succeed(String tag, Bitmap resource) {
                        setVideoImage(resource);
                    }

                    @Override
                    public void err() {

                    }
                }).start(ConnUrls.base + "/" + bean.file_video);
            }
        });
    }

    //设置视频封面图片，宽与高相同
    void setVideoImage(Bitmap resource) {
        // Copies the layout height into the width so the cover is square. For example, a height of
        // 200px gives a 200x200 view; the square comes from whatever height the params already
        // hold.
        ViewGroup.LayoutParams layoutParams = mBinding.imageVideo.getLayoutParams();
        layoutParams.width = layoutParams.height;
        mBinding.imageVideo.setLayoutParams(layoutParams);
        mBinding.imageVideo.setImageBitmap(resource);
    }


    /**
     * 九宫格图片展示
     *
     * @param item            value
     * @param ll_imageview    九宫格外围背景
     */
    public void setImage(String item, final RelativeLayout ll_imageview) {


        // The grid side is the screen width minus 30dp. For example, 1080px wide at density 3
        // gives 1080 - 90 = 990px.
        int imageSize = getScreenWidth(BaseActivity.getActivity()) - dip2px(30);

        String itemStr = item == null ? "" : item;
        // The comma-separated string becomes one entry per path. For example, "a.jpg,b.jpg" gives
        // two entries, which selects the two-image layout below.
        String[] images = itemStr.split(",");
        ViewGroup group = null;
        final ArrayList<String> list = new ArrayList<>();
        final ArrayList<String> list1 = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            list1.add(images[i]);
        }

        // A null or empty item clears and hides the grid and returns before any inflation.
        if (StringUtil.isEmpty(item) || images == null || images.length == 0) {
            ll_imageview.removeAllViews();
            ll_imageview.setVisibility(View.GONE);
            return;
        } else {
            ViewGroup.LayoutParams llimaggroup = ll_imageview.getLayoutParams();
            // Makes the container a square of imageSize, and skips the update if the width already
            // matches.
            if (llimaggroup.width != imageSize) {
                llimaggroup.height = imageSize;
                llimaggroup.width = imageSize;
                ll_imageview.setLayoutParams(llimaggroup);
            }
        }
        ll_imageview.setVisibility(View.VISIBLE);

        // Each count from 1 to 9 inflates its own layout. Because it is attached directly into
        // ll_imageview (attachToRoot true), the returned group is the container itself.
        switch (list1.size()) {
            case 0:
                ll_imageview.setVisibility(View.GONE);
                return;
            case 1:
                group = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_fragmen_close_loop_iamge_one, ll_imageview, true);
                break;
            case 2:
                group = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_fragmen_close_loop_iamge_two, ll_imageview, true);
                break;
            case 3:
                group = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_fragmen_close_loop_iamge_three, ll_imageview, true);
                break;
            case 4:
                group = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_fragmen_close_loop_iamge_four, ll_imageview, true);
                break;
            case 5:
                group = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_fragmen_close_loop_iamge_five, ll_imageview, true);
                break;
            case 6:
                group = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_fragmen_close_loop_iamge_six, ll_imageview, true);
                break;
            case 7:
                group = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_fragmen_close_loop_iamge_sevent, ll_imageview, true);
                break;
            case 8:
                group = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_fragmen_close_loop_iamge_nine, ll_imageview, true);
                break;
            case 9:
                group = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_fragmen_close_loop_iamge_eight, ll_imageview, true);
                break;
        }
        final List<RoundImageView> imageViews = new ArrayList<>();
        // Collects the grid's RoundImageViews in depth-first child order, and that order decides
        // which path goes into which cell.
        getImageView(imageViews, group);
        final ViewGroup finalGroup = group;
        final ArrayList<String> listCopy = list1;
        final List<RoundImageView> ivs = imageViews;
        // Posted so it runs after layout, when getMeasuredWidth and getMeasuredHeight are non-zero
        // and can go into the resize query. Paths beyond the number of found views are skipped.
        finalGroup.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listCopy.size(); i++) {
                    final int finalJ = i;
                    if (i < ivs.size()) {
                        RoundImageView image = ivs.get(i);
                        // list gets the same sized URL that is loaded, in grid order, so the
                        // preview index finalJ points at the tapped image.
                        list.add(ConnUrls.base + "/" + listCopy.get(i) + "?x-oss-process=image/resize,m_mfit,h_" + image.getMeasuredHeight() + ",w_" + image.getMeasuredWidth());
                        GlideUtils.getInstance().lodeAliCriImage(LXYTrackDetailsActivity.this,
                                ConnUrls.base + "/" + listCopy.get(i) + "?x-oss-process=image/resize,m_mfit,h_" + image.getMeasuredHeight() + ",w_" + image.getMeasuredWidth(), image, R.drawable.zhong_qintuan_def);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The preview receives the sized URLs, the raw paths and the
                                // tapped index.
                                PreviewPictureActivity.startActivity(list, listCopy, finalJ);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Searches nested ViewGroups recursively and ignores any other view type.
     */
    public void getImageView(List<RoundImageView> imageViews, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof RoundImageView) {
                imageViews.add((RoundImageView) v);
            } else {
                if (v instanceof ViewGroup) {
                    getImageView(imageViews, (ViewGroup) v);
                }
            }
        }
    }

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncation. For example, 30dp at
        // density 2.75 is 82.5 + 0.5 = 83px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     *
     * @param activity 上下文
     * @return int 屏幕宽度
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        // Reads the full default display width in pixels, not the width of any view.
        activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.widthPixels;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the view model's playback whenever the screen leaves the foreground.
        mVm.stop();
    }

    /*
    @param bean     数据源
    @param lifeset            为"1"时不显示编辑菜单
     */
    public static void start(Activity activity, GuijiListBean.DataBean bean, String lifeset, int position) {
        Intent intent = new Intent(activity, LXYTrackDetailsActivity.class);
        // Any lifeset other than "1" is stored as "", which makes initView show the edit menu.
        intent.putExtra("lifeset", TextUtils.equals("1",lifeset)?"1":"");
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("GuijiListBean.DataBean", bean);
        intent.putExtras(bundle);
        // Opened for a result with GuiJIMyList_requestCode (101), which LXYTrackIssueActivity also
        // uses for its own launches.
        activity.startActivityForResult(intent, GuiJIMyList_requestCode);
    }

}
