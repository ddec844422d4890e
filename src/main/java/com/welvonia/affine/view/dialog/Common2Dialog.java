/*
 * A dialog that rises from the bottom with four text options and a cancel row. All four options go
 * through the dialog's own onClick. When a listener is set, it dismisses the dialog and passes the
 * tapped option's visible text to onOneClick. Cancel always dismisses and then calls onTwoClick
 * with the dialog. show() moves the window to the bottom edge and makes it full width.
 */
package com.welvonia.affine.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.welvonia.affine.R;

/**
 * 从底部弹出的四选项dialog
 */
public class Common2Dialog extends AlertDialog implements View.OnClickListener {

    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThere;
    private TextView tvFour;
    private onOnclickListener OnclickListener;
    private TextView tv_cancel;


    public Common2Dialog setOnclickListener(onOnclickListener onYesOnclickListener) {
        OnclickListener = onYesOnclickListener;
        return this;
    }

    public Common2Dialog(Context context) {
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_picture2, null);
        // The inflated root slides in from below when the dialog first builds its content.
        Animation push_bottom_in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        view.startAnimation(push_bottom_in);
        setContentView(view);
        tvOne = (TextView) findViewById(R.id.tvOne);
        tvTwo = (TextView) findViewById(R.id.tvTwo);
        tvThere = (TextView) findViewById(R.id.tvThere);
        tvFour = (TextView) findViewById(R.id.tvFour);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        // All four options share one handler, which tells them apart only by their displayed text.
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThere.setOnClickListener(this);
        tvFour.setOnClickListener(this);

        // Cancel dismisses even when no listener is set, and only then reports onTwoClick.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Common2Dialog.this.dismiss();
                if (OnclickListener != null) {
                    OnclickListener.onTwoClick(Common2Dialog.this);
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // The window is pinned to the bottom, made full width and wrap-height, and its padding is
        // removed.
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(localLayoutParams);
    }


    @Override
    public void onClick(View v) {
        // With no listener, tapping an option does nothing and the dialog stays open.
        if (OnclickListener != null) {
            // The dialog is dismissed before the callback runs, so the listener sees it already
            // closed.
            dismiss();
            // The cast holds because only TextViews are registered with this handler.
            TextView tv = (TextView) v;
            OnclickListener.onOneClick(tv.getText().toString());
        }
    }


    /**
     * 点击事件回调
     */
    public interface onOnclickListener {
        /**
         * Receives the text of the tapped option, for example whatever label the layout shows on
         * it.
         */
        public void onOneClick(String copy);

        public void onTwoClick(Common2Dialog dialog);
    }


}
