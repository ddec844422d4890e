/*
 * Builds a title bar by inflating a fixed layout into this LinearLayout, then configures it in the
 * constructor from XML styled attributes. Each attribute value is read once, and each nonzero or
 * non-empty value is pushed into the child views through the public setters; the click handlers
 * are attached last. Clicks on the left image or left text, and on the right text or right image
 * area, all go to one TitleOnClickListener set with setOnTitleClickListener. When no listener is
 * set, a left image click finishes the hosting Activity instead. Public getters expose the child
 * views so callers can restyle them after construction.
 */
package com.welvonia.affine.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

public class CustomTitleBar3 extends LinearLayout {

    /**
     * Receives both left and right clicks; the handlers read it at click time, so it may be set at
     * any point after construction.
     */
    private TitleOnClickListener titleOnClickListener;

    private RelativeLayout ll;

    private ImageButton left_button;

    private ImageView rith_image;

    private TextView left_text;

    private TextView right_button;


    private RelativeLayout rl_right;
    private RelativeLayout rl_right_imageview;

    private TextView title;

    // 中间的文字
    private String title_text;

    private int title_textColor;

    private int title_textSize;

    private int title_background_color;

    // 左边的图片资源id
    private int left_button_imageId;

    private String left_button_text;
    private int left_button_textColor;
    private int left_button_textSize;

    // 右边图片资源id

    private int right_button_imageId;
    // 右边文字
    private String right_button_text;
    private int right_button_textColor;
    private int right_button_textSize;

    /**
     * These defaults are overwritten in the constructor by attribute reads that use the same
     * defaults (true, false, false).
     */
    private boolean show_left_button = true;
    private boolean show_left_text = false;
    private boolean show_right_button;


    public CustomTitleBar3(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with true makes the inflated layout a child of this view, so the
        // findViewById calls below can only run after this line.
        LayoutInflater.from(context).inflate(R.layout.pub_titlebar3, this, true);

        ll = (RelativeLayout) findViewById(R.id.ll);
        left_button = (ImageButton) findViewById(R.id.left_button);
        rith_image = (ImageView) findViewById(R.id.rith_image);
        right_button = (TextView) findViewById(R.id.right_button);
        title = (TextView) findViewById(R.id.title);
        rl_right = (RelativeLayout) findViewById(R.id.rl_right);
        rl_right_imageview = (RelativeLayout) findViewById(R.id.rl_right_imageview);
        left_text = (TextView) findViewById(R.id.left_text);

        // The values below are read by positional index into the CustomTitleBar styleable array,
        // so they depend on the declared attribute order; a zero or null result is treated as
        // unset, and the matching view keeps its layout value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);

        title_background_color = typedArray.getColor(13, 0);
        title_text = typedArray.getString(14);
        title_textColor = typedArray.getColor(15, 0);
        title_textSize = typedArray.getColor(16, 0);
        left_button_imageId = typedArray.getResourceId(0, 0);

        left_button_text = typedArray.getString(1);
        left_button_textColor = typedArray.getColor(2, 0);
        left_button_textSize = typedArray.getColor(3, 0);

        show_left_button = typedArray.getBoolean(9, true);
        show_left_text = typedArray.getBoolean(10, false);
        // Visibility is set here before the listener check further down, which attaches a click
        // handler only if the left text is VISIBLE at that point.
        setShow_left_text(show_left_text);

        if (!TextUtils.isEmpty(left_button_text)) {
            left_text.setText(left_button_text);
            // Sizes are applied in dip units; 0 means absent, so a size of 0 can never be set from
            // XML.
            if (left_button_textSize != 0) {
                left_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, left_button_textSize);
            }
            if (left_button_textColor != 0) {
                left_text.setTextColor(left_button_textColor);
            }
        }
        right_button_imageId = typedArray.getResourceId(5, 0);

        right_button_text = typedArray.getString(6);
        // Unlike the other colors, this one defaults to -1, and it is applied whenever right text
        // is present, even if the attribute is missing.
        right_button_textColor = typedArray.getColor(7, -1);
        right_button_textSize = typedArray.getColor(8, 0);
        show_right_button = typedArray.getBoolean(11, false);


        int right_img_imageId = typedArray.getResourceId(4, 0);
        //右边图片显示操作
        boolean show_rith_button = typedArray.getBoolean(12, false);
        // Recycled after the last read, so no TypedArray access may follow this line.
        typedArray.recycle();
        if (show_rith_button) {
            rith_image.setVisibility(VISIBLE);
            if (right_img_imageId != 0) {
                rith_image.setImageResource(right_img_imageId);
            }
        } else {
            rith_image.setVisibility(GONE);
        }


        // A zero color is skipped, so an attribute set to 0, which is fully transparent, leaves
        // the layout's background unchanged.
        if (title_background_color != 0)
            setTitle_background_color(title_background_color);
        // Title text is set unconditionally, so a missing attribute sets null and clears any text
        // given in the layout.
        setTitle_text(title_text);
        if (title_textSize != 0)
            setTitle_textSize(title_textSize);
        if (title_textColor != 0)
            setTitle_textColor(title_textColor);
        setShow_left_image(show_left_button);

