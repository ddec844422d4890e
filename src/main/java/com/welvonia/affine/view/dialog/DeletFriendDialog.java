/*
 * A dialog that rises from the bottom with a cancel row and a delete-friend row. onCreate inflates
 * the layout, starts the slide-in animation and wires both rows. Cancel only dismisses. Delete
 * passes the clicked view to the OnDeletListener and leaves the dialog open, so the listener has
 * to dismiss it. show() pins the window to the bottom edge at full width.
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

public class DeletFriendDialog extends AlertDialog {

    private TextView cancle_lo;    //取消
    private TextView delete_friend;    //删除好友

    public DeletFriendDialog(Context context) {
        super(context, R.style.WinDialog);
        init();
    }

    private void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将布局设置给Dialog
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_fragment_dialog_delete, null);
        // The inflated root slides in from below when the dialog first builds its content.
        Animation push_bottom_in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        view.startAnimation(push_bottom_in);
        setContentView(view);
        cancle_lo = (TextView) findViewById(R.id.cancle_lo);
        delete_friend = (TextView) findViewById(R.id.delete_friend);

        cancle_lo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeletFriendDialog.this.dismiss();
            }
        });
        // Delete does not close the dialog, and with no listener set the tap does nothing.
        delete_friend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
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


    /**
     * 点击事件回调
     */

    public void setOnDeletListener(OnDeletListener listener) {
        // The listener is read at click time, so it can be set before or after the dialog is
        // shown.
        this.mListener = listener;
    }

    private OnDeletListener mListener;

    public interface OnDeletListener {
        public void onClick(View v);
    }


}
