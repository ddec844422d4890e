/*
 * Field that shows one value either as an editable EditText or as a TextView label, both taken
 * from an inflated layout. Hint, text, colours and size are read once from XML and applied to both
 * children alike. showOrHint picks the visible child, and leaving edit mode copies the typed text
 * into the label and hides the keyboard. getText always reads the EditText, whichever child is
 * shown.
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
import com.welvonia.affine.utils.SizeFilterWithNumberAndLetter;
import com.welvonia.affine.utils.SizeFilterWithTextAndLetter;
import com.welvonia.affine.utils.SoftInputUtil;

/**
 *
 * 用户信息编辑控件
 */

public class UserRlEdtOrTextView extends RelativeLayout {


    private EditText edtName;
    private TextView tvName;

    public UserRlEdtOrTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.edt_textview, this, true);


        edtName = (EditText) findViewById(R.id.edtName2321431);
        tvName = (TextView) findViewById(R.id.tvName12343123);


        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserRlEdtOrTextView);
        // Indices 0–4 of the UserRlEdtOrTextView styleable are read directly. A colour or size
        // left at 0 counts as unset and keeps the layout's own value.
        String hint = ta.getString(0);
        String text = ta.getString(2);
        int hintcolor = ta.getColor(1, 0);
        int textcolor = ta.getColor(3, 0);
        int textsize = ta.getInteger(4, 0);
        ta.recycle();

        edtName.setHint(hint);
        tvName.setHint(hint);


        edtName.setText(text);
        tvName.setText(text);
        if (hintcolor != 0) {
            edtName.setHintTextColor(hintcolor);
            tvName.setHintTextColor(hintcolor);
        }
        if (textcolor != 0) {
            edtName.setTextColor(textcolor);
            tvName.setTextColor(textcolor);
        }

        if (textsize != 0) {
            edtName.setTextSize(textsize);
            tvName.setTextSize(textsize);
        }

    }


    /**
     * Writes both children and puts the cursor at the end of the edit field.
     */
    public void setText(String text) {
        edtName.setText(text);
        tvName.setText(text);

        edtName.setSelection(edtName.length());
    }

    /**
     * Type 2 shows the editor; any other value syncs the text, shows the label and hides the soft
     * keyboard.
     */
    public void showOrHint(int type) {
        if (type == 2) {
            tvName.setVisibility(GONE);
            edtName.setVisibility(VISIBLE);
            edtName.setSelection(edtName.length());
        } else {
            tvName.setVisibility(VISIBLE);
            edtName.setVisibility(GONE);
            finishi();
            SoftInputUtil.hideSoftInput(getContext(),edtName);
        }

        showHind();


    }


    /**
     * Leaves at most one child visible; when both are visible, the label wins.
     */
    public void showHind() {
        if (tvName.getVisibility() == VISIBLE) {
            edtName.setVisibility(GONE);
        }

        if (edtName.getVisibility() == VISIBLE) {
            tvName.setVisibility(GONE);
        }
    }


    /**
     * Applies the same length limit to both children; each call replaces any earlier filters.
     */
    public void setTextLength(int number) {
        tvName.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(number, number)});
        edtName.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(number, number)});
    }

    public void setNumCardLength(int number) {
        tvName.setFilters(new InputFilter[]{new SizeFilterWithNumberAndLetter(number, number)});
        edtName.setFilters(new InputFilter[]{new SizeFilterWithNumberAndLetter(number, number)});
    }

    public void finishi() {
        tvName.setText(edtName.getText());
    }

    public String getText() {

        return edtName.getText().toString();
    }
}
