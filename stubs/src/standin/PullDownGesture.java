// Part of the stand-ins: the pull-down-to-refresh gesture shared by the pull-to-refresh layouts' stand-ins.
package standin;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Adds a 60dp header text over the layout's top edge. A downward drag past the touch slop, when
 * the callback allows it, moves the content down by half the drag (up to three header heights);
 * letting go past the header's height calls onReleased, else the content springs back.
 */
public class PullDownGesture {

    public interface Callback {
        /** The view that moves down with the pull; null when there is none yet. */
        View content();

        /** Whether a pull may start now. */
        boolean canPull();

        /** Let go past the header's height. */
        void onReleased();
    }

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";

    public final TextView header;
    public final int headerHeight;
    public boolean refreshing;

    private final int touchSlop;
    private final Callback callback;
    private boolean dragging;
    private float downY;
    private float offset;

    /** Adds the header to layout; called before the layout's other children are added, so it is child 0. */
    public PullDownGesture(FrameLayout layout, Callback callback) {
        this.callback = callback;
        headerHeight = (int) (60 * layout.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(layout.getContext()).getScaledTouchSlop();
        header = new TextView(layout.getContext());
        header.setGravity(Gravity.CENTER);
        header.setText(TEXT_PULL);
        header.setTranslationY(-headerHeight);
        layout.addView(header, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    /** Moves the content down by y and the header with it; the header tells what letting go would do. */
    public void move(float y) {
        offset = y;
        View content = callback.content();
        if (content != null) {
            content.setTranslationY(y);
        }
        header.setTranslationY(y - headerHeight);
        header.setText(refreshing ? TEXT_REFRESHING : y >= headerHeight ? TEXT_RELEASE : TEXT_PULL);
    }

    private boolean canStartPull(float dy) {
        return !refreshing && dy > touchSlop && callback.canPull();
    }

    /** For the layout's onInterceptTouchEvent: true once a pull has started. */
    public boolean onIntercept(MotionEvent ev) {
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

    /** For the layout's onTouchEvent: true when handled here, false for events the layout's super should get. */
    public boolean onTouch(MotionEvent ev) {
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
                    move(Math.max(0, Math.min(dy / 2, headerHeight * 3)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight) {
                        callback.onReleased();
                    } else {
                        move(0);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
