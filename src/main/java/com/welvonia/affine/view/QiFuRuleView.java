/*
 * Compound RelativeLayout that inflates view_qifu_rule into itself and fills four labels. The
 * constructor fills them from XML attributes, and setText later fills them from a QiFuRuleBean. In
 * both paths the name goes into two labels, tvQiFuName and tvFuxin.
 */
package com.welvonia.affine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.QiFuRuleBean;

public class QiFuRuleView extends RelativeLayout {

    private TextView tvQiFuName;
    private TextView tvSender;
    private TextView tvSendNum;
    private TextView tvFuxin;
    public QiFuRuleView (Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_qifu_rule, this, true);
        tvQiFuName = (TextView) findViewById(R.id.tvQiFuName);
        tvSender = (TextView) findViewById(R.id.tvSender);
        tvSendNum = (TextView) findViewById(R.id.tvSendNum);
        tvFuxin = (TextView) findViewById(R.id.tvFuxin);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.QiFuRuleView);
        // Indexes follow the styleable's attribute order: 0 is read as the name, 2 as the sender
        // and 1 as the count, and a missing attribute gives null.
        String QiFuName = mTypedArray.getString(0);
        String Sender = mTypedArray.getString(2);
        String SendNum = mTypedArray.getString(1);
        // Recycled once every value has been read, before any setText call, since the array must
        // not be used afterwards.
        mTypedArray.recycle();
        tvQiFuName.setText(QiFuName);
        tvFuxin.setText(QiFuName);
        tvSender.setText(Sender);
        tvSendNum.setText(SendNum);
    }

    public void setText(QiFuRuleBean qiFuRuleBean) {
        tvQiFuName.setText(qiFuRuleBean.QiFuName);
        tvFuxin.setText(qiFuRuleBean.QiFuName);
        tvSender.setText(qiFuRuleBean.Sender);
        tvSendNum.setText(qiFuRuleBean.SendNum);
    }
}
