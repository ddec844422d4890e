/*
 * Shows any layout, given by resource id through newInstance, as a transparent full-screen dialog
 * fragment. onCreateView inflates the layout and points the root and every descendant view at this
 * fragment's onClick, which forwards clicks to the listener set through setOnClickListener. It
 * then fires the optional OnCallBack. The view helpers all search rootView, so they only work from
 * that callback onward.
 */
package com.welvonia.affine.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvonia.affine.utils.StringUtil;

public class DialogUtils extends DialogFragment implements View.OnClickListener{
    OnCallBack onCallBack;
    private View.OnClickListener onClickListener;

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    /**
     * This is the only place the layout id is stored, and onCreateView reads it back from the
     * arguments, so instances must be created here.
     */
    public static DialogUtils newInstance(int layoutid){
        Bundle args = new Bundle();
        DialogUtils fragment = new DialogUtils();
        args.putInt("layoutID",layoutid);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    private int layoutid = 0;
    private View rootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutid = getArguments().getInt("layoutID");
        rootView = inflater.inflate(layoutid,container,false);
        // The root is clickable too, so taps on the dialog's background also reach onClick and the
        // outside listener.
        rootView.setOnClickListener(this);
        if (rootView instanceof ViewGroup){

            setOclick(rootView,this);
        }
        // Runs after inflation and click wiring, which makes it the first point where setText and
        // the view getters can reach views.
        if (onCallBack!=null){
            onCallBack.callBack();
        }
        return rootView;
    }

    // Recursively routes clicks of every child view to the given listener
    private void setOclick(View view,View.OnClickListener onClickListener) {
        if (view instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup)view;
            for (int i = 0;i<viewGroup.getChildCount();i++){
                View v = viewGroup.getChildAt(i);
                v.setOnClickListener(onClickListener);
                setOclick(v,onClickListener);
            }
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog!=null){
            Window win = getDialog().getWindow();
            // A fully transparent window background, with the match-parent size set below, lets
            // the inflated layout fill and draw the whole screen.
            win.setBackgroundDrawable( new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }

    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a listener is set are dropped.
        if (onClickListener!=null){
            onClickListener.onClick(view);
        }
    }

    public View getRootView() {
        return rootView;
    }
    /**
     * The cast is unchecked: the caller's T must match the found view's class, or the assignment
     * at the call site throws ClassCastException.
     */
    public <T extends View> T getView(int id){
        return (T)rootView.findViewById(id);
    }

    public void setText(int id,String s){
        // Any text that StringUtil.isEmpty rejects is replaced by an empty string before it is
        // shown.
        if (StringUtil.isEmpty(s)){
            s = "";
        }
        getTextView(id).setText(s);
    }

    public TextView getTextView(int id){
        return rootView.findViewById(id);
    }

    public ImageView getImageView(int id){
        return rootView.findViewById(id);
    }

    public interface OnCallBack{
        void callBack();
    }
}
