/*
 * Records microphone audio to a file and plays audio files back, reporting outcomes through
 * callbacks and message codes sent to a caller-supplied Handler. startRecord requests storage and
 * microphone permissions, then a single-thread executor releases any old recorder and sets up a
 * new one. A ticker posted on the field Handler reports elapsed time and stops the recording once
 * logTime is exceeded. stopRecord and fstopRecord decide between success, too short and failure,
 * then release the recorder. Playback goes through one static MediaPlayer shared by every
 * instance, which play replaces and onPause releases.
 */
package com.welvonia.affine.utils;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import com.welvonia.affine.voce.FileBean;
import com.welvonia.affine.widget.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IssueRecordUtils {
    private MediaRecorder mMediaRecorder;
    private File mAudioFile;
    private String mAudioFileName = "",
            mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audio/";
    private boolean isRecord = false;
    private Handler mHandler;
    private ExecutorService mExecutorService;
    private long startTime;
    private long endTime;
    private long record_time;
    private OnCallBack callBack;
    private OnPlayCallBack onPlayCallBack;
    OnTimeCallBack onTimeCallBack;
    public static MediaPlayer mediaPlayer;
    private Activity activity;
    /**
     * Set by each constructor call, so newInstance returns the most recently constructed instance,
     * or null if none was made yet.
     */
    private static IssueRecordUtils lxyRecordUtils;

    public IssueRecordUtils(Activity activity, Handler mHander, OnCallBack callBack) {
        this.mHandler = mHander;
        mExecutorService = Executors.newSingleThreadExecutor();
        this.callBack = callBack;
        this.activity = activity;
        lxyRecordUtils = this;
    }

    /**
     * Maximum recording length in milliseconds; the ticker stops the recording once elapsed time
     * exceeds it.
     */
    public int logTime = 60 * 1000;

    public void setLogTime(int log) {
        // Takes seconds, so setLogTime(30) gives 30000 ms.
        logTime = log * 1000;
    }

    public static IssueRecordUtils newInstance() {
        return lxyRecordUtils;
    }

    public MediaRecorder getmMediaRecorder() {
        return mMediaRecorder;
    }

    public interface OnCallBack {
        void onSucceed(FileBean file);

        void onTimeShort();

        void onErr();
    }

    public interface OnPlayCallBack {
        void onPlay();

        void onErr();

        void onStop();
    }

    public void setOnPlayCallBack(OnPlayCallBack onPlayCallBack) {
        this.onPlayCallBack = onPlayCallBack;
    }

    public void play(String audioPath) {
        // Releases any player still held in the static field, including one started by another
        // instance, before a new one is created.
        onPause();
        try {
            if (onPlayCallBack != null) {
                onPlayCallBack.onPlay();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
            // 关闭循环播放
            mediaPlayer.setLooping(false);
            // 添加播放错误监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.showToast(activity, "语音播放失败");
                    if (onPlayCallBack != null) {
                        onPlayCallBack.onErr();
                    }
                    // Returning false makes MediaPlayer also invoke the completion listener, so
                    // after an error onPause runs and onStop is reported as well as onErr.
                    return false;
                }
            });
            // 添加播放结束监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    // 释放播放器
                    onPause();
                    if (onPlayCallBack != null) {
                        onPlayCallBack.onStop();
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            if (onPlayCallBack != null) {
                onPlayCallBack.onErr();
            }
            ToastUtil.showToast(activity, "语音播放失败");
            e.printStackTrace();
        }
    }

    /**
     * The player is stopped if it is playing and is then released. Exceptions thrown by stop or
     * release are swallowed.
     */
    public static void onPause() {
        try {
            if (mediaPlayer != null) {
                MediaPlayer player = mediaPlayer;
                // The field is cleared before stopping, so any call made while this one runs finds
                // null and does not release the same player twice.
                mediaPlayer = null;
                try {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                } catch (Exception e) {
                }
                player.release();
            }
        } catch (Exception e) {
        }

    }

    public void startRecord() {
        FileUtils.deletAudio();
        String[] pms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        MyPermissionUtil.requestPermissions(activity, pms, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                // Only the granted branch starts recording; denial and other outcomes do nothing
                // and fire no callback.
                startRecord(mExecutorService, mHandler);
            }

            @Override
            public void onActionErr(Integer data) {

            }

            @Override
            public void onActionOther(Integer data) {

            }
        });
    }

    private void startRecord(ExecutorService mExecutorService, Handler mHandler) {
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Any recorder left from an earlier session is released first, so recordOperation
                // builds a fresh MediaRecorder on this path.
                releaseRecorder();
                recordOperation(mHandler);
                // onStart fires even when recordOperation failed, and it runs on the executor
                // thread.
                if (onTimeCallBack != null)
                    onTimeCallBack.onStart();
            }
        });
    }

    private void recordOperation(Handler mHandler) {
        isRecord = true;
        record_time = System.currentTimeMillis();
        if (mMediaRecorder == null)
            mMediaRecorder = new MediaRecorder();
        // The name is the current time in milliseconds plus ".mp3", so a start at 1234 ms since
        // the epoch writes 1234.mp3 in the audio folder of external storage.
        String fileName = record_time + ".mp3";
        mAudioFileName = fileName;
        mAudioFile = new File(mFilePath + fileName);
        if (!mAudioFile.getParentFile().exists())
            mAudioFile.getParentFile().mkdirs();
        try {
            mAudioFile.createNewFile();
            // 配置mMediaRecorder
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioSamplingRate(44100);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setAudioEncodingBitRate(96000);
            mMediaRecorder.setOutputFile(mAudioFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // 计时
            startTime = System.currentTimeMillis();
            // handler belongs to the thread that constructed this object, so although this runs on
            // the executor thread the ticker runs on that thread's Looper.
            handler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            recordFail(mHandler);
        }
    }

    private void recordFail(Handler mHandler) {
        mAudioFile = null;
        if (callBack != null) {
            callBack.onErr();
        }
        // Code 101 marks a failure; fstopRecord sends 100 for a kept recording and 102 for a
        // too-short one.
        mHandler.sendEmptyMessage(101);
    }

    public void stopRecord() {
        try {
            // Cleared before stop() so the ticker ends. If stop() throws, fstopRecord is skipped
            // and the recording is reported as failed.
            isRecord = false;
            // With no recorder nothing is reported; only isRecord is cleared.
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                endTime = System.currentTimeMillis();
                handler.removeCallbacks(runnable);
                fstopRecord();
            }
        } catch (Exception e) {
            handler.removeCallbacks(runnable);
            releaseRecorder();
            recordFail(mHandler);
        }

    }

    public void fstopRecord() {
        // Whole seconds are truncated, so 2999 ms gives 2 and is reported as too short, while 3000
        // ms gives 3 and is kept; the FileBean still gets the exact millisecond length.
        int intervalTime = (int) ((endTime - startTime) / 1000);
        long len = endTime - startTime;
        if (intervalTime >= 3) {
            FileBean file = new FileBean();
            file.setFile(mAudioFile.getAbsolutePath());
            file.setFileLength(len);
            file.fiName = mAudioFileName;
            if (callBack != null)
                callBack.onSucceed(file);
            mHandler.sendEmptyMessage(100);
        } else {
            mAudioFile = null;
            if (callBack != null)
                callBack.onTimeShort();
            mHandler.sendEmptyMessage(102);
        }
        handler.removeCallbacks(runnable);
        releaseRecorder();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Runs while recording and within logTime; onTime receives elapsed tenths of a second,
            // so 2350 ms elapsed gives 23.
            if (System.currentTimeMillis() - startTime <= logTime && isRecord) {
                handler.postDelayed(this, 100);
                if (onTimeCallBack != null) {
                    onTimeCallBack.onTime((((int) (System.currentTimeMillis() - startTime) / 100)));
                }
            } else {
                // Auto-stop at the limit happens only when an OnTimeCallBack is set; after
                // stopRecord clears isRecord the ticker simply ends without reporting.
                if (onTimeCallBack != null && System.currentTimeMillis() - startTime > logTime) {
                    stopRecord();
                    onTimeCallBack.onStop();
                }

            }
        }
    };
    /**
     * Created when the object is constructed, so the constructing thread must have a Looper.
     */
    Handler handler = new Handler();

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public interface OnTimeCallBack {
        void onStart();

        void onStop();

        void onTime(int s);
    }

    public OnTimeCallBack getOnTimeCallBack() {
        return onTimeCallBack;
    }

    public void setOnTimeCallBack(OnTimeCallBack onTimeCallBack) {
        this.onTimeCallBack = onTimeCallBack;
    }
}
