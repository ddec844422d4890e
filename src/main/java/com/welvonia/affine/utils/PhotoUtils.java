/*
 * Static helpers that open image viewer screens. One copies a list of full image URLs into an
 * Intent for PreviewPictureActivity, starting at a given index. The other converts PhotoListBean
 * items into FamilyAlbumTheViewerBean items and passes them, with the index, to
 * FamilyAlbumTheViewreActivity.startActivity.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvonia.affine.bean.FamilyAlbumTheViewerBean;
import com.welvonia.affine.bean.PhotoListBean;
import com.welvonia.affine.widget.lxyphoto.FamilyAlbumTheViewreActivity;
import com.welvonia.affine.widget.lxyphoto.PreviewPictureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开图片浏览页
 */
public class PhotoUtils {
    /**
     * 浏览的是家庭相册的照片
     */
    public static final String show_String_album = "album";

    private PhotoUtils() {
    }

    /**
     * 浏览完整地址的图片，从 position 开始
     */
    public static void startIamgePreviewActivity(Context context, List<String> urls, int position) {
        // A null context or a null or empty list starts nothing, so callers need not check before
        // calling.
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, PreviewPictureActivity.class);
        // The list is copied into an ArrayList because putExtra takes a Serializable here, and a
        // plain List is not one.
        intent.putExtra("urls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        intent.putExtra("islist", false);
        intent.putExtra("isAli", false);
        // Starting an Activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 浏览相册照片（可保存、删除自己的照片）
     *
     * @param canSave 是否可以保存
     * @param type    来源，show_String_album 为家庭相册
     */
    public static void startIamgeSaveActivity(Activity activity, List<PhotoListBean> photos, int position, boolean canSave, String type) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        ArrayList<FamilyAlbumTheViewerBean> list = new ArrayList<>();
        // Each photo maps to one viewer bean in the same order, so position points to the same
        // photo in both lists.
        for (PhotoListBean bean : photos) {
            list.add(new FamilyAlbumTheViewerBean(bean.getPhoto_url(), bean.getPhoto_id(), bean.getMember_name(), bean.getDate(), bean.getMember_id()));
        }
        FamilyAlbumTheViewreActivity.startActivity(list, position);
    }
}
