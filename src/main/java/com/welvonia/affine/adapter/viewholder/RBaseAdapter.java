package com.welvonia.affine.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over one row layout: each row is filled by convert with its item. A
 * subclass that picks layouts per view type passes -1 and overrides onCreateViewHolder.
 */
public abstract class RBaseAdapter<T> extends RecyclerView.Adapter<RViewHolder> {

    protected Context mContext;
    public List<T> list;
    protected int mLayoutId;

    public RBaseAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        this.list = list;
        mLayoutId = layoutId;
    }

    public abstract void convert(RViewHolder holder, T item, int position);

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(RViewHolder holder, int position) {
        convert(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Shows list from now on (it may be the list already held) and redraws every row.
     */
    public void notifyData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
