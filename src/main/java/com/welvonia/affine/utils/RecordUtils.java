/*
 * A singleton that records microphone audio from a bottom dialog and plays recorded files back
 * while animating a waveform icon and reporting progress. The dialog drives recording: it checks
 * storage and then record-audio permission, and a worker thread builds the MediaRecorder while a
 * chronometer caps the take at TIME seconds. Finishing passes a FileBean to the caller only if the
 * take lasted at least three whole seconds. Playback prepares a MediaPlayer asynchronously, so the
 * first playMp3 call only starts preparation and a later call starts playing. Outcomes go to the
 * caller's Handler as the codes 100 to 104; views, recorder, player, timers and flags are shared
 * fields of the one instance.
 */
package com.welvonia.affine.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.VideoRecorderActivity;
import com.welvonia.affine.voce.FileBean;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

public class RecordUtils {

    public static final int TIME = 60;// 录音时长上限（秒）
    /**
     * Derived from the cap: 60 * 5 = 300.
     */
    public static final int progressBar = TIME * 5;


    /**
     * Label strings for the record control's states.
     */
    public static final String start_Recording = "开始录制";
    public static final String stop_Recording = "重新录制";
    public static final String Recording = "录制中...";

    private String mAudioFileName = "";
    /**
     * Recordings go to an "audio" folder at the external storage root; recordOperation creates it
     * on demand.
     */
    private String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audio/";

    private Dialog dialog;
    //定义MediaRecorder 录音
    private MediaRecorder mMediaRecorder;

    private File mAudioFile;
    private long startTime;//录音开始时间
    private long endTime;//录音结束时间


    public MediaPlayer mediaPlayer;


    /**
     * Set to true only by the player's onPrepared callback; playMp3 starts playback only when it
     * is true and a player exists.
     */
    boolean isPrepare = false;

    /**
     * The holder class is loaded on the first getInstance call, so the JVM creates the single
     * instance lazily and only once.
     */
    private static class MyInstanceHolder {
        private static RecordUtils instance = new RecordUtils();
    }

    public static RecordUtils getInstance() {
        return MyInstanceHolder.instance;
    }


    private ImageView start_record;
    private ImageView on_record;
    private ImageView fist_record;
    private LinearLayout llFinishi;
    private LinearLayout llCanl;
    private RelativeLayout over_record;
    private Chronometer time_record;
    private LinearLayout ll_time;
    /**
     * True from a granted recording start until stopRecord; the finish button and the chronometer
     * tick both read it.
     */
    private boolean isRecord;

