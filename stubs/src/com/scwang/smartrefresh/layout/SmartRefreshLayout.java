// Stands in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.1.0-alpha): hosts one content view that is pulled down to refresh and pulled up at its end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final String FOOTER_PULLING = "上拉加载更多";
    private static final String FOOTER_RELEASE = "释放立即加载";
    private static final String FOOTER_LOADING = "正在加载...";

    private TextView header;
    private final TextView footer;
    private final int triggerHeight;
    private final int touchSlop;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Load more starts enabled in this stub; in the library it stays off until a load-more
     * listener is set or setEnableLoadMore(true) is called.
     */
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;

    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ClassicsHeader(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight, Gravity.TOP));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText(FOOTER_PULLING);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight, Gravity.BOTTOM));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A ClassicsHeader written in the layout replaces the built-in one.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a ClassicsHeader in the layout replaces the built-in header, while the library
            // takes any RefreshHeader child.
            if (child instanceof ClassicsHeader && child != header) {
                removeView(header);
                header = (TextView) child;
                break;
            }
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        // The content snaps back at once, while the library animates the header closed.
        moveContent(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        moveContent(0);
        return this;
    }

    /** Starts a refresh as if pulled: the refresh listener runs on the next frame. False when busy. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loadingMore) {
            return false;
        }
        // The header jumps open on the next frame with no animation, unlike the library, which
        // animates it open before calling the listener.
        post(new Runnable() {
            @Override
            public void run() {
                beginRefresh();
            }
        });
        return true;
    }

    private void beginRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        moveContent(header.getHeight() > 0 ? header.getHeight() : triggerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        moveContent(-triggerHeight);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
    }

    private View getContent() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** Moves the content by y (down when positive) and shows the header or footer in the gap. */
    private void moveContent(float y) {
        offset = y;
        placeViews();
        if (refreshing) {
            setTextIfChanged(header, ClassicsHeader.REFRESH_HEADER_REFRESHING);
        } else {
            setTextIfChanged(header, y >= triggerHeight ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLING);
        }
        if (loadingMore) {
            setTextIfChanged(footer, FOOTER_LOADING);
        } else {
            setTextIfChanged(footer, -y >= triggerHeight ? FOOTER_RELEASE : FOOTER_PULLING);
        }
    }

    private void placeViews() {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setTranslationY(Math.max(offset, 0) - header.getHeight());
        footer.setTranslationY(Math.min(offset, 0) + footer.getHeight());
    }

    private static void setTextIfChanged(TextView view, String text) {
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeViews();
    }

    /** 1 or -1 when a pull of dy may start in that direction, else 0. */
    private int pullDirection(float dy) {
        View content = getContent();
        if (content == null || refreshing || loadingMore) {
            return 0;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = pullDirection(ev.getY() - downY);
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    dragDirection = pullDirection(dy);
                }
                if (dragDirection > 0) {
                    moveContent(Math.max(0, Math.min(dy / 2, triggerHeight * 3)));
                } else if (dragDirection < 0) {
                    moveContent(Math.min(0, Math.max(dy / 2, -triggerHeight * 3)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection > 0 && offset >= triggerHeight) {
                    beginRefresh();
                } else if (dragDirection < 0 && -offset >= triggerHeight) {
                    beginLoadMore();
                } else if (dragDirection != 0) {
                    // A pull released short of the trigger snaps back here instead of animating
                    // back as the library does.
                    moveContent(0);
                }
                dragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
