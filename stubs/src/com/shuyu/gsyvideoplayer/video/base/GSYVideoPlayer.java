// Stand-in for GSYVideoPlayer's base player: inflates the subclass's layout and plays a url with MediaPlayer on a TextureView.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Views are found by id name in the layout from getLayoutId(): surface_container (a ViewGroup,
 * required), and if present thumb (ViewGroup), start, back, fullscreen, loading, title (TextView)
 * and bottom_progressbar (ProgressBar).
 */
public abstract class GSYVideoPlayer extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener {
    /**
     * Plays one url through a MediaPlayer drawn on a TextureView in surface_container, and
     * setState shows or hides the thumb, loading and start views for each state. prepareVideo
     * makes a new MediaPlayer for each start, and its callbacks move mCurrentState to playing,
     * paused, completed or error. Starting one player releases the one before, except for the pair
     * linked for full screen. In full screen a new instance of the same class plays over the
     * activity content and hands its position back when it closes.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected String mTitle;
    protected long mSeekOnStart;
    protected int mCurrentPosition;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mStartButton;
    protected View mBackButton;
    protected View mFullscreenButton;
    protected View mLoadingProgressBar;
    protected TextView mTitleTextView;
    protected ProgressBar mBottomProgressBar;
    protected TextureView mTextureView;

    /** The player that started last and has not been released: one plays at a time. */
    private static WeakReference<GSYVideoPlayer> currentPlayer;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean pauseWhenPrepared;
    private GSYVideoPlayer fullPlayer;
    private GSYVideoPlayer sourcePlayer;
    private boolean hidStatusBar;
    private boolean hidActionBar;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mCurrentState == CURRENT_STATE_PLAYING && mBottomProgressBar != null) {
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    // Long math keeps 100 times the position from overflowing; e.g. 45000 of
                    // 180000 ms gives 25.
                    mBottomProgressBar.setProgress((int) (100L * mediaPlayer.getCurrentPosition() / duration));
                }
                postDelayed(this, 300);
            }
        }
    };

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = (ViewGroup) find("surface_container");
        mThumbImageViewLayout = (ViewGroup) find("thumb");
        mStartButton = find("start");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mLoadingProgressBar = find("loading");
        mTitleTextView = (TextView) find("title");
        mBottomProgressBar = (ProgressBar) find("bottom_progressbar");
        if (mBottomProgressBar != null) mBottomProgressBar.setMax(100);
        for (View v : new View[]{mTextureViewContainer, mThumbImageViewLayout, mStartButton, mBackButton, mFullscreenButton}) {
            if (v != null) v.setOnClickListener(this);
        }
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(mTextureView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setState(CURRENT_STATE_NORMAL);
    }

    private View find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** cacheWithPlay is not honoured: the url is always played straight from its source. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        return !TextUtils.isEmpty(url);
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout == null) return;
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Position to seek to once the next playback is prepared, in ms. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    /** Start pressed while nothing plays. */
    protected void startButtonLogic() {
        prepareVideo();
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
                startButtonLogic();
            }
        } else if (v == mThumbImageViewLayout) {
            if (mCurrentState == CURRENT_STATE_NORMAL) startButtonLogic();
        } else if (v == mTextureViewContainer) {
            if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        } else if (v == mBackButton || v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen && sourcePlayer != null) {
                sourcePlayer.clearFullscreenLayout();
            } else if (v == mFullscreenButton) {
                startWindowFullscreen(getContext(), true, true);
            }
        }
    }

    private void prepareVideo() {
        releasePlayer();
        pauseWhenPrepared = false;
        if (TextUtils.isEmpty(mUrl)) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        makeCurrent();
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Callbacks from a MediaPlayer that was already released and replaced are dropped.
                if (mp != mediaPlayer) return;
                if (mSeekOnStart > 0) {
                    mp.seekTo((int) mSeekOnStart);
                    mCurrentPosition = (int) mSeekOnStart;
                    mSeekOnStart = 0;
                }
                if (pauseWhenPrepared) {
                    setState(CURRENT_STATE_PAUSE);
                } else {
                    mp.start();
                    setState(CURRENT_STATE_PLAYING);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCurrentPosition = 0;
                if (mBottomProgressBar != null) mBottomProgressBar.setProgress(100);
                setState(CURRENT_STATE_AUTO_COMPLETE);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                releasePlayer();
                setState(CURRENT_STATE_ERROR);
                return true;
            }
        });
        try {
            mp.setDataSource(getContext(), Uri.parse(mUrl));
            if (surface != null) mp.setSurface(surface);
            mp.prepareAsync();
            setState(CURRENT_STATE_PREPAREING);
        } catch (Exception e) {
            releasePlayer();
            setState(CURRENT_STATE_ERROR);
        }
    }

    /** Any other player is released, except the one this took over from for full screen. */
    private void makeCurrent() {
        GSYVideoPlayer old = currentPlayer == null ? null : currentPlayer.get();
        currentPlayer = new WeakReference<>(this);
        // When a full-screen copy starts, its source has fullPlayer equal to it and is left alone.
        if (old != null && old != this && old.fullPlayer != this) old.release();
    }

    private void releasePlayer() {
        removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        boolean playing = state == CURRENT_STATE_PLAYING;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(playing || state == CURRENT_STATE_PAUSE ? View.INVISIBLE : View.VISIBLE);
        }
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(state == CURRENT_STATE_PREPAREING ? View.VISIBLE : View.INVISIBLE);
        }
        if (mStartButton != null) {
            mStartButton.setVisibility(playing || state == CURRENT_STATE_PREPAREING ? View.INVISIBLE : View.VISIBLE);
        }
        if (playing) {
            removeCallbacks(progressTask);
            post(progressTask);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            // A pause while preparing is kept, so onPrepared stops at PAUSE instead of starting.
            pauseWhenPrepared = true;
        } else if (mediaPlayer != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        resume(true);
    }

    /** seek: go back to the position saved on pause before playing on. */
    public void onVideoResume(boolean seek) {
        resume(seek);
    }

    private void resume(boolean seek) {
        pauseWhenPrepared = false;
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        if (mediaPlayer != null) {
            if (seek) mediaPlayer.seekTo(mCurrentPosition);
            mediaPlayer.start();
            setState(CURRENT_STATE_PLAYING);
        } else {
            // There is no MediaPlayer here, as after a full-screen handover, so it is prepared
            // again and seeks to the saved position when ready.
            mSeekOnStart = mCurrentPosition;
            prepareVideo();
        }
    }

    /** Stops playback and frees the MediaPlayer. */
    public void release() {
        releasePlayer();
        if (currentPlayer != null && currentPlayer.get() == this) currentPlayer = null;
        setState(CURRENT_STATE_NORMAL);
    }

    /** Playback streams from the url and keeps no cache, so there is nothing to remove. */
    public void clearCurrentCache() {
    }

    private int position() {
        return mediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)
                ? mediaPlayer.getCurrentPosition() : mCurrentPosition;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return fullPlayer;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Opens a player of the same class (made with its (Context, Boolean) constructor) over the
     * activity's content, hiding the action bar and status bar as asked; playback moves over to it.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null || fullPlayer != null) return fullPlayer;
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (Exception e) {
            return null;
        }
        full.sourcePlayer = this;
        full.setUp(mUrl, false, mTitle);
        full.setBackgroundColor(Color.BLACK);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullPlayer = full;
        hidStatusBar = statusBar;
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = activity.getActionBar();
        hidActionBar = actionBar && bar != null && bar.isShowing();
        if (hidActionBar) bar.hide();

        boolean wasPlaying = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING;
        int pos = position();
        // This copy stops and waits in PAUSE at its position, so only the full-screen one plays;
        // e.g. playing at 30000 ms, the full player prepares and seeks to 30000.
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR) {
            releasePlayer();
            mCurrentPosition = pos;
            setState(CURRENT_STATE_PAUSE);
        }
        if (wasPlaying) {
            full.setSeekOnStart(pos);
            full.startPlayLogic();
        }
        return full;
    }

    /** Closes the full-screen player; playback comes back here where it stopped there. */
    protected void clearFullscreenLayout() {
        GSYVideoPlayer full = fullPlayer;
        if (full == null) return;
        Activity activity = activityOf(full.getContext());
        if (full.getParent() instanceof ViewGroup) ((ViewGroup) full.getParent()).removeView(full);
        if (activity != null) {
            if (hidStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ActionBar bar = activity.getActionBar();
            if (hidActionBar && bar != null) bar.show();
        }
        boolean wasPlaying = full.mCurrentState == CURRENT_STATE_PLAYING || full.mCurrentState == CURRENT_STATE_PREPAREING;
        int pos = full.position();
        full.release();
        fullPlayer = null;
        // resume(false) then finds no MediaPlayer and prepares again, seeking to the full player's
        // position.
        if (pos > 0 || wasPlaying) {
            mCurrentPosition = pos;
            setState(CURRENT_STATE_PAUSE);
        }
        if (wasPlaying) resume(false);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The surface can arrive after prepareVideo, so a running player gets it here.
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
