package com.welvonia.affine.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.spannable.SpannableClickable;

/**
 * TextView for post texts in a list. Text longer than MAX_LINES lines is cut to MAX_LINES lines
 * ending in "…全文"; tapping "全文" shows all of it followed by "收起", which cuts it again.
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int MAX_LINES = 6;
    private static final String ELLIPSIS = "…";
    private static final String TO_EXPAND = "全文";
    private static final String TO_SHRINK = " 收起";

    private CharSequence mOrigText = "";
    private int mWidth;
    private int mState = STATE_SHRINK;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text laid out for a view width in px (the view may not be measured yet inside a list),
     * cut (STATE_SHRINK) or whole (STATE_EXPAND).
     */
    public void updateForRecyclerView(CharSequence text, int width, int state) {
        mOrigText = text == null ? "" : text;
        mWidth = width;
        mState = state;
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(buildText());
    }

    private CharSequence buildText() {
        int width = mWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || layout(mOrigText, width).getLineCount() <= MAX_LINES) {
            return mOrigText;
        }
        SpannableStringBuilder builder;
        if (mState == STATE_SHRINK) {
            StaticLayout full = layout(mOrigText, width);
            int end = full.getLineEnd(MAX_LINES - 1);
            // Shorten the last kept line until the ellipsis and "全文" fit in it too.
            while (end > 0 && layout(cut(end) + ELLIPSIS + TO_EXPAND, width).getLineCount() > MAX_LINES) {
                end--;
            }
            builder = new SpannableStringBuilder(cut(end)).append(ELLIPSIS);
            append(builder, TO_EXPAND, STATE_EXPAND);
        } else {
            builder = new SpannableStringBuilder(mOrigText);
            append(builder, TO_SHRINK, STATE_SHRINK);
        }
        return builder;
    }

    private CharSequence cut(int end) {
        CharSequence text = mOrigText.subSequence(0, end);
        int last = text.length();
        while (last > 0 && text.charAt(last - 1) == '\n') {
            last--;
        }
        return text.subSequence(0, last);
    }

    private void append(SpannableStringBuilder builder, String label, final int newState) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new SpannableClickable(ContextCompat.getColor(getContext(), R.color.praise_item)) {
            @Override
            public void onClick(@NonNull View widget) {
                mState = newState;
                setText(buildText());
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private StaticLayout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
