// Stands in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (SmartRefreshLayout 1.1.0-alpha).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** Called when a load-more starts; the caller ends it with finishLoadMore(). */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
