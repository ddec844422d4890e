// Stands in for com.hs.view.pulltorefresh.PullToRefreshBase (the app's pull-to-refresh module): a frame around one scrolling view that is pulled down to refresh.
package com.hs.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import standin.PullDownGesture;

/**
 * The constructor builds the refreshable view once and hands the pull to a shared PullDownGesture.
 * A pull starts only in PULL_FROM_START mode while the view is scrolled to its top. A release
 * calls setRefreshing, and onRefreshComplete moves the content back to 0.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        PULL_FROM_START;

        /** Older name of PULL_FROM_START. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final PullDownGesture pull;

    private OnRefreshListener<T> onRefreshListener;
    private Mode mode = Mode.PULL_FROM_START;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        pull = new PullDownGesture(this, new PullDownGesture.Callback() {
            @Override
            public View content() {
                return refreshableView;
            }

            @Override
            public boolean canPull() {
                return mode == Mode.PULL_FROM_START && !refreshableView.canScrollVertically(-1);
            }

            @Override
            public void onReleased() {
                setRefreshing();
            }
        });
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
        pull.refreshing = true;
        pull.move(pull.headerHeight);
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
        pull.refreshing = false;
        pull.move(0);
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
