/*
 * Shows a full-screen dialog with a transparent window background, but only when show is called
 * with a size of zero and a stored boolean flag is still true. onCreateView inflates the layout
 * and wires two views. Tapping one closes the dialog for now. Tapping the other also stores false
 * under the flag, so later show calls do nothing. onStart sizes the window once the dialog exists.
 */
package com.welvonia.affine.fragment;

import android.app.ActionBar;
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

import com.welvonia.affine.R;
import com.welvonia.affine.utils.SPUtils;

public class DialogFragmentQinHe extends DialogFragment {
    private View view;
    /**
     * Static reference to the instance most recently created by show; each qualifying call
     * replaces it.
     */
    public static DialogFragmentQinHe dialog;
    private View v_hide;
    private View fl_hide;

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
        onClick();
    }

    private void onClick() {
        fl_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses without touching the stored flag, so the dialog can appear again on
                // the next qualifying show call.
                DialogFragmentQinHe.this.dismiss();
            }
        });
        v_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once false is stored, the getBoolean check in show fails from then on and the
                // dialog is never offered again.
                SPUtils.putBoolean("isHomeainghe",false);
                DialogFragmentQinHe.this.dismiss();
            }
        });
    }


    /**
     * Both conditions must hold: for example, size 3 does nothing, and size 0 with the flag set to
     * false also does nothing. Any exception from creating or showing the fragment is swallowed,
     * so the caller gets no signal of failure.
     */
    public static void show(FragmentManager manager, int size) {
        try {
            if (size==0&&SPUtils.getBoolean("isHomeainghe",true)) {
                dialog = new DialogFragmentQinHe();
                Bundle bundle = new Bundle();
                dialog.setArguments(bundle);
                dialog.show(manager, "DialogFragmentQinHe");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null, so the window setup below runs only when a dialog is actually
        // attached.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window win = getDialog().getWindow();
            // ColorDrawable(0) is ARGB 0, fully transparent, so only the layout's own drawing is
            // visible.
            win.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            // Both dimensions are MATCH_PARENT, so the window fills the screen and the layout's
            // views cover the whole area.
            params.width = ActionBar.LayoutParams.MATCH_PARENT;
            params.height = ActionBar.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }
    }

}
