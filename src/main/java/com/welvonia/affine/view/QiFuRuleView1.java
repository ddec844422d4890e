/*
 * Compound RelativeLayout that inflates view_qifu_rule1 and sets its name label, text label and
 * image from XML attributes, read once in the constructor.
 */
package com.welvonia.affine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

public class QiFuRuleView1 extends RelativeLayout {

    private TextView tvQiFuName;
    private TextView tvQiFuText;
    private ImageView ivFu;
    public QiFuRuleView1 (Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_qifu_rule1, this, true);
        tvQiFuName = (TextView) findViewById(R.id.tvQiFuName);
        tvQiFuText = (TextView) findViewById(R.id.tvQiFuText);
        ivFu = (ImageView) findViewById(R.id.ivFu);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.QiFuRuleView1);
        String QiFuName = mTypedArray.getString(1);
        String QiFuText = mTypedArray.getString(2);
        // Index 0 holds the image resource, with 0 as the default when the attribute is absent.
        int image = mTypedArray.getResourceId(0, 0);
        mTypedArray.recycle();
        tvQiFuName.setText(QiFuName);
        tvQiFuText.setText(QiFuText);
        // A zero id skips setImageResource, so the image defined in the layout is kept.
        if(image != 0) {
            ivFu.setImageResource(image);
        }

    }

}
