/*
 * Sizes an ImageView to the full screen in px and crops the image to fill it, through a lazily
 * created, stateless singleton.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 星空背景图铺满整个屏幕
 */
public class FullscreenImageView {
    private static FullscreenImageView instance;

    private FullscreenImageView() {
    }

    public static synchronized FullscreenImageView getInstance() {
        if (instance == null) {
            instance = new FullscreenImageView();
        }
        return instance;
    }

    public void setXingKongImageView(Activity activity, ImageView imageView) {
        if (activity == null || imageView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Layout params can be null before the view has a parent; then only the scale type is
        // applied.
        if (lp != null) {
            lp.width = DefaultDisplayUtils.getWeight(activity);
            lp.height = DefaultDisplayUtils.getHeight(activity);
            imageView.setLayoutParams(lp);
        }
        // CENTER_CROP fills both dimensions without stretching, cutting off whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
