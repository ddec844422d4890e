// Stand-in for VoiceLineView: a centre line that waves with the last volume given.
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitude;
    private float targetAmplitude;
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF4A90E2);
    }

    /** Volume from 0 (silence) to 100 (full height); values outside are clamped. */
    public void setVolume(int volume) {
        targetAmplitude = Math.max(0, Math.min(100, volume)) / 100f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float cy = getHeight() / 2f;
        // Eases towards the latest volume and moves the wave on each frame.
        amplitude += (targetAmplitude - amplitude) * 0.2f;
        phase += 0.25f;
        path.reset();
        path.moveTo(0, cy);
        for (int x = 0; x <= w; x += 4) {
            float t = (float) x / Math.max(1, w);
            // The wave is pinned to the centre line at both ends.
            float envelope = (float) Math.sin(Math.PI * t);
            float y = cy + (float) Math.sin(t * 4 * Math.PI * 2 + phase) * amplitude * envelope * cy * 0.9f;
            path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
        // Redraws only while easing, so an unchanged volume leaves the view still.
        if (Math.abs(targetAmplitude - amplitude) > 0.005f) {
            postInvalidateDelayed(30);
        }
    }
}
