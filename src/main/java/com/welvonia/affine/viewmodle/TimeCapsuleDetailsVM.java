/*
 * Shows one time capsule chosen by the view's type and id. The copy cached under a key built from
 * both is shown first, then the server copy replaces it and is cached. The beanModel field holds
 * whichever copy loaded last; it decides whether a failed request shows the error view and whether
 * startPlay does anything. Audio playback goes through the shared RecordUtils instance, which
 * writes the total length into the audio time label and reports end or failure through mHandler.
 * Two delete paths use different endpoints, each behind a confirmation dialog, and close the
 * screen with finish(true) on success.
 */
package com.welvonia.affine.viewmodle;

import com.welvonia.affine.ConnUrls;
import android.os.Handler;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleDetailsActivity;
import com.welvonia.affine.bean.DetailsBeanModel;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityTimeCapsuleDetailsBinding;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.RecordUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.dialog.CommonDialog;

import java.util.Map;

public class TimeCapsuleDetailsVM extends BaseVM<TimeCapsuleDetailsActivity, TimeCapsuleDetailsActivity> {
    /**
     * Null until the cache or the server supplies data; read by onError and startPlay.
     */
    DetailsBeanModel beanModel;

    public TimeCapsuleDetailsVM(TimeCapsuleDetailsActivity activity, TimeCapsuleDetailsActivity view) {
        super(activity, view);
    }

    public void init() {
        http();

    }


    private void http() {
        // Appending type and id gives each capsule its own cache entry.
        key+=mView.type+mView.id;
        String ver = SQLUtils.newInstance().getString(key);
        if (!StringUtil.isEmpty(ver)){
            DetailsBeanModel lists = GsonUtils.GsonUtilsGson.fromJson(ver,
                    new TypeToken<DetailsBeanModel>() {
                    }.getType());
            if (lists != null) {
                // Setting beanModel from the cache means a later request failure keeps the cached
                // screen instead of showing the error view.
                beanModel = lists;
                mView.setData(lists);
            }
        }
        Map<String, String> map = OkUtil.getMapToken();
        map.put("capsule_id", mView.id);
        map.put("type",mView.type);
        OkUtil.post("/Genealogy/getCapsuledata", this, map, new JsonCallback<ResponseBean<DetailsBeanModel>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<DetailsBeanModel>> response) {
                // Unlike the cache path, success also calls hinErr, in case an earlier failure
                // showed the error view.
                beanModel = response.body().obj;
                mActivity.setData(beanModel);
                mView.hinErr();
                SQLUtils.newInstance().put(key,beanModel);
            }

            @Override
            public void onError(Response<ResponseBean<DetailsBeanModel>> response) {
                if (beanModel==null){
                    // A failure calls showErr with 2 and 30 only when nothing is shown yet.
                    mView.showErr(2,30);
                }
                super.onError(response);
            }
        });
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages 103 and 104 become the play-over and play-error toasts; any other code is
            // ignored.
            switch (msg.what) {
                case 103:
                    T.showToast(mView.getString(R.string.play_over));
                    break;
                case 104:
                    T.showToast(mView.getString(R.string.play_error));
                    break;
                default:
                    break;
            }
        }
    };

    public void play(String url) {
        // Relative paths are joined to ConnUrls.base with a slash. Only the maximum progress is
        // used, to write the total length into the audio time label.
        RecordUtils.getInstance().playMp3(mActivity,ConnUrls.base + "/" +url, mHandler, new RecordUtils.Progresslistener() {
            @Override
            public void onPorgrass(int progress) {

            }

            @Override
            public void onPorgrassMax(int max) {
                ((ActivityTimeCapsuleDetailsBinding) mView.mBinding).tvAudeoTime.setText(DateUtils.getTime1(max));
            }
        }, ((ActivityTimeCapsuleDetailsBinding) mView.mBinding).ivAudioAnimotion);
    }

    public void startPlay(String url) {
        // Does nothing until capsule data has loaded; unlike play, the url is passed as given.
        if (beanModel != null) {
            RecordUtils.getInstance().startPlay(url, mHandler, new RecordUtils.Progresslistener() {
                @Override
                public void onPorgrass(int progress) {
                }
                @Override
                public void onPorgrassMax(int max) {
                    ((ActivityTimeCapsuleDetailsBinding) mView.mBinding).tvAudeoTime.setText(DateUtils.getTime1(max));
                }
            });
        }
    }


    public void stop(){
        RecordUtils.getInstance().onStop(mActivity, ((ActivityTimeCapsuleDetailsBinding) mView.mBinding).ivAudioAnimotion);
    }

    public void delet() {
        CommonDialogUtils.getInstance().showdelet(mActivity, "是否删除该胶囊?", "删除", "取消", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog dialog) {
                // The request starts before the dialog is dismissed, and runs only from the
                // dialog's right-hand button.
                dele();
                dialog.dismiss();
            }

        });
    }

    private void dele() {
        Map<String,String>map=OkUtil.getMapToken();
        map.put("capsule_id",mView.id);
        OkUtil.post("/Genealogy/getCapsuleDel",this,map,new DialogCallback<ResponseBean>(mActivity,"",true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Shows the server's message, then closes the screen with true.
                T.showToast(response.body().msg);
                mView.finish(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }
    public void deletMy() {
        CommonDialogUtils.getInstance().showdelet(mActivity, "是否删除该胶囊?", "删除", "取消", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog dialog) {
                // Same confirmation as delet, but it deletes the user's own capsule through a
                // different endpoint.
                deleMy();
               dialog.dismiss();
            }

        });
    }

    private void deleMy() {
        Map<String,String>map=OkUtil.getMapToken();
        map.put("capsule_id",mView.id);
        OkUtil.post("/Capsule/delmycapsule",this,map,new DialogCallback<ResponseBean>(mActivity,"",true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Unlike dele, the toast text is fixed rather than taken from the response.
                T.showToast("删除成功");
                mView.finish(true);
            }

        });
    }
}
