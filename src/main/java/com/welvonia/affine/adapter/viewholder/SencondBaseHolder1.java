/*
 * A holder variant that runs the base lookups first. It then caches extra containers, a default
 * image, three avatar images and three text views from the same item view.
 */
package com.welvonia.affine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.ImageViewCanvas;

public class SencondBaseHolder1 extends SencondBaseHolder {
    public LinearLayout llYiJiao;
    public LinearLayout llBianJI;
    public LinearLayout llGuanLian;
    public ImageView ivDef;
    public ImageViewCanvas imageOne;
    public ImageViewCanvas imageTwo;
    public ImageViewCanvas imageThere;
    public TextView tvYiJiaoMou;
    public TextView tvGuanLian;
    public TextView tvItemOne;
    public SencondBaseHolder1(View view) {
        // The base fields are looked up first in the same view. Any base id the layout lacks
        // leaves that field null, because findViewById returns null when nothing matches.
        super(view);
        llYiJiao =  view.findViewById(R.id.llYiJiao);
        llBianJI =  view.findViewById(R.id.llBianJI);
        llGuanLian =  view.findViewById(R.id.llGuanLian);
        ivDef =  view.findViewById(R.id.ivDef);
        imageOne =  view.findViewById(R.id.imageOne);
        imageTwo =  view.findViewById(R.id.imageTwo);
        imageThere =  view.findViewById(R.id.imageThere);
        tvYiJiaoMou =  view.findViewById(R.id.tvYiJiaoMou);
        tvGuanLian =  view.findViewById(R.id.tvGuanLian);
        tvItemOne =  view.findViewById(R.id.tvItemOne);
    }
}
