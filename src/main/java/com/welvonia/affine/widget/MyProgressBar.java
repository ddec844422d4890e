/*
 * An ImageView that paints a circular progress arc on top of its normal content. On each draw it
 * creates the stroke Paint if it is missing, draws the image, then sweeps an arc clockwise from
 * twelve o'clock. initView sets max, the inset and the colour. setProgre stores the value and
 * invalidates so the arc is redrawn.
 */
package com.welvonia.affine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.welvonia.affine.R;

public class MyProgressBar extends AppCompatImageView {

    public MyProgressBar(Context context) {
        super(context);
    }

    public MyProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int max = 1000;
    int progre = 0;
    int breadth = 0;
    public void initView(int max,int breadth,int color){
        this.max=max;
        this.breadth=breadth;
        // init() runs first so that schedule exists before its colour is set. Otherwise a call
        // made before the first draw would hit a null Paint.
        init();
        schedule.setColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    public void setProgre(int progre) {
        this.progre = progre;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The Paint is created once and reused on later draws. The image is drawn before the arc
        // so the arc stays on top.
        init();
        super.draw(canvas);
        drawSchedule(canvas);
    }

    Paint schedule;
    private void init() {
        //判断是否已经实例化
        if (schedule==null) {
            schedule=new Paint();//实例化
            schedule.setAntiAlias(true);//开启抗锯齿
            schedule.setStrokeWidth(12);
            schedule.setColor(getResources().getColor(R.color.red_E8493d));
            schedule.setStyle(Paint.Style.STROKE);//设置空心
        }
    }
    private void drawSchedule(Canvas canvas) {
        RectF rectF=new RectF(breadth,breadth,getWidth()-breadth,getHeight()-breadth);//圆弧外接矩形，四边各内缩 breadth
        // The sweep is progre/max*360, computed in double. For example, progre 250 with max 1000
        // gives 90 degrees, a quarter circle. max is expected to be above zero.
        canvas.drawArc(rectF,-90, (float) ((double) progre/max*360), false, schedule);
    }

}
