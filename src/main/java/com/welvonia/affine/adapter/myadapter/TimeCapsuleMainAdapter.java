/*
 * Binds time-capsule rows in one of two modes, fixed for the adapter's lifetime by the constructor
 * flag. In sent mode each row shows the recipient, the delivery date and the message text. In
 * received mode each row shows a read or unread badge, and unread rows hide the message and show
 * the sender and delivery date in different text views.
 */
package com.welvonia.affine.adapter.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.CapsuleList;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.dexlibs.BaseComplexRecyclerViewAdapter;

import java.util.List;

public class TimeCapsuleMainAdapter extends BaseComplexRecyclerViewAdapter<CapsuleList> {
    boolean isMySend = false;//用来区分是收到还是发送的时光胶囊

    public TimeCapsuleMainAdapter(Context context, List<CapsuleList> list, boolean isMySend) {
        super(context, list);
        this.isMySend = isMySend;
    }

    @Override
    protected View onBindLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {


        // With a null parent, the layout root's layout parameters are not applied.
        View itemView = inflater.inflate(R.layout.item_time_capsule, null);
        return itemView;
    }

    @Override
    protected void onBindViewData(CapsuleList item, ComplexViewHolder holder, int position) {
        TextView tvOpen = (TextView) holder.getView(R.id.tvOpen);
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        TextView tvTime = (TextView) holder.getView(R.id.tvTime);
        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
        ImageView iv_icon = holder.getImageView(R.id.iv_icon);
        if (isMySend) {
            iv_icon.setImageResource(R.mipmap.tim_capsule_receive_send);
            tvName.setText("发给" + item.member_truename);
            // receive_time_stamp is multiplied by 1000L, treating it as seconds and converting it
            // to milliseconds in long arithmetic. For example, 1600000000 becomes 1600000000000 ms
            // before formatting.
            tvTime.setText("送达时间 " + DateUtils.formatDate(item.receive_time_stamp * 1000L, "yyyy-MM-dd"));
            tvName.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getDetail().trim());
            tvOpen.setVisibility(View.GONE);

        } else {
            iv_icon.setImageResource(R.mipmap.tim_capsule_receive_get);

            tvOpen.setVisibility(View.VISIBLE);
            // TextUtils.equals tolerates a null is_open. Null or any value other than "0" is
            // treated as read.
            if (TextUtils.equals("0", item.is_open)) {
                tvOpen.setBackgroundResource(R.drawable.weidu);
                tvOpen.setText("未读");
                tvOpen.setTextColor(mContext.getResources().getColor(R.color.white));
                // Unread rows put the sender in tvTitle and the date in tvName, and blank tvTime,
                // so the message detail is not shown until the capsule is read.
                tvTitle.setText("来自" + item.member_truename);
                tvName.setText("送达时间 " + DateUtils.formatDate(item.receive_time_stamp * 1000L, "yyyy-MM-dd"));

                tvTime.setText("");
            } else {
                tvName.setText("来自" + item.member_truename);
                tvOpen.setText("已读");
                tvTime.setText("送达时间 " + DateUtils.formatDate(item.receive_time_stamp * 1000L, "yyyy-MM-dd"));
                tvName.setVisibility(View.VISIBLE);
                tvTitle.setText(item.getDetail().trim());
                tvOpen.setBackgroundResource(R.drawable.yidu);
                tvOpen.setTextColor(mContext.getResources().getColor(R.color.gray1));
            }
        }
    }

    /**
     * Only delegates to the base class; the listener is stored and fired there.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        super.setOnItemClickListener(mOnItemClickListener);
    }
}
