// Stands in for com.hs.view.pulltorefresh.PullToRefreshBase (the app's pull-to-refresh module): a frame around one scrolling view that is pulled down to refresh.
package com.hs.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        PULL_FROM_START;

        /** Older name of PULL_FROM_START. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";

    private final T refreshableView;
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;

    private OnRefreshListener<T> onRefreshListener;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;

    private boolean dragging;
    private float downY;
    private float offset;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText(TEXT_PULL);
        header.setTranslationY(-headerHeight);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** This stand-in draws no side indicator, so there is nothing to show or hide. */
    public void setShowIndicator(boolean showIndicator) {
    }

    /** Shows the refreshing state and calls the listener's onRefresh on the next frame. */
    public void setRefreshing() {
        refreshing = true;
        moveContent(headerHeight);
        post(new Runnable() {
            @Override
            public void run() {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    public void onRefreshComplete() {
        refreshing = false;
        moveContent(0);
    }

    private void moveContent(float y) {
        offset = y;
        refreshableView.setTranslationY(y);
        header.setTranslationY(y - headerHeight);
        header.setText(refreshing ? TEXT_REFRESHING : y >= headerHeight ? TEXT_RELEASE : TEXT_PULL);
    }

    private boolean canStartPull(float dy) {
        return !refreshing && mode == Mode.PULL_FROM_START && dy > touchSlop
                && !refreshableView.canScrollVertically(-1);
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
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight) {
                        setRefreshing();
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
