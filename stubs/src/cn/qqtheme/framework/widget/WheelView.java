// Stand-in for AndroidPicker's WheelView: one scrollable column of text items, dragged or tapped.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex;
    private int offset = 3;
    private int textColor = 0xFF333333;
    private int dividerColor = 0xFFCCCCCC;
    private String label = "";
    private float dragOffset;
    private float downY;
    private float lastY;
    private OnItemSelectListener listener;

    public WheelView(Context context) {
        super(context);
        setTextSize(16);
    }

    /** Replaces the items and selects index (clamped) without telling the listener. */
    public void setItems(List<String> list, int index) {
        if (!items.equals(list)) {
            // A drag in progress goes on over the same items, but not over new ones.
            items.clear();
            items.addAll(list);
            dragOffset = 0;
            requestLayout();
        }
        selectedIndex = clamp(index);
        invalidate();
    }

    /** Selects index (clamped) and tells the listener, as a drag would. */
    public void setSelectedIndex(int index) {
        selectedIndex = clamp(index);
        invalidate();
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(selectedIndex);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<String> getItems() {
        return items;
    }

    public void setOffset(int offset) {
        this.offset = Math.max(1, offset);
        requestLayout();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        requestLayout();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private int clamp(int index) {
        if (items.isEmpty()) return 0;
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private float itemHeight() {
        return paint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = 0;
        for (String s : items) {
            w = Math.max(w, paint.measureText(s));
        }
        w += paint.measureText(label) + paint.getTextSize() * 2;
        setMeasuredDimension(resolveSize((int) w, widthMeasureSpec),
                resolveSize((int) (itemHeight() * (offset * 2 + 1)), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float baseline = -(paint.ascent() + paint.descent()) / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        int n = items.size();
        for (int i = -offset - 1; i <= offset + 1 && n > 0; i++) {
            int idx = selectedIndex + i;
            if (idx < 0 || idx >= n) {
                continue;
            }
            float y = cy + i * ih + dragOffset;
            float fade = 1f - Math.min(1f, Math.abs(y - cy) / (ih * (offset + 1)));
            paint.setColor(textColor);
            paint.setAlpha((int) (Color.alpha(textColor) * (i == 0 ? 1f : 0.3f + 0.5f * fade)));
            canvas.drawText(items.get(idx), cx, y + baseline, paint);
        }
        if (label.length() > 0 && n > 0) {
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, cx + paint.measureText(items.get(selectedIndex)) / 2f + paint.getTextSize() / 4f, cy + baseline, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, cy - ih / 2f, getWidth(), cy - ih / 2f, paint);
        canvas.drawLine(0, cy + ih / 2f, getWidth(), cy + ih / 2f, paint);
    }

    private void move(int delta) {
        int n = items.size();
        if (n == 0) return;
        int idx = selectedIndex + delta;
        if (idx < 0 || idx >= n) {
            dragOffset = 0;
            return;
        }
        setSelectedIndex(idx);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float ih = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (dragOffset > ih / 2f && selectedIndex > 0) {
                    dragOffset -= ih;
                    move(-1);
                }
                while (dragOffset < -ih / 2f && selectedIndex < items.size() - 1) {
                    dragOffset += ih;
                    move(1);
                }
                invalidate();
                return true;
            // When the finger lifts, the wheel simply snaps back to the selected row. The
            // library's WheelView keeps scrolling after a fling, but here a fast swipe moves only
            // as far as the finger went.
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < ih / 4f) {
                    // A tap on a row above or below the centre moves that row to the centre.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / ih);
                    if (rows != 0) move(rows);
                    else performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
