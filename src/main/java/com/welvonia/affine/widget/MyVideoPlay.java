/*
 * Extends the GSY standard player with a custom layout and a thumbnail loaded from a URL. The
 * listener given to setOnClickListener is also stored and called before each start, resume or
 * seek-on-start path runs. The finish listener is called when fullscreen is left, and afterwards
 * the full-window player and this player are paused and their caches cleared. fullScreen warns
 * about mobile data and starts playback first when the network check returns 0.
 */
package com.welvonia.affine.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.library.YLCircleImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.welvonia.affine.R;
import com.welvonia.affine.utils.GlideAppUtils;
import com.welvonia.affine.utils.NetUtils;

public class MyVideoPlay extends StandardGSYVideoPlayer implements View.OnClickListener {
    public MyVideoPlay(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyVideoPlay(Context context) {
        super(context);
    }

    public MyVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public YLCircleImageView starts;

      /**
       * The listener is kept in onClickListener so that the play and resume overrides below can
       * call it as a notification, passing this view.
       */
      @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        onClickListener=l;
        super.setOnClickListener(l);
    }
    OnClickListener onClickListener;

    private String pic;
    /**
     * Reuses the existing thumbnail view, cast to ImageView, or creates a new one. Any exception
     * or Error thrown here, including a failed cast, is swallowed, so the thumbnail may simply
     * stay unchanged.
     */
    public void setThumbImageView(String pic) {
        try {
            this.pic = pic;
            ImageView myRCImageView;
            if (mThumbImageView == null) {
                myRCImageView = new ImageView(mContext);
                mThumbImageView = myRCImageView;
            } else {
                myRCImageView = (ImageView) mThumbImageView;
            }
            GlideAppUtils.loding(getContext(), pic, myRCImageView);
            super.setThumbImageView(myRCImageView);
        }catch (RuntimeException e){

        }catch (Exception | Error e){

        }

    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    public void setFinish(OnClickListener finish) {
        this.finish = finish;
    }

    OnClickListener finish;

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    @Override
    protected void clearFullscreenLayout() {
        // The finish callback runs before the fullscreen layout is removed. After removal, the
        // full-window player, if present, is paused, its cache is cleared and it is released.
        if (finish != null) {
            finish.onClick(this);
        }
        super.clearFullscreenLayout();
        GSYVideoPlayer gsyVideoPlayer = getFullWindowPlayer();
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.onVideoPause();
            gsyVideoPlayer.clearCurrentCache();
            gsyVideoPlayer.release();
        }
        onVideoPause();
        clearCurrentCache();
    }

    public void fullScreen(Context context, boolean actionBar, boolean statusBar) {
        try {
            // Status 0 shows the mobile-data toast, starts playback, then enters fullscreen. Any
            // other status only enters fullscreen. startPlayLogic also calls the stored click
            // listener.
            if (NetUtils.getNetWorkStart(getContext()) == 0) {
                ToastUtil.showToast(getContext(), "正使用移动网络播放，请注意流量消耗");
                startPlayLogic();
                startWindowFullscreen(context, actionBar, statusBar);
            } else {
                startWindowFullscreen(context, actionBar, statusBar);
            }
        }catch (RuntimeException e){

        }catch (Exception | Error e){

        }

    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The cast requires the bottom progress bar's parent in the layout to be a RelativeLayout.
        // This adds a 10 px margin on each side.
        RelativeLayout.LayoutParams r = (RelativeLayout.LayoutParams) mBottomProgressBar.getLayoutParams();
        r.rightMargin = 10;
        r.leftMargin = 10;
        mBottomProgressBar.setLayoutParams(r);
    }

    @Override
    public void onVideoResume() {
        if (onClickListener!=null) {
            onClickListener.onClick(this);
        }
        super.onVideoResume();
    }

    @Override
    public void startPlayLogic() {
        if (onClickListener!=null) {
            onClickListener.onClick(this);
        }
        super.startPlayLogic();
    }

    @Override
    protected void startButtonLogic() {
        if (onClickListener!=null) {
            onClickListener.onClick(this);
        }
        super.startButtonLogic();
    }

    @Override
    public void setSeekOnStart(long seekOnStart) {
        // Setting a start position also calls the stored listener, so it sees this the same way as
        // a play event.
        if (onClickListener!=null) {
            onClickListener.onClick(this);
        }
        super.setSeekOnStart(seekOnStart);
    }

    @Override
    public void onVideoResume(boolean isResume) {
        if (onClickListener!=null) {
            onClickListener.onClick(this);
        }
        super.onVideoResume(isResume);
    }
}
