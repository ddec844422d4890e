/*
 * A single widget that holds an EditText and a TextView showing the same hint, text, colors and
 * size, and swaps which of the two is visible. The constructor inflates both from one layout and
 * copies the styled attributes to each of them. showOrHint switches between edit mode and display
 * mode. Leaving edit mode first copies the typed text into the TextView through finishi and then
 * hides the soft keyboard. getText always reads the EditText, so the edit box holds the current
 * value and the TextView only mirrors it.
 */
package com.welvonia.affine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.utils.DensityUtil;
import com.welvonia.affine.utils.SizeFilterWithNumberAndLetter;
import com.welvonia.affine.utils.SizeFilterWithTextAndLetter;
import com.welvonia.affine.utils.SoftInputUtil;

/**
 * 可在编辑框和文本之间切换的View
 */

public class UserRlEdtOrTextView1 extends RelativeLayout {

    private EditText edtName;
    private TextView tvName;

    public UserRlEdtOrTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.edt_textview1, this, true);
        edtName = (EditText) findViewById(R.id.edtName2321431);
        tvName = (TextView) findViewById(R.id.tvName12343123);
        // The attributes are read by position in the UserRlEdtOrTextView styleable array: 0 hint,
        // 1 hint color, 2 text, 3 text color, 4 text size.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserRlEdtOrTextView);
        String string = a.getString(0);
        String text = a.getString(2);
        // Zero marks an attribute as not given, so a color or size equal to 0 leaves the inflated
        // view's own value in place.
        int defaultValue = 0;
        int texthinColor = a.getColor(1, defaultValue);

        int rtextColor = a.getColor(3, defaultValue);
        // The size is read as a plain integer and passed to setTextSize, which treats it as scaled
        // pixels.
        int rtextSize = a.getInteger(4, DensityUtil.dip2px(context, defaultValue));
        // The TypedArray must not be read after recycle, so every value is pulled out before this
        // call.
        a.recycle();

        edtName.setHint(string);
        tvName.setHint(string);
        edtName.setText(text);
        tvName.setText(text);
        if (defaultValue != texthinColor) {
            edtName.setHintTextColor(texthinColor);
            tvName.setHintTextColor(texthinColor);
        }
        if (defaultValue != rtextColor) {
            edtName.setTextColor(rtextColor);
            tvName.setTextColor(rtextColor);
        }
        if (defaultValue != rtextSize) {
            edtName.setTextSize(rtextSize);
            tvName.setTextSize(rtextSize);
        }

    }

    /**
     * The cursor moves to the end of the new text, so typing carries on after it.
     */
    public void setText(String text) {
        edtName.setText(text);
        tvName.setText(text);
        edtName.setSelection(edtName.length());
    }

    /**
     * 为2时展示编辑框，否则展示文本并隐藏软键盘
     */
    public void showOrHint(int position) {
        // Only 2 selects edit mode; any other value, such as 0 or 1, shows the TextView.
        if (position == 2) {
            tvName.setVisibility(GONE);
            edtName.setVisibility(VISIBLE);
            edtName.setSelection(edtName.length());// 设置光标位置
        } else {
            tvName.setVisibility(VISIBLE);
            edtName.setVisibility(GONE);
            // The text is copied before the keyboard is hidden, so the TextView shows the latest
            // edits and not the text from the last setText.
            finishi();
            SoftInputUtil.hideSoftInput(getContext(), edtName);
        }
        showHind();

    }

    /**
     * 展示或隐藏
     */
    public void showHind() {
        // If both views are visible, the TextView wins and the EditText is hidden; the second
        // check then sees only one view visible.
        if (tvName.getVisibility() == VISIBLE) {
            edtName.setVisibility(GONE);
        }
        if (edtName.getVisibility() == VISIBLE) {
            tvName.setVisibility(GONE);
        }
    }

    /*** 设置是edit的长度*/
    public void setTextLength(int length) {
        // setFilters replaces any filters already on each view, so only the most recent length
        // call has effect.
        tvName.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(length, length)});
        edtName.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(length, length)});
    }

    /**
     * 设置是一个数字卡号的长度
     */
    public void setNumCardLength(int length) {
        tvName.setFilters(new InputFilter[]{new SizeFilterWithNumberAndLetter(length, length)});
        edtName.setFilters(new InputFilter[]{new SizeFilterWithNumberAndLetter(length, length)});
    }

    /**
     * 完成后的操作
     */
    public void finishi() {
        // Called by showOrHint when leaving edit mode; it can also be called directly to sync the
        // TextView without switching views.
        tvName.setText(edtName.getText());
    }

    /**
     * 获取下edit中的值
     */
    public String getText() {
        // Reads the edit box even while the TextView is showing, because the two stay equal after
        // finishi.
        return edtName.getText().toString();
    }

    /**
     * 设置颜色
     */
    public void setColor(int c) {
        edtName.setTextColor(c);
        tvName.setTextColor(c);
    }

    /**
     * Gives callers direct access to the inner EditText, for example to attach text listeners.
     */
    public EditText getEdtText() {
        return edtName;
    }

}
