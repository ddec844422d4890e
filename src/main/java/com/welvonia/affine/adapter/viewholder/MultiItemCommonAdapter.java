/*
 * Chooses a row layout per item. getItemViewType asks the ConmonItemType for a type from the
 * position and the item, and onCreateViewHolder maps that type back to a layout id through the
 * same object.
 */
package com.welvonia.affine.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * 支持多种布局类型
 */
public abstract class MultiItemCommonAdapter<T> extends RBaseAdapter<T>
{

    private ConmonItemType<T> mConmonItemType;
    private List<T> mDatas;
    private Context mContext;

    public MultiItemCommonAdapter(Activity context, List<T> datas, ConmonItemType<T> itemType)
    {
        // Passes -1 as the layout, because layout ids come from mConmonItemType for each view
        // type.
        super(context, datas, -1);
        mConmonItemType = itemType;
        mDatas = datas;
        mContext = context;
    }


    @Override
    public int getItemViewType(int position)
    {
        // Reads from mDatas, the same list that was handed to super.
        return mConmonItemType.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        int layoutId = mConmonItemType.getLayoutId(viewType);
        RViewHolder holder =  RViewHolder.get(mContext,parent,layoutId);
        return holder;

    }
}
