/*
 * A RecyclerView holder that caches an avatar image, two text views and a container by id. The two
 * subclasses in this package extend it, so every variant layout gets these base lookups too.
 */
package com.welvonia.affine.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.ImageViewCanvas;

public class SencondBaseHolder extends RecyclerView.ViewHolder {
    public ImageViewCanvas title_image;
    public TextView        name_guanxi;
    public TextView        name;
    public LinearLayout    ll_contact;

    public SencondBaseHolder(View view) {
        super(view);
        title_image =  view.findViewById(R.id.title_image);
        name_guanxi =  view.findViewById(R.id.name_guanxi);
        name =  view.findViewById(R.id.name);
        ll_contact =  view.findViewById(R.id.ll_contact);
    }
}
