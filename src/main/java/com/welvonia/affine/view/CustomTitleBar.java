/*
 * Inflates a layout into itself, looks its parts up by id, and applies the CustomTitleBar styled
 * attributes through the same setters callers use later. Subclasses pass their own layout to the
 * protected constructor. Left taps go to the TitleOnClickListener, or finish the hosting Activity
 * if none is set. Right taps go only to the listener.
 */
package com.welvonia.affine.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

/**
 * Title bar: back button (or text) on the left, title in the middle, a text button or an image on
 * the right. It is styled from the CustomTitleBar attributes, like CustomTitleBar3. Taps on either
 * side go to the TitleOnClickListener; without one, the back button finishes the Activity.
 */
public class CustomTitleBar extends LinearLayout {

    /**
     * Read at tap time, so a listener set after construction still receives clicks.
     */
    private TitleOnClickListener titleOnClickListener;

    private RelativeLayout ll;
    private ImageButton left_button;
    private TextView left_text;
    private TextView title;
    private TextView right_button;
    private RelativeLayout rl_right_imageview;
    private ImageView rith_image;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.pub_titlebar);
    }

    /**
     * The given layout must contain views with all seven ids used below, of the cast types, or the
     * lookups and casts fail.
     */
    protected CustomTitleBar(final Context context, AttributeSet attrs, int layout) {
        super(context, attrs);
        // With attachToRoot true, the inflated views become children of this LinearLayout itself.
        LayoutInflater.from(context).inflate(layout, this, true);
        ll = (RelativeLayout) findViewById(R.id.ll);
        left_button = (ImageButton) findViewById(R.id.left_button);
        left_text = (TextView) findViewById(R.id.left_text);
        title = (TextView) findViewById(R.id.title);
        right_button = (TextView) findViewById(R.id.right_button);
        rl_right_imageview = (RelativeLayout) findViewById(R.id.rl_right_imageview);
        rith_image = (ImageView) findViewById(R.id.rith_image);

        // Attributes by index, as declared in attrs.xml; 0 means "not set" for ids, colours and
        // sizes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        int leftImage = a.getResourceId(0, 0);
        String leftText = a.getString(1);
        int leftTextColor = a.getColor(2, 0);
        // Text sizes are read as plain integers and applied in dp, so a value of 16 gives 16dp
        // text.
        int leftTextSize = a.getInt(3, 0);
        int rightImage = a.getResourceId(4, 0);
        int rightButtonBackground = a.getResourceId(5, 0);
        String rightText = a.getString(6);
        int rightTextColor = a.getColor(7, 0);
        int rightTextSize = a.getInt(8, 0);
        // Defaults when the attribute is absent: left button shown, left text, right button and
        // right image hidden.
        boolean showLeftButton = a.getBoolean(9, true);
        boolean showLeftText = a.getBoolean(10, false);
        boolean showRightButton = a.getBoolean(11, false);
        boolean showRightImage = a.getBoolean(12, false);
        int titleBackground = a.getColor(13, 0);
        String titleText = a.getString(14);
        int titleTextColor = a.getColor(15, 0);
        int titleTextSize = a.getInt(16, 0);
        // The array is recycled once all values are copied into locals; nothing reads it after
        // this.
        a.recycle();

        if (leftImage != 0) {
            setLeft_button_imageId(leftImage);
        }
        if (!TextUtils.isEmpty(leftText)) {
            left_text.setText(leftText);
        }
        if (leftTextColor != 0) {
            left_text.setTextColor(leftTextColor);
        }
        if (leftTextSize != 0) {
            left_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, leftTextSize);
        }
        if (rightImage != 0) {
            set_right_imag(rightImage);
        }
        if (rightButtonBackground != 0) {
            right_button.setBackgroundResource(rightButtonBackground);
        }
        if (!TextUtils.isEmpty(rightText)) {
            setRight_button_text(rightText);
        }
        if (rightTextColor != 0) {
            right_button.setTextColor(rightTextColor);
        }
        if (rightTextSize != 0) {
            right_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rightTextSize);
        }
        // Visibility is applied whatever text or image was set, so right text without
        // showRightButton stays hidden.
        setShow_left_image(showLeftButton);
        setShow_left_text(showLeftText);
        setShow_right_button(showRightButton);
        setShow_right_imag(showRightImage);
        if (titleBackground != 0) {
            ll.setBackgroundColor(titleBackground);
        }
        // Called even when no title attribute is given; a null title clears the text.
        setTitle_text(titleText);
        if (titleTextColor != 0) {
            setTitle_textColor(titleTextColor);
        }
        if (titleTextSize != 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        }

        // One listener is shared by the back button and the left text, so both behave alike.
        OnClickListener left = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing happens only when no listener is set and the context is an Activity;
                // for any other context the tap does nothing.
                if (titleOnClickListener != null) {
                    titleOnClickListener.onLeftClick();
                } else if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        };
        left_button.setOnClickListener(left);
        left_text.setOnClickListener(left);
        // Without a listener the right side does nothing on tap.
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleOnClickListener != null) {
                    titleOnClickListener.onRightClick();
                }
            }
        };
        right_button.setOnClickListener(right);
        // The click goes on the container around the right image, so its whole area responds, not
        // just the image.
        rl_right_imageview.setOnClickListener(right);
    }

    /**
     * Returns the view itself, so callers can change it beyond what these setters offer.
     */
    public TextView getRight_button() {
        return right_button;
    }

    public ImageView getRight_Image() {
        return rith_image;
    }

    public void setLeft_button_imageId(int left_button_imageId) {
        left_button.setImageResource(left_button_imageId);
    }

    /**
     * INVISIBLE keeps the left slot's width, so the title stays centred.
     */
    public void setShow_left_image(boolean show) {
        left_button.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setShow_left_text(boolean show) {
        // GONE, unlike the left image's INVISIBLE, gives the slot's space back to its neighbours.
        left_text.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShow_right_button(boolean show) {
        // Enabled state follows visibility, so the button is disabled whenever hidden.
        right_button.setEnabled(show);
        right_button.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRight_button_text(String text) {
        right_button.setText(text);
    }

    public void setShow_right_imag(boolean show) {
        rl_right_imageview.setEnabled(show);
        rl_right_imageview.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void set_right_imag(int res) {
        rith_image.setImageResource(res);
    }

    public void setTitle_text(String title_text) {
        title.setText(title_text);
    }

    public void setTitle_textColor(int color) {
        title.setTextColor(color);
    }

    public void setOnTitleClickListener(TitleOnClickListener listener) {
        this.titleOnClickListener = listener;
    }

    public interface TitleOnClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
