/*
 * Reads the "url" extra and closes with a toast if it is blank. Otherwise it attaches a
 * MediaController and error and completion toasts, then starts playback. onPause pauses a playing
 * video and onDestroy releases the player.
 */
package com.welvonia.affine.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.welvonia.affine.R;
import com.welvonia.affine.utils.T;

/**
 * Plays one video, from a server URL or a local file path, full screen with the system controls.
 */
public class VideoPlayActivity extends BaseActivity {
    private VideoView videoView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        // A non-activity context (e.g. an adapter's) needs a new task to start from.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        String url = getIntent().getStringExtra("url");
        findViewById(R.id.iv_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView = (VideoView) findViewById(R.id.video_view);
        // A null or whitespace-only URL shows the error toast and finishes; the return skips all
        // player setup.
        if (url == null || url.trim().length() == 0) {
            T.showToast(getString(R.string.play_error));
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        // Anchored to the video view so the controls are drawn over it.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                T.showToast(getString(R.string.play_error));
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and does not call the completion listener.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                T.showToast(getString(R.string.play_over));
            }
        });
        // A path without a scheme is a local file.
        if (url.contains("://")) {
            videoView.setVideoURI(Uri.parse(url));
        } else {
            videoView.setVideoPath(url);
        }
        // Safe to call before the video is prepared; VideoView starts playback once preparation
        // finishes.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // stopPlayback releases the underlying MediaPlayer before the activity goes away.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
