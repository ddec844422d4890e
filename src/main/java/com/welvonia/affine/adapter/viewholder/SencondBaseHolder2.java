/*
 * A holder variant that adds a creator image, its text, a container and an item text on top of the
 * base lookups. All of them come from the same item view.
 */
package com.welvonia.affine.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.ImageViewCanvas;

public class SencondBaseHolder2 extends SencondBaseHolder {
    public ImageViewCanvas ivCreatUser;
    public TextView tvCreatText;
    public LinearLayout llDianJI;
    public TextView tvItemOne;
    public SencondBaseHolder2(View view) {
        super(view);
        ivCreatUser =  view.findViewById(R.id.ivCreatUser);
        tvCreatText =  view.findViewById(R.id.tvCreatText);
        llDianJI =  view.findViewById(R.id.llDianJI);
        tvItemOne =  view.findViewById(R.id.tvItemOne);
    }
}
