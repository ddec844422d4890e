package com.welvonia.affine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welvonia.affine.R;

/**
 * On/off switch that only shows its state: the owner decides what a tap does and calls setOpen.
 */
public class ToggleButton extends View {

    private boolean open;
    private final Drawable onDrawable;
    private final Drawable offDrawable;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onDrawable = ContextCompat.getDrawable(context, R.drawable.barbtn_on);
        offDrawable = ContextCompat.getDrawable(context, R.drawable.barbtn_off);
        setClickable(true);
    }

    public boolean ToggleIsOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = open ? onDrawable : offDrawable;
        int w = d == null ? 0 : d.getIntrinsicWidth();
        int h = d == null ? 0 : d.getIntrinsicHeight();
        setMeasuredDimension(resolveSize(Math.max(w, 0), widthMeasureSpec), resolveSize(Math.max(h, 0), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = open ? onDrawable : offDrawable;
        if (d != null) {
            d.setBounds(0, 0, getWidth(), getHeight());
            d.draw(canvas);
        }
    }
}
