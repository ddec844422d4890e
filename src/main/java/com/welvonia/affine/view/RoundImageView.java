/*
 * Clips the whole draw pass, background, picture and foreground alike, to a rounded rectangle
 * covering the view; the path is rebuilt from the current size and radius on every draw, so a
 * resize or a new radius needs no extra step.
 */
package com.welvonia.affine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose picture (and background) is drawn with rounded corners. The corner radius is
 * in px, 5dp unless set.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float rect_adius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5dp converted to px; on a density-2 screen the radius starts at 10px.
        rect_adius = 5 * getResources().getDisplayMetrics().density;
    }

    public float getRect_adius() {
        return rect_adius;
    }

    /**
     * Sets the corner radius in px and redraws.
     */
    public void setRectAdius(float rect_adius) {
        this.rect_adius = rect_adius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, rect_adius, rect_adius, Path.Direction.CW);
        // Restoring to this saved count removes the clip after drawing, so it does not carry over
        // to what the parent draws next on the same canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
