/*
 * LinearLayoutManager whose layout pass logs and swallows IndexOutOfBoundsException instead of
 * letting it crash the app.
 */
package com.welvonia.affine.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager：数据与列表不同步时（Inconsistency detected）不崩溃，等下一次布局
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught. It is logged with its stack trace under
            // the WrapContentLinearLayout tag, and any other exception still propagates.
            Log.e("WrapContentLinearLayout", "onLayoutChildren", e);
        }
    }
}
