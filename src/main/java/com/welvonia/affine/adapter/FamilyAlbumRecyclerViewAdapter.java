/*
 * Binds photo list items to rows sized by list position. In each run of ten positions, slots 4 and
 * 9 count as title type and get a cell spanning the screen width less 18dp; all other slots count
 * as value type and get half of the screen width less 27dp. onBindViewHolder calls convert, which
 * calls setData to compute sizes from the screen width, apply them to the image and its container,
 * load the photo and fill the name, time and date texts. initOncliCk is an empty hook also called
 * from convert. notifyData swaps in a new list and rebinds everything.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.PhotoListBean;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DensityUtil;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.view.RoundImageView;

import java.util.List;

public class FamilyAlbumRecyclerViewAdapter<T> extends RecyclerView.Adapter<FamilyAlbumRecyclerViewAdapter.FamilyViewHold> {
    /**
     * Both view types inflate the same layout; the type only changes the width that setData
     * computes.
     */
    static final int TYPE_TITLE = 0;//标题
    static final int TYPE_VALUE = 1;//值
    List<PhotoListBean> mData;

    Context activity;
    GridLayoutManager layoutManager;

    public FamilyAlbumRecyclerViewAdapter(List<PhotoListBean> mData, Context context, GridLayoutManager layoutManager) {
        this.mData = mData;
        this.activity = context;
        this.layoutManager = layoutManager;
    }

    /**
     * Replaces the list reference rather than copying items, then redraws every row.
     */
    public void notifyData(List<PhotoListBean> list) {
        this.mData = list;
        notifyDataSetChanged();
    }


    /**
     * Per-row entry point from onBindViewHolder: sizes and fills the row first, then runs the
     * click hook.
     */
    public void convert(FamilyViewHold holder, PhotoListBean item, int position) {
        setData(holder, item, position);
        initOncliCk(holder, item, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches give the same pattern: positions 4, 9, 14, 19 and so on are titles, all
        // others values.
        if (position < 10) {
            if (position == 4 || position == 9) {
                return TYPE_TITLE;
            } else {
                return TYPE_VALUE;
            }
        } else {
            if (position % 10 == 4 || position % 10 == 9) {
                return TYPE_TITLE;
            } else {
                return TYPE_VALUE;
            }
        }
    }

    private void setData(FamilyViewHold holder, PhotoListBean item, int position) {
        ImageView imageview = holder.imageview;
        RelativeLayout rlImage = holder.rlImage;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlImage.getLayoutParams();
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
        // Row height is shared by both types: with a 1080px screen at 3px per dp, (1080 - 81) / 2
        // - 3 gives 496px.
        int height = (DefaultDisplayUtils.getWeight(activity) - DensityUtil.dip2px(activity, 27)) / 2 - DensityUtil.dip2px(activity, 1);
        int wight;
        if (getItemViewType(position) == TYPE_VALUE) {
            // Value width on the same screen is (1080 - 81) / 2 = 499px; a title row gets 1080 -
            // 54 = 1026px.
            wight = (DefaultDisplayUtils.getWeight(activity) - DensityUtil.dip2px(activity, 27)) / 2;
        } else {
            wight = DefaultDisplayUtils.getWeight(activity) - DensityUtil.dip2px(activity, 18);
        }
        if (position == mData.size()) {
            wight = DefaultDisplayUtils.getWeight(activity) - DensityUtil.dip2px(activity, 18);
        }
        // The image is 1dp narrower than its container, while both share the same height.
        imageLayoutParams.width = wight - DensityUtil.dip2px(activity, 1);
        imageLayoutParams.height = height;
        imageview.setLayoutParams(imageLayoutParams);
        imageview.setMaxWidth(wight);
        imageview.setMaxHeight(height);
        layoutParams.width = wight;
        layoutParams.height = height;
        layoutParams.leftMargin = DensityUtil.dip2px(activity, 4.5f);
        int topMargin;
        // Positions 0 and 1 get a 12dp top margin and every later row 9dp.
        if (position < 2) {
            topMargin = DisplayUtils.dp2px(activity, 12);
        } else {
            topMargin = DisplayUtils.dp2px(activity, 9);
        }
        layoutParams.topMargin = topMargin;
        rlImage.setLayoutParams(layoutParams);
        // Loads the photo with the computed cell size and the default drawable.
        GlideUtils.getInstance().lodeAliCriImage(activity, ConnUrls.base + "/" + item.photo_url, imageview, R.drawable.zhong_qinhe_guiji_moren, wight, height);
        holder.tvName.setText(item.member_name);
        // date_stamp is in seconds; parseLong returns a long, so the multiplication by 1000 does
        // not overflow int.
        holder.tvTime1.setText(DateUtils.formatDate(Long.parseLong(item.date_stamp) * 1000, "HH:mm"));
        // Every '-' in the date string becomes '/'.
        holder.tvTime.setText(item.date.replace("-", "/"));
    }

    public void initOncliCk(FamilyViewHold holder, PhotoListBean item, int pos) {
    }

    @Override
    @NonNull
    public FamilyViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; setData later sets sizes on the child views rlImage and
        // imageview, whose params are cast to RelativeLayout.LayoutParams.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_album, null, false);
        return new FamilyViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyViewHold holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the row's child views once per inflated row so binding does not search the tree
     * again.
     */
    public static class FamilyViewHold extends RecyclerView.ViewHolder {
        public RoundImageView imageview;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvTime1;
        private RelativeLayout rlImage;

        public FamilyViewHold(View itemView) {
            super(itemView);
            imageview = itemView.findViewById(R.id.imageview);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTime1 = itemView.findViewById(R.id.tvTime1);
            rlImage = itemView.findViewById(R.id.rlImage);
        }
    }
}
