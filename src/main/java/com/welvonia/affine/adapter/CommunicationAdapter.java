/*
 * Binds voice-message rows in a conversation. A row flagged long shows only an animated
 * placeholder. Normal rows get bubbles whose width grows with message time, a timestamp label
 * computed against the next message, and tap-to-play on both the own and the other-side bubble.
 * Own messages play their voice value directly; others are prefixed with ConnUrls.base.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.DialogCommunicationBean;
import com.welvonia.affine.databinding.ItemCommunicatBinding;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.Play;
import com.welvonia.affine.utils.StringUtil;

import java.util.List;

public class CommunicationAdapter extends BaseAdapter<DialogCommunicationBean, ItemCommunicatBinding> {

    Play play;
    /**
     * Width in dp added per unit of message time, on top of an 80 dp base.
     */
    double bili =2;
    public CommunicationAdapter(Context context, List<DialogCommunicationBean> datas) {
        super(context, datas, R.layout.item_communicat);
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemCommunicatBinding binding, DialogCommunicationBean bean, int position) {
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.rlLong.getBackground();
        // Stopped on every bind so a recycled row that last showed the long placeholder does not
        // keep animating.
        animationDrawable.stop();
        if (bean.isLong()){
            binding.rlLong.setVisibility(View.VISIBLE);
            binding.heiBox.setVisibility(View.GONE);
            binding.myBox.setVisibility(View.GONE);
            animationDrawable.start();
        }else{
            binding.rlLong.setVisibility(View.GONE);
            binding.setBean(bean);
            String time ="";
            double ttt = bean.getTimeDouble();
            // Both bubbles get the same width, e.g. a time of 5 gives 2*5+80 = 90 before dip2px.
            int whint = dip2px((float) (bili * ttt+80));
            ViewGroup.LayoutParams myL = binding.myBox.getLayoutParams();
            ViewGroup.LayoutParams hel = binding.heiBox.getLayoutParams();
            myL.width = whint;
            hel.width = whint;

            binding.myBox.setLayoutParams(myL);
            binding.heiBox.setLayoutParams(hel);
            // The last row's label comes from its own add time alone. Every earlier row compares
            // its time with the following row, and an empty result hides the label.
            if (mDatas.size() -1 == position  ){
                time = DateUtil.getMsgTime(mDatas.get(position).getAddtime());
            }else if (position < mDatas.size() -1){
                time = DateUtil.getMsgTime(bean.getAddtime(),mDatas.get(position+1).getAddtime());
            }

            if (!StringUtil.isEmpty(time)){
                binding.time.setText(time);
                binding.time.setVisibility(View.VISIBLE);
            }else{
                binding.time.setVisibility(View.GONE);
            }
            binding.myBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Own messages use the voice value as is; others get the server base and a
                    // slash in front.
                    String e =bean.isMySend()?bean.getVoice():ConnUrls.base + "/"+bean.getVoice();
                    Play.myPlay((Activity) mContext,e,binding.ivMy);
                }
            });
            binding.heiBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String e =bean.isMySend()?bean.getVoice():ConnUrls.base + "/"+bean.getVoice();
                    Play.myPlay((Activity) mContext,e,binding.ivYou);
                }
            });
        }

    }

}
