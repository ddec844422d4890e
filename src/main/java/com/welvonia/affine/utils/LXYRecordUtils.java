/*
 * Records microphone audio to a file on external storage, reports elapsed time while recording and
 * hands the finished file to a listener. startRecord asks for storage and audio permissions, then
 * the executor thread creates and starts a MediaRecorder while a Handler on the constructing
 * thread ticks progress. The expected order is startRecord, then stopRecord to stop and stamp the
 * end time, then finishiRecord. finishiRecord keeps recordings of at least three seconds, sends a
 * result code to the caller's Handler and releases the recorder. The last-constructed instance is
 * kept in a static field for newInstance.
 */
package com.welvonia.affine.utils;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import com.welvonia.affine.voce.FileBean;

import java.io.File;
import java.util.concurrent.ExecutorService;

public class LXYRecordUtils {
    private MediaRecorder mMediaRecorder;
    public MediaPlayer mediaPlayer;
    private File  mAudioFile;
    private String mAudioFileName = "";
    /**
     * Evaluated once per instance at construction; files go into an audio folder under the
     * external storage root.
     */
    private String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audio/";
    private long startTime;
    private long endTime;
    private long record_time;
    private Handler mHandler;
    private ExecutorService mExecutorService;
    FinishiRecordlistener finishiRecordlistener;
    private Activity activity;

    private static LXYRecordUtils lxyRecordUtils;

    public LXYRecordUtils(Activity activity, Handler mHander, ExecutorService mExecutorService, FinishiRecordlistener finishiRecordlistener) {
        this.mHandler = mHander;
        this.mExecutorService = mExecutorService;
        this.finishiRecordlistener = finishiRecordlistener;
        this.activity = activity;
        lxyRecordUtils = this;
    }

    /**
     * Each construction overwrites the static field, so this returns the most recent instance, or
     * null before any has been built.
     */
    public static LXYRecordUtils newInstance() {
        return lxyRecordUtils;
    }

    /**
     * Cleared by stopRecord; the progress runnable reschedules itself only while this is true.
     */
    private boolean isRecord = false;

