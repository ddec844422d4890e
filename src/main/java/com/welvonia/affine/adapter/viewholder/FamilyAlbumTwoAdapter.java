/*
 * Shows an album grouped by date. Each outer row binds a date label and builds a fresh 4-column
 * inner grid through the private ItemAdapter. Cell size is computed once in the constructor and
 * shared by every inner cell, which is drawn as a square. A tap on an inner cell reaches the outer
 * onItemClick listener with the outer row position and the inner cell index.
 */
package com.welvonia.affine.adapter.viewholder;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.ViewHolder;
import com.welvonia.affine.bean.PhotoGetMemberPhotoListBean;
import com.welvonia.affine.databinding.ItemFamilyAlbumTwoItemBinding;
import com.welvonia.affine.databinding.ItemFamilyTwoBinding;

import java.util.List;

public class FamilyAlbumTwoAdapter extends BaseAdapter<PhotoGetMemberPhotoListBean, ItemFamilyTwoBinding> {
    int width = 0;

    public FamilyAlbumTwoAdapter(Context context, List<PhotoGetMemberPhotoListBean> datas) {
        super(context, datas, R.layout.item_family_two);
        // Four square cells per row. If getScreenWidth returns 1080 and dip2px(25) returns 75,
        // width is 1005/4 = 251, with integer division dropping the remainder.
        width = (getScreenWidth(BaseActivity.getActivity())-dip2px(25))/4;
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemFamilyTwoBinding binding, PhotoGetMemberPhotoListBean bean, final int position) {
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // never shows the previous row's photos.
        ItemAdapter adapter = new ItemAdapter(mContext, bean.getList());
        binding.tvTime.setText(bean.getDate());
        binding.rvItem.setLayoutManager(new GridLayoutManager(mContext,4));
        binding.rvItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int item) {
                // With no listener set, taps are ignored.
                if(onItemClick != null){
                    // The outer position is captured when the row is bound and passed alongside
                    // the inner cell index.
                    onItemClick.onItemClick(position,item);
                }
            }
        });
    }

    public interface OnItemClick {
        void onItemClick(int position, int item);
    }

    /**
     * This only delegates to the base class.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private class ItemAdapter extends BaseAdapter<PhotoGetMemberPhotoListBean.ListBean, ItemFamilyAlbumTwoItemBinding> {

        public ItemAdapter(Context context, List datas) {
            super(context, datas, R.layout.item_family_album_two_item);
        }

        @Override
        protected void onBindItem(ViewHolder holder, ItemFamilyAlbumTwoItemBinding binding, PhotoGetMemberPhotoListBean.ListBean bean, int position) {
            // Both the cell root and the icon are forced to the same square side, so the inner
            // grid lays out evenly.
            ViewGroup.LayoutParams params = binding.llRootview.getLayoutParams();
            params.height = width;
            params.width = width;
            binding.llRootview.setLayoutParams(params);

            ViewGroup.LayoutParams ivParams = binding.ivIcon.getLayoutParams();
            ivParams.height = width;
            ivParams.width = width;
            binding.ivIcon.setLayoutParams(ivParams);

            // This second URL, with a different resize parameter, is loaded as a thumbnail and
            // shown until the main image arrives.
            RequestBuilder<Drawable> thumbnailRequest = Glide
                    .with((Context) mContext)
                    .load(ConnUrls.base + "/" + bean.getPhoto_url() + "?x-oss-process=image/resize,p_1");
            // The main image requests a 270x270 fill resize and is center-cropped to fill the
            // square icon.
            GlideApp.with((Context) mContext)
                    .load(ConnUrls.base + "/" + bean.getPhoto_url() + "?x-oss-process=image/resize,m_fill,w_270,h_270")
                    .thumbnail(thumbnailRequest)
                    .centerCrop()
                    .into(binding.ivIcon);
        }
    }

    /**
     * Set through setOnItemClick and read at tap time, so it may be set after binding.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
}
