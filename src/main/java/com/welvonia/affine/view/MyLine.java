/*
 * Holds the two endpoints of a line segment and draws it onto a Canvas with its own Paint.
 */
package com.welvonia.affine.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/*
MyLine 类维护线条
 */
public class MyLine {
    float startX, startY;
    float stopX, stopY;
    Paint paint;

    /**
     * Leaves paint unset; only the four-argument constructor creates a Paint.
     */
    MyLine() {
        this.startX = 0;
        this.startY = 0;
        this.stopX = 0;
        this.stopY = 0;
    }

    MyLine(float startx, float starty, float stopx, float stopy) {
        this.startX = startx;
        this.startY = starty;
        this.stopX = stopx;
        this.stopY = stopy;
        // Anti-aliased red 2-pixel stroke shared by every line built this way.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
    }

    public void draw(Canvas canvas) {
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
}
