// Stand-in for LargeImageView: shows one drawable fitted to the view and centred, at the scale set.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fits the drawable inside the padding with its aspect kept, multiplies by scale and centres it; a
 * drawable with no intrinsic size fills the padded area.
 */
public class LargeImageView extends View {
    private Drawable drawable;
    private float scale = 1f;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    /** Scale relative to the fitted size: 1 shows the whole image. */
    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) return;
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (dw <= 0 || dh <= 0) {
            dw = vw;
            dh = vh;
        }
        float fit = Math.min((float) vw / dw, (float) vh / dh) * scale;
        int w = Math.round(dw * fit);
        int h = Math.round(dh * fit);
        int left = getPaddingLeft() + (vw - w) / 2;
        int top = getPaddingTop() + (vh - h) / 2;
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }
}
