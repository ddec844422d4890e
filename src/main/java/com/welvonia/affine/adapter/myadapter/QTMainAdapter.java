/*
 * Binds circle-list rows that show a title, a circle name, a view count and an optional background
 * image. The constructor builds one image-resize query suffix from the screen size, and every
 * image request appends it. Binding stores the row's image path as a tag on the icon frame. The
 * asynchronous Glide callback compares against that tag, so a bitmap that arrives for an earlier
 * item is dropped on a recycled row.
 */
package com.welvonia.affine.adapter.myadapter;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.ViewHolder;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.databinding.ItemQtMainListNewBinding;
import com.welvonia.affine.utils.StringUtil;

import java.util.List;

public class QTMainAdapter extends BaseAdapter<CirClesListBean, ItemQtMainListNewBinding> {

    String wh = "";

    public QTMainAdapter(Activity context, List<CirClesListBean> datas) {
        super(context, datas, R.layout.item_qt_main_list_new);
        // Requests a server-side resized image 173dp high and as wide as the screen minus 30dp.
        // Because the value is computed once here, the size does not follow later screen rotation.
        wh = "?" +
                "x-oss-process=image/resize,m_mfit,h_" + dip2px(173.0F) + ",w_" + (getScreenWidth(context) - dip2px(30.0F));
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemQtMainListNewBinding binding, CirClesListBean cirClesListBean, int position) {
        // An empty path or this one hard-coded path counts as having no image. The frame is hidden
        // and dark text is used instead of white.
        if ("bless/2019-01-18/1547796494549412.jpg".equals(cirClesListBean.list_url)||StringUtil.isEmpty(cirClesListBean.list_url)){
            binding.flIcon.setVisibility(View.GONE);
            binding.tvText.setTextColor(mContext.getResources().getColor(R.color.black222));
        }else {
            binding.tvText.setTextColor(mContext.getResources().getColor(R.color.white));
            // When the tag already equals this item's path, the row is being rebound with the same
            // image, so the current bitmap stays visible. Otherwise the old bitmap is cleared and
            // the icon stays invisible until the new load finishes.
            if (cirClesListBean.list_url.equals(binding.flIcon.getTag())){
                binding.flIcon.setVisibility(View.VISIBLE);
                binding.ivIcon.setVisibility(View.VISIBLE);
            }else {
                binding.flIcon.setVisibility(View.VISIBLE);
                binding.ivIcon.setVisibility(View.INVISIBLE);
                binding.ivIcon.setImageResource(0);
            }
            // The tag must be set before the load starts, because onResourceReady reads it to
            // decide whether the result still belongs to this row.
            binding.flIcon.setTag(cirClesListBean.list_url);

            GlideApp.with(mContext).asBitmap()
                    .load(ConnUrls.base + "/" + cirClesListBean.list_url+wh)
                    .thumbnail(0.1f)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // By the time the bitmap arrives, the row may have been recycled for
                            // another item with a different tag. Without this check that row would
                            // show the wrong image.
                            if (!cirClesListBean.list_url.equals(binding.flIcon.getTag())) {
                                return;
                            }
                            binding.ivIcon.setImageBitmap(resource);
                            binding.ivIcon.setVisibility(View.VISIBLE);
                        }
                    });
        }

        if (StringUtil.isEmpty(cirClesListBean.title)){
            binding.tvText.setText("");
        }else {
            binding.tvText.setText(cirClesListBean.title);
        }
        binding.tvQuan.setText(cirClesListBean.name);
        binding.tvNum.setText(cirClesListBean.look_num);
    }
}
