/*
 * Drives the track detail screen: it plays the track's audio, shows its duration, stops playback,
 * and deletes the track. Both play methods hand mHandler and a progress listener to RecordUtils.
 * The listener writes the formatted duration into tvAudeoTime, and the handler turns messages 103
 * and 104 into toasts. delete posts the track's life_id to /Life/getOrbitDel. On success it
 * removes the track's voice and video files through AliUploadUtils, returns the deleted position
 * with result code 102, posts an LXYTrackEventBean, and closes the screen.
 */
package com.welvonia.affine.viewmodle;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.track.LXYTrackDetailsActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityLxyTrackDetailsBinding;
import com.welvonia.affine.eventBean.LXYTrackEventBean;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.RecordUtils;

import io.rong.eventbus.EventBus;

import java.util.Map;

public class LXYTrackDetailsVM extends BaseVM<LXYTrackDetailsActivity,LXYTrackDetailsActivity> {

    /**
     * Result code set on the screen after a successful delete, so that the caller can tell a
     * deletion apart from other results and read deletPosition.
     */
    public static final int GuiJIMyList_resultCode_delet = 102;

    /**
     * A Handler built with no Looper argument is bound to the Looper of the thread that constructs
     * this view model, so the toasts below run on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 103:
                    // Message 103 shows the play_over string, and 104 shows play_error; any other
                    // code is ignored.
                    com.welvonia.affine.utils.T.showToast(mView.getString(R.string.play_over));

                    break;
                case 104:
                    com.welvonia.affine.utils.T.showToast(mView.getString(R.string.play_error));

                    break;
            }
        }
    };

    public LXYTrackDetailsVM(LXYTrackDetailsActivity mainActivity, LXYTrackDetailsActivity lxyTestDetailsActivity) {
        super(mainActivity, lxyTestDetailsActivity);
    }

    /**
     * The url is a server-relative path: it is joined to ConnUrls.base with a slash, and the
     * animation view is passed along with it.
     */
    public void play(String url) {
        RecordUtils.getInstance().playMp3(mActivity, ConnUrls.base + "/" + url, mHandler, new RecordUtils.Progresslistener() {
            @Override
            public void onPorgrass(int progress) {
            }

            @Override
            public void onPorgrassMax(int progress) {
                ((ActivityLxyTrackDetailsBinding) mView.mBinding).tvAudeoTime.setText(DateUtils.getTime1(progress));

            }
        }, ((ActivityLxyTrackDetailsBinding) mView.mBinding).ivAudioAnimotion);

    }

    /**
     * Unlike play, the url is passed through as given, with no base prefix and no animation view.
     */
    public void startPlay(String url) {
        RecordUtils.getInstance().startPlay(url, mHandler, new RecordUtils.Progresslistener() {
            @Override
            public void onPorgrass(int progress) {

            }

            @Override
            public void onPorgrassMax(int progress) {
                ((ActivityLxyTrackDetailsBinding) mView.mBinding).tvAudeoTime.setText(DateUtils.getTime1(progress));

            }
        });
    }

    public void stop() {
        // Receives the same animation view that play was given.
        RecordUtils.getInstance().onStop(mActivity, ((ActivityLxyTrackDetailsBinding) mView.mBinding).ivAudioAnimotion);
    }

    public void delete() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("life_id", mView.bean.life_id);
        // The request shows a loading dialog using the loding_message string.
        OkUtil.post("/Life/getOrbitDel", this, map, new DialogCallback<ResponseBean>(mActivity, mActivity.getResources().getString(R.string.loding_message),false) {

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                com.welvonia.affine.utils.T.showToast(response.body().msg);
                // The stored voice and video files are deleted only after the server confirms the
                // deletion, so a failed request leaves them in place.
                AliUploadUtils.getInstance().delet(mView.bean.file_voice);
                AliUploadUtils.getInstance().delet(mView.bean.file_video);


                Intent intent = new Intent();
                // The caller gets back the position it passed in, which lets it remove that item
                // from its own list.
                intent.putExtra("deletPosition", mView.deletPosition);
                mView.setResult(GuiJIMyList_resultCode_delet, intent);
                // Other subscribers are notified through EventBus, in addition to the result sent
                // to the calling screen.
                EventBus.getDefault().post(new LXYTrackEventBean());

                // setResult is called before finish so that the result is delivered to the caller.
                mView.finish();

            }

            @Override
            public void onError(Response<ResponseBean> response) {
                // On failure only the default handling runs; the screen stays open and no files
                // are deleted.
                super.onError(response);
            }
        });

    }
}
