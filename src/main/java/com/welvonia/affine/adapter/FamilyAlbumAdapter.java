/*
 * Binds album photo items to rows whose cell width is half the screen width less 36dp, each row
 * showing member name, time of day, date and photo. The photo comes through Glide: a 1% copy is
 * shown as a thumbnail until the 50% copy arrives. An item with unknown height (0) loads into a
 * custom target that scales the row to the bitmap's aspect ratio once it arrives and stores that
 * height back on the item, so later binds size the row at once. The row tag holds the bound item
 * so late callbacks can detect reuse, and onViewRecycled clears that tag and resets the image to a
 * square.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.PhotoListBean;
import com.welvonia.affine.databinding.ItemFamilyAlbumItemLxyBinding;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.view.RoundImageView;

import java.util.List;

public class FamilyAlbumAdapter extends BaseAdapter<PhotoListBean, ItemFamilyAlbumItemLxyBinding> {
    int height = 0;
    int width = 0;
    public FamilyAlbumAdapter(Context context, List<PhotoListBean> datas) {
        super(context, datas, R.layout.item_family_album_item_lxy);
        // Cell width: with a 1080px screen where 36dp is 108px, (1080 - 108) / 2 gives 486px.
        width = (getScreenWidth(BaseActivity.getActivity()) - dip2px(36)) / 2;
        // Square placeholder height, used for any item whose real height is not yet known.
        height = width;
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemFamilyAlbumItemLxyBinding binding, PhotoListBean bean, int position) {
        binding.tvName.setText(bean.member_name);
        // date_stamp holds seconds, so it is scaled to milliseconds; a null or non-numeric value
        // makes Long.parseLong throw.
        binding.tvTime1.setText(DateUtils.formatDate(Long.parseLong(bean.date_stamp) * 1000L, "HH:mm"));
        binding.tvTime.setText(bean.date);
        ViewGroup.LayoutParams group = binding.imageview.getLayoutParams();
        ViewGroup.LayoutParams rootGriup = binding.rootview.getLayoutParams();
        // Uses the placeholder height until the load below measures the bitmap, then the cached
        // bean.height on later binds.
        group.height = bean.height == 0 ? height : bean.height;
        rootGriup.height = group.height;
        binding.imageview.setLayoutParams(group);
        binding.rootview.setLayoutParams(rootGriup);
        // Low-resolution request passed to thumbnail() below; its p_1 resize query asks for a much
        // smaller copy than the p_50 main load.
        RequestBuilder<Bitmap> thumbnailRequest = Glide
                .with(mContext)
                .asBitmap()
                .load(ConnUrls.base + "/" + bean.photo_url + "?x-oss-process=image/resize,p_1");
        // Tags the row with the item it now shows; the identity check in onResourceReady compares
        // against this tag.
        binding.rootview.setTag(R.id.rootview, bean);
        // Unknown height: a plain target is used because the row must be resized to the bitmap's
        // aspect ratio after it loads.
        if (bean.height == 0) {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(ConnUrls.base + "/" + bean.photo_url + "?x-oss-process=image/resize,p_50")
                    .thumbnail(thumbnailRequest)
                    .error(R.drawable.zhong_qinhe_guiji_moren)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Drops the result if the hosting activity is finishing or destroyed,
                            // so no views of a dead screen are touched.
                            if (mContext instanceof Activity && (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing())) {
                                return;
                            }
                            // The row may have been recycled for another item since the load began.
                            if (binding.rootview.getTag(R.id.rootview) != bean) {
                                return;
                            }
                            binding.imageview.setImageBitmap(resource);
                            if (bean.height == 0) {
                                ViewGroup.LayoutParams group = binding.imageview.getLayoutParams();
                                ViewGroup.LayoutParams rootGriup = binding.rootview.getLayoutParams();
                                // Scales height to the cell width: a 800x600 bitmap in a 486px
                                // cell gives 486 / 800 * 600 = 364.5, cast down to 364.
                                group.height = (int) ((double) width / resource.getWidth() * resource.getHeight());
                                binding.imageview.setLayoutParams(group);
                                rootGriup.height = group.height;
                                binding.rootview.setLayoutParams(rootGriup);
                                // Caches the measured height on the item, so the next bind takes
                                // the else branch and sizes the row before loading.
                                bean.height = group.height;
                            }
                        }
                    });
        } else {
            // Height already known, so the row is sized up front and Glide loads straight into the
            // image view.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(ConnUrls.base + "/" + bean.photo_url + "?x-oss-process=image/resize,p_50")
                    .thumbnail(thumbnailRequest)
                    .error(R.drawable.zhong_qinhe_guiji_moren)
                    .into(binding.imageview);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        RoundImageView imageView = holder.itemView.findViewById(R.id.imageview);
        // Clearing the tag makes any pending onResourceReady for this row fail its identity check
        // and return.
        holder.itemView.findViewById(R.id.rootview).setTag(R.id.rootview, null);
        imageView.setImageBitmap(null);
        imageView.setBackground(null);
        android.view.ViewGroup.LayoutParams group = imageView.getLayoutParams();
        // Resets the image to a width-by-width square so a recycled row does not keep the previous
        // item's height.
        group.width = width;
        group.height = width;
        imageView.setLayoutParams(group);
        super.onViewRecycled(holder);
    }
}
