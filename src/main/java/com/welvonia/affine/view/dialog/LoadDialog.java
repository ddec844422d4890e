package com.welvonia.affine.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框，同一时间只显示一个
 */
public class LoadDialog extends Dialog {
    private static LoadDialog loadDialog;

    private final Context owner;
    private final TextView messageView;

    private LoadDialog(Context context, String message) {
        super(context);
        owner = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(pad, 0, 0, 0);
        layout.addView(messageView);
        setMessage(message);
        setContentView(layout);
    }

    private void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            if (loadDialog.owner == context) {
                loadDialog.setMessage(message);
                return;
            }
            dismiss(loadDialog.owner);
        }
        loadDialog = new LoadDialog(context, message);
        loadDialog.show();
    }

    /**
     * 关闭 context 打开的对话框
     */
    public static void dismiss(Context context) {
        if (loadDialog == null || loadDialog.owner != context) {
            return;
        }
        try {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // 所在的页面已经销毁
        }
        loadDialog = null;
    }
}
