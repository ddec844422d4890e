// Stand-in for GSYVideoPlayer's GSYVideoManager: keeps the one player that plays at a time.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static WeakReference<GSYVideoPlayer> current;

    /** The player that started last and has not been released. */
    public static GSYVideoPlayer getCurrentPlayer() {
        return current == null ? null : current.get();
    }

    /** Called by a player starting playback; any other player is released, except the one it took over from for full screen. */
    public static void setCurrentPlayer(GSYVideoPlayer player) {
        GSYVideoPlayer old = getCurrentPlayer();
        current = new WeakReference<>(player);
        if (old != null && old != player && old.getFullWindowPlayer() != player) old.release();
    }

    public static void clearCurrentPlayer(GSYVideoPlayer player) {
        if (getCurrentPlayer() == player) current = null;
    }

    public static void releaseAllVideos() {
        GSYVideoPlayer player = getCurrentPlayer();
        if (player != null) player.release();
    }

    public static void onPause() {
        GSYVideoPlayer player = getCurrentPlayer();
        if (player != null) player.onVideoPause();
    }

    public static void onResume() {
        GSYVideoPlayer player = getCurrentPlayer();
        if (player != null) player.onVideoResume();
    }

    public static boolean backFromWindowFull(Context context) {
        return GSYVideoPlayer.backFromWindowFull(context);
    }
}
