/*
 * Binds circle post rows: a badge for pinned or expert posts, an optional cover image that changes
 * the row's height and margins, the author's avatar and name, the post date, circle name, read
 * count and title.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.databinding.ItemLxyQtmainlistBinding;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.GlideUtils;

import java.util.List;

public class LXYQTMainList1Adapter extends BaseAdapter<CirClesListBean, ItemLxyQtmainlistBinding> {

    public LXYQTMainList1Adapter(Context context, List<CirClesListBean> datas) {
        super(context, datas, R.layout.item_lxy_qtmainlist);
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemLxyQtmainlistBinding binding, CirClesListBean cirClesListBean, int position) {
        // The row and its two inner layouts' params are read once and adjusted per branch below;
        // the inner ones are cast to RelativeLayout params.
        ViewGroup.LayoutParams lp = binding.rlRootView.getLayoutParams();
        RelativeLayout.LayoutParams rlBtn = (RelativeLayout.LayoutParams) binding.rlBtn.getLayoutParams();
        RelativeLayout.LayoutParams rlContext = (RelativeLayout.LayoutParams) binding.rlContext.getLayoutParams();
        // The expert check runs after the pinned check, so a post that is both shows the expert
        // badge; the badge is hidden when neither flag is "1".
        binding.ivLogo.setImageResource(R.drawable.zhong_qt_daren_list);
        if (cirClesListBean.is_top.equals("1")) {
            binding.ivLogo.setImageResource(R.mipmap.istop);
        }
        if (cirClesListBean.is_expert.equals("1")) {
            binding.ivLogo.setImageResource(R.drawable.zhong_qt_daren_list);
        }
        if(cirClesListBean.is_top.equals("1")||cirClesListBean.is_expert.equals("1"))
        binding.ivLogo.setVisibility(View.VISIBLE);
        else
        binding.ivLogo.setVisibility(View.GONE);

        // A post whose list_url equals this one fixed path is shown without an image: the row
        // wraps its content and gets 10 dp and 15 dp margins instead of the 140 dp image row.
        if ("bless/2019-01-18/1547796494549412.jpg".equals(cirClesListBean.list_url)) {
            binding.ivIamge.setVisibility(View.GONE);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.rlRootView.setLayoutParams(lp);
            rlBtn.topMargin = dip2px(10);
            binding.rlBtn.setLayoutParams(rlBtn);
            rlContext.topMargin = dip2px(15);
            rlContext.bottomMargin = dip2px(15);
            binding.rlContext.setLayoutParams(rlContext);
        } else {
            binding.ivIamge.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().lodeAliCriImage(mContext,ConnUrls.base + "/"+cirClesListBean.list_url,binding.ivIamge, R.drawable.zhong_qinhe_guiji_moren);
            lp.height = dip2px(140);
            binding.rlRootView.setLayoutParams(lp);
            rlBtn.topMargin = dip2px(0);
            binding.rlBtn.setLayoutParams(rlBtn);
            rlContext.topMargin = dip2px(0);
            rlContext.bottomMargin = dip2px(15);
            binding.rlContext.setLayoutParams(rlContext);
        }
        // Unlike list_url above, the avatar path is appended to the base with no slash added.
        GlideUtils.getInstance().lodeCriImage(mContext, ConnUrls.base + cirClesListBean.member_avatar, binding.ivUser);
        // addtime is in seconds and is scaled to milliseconds before formatting as month-day.
        binding.tvData.setText(DateUtils.formatDate(Long.parseLong(cirClesListBean.addtime) * 1000L, "MM-dd"));
        binding.tvUserName.setText(cirClesListBean.member_nickname);
        binding.tvQuan.setText(cirClesListBean.name);
        binding.tvPinglun.setText(cirClesListBean.look_num + " 阅读");
        // Only the read count is shown; the like count view is hidden.
        binding.tvDianZan.setVisibility(View.GONE);

        // Each combination of is_new and is_hot sets the same plain title.
        if (TextUtils.equals("1", cirClesListBean.is_new)) {
            if (TextUtils.equals("1", cirClesListBean.is_hot)) {
                binding.tvTitle.setText(cirClesListBean.title);
            } else {
                binding.tvTitle.setText(cirClesListBean.title);
            }
        } else if (TextUtils.equals("1", cirClesListBean.is_hot)) {
            binding.tvTitle.setText(cirClesListBean.title);
        } else {
            binding.tvTitle.setText(cirClesListBean.title);
        }
    }
}
