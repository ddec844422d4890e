/*
 * Shows one image URL in a LargeImageView that fills the fragment. newInstance stores the URL in
 * the arguments under "Url". onCreateView creates the view, then loads the image with a
 * "_190w190h" thumbnail first, and tapping it closes the host activity.
 */
package com.welvonia.affine.widget.lxyphoto;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shizhefei.view.largeimage.LargeImageView;

public class LXYPhotoFragment extends Fragment {
    /**
     * Created in onCreateView, which must run before loadImageThumbnailRequest because the Glide
     * callback and click listener use it.
     */
    private LargeImageView itemView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemView = new LargeImageView(getActivity());
        // Arguments are present only when the fragment was made through newInstance; otherwise
        // this call throws.
        loadImageThumbnailRequest(getArguments().getString("Url"));
        return itemView;
    }

    private void loadImageThumbnailRequest(String url) {
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(this).load(url + "_190w190h");

        Glide.with(this).asDrawable().load(url).thumbnail(thumbnailRequest).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Runs for the thumbnail and again for the full image; each time it swaps the
                // picture and resets scale to 1.
                itemView.setImage(resource);
                itemView.setScale(1);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });


    }


    /**
     * The "Url" key must match the one onCreateView reads.
     */
    public static LXYPhotoFragment newInstance(String url) {

        Bundle args = new Bundle();

        LXYPhotoFragment fragment = new LXYPhotoFragment();
        args.putString("Url", url);
        fragment.setArguments(args);
        return fragment;
    }


}
