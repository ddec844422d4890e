/*
 * Validates and publishes a time capsule from the issue screen. updata checks the message text,
 * attachments, receiver and open time, then uploads media in a fixed chain before sendEditor posts
 * the capsule. A video goes through sendVideo straight to sendEditor. An audio file goes through
 * sendRecord, then through updaImage if images were picked. Otherwise updaImage uploads the images
 * or falls through to sendEditor. The fields mBinding, issueBottenView and image carry state
 * across these asynchronous steps, so updata must run first to bind them.
 */
package com.welvonia.affine.viewmodle;

import android.text.TextUtils;

import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleIssueActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleMainActivity;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityTimeCapsuleIssueBinding;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.widget.IssueBottenView;
import com.welvonia.affine.widget.UpdataImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimeCapsuleIssueVM extends BaseVM<TimeCapsuleIssueActivity, TimeCapsuleIssueActivity> {
    ActivityTimeCapsuleIssueBinding mBinding;
    IssueBottenView issueBottenView;

    public TimeCapsuleIssueVM(TimeCapsuleIssueActivity activity, TimeCapsuleIssueActivity mView) {
        super(activity, mView);
        // The image uploader is created once per view model and reused; updaImage attaches
        // onCallBack to it before each upload.
        updataImageUtils = new UpdataImageUtils(activity);

    }

    /**
     * Entry point for publishing; it stores the binding and the bottom attachment view in fields
     * that the upload callbacks and sendEditor read later.
     */
    public void updata() {
        mBinding = mView.mBinding;
        issueBottenView = mView.mBinding.issBotten;
        // Rejects the capsule only when all four are empty: trimmed text, image list, audio file
        // bean and video upload path. Any one of them is enough to continue.
        if (StringUtil.isEmpty(mView.mBinding.edtMessage.getText().toString().trim())
                && issueBottenView.getImages().size() == 0
                && issueBottenView.getFileBean() == null && StringUtil.isEmpty(issueBottenView.getVideoUploadPath())) {
            mView.toast("时间胶囊内容不能为空");
            return;
        }
        String receive_name = mBinding.tvSendObject.getText().toString();
        // Computed before the empty-time check. When isInterval returns true for the chosen time
        // with offset 0, the third branch rejects it as not lying in the future.
        boolean timeMatch = DateUtils.isInterval(mBinding.tvSendTime.getText().toString(), 0);
        if (TextUtils.isEmpty(receive_name)) {
            T.showToast("发送对象不能为空");
        } else if (TextUtils.isEmpty(mBinding.tvSendTime.getText().toString())) {
            T.showToast("请设置开启时间");
        } else if (timeMatch) {
            T.showToast("请把时间调向未来");
        } else {
            // The loading dialog opened here stays up across the whole upload chain. It is closed
            // by sendEditor's result or by any upload error callback.
            mView.showLoad("正在打包..");
            // Branch order sets the priority: a video card path wins over audio, and audio wins
            // over images alone. The video branch never calls updaImage, so no images are uploaded
            // on this path.
            if (!StringUtil.isEmpty(issueBottenView.getVideoCardPath())) {
                sendVideo();
            } else if (issueBottenView.getFileBean() == null) {
                updaImage();
            } else {
                sendRecord();
            }
        }
    }

    private void sendVideo() {
        // Uploads the local video card file under the upload path name. The returned list is
        // ignored because sendEditor rebuilds the video key from getVideoUploadPath.
        AliUploadUtils.getInstance().uploadVedio(mView, issueBottenView.getVideoCardPath(), issueBottenView.getVideoUploadPath(),
                new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> list) {
                        sendEditor();
                    }

                    @Override
                    public void onErrer(String message) {
                        mView.loadDismiss();
                        T.showToast(message);
                    }
                });
    }


    /**
     * 上传音频
     */
    private void sendRecord() {
        // Uploads the recorded file under fiName. On success, images are uploaded next if any were
        // picked, so sendEditor runs once, at the end of the chain.
        AliUploadUtils.getInstance().uploadAudio(mView, new File(issueBottenView.getFileBean().file),
                issueBottenView.getFileBean().fiName, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> list) {
                        if (issueBottenView.getImages().size() == 0) {
                            sendEditor();
                        } else {
                            updaImage();
                        }
                    }

                    @Override
                    public void onErrer(String message) {
                        mView.loadDismiss();
                        T.showToast(message);
                    }
                });

    }

    /**
     * Receives the uploaded image paths and joins them with commas into image; for example, [a, b,
     * c] becomes "a,b,c" and a single entry is stored as is. With an empty list, image keeps its
     * previous value.
     */
    UpdataImageUtils.OnCallBack onCallBack = new UpdataImageUtils.OnCallBack() {
        @Override
        public void onSuccess(ArrayList<String> data) {
            if (data.size() == 1) {
                image = data.get(0);
            } else {
                for (int i = 0; i < data.size(); i++) {
                    if (i == 0) {
                        image = data.get(i);
                    } else {
                        image = image + "," + data.get(i);
                    }
                }
            }
            sendEditor();
        }

        @Override
        public void onErr() {
            mView.loadDismiss();
            mView.toast("发布失败");
        }
    };
    /**
     * Starts empty, so a capsule without images posts an empty img field.
     */
    String image = "";    //上传图片的path

    /**
     * 上传图片
     */
    UpdataImageUtils updataImageUtils;

    /**
     * Copies each selected image's path into a plain list for the uploader. With no images it
     * skips uploading and posts directly.
     */
    private void updaImage() {
        if (issueBottenView.getImages().size() != 0) {
            updataImageUtils.setOnCallBack(onCallBack);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < issueBottenView.getImages().size(); i++) {
                list.add(issueBottenView.getImages().get(i).path);
            }
            updataImageUtils.updata(list);
        } else {
            sendEditor();
        }

    }


    /**
     * Builds the capsule form on the token map from OkUtil and posts it. The text fields are read
     * from mBinding at this point, after all uploads have finished.
     */
    private void sendEditor() {
        String id = PrefUtils.getMumberId(QinHeApp.getContext());
        Map<String, String> map = OkUtil.getMapToken();
        // When the receiver label is the self option, or no member_id was chosen, the capsule is
        // addressed to the current member's own id.
        if (mBinding.tvSendObject.getText().toString().equals("自己")) {
            map.put("receive_member_id", id);
        } else {
            if (StringUtil.isEmpty(mView.member_id)) {
                map.put("receive_member_id", id);
            } else {
                map.put("receive_member_id", mView.member_id);
            }
        }
        map.put("title", "");
        // Blank or whitespace-only text posts an empty detail; otherwise the untrimmed text is
        // Base64-encoded.
        if (StringUtil.isEmpty(mBinding.edtMessage.getText().toString().trim())) {
            map.put("detail", "");
        } else {
            map.put("detail", Base64.encode(mBinding.edtMessage.getText().toString()));
        }
        map.put("receive_time", mBinding.tvSendTime.getText().toString());
        map.put("img", image);
        //上传音频的path
        String mAudioFileName1;
        if (issueBottenView.getFileBean() == null) {
            mAudioFileName1 = "";
        } else {
            // The audio key is rebuilt from today's date; for example, fiName rec.mp3 gives
            // mp3/<yyyy-MM-dd>/rec.mp3.
            mAudioFileName1 = "mp3/" + DateUtil.getStringTime(DateUtil.getTime(), "yyyy-MM-dd") + "/" + issueBottenView.getFileBean().fiName;
        }
        //上传视频的path
        String videoUrl;
        if (TextUtils.isEmpty(issueBottenView.getVideoUploadPath())) {
            videoUrl = "";
        } else {
            // Built the same way as the audio key, under mp4/ and today's date, from the video
            // upload path name.
            videoUrl ="mp4/" + DateUtil.getStringTime(DateUtil.getTime(), "yyyy-MM-dd") + "/" + issueBottenView.getVideoUploadPath();
        }
        map.put("voice", mAudioFileName1);
        map.put("video", videoUrl);
        // Clears any cached response stored under this request's key before posting.
        CacheManager.getInstance().remove(OkUtil.getCacheKey("/Genealogy/getCapsuleAdd", map, getClass().getName()));

        OkUtil.post("/Genealogy/getCapsuleAdd", this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                mView.loadDismiss();
                SoftInputUtil.hideSoftInput(mView, mBinding.edtMessage);
                T.showToast("发送成功");
                // Closes any open capsule list and starts a fresh one, passing true, before
                // finishing this screen.
                ActivityManager.getAppManager().finishActivity(TimeCapsuleMainActivity.class);
                TimeCapsuleMainActivity.startActivity(true);
                mView.finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                mView.loadDismiss();
            }
        });

    }


}
