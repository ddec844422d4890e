package com.welvonia.affine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Backdrop that draws the view given to setBlurredView, lined up with where that view sits on the
 * screen, and dims it with a dark veil. Nothing is blurred.
 */
public class BlurringView extends View {

    private static final int DIM_COLOR = 0x99000000;

    private View blurredView;

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null && blurredView.getWidth() > 0 && blurredView.getHeight() > 0) {
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationOnScreen(mine);
            blurredView.getLocationOnScreen(theirs);
            int saved = canvas.save();
            canvas.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
            blurredView.draw(canvas);
            canvas.restoreToCount(saved);
        }
        canvas.drawColor(DIM_COLOR);
    }
}
