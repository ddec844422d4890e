/*
 * Binds each VoicelistBean into the item_voice layout by setting it as the binding's bean
 * variable, so the layout's binding expressions decide how each field is shown.
 */
package com.welvonia.affine.adapter;

import android.content.Context;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.VoicelistBean;
import com.welvonia.affine.databinding.ItemVoiceBinding;

import java.util.List;

public class VoiceListAdapter extends BaseAdapter<VoicelistBean, ItemVoiceBinding> {

    public VoiceListAdapter(Context context, List<VoicelistBean> datas) {
        super(context, datas, R.layout.item_voice);
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemVoiceBinding binding, VoicelistBean bean, int position) {
        binding.setBean(bean);
    }
}
