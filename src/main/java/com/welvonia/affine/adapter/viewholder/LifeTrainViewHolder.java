/*
 * Caches the views of one item layout so that binds avoid repeated findViewById calls. The adapter
 * that uses this holder reads the public fields directly.
 */
package com.welvonia.affine.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.RoundImageView;

public class LifeTrainViewHolder extends RecyclerView.ViewHolder {
    public RoundImageView image_message;
    public TextView       time;
    public TextView       time1;
    public TextView       message;
    public RoundImageView image_message1;
    public RoundImageView image_message2;
    public RoundImageView image_message4;
    public LinearLayout   relative;
    public LinearLayout llRootView;
    public View button;
    public View ViewTop;

    public LifeTrainViewHolder(View view)
    {
        super(view);
        time =  view.findViewById(R.id.time);
        time1 =  view.findViewById(R.id.time1);
        message =  view.findViewById(R.id.message);
        // Field suffixes are shifted from the ids: image_message1 holds R.id.image_message2 and
        // image_message2 holds R.id.image_message3. image_message and image_message4 match their
        // own ids.
        image_message =  view.findViewById(R.id.image_message);
        image_message1 =  view.findViewById(R.id.image_message2);
        image_message2 =  view.findViewById(R.id.image_message3);
        image_message4 =  view.findViewById(R.id.image_message4);
        relative =  view.findViewById(R.id.relative);
        llRootView = view.findViewById(R.id.llRootView);
        button = view.findViewById(R.id.button);
        ViewTop = view.findViewById(R.id.ViewTop);
    }
}
