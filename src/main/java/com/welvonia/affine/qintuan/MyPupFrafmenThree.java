package com.welvonia.affine.qintuan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.utils.T;

/**
 * Text-only comment input shown above the keyboard (the pop_item layout without its voice part).
 * The state is static, so one input is shared; onDestroy drops it with the Activity it was shown
 * for.
 */
public class MyPupFrafmenThree {

    private static View commentView = null;
    private static PopupWindow commentPopup = null;
    private static Activity context = null;
    private static EditText popup_live_comment_edit;
    private static liveCommentResult liveCommentResult = null;

    /**
     * Shows the input over the bottom of activity's window. Send hands the typed text to listener
     * and closes the input; empty text is refused with a toast.
     */
    public static void showCommentEdit(Activity activity, View view, liveCommentResult listener) {
        liveCommentResult = listener;
        if (context != activity) {
            // A view inflated for another Activity is not reused.
            hide();
            commentView = null;
            commentPopup = null;
            context = activity;
        }
        if (commentView == null) {
            commentView = context.getLayoutInflater().inflate(R.layout.pop_item, null);
            commentView.findViewById(R.id.iv_voice).setVisibility(View.GONE);
            commentView.findViewById(R.id.rl_record).setVisibility(View.GONE);
            popup_live_comment_edit = (EditText) commentView.findViewById(R.id.popup_live_comment_edit);
            TextView send = (TextView) commentView.findViewById(R.id.popup_live_comment_send);
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = popup_live_comment_edit.getText().toString();
                    if (text.trim().length() == 0) {
                        T.showToast("评论内容不能为空");
                    } else if (liveCommentResult != null) {
                        liveCommentResult.onResult(true, text);
                        hide();
                    }
                }
            });
        }
        if (commentPopup == null) {
            commentPopup = new PopupWindow(commentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            commentPopup.setFocusable(true);
            commentPopup.setOutsideTouchable(true);
            commentPopup.setBackgroundDrawable(new ColorDrawable(0));
            commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideSoftInput(popup_live_comment_edit);
                }
            });
        }
        popup_live_comment_edit.setText("");
        popup_live_comment_edit.setHint("说点什么吧");
        commentPopup.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The keyboard is asked for once the popup window is attached and the field can take focus.
        popup_live_comment_edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(popup_live_comment_edit);
            }
        }, 200);
    }

    /**
     * Closes the input when the keyboard over root's window goes away: more than 100 px of the
     * window hidden counts as the keyboard being up.
     */
    public static void buttonBeyondKeyboardLayout(final View root) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean keyboardUp;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                boolean up = root.getHeight() - r.bottom > 100;
                if (keyboardUp && !up) {
                    hide();
                }
                keyboardUp = up;
            }
        });
    }

    /**
     * Closes the input and forgets the Activity, its view and the listener.
     */
    public static void onDestroy() {
        hide();
        commentPopup = null;
        commentView = null;
        popup_live_comment_edit = null;
        liveCommentResult = null;
        context = null;
    }

    private static void hide() {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
    }

    private static void showKeyboard(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    private static void hideSoftInput(EditText editText) {
        if (editText != null) {
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public interface liveCommentResult {
        void onResult(boolean isConmentReal, String commentText);
    }
}
