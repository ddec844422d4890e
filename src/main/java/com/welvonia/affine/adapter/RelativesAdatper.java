/*
 * Shows relatives as round avatars with a coloured ring and a name, and reports taps by position.
 * Each bind loads the avatar, takes a status from HomeFragment.getStatusCreateImg using the
 * register state and the received and sent bless values, and draws the ring in the colour set
 * through setBorderColor. Sizes come from HomeFragment.XIOAQUAN_SIZE: the avatar is that size
 * square, and the ring background is 2dp larger so it shows around the avatar's edge.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.AllRelationsBean1;
import com.welvonia.affine.fragment.HomeFragment;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.view.ImageViewCanvas;

import java.util.ArrayList;
import java.util.List;

public class RelativesAdatper extends RecyclerView.Adapter<RelativesAdatper.ReViewHolder> {
    private List<AllRelationsBean1.ObjBean.OtherListBean> list = new ArrayList<>();
    private Context context;
    /**
     * The ring colour is read on each bind; before setBorderColor is called it is 0, which is
     * fully transparent.
     */
    private int BorderColor;

    public RelativesAdatper(Context context) {
        this.context = context;
    }

    public RelativesAdatper(List<AllRelationsBean1.ObjBean.OtherListBean> list, Context mContext) {
        this.list = list;
        this.context = mContext;
    }
    private OnClick onClick;
    /**
     * Unlike setOnclic, this also redraws all rows.
     */
    public void setOnClick(OnClick onClick){
        this.onClick=onClick;
        notifyDataSetChanged();
    }
    /**
     * No refresh is done here, so a new colour only shows on rows bound afterwards.
     */
    public void setBorderColor(int color) {
        this.BorderColor = color;
    }

    public void setList(List<AllRelationsBean1.ObjBean.OtherListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ReViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.recycler_listview, null);
        ReViewHolder reViewHolder = new ReViewHolder(view);
        return reViewHolder;
    }

    @Override
    public void onBindViewHolder(ReViewHolder holder, final int position) {
        // The row at this position is read from the current list, which setList may have replaced.
        AllRelationsBean1.ObjBean.OtherListBean otherListBean = list.get(position);

        GlideUtils.getInstance().lodeCriImage(context, ConnUrls.base + otherListBean.member_avatar, holder.image);

        int retState = HomeFragment.getStatusCreateImg(otherListBean.getMember_register_state(), otherListBean.bless_receive, otherListBean.bless_send);
        holder.image.setState(retState);
        // The ring view's background must be a GradientDrawable or the cast fails; the stroke is
        // 2dp wide in BorderColor.
        GradientDrawable gd = (GradientDrawable) holder.image1.getBackground();
        gd.setStroke(DisplayUtils.dp2px(context, 2), BorderColor);
        // Nickname first, then true name, then the name StringPhoneUtils gives for the account; an
        // empty nickname with true name "Li" shows "Li".
        String s = TextUtils.isEmpty(otherListBean.member_nickname) ? TextUtils.isEmpty(otherListBean.member_truename) ? StringPhoneUtils.getName(otherListBean.member_account) : otherListBean.member_truename : otherListBean.member_nickname;

        holder.image.setName(s);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is sent; taps do nothing until a listener is
                // set.
                if (onClick!=null)
                    onClick.setonClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ReViewHolder extends RecyclerView.ViewHolder {
        ImageViewCanvas image;
        ImageView image1;
        private RelativeLayout rlimage;

        public ReViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image1 = itemView.findViewById(R.id.image1);
            rlimage = itemView.findViewById(R.id.rlimage);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // The avatar is forced square at XIOAQUAN_SIZE whatever the layout file says.
            layoutParams.height = HomeFragment.XIOAQUAN_SIZE;
            layoutParams.width = HomeFragment.XIOAQUAN_SIZE;
            image.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams linearLayout1 = (RelativeLayout.LayoutParams) image1.getLayoutParams();
            LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) rlimage.getLayoutParams();
            // The ring is 2dp bigger than the avatar so its stroke shows around it; with
            // XIOAQUAN_SIZE 120px at density 3 this gives 126px.
            int size = HomeFragment.XIOAQUAN_SIZE + DisplayUtils.dp2px(itemView.getContext(), 2);
            linearLayout1.height = size;
            linearLayout.height = size;
            linearLayout1.width = size;
            linearLayout.height = size;
            image1.setLayoutParams(linearLayout1);
        }
    }

    /**
     * Sets the same listener as setOnClick without redrawing rows.
     */
    public  void setOnclic(OnClick onclic){
        this.onClick=onclic;
    }
    public interface OnClick{
        void setonClick(View view,int position);
    }
}
