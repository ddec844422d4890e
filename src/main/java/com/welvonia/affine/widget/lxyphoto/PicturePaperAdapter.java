/*
 * Pages through a fixed list of prebuilt views, one per page, and can load a picture into each
 * view's PhotoView as its page is created. The caller creates the views, and they are reused:
 * instantiateItem attaches the view at a position and destroyItem detaches it, while the list
 * keeps it for the next time. Loading happens only when the constructor that takes the URL list
 * and the activity was used and isAli is true. The other two constructors leave urls null, so
 * their views must already hold their pictures.
 */
package com.welvonia.affine.widget.lxyphoto;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.FamilyAlbumTheViewerBean;
import com.welvonia.affine.utils.DefaultDisplayUtils;

import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.util.List;

public class PicturePaperAdapter extends PagerAdapter {

    private List<View> views;
    private Activity activity;

    /**
     * Parallel to views: entry i supplies the picture URL for view i, so both lists need the same
     * order and at least as many URLs as views.
     */
    private List<FamilyAlbumTheViewerBean> urls;

    private boolean isAli=true;

    public PicturePaperAdapter(List<View> views) {
        this.views = views;
    }

    public PicturePaperAdapter(List<View> views, List<FamilyAlbumTheViewerBean> urls, Activity activity) {
        this.views = views;
        this.activity = activity;
        this.urls = urls;
    }
    public PicturePaperAdapter(List<View> views,boolean isAli) {
        this.isAli=isAli;
        this.views = views;
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Checking urls also ensures activity is set, because only the constructor that assigns
        // urls assigns activity.
        if (urls != null && isAli) {
            buildImageView(view, urls.get(position).getUrlStr());
        }
        container.addView(view);
        return view;
    }

    private View buildImageView(View view, String url) {
        PhotoView photoView = view.findViewById(R.id.photoview);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Tapping the picture closes the hosting screen.
                activity.finish();
            }

            @Override
            public void onOutsidePhotoTap() {
            }
        });
        loadImageThumbnailRequest(photoView, url);
        return view;
    }

    private void loadImageThumbnailRequest(PhotoView photoView, String url) {
        // A small version fitted within 90 by 90 pixels, shown while the screen-sized one loads.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(activity).load(url + "?x-oss-process=image/resize,m_lfit,w_90,h_90");
        // The main request asks for the picture fitted to the display's size taken from
        // DefaultDisplayUtils.
        Glide.with(activity).asDrawable().load(url + "?x-oss-process=image/resize,m_lfit,w_" + DefaultDisplayUtils.getWeight(activity) + ",h_" + DefaultDisplayUtils.getHeight(activity)).thumbnail(thumbnailRequest).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Glide delivers the result later, so it is dropped if the activity has ended, and
                // the views of a closed screen are not touched.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    photoView.setImageDrawable(resource);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Resets the zoom to 1 after the new drawable replaces the thumbnail.
                            photoView.setScale(1);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list, and instantiateItem adds the same view
        // again if its page comes back.
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == o;
    }
}
