/*
 * Subclasses bind each row in onBindItem. onCreateViewHolder inflates the row's binding and
 * attaches the tap handler. onBindViewHolder gets that same binding back from the row's root view,
 * hands it over with the item and flushes it. The data list is shared by reference: the
 * constructor keeps the caller's list, and setmDatas copies into whatever list is held. dip2px and
 * the screen-size helpers are there for subclasses that size rows.
 */
package com.welvonia.affine.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one data-binding row layout. Each row's binding is inflated once and
 * handed to onBindItem with the item at that position. A tap on a row goes to the
 * OnItemClickListener with the row's current position.
 */
public abstract class BaseAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Holds the list object passed in, so outside changes to it show after a notify. A null list
     * counts as zero rows.
     */
    public List<T> mDatas;
    private int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public BaseAdapter(Context context, List<T> datas, @LayoutRes int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    protected abstract void onBindItem(ViewHolder holder, B binding, T bean, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutId, parent, false);
        final ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows inserts and removals made since
                // the row was bound. NO_POSITION, for example while the row is being removed,
                // drops the tap.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getBinding finds the binding only because onCreateViewHolder inflated the root through
        // DataBindingUtil.
        B binding = DataBindingUtil.getBinding(holder.itemView);
        onBindItem((ViewHolder) holder, binding, mDatas.get(position), position);
        // Applies the bound values now instead of on a later frame, so a recycled row does not
        // briefly show its old item.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Puts the items of datas into the adapter's own list in place of what it held; the list
     * object stays the same. The caller notifies the change.
     */
    public void setmDatas(List<T> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Without the identity check, passing the held list would clear it first, and addAll would
        // then add nothing. A null datas makes addAll throw NullPointerException.
        if (datas != mDatas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    protected int dip2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    protected int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    protected int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics of the activity's default display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
