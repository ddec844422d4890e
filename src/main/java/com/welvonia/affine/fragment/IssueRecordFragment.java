/*
 * Records or plays back one voice clip for an issue and shows a live volume line while recording.
 * The type field tracks the state: start means recording, play means playing, and stop means idle.
 * The central button drives IssueRecordVM through these states, while bean holds the finished clip
 * that getData returns. In edit mode a stored "url" argument prefills bean with a server file, so
 * the page opens ready to play. A background thread posts a message every 200 ms to a Handler that
 * turns the recorder's maximum amplitude into decibels for the volume line. Pausing, hiding or
 * leaving the page stops recording and playback, and a page with no clip goes back to its record
 * look.
 */
package com.welvonia.affine.fragment;

import com.welvonia.affine.ConnUrls;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseIssueBindingFragment;
import com.welvonia.affine.databinding.FragmentIssueRecordBinding;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.viewmodle.IssueRecordVM;
import com.welvonia.affine.voce.FileBean;

public class IssueRecordFragment extends BaseIssueBindingFragment<FragmentIssueRecordBinding, IssueRecordVM, FileBean> implements Runnable {
    /**
     * The finished clip, or null when none exists. Whether it is null decides if the main button
     * records or plays.
     */
    FileBean bean;
    private VoiceLineView voiceLineView;

