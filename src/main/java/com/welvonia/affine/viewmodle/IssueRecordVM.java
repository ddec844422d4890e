/*
 * Drives a voice recorder widget in IssueRecordFragment by wrapping IssueRecordUtils: start and
 * stop control recording, and play and stopPlay control playback. The utility reports back through
 * three callback objects and a Handler. Each of these rewrites the same fragment state: mView.type
 * (0 while recording, 1 while playing, 3 once a take ends), the icon, the label, the time, delete,
 * remake and waveform views, and mView.isAlive. A successful recording is stored with setBean, and
 * play later reads its file back through getData.
 */
package com.welvonia.affine.viewmodle;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.fragment.IssueRecordFragment;
import com.welvonia.affine.utils.IssueRecordUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.voce.FileBean;

public class IssueRecordVM extends BaseVM<BaseActivity, IssueRecordFragment> {
    IssueRecordUtils utils;

    public IssueRecordVM(BaseActivity activity, IssueRecordFragment mView) {
        super(activity, mView);
        // The callback fields and mHandler are field initializers, which Java runs before this
        // constructor body, so they are already non-null when handed to the utility here.
        utils = new IssueRecordUtils(activity, mHandler, callBack);
        utils.setOnTimeCallBack(timeCallBack);
        utils.setOnPlayCallBack(playCallBack);
        // 60 is the default limit passed to the utility; setTime replaces it with a caller's
        // value.
        utils.setLogTime(60);
    }

    public MediaRecorder getmMediaRecorder() {
        return utils.getmMediaRecorder();
    }

    public void setTime(int time) {
        utils.setLogTime(time);
    }

    /**
     * Reports the final result of a recording. Success keeps the file and shows the play state,
     * while a too-short take and an error both drop the bean and return to the record state. The
     * two differ in the delete and remake buttons, which are hidden after a short take and shown
     * after an error.
     */
    IssueRecordUtils.OnCallBack callBack = new IssueRecordUtils.OnCallBack() {
        @Override
        public void onSucceed(FileBean fileBean) {
            mView.setBean(fileBean);
            mView.type = 3;
            mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_play);
            mView.mBinding.tvType.setText("点击播放");
            mView.mBinding.llTime.setVisibility(View.VISIBLE);
            mView.mBinding.voicLine.setVisibility(View.GONE);
            mView.isAlive = false;
            mView.mBinding.voicLine.setVisibility(View.GONE);
        }

