/*
 * PhotoView subclass that adds no behaviour of its own; each constructor passes its arguments
 * straight to the matching PhotoView constructor.
 */
package com.welvonia.affine.widget.lxyphoto;

import android.content.Context;
import android.util.AttributeSet;

import io.rong.photoview.PhotoView;

/**
 * The zoomable photo of the picture viewers (layout_previewpicture's photoview).
 */
public class MyPhotoView extends PhotoView {

    public MyPhotoView(Context context) {
        super(context);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
