/*
 * Configures the shared ImagePicker singleton and opens its picker screen after asking for runtime
 * permissions. initImagePicker, reached directly or through showMultiMode and showCirlMultiMode,
 * sets the loader, crop and size options. The dialog methods offer camera or local upload and
 * request permissions through MyPermissionUtil. On success they either launch ImageGridActivity
 * with request code 100 or hand off to PhotoUtiles. These methods all write to the same
 * ImagePicker instance, so the select limit and crop settings in force are whatever the most
 * recent call set; configuration must happen before the launch it is meant for.
 */
package com.welvonia.affine.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.view.dialog.Common1Dialog;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerUtils {


    // 选择图片的请求码
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * Returns the single instance held by MyInstanceHolder at the end of the class.
     */
    public static ImagePickerUtils getInstance() {
        return MyInstanceHolder.instance;
    }

    /**
     * Writes options into the global ImagePicker, where they stay for every later picker launch
     * until changed again. A maxImgCount of 0 or less keeps the earlier select limit, and a wedth
     * of 0 keeps the earlier crop box.
     */
    public void initImagePicker(int maxImgCount,boolean multiMode,CropImageView.Style style,int wedth,int height,boolean iscrop) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        // This setCrop(true) is overridden by setCrop(iscrop) below; the later call decides.
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        if (maxImgCount>0){
            imagePicker.setSelectLimit(maxImgCount);
        }
        imagePicker.setMultiMode(multiMode);                  //多选
        imagePicker.setCrop(iscrop);
        if (iscrop){
            // The crop shape is set only when cropping; otherwise the previous style stays.
            imagePicker.setStyle(style);                       //裁剪框的形状
        }
        if (wedth!=0){
            imagePicker.setFocusWidth(wedth);                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight(height);                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            if (iscrop){
            // The saved size is the crop box plus DisplayUtils.dp2px(context, 5) in each
            // dimension. For example, if that call returns 15 and wedth is 600, the saved width is
            // 615. This is set only when wedth is non-zero and cropping is on.
            imagePicker.setOutPutX(DisplayUtils.dp2px(QinHeApp.getContext(),5)+wedth);                      //保存文件的宽度。单位像素
            imagePicker.setOutPutY(DisplayUtils.dp2px(QinHeApp.getContext(),5)+height);                   //保存文件的高度。单位像素
            }
        }
    }
    public void showMultiMode(boolean multiMode,int maxImgCount,int wedth,int height,int modou,boolean iscrop){
        // A modou of 1 selects a circular crop box; any other value selects a rectangle.
        if (modou==1){
            initImagePicker(maxImgCount,multiMode,CropImageView.Style.CIRCLE,wedth,height,iscrop);
        }else {
            initImagePicker(maxImgCount,multiMode,CropImageView.Style.RECTANGLE,wedth,height,iscrop);
        }

    }
    public void showCirlMultiMode(int wedth,int height){
        // Single selection with a circular crop, using a square crop box whose side is dp2px(300).
        // A maxImgCount of 0 leaves the select limit as it was.
        int finalWedth = DisplayUtils.dp2px(QinHeApp.getContext(),300) ;
        initImagePicker(0, false, CropImageView.Style.CIRCLE, finalWedth, finalWedth,true);
    }

    public void showdialog(Fragment fragment,int max){
        // The fragment's host must be a BaseActivity, or this cast throws a ClassCastException.
        final BaseActivity activity = (BaseActivity) fragment.getActivity();
        Common1Dialog common1Dialog=new Common1Dialog.Builder(activity)
                .oneText("拍摄照片")
                .twoText("本地上传")
                .setOnclickListener(new Common1Dialog.onOnclickListener() {
                    @Override
                    public void onOneClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        // The camera option asks for camera and storage permissions; the local
                        // option below asks for storage only.
                        String[] PERMISSIONS = new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        };
                        MyPermissionUtil.requestPermissions(activity, PERMISSIONS, new MyPermissionUtil.premissionAction<Integer>() {
                            @Override
                            public void onActionOk(Integer data) {

                                // The limit is written just before launching, because the shared
                                // picker keeps whatever limit the last caller set, for example 9
                                // from startActivityPhoto.
                                ImagePicker.getInstance().setSelectLimit(max);
                                Intent intent = new Intent(activity, ImageGridActivity.class);
                                // The TAKE extra marks the camera option; the local option
                                // launches without it.
                                intent.putExtra("TAKE", true);
                                // Started from the fragment, so the result returns to the
                                // fragment's onActivityResult with request code 100, the same
                                // value as REQUEST_CODE_SELECT.
                                fragment.startActivityForResult(intent, 100);

                            }

                            // A denied or other permission outcome does nothing, and the dialog is
                            // already dismissed by then.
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
                        String[] PERMISSIONS = new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        };
                        MyPermissionUtil.requestPermissions(activity, PERMISSIONS, new MyPermissionUtil.premissionAction<Integer>() {
                            @Override
                            public void onActionOk(Integer data) {
                                ImagePicker.getInstance().setSelectLimit(max);
                                Intent intent = new Intent(activity, ImageGridActivity.class);
                                fragment.startActivityForResult(intent, 100);
                            }

                            @Override
                            public void onActionErr(Integer data) {

                            }

                            @Override
                            public void onActionOther(Integer data) {

                            }
                        });
                    }
                })
                .build();

        common1Dialog.show();
    }
    /**
     * The camera option matches the fragment version but reports its result to the activity; the
     * local option hands off to PhotoUtiles instead of ImageGridActivity.
     */
    public void showdialog(BaseActivity activity,int max,PhotoUtiles photoUtiles,View view){

        Common1Dialog common1Dialog=new Common1Dialog.Builder(activity)
                .oneText("拍摄照片")
                .twoText("本地上传")
                .setOnclickListener(new Common1Dialog.onOnclickListener() {
                    @Override
                    public void onOneClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        String[] PERMISSIONS = new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        };
                        MyPermissionUtil.requestPermissions(activity, PERMISSIONS, new MyPermissionUtil.premissionAction<Integer>() {
                            @Override
                            public void onActionOk(Integer data) {

                                ImagePicker.getInstance().setSelectLimit(max);
                                Intent intent = new Intent(activity, ImageGridActivity.class);
                                intent.putExtra("TAKE", true);
                                activity.startActivityForResult(intent, 100);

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
                        String[] PERMISSIONS = new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        };
                        MyPermissionUtil.requestPermissions(activity, PERMISSIONS, new MyPermissionUtil.premissionAction<Integer>() {
                            @Override
                            public void onActionOk(Integer data) {
                                // The crop size is taken from the view's current width and height,
                                // so a view not yet laid out gives 0 by 0.
                                photoUtiles.crop(view.getWidth(), view.getHeight()).showDialog(activity, 1);

                            }

                            @Override
                            public void onActionErr(Integer data) {

                            }

                            @Override
                            public void onActionOther(Integer data) {

                            }
                        });
                    }
                })
                .build();

        common1Dialog.show();
    }
    public void showdialogActivity(BaseActivity activity,int max,PhotoUtiles photoUtiles){

        // A one-element array lets the anonymous callback change a flag owned by this method. It
        // makes the camera picker start at most once for this dialog, even if onActionOk is called
        // again.
        final boolean[] is = {true};
        Common1Dialog common1Dialog=new Common1Dialog.Builder(activity)
                .oneText("拍摄照片")
                .twoText("本地上传")
                .setOnclickListener(new Common1Dialog.onOnclickListener() {
                    @Override
                    public void onOneClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        // This variant also requests READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and
                        // READ_MEDIA_AUDIO alongside camera and storage.
                        String[] PERMISSIONS = new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO
                        };
                        MyPermissionUtil.requestPermissions(activity, PERMISSIONS, new MyPermissionUtil.premissionAction<Integer>() {
                            @Override
                            public void onActionOk(Integer data) {
                                if (is[0]) {
                                    is[0] = false;
                                    // max is the count already chosen, so 9 - max is what remains;
                                    // for example, 3 chosen leaves a limit of 6.
                                    ImagePicker.getInstance().setSelectLimit(9-max);
                                    Intent intent = new Intent(activity, ImageGridActivity.class);
                                    intent.putExtra("TAKE", true);
                                    activity.startActivityForResult(intent, 100);
                                }

                            }

                            @Override
                            public void onActionErr(Integer data) {
                                // Permission failures on the camera option are only logged.
                                LogUtils.e("onActionErr");
                            }

                            @Override
                            public void onActionOther(Integer data) {
                                LogUtils.e("onActionOther");
                            }
                        });
                    }

                    @Override
                    public void onTwoClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        String[] PERMISSIONS = new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO
                        };
                        MyPermissionUtil.requestPermissions(activity, PERMISSIONS, new MyPermissionUtil.premissionAction<Integer>() {
                            @Override
                            public void onActionOk(Integer data) {
                                // Local upload crops at a fixed 200 by 200 through PhotoUtiles.
                                photoUtiles.crop(200,200).showDialog(activity, 1);

                            }

                            @Override
                            public void onActionErr(Integer data) {

                            }

                            @Override
                            public void onActionOther(Integer data) {

                            }
                        });
                    }
                })
                .build();

        common1Dialog.show();
    }

    /**
     * Passes the current selection as the IMAGES extra with a limit of 9. Only path and addTime
     * are copied into each ImageItem, and an empty itemList sends an empty list.
     */
    public void startActivityPhoto(Activity activity, List<BitMapInfo> itemList) {
        ImagePicker.getInstance().setSelectLimit(9);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        ArrayList<ImageItem> list = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = itemList.get(i).path;
            imageItem.addTime = itemList.get(i).addTime;
            list.add(imageItem);
        }
        intent.putExtra("IMAGES", list);
        activity.startActivityForResult(intent, 100);
    }

    public void startActivityPhoto(Activity activity, List<BitMapInfo> itemList,int currentNum) {
        // The limit shrinks by currentNum; for example, a currentNum of 4 leaves 5 more picks. The
        // list is copied the same way as in the overload above.
        ImagePicker.getInstance().setSelectLimit(9 - currentNum);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        ArrayList<ImageItem> list = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = itemList.get(i).path;
            imageItem.addTime = itemList.get(i).addTime;
            list.add(imageItem);
        }
        intent.putExtra("IMAGES", list);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * ------------单例模式--------
     */
    private static class MyInstanceHolder {
        /**
         * Holder idiom: the instance is created once, when MyInstanceHolder is first initialized
         * through getInstance.
         */
        private static ImagePickerUtils instance = new ImagePickerUtils();
    }
}
