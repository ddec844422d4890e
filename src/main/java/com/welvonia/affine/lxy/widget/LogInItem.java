/*
 * Compound login row that inflates item_login into itself and wires an input field, a read-only
 * text in place of the field, a left icon or title, and a clear button. XML attributes read once
 * in init decide which of these show, the input type and masking, the hint and the background
 * line. One internal watcher on the field forwards each callback to the single watcher set through
 * addTextWatcher. It then shows the clear button only while the field has text and the row allows
 * clearing.
 */
package com.welvonia.affine.lxy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.utils.StringUtil;

public class LogInItem extends FrameLayout {

    EditText editText;
    TextView tvText;
    TextView tvTitle;
    ImageView imageView;
    ImageView ivDelect;
    /**
     * Whether the clear button may appear. It stays false when the row is built without
     * attributes, and defaults to true when attributes are present but index 1 is unset.
     */
    private boolean isDelect = false;

    public LogInItem(Context context) {
        super(context);
        init(null);
    }

    public LogInItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LogInItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Called from every constructor right after super, by which time the textWatcher field
     * initializer has already run, so the watcher added at the end is never null here.
     */
    public void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_login, this, true);
        editText = findViewById(R.id.et_editext);
        tvText = findViewById(R.id.tvText);
        tvTitle = findViewById(R.id.tv_title);
        imageView = findViewById(R.id.ivIcon);
        ivDelect = findViewById(R.id.iv_delect);
        ivDelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this button again because
                // the field is now empty.
                editText.setText("");
            }
        });
        if (attrs != null) {
            // Indices into R.styleable.LogInItem
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LogInItem);
            if (typedArray.getBoolean(2, false)) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            editText.setHint(typedArray.getString(9));
            imageView.setImageResource(typedArray.getResourceId(0, R.drawable.icon));
            if (!typedArray.getBoolean(8, false))
                setBackgroundResource(R.drawable.line);
            isDelect = typedArray.getBoolean(1, true);
            // Hidden at start whatever isDelect says; only the watcher can show it, once text
            // exists.
            ivDelect.setVisibility(GONE);
            if (typedArray.getBoolean(6, false)) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
            }
            // Index 3 picks the title text over the icon: true hides the icon and shows tvTitle,
            // false does the reverse.
            if (typedArray.getBoolean(3, false)) {
                imageView.setVisibility(GONE);
                tvTitle.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(VISIBLE);
                tvTitle.setVisibility(GONE);
            }
            // Index 5 turns the row into a display-only row: tvText replaces the editable field
            // and is filled through setTvText.
            if (typedArray.getBoolean(5, false)) {
                tvText.setVisibility(VISIBLE);
                editText.setVisibility(GONE);
            } else {
                tvText.setVisibility(GONE);
                editText.setVisibility(VISIBLE);
            }
            tvTitle.setText(typedArray.getString(7));
            if (typedArray.getBoolean(4, false)) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            typedArray.recycle();
        }
        editText.addTextChangedListener(textWatcher);
    }

    public void setTvText(String text) {
        tvText.setText(text);
    }

    /**
     * Returns the field's text with leading and trailing whitespace removed, so a value of only
     * spaces comes back empty.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public EditText getEditText() {
        return editText;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (mTextWatch != null) {
                mTextWatch.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mTextWatch != null) {
                mTextWatch.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mTextWatch != null) {
                mTextWatch.afterTextChanged(s);
            }
            if (!StringUtil.isEmpty(editText.getText().toString())) {
                if (isDelect)
                    ivDelect.setVisibility(VISIBLE);
                else
                    ivDelect.setVisibility(GONE);
            } else {
                ivDelect.setVisibility(GONE);
            }
        }
    };
    TextWatcher mTextWatch;

    /**
     * Holds one forward target only; a later call replaces the earlier watcher, and null stops
     * forwarding.
     */
    public void addTextWatcher(TextWatcher mTextWatch) {
        this.mTextWatch = mTextWatch;
    }

    /**
     * setFilters replaces the whole filter array, so filters set by the layout are dropped; 11
     * caps input at 11 characters.
     */
    public void setMaxLength(int number){
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
    }

}
