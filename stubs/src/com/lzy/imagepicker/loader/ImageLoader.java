// Stands in for com.lzy.imagepicker.loader.ImageLoader (the app's ImagePicker fork): how the picker draws images; the app gives one.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ProgressBar;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, ProgressBar progressBar, int width, int height);

    void clearMemoryCache();
}
