/*
 * A centered confirmation dialog with a title, a message and left and right buttons. It can be
 * created only through the Builder, because the constructor is private. build copies the Builder's
 * values into public fields with buider. onCreate sets the layout, finds the views and attaches
 * the button listeners. show() then pushes the stored texts, colors and visibility onto the views
 * after super.show(), because the views are created during the first show. Neither button
 * dismisses the dialog; the listener has to do it.
 */
package com.welvonia.affine.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

public class CommonDialog extends Dialog {

    private TextView titleTv;
    /**
     * These fields are public, so changing them after build affects the dialog at its next show().
     */
    public String mTitleText;
    public int titleColor;
    public boolean titleshow;
    public String messageText;
    public int messageColor;
    private Button left_button;
    public String leftText;
    public int leftColor;
    private Button right;
    public String rightText;
    public int rightColor;

    private String yesStr, noStr;
    private String titleStr, messageStr;
    private TextView messageTv;
    /**
     * This is false unless the Builder's messageShow(true) is called, so by default the message is
     * hidden even when text is given.
     */
    public boolean messageShow;
    public boolean leftshow;
    public boolean isMessageGone;
    public boolean isLeftGone;

    private LinearLayout left;

    private onOnclickListener OnclickListener;

    public CommonDialog setOnclickListener(onOnclickListener onYesOnclickListener) {
        OnclickListener = onYesOnclickListener;
        return this;
    }


    /**
     * 获取CommonDialog实例
     */
    private CommonDialog(final Context context) {
        super(context, R.style.WinDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind_auth);
        // Touching outside does not close the dialog, but setCancelable is never changed, so the
        // back key still cancels it.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initEvent attaches listeners to the buttons it finds.
        initView();
        initEvent();
    }

    private void initEvent() {
        // The right button reports to the listener and leaves the dialog open.
        right.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                if (OnclickListener != null) {

                    OnclickListener.onRightClick(CommonDialog.this);
                }
            }
        });
        left_button.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                if (OnclickListener != null) {
                    OnclickListener.onLeftClick(CommonDialog.this);
                }
            }
        });

    }

    public static final class Builder {
        private Context context;
        private String mTitleText;
        private int titleColor;
        /**
         * Defaults to true, so the title shows unless titleShow(false) is called.
         */
        private boolean titleshow = true;    //标题是否展示
        private String messageText;
        private int messageColor;
        private String leftText;
        private int leftColor;
        private boolean leftshow = true;
        private String rightText;
        private int rightColor;
        private onOnclickListener OnclickListener;
        /**
         * Defaults to false, so the message is hidden unless messageShow(true) is called.
         */
        private boolean messageShow;
        private boolean isMessageGone;
        private boolean isLeftGone;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnclickListener(onOnclickListener onclickListener) {
            OnclickListener = onclickListener;
            return this;
        }

        public Builder titleText(String val) {
            mTitleText = val;
            return this;
        }

        public Builder titleColor(int val) {
            titleColor = val;
            return this;
        }

        public Builder messagText(String val) {
            messageText = val;
            return this;
        }

        public Builder messagColor(int val) {
            messageColor = val;
            return this;
        }

        public Builder messageShow(boolean val) {
            messageShow = val;
            return this;
        }

        public Builder leftText(String val) {
            leftText = val;
            return this;
        }

        public Builder leftColor(int val) {
            leftColor = val;
            return this;
        }

        public Builder leftShow(boolean val) {
            leftshow = val;
            return this;
        }

        public Builder rightText(String val) {
            rightText = val;
            return this;
        }

        public Builder titleShow(boolean val) {
            titleshow = val;
            return this;
        }

        public Builder rightColor(int val) {
            rightColor = val;
            return this;
        }

        /**
         * Returns the configured dialog without showing it.
         */
        public CommonDialog build() {
            return new CommonDialog(context).buider(this);
        }
    }

    /**
     * Copies the Builder's values into the dialog's public fields. The views read them only when
     * show() runs.
     */
    private CommonDialog buider(Builder builder) {
        mTitleText = builder.mTitleText;
        titleColor = builder.titleColor;
        titleshow = builder.titleshow;
        messageText = builder.messageText;
        messageColor = builder.messageColor;
        leftText = builder.leftText;
        leftColor = builder.leftColor;
        leftshow = builder.leftshow;
        rightText = builder.rightText;
        rightColor = builder.rightColor;
        messageShow = builder.messageShow;
        OnclickListener = builder.OnclickListener;
        return this;
    }


    /**
     * 点击事件回调
     */
    public interface onOnclickListener {
        public void onLeftClick(CommonDialog dialog);

        public void onRightClick(CommonDialog dialog);

    }

    @Override
    public void dismiss() {
        // After the first super.dismiss, the dialog is dismissed again if it still reports that it
        // is showing.
        super.dismiss();
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate the first time, so the view fields are set only after this
        // call.
        super.show();
        if (titleshow == false) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
        }
        // A null or empty text leaves the label from the layout.
        if (!TextUtils.isEmpty(mTitleText)) {
            titleTv.setText(mTitleText);
        }
        if (!TextUtils.isEmpty(messageText)) {
            messageTv.setText(messageText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            left_button.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            right.setText(rightText);
        }
        // A color of 0 counts as unset and keeps the layout's color.
        if (titleColor != 0) {
            titleTv.setTextColor(titleColor);
        }
        if (messageColor != 0) {
            messageTv.setTextColor(messageColor);
        }
        if (messageShow == false) {
            messageTv.setVisibility(View.GONE);
        } else {
            messageTv.setVisibility(View.VISIBLE);
        }

        // Hiding the whole container removes the left button and anything else inside it.
        if (leftshow == false) {
            left.setVisibility(View.GONE);
        } else {
            left.setVisibility(View.VISIBLE);

        }
        if (leftColor != 0) {
            left_button.setTextColor(leftColor);
        }
        if (rightColor != 0) {
            right.setTextColor(rightColor);
        }

    }


    private void initView() {
        // These ids must be present in dialog_remind_auth, which onCreate sets just before calling
        // this.
        right = (Button) findViewById(R.id.right);
        left_button = (Button) findViewById(R.id.left_button);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        left = (LinearLayout) findViewById(R.id.left);

    }


}
