/*
 * A dialog that rises from the bottom of the screen with two option rows and a cancel row. Values
 * are usually gathered in the Builder and copied onto the dialog by buider. The views exist only
 * after onCreate, which runs inside the first super.show(), so show() applies the stored texts and
 * the second option's visibility after that call. The cancel row only dismisses the dialog. Each
 * option row passes the dialog to the listener and leaves dismissing to it.
 */
package com.welvonia.affine.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.welvonia.affine.R;

/**
 * 提示从下面弹出的dialog
 */
public class Common1Dialog extends AlertDialog {
    private TextView tvOne;    //选择照相机
    private TextView tvTwo;    //选择图库
    private TextView tvThere;    //取消
    /**
     * This field can be set by setOnclickListener or by buider, and whichever runs last wins.
     */
    private onOnclickListener OnclickListener;
    /**
     * Only the value 2 hides the second option and its divider. The -1 here and the Builder's
     * default of 0 both leave it shown.
     */
    private int twoVis = -1;
    private View view1;

    /**
     * Returns this for chaining. If buider runs afterwards, its listener replaces this one.
     */
    public Common1Dialog setOnclickListener(onOnclickListener onYesOnclickListener) {
        OnclickListener = onYesOnclickListener;
        return this;
    }

    public Common1Dialog(Context context) {
        super(context, R.style.WinDialog);
        init();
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


    private void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将布局设置给Dialog
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_picture, null);
        // The slide-in animation starts on the inflated root, so the content enters from below
        // when the dialog first builds its view.
        Animation push_bottom_in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        view.startAnimation(push_bottom_in);
        setContentView(view);
        // These ids come from the layout set just above, so the lookups must stay after
        // setContentView.
        tvOne = (TextView) findViewById(R.id.tv_camera);
        tvTwo = (TextView) findViewById(R.id.tv_gallery);
        tvThere = (TextView) findViewById(R.id.tv_cancel);
        view1 = findViewById(R.id.view1);
        // Cancel closes the dialog without telling the listener.
        tvThere.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Common1Dialog.this.dismiss();
            }
        });
        // Option clicks do not dismiss, and with no listener set a tap does nothing.
        tvOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (OnclickListener != null) {
                    OnclickListener.onOneClick(Common1Dialog.this);
                }
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (OnclickListener != null) {

                    OnclickListener.onTwoClick(Common1Dialog.this);
                }

            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The window is moved to the bottom, made full width and wrap-height, and its padding is
        // removed so the content reaches both screen edges.
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(localLayoutParams);

        // A null or empty text keeps the label from the layout.
        if (!TextUtils.isEmpty(tvOneText)) {
            tvOne.setText(tvOneText);
        }
        if (!TextUtils.isEmpty(tvTwoText)) {
            tvTwo.setText(tvTwoText);
        }
        if (!TextUtils.isEmpty(tvThereText)) {
            tvThere.setText(tvThereText);
        }
        // This runs on every show, so a changed twoVis takes effect the next time the dialog is
        // shown.
        if (twoVis == 2) {
            tvTwo.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        } else {
            tvTwo.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件回调
     */
    public interface onOnclickListener {
        public void onOneClick(Common1Dialog dialog);

        public void onTwoClick(Common1Dialog dialog);

    }

    /**
     * These texts are filled only by buider and stay null for dialogs made with the plain
     * constructor.
     */
    private String tvOneText;

    private String tvTwoText;

    private String tvThereText;

    /**
     * Copies every Builder value, including a null listener, over the dialog's fields. The values
     * are applied to views on the next show().
     */
    public Common1Dialog buider(Builder builder) {
        tvOneText = builder.tvOne;
        tvTwoText = builder.tvTwo;
        tvThereText = builder.tvThere;
        OnclickListener = builder.OnclickListener;
        twoVis = builder.twoVis;
        return this;
    }

    public static final class Builder {
        private Context context;
        private String tvOne;
        private String tvTwo;
        private String tvThere;
        private onOnclickListener OnclickListener;
        /**
         * An unset value stays 0, which keeps the second option visible.
         */
        private int twoVis;

        public Builder setOnclickListener(onOnclickListener onclickListener) {
            OnclickListener = onclickListener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder oneText(String val) {
            tvOne = val;
            return this;
        }

        public Builder twoText(String val) {
            tvTwo = val;
            return this;
        }

        public Builder thereText(String val) {
            tvThere = val;
            return this;
        }

        public Builder twoVi(int val) {
            twoVis = val;
            return this;
        }

        /**
         * Creates and configures the dialog but does not show it; the caller must call show().
         */
        public Common1Dialog build() {
            return new Common1Dialog(context).buider(this);
        }
    }
}