    /**
     * Each call rebuilds the dialog and overwrites the shared view fields, so later handlers act
     * on the newest dialog. The caller's listener is called with the dialog's root view whenever
     * the dialog closes by finish, back or cancel.
     */
    public void ShowDilaogRecord(final BaseActivity activity, final ExecutorService mExecutorService, final Handler mHandler, final View.OnClickListener listener, final FinishiRecordlistener finishiRecordlistener) {
        // Playback is paused so the player does not keep running while the user records.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        final View localView = LayoutInflater.from(activity).inflate(R.layout.record_dilog1, null);
        start_record = localView.findViewById(R.id.start_record);
        RelativeLayout rl_record = localView.findViewById(R.id.rl_record);
        llFinishi = localView.findViewById(R.id.llFinishi);
        llCanl = localView.findViewById(R.id.llCanl);
        on_record = localView.findViewById(R.id.on_record);
        fist_record = localView.findViewById(R.id.fist_record);
        time_record = localView.findViewById(R.id.time_record);
        over_record = localView.findViewById(R.id.over_record);
        ll_time = localView.findViewById(R.id.ll_time);

        on_record.setVisibility(View.GONE);
        // The dialog is pinned to the bottom and its width is set to the full display width.
        dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(localView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        // The tick listener enforces the TIME-second cap while isRecord is true.
        time_record.setOnChronometerTickListener(new OnChronometer());

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                releaseRecorder();
            }

        });


        // On cancel the recorder is released before the caller is told the dialog closed.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                releaseRecorder();
                listener.onClick(localView);
            }
        });

        llCanl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-recording runs the same permission and start path as the first take.
                startRecord(activity,mExecutorService, mHandler);
            }
        });

        fist_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecord(activity,mExecutorService, mHandler);
            }
        });

        //停止录制
        on_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the take, shows the finish and re-record controls and brings back the
                // start icon; endTime is set here for the duration check.
                stopRecord();
                setRecordFinishi(true, llFinishi, llCanl);
                time_record.stop();
                on_record.setVisibility(View.GONE);
                start_record.setVisibility(View.VISIBLE);
            }
        });

        //完成
        llFinishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing during a take is refused; the user must stop first so endTime is set.
                if (!isRecord) {
                    stopRecord();
                    finishiRecord(mHandler, finishiRecordlistener);
                    listener.onClick(localView);
                } else {
                    T.showToast("正在录音中，请先停止录音");
                }
            }
        });


        //返回
        over_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back discards the take: the recorder is released and no FileBean is passed on.
                releaseRecorder();
                dialog.dismiss();
                listener.onClick(localView);
            }
        });

        // The dialog starts recording at once by simulating a tap on the first-record control.
        fist_record.performClick();

    }

    /**
     * Shows or hides both the finish and re-record controls together; it does nothing if either
     * view is null.
     */
    public void setRecordFinishi(boolean b, View llFinishi, View llCanl) {
        if (llFinishi != null && llCanl != null) {
            if (b) {
                llFinishi.setVisibility(View.VISIBLE);
                llCanl.setVisibility(View.VISIBLE);
            } else {
                llFinishi.setVisibility(View.GONE);
                llCanl.setVisibility(View.GONE);
            }
        }
    }


    public void showTextView(TextView viewById, String messga) {
        viewById.setText(messga);
    }


    /**
     * 开始录音
     */
    private void startRecord(final BaseActivity activity,final ExecutorService mExecutorService,final Handler mHandler) {
        // Deletes earlier recordings first, then asks for storage permission; only after that
        // succeeds does it ask for record-audio permission.
        FileUtils.deletAudio();//清空录制的音频
        String[] permissionStrings = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        MyPermissionUtil.requestPermissions(activity, permissionStrings, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer integer) {
                String[] permissionStrings = new String[]{Manifest.permission.RECORD_AUDIO};//请求录音权限
                MyPermissionUtil.requestPermissions(activity, permissionStrings, new MyPermissionUtil.premissionAction<Integer>() {
                    @Override
                    public void onActionOk(Integer integer) {
                        // This UI work runs in the grant callback, while the recorder itself is
                        // set up on the executor, so the chronometer may start slightly before the
                        // microphone does.
                        setRecordFinishi(false, llFinishi, llCanl);
                        startRecord(mExecutorService, mHandler);
                        time_record.setBase(SystemClock.elapsedRealtime());
                        time_record.start();
                        fist_record.setVisibility(View.GONE);
                        start_record.setVisibility(View.GONE);
                        on_record.setVisibility(View.VISIBLE);
                        // Tapping outside can no longer close the dialog while a take is in
                        // progress.
                        dialog.setCanceledOnTouchOutside(false);
                        ll_time.setVisibility(View.VISIBLE);
                        isRecord = true;
                    }

                    @Override
                    public void onActionErr(Integer integer) {

                    }

                    @Override
                    public void onActionOther(Integer integer) {

                    }
                });
            }

            @Override
            public void onActionErr(Integer integer) {

            }

            @Override
            public void onActionOther(Integer integer) {

            }
        });
    }


    /**
     * 开始录音
     */
    private void startRecord(final ExecutorService mExecutorService, final Handler mHandler) {
        // MediaRecorder setup and prepare run off the calling thread; any failure is reported
        // through mHandler from the worker.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Any recorder left from an earlier take is released before a new one is built.
                releaseRecorder();
                recordOperation(mHandler);
            }
        });

    }

    /**
     * 录音失败
     */
    private void recordFail(Handler mHandler) {
        // Message 101 goes out after a setup failure; the file reference is dropped so it is not
        // offered as a result.
        mAudioFile = null;
        mHandler.sendEmptyMessage(101);
    }

    private long record_time;

    /**
     * 录音执行过程
     */
    private void recordOperation(Handler mHandler) {
        record_time = System.currentTimeMillis();
        /**当前时间戳命名录音文件名称***/
        mMediaRecorder = new MediaRecorder();
        // The file name is the start time in milliseconds plus ".mp3", so each take gets a new
        // name, such as "<millis>.mp3".
        mAudioFileName = record_time + ".mp3";
        mAudioFile = new File(mFilePath + mAudioFileName);
        // Creates the audio directory if it is missing; the return value is not checked.
        mAudioFile.getParentFile().mkdirs();
        try {
            mAudioFile.createNewFile();
            // MediaRecorder needs this order: audio source, then output format, then encoder and
            // its settings, then output file, prepare and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 指定音频来源（麦克风）
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);// 录制的音频格式为MPEG_4
            mMediaRecorder.setAudioSamplingRate(44100); //录制的音频采样率
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// 指定音频编码方式
            mMediaRecorder.setAudioEncodingBitRate(96000);//录制的音频比特率
            //保存的录音文件的目录及文件名
            mMediaRecorder.setOutputFile(mAudioFile.getAbsolutePath());
            //录音准备
            mMediaRecorder.prepare();
            //开始录音
            mMediaRecorder.start();
            // startTime is taken only after start succeeds, so setup time is not counted in the
            // length.
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            // Zeroing both times makes finishiRecord compute a length of 0 and take the too-short
            // branch.
            startTime = endTime = 0;
            recordFail(mHandler);
        }
    }


    /**
     * 结束录音
     */
    private void stopRecord() {
        try {
            // The flag is cleared before stop, so it is false even when stop throws.
            isRecord = false;
            if (mMediaRecorder != null) {
                // MediaRecorder.stop throws if the recorder was not started or captured no data;
                // the catch swallows that and endTime keeps its old value.
                mMediaRecorder.stop();
                endTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 录完音
     */
    private void finishiRecord(Handler mHandler, FinishiRecordlistener finishiRecordlistener) {
        // Integer division truncates: 2999 ms gives 2 seconds and is rejected, while 3000 ms gives
        // 3 and is accepted.
        int time = (int) ((endTime - startTime) / 1000); //录音时长（单位为：秒）
        long fileLength = endTime - startTime;//录音时长（单位为：毫秒）

        // A valid take is sent to the listener with its path, length in milliseconds and name; the
        // dialog closes and message 100 goes out. A short take sends 102 and keeps the dialog
        // open.
        if (time >= 3) {//录制时间不少于3秒则认为是有效录音
            FileBean fileBean = new FileBean();
            fileBean.setFile(mAudioFile.getAbsolutePath());
            fileBean.setFileLength(fileLength);
            fileBean.fiName = mAudioFileName;
            finishiRecordlistener.finishi(fileBean);
            dialog.dismiss();
            mHandler.sendEmptyMessage(100);
        } else {//录音时长太短
            mAudioFile = null;
            mHandler.sendEmptyMessage(102);
        }

        // The recorder is released on both branches, so a new take always builds a fresh one.
        releaseRecorder();
    }

    /**
     * 释放录音Recorder
     */
    private void releaseRecorder() {
        // Setting the field to null lets stopRecord and later releases skip a released recorder.
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }


    /**
     * Prepares asynchronously and only marks the player ready in onPrepared. Completion sends 103,
     * and an error or setup exception sends 104; both also release the player.
     */
    public void startPlay(String mFile, Handler handler, Progresslistener progresslistener) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mFile);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playEndOrFail(true, handler);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    playEndOrFail(false, handler);
                    return true;
                }
            });
            // Reset before prepareAsync so a tap during preparation is answered with a wait
            // message, not start.
            isPrepare = false;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mediaPlayer != null) {
                        // The duration in milliseconds goes to the listener as the progress
                        // maximum once it is known.
                        progresslistener.onPorgrassMax(mediaPlayer.getDuration());
                        isPrepare = true;
                    }
                }
            });
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            // 播放器异步准备
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            playEndOrFail(false, handler);
        } catch (Exception e) {
            playEndOrFail(false, handler);
        }


    }


    /**
     * The listeners are cleared before stop and release so the dying player cannot call back into
     * this code. The field is nulled so the next playMp3 builds a new player.
     */
    private void playEndOrFail(boolean isEnd, Handler mHandler) {
        if (isEnd) {
            mHandler.sendEmptyMessage(103);
        } else {
            mHandler.sendEmptyMessage(104);
        }

        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Same teardown as above but with no message to a Handler.
     */
    private void playEndOrFail() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * 波形图---定时器
     */
    Timer mTimer = null;
    /**
     * These timers run on their own threads; stopTimer cancels all four.
     */
    TimerTask mTimerTask = null;
    Timer mTimer1;
    TimerTask mTimerTask1;
    /**
     * Frame counter for the waveform animation; it cycles 1, 2, 0 while audio plays.
     */
    int index = 1;

    AudioAnimationHandler audioAnimationHandler = null;

    /**
     * Built in playMp3 with the no-argument Handler constructor, so it handles frame messages on
     * the thread that called playMp3, while the timer thread only posts to it.
     */
    class AudioAnimationHandler extends Handler {


        boolean isleft;

        ImageView imageView;

        public AudioAnimationHandler(ImageView imageView) {
            super();
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Codes 0 to 2 select the three frames; any other code, such as 3 when playback is not
            // running, shows the third frame.
            switch (msg.what) {
                case 0:
                    imageView.setImageResource(R.drawable.zhong_audio_start_1);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.zhong_audio_start_2);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.zhong_audio_start_3);
                    break;
                default:
                    imageView.setImageResource(R.drawable.zhong_audio_start_3);
                    break;
            }
        }
    }


    /**
     * Every 400 ms one timer advances the waveform frame, and every 300 ms another reports the
     * play position on the UI thread. Old timers are cancelled first so only one pair runs.
     */
    private void playAudioAnimation(final ImageView now_record, final Activity con, final Progresslistener progresslistener) {
        stopTimer(con, now_record);
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            public boolean hasPlayed = false;

            @Override
            public void run() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    hasPlayed = true;
                    // Example: from 1 the index goes to 2, then 0, then 1.
                    index = (index + 1) % 3;
                    Message msg = new Message();
                    msg.what = index;
                    audioAnimationHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    // Code 3 shows the resting frame on the ticks before playback starts or after
                    // it stops.
                    msg.what = 3;
                    audioAnimationHandler.sendMessage(msg);
                    // The timers stop only once playback has been seen and then ended, so ticks
                    // before playback starts do not cancel them.
                    if (hasPlayed) {
                        stopTimer(con, now_record);
                    }
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 400);

        mTimer1 = new Timer();
        mTimerTask1 = new TimerTask() {
            @Override
            public void run() {
                // The position read and the listener call are moved to the UI thread.
                con.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            progresslistener.onPorgrass(mediaPlayer.getCurrentPosition());
                        }
                    }
                });
            }
        };
        mTimer1.schedule(mTimerTask1, 0, 300);
    }

    /**
     * Sets the resting frame on the UI thread and cancels both timers and tasks. Null checks let
     * it be called repeatedly, and from within a timer task.
     */
    public void stopTimer(Activity con, final ImageView imageView) {
        con.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                imageView.setImageResource(R.drawable.zhong_audio_start_3);
            }
        });

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer1 != null) {
            mTimer1.cancel();
            mTimer1 = null;
        }
        if (mTimerTask1 != null) {
            mTimerTask1.cancel();
            mTimerTask1 = null;
        }
    }

    /**
     * Acts as a toggle: a playing player is paused with its animation stopped; otherwise a
     * prepared player is started with the animation, and if no player exists preparation begins
     * and the user must tap again.
     */
    public void playMp3(Activity con, String audioPath, Handler mHandler, Progresslistener progresslistener, ImageView now_record) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {//播放中
            // 暂停播放波形
            stopTimer(con, now_record);
            mediaPlayer.pause();
            now_record.setImageResource(R.drawable.zhong_audio_start_3);
        } else {//未播放
            try {
                // A player that exists but is not yet prepared falls through to the wait message
                // and is not recreated.
                if (mediaPlayer != null && isPrepare) {
                    audioAnimationHandler = new AudioAnimationHandler(now_record);
                    playAudioAnimation(now_record, con, progresslistener);
                    now_record.setImageResource(R.drawable.zhong_audio_start_3);
                    mediaPlayer.start();
                } else {
                    T.showToast("正在初始化，请稍后");
                    // A player exists only after startPlay and until playEndOrFail, so a null
                    // player means a new one must be prepared for audioPath.
                    if (mediaPlayer == null) {
                        RecordUtils.getInstance().startPlay(audioPath, mHandler, progresslistener);
                    }

                }

            } catch (Exception e) {
                Log.e("TAG", "播放音频失败 aaaa == " + e);
            }
        }


    }


    /**
     * Play position and total duration, both in milliseconds, for driving a progress bar.
     */
    public interface Progresslistener {
        void onPorgrass(int d);

        void onPorgrassMax(int d);
    }

    /**
     * Gets the FileBean for a take that passed the three-second check.
     */
    public interface FinishiRecordlistener {
        void finishi(FileBean fileBean);
    }


    /**
     * Stops the animation, pauses playback and ends any take. The dialog's views are reset only if
     * a dialog was built before, since they are null until then.
     */
    public void onStop(Activity con, ImageView now_record) {
        RecordUtils.getInstance().stopTimer(con, now_record);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        // stopRecord swallows the exception thrown when the recorder is absent or idle, so this is
        // harmless without a take.
        stopRecord();
        if (on_record != null && time_record != null && start_record != null) {
            time_record.stop();
            on_record.setVisibility(View.GONE);
            start_record.setVisibility(View.VISIBLE);
        }

    }


    /**
     * On each tick during a take, a positive check from getChronometerSeconds against TIME
     * schedules the stop routine 200 ms later, the same steps as the stop button plus a notice
     * that only TIME seconds are allowed.
     */
    private class OnChronometer implements Chronometer.OnChronometerTickListener {
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            if (isRecord) {
                /*
                 * 计时器到60秒时结束，且最大只能录制60秒的录音
                 */
                if (VideoRecorderActivity.getChronometerSeconds(chronometer, RecordUtils.TIME)) {
                    QinHeApp.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 停止录音和计时
                            stopRecord();
                            setRecordFinishi(true, llFinishi, llCanl);
                            time_record.stop();
                            on_record.setVisibility(View.GONE);
                            start_record.setVisibility(View.VISIBLE);
                            T.showToast("只能录制" + TIME + "秒");
                        }
                    }, 200);
                }
            }
        }
    }


}
