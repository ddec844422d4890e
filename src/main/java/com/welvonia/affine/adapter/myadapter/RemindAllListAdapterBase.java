/*
 * Binds rows of a reminder list: a title, a status icon, a category icon and a time label whose
 * format depends on the repeat cycle. The adapter inflates the row and binds each
 * RemindDetailBena, and getTime supplies the weekday name for weekly reminders. getCycle and
 * getType are matched as strings, and a switch on a null String throws NullPointerException.
 */
package com.welvonia.affine.adapter.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.RemindDetailBena;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.dexlibs.BaseComplexRecyclerViewAdapter;

import java.util.List;

public class RemindAllListAdapterBase extends BaseComplexRecyclerViewAdapter<RemindDetailBena> {


    public RemindAllListAdapterBase(Context context, List list) {
        super(context, list);

    }

    @Override
    protected View onBindLayout(LayoutInflater inflater, ViewGroup parent, int viewType) {


        // Inflating with a null parent means the layout root's own layout_width and height
        // attributes are ignored.
        View itemView = inflater.inflate(R.layout.item_remind_all, null);
        return itemView;
    }

    @Override
    protected void onBindViewData(RemindDetailBena bean, ComplexViewHolder holder, int position) {
        ImageView iv_icon = holder.getImageView(R.id.iv_icon);
        ImageView iv_more = holder.getImageView(R.id.iv_more);

        holder.setText(R.id.tv_title,bean.getTitle());

        // Only the value 1 selects the guopqi image. Any other value shows lingdang.
        if (bean.getIs_lost() == 1) {

            iv_more.setImageResource(R.mipmap.guopqi);
        } else {
            iv_more.setImageResource(R.mipmap.lingdang);
        }

        // The cycle selects the format. For example, cycle "2" with week "3" gives "每周三 08:30",
        // and cycle "4" gives "每日08:30". An unknown cycle leaves the label empty.
        String time = "";
        switch (bean.getCycle()) {
            case "1":
                time = DateUtils.formatDate(bean.getHappen_time(), "MM月dd日 HH:mm");
                break;
            case "2":
                time = "每" + getTime(bean) + " " + DateUtils.formatDate(bean.getHappen_time(), "HH:mm");
                break;
            case "3":
                time = "每月" + DateUtils.formatDate(bean.getHappen_time(), "dd日 HH:mm");
                break;
            case "4":
                time = "每日" + DateUtils.formatDate(bean.getHappen_time(), "HH:mm");
                break;
            case "0":
                time = DateUtils.formatDate(bean.getHappen_time(), "yyyy年MM月dd日 HH:mm");
                break;

        }
        // An unmatched type leaves iv_icon unchanged, so a recycled row keeps the previous item's
        // icon.
        switch (bean.getType()) {
            case "1":
                iv_icon.setImageResource(R.mipmap.birthday_icon);
                break;
            case "2":
                iv_icon.setImageResource(R.mipmap.jinian_icon);
                break;
            case "3":
                iv_icon.setImageResource(R.mipmap.jiaoyu_icon);
                break;
            case "4":
                iv_icon.setImageResource(R.mipmap.ziyou_icon);
                break;
            case "5":
                iv_icon.setImageResource(R.mipmap.hongdong_icon);
                break;
        }
        holder.setText(R.id.tv_time,time);

    }

    /**
     * Maps "1" through "7" to 周一 through 周日. Any other value returns an empty string, which leaves
     * "每 HH:mm" in the weekly label.
     */
    String getTime(RemindDetailBena bean) {
        String week = "";
        switch (bean.getWeek()) {
            case "1":
                week = "周一";
                break;
            case "2":
                week = "周二";
                break;
            case "3":
                week = "周三";
                break;
            case "4":
                week = "周四";
                break;
            case "5":
                week = "周五";
                break;
            case "6":
                week = "周六";
                break;
            case "7":
                week = "周日";
                break;
        }
        return week;
    }
}
