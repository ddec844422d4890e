/*
 * ListView adapter with one item_sys_notice row per notice. getView inflates a row only when no
 * recycled convertView is given. It finds the three TextViews once and stores them in a ViewHolder
 * set as the view's tag. A recycled row gets its holder back from the tag, so later calls only set
 * the texts.
 */
package com.welvonia.affine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.SysNotice;

import java.util.ArrayList;

/**
 * System notices, one row each: title, summary and time. The list is the caller's, so refilling
 * it and calling notifyDataSetChanged shows the new notices.
 */
public class SysNoticeAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private ArrayList<SysNotice> list;

    public SysNoticeAdapter(Context context, ArrayList<SysNotice> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // list must not be null; no null check is made here or in getView.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating without a parent ignores the layout_ attributes of the row's root element.
            convertView = View.inflate(mContext, R.layout.item_sys_notice, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            // The tag is always a ViewHolder, because every row this adapter creates is tagged in
            // the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SysNotice notice = list.get(position);
        viewHolder.tv_title.setText(notice.notice_title);
        viewHolder.tv_desc.setText(notice.notice_desc);
        viewHolder.tv_time.setText(notice.notice_addtime);
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_desc;
        TextView tv_time;
    }
}
