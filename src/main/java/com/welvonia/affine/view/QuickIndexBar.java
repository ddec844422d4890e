/*
 * Splits the height inside the padding into equal cells, one per letter. onDraw centres each
 * letter in its cell, and onTouchEvent maps the touch y to a cell index the same way. touchIndex
 * is set on down or move and reset on up or cancel; it drives the red highlight and suppresses
 * repeated callbacks for the same cell.
 */
package com.welvonia.affine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical bar of index letters, one equal cell each. Touching or sliding over it reports each
 * new letter under the finger, which is drawn highlighted while touched.
 */
public class QuickIndexBar extends View {

    /**
     * By default 27 cells; setLETTERS replaces the whole array.
     */
    private String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is touched, so none is highlighted.
     */
    private int touchIndex = -1;
    private OnIndexChangedListener onIndexChangedListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Shows these letters instead, top to bottom.
     */
    public void setLETTERS(String[] letters) {
        LETTERS = letters;
        // Resetting keeps an old index from pointing past a shorter new array, and makes the next
        // touch report again.
        touchIndex = -1;
        invalidate();
    }

    public void setOnIndexChangedListener(OnIndexChangedListener onIndexChangedListener) {
        this.onIndexChangedListener = onIndexChangedListener;
    }

    private float cellHeight() {
        // An empty array gives 0 instead of dividing by zero, and touches are then ignored.
        return LETTERS.length == 0 ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchIndex ? Color.RED : Color.GRAY);
            // Baseline = cell centre minus half of (descent + ascent), which centres the glyph.
            // Example: 270px high, no padding, 27 letters gives a cell of 10, so letter 3 is
            // centred at 35.
            float y = getPaddingTop() + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                if (cell <= 0) {
                    break;
                }
                // The cast truncates toward zero: y = 35 with cell 10 gives index 3, and y = -5
                // also gives 0, while y = -15 gives -1 and is ignored.
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                // Sliding within one cell reports its letter only once.
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                invalidate();
                break;
        }
        // Always true, so after DOWN the bar keeps receiving MOVE and UP.
        return true;
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(String index);
    }
}
