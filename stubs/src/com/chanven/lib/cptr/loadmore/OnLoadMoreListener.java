// Stands in for com.chanven.lib.cptr.loadmore.OnLoadMoreListener (chanven pull-to-refresh).
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    /** Called when the list reaches its end while load-more is on; the caller ends it with loadMoreComplete. */
    void loadMore();
}
