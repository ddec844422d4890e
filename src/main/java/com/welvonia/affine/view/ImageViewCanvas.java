package com.welvonia.affine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvonia.affine.ConnUrls;
import com.welvonia.affine.R;

/**
 * Round avatar of a relative (the image itself is loaded circle-cropped into it) with what the
 * avatar needs drawn over it: a coloured ring, the name across the lower part, a blessing badge,
 * a veil for a member who has not signed up, and a red count of unread messages.
 * <p>
 * State, as HomeFragment.getStatusCreateImg gives it: 0 nothing, 1 a blessing was received, 2 a
 * blessing was sent, 3 both, 4 not signed up yet.
 */
public class ImageViewCanvas extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String name;
    private int state;
    private int pson;
    private int borderColor = Color.WHITE;
    private int borderWidth;

    public ImageViewCanvas(Context context) {
        this(context, null);
    }

    public ImageViewCanvas(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewCanvas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = dp(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Loads the avatar at url (a path on the server, or a full address) circle-cropped; none
     * shows the default avatar.
     */
    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.drawable.zhong_user_der);
            return;
        }
        if (!url.startsWith("http")) {
            url = ConnUrls.IMAGE_BASE_URL + (url.startsWith("/") ? url : "/" + url);
        }
        Glide.with(this).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.zhong_user_der).error(R.drawable.zhong_user_der))
                .into(this);
    }

    public void setName(String name) {
        this.name = name;
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * Ring width in px; 0 draws no ring.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    /**
     * Number of unread messages from this relative; 0 hides the count.
     */
    public void setPson(int pson) {
        this.pson = pson;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        if (state == 4) {
            fillPaint.setColor(0x88FFFFFF);
            canvas.drawCircle(cx, cy, radius, fillPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
        if (!TextUtils.isEmpty(name)) {
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(Math.max(radius / 3.5f, dp(9)));
            textPaint.setShadowLayer(2, 0, 1, Color.BLACK);
            // A name wider than the circle is cut and ends with "…".
            String text = name;
            float maxWidth = radius * 1.6f;
            if (textPaint.measureText(text) > maxWidth) {
                int end = text.length();
                while (end > 1 && textPaint.measureText(name.substring(0, end) + "…") > maxWidth) {
                    end--;
                }
                text = name.substring(0, end) + "…";
            }
            canvas.drawText(text, cx, cy + radius * 0.7f, textPaint);
            textPaint.clearShadowLayer();
        }
        if (state >= 1 && state <= 3) {
            // Received (1, 3): "福到了"; sent only (2): the blessing mark.
            Drawable badge = ContextCompat.getDrawable(getContext(), state == 2 ? R.drawable.fu_button : R.drawable.fudaole);
            if (badge != null) {
                int size = (int) (radius * 0.6f);
                badge.setBounds(0, 0, size, size);
                badge.draw(canvas);
            }
        }
        if (pson > 0) {
            float r = Math.max(radius / 4f, dp(8));
            float bx = w - r;
            float by = r;
            fillPaint.setColor(Color.RED);
            canvas.drawCircle(bx, by, r, fillPaint);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(r * 1.1f);
            String count = pson > 99 ? "99+" : String.valueOf(pson);
            canvas.drawText(count, bx, by - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
