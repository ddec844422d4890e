/*
 * Plays one voice clip at a time through a single MediaPlayer, kept in static fields along with
 * its URL and the ImageView that blinks while it plays. myPlay moves to the UI thread, stops
 * whatever is playing, and starts the new URL unless it equals the one just stopped, so a second
 * tap on the same clip acts as stop. onPause does the teardown: it releases the player, clears the
 * URL and stops the blink. It runs on completion, on error, on a failed start, or when called
 * directly.
 */
package com.welvonia.affine.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.welvonia.affine.R;

import java.io.IOException;

/**
 * 语音播放：同一时间只播一条，播放时 ImageView 闪烁；再点正在播放的那条则停止
 */
public class Play {
    /**
     * The current player. The listeners compare against it, so callbacks from a player that was
     * already replaced or released are ignored.
     */
    private static MediaPlayer mediaPlayer;
    private static String playingUrl;
    private static ImageView playingView;
    private static ObjectAnimator blink;

    private Play() {
    }

    /**
     * 播放 url（可在任意线程调用）
     */
    public static void myPlay(final Activity activity, final String url, final ImageView imageView) {
        // A null activity is ignored, since the work needs that activity's UI thread.
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is compared before onPause runs, because onPause clears playingUrl.
                boolean same = url != null && url.equals(playingUrl);
                onPause();
                // For a finishing Activity the old clip is still stopped, but nothing new starts.
                if (same || activity.isFinishing()) {
                    return;
                }
                start(activity, url, imageView);
            }
        });
    }

    private static void start(final Activity activity, String url, ImageView imageView) {
        final MediaPlayer player = new MediaPlayer();
        // The fields are set before prepareAsync, so the listeners' identity checks and onPause
        // already see this player.
        mediaPlayer = player;
        playingUrl = url;
        playingView = imageView;
        // playingView is set first so that stopBlink can later restore this view's alpha to 1.
        startBlink(imageView);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp == mediaPlayer) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer) {
                    onPause();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    onPause();
                    T.showToast(activity.getString(R.string.play_error));
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(url);
            // prepareAsync returns at once. Playback begins in onPrepared, and only if this player
            // is still the current one.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // If setDataSource or prepareAsync throws, cleanup and the toast are the same as on
            // the async error path.
            onPause();
            T.showToast(activity.getString(R.string.play_error));
        }
    }

    /**
     * 停止播放
     */
    public static void onPause() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            // The field is cleared before stop and release, so later callbacks from this player no
            // longer match mediaPlayer.
            mediaPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // 还没准备好
            }
            // release runs whether or not stop threw.
            player.release();
        }
        playingUrl = null;
        stopBlink();
    }

    /**
     * 发送语音前调用：停止正在播放的语音
     */
    public static void show(Context context) {
        onPause();
    }

    private static void startBlink(ImageView imageView) {
        if (imageView == null) return;
        // Alpha fades from 1 to 0.3 over 400 ms and back again, so one full blink takes 800 ms. It
        // repeats until stopBlink cancels it.
        blink = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.3f);
        blink.setDuration(400);
        blink.setRepeatCount(ValueAnimator.INFINITE);
        blink.setRepeatMode(ValueAnimator.REVERSE);
        blink.start();
    }

    private static void stopBlink() {
        if (blink != null) {
            blink.cancel();
            blink = null;
        }
        if (playingView != null) {
            playingView.setAlpha(1f);
            playingView = null;
        }
    }
}
