// Stand-in for RongCloud's PhotoViewAttacher: the tap listener type used with PhotoView.
package io.rong.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are fractions (0..1) of the shown photo's width and height. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