    /**
     * time becomes the recording limit given to IssueRecordVM; url is a server-relative path, used
     * only when isbinaji is true.
     */
    public static IssueRecordFragment newInstance(boolean isbinaji, String url, int time) {
        Bundle args = new Bundle();
        args.putBoolean("isBianji", isbinaji);
        args.putString("url", url);
        args.putInt("time", time);
        IssueRecordFragment fragment = new IssueRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    String fileUrl = "";
    boolean isBinaji = false;

    public void setBean(FileBean bean) {
        this.bean = bean;
    }

    @Override
    public FileBean getData() {
        return bean;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_issue_record;
    }

    @Override
    protected IssueRecordVM getVM() {
        // Each call builds a new view model, bound to the host BaseActivity and to this fragment.
        return new IssueRecordVM((BaseActivity) getActivity(), this);
    }

    /**
     * With no "isBianji" in the bundle, initView treats the page as a new recording.
     */
    public static IssueRecordFragment newInstance(int time) {
        Bundle args = new Bundle();
        args.putInt("time", time);
        IssueRecordFragment fragment = new IssueRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null)
            isBinaji = getArguments().getBoolean("isBianji", false);

        // In edit mode with a stored path, a FileBean is built pointing at ConnUrls.base + "/" +
        // url and marked isbianji. The page then shows delete, re-record and "点击播放".
        if (isBinaji) {
            fileUrl = getArguments().getString("url");
            if (!StringUtil.isEmpty(fileUrl)) {
                bean = new FileBean();
                bean.setFile(ConnUrls.base + "/" + fileUrl);
                bean.url = fileUrl;
                bean.isbianji = true;
                // 3 equals stop, so with bean set the main button starts playback.
                type = 3;
                mBinding.llDelet.setVisibility(View.VISIBLE);
                mBinding.llRemake.setVisibility(View.VISIBLE);
                mBinding.ivIcon.setImageResource(R.mipmap.btn_play);
                mBinding.tvType.setText("点击播放");
            }
        }
        // The limit defaults to 60 when there is no "time" argument; getArguments must not be null
        // at this point.
        mVM.setTime(getArguments().getInt("time", 60));

        mBinding.llRemake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-record drops the clip, stops any recording or playback, and starts a fresh
                // recording at once.
                mBinding.llTime.setVisibility(View.VISIBLE);
                bean = null;
                mVM.stop();
                mVM.stopPlay();
                mVM.start();
                mBinding.llDelet.setVisibility(View.GONE);
                mBinding.llRemake.setVisibility(View.GONE);
                refresh();
            }
        });
        mBinding.llDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete stops everything, drops the clip and restores the idle look, with the
                // timer reset to 00:00.
                mVM.stop();
                mVM.stopPlay();
                bean = null;
                type = stop;
                mBinding.tvTime.setText("00:00");
                mBinding.ivIcon.setImageResource(R.mipmap.btn_start);
                mBinding.tvType.setText("点击录制");
                mBinding.llDelet.setVisibility(View.GONE);
                mBinding.llRemake.setVisibility(View.GONE);
                mBinding.llTime.setVisibility(View.INVISIBLE);
                refresh();
            }
        });
        mBinding.rlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no clip, the button switches between recording and stopping; stopping
                // offers delete and re-record. With a clip, it switches playback on and off. type
                // is not set in this handler.
                if (getData() == null) {
                    if (type == stop) {
                        isAlive = true;
                        mVM.start();
                        mBinding.llTime.setVisibility(View.VISIBLE);
                    } else if (type == start) {
                        mBinding.llTime.setVisibility(View.GONE);
                        mVM.stop();
                        mBinding.llDelet.setVisibility(View.VISIBLE);
                        mBinding.llRemake.setVisibility(View.VISIBLE);
                        refresh();
                    }
                } else {
                    if (getData() == null) {
                        return;
                    }
                    if (type == stop) {
                        mVM.play();
                    } else if (type == play) {
                        mVM.stopPlay();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts amplitude polling once the view is bound.
        start();
    }

    /**
     * The three values of type; stop is 3, not 2.
     */
    public final int start = 0;
    public final int play = 1;
    public final int stop = 3;
    public int type = stop;
    public int time = 60000;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding during recording or playback stops both. Hiding while idle with no clip resets
        // the view. An idle page that has a clip is left as it is.
        if (hidden) {
            if (type == start || type == play) {
                if (type != stop) {
                    mVM.stop();
                }
                if (type == play) {
                    mVM.stopPlay();
                }
                refresh();
            } else if (bean == null) {
                type = stop;
                mBinding.llTime.setVisibility(View.INVISIBLE);
                mBinding.tvTime.setText("00:00");
                mBinding.ivIcon.setImageResource(R.mipmap.btn_start);
                mBinding.tvType.setText("点击录制");
                mBinding.llDelet.setVisibility(View.GONE);
                mBinding.llRemake.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Entering the page with no clip resets it to the idle record look. The mBinding check
            // is needed because this can run before the view exists.
            if (bean == null && mBinding != null) {
                type = stop;
                mBinding.llTime.setVisibility(View.INVISIBLE);
                mBinding.tvTime.setText("00:00");
                mBinding.ivIcon.setImageResource(R.mipmap.btn_start);
                mBinding.tvType.setText("点击录制");
                mBinding.llDelet.setVisibility(View.GONE);
                mBinding.llRemake.setVisibility(View.GONE);
            }
            if (isVisibleToUser) {
                if (ishide) {
                    hide();
                } else {
                    show();
                }
            }
        } else {
            // When the page leaves view, it returns early if the view model does not exist yet.
            // Otherwise it stops active recording or playback, as onHiddenChanged does.
            if (mVM == null) {
                return;
            }
            if (type == start || type == play) {
                mVM.stopPlay();
                mVM.stop();
                refresh();
            } else if (bean == null) {
                type = stop;
                mBinding.tvTime.setText("00:00");
                mBinding.llTime.setVisibility(View.INVISIBLE);
                mBinding.ivIcon.setImageResource(R.mipmap.btn_start);
                mBinding.tvType.setText("点击录制");
                mBinding.llDelet.setVisibility(View.GONE);
                mBinding.llRemake.setVisibility(View.GONE);
            }
        }
    }

    boolean ishide = false;

    @Override
    public void hide() {
        // The flag is stored before the view is touched so setUserVisibleHint can reapply it. The
        // overlay text says voice upload is unavailable once a video is uploaded.
        ishide = true;
        if (mBinding != null) {
            mBinding.layoutDefect.setVisibility(View.VISIBLE);
            mBinding.layoutDefect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            TextView tv_defect = (TextView) mBinding.layoutDefect.findViewById(R.id.tv_defect);
            tv_defect.setText("很抱歉，上传视频后就无法上传语音了~");
        }
    }

    @Override
    public void show() {
        ishide = false;
        if (mBinding != null) {
            // INVISIBLE keeps the overlay's space in the layout, unlike GONE in onHiddenChanged.
            mBinding.layoutDefect.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set true when recording starts and false in onPause; this class never reads it.
     */
    public boolean isAlive = true;

    /**
     * Sets iswhile back to true before the alive check. So if onResume follows a pause before the
     * old thread wakes from its sleep, that thread keeps looping and no second thread starts.
     */
    public void start() {
        // Needs mBinding, so it is only called after binding, from initData or from onResume when
        // mBinding is non-null.
        voiceLineView = mBinding.voicLine;
        isAlive = true;
        iswhile = true;
        if (pollThread != null && pollThread.isAlive()) {
            return;
        }
        Thread thread = new Thread(this);
        pollThread = thread;
        thread.start();
    }

    private Thread pollThread;

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment, so view
     * updates happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mVM.getmMediaRecorder() != null) {
                // The amplitude is divided by 100, then 20·log10 is applied; 10000 gives a ratio
                // of 100, which is 40 dB. A ratio of 1 or less stays 0, which also avoids
                // log10(0).
                double ratio = (double) mVM.getmMediaRecorder().getMaxAmplitude() / 100;
                double db = 0;// 分贝
                if (ratio > 1)
                    db = 20 * Math.log10(ratio);
                voiceLineView.setVolume((int) (db));
            }

        }
    };

    @Override
    public void run() {
        // Runs until onPause clears iswhile. Each pass posts one message and sleeps 200 ms, giving
        // about five volume updates per second.
        while (iswhile) {
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    boolean iswhile = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBinding != null) {
            start();
        }
    }

    @Override
    public void onPause() {
        // Stops polling and any recording or playback before the fragment pauses; onResume starts
        // polling again.
        isAlive = false;
        iswhile = false;
        mVM.stop();
        mVM.stopPlay();
        refresh();
        super.onPause();
    }
}
