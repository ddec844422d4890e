/*
 * Holds a start point and a black, anti-aliased paint with a 2 px stroke, and draws an outline
 * rectangle 100 wide and 300 tall from that point; start (10, 20) gives corners (10, 20) and (110,
 * 320).
 */
package com.welvonia.affine.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class MyRect {
    Paint paint;
    //坐标
    float startX = 0f;
    float startY = 0f;
    float stopX = 0f;
    float stopY = 0f;

    /**
     * Leaves paint null, so draw needs the two-argument constructor.
     */
    MyRect(){
    }

    MyRect(float x, float y){
        startX = x;
        startY = y;
        stopX = x;
        stopY = y;
        paint=new Paint();
        paint.setAntiAlias(true);//消除锯齿
        paint.setStyle(Paint.Style.STROKE);//样式：描边
        paint.setColor(Color.BLACK);//设置颜色
        paint.setStrokeWidth(2f);//设置画笔大小
    }
    //画矩形
    public void draw(Canvas canvas) {
        //矩形的话，我们就设置左上角和右下角的坐标，确定一个矩形
        canvas.drawRect(startX, startY, 100f + startX, 300f + startY, paint);
    }
}
