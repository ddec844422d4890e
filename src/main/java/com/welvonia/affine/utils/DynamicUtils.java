/*
 * Shows a popup menu of two or three text rows below an anchor view, dims the activity behind it,
 * and reports which row was tapped through DyOnClickListener. Both showPwd overloads inflate the
 * same layout, hide the second row unless the stored registration state is "2", and place the
 * popup near the anchor. Both restore full window alpha when the popup is dismissed. The overload
 * taking textThree also reveals the third row and wires it to onClickThree.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvonia.affine.R;

public class DynamicUtils {

    private static class MyInstanceHolder {

        private static DynamicUtils instance = new DynamicUtils();

    }

    public static DynamicUtils getInstance() {

        return MyInstanceHolder.instance;

    }


    /**
     * x is a horizontal shift in dp added after right-aligning the popup with the anchor, so a
     * positive value moves it right and a negative value moves it left.
     */
    public void showPwd(final Activity activity, View view, final DyOnClickListener listener,
                        String textOne, String textTwo, int x) {
        WindowManager window1 = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        window1.getDefaultDisplay().getWidth();
        View contentView = LayoutInflater.from(activity).inflate(com.welvonia.affine.R.layout.popupwindow_dynamic, null, false);
        // ll_pingbi is bound to row ll_two and ll_delet to row ll_one, so ll_pingbi taps go to
        // onClickTwo and ll_delet taps go to onClickOne.
        LinearLayout ll_pingbi = (LinearLayout) contentView.findViewById(com.welvonia.affine.R.id.ll_two);
        LinearLayout ll_delet = (LinearLayout) contentView.findViewById(com.welvonia.affine.R.id.ll_one);
        TextView text_one = (TextView) contentView.findViewById(R.id.text_one);
        TextView text_two = (TextView) contentView.findViewById(R.id.text_two);
        // SPUtils defaults to "1" when nothing is stored, so the second row is hidden unless the
        // saved member_register_state is exactly "2".
        boolean registerState = SPUtils.get("member_register_state", "1").equals("2");
        if (!registerState){
            ll_pingbi.setVisibility(View.GONE);
        }
        text_one.setText(textOne);
        text_two.setText(textTwo);

        // Width is a fixed 105dp, which the x calculation below reads back through
        // window.getWidth().
        final PopupWindow window = new PopupWindow(contentView, DisplayUtils.dp2px(activity, 105), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // PopupWindow外部是否可以点击
        window.setOutsideTouchable(true);
        // 设置让popupWindow内部可点击
        window.setTouchable(true);
        // Dims the activity to 80% opacity until the dismiss listener sets it back to 1.
        setBackgroundAlpha(activity, 0.8f);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Right-aligns with the anchor, then shifts by x dp. For an anchor at 900 px, 60 px wide,
        // and a 315 px popup (105dp at 3x density), x = 0 gives 900 - 255 = 645 px. y is 15dp
        // below the anchor's bottom.
        window.showAtLocation(view,
                Gravity.NO_GRAVITY,
                location[0] - (window.getWidth() - view.getWidth()) + DisplayUtils.dp2px(activity, x),
                location[1] + view.getHeight() + DisplayUtils.dp2px(activity, 15));
        window.update();

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        // Each row dismisses the popup before calling the listener, so the alpha is restored
        // first; listener must be non-null because it is called unconditionally.
        ll_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                listener.onClickTwo(v);
            }
        });
        ll_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                listener.onClickOne(v);
            }
        });
    }
    
    /**
     * Same popup with the third row made visible; textThree labels it, and its taps go to
     * onClickThree.
     */
    public void showPwd(final Activity activity, View view, final DyOnClickListener listener,
                        String textOne, String textTwo, String textThree, int x) {
        WindowManager window1 = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        window1.getDefaultDisplay().getWidth();
        View contentView = LayoutInflater.from(activity).inflate(com.welvonia.affine.R.layout.popupwindow_dynamic, null, false);
        LinearLayout ll_pingbi = (LinearLayout) contentView.findViewById(com.welvonia.affine.R.id.ll_two);
        LinearLayout ll_delet = (LinearLayout) contentView.findViewById(com.welvonia.affine.R.id.ll_one);
        LinearLayout ll_three = (LinearLayout) contentView.findViewById(R.id.ll_three);
        TextView text_one = (TextView) contentView.findViewById(R.id.text_one);
        TextView text_two = (TextView) contentView.findViewById(R.id.text_two);
        TextView text_three = (TextView) contentView.findViewById(R.id.text_three);
        ll_three.setVisibility(View.VISIBLE);
        boolean registerState = SPUtils.get("member_register_state", "1").equals("2");
        if (!registerState){
            ll_pingbi.setVisibility(View.GONE);
        }
        text_one.setText(textOne);
        text_two.setText(textTwo);
        text_three.setText(textThree);

        final PopupWindow window = new PopupWindow(contentView, DisplayUtils.dp2px(activity, 105), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // PopupWindow外部是否可以点击
        window.setOutsideTouchable(true);
        // 设置让popupWindow内部可点击
        window.setTouchable(true);
        setBackgroundAlpha(activity, 0.8f);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        window.showAtLocation(view,
                Gravity.NO_GRAVITY,
                location[0] - (window.getWidth() - view.getWidth()) + DisplayUtils.dp2px(activity, x),
                location[1] + view.getHeight() + DisplayUtils.dp2px(activity, 15));
        window.update();

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        ll_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                listener.onClickTwo(v);
            }
        });
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                listener.onClickThree(v);
            }
        });
        ll_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                listener.onClickOne(v);
            }
        });
    }

    /**
     * Static here, unlike the instance method of the same body in CardForUtils; it sets the
     * activity window's alpha.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * onClickThree is called only by the overload that shows the third row, but every
     * implementation has to provide it.
     */
    public interface DyOnClickListener {
        void onClickOne(View view);

        void onClickTwo(View view);
        void onClickThree(View view);
    }
}
