/*
 * Publishes a new track post, or saves an edited one, from the issue screen. updata checks that
 * something was entered, shows a loading dialog, then picks one upload chain: the video through
 * AliUploadUtils, the audio and then images, or images alone. Every successful chain ends in
 * sendEditor, which builds the request map and posts it to the add or update endpoint. The image
 * list is built in the shared `image` field by onCallBack or updaImage, so it must be set before
 * sendEditor reads it. On success listeners are notified through EventBus, result 103 is set and
 * the screen closes; each failure dismisses the loading dialog.
 */
package com.welvonia.affine.viewmodle;

import android.text.TextUtils;

import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.activity.track.LXYTrackDetailsActivity;
import com.welvonia.affine.activity.track.LXYTrackIssueActivity;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.eventBean.LXYTrackEventBean;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.widget.IssueBottenView;
import com.welvonia.affine.widget.UpdataImageUtils;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LXYTrackIssueVM extends BaseVM<LXYTrackIssueActivity, LXYTrackIssueActivity> {


    public LXYTrackIssueVM(LXYTrackIssueActivity act, LXYTrackIssueActivity vi) {
        super(act, vi);
        // The helper is created once per view model; its callback is attached only when updaImage
        // has local files to upload.
        updataImageUtils = new UpdataImageUtils(act);
    }

    /**
     * Comma-separated image paths sent as file_img; it stays empty when the post has no pictures,
     * so an empty string is sent.
     */
    String image = "";


    UpdataImageUtils updataImageUtils;


    /**
     * Assigned in updata, so every other method assumes updata has already run.
     */
    IssueBottenView issueBottenView;//底部控件

    public void updata() {
        issueBottenView = mView.mBinding.issBotten;
        // Nothing is sent when the text is blank and there are no local images, no
        // already-uploaded image URLs, no audio file and no video upload path.
        if (StringUtil.isEmpty(mView.mBinding.etMessage.getText().toString().trim()) &&
                issueBottenView.getImages().size() == 0 && (issueBottenView.getImageUrls() == null || issueBottenView.getImageUrls().size() == 0) &&
                issueBottenView.getFileBean() == null && StringUtil.isEmpty(issueBottenView.getVideoUploadPath())) {
            mView.toast("发布内容不能为空");
        } else {
            mView.showLoad("正在发布..");

            // A video takes priority over audio and images. If its cover path already holds the
            // remote storage prefix, the video was uploaded before, so the upload is skipped and
            // the post is sent directly.
            if (!StringUtil.isEmpty(issueBottenView.getVideoCardPath())) {//视频
                if (issueBottenView.getVideoCardPath().contains("https://qinhe.oss-cn-shanghai.aliyuncs.com/"))
                    sendEditor();
                else
                    sendVideo();
            } else if (issueBottenView.getFileBean() == null) {//图片
                updaImage();
            } else {//音频
                // An audio flagged isbianji is already on the server, so only the images still
                // need handling.
                if (issueBottenView.getFileBean().isbianji) {
                    updaImage();
                } else
                    sendRecord();
            }

        }
    }

    private void sendVideo() {
        AliUploadUtils.getInstance().uploadVedio(mView, issueBottenView.getVideoCardPath(), issueBottenView.getVideoUploadPath(), new AliUploadUtils.onUploaderlistener() {
            @Override
            public void onSuccese(List<String> imgs) {
                sendEditor();
            }

            @Override
            public void onErrer(String error_msg) {
                mView.loadDismiss();
                T.showToast(error_msg);
            }
        });
    }

    private void sendRecord() {
        AliUploadUtils.getInstance().uploadAudio(mView, new File(issueBottenView.getFileBean().file), issueBottenView.getFileBean().fiName, new AliUploadUtils.onUploaderlistener() {
            @Override
            public void onSuccese(List<String> imgs) {
                // After the audio upload, images go through the upload helper only when local ones
                // exist; otherwise the post is sent at once.
                if (issueBottenView.getImages().size() == 0)
                    sendEditor();
                else
                    updaImage();
            }

            @Override
            public void onErrer(String error_msg) {
                mView.loadDismiss();
                T.showToast(error_msg);
            }
        });
    }

    /**
     * Joins the already-uploaded URLs first and then the newly uploaded names. For example,
     * existing [a, b] and uploaded [c] give "a,b,c".
     */
    UpdataImageUtils.OnCallBack onCallBack = new UpdataImageUtils.OnCallBack() {
        @Override
        public void onSuccess(ArrayList<String> imgs) {
            String p = "";
            for (int i = 0; i < issueBottenView.getImageUrls().size(); i++) {
                if (i == 0) {
                    p = issueBottenView.getImageUrls().get(i).url;
                } else {
                    p = p + "," + issueBottenView.getImageUrls().get(i).url;
                }

            }


            if (imgs.size() == 1)
                image = imgs.get(0);
            else
                for (int i = 0; i < imgs.size(); i++) {
                    if (i == 0) {
                        image = imgs.get(i);
                    } else {
                        image = image + "," + imgs.get(i);
                    }
                }

            // The existing URLs are prefixed only when present, so the result never starts with a
            // comma.
            if (!StringUtil.isEmpty(p)) {
                image = p + "," + image;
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
     * 图片集上传
     */
    private void updaImage() {
        // When there are local images, they are uploaded and the chain continues in onCallBack.
        // Otherwise only the existing URLs are joined and the post is sent directly.
        if (issueBottenView.getImages().size() != 0) {
            updataImageUtils.setOnCallBack(onCallBack);
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < issueBottenView.getImages().size(); i++) {
                strings.add(issueBottenView.getImages().get(i).path);
            }
            updataImageUtils.updata(strings);
        } else {
            String p = "";
            for (int i = 0; i < issueBottenView.getImageUrls().size(); i++) {
                if (i == 0) {
                    p = issueBottenView.getImageUrls().get(i).url;
                } else {
                    p = p + "," + issueBottenView.getImageUrls().get(i).url;
                }

            }

            image = p;
            sendEditor();
        }


    }


    String[] images = new String[]{
            "upload/courseoflife/track1.jpg",
            "upload/courseoflife/track2.jpg",
            "upload/courseoflife/track3.jpg",
            "upload/courseoflife/track4.jpg",
            "upload/courseoflife/track5.jpg",
    };


    /**
     * Builds the form from the screen and the upload results, then posts it. Success closes the
     * screen, and failure only hides the loading dialog.
     */
    private void sendEditor() {
        String URL;
        String voicePath;
        String videoPath = "";//视频路径
        Map<String, String> tokenMapPost = OkUtil.getMapToken();
        // The text is Base64-encoded; the same encoded value is copied into the bean at 240.
        tokenMapPost.put("detail", Base64.encode(mView.mBinding.etMessage.getText().toString().trim()));//内容
        // Sends "0" when the track belongs to the logged-in member. Otherwise the viewed member's
        // id is sent with a leading "0", so id 57 becomes "057".
        if (TextUtils.equals(mView.member_id, PrefUtils.getMumberId(mActivity)))//自己
            tokenMapPost.put("member_id", "0");
        else {
            tokenMapPost.put("member_id", "0" + mView.member_id);
        }

        //音频
        if (issueBottenView.getFileBean() != null) {
            if (issueBottenView.getFileBean().isbianji)
                voicePath = issueBottenView.getFileBean().url;
            else {
                if (issueBottenView.getFileBean() == null) {
                    voicePath = "";
                } else
                    voicePath = "mp3/" + DateUtil.getStringTime(DateUtil.getTime(), "yyyy-MM-dd") + "/" + issueBottenView.getFileBean().fiName;
            }

        } else
            voicePath = "";


        //视频
        if (StringUtil.isEmpty(issueBottenView.getVideoUploadPath())) {
            videoPath = "";
        } else {
            // A remote video path has its storage prefix stripped, which leaves the relative key.
            // A local one gets the path mp4/<today as yyyy-MM-dd>/<upload path>.
            if (issueBottenView.getVideoUploadPath().contains("https://qinhe.oss-cn-shanghai.aliyuncs.com/"))
                videoPath = issueBottenView.getVideoUploadPath().replace("https://qinhe.oss-cn-shanghai.aliyuncs.com/", "");
            else {
                if (TextUtils.isEmpty(issueBottenView.getVideoUploadPath()))
                    videoPath = "";
                else videoPath = "mp4/" + DateUtil.getStringTime(DateUtil.getTime(), "yyyy-MM-dd") + "/" + issueBottenView.getVideoUploadPath();
            }
        }
        tokenMapPost.put("file_voice", voicePath);
        tokenMapPost.put("file_video", videoPath);
        tokenMapPost.put("file_img", TextUtils.isEmpty(image) ? "" : image);

        //清空缓存
        CacheManager.getInstance().remove(OkUtil.getCacheKey("/Life/getOrbitAdd", tokenMapPost,getClass().getName()));

        //修改
        if (mView.bianji) {
            // Edit mode relies on mView.bean being set, because life_id is read from it.
            URL = "/Life/getOrbitUpdate";
            tokenMapPost.put("life_id", mView.bean.life_id);
        } else {
            URL = "/Life/getOrbitAdd";
        }

        // The local bean is given the values just sent, so the bean posted on EventBus after an
        // edit carries the new content.
        if (mView.bean != null) {
            mView.bean.detail = Base64.encode(mView.mBinding.etMessage.getText().toString().trim());
            mView.bean.file_voice = voicePath;
            mView.bean.file_video = videoPath;
            mView.bean.file_img = TextUtils.isEmpty(image) ? "" : image;

        }

        OkUtil.post(URL, this, tokenMapPost, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // After an edit, the details screen is closed and the updated bean is broadcast. A
                // new post broadcasts an empty LXYTrackEventBean instead. Both paths set result
                // 103 before finishing.
                if (mView.bianji) {
                    mView.toast("修改成功");
                    ActivityManager.getAppManager().finishActivity(LXYTrackDetailsActivity.class);
                    EventBus.getDefault().post(mView.bean);
                    mView.setResult(103);
                } else {
                    mView.toast("发布成功");
                    EventBus.getDefault().post(new LXYTrackEventBean());
                    mView.setResult(103);
                }

                mView.loadDismiss();
                mView.finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                // On error the screen stays open with its input, so the user can try again.
                super.onError(response);
                mView.loadDismiss();
            }
        });
    }
}
