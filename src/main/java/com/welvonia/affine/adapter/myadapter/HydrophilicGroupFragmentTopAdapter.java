/*
 * Feeds a horizontal list of team names whose first slot is an extra "全部" entry. The constructor
 * passes the team list through getList, so adapter position 0 is the inserted blank TeamBean and
 * every real team shifts one position right. onBindItem styles that first slot as the highlighted
 * one, with red bold text and a visible indicator view. Every other slot gets plain black text
 * with the indicator hidden.
 */
package com.welvonia.affine.adapter.myadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.ViewHolder;
import com.welvonia.affine.bean.TeamBean;
import com.welvonia.affine.databinding.ItemQtMainTopBinding;

import java.util.ArrayList;
import java.util.List;

public class HydrophilicGroupFragmentTopAdapter extends BaseAdapter<TeamBean, ItemQtMainTopBinding> {


    public HydrophilicGroupFragmentTopAdapter(Context context, List<TeamBean> datas) {
        super(context, getList(datas), R.layout.item_qt_main_top);
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemQtMainTopBinding binding, TeamBean teamBean, int position) {
        // Position 0 is always the blank TeamBean from getList, so its name field is never read.
        // The label is fixed text instead.
        if (position == 0) {
            binding.tvName.setText("全部");
            binding.view.setVisibility(View.VISIBLE);
            binding.tvName.setTextColor(mContext.getResources().getColor(R.color.red_E8493d));
            binding.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // Each branch sets visibility, color and typeface. A recycled row that earlier showed
            // the highlighted first slot is then fully reset.
            binding.tvName.setText(teamBean.name);
            binding.view.setVisibility(View.GONE);
            binding.tvName.setTextColor(mContext.getResources().getColor(R.color.black333));
            binding.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    // Prepends a placeholder item for the "all" entry
    public static List<TeamBean> getList(List<TeamBean> datas) {
        // Copying into a new ArrayList means the caller's list is never changed. For example,
        // input [A, B] gives [blank, A, B].
        List<TeamBean> mDatas = new ArrayList<>(datas);
        mDatas.add(0, new TeamBean());
        return mDatas;
    }
}
