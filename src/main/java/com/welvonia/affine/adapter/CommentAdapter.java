/*
 * Binds the comment rows of a post. It decodes the Base64 message when that decodes to something
 * non-empty and shows the sender and, for replies, the recipient. For voice comments it sizes a
 * bubble by duration and plays the clip on tap. Each tap starts a new thread that plays a URL
 * built from ConnUrls.base and the stored voice path, using the activity captured at construction.
 * d2px reads screen density from BaseActivity.getActivity() rather than from the adapter's own
 * context.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.CircleLikeComment;
import com.welvonia.affine.databinding.ItemCloseLoopCommentBinding;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.Play;
import com.welvonia.affine.utils.StringUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter<CircleLikeComment, ItemCloseLoopCommentBinding> {
    /**
     * Holds only the most recently started playback thread; earlier threads are dropped from this
     * field but not stopped.
     */
    Thread thread;
    Handler handler =new Handler();
    Activity activity;
    public CommentAdapter(Activity context, List<CircleLikeComment> datas) {
        super(context, datas, R.layout.item_close_loop_comment);
        activity = context;
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemCloseLoopCommentBinding mBinding, CircleLikeComment bean, int position) {
        String string ;
        // Falls back to the raw message when it is empty or decodes to nothing, so plain text
        // still shows.
        if (!StringUtil.isEmpty(bean.message) && !StringUtil.isEmpty(Base64.decode(bean.message)) ){
            string = new String(Base64.decode(bean.message));
        }else{
            string =bean.message;
        }
        // Type "1" is a reply: the sender name stands alone, then the reply label and the target
        // name with a colon. Other types put the colon right after the sender.
        if ("1".equals(bean.type)){
            mBinding.tvName.setText(bean.getSendName());
            mBinding.tvHuifu.setVisibility(View.VISIBLE);
            mBinding.tvReplierName.setText(bean.getToName() + " : ");
        }else{
            mBinding.tvName.setText(bean.getSendName() + " : ");
            mBinding.tvHuifu.setVisibility(View.GONE);
            mBinding.tvReplierName.setText("");
        }
        // Text and voice exclude each other: a voice row clears the text and shows the bubble
        // instead.
        if (StringUtil.isEmpty(bean.voice)){
            mBinding.tvContext.setText(string);
            mBinding.heiBox.setVisibility(View.GONE);
        }else{
            mBinding.tvContext.setText("");
            mBinding.heiBox.setVisibility(View.VISIBLE);

            mBinding.whitTime.setText(bean.voice_time + "''");
            ViewGroup.LayoutParams layoutParams = mBinding.heiBox.getLayoutParams();
            // Width is 67dp plus 0.7dp per unit of voice_time. At density 2 with time 10: 134.5 +
            // 1.4*10 = 148.5, cast to 148 px.
            double v = (d2px(0.7) - 0.5) * bean.getVoice_time();
            double initial = d2px(67) + v;
            layoutParams.width = (int) initial;
            mBinding.heiBox.setLayoutParams(layoutParams);
            mBinding.heiBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips playback once the activity is finishing or destroyed, so a tap during
                    // teardown does nothing.
                    if (bean.voice!=null && activity!=null && !activity.isFinishing() && !activity.isDestroyed() && mBinding.ivYou!=null && !StringUtil.isEmpty(bean.voice)){
                        String url = ConnUrls.base + "/"+bean.voice;
                        if (thread!=null){
                            thread = null;
                        }
                        thread = new Thread () {
                            @Override
                            public void run() {
                                Play.myPlay(activity, url, mBinding.ivYou);
                                super.run();
                            }
                        };
                        thread.start();
                    }
                }
            });
        }

    }

    /**
     * Converts dp to pixels with a +0.5 rounding offset added; callers that need the plain scaled
     * value subtract it, as the voice width above does.
     */
    public double d2px (double dip ){
        float istiry = BaseActivity.getActivity().getResources().getDisplayMetrics().density;
        return istiry*dip + 0.5 ;
    }
}
