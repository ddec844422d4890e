/*
 * A transparent, full-screen hint dialog that shows one fixed image. Tapping the fl_bg_hide area
 * just closes it; tapping v_hide also saves false under the "DialogFragmentMsg" key. Every dismiss
 * runs the registered callback before closing, so the caller learns it has closed either way.
 */
package com.welvonia.affine.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welvonia.affine.R;
import com.welvonia.affine.utils.SPUtils;

public class DialogFragmentMsg extends DialogFragment {
    ImageView ivmsg;
    private View view;
    private View v_hide;
    private View fl_hide;

    OnCallBack onCallBack;

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Callback run when the dialog closes; set it with setOnCallBack before dismiss is reached.
     */
    public interface OnCallBack {
        void OnCallBack();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_qinhe, container);
        initView();
        return view;
    }

    private void initView() {
        v_hide = view.findViewById(R.id.v_hide);
        fl_hide = view.findViewById(R.id.fl_bg_hide);
        ivmsg = (ImageView) view.findViewById(R.id.iv_msg);
        ivmsg.setImageResource(R.mipmap.msgtost);
        onClick();

    }

    private void onClick() {
        fl_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        v_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves false before closing, so code that reads this key can tell the hint was
                // turned off rather than just closed.
                SPUtils.putBoolean("DialogFragmentMsg", false);
                dismiss();
            }
        });
    }

    public static DialogFragmentMsg dialog;

    public static DialogFragmentMsg show(final FragmentManager manager, OnCallBack onCallBack) {
        if (onCallBack != null) {
            onCallBack.OnCallBack();
            return dialog;
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        // The callback runs before super.dismiss, while the fragment is still attached.
        if (onCallBack != null) {
            onCallBack.OnCallBack();
        }
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window win = getDialog().getWindow();
            // A transparent window with MATCH_PARENT size lets the layout's own background and
            // hide areas cover the whole screen.
            win.setBackgroundDrawable(new ColorDrawable(0));
            // set layout
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }
    }
}
