/*
 * Groups screen helpers for a media-editing flow: picking images, starting video recording,
 * writing a picked date-time into a TextView, scrolling a NestedScrollView to its bottom, toggling
 * the selected state of icons, and showing a discard-edit dialog. The image and video entry points
 * go through MyPermissionUtil first and act only inside its onActionOk callback, so nothing starts
 * until the listed permissions are granted. One shared instance is reached through getInstance();
 * it keeps no fields, so its methods can be called in any order.
 */
package com.welvonia.affine.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.welvonia.affine.activity.VideoRecorderActivity;
import com.welvonia.affine.bean.BitMapInfo;

import java.util.List;

public class ToMySelfJiaoNangUtils {
    private ToMySelfJiaoNangUtils() {
    }

    public static ToMySelfJiaoNangUtils getInstance() {
        return MyInstanceHolder.instance;
    }

    /**
     * The holder class is loaded only on the first getInstance() call, so the instance is created
     * lazily, and JVM class initialisation makes that creation happen once even across threads.
     */
    private static class MyInstanceHolder {
        private static ToMySelfJiaoNangUtils instance = new ToMySelfJiaoNangUtils();
    }

    public void selectImage(final Activity activity, final List<BitMapInfo> list) {
        String[] per = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // The picker is configured and launched only after READ_EXTERNAL_STORAGE is granted.
        // onActionErr and onActionOther are empty, so a refusal leaves the screen unchanged.
        MyPermissionUtil.requestPermissions(activity, per, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                ImagePickerUtils.getInstance().showMultiMode(true, 9, 0, 0, 2, false);
                ImagePickerUtils.getInstance().startActivityPhoto(activity, list);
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
     * Resulting states: imagePic is selected only when rlVideo is visible; imageRecord when
     * rlVideo or rlAudeo is visible; imageVideo when isShowImage is true or either layout is
     * visible. Example: rlVideo gone, rlAudeo visible and isShowImage false gives record and video
     * selected, pic not.
     */
    public void setSelect(RelativeLayout rlVideo, ImageView imageRecord, ImageView imagePic, RelativeLayout rlAudeo, ImageView imageVideo, boolean isShowImage) throws Exception {

        if (rlVideo.getVisibility() == View.VISIBLE) {
            imageRecord.setSelected(true);
            imagePic.setSelected(true);
        } else {
            imageRecord.setSelected(false);
            imagePic.setSelected(false);
        }
        if (isShowImage) {
            imageVideo.setSelected(true);
        } else {
            if (rlAudeo.getVisibility() == View.VISIBLE) {
                imageVideo.setSelected(true);
            } else {
                imageVideo.setSelected(false);
            }
        }
        // These two checks run last so they override the branches above: a visible rlVideo forces
        // imageVideo on, and a visible rlAudeo forces imageRecord on.
        if (rlVideo.getVisibility() == View.VISIBLE) {
            imageVideo.setSelected(true);
        }
        if (rlAudeo.getVisibility() == View.VISIBLE) {
            imageRecord.setSelected(true);
        }


    }

    public void startActivityVideo(Activity activity) {
        String[] per = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        MyPermissionUtil.requestPermissions(activity, per, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                Intent intent = new Intent();
                intent.setClass(activity, VideoRecorderActivity.class);
                // Request code 4 is the value the calling activity's onActivityResult receives
                // when the recorder returns.
                activity.startActivityForResult(intent, 4);
            }

            @Override
            public void onActionErr(Integer data) {

            }

            @Override
            public void onActionOther(Integer data) {

            }
        });
    }

    public void showOpenTime(Activity activity, TextView textView) {
        DatePickerUtils.getInstance().getDateTimePicker(activity, "时间选择", new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Joins the picked parts as year-month-day hour:minute, using each string exactly
                // as the picker supplies it.
                String dataTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                textView.setText(dataTime);
            }
        });

    }


    public void fullScroll(final NestedScrollView scrollView) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread. Posting delays the scroll until the current
        // message finishes, so content added just before can be laid out and FOCUS_DOWN reaches
        // the real bottom.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }

    public void showGiveUpEdit(Activity activity) {
        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃编辑", "是", "否", null);
    }
}
