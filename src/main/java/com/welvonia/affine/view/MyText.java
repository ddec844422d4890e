package com.welvonia.affine.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

public class MyText {
    Paint paint;
    //坐标
    float startX = 0f;
    float startY = 0f;

    String name;

    MyText(){
    }

    MyText(float x, float y, String name){
        this.name = name;
        // Null or empty names fall back to the default label.
        if (TextUtils.isEmpty(this.name)) {
            this.name = "自己";
        }
        startX = x;
        startY = y;
        paint=new Paint();
        paint.setColor(Color.BLACK);//设置颜色
        //设置抗锯齿
        paint.setAntiAlias(true);
        //设置位图过滤
        paint.setFilterBitmap(true);
        paint.setTextSize(40);
    }
    //竖排画文字，最多四个字
    public void draw(Canvas canvas) {
        String[] s = this.name.split("");
        int shift = s[0].isEmpty() ? 0 : 1;
        // Starts at 1, so a leading empty entry of the split is never drawn. Characters 1 to 4 are drawn, each 40
        // px lower: character 1 sits at startY + 140.
        for (int i = 1; i < s.length + shift; i++) {
            if (i > 4) {
                break;
            }
            canvas.drawText(s[i - shift], startX + 30f, startY + 100f + i * 40, paint);
        }
    }
}
