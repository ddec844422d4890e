/*
 * Binds dated note entries. Entries without content are hidden. A date header shows only where the
 * add time differs from the row above, and the weekday icon is picked from the weekday text. Rows
 * compare against mDatas from the base adapter, so headers group correctly only when equal dates
 * are adjacent.
 */
package com.welvonia.affine.adapter;

import android.content.Context;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.EnergyNotesListBean;
import com.welvonia.affine.databinding.ItemEnergyNotesListBinding;

import java.util.List;

public class EnergyNotesListAdapter extends BaseAdapter<EnergyNotesListBean, ItemEnergyNotesListBinding> {
    public EnergyNotesListAdapter(Context context, List<EnergyNotesListBean> datas) {
        super(context, datas, R.layout.item_energy_notes_list);
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemEnergyNotesListBinding binding, EnergyNotesListBean bean, int position) {
        // A null bean or null content collapses the root view, so the row stays in the list but
        // takes no visible space.
        if(bean==null || bean.getContent() == null){
            binding.getRoot().setVisibility(View.GONE);
        }else {
            binding.getRoot().setVisibility(View.VISIBLE);
            // The header is hidden when the previous row has the same add time, e.g. two notes on
            // one date show it once; row 0 always shows it.
            if(position>0 && mDatas.get(position-1)!=null && bean.getAddtime().equals(mDatas.get(position-1).getAddtime())){
                binding.tvTime.setVisibility(View.GONE);
            }else{
                binding.tvTime.setVisibility(View.VISIBLE);
            }
            binding.tvTime.setText(bean.getAddtime());
            binding.tvTimetwo.setText(bean.getWhatDay());
            // The content object is rendered through its toList result.
            binding.tvText.setText(bean.getContent().toList());

            // Matches the seven Chinese weekday names; any other text leaves the icon as it was.
            switch (bean.getWhatDay()){
                case "星期一":
                    binding.ivIcon.setImageResource(R.mipmap.zhouyi);
                    break;
                case "星期二":
                    binding.ivIcon.setImageResource(R.mipmap.zhouer);
                    break;
                case "星期三":
                    binding.ivIcon.setImageResource(R.mipmap.zhousan);
                    break;
                case "星期四":
                    binding.ivIcon.setImageResource(R.mipmap.zhousi);
                    break;
                case "星期五":
                    binding.ivIcon.setImageResource(R.mipmap.zhouwu);
                    break;
                case "星期六":
                    binding.ivIcon.setImageResource(R.mipmap.zhouliu);
                    break;
                case "星期日":
                    binding.ivIcon.setImageResource(R.mipmap.zhouri);
                    break;
            }
        }
    }
}
