/*
 * Drives the post-a-moment screen: a two-choice dialog leads either to picking up to nine photos,
 * which replace the screen's image list, or to recording a video in a separate activity.
 * Publishing starts at uploadImageThread(list), which compresses the chosen images one at a time
 * into a shared folder and collects the results in arrayList. After the last image, the video is
 * uploaded first if mView.startPath is set. A handler message with arg1 200 then starts the image
 * upload. The returned names are posted with the text, video path and address, and the activity
 * closes.
 */
package com.welvonia.affine.viewmodle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.NewSendDynamicsActivity;
import com.welvonia.affine.activity.VideoRecorderActivity;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideImageLoader;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.dialog.Common1Dialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能描述： 新的 发布动态 页面VM
 */
public class NewSendDynamicsActivityVM extends BaseVM<NewSendDynamicsActivity, NewSendDynamicsActivity> {
    /**
     * Folder name under external storage where compressed images are written, used by getPath
     * through getAppPath.
     */
    public final static String NAME = "GSYVideo";
    /**
     * Root of external storage, read once when the class loads and used as the base of every path
     * built by getAppPath.
     */
    private static final String SD_PATH = Environment.getExternalStorageDirectory().getPath();
    /**
     * Compression results for the current publish: rebuilt by each uploadImageThread(list) call,
     * filled in selection order by luban, then read by the no-argument uploadImageThread.
     */
    ArrayList<BitMapInfo> arrayList;
    /**
     * Picker callback: onSussce turns the chosen photos into ImageItems and replaces the screen's
     * selection, while onErr does nothing, so a failed pick leaves the current selection as it
     * was.
     */
    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> filePath) {

            ArrayList<ImageItem> images = new ArrayList<>();
            for (int i = 0; i < filePath.size(); i++) {
                // Copying stops at the first entry that lacks an existing file, even if it has a
                // path; for entries [ok, ok, missing, ok] only the first two are kept.
                if (filePath.get(i).getFile() != null || !StringUtil.isEmpty(filePath.get(i).getFilePath())) {
                    ImageItem imageItem;
                    if (filePath.get(i).getFile() != null && filePath.get(i).getFile().exists()) {
                        imageItem = new ImageItem();
                        imageItem.path = filePath.get(i).getFilePath();
                        images.add(imageItem);
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }

            if (images != null) {
                // Clear followed by addAll replaces the previous selection rather than appending
                // to it, and the whole refreshed list is then handed to the adapter.
                mView.image.clear();
                mView.image.addAll(images);
                mView.adapter.addData(mView.image);
            }
        }

        @Override
        public void onErr() {

        }
    });

    public NewSendDynamicsActivityVM(NewSendDynamicsActivity activity, NewSendDynamicsActivity mView) {
        super(activity, mView);
    }

    public void startActivityPhoto(Activity activity, ArrayList<ImageItem> list) {
        // Opens the photo chooser dialog with a limit of 9; the chosen photos come back through
        // photoUtiles' onSussce callback.
        photoUtiles.showDialog((BaseActivity) activity, 9);
    }


    /**
     * modou 1 picks a circular crop frame (avatar style) and any other value a rectangle; the
     * shape is only applied when iscrop is true.
     */
    public void showMultiMode(boolean MultiMode, int max, int wedth, int height, int modou, boolean iscrop) {
        if (modou == 1) {
            initImagePicker(max, MultiMode, CropImageView.Style.CIRCLE, wedth, height, iscrop);// 头像样式裁剪
        } else {
            initImagePicker(max, MultiMode, CropImageView.Style.RECTANGLE, wedth, height, iscrop);

        }
    }

    private void initImagePicker(int max, boolean MultiMode, CropImageView.Style style, int width, int height, boolean
            iscrop) {
        // ImagePicker is a shared singleton, so every setting made here persists for later
        // pickers, and values skipped below (the limit when max <= 0, the sizes when width is 0)
        // keep whatever an earlier call set.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        if (max > 0) {
            imagePicker.setSelectLimit(max);              //选中数量限制
        }
        imagePicker.setMultiMode(MultiMode);
        // This second setCrop call replaces the true set a few lines above, so cropping ends up
        // following iscrop.
        imagePicker.setCrop(iscrop);//是否裁剪如果裁剪,多项选择无效
        if (iscrop) {
            imagePicker.setStyle(style);                   //裁剪框的形状
        }
        if (width != 0) {
            imagePicker.setFocusWidth(width);              //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight(height);            //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            if (iscrop) {
                // Output size is the frame size plus 5 dp converted to pixels; at a density of 3,
                // a width of 300 gives 315.
                imagePicker.setOutPutX(DisplayUtils.dp2px(QinHeApp.getContext(), 5.0F) + width);//保存文件的宽度。单位像素
                imagePicker.setOutPutY(DisplayUtils.dp2px(QinHeApp.getContext(), 5.0F) + height);//保存文件的高度。单位像素
            }
        }
    }

    /**
     * Two-choice dialog: the first option asks for storage write permission and then opens the
     * photo chooser, the second goes to the video recorder; a refused permission leads to empty
     * callbacks, so nothing happens.
     */
    public void showdialogActivity(Activity activity, ArrayList<ImageItem> list) {
        new Common1Dialog.Builder(activity)
                .oneText("发布图片")
                .twoText("发布视频")
                .setOnclickListener(new Common1Dialog.onOnclickListener() {
                    @Override
                    public void onOneClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        MyPermissionUtil.requestPermissions(activity, permissions, new MyPermissionUtil.premissionAction<Integer>() {
                            @Override
                            public void onActionOk(Integer data) {
                                startActivityPhoto(activity, list);
                            }

                            @Override
                            public void onActionErr(Integer data) {

                            }

                            @Override
                            public void onActionOther(Integer data) {

                            }
                        });

                    }

                    @Override
                    public void onTwoClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        startAudio();

                    }
                })
                .build()
                .show();
    }

    /**
     * Storage, camera and microphone permissions are requested before opening the recorder;
     * request code 4 is what the activity receives back with the result, and onActionErr and
     * onActionOther do nothing.
     */
    public void startAudio() {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"};
        MyPermissionUtil.requestPermissions(mActivity, permissions, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                Intent intent = new Intent();
                intent.setClass(mActivity, VideoRecorderActivity.class);
                mActivity.startActivityForResult(intent, 4);
            }

            @Override
            public void onActionErr(Integer data) {

            }

            @Override
            public void onActionOther(Integer data) {

            }
        });

    }

    public void uploadImageThread(List<ImageItem> list) {
        // A fresh list sized to the selection keeps results from an earlier publish from mixing
        // in; compression then starts at index 0.
        arrayList = new ArrayList<>(list.size());
        luban(list, 0);
    }

    /**
     * Returns the compression folder path with its trailing separator, creating the folder first
     * if it does not exist yet.
     */
    public static String getPath() {
        String path = getAppPath(NAME);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Builds root + separator + name + separator, so name GSYVideo gives <external root>/GSYVideo/
     * with a trailing separator.
     */
    public static String getAppPath(String name) {
        StringBuilder pathBuilder = new StringBuilder(SD_PATH);
        pathBuilder.append(File.separator);
        pathBuilder.append(name);
        pathBuilder.append(File.separator);
        return pathBuilder.toString();
    }

    /**
     * Compresses checked[pson] and calls itself with pson + 1 from the success callback, so images
     * are processed strictly one after another and arrayList ends up in selection order. Once pson
     * reaches the list size the upload stage starts, and an empty list goes straight there.
     */
    private void luban(final List<ImageItem> checked, final int pson) {

        if (pson < checked.size()) {
            final File file = new File(checked.get(pson).path);
            // Next index, captured before the asynchronous compression so the success callback
            // knows where to continue.
            final int i = pson + 1;
            // ignoreBy(200) leaves files below Luban's 200 KB threshold uncompressed, and output
            // is written into the folder from getPath().
            Luban.with(mActivity)
                    .load(file)                     //传人要压缩的图片
                    .ignoreBy(200)
                    .setTargetDir(getPath())                        //设置压缩后文件存储位置
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path1) {
                            // GIFs and empty paths fail this predicate and are excluded from
                            // compression, so animated images are not re-encoded.
                            return !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {         //设置回调
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Records the original path, the compressed path, the selection index
                            // and the picker's addTime, with the third field left null here.
                            arrayList.add(new BitMapInfo(checked.get(pson).path, file.getPath(), null, pson,
                                    checked.get(pson)
                                            .addTime));
                            luban(checked, i);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error ends the chain: later images are not compressed, no upload
                            // happens, and the partial arrayList stays until the next publish
                            // rebuilds it.
                            mView.loadDismiss();
                            T.showToast(String.valueOf(e.getMessage()));
                        }
                    }).launch();    //启动压缩
        } else {
            // With a recorded video, the video is uploaded first and its success posts the same
            // message; without one, the image upload is triggered directly.
            if (mView.startPath != null) {
                upDataVideo();
            } else {
                // Going through the handler runs the image upload from the handler's thread
                // instead of inside the compression callback.
                Message message = new Message();
                message.arg1 = 200;
                handler.sendMessage(message);
            }
        }


    }

    /**
     * Uploads every compressed image in arrayList; on success the returned strings are serialised
     * as a JSON array, e.g. ["a.jpg","b.jpg"], and published as goodsArr, while a failure
     * dismisses the loading view and shows the message.
     */
    private void uploadImageThread() {


        AliUploadUtils.getInstance().uploadImageThread(mActivity, arrayList, new AliUploadUtils.onUploaderlistener() {
            @Override
            public void onSuccese(List<String> strList) {
                Gson gson = new Gson();
                sendContent(gson.toJson(strList.toArray()));
            }

            @Override
            public void onErrer(String s) {
                mView.loadDismiss();
                mView.toast(s);
            }
        });


    }

    /**
     * Builds the publish form and posts it: the video field is mp4/<today as
     * yyyy-MM-dd>/<vedioPath>, or empty without a video, the text is Base64-encoded, and the
     * address is empty while the location label still shows the get-location prompt.
     */
    private void sendContent(String goodsArr) {

        Map<String, String> map = OkUtil.getMapToken();
        String vedioPath1;
        if (TextUtils.isEmpty(mView.vedioPath)) {
            vedioPath1 = "";
        } else {
            vedioPath1 = "mp4/"
                    + DateUtil.getStringTime(DateUtil.getTime(), "yyyy-MM-dd") + "/"
                    + mView.vedioPath;
        }
        map.put("article_video", vedioPath1);
        map.put("goodsArr", goodsArr);
        map.put("content", Base64.encode(mView.mBinding.editContent.getText().toString()));
        if (mView.mBinding.tvLocation.getText().toString().equals(mView.getString(R.string.get_location))) {
            map.put("address", "");
        } else {
            map.put("address", mView.mBinding.tvLocation.getText().toString());
        }
        // Drops any cached response stored under the key built from this URL, the form map and
        // this class name before posting.
        CacheManager.getInstance().remove(OkUtil.getCacheKey("/QinCircle/getCircleAdd?version=2.0.1", map,
                getClass().getName()));
        OkUtil.post("/QinCircle/getCircleAdd?version=2.0.1", this, map, new JsonCallback<ResponseBean>(true) {

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                mView.loadDismiss();
                Intent intenti = new Intent(mView, MainActivity.class);
                intenti.putExtra("isFresh", true);
                // Result code 0 carries isFresh=true back to the calling screen.
                mView.setResult(0, intenti);
                // The isFinishing check keeps finish from being called on a screen that is already
                // closing.
                if (!mView.isFinishing()) {
                    mView.finish();
                }

            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                mView.loadDismiss();
                // A failed post also closes the screen, but without setting a result first.
                if (!mView.isFinishing()) {
                    mView.finish();
                }

            }


        });
    }

    /**
     * Uploads the recorded video using mView.startPath and the activity's vedioPath; success posts
     * the arg1 200 message, so images upload only after the video, while failure dismisses the
     * loading view and stops the publish.
     */
    private void upDataVideo() {
        AliUploadUtils.getInstance().uploadVedio(mActivity, mView.startPath, ((NewSendDynamicsActivity) mActivity)
                .vedioPath, new AliUploadUtils.onUploaderlistener() {
            @Override
            public void onSuccese(List<String> s) {
                Message message = new Message();
                message.arg1 = 200;
                handler.sendMessage(message);
            }

            @Override
            public void onErrer(String s) {
                mView.loadDismiss();
                T.showToast(s);
            }
        });


    }


    /**
     * Re-encodes an image file as JPEG at quality 100: the stream is flushed only when encoding
     * succeeds, the bitmap is recycled either way, and the source is deleted unless both paths are
     * the same, so an in-place conversion keeps its file.
     */
    private static void convertToJpg(String pngFilePath, String jpgFilePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(pngFilePath);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(jpgFilePath));
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                bos.flush();
            }
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
        if (!pngFilePath.equals(jpgFilePath)) {
            File oldImg = new File(pngFilePath);
            oldImg.delete();
        }
    }

    /**
     * Only arg1 200 is acted on; it signals that compression, and any video upload, has finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 200) {
                uploadImageThread();
            }
        }
    };

}
