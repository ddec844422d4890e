/*
 * Binds the reminder category cards for five fixed types, each with its own background, icon,
 * title and tagline. Each card shows either a count badge and a more arrow or a hint view,
 * depending on the count. The add button opens EstablishActivity for that card's type.
 */
package com.welvonia.affine.adapter.myadapter;

import android.content.Context;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.remind.EstablishActivity;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.ViewHolder;
import com.welvonia.affine.bean.RemindMainBean;
import com.welvonia.affine.databinding.ItemRemindBinding;

import java.util.List;

public class RemindListAdapter extends BaseAdapter<RemindMainBean, ItemRemindBinding> {
    public RemindListAdapter(Context context, List<RemindMainBean> datas) {
        super(context, datas, R.layout.item_remind);
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemRemindBinding binding, RemindMainBean bean, int position) {
        // getNum is compared as a string, so only the exact text "0" hides the count. A null value
        // throws NullPointerException here.
        if (bean.getNum().equals("0")) {
            binding.llNum.setVisibility(View.GONE);
            binding.ivMore.setVisibility(View.GONE);
            binding.tvTost.setVisibility(View.VISIBLE);

        } else {
            // The spaces around the number pad the badge text. For example, "3" becomes " 3 ".
            binding.tvNum.setText(" " + bean.getNum() + " ");
            binding.llNum.setVisibility(View.VISIBLE);
            binding.ivMore.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hint's layout space when a count is shown.
            binding.tvTost.setVisibility(View.INVISIBLE);
        }

        // Types outside "1" to "5" set nothing, so a recycled card keeps the previous item's
        // background, icon and texts.
        switch (bean.getType()) {
            case "1":
                binding.rvBg.setBackgroundResource(R.mipmap.birthday);
                binding.ivIcon.setImageResource(R.mipmap.birthday_icon);
                binding.tvHide.setText("过一年长大一岁，生日就要跟家人一起过");
                binding.tvTitle.setText("家人生日");
                break;
            case "2":
                binding.rvBg.setBackgroundResource(R.mipmap.jinian);
                binding.ivIcon.setImageResource(R.mipmap.jinian_icon);
                binding.tvHide.setText("每一个温馨的家庭都有满满的故事");
                binding.tvTitle.setText("家庭纪念日");
                break;
            case "3":
                binding.rvBg.setBackgroundResource(R.mipmap.jiaoyu);
                binding.ivIcon.setImageResource(R.mipmap.jiaoyu_icon);
                binding.tvHide.setText("孩子的教育和家人健康不容忽 视哦");
                binding.tvTitle.setText("教育与健康");
                break;
            case "4":
                binding.rvBg.setBackgroundResource(R.mipmap.ziyou);
                binding.ivIcon.setImageResource(R.mipmap.ziyou_icon);
                binding.tvHide.setText("自由创建家庭事件");
                binding.tvTitle.setText("自由创建");
                break;
            case "5":
                binding.rvBg.setBackgroundResource(R.mipmap.huodong);
                binding.ivIcon.setImageResource(R.mipmap.hongdong_icon);
                binding.tvHide.setText("别忘了抽出时间多陪陪家人");
                binding.tvTitle.setText("家庭活动");
                break;

        }

        // The listener captures this bind's bean, and rebinding replaces it. A reused card
        // therefore always opens the type it currently shows.
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EstablishActivity.startActivity(bean.getType());

            }
        });
    }
}
