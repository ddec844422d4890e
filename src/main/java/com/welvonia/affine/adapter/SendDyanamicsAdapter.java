/*
 * A photo grid for a post, holding up to 9 picked images. While there are fewer than 9, an empty
 * ImageItem at the end acts as the "add" cell. The displayed list mDatas is a copy. Deleting
 * removes the image from both mDatas and the caller's list given to addData, then adds back the
 * add cell when a full grid drops below 9.
 */
package com.welvonia.affine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.R;
import com.welvonia.affine.databinding.ItemPublishedGridaXBinding;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SendDyanamicsAdapter extends BaseAdapter<ImageItem, ItemPublishedGridaXBinding> {
    /**
     * The caller's list from addData, which deletions also change. It stays null until addData
     * runs, and while it is null the delete button does nothing.
     */
    List<ImageItem> items;

    public SendDyanamicsAdapter(Context context, List<ImageItem> datas) {
        // The data is copied so the placeholder item never enters the caller's list.
        super(context, new ArrayList<>(datas), R.layout.item_published_grida_x);
        if (datas.size() < 9) {
            mDatas.add(new ImageItem());
        }
    }

    public void addData(List<ImageItem> datas) {
        if (datas != null) {
            items = datas;
            mDatas.clear();
            mDatas.addAll(datas);
            // An empty ImageItem marks the add cell; onBindItem spots it by its empty path.
            if (datas.size() < 9) {
                mDatas.add(new ImageItem());
            }
            notifyDataSetChanged();
        }
    }


    @Override
    protected void onBindItem(ViewHolder holder, ItemPublishedGridaXBinding binding, final ImageItem bean, final int position) {
        int weight = DefaultDisplayUtils.getWeight(mContext);
        // Four columns: screen width minus 36dp, divided by 4. For example, 1080px at density 3
        // gives (1080-108)/4 = 243px wide and 249px tall, since the height adds 2dp.
        int itemWidth = (weight - DisplayUtils.dp2px(mContext, 36)) / 4;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, itemWidth + DisplayUtils.dp2px(mContext, 2));
        binding.reltive.setLayoutParams(params);
        if (StringUtil.isEmpty(bean.path)) {
            binding.itemGridaImage1.setVisibility(View.VISIBLE);
            binding.itemGridaImage.setVisibility(View.GONE);
            binding.imagX.setVisibility(View.GONE);
        } else {
            binding.itemGridaImage1.setVisibility(View.GONE);
            binding.itemGridaImage.setVisibility(View.VISIBLE);
            binding.imagX.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().lodeImage(mContext, bean.path, binding.itemGridaImage, R.drawable.zhong_qintuan_def);
        }
        binding.imagX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null) {
                    PhotoUtiles.paixu(position);
                    items.remove(mDatas.get(position));
                    mDatas.remove(position);
                    // A placeholder is appended only when the grid was 9 real images. Deleting one
                    // leaves 8 real images, so index 7 has a path and the add cell returns. With 8
                    // images plus the add cell, a delete leaves 7 plus the add cell, so index 7 is
                    // the add cell and nothing is added.
                    if (mDatas.size() == 8) {
                        String path = mDatas.get(7).path;
                        if (!StringUtil.isEmpty(path)) {
                            mDatas.add(new ImageItem());
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }
}
