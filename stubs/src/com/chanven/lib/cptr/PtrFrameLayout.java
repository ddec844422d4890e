// Stands in for com.chanven.lib.cptr.PtrFrameLayout (chanven pull-to-refresh): a FrameLayout whose content child is pulled down to refresh and whose RecyclerView content asks for more at its end.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import standin.PullDownGesture;

public class PtrFrameLayout extends FrameLayout {

    private final PullDownGesture pull;

    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private RecyclerView watchedList;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header is added before the inflated children, so it is child 0 and drawn under the
        // content; it sits just above the top edge until the content is moved down.
        pull = new PullDownGesture(this, new PullDownGesture.Callback() {
            @Override
            public View content() {
                return getContent();
            }

            @Override
            public boolean canPull() {
                View content = getContent();
                return content != null && ptrHandler != null
                        && ptrHandler.checkCanDoRefresh(PtrFrameLayout.this, content, pull.header);
            }

            @Override
            public void onReleased() {
                beginRefresh();
            }
        });
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    /** Starts a refresh as if the user had pulled: the handler's onRefreshBegin runs on the next frame. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                beginRefresh();
            }
        });
    }

    public void refreshComplete() {
        pull.refreshing = false;
        pull.move(0);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        watchContent();
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        if (loadMoreEnable) {
            watchContent();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Ends a load-more; with hasMore false, load-more is switched off until setLoadMoreEnable(true). */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        if (!hasMore) {
            loadMoreEnable = false;
        }
    }

    private void beginRefresh() {
        if (pull.refreshing || ptrHandler == null) {
            return;
        }
        pull.refreshing = true;
        pull.move(pull.headerHeight);
        ptrHandler.onRefreshBegin(this);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != pull.header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Listens to a RecyclerView content for reaching its end. */
    private void watchContent() {
        View content = getContent();
        if (!(content instanceof RecyclerView) || content == watchedList) {
            return;
        }
        watchedList = (RecyclerView) content;
        watchedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore(recyclerView);
                }
            }
        });
    }

    private void checkLoadMore(RecyclerView list) {
        if (!loadMoreEnable || loadingMore || pull.refreshing || onLoadMoreListener == null) {
            return;
        }
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0 || list.canScrollVertically(1)) {
            return;
        }
        loadingMore = true;
        onLoadMoreListener.loadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pull.onIntercept(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pull.onTouch(ev) || super.onTouchEvent(ev);
    }
}
