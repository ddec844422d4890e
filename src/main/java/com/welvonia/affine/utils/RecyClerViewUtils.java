/*
 * Holds a lazily created shared instance. Its one method smoothly scrolls a RecyclerView until the
 * start edge of a given item lines up with the start edge of the list. It builds a
 * LinearSmoothScroller that snaps to start on both axes and hands it to the list's layout manager.
 */
package com.welvonia.affine.utils;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 滚动
 */
public class RecyClerViewUtils {
    private static RecyClerViewUtils instance;

    private RecyClerViewUtils() {
    }

    public static synchronized RecyClerViewUtils getInstance() {
        // getInstance is synchronized, so two threads cannot each create an instance.
        if (instance == null) {
            instance = new RecyClerViewUtils();
        }
        return instance;
    }

    /**
     * 平滑滚动，使 position 的条目停在列表顶部
     */
    public void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Nothing scrolls when there is no layout manager, no adapter, or a position outside 0 to
        // itemCount-1.
        if (layoutManager == null || recyclerView.getAdapter() == null
                || position < 0 || position >= recyclerView.getAdapter().getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
