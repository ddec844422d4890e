/*
 * Shows one time-capsule record. initView reads the id, type, position and "iskai" extras, and
 * initData hands off to TimeCapsuleDetailsVM. setData binds a DetailsBeanModel to the screen: the
 * name, a reply action, a delete action, an image grid, an audio row and a video thumbnail. The
 * image grid is inflated once into the shared group field. It is filled only after that view has
 * been posted, so the resize URLs can use measured sizes. Closing the screen reports the list
 * position back to the caller through result code 2 or 3.
 */
package com.welvonia.affine.activity.timecapsule;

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
import com.welvonia.affine.bean.DetailsBeanModel;
import com.welvonia.affine.databinding.ActivityTimeCapsuleDetailsBinding;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.VideoBitmap;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.RoundImageView;
import com.welvonia.affine.viewmodle.TimeCapsuleDetailsVM;
import com.welvonia.affine.widget.lxyphoto.PreviewPictureActivity;

import java.util.ArrayList;
import java.util.List;

public class TimeCapsuleDetailsActivity extends BaseBindingActivity<ActivityTimeCapsuleDetailsBinding, TimeCapsuleDetailsVM> {

    /**
     * Both are copied from the launching intent in initView. type decides the name shown, whether
     * the reply row appears and which delete call the title bar makes.
     */
    public String id = "";
    public String type = "";
    public int position = 0;
    /**
     * Becomes true inside the posted runnable after the first grid inflation, so later setImage
     * calls reuse the existing group instead of inflating again.
     */
    public boolean isInit = false;

    @Override
    protected int getLayout() {
        setStatusBar(true);
        isShowErr = true;
        topMargin = 30;
        return R.layout.activity_time_capsule_details;
    }

    /**
     * Defaults to true when the launcher omits the extra, as the three-argument startActivity
     * does. When it is false, back and left-title clicks return result 3 with the position.
     */
    boolean iskai = true;

    @Override
    protected void initView() {

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        iskai = getIntent().getBooleanExtra("iskai", true);
        position = getIntent().getIntExtra("position", 0);
        // type must be non-null here; both static starters always put a "type" extra. Only type
        // "1" shows the reply row.
        if(type.equals("1")){
            mBinding.llReply.setVisibility(View.VISIBLE);
        }else{
            mBinding.llReply.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        mVm.init();
    }

    @Override
    protected TimeCapsuleDetailsVM getMVm() {
        return new TimeCapsuleDetailsVM(this, this);
    }

    public void setData(DetailsBeanModel bean) {

        mBinding.llReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current member id is compared with the record's sender. When they match, the
                // issue screen opens in "send to self" mode, and otherwise it opens as a reply to
                // the sender.
                if(PrefUtils.getMumberId(TimeCapsuleDetailsActivity.this).equals(bean.member_id_send)) {//发送给自己

                    Intent intent = new Intent(activity, TimeCapsuleIssueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "自己");
                    intent.putExtras(bundle);
                    startActivity(intent);

                }else{
                    Intent intent = new Intent(TimeCapsuleDetailsActivity.this, TimeCapsuleIssueActivity.class);
                    Bundle bundle = new Bundle();
                    // The marker "2" tells TimeCapsuleIssueActivity to take member_id and
                    // true_name from the bundle and lock the recipient.
                    bundle.putString("name", "2");
                    bundle.putString("member_id", bean.member_id_send);
                    bundle.putString("true_name", bean.send_member_info);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        // With type "1" the sender's info is shown, and otherwise the receiver's info.
        if(type.equals("1")) {
            mBinding.tvName.setText(bean.getSend_member_info());
        }else{
            mBinding.tvName.setText(bean.getReceive_member_info());
        }

        mBinding.titlebar.setShow_right_button(true);
        mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // Result 3 carries the position only when iskai is false. Otherwise the screen
                // closes with no result set.
                if(!iskai){
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(3, intent);
                }
                finish();
            }

            @Override
            public void onRightClick() {
                // type "1" deletes through delet() and every other type through deletMy().
                if(type.equals("1")){
                    mVm.delet();
                }else{
                    mVm.deletMy();
                }

            }
        });
        mBinding.setBean(bean);