    public void startRecord(){
        FileUtils.deletAudio();
        String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
        // Only onActionOk starts recording; neither of the other outcomes records or sends a
        // message.
        MyPermissionUtil.requestPermissions(activity, permissions, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                startRecord(mExecutorService,mHandler);
            }

            @Override
            public void onActionErr(Integer data) {

            }

            @Override
            public void onActionOther(Integer data) {

            }
        });

    }

    /**
     * 录制声音
     *
     * @param mExecutorService
     * @param mHandler
     */
    private void startRecord(ExecutorService mExecutorService, final Handler mHandler) {
        // Runs off the calling thread, so onStart arrives on the executor's thread after
        // recordOperation returns, whether or not recording actually began.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //释放之前的录音器
                releaseRecorder();
                //录制
                recordOperation(mHandler);
                if (onTimeCallBack != null){
                    onTimeCallBack.onStart();
                }
            }
        });
    }

    /**
     * 录制声音操作
     *
     */
    private synchronized void recordOperation(Handler mHandler) {
        isRecord = true;
        record_time = System.currentTimeMillis();
        mMediaRecorder = new MediaRecorder();
        // The file is named by the millisecond start time, e.g. 123456789.mp3.
        mAudioFileName = record_time + ".mp3";
        mAudioFile = new File(mFilePath + mAudioFileName);
        mAudioFile.getParentFile().mkdirs();
        try {
            mAudioFile.createNewFile();
            // MediaRecorder needs this order: source, output format, encoder and its settings,
            // output file, prepare, start. Calling these out of order throws
            // IllegalStateException, which lands in recordFail.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioSamplingRate(44100);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setAudioEncodingBitRate(96000);
            mMediaRecorder.setOutputFile(mAudioFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Taken after start() returns, so elapsed times exclude recorder setup.
            startTime = System.currentTimeMillis();
            // The first progress tick comes one second in; after that the runnable reposts itself
            // every 100 ms.
            handler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            recordFail(mHandler);
        }
    }

    // 录音中每100ms回调一次进度，超过60秒时通知停止
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Keeps going while at most 60,000 ms have passed and isRecord is true. onTime gets
            // elapsed tenths of a second: 2,350 ms gives 23.
            if (System.currentTimeMillis() - startTime <= 1000*60 && isRecord) {
                handler.postDelayed(this, 100);
                if (onTimeCallBack != null){
                    onTimeCallBack.onTime((int) (System.currentTimeMillis() - startTime)/100);
                }
            } else{
                // onStop fires only when the limit was passed, not after a manual stopRecord; the
                // runnable itself never stops the recorder.
                if (onTimeCallBack != null && System.currentTimeMillis() - startTime > 1000*60){
                    onTimeCallBack.onStop();
                }
            }
        }
    };

    /**
     * Created during construction, so it binds to the constructing thread's Looper, and the
     * progress runnable runs on that thread.
     */
    Handler handler = new Handler();

    /**
     * 录制 失败
     *
     */
    private void recordFail(final Handler mHandler) {
        // Clearing the file makes a later finishiRecord take the 102 branch.
        mAudioFile = null;
        mHandler.sendEmptyMessage(101);
    }

    /**
     * 录制 停止
     *
     */
    public synchronized void stopRecord() {
        try {
            // Cleared first so the progress runnable stops at its next tick even if stop() throws.
            isRecord = false;
            if (mMediaRecorder != null) {
                //录制时间太短会崩溃
                mMediaRecorder.stop();
                // endTime is set only here and only when stop() succeeds, and finishiRecord
                // depends on it.
                endTime = System.currentTimeMillis();
                handler.removeCallbacks(runnable);

            }
        } catch (Exception e) {

        }
    }

    /**
     * 完成
     *
     */
    public synchronized void finishiRecord (){
        // Counts whole seconds, truncated: 2,999 ms gives 2 and sends 102, while 3,000 ms gives 3
        // and is kept. If stop() never succeeded, endTime keeps its old value (0 at first), time
        // goes negative and 102 is sent.
        int time = (int)((endTime - startTime) / 1000);
        long length = endTime - startTime;
        if(time >= 3 && mAudioFile != null) {
            FileBean fileBean = new FileBean();
            fileBean.setFile(mAudioFile.getAbsolutePath());
            fileBean.setFileLength(length);
            fileBean.fiName = mAudioFileName;
            // The listener gets the file path, the length in milliseconds and the name before 100
            // is sent.
            finishiRecordlistener.finishi(fileBean);
            mHandler.sendEmptyMessage(100);
        } else {
            mAudioFile = null;
            mHandler.sendEmptyMessage(102);
        }
        handler.removeCallbacks(runnable);
        // Runs in both branches; afterwards mMediaRecorder is null, so a repeated stopRecord skips
        // it.
        releaseRecorder();
    }

    /**
     * 释放录音器，做一些清理工作
     *
     */
    private synchronized void releaseRecorder() {
        if (mMediaRecorder != null) {

            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public interface FinishiRecordlistener {
        void finishi(FileBean fileBean);
    }

    public interface OnCallBack{
        void onErr();

        void onTimeShort();

        void onSucceed(FileBean file);
    }

    public interface Progresslistener{
        void onPorgrass(int num);

        void onPorgrassMax(int num);
    }

    public interface OnTimeCallBack{
        void onStart();

        void onTime(int num);

        void onStop();
    }

    OnTimeCallBack onTimeCallBack;

    public OnTimeCallBack getOnTimeCallBack() {
        return onTimeCallBack;
    }

    public void setOnTimeCallBack(OnTimeCallBack onTimeCallBack) {
        this.onTimeCallBack = onTimeCallBack;
    }
}