        @Override
        public void onTimeShort() {
            mView.setBean(null);
            mView.type = 3;
            mView.mBinding.tvTime.setText("00:00");
            mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_start);
            mView.mBinding.tvType.setText("点击录制");
            mView.mBinding.llDelet.setVisibility(View.GONE);
            mView.mBinding.llRemake.setVisibility(View.GONE);
            mView.mBinding.llTime.setVisibility(View.INVISIBLE);
            mView.isAlive = false;
            mView.mBinding.voicLine.setVisibility(View.GONE);
        }

        @Override
        public void onErr() {
            mView.setBean(null);
            mView.type = 3;
            mView.mBinding.tvTime.setText("00:00");
            mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_start);
            mView.mBinding.tvType.setText("点击录制");
            mView.mBinding.llDelet.setVisibility(View.VISIBLE);
            mView.mBinding.llRemake.setVisibility(View.VISIBLE);
            mView.mBinding.llTime.setVisibility(View.INVISIBLE);
            mView.isAlive = false;
            mView.mBinding.voicLine.setVisibility(View.GONE);
        }
    };

    /**
     * Reports recording progress; number10 keeps the two-digit seconds text built by the last
     * onTime call.
     */
    IssueRecordUtils.OnTimeCallBack timeCallBack = new IssueRecordUtils.OnTimeCallBack() {
        String number10 = "";

        @Override
        public void onStart() {
            mView.type = 0;
            mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_stop);
            mView.mBinding.llTime.setVisibility(View.VISIBLE);
            mView.mBinding.tvType.setText("点击结束录制");
        }

        @Override
        public void onStop() {
            mView.type = 3;
            mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_play);
            mView.mBinding.tvType.setText("点击播放");
            mView.mBinding.llDelet.setVisibility(View.VISIBLE);
            mView.mBinding.llRemake.setVisibility(View.VISIBLE);
            mView.mBinding.llTime.setVisibility(View.VISIBLE);
            mView.isAlive = false;

        }

        @Override
        public void onTime(int time) {
            // time is counted in tenths of a second
            int min = time / 10 / 60;
            // Example: time 1234 gives 123 seconds, so min is 2 and secon is 3, padded to "03" and
            // shown as "02:03".
            int secon = time / 10 % 60;
            if (secon >= 10) {
                number10 = secon + "";
            } else {
                number10 = "0" + secon;
            }
            mView.mBinding.tvTime.setText("0" + min + ":" + number10);
            // Each tick also reapplies the recording state, so the stop icon and label stay set
            // even if another callback changed them.
            mView.type = 0;
            mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_stop);
            mView.mBinding.llTime.setVisibility(View.VISIBLE);
            mView.mBinding.tvType.setText("点击结束录制");
        }

    };

    /**
     * Reports playback events; onPlay sets type 1, and onErr returns to type 3 with the play icon.
     */
    IssueRecordUtils.OnPlayCallBack playCallBack = new IssueRecordUtils.OnPlayCallBack() {
        @Override
        public void onPlay() {
            mView.type = 1;
            mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_stop);
            mView.mBinding.llTime.setVisibility(View.VISIBLE);
            mView.mBinding.tvType.setText("点击暂停");
        }

        @Override
        public void onStop() {
            // stop() calls utils.stopRecord() before the play state is restored and the fragment
            // refreshes; type is left unchanged here.
            stop();
            mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_play);
            mView.mBinding.llTime.setVisibility(View.VISIBLE);
            mView.mBinding.tvType.setText("点击播放");
            mView.mBinding.llDelet.setVisibility(View.VISIBLE);
            mView.mBinding.llRemake.setVisibility(View.VISIBLE);
            mView.refresh();
        }

        @Override
        public void onErr() {
            mView.type = 3;
            mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_play);

            mView.mBinding.llTime.setVisibility(View.VISIBLE);
            mView.mBinding.tvType.setText("点击播放");
            mView.mBinding.llDelet.setVisibility(View.VISIBLE);
            mView.mBinding.llRemake.setVisibility(View.VISIBLE);
        }
    };


    public void start() {
        // Recording is started first; isAlive and the waveform view are set right after, and the
        // callbacks or stopPlay clear them again.
        utils.startRecord();

        mView.isAlive = true;
        mView.mBinding.voicLine.setVisibility(View.VISIBLE);
    }

    public void stop() {
        utils.stopRecord();
    }


    /**
     * Handler() with no Looper binds to the thread that builds this view model, so the utility's
     * messages are handled there. Codes 101, 103 and 104 show a toast. Code 102 also resets the
     * widget to the record state with the delete and remake buttons hidden, as onTimeShort does.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (!TextUtils.isEmpty(mView.getData().getFile())) {
                    }
                    break;
                case 101:
                    T.showToast(mView.getString(R.string.record_fail));
                    break;
                case 102:
                    T.showToast(mView.getString(R.string.time_too_short));
                    mView.setBean(null);
                    mView.type = 3;
                    mView.mBinding.tvTime.setText("00:00");
                    mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_start);
                    mView.mBinding.tvType.setText("点击录制");
                    mView.mBinding.llDelet.setVisibility(View.GONE);
                    mView.mBinding.llRemake.setVisibility(View.GONE);
                    mView.mBinding.llTime.setVisibility(View.INVISIBLE);
                    mView.isAlive = false;
                    mView.mBinding.voicLine.setVisibility(View.GONE);
                    break;
                case 103:
                    T.showToast(mView.getString(R.string.play_over));
                    break;
                case 104:
                    T.showToast(mView.getString(R.string.play_error));
                    break;
            }

        }
    };

    public void play() {
        // Plays the file of the bean that onSucceed stored.
        utils.play(mView.getData().getFile());
    }

    /**
     * Restores the ready-to-play state directly and pauses through the static
     * IssueRecordUtils.onPause(), without waiting for a playback callback.
     */
    public void stopPlay() {
        mView.type = 3;
        mView.mBinding.llTime.setVisibility(View.VISIBLE);
        mView.mBinding.ivIcon.setImageResource(R.mipmap.btn_play);
        mView.mBinding.tvType.setText("点击播放");
        mView.mBinding.llDelet.setVisibility(View.VISIBLE);
        mView.mBinding.llRemake.setVisibility(View.VISIBLE);
        IssueRecordUtils.onPause();
        mView.isAlive = false;
        mView.mBinding.voicLine.setVisibility(View.GONE);
    }


}