        // file_img may hold several comma-separated names, and setImage picks the grid layout from
        // that count.
        setImage(bean.getFile_img(),mBinding.rlImageview);
        if (!StringUtil.isEmpty(bean.file_voice)) {
            mBinding.rlAudio.setVisibility(View.VISIBLE);
            mBinding.rlAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVm.play(bean.file_voice);
                }
            });
            // Playback starts as soon as data is bound, with the full URL built from
            // ConnUrls.base. The click handler passes the raw file_voice to play() instead.
            mVm.startPlay(ConnUrls.base + "/" + bean.file_voice);
        } else {
            mBinding.rlAudio.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(bean.file_video)) {
            mBinding.rlVideoPlay.setVisibility(View.VISIBLE);
            mBinding.rlVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.file_video)) {
                        VideoPlayActivity.start(activity, ConnUrls.base + "/" + bean.file_video);
                    }
                }
            });

            setVideo(bean);
        } else {
            mBinding.rlVideoPlay.setVisibility(View.GONE);
        }
    }


    public void setVideo(DetailsBeanModel bean) {
        // The error image stays visible until a frame arrives from Glide or from the fallback.
        mBinding.imageVideo.setImageResource(R.mipmap.video_err);

        GlideApp.with(this).asBitmap().load(ConnUrls.base + "/" + bean.getFile_video()).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                setVideoImage(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // When Glide cannot decode the URL as a bitmap, VideoBitmap is asked for a frame
                // from the same URL. If that also fails, err() leaves the placeholder in place.
                super.onLoadFailed(errorDrawable);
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

    void setVideoImage(Bitmap resource) {
        ViewGroup.LayoutParams layoutParams = mBinding.imageVideo.getLayoutParams();
        // The width is set equal to the current layout height, so the thumbnail view becomes
        // square before the bitmap is set.
        layoutParams.width = layoutParams.height;
        mBinding.imageVideo.setLayoutParams(layoutParams);
        mBinding.imageVideo.setImageBitmap(resource);
    }


    /**
     * Holds the grid inflated by setImageLayout. bindingImage walks it, so it must be set before
     * the posted runnable or the else branch runs.
     */
    ViewGroup group = null;

    public void setImage(String item,RelativeLayout ll_imageview) {

        String imgs = item == null ? "" : item;
        // Example: "a.jpg,b.jpg" yields two names and the two-image layout. A null item becomes ""
        // and hits the early return below.
        final String[] images = imgs.split(",");
        final ArrayList<String> imageUrls = new ArrayList<>();
        final ArrayList<String> imageNames = new ArrayList<>();


        for (int i = 0; i < images.length; i++) {
            imageNames.add(images[i]);
        }
        if (StringUtil.isEmpty(item) || images == null || images.length == 0) {
            ll_imageview.removeAllViews();
            ll_imageview.setVisibility(View.GONE);
            return;
        }

        // On first use the grid is inflated, and binding is queued on the group so it runs after
        // layout. That way getMeasuredWidth and getMeasuredHeight return real sizes for the resize
        // URL.
        if (!isInit) {
            setImageLayout(imageNames,ll_imageview);
            group.post(new Runnable() {
                @Override
                public void run() {
                    isInit = true;
                    bindingImage(imageUrls,imageNames);
                }
            });


        } else {
            bindingImage(imageUrls,imageNames);
        }
    }

    public void setImageLayout(ArrayList<String> imageNames,RelativeLayout ll_imageview) {
        // The container becomes a square of screen width minus 30dp. For example, 1080px at
        // density 3 gives 1080 - 90 = 990px on each side.
        int screenWidth =  getScreenWidth(BaseActivity.getActivity()) - dip2px(30);
        ViewGroup.LayoutParams layoutParams = ll_imageview.getLayoutParams();
        if (layoutParams.width != screenWidth) {
            layoutParams.height = screenWidth;
            layoutParams.width = screenWidth;
            ll_imageview.setLayoutParams(layoutParams);
        }

        ll_imageview.setVisibility(View.VISIBLE);
        // Each count from 1 to 9 inflates its own layout into the container (attachToRoot true).
        // Counts above 9 inflate nothing and leave group unchanged.
        switch (imageNames.size()) {
            case 0:
                ll_imageview.setVisibility(View.GONE);

                break;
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
    }

    public void bindingImage(final ArrayList<String> imageUrls,final ArrayList<String> imageNames) {
        List<RoundImageView> imageViews = new ArrayList<>();
        // Image views are collected depth-first, in child order. That order maps the n-th image
        // name to the n-th RoundImageView, and names beyond the number of views are skipped.
        getImageView(imageViews, group);
        for (int i = 0; i < imageNames.size(); i++) {
            final int finalJ = i;
            if (i < imageViews.size()) {
                final ImageView image = imageViews.get(i);
                // The URL asks for a resize to the view's measured height and width. The same
                // string is added to imageUrls, so the preview opened on click receives every
                // bound URL.
                imageUrls.add(ConnUrls.base + "/" + imageNames.get(i) + "?x-oss-process=image/resize,m_mfit,h_" + image.getMeasuredHeight() + ",w_" + image.getMeasuredWidth());
                GlideUtils.getInstance().lodeAliCriImage(this, ConnUrls.base + "/" + imageNames.get(i) + "?x-oss-process=image/resize,m_mfit,h_" + image.getMeasuredHeight() + ",w_" + image.getMeasuredWidth(), image, R.drawable.zhong_qintuan_def);

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finalJ is the tapped index, so the preview opens at that image within
                        // the full lists.
                        PreviewPictureActivity.startActivity(imageUrls, imageNames, finalJ);
                    }
                });
            }
        }
    }


    /**
     * 获取到所有的ImageView
     *
     * @param group
     */
    public void getImageView(List<RoundImageView> imageViews, ViewGroup group) {
        // Recurses into nested ViewGroups and collects only RoundImageView instances. Other leaf
        // views are ignored.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof RoundImageView) {
                imageViews.add((RoundImageView) v);
            } else if (v instanceof ViewGroup) {
                getImageView(imageViews, (ViewGroup) v);
            }
        }
    }


    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 30dp at density 2.0 gives 60.5,
        // which truncates to 60.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.widthPixels;
    }


    /**
     * Both starters launch for a result with request code 100 from BaseActivity.getActivity().
     * This variant leaves out iskai, so the extra defaults to true.
     */
    public static void startActivity(String id, String type, int position) {


        Intent intent = new Intent(BaseActivity.getActivity(), TimeCapsuleDetailsActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        BaseActivity.getActivity().startActivityForResult(intent, 100);
    }


    public static void startActivity(String id, String type, int position, boolean iskai) {
        Intent intent = new Intent(BaseActivity.getActivity(), TimeCapsuleDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putBoolean("iskai", iskai);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        BaseActivity.getActivity().startActivityForResult(intent, 100);
    }


    /**
     * With isre true the caller gets result 2 plus the position. With false the screen closes
     * without setting a result.
     */
    public void finish(boolean isre) {
        if (isre) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(2, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if(!iskai){
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(3, intent);
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Audio handled by the view model is stopped whenever the screen leaves the foreground.
        mVm.stop();
        super.onPause();
    }
}