        setShow_right_button(show_right_button);
        if (left_button_imageId != 0)
            setLeft_button_imageId(left_button_imageId);


        if (!TextUtils.isEmpty(right_button_text)) {
            //如果右边文字存在则使用
            setRight_button_text(right_button_text);
            setRight_button_textColor(right_button_textColor);
            if (right_button_textSize != 0) {
                setRight_button_textSize(right_button_textSize);
            }
        }
        // The right image id becomes the background of the right text view rather than a separate
        // image, so it can appear together with right text.
        if (right_button_imageId != 0)
            setRight_button_imageId(right_button_imageId);

        // The left handlers are attached only if the view is visible now; showing it later with
        // setShow_left_image or setShow_left_text leaves it with no click handler.
        if (left_button.getVisibility() == View.VISIBLE) {
            left_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With no listener, the click finishes the Activity when the context is one;
                    // for any other context it does nothing.
                    if (titleOnClickListener != null)
                        titleOnClickListener.onLeftClick();
                    else {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }
            });
        }
        if (left_text.getVisibility() == View.VISIBLE) {
            left_text.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (titleOnClickListener != null)
                        titleOnClickListener.onLeftClick();

                }
            });
        }
        // The right handlers are always attached and test visibility on each click instead.
        rl_right_imageview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rl_right_imageview.getVisibility() == View.VISIBLE) {
                    if (titleOnClickListener != null)
                        titleOnClickListener.onRightClick();
                }
            }
        });
        right_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (right_button.getVisibility() == View.VISIBLE) {
                    Log.e("TAG", "right_button");
                    if (titleOnClickListener != null)
                        titleOnClickListener.onRightClick();
                }
            }
        });
    }

    /**
     * 将dp转化为px
     *
     * @param dpValue dp值
     * @return px值
     */
    private int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: with density 2.0, 15.3 dp
        // gives 30.6 + 0.5 = 31.1, which is returned as 31.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Returns the left ImageButton, typed as an ImageView.
     */
    public ImageView getLeft_button() {
        return left_button;
    }

    public RelativeLayout getLl() {
        return ll;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getRight_button() {
        return right_button;
    }

    /**
     * Returns rith_image, the image inside the right image container, not the right text button.
     */
    public ImageView getRight_Image() {
        return rith_image;
    }


    public RelativeLayout getRightRe() {
        return rl_right;
    }

    public void setLeft_button_imageId(int left_button_imageId) {
        left_button.setImageResource(left_button_imageId);

    }

    public void setLeft_text(String text) {
        left_text.setText(text);

    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden left view keeps its layout space;
     * setShow_left_text does the same.
     */
    public void setShow_left_image(boolean show_left_image) {

        left_button.setVisibility(show_left_image ? View.VISIBLE : View.INVISIBLE);


    }

    public void setShow_left_text(boolean show) {

        left_text.setVisibility(show ? View.VISIBLE : View.INVISIBLE);


    }

    public void setRight_button_imageId(int right_button_imageId) {

        right_button.setBackgroundResource(right_button_imageId);

    }

    public void setRight_button_text(String right_button_text) {

        right_button.setText(right_button_text);

    }

    public void setRight_button_textColor(int right_button_textColor) {

        right_button.setTextColor(right_button_textColor);

    }

    public void setRight_button_textSize(int right_button_textSize) {

        right_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, right_button_textSize);

    }

    /**
     * Disabled and GONE together; because the right click handlers also test visibility, a hidden
     * button never forwards a click.
     */
    public void setShow_right_button(boolean show_right_button) {

        right_button.setEnabled(show_right_button);
        right_button.setEnabled(show_right_button);
        right_button.setVisibility(show_right_button ? View.VISIBLE : View.GONE);


    }

    //    展示右边图片的方法
    public void setShow_right_imag(boolean show_right_button) {
        // Disables the container as well as the image, so a hidden image area does not react to
        // clicks; rl_right_imageview itself stays visible.
        rl_right_imageview.setEnabled(show_right_button);
        rith_image.setEnabled(show_right_button);
        rith_image.setVisibility(show_right_button ? View.VISIBLE : View.GONE);

    }

    /**
     * Changes only the image, not its visibility; call setShow_right_imag(true) if the styled
     * attribute hid it.
     */
    public void set_right_imag(int res) {
        rith_image.setImageResource(res);
    }

    public void setTitle_background_color(int title_background_color) {

        ll.setBackgroundColor(title_background_color);

    }

    public void setTitle_text(String title_text) {

        title.setText(title_text);

    }

    public void setTitle_textColor(int title_textColor) {

        title.setTextColor(title_textColor);
    }

    /**
     * The size is taken as dip, the same unit the constructor uses.
     */
    public void setTitle_textSize(int title_textSize) {

        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, title_textSize);

    }

    public void setOnTitleClickListener(TitleOnClickListener listener) {
        this.titleOnClickListener = listener;
    }

    /**
     * onLeftClick replaces the default Activity finish for the left image, and onRightClick serves
     * both the right text and the right image area.
     */
    public interface TitleOnClickListener {
        public void onLeftClick();

        public void onRightClick();
    }


}
