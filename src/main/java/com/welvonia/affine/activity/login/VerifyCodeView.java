/*
 * Builds all of its children in code: a row of MAX equally wide, bordered TextViews, with a
 * transparent numeric EditText stacked over them in the RelativeLayout. Every text change copies
 * the field's characters into the boxes, one per box, and then tells the optional listener whether
 * the code is complete. getEditContent reads the field, not the boxes.
 */
package com.welvonia.affine.activity.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Entry for an SMS code of MAX digits: one box per digit over a hidden input field. The listener
 * hears when all digits are in and when the code becomes incomplete again.
 */
public class VerifyCodeView extends RelativeLayout {

    public static final int MAX = 6;

    private final EditText editText;
    /**
     * Box i shows character i of the hidden field, or nothing.
     */
    private final TextView[] textViews = new TextView[MAX];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts dp to pixels: at density 2.0 the 44dp boxes are 88px tall, the 4dp margins 8px
        // and the 1dp stroke 2px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < MAX; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable frame = new GradientDrawable();
            // The cast truncates, e.g. density 1.5 gives a 1px stroke.
            frame.setStroke((int) density, Color.GRAY);
            frame.setCornerRadius(4 * density);
            box.setBackground(frame);
            // Zero width with weight 1 shares the row equally among the MAX boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            boxes.addView(box, lp);
            textViews[i] = box;
        }
        // Added before the EditText, so the EditText added later is drawn on top of the boxes.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The real input lies over the boxes, invisible, so a tap on them focuses it.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the field at MAX characters, so the box loop never sees more characters than boxes;
        // longer pasted text is cut off.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        editText.setBackground(null);
        // With transparent text, no background and no cursor, only the boxes show the digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Same 44dp height as the boxes, so the field covers the whole row.
        LayoutParams editLp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density));
        addView(editText, editLp);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < MAX; i++) {
                    // E.g. "123" fills boxes 0 to 2 and clears boxes 3 to 5; the clearing is what
                    // empties a box after a digit is deleted.
                    textViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener != null) {
                    // Runs on every change: the sixth digit fires inputComplete, and deleting one
                    // then fires invalidContent(5).
                    if (s.length() == MAX) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent(s.length());
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the layout outside the field still move focus to the hidden input.
                editText.requestFocus();
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * The digits typed so far.
     */
    public String getEditContent() {
        // May be shorter than MAX if the code is not complete yet.
        return editText.getText().toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        /**
         * Receives the current length, from 0 to MAX - 1.
         */
        void invalidContent(int lenght);
    }
}
