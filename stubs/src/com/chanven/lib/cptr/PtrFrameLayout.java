// Stands in for com.chanven.lib.cptr.PtrFrameLayout (chanven pull-to-refresh): a FrameLayout whose content child is pulled down to refresh and whose RecyclerView content asks for more at its end.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends FrameLayout {

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";

    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;

    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private RecyclerView watchedList;

    private boolean dragging;
    private float downY;
    private float offset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Added before the inflated children, so it is child 0 and drawn under the content; it
        // sits just above the top edge until the content is moved down.
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText(TEXT_PULL);
        header.setTranslationY(-headerHeight);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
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
        refreshing = false;
        moveContent(0);
        header.setText(TEXT_PULL);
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
        if (refreshing || ptrHandler == null) {
            return;
        }
        refreshing = true;
        moveContent(headerHeight);
        header.setText(TEXT_REFRESHING);
        ptrHandler.onRefreshBegin(this);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveContent(float y) {
        offset = y;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(y);
        }
        header.setTranslationY(y - headerHeight);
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
        if (!loadMoreEnable || loadingMore || refreshing || onLoadMoreListener == null) {
            return;
        }
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0 || list.canScrollVertically(1)) {
            return;
        }
        loadingMore = true;
        onLoadMoreListener.loadMore();
    }

    private boolean canStartPull(float dy) {
        View content = getContent();
        return !refreshing && dy > touchSlop && content != null && ptrHandler != null
                && ptrHandler.checkCanDoRefresh(this, content, header);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canStartPull(ev.getY() - downY);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    dragging = canStartPull(dy);
                }
                if (dragging) {
                    moveContent(Math.max(0, Math.min(dy / 2, headerHeight * 3)));
                    header.setText(offset >= headerHeight ? TEXT_RELEASE : TEXT_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight) {
                        beginRefresh();
                    } else {
                        moveContent(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
