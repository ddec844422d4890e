/*
 * Binds family-member cells. Each cell gets an avatar or a default image, plus either a fixed
 * prompt for an "add" entry or the member's name. A freeze marker is shown when the member's
 * register state is 0.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.Cardid;
import com.welvonia.affine.databinding.ItemFamilyBinding;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.List;

public class FamilyAdapter extends BaseAdapter<Cardid.FamilyBean, ItemFamilyBinding> {
    public FamilyAdapter(Context context, List<Cardid.FamilyBean> datas) {
        super(context, datas, R.layout.item_family);
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemFamilyBinding binding, Cardid.FamilyBean familyBean, int position) {
       setUrl(familyBean.getMember_avatar(), binding.user);
       // Reset first so a recycled cell never keeps the marker of a previous member.
       binding.ivFreeze.setVisibility(View.GONE);
        // An add entry shows a fixed prompt to add a direct relative instead of a name, and never
        // shows the freeze marker.
        if(familyBean.isAdd()) {
            binding.tvName.setText("帮他添加直系");
        }else {
            binding.tvName.setText(familyBean.getName());
            if(familyBean.getMember_register_state() == 0) {
                binding.ivFreeze.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * An empty path loads the bundled default avatar; otherwise the server base is prefixed and
     * the image is loaded through GlideUtils.
     */
    public void setUrl(String url, ImageView imageView) {
        if (StringUtil.isEmpty(url)) {
            GlideApp.with(mContext).load(R.drawable.zhong_user_der).into(imageView);
        } else {
            GlideUtils.getInstance().lodeCriImage(mContext, ConnUrls.base + url, imageView);
        }
    }
}
