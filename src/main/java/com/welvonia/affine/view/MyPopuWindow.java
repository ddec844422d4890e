/*
 * Shows one shared comment popup at the bottom of an Activity, where the user can type a text
 * comment or hold a button to record a voice clip, and reports either result to a listener. All
 * state is static. showCommentEdit must run first, because it sets the context, view and popup
 * that the other methods read, and it ends by calling initRecord to wire the hold-to-record button
 * to a recorder. Text goes from the send button to onResult. For voice, the recorder's finish
 * listener stores the file in AudioBean, mHandler's what 100 case passes it to send, and send
 * uploads it before calling onVoice and dismissing the popup.
 */
package com.welvonia.affine.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.LXYRecordUtils;
import com.welvonia.affine.utils.Play;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.voce.FileBean;
import com.welvonia.affine.widget.MyProgressBar;
import com.welvonia.affine.widget.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyPopuWindow {

    /**
     * All fields are static and shared across calls, and each showCommentEdit call overwrites the
     * Activity, view and listener references, so only the most recent caller is reported to.
     */
    public static View commentView = null;
    public static PopupWindow commentPopup = null;
    public static Activity context = null;
    public static EditText popup_live_comment_edit;
    public static TextView popup_live_comment_send;
    public static String result = "";
    public static liveCommentResult liveCommentResult = null;
    public static ImageView ivVoice;
    public static RelativeLayout rl_record;
    static ExecutorService mExecutorService;
    static MyProgressBar progressSmall;
    static TextView tvText;
    static TextView tvTost;
    static LXYRecordUtils utils;
    /**
     * True while the record panel is chosen instead of the keyboard, and reset to false by each
     * showCommentEdit call.
     */
    static boolean isvoice = false;
    /**
     * Holds the latest recorded file. The recorder's finish listener in initRecord replaces it,
     * and mHandler reads it before upload.
     */
    static FileBean AudioBean = new FileBean();
    /**
     * getLocationOnScreen fills this array, writing x into index 0 and y into index 1; only index
     * 1, the record button's top edge on screen, is compared with touch positions.
     */
    static int[] location = new int[4];
    /**
     * Created without a Looper argument, so it is bound to the thread that first loads this class;
     * initRecord hands it to the recorder.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // For what 100, the stored audio is sent only when it has a file path, and any
                // exception from send is printed and dropped.
                case 100:
                    if (!TextUtils.isEmpty(AudioBean.getFile())) {
                        LogUtils.e(AudioBean.getFile());
                        try {
                            send(AudioBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        }
    };

    @SuppressLint("WrongConstant")
    public static void showCommentEdit(Activity con, View view, String name, String type, liveCommentResult listener) {
        liveCommentResult = listener;
        isvoice = false;
        context = con;
        // The view is inflated on the first call and again when the Activity changes. Later calls
        // reuse it, so listeners and hints are set again below on every call.
        if (null == commentView || commentView.getContext() != context) {
            commentView = context.getLayoutInflater().inflate(R.layout.pop_item, null);
            // Cleared so that a new PopupWindow is built around the newly inflated view.
            commentPopup = null;
        }

        if (null == commentPopup) {
            commentPopup = new PopupWindow(commentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        ivVoice = commentView.findViewById(R.id.iv_voice);
        // Each call starts in text mode, with the voice button and the record panel hidden.
        ivVoice.setVisibility(View.GONE);
        rl_record = commentView.findViewById(R.id.rl_record);
        rl_record.setVisibility(View.GONE);
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving voice mode hides the record panel and shows the keyboard. Entering it
                // hides the keyboard, which also clears the typed text, and shows the panel 400 ms
                // later.
                if (isvoice) {
                    isvoice = false;
                    rl_record.setVisibility(View.GONE);
                    showKeyboard(popup_live_comment_edit);
                } else {
                    isvoice = true;
                    hideSoftInput(context, popup_live_comment_edit);
                    //定时器
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Timer tasks run on a background thread, so the visibility change is
                            // posted to the UI thread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rl_record.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }, 400);
                }
            }
        });
        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(true);
        // A background drawable, together with focusable and outside-touchable, lets a touch
        // outside the popup dismiss it.
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        commentPopup.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popup_live_comment_edit = (EditText) commentView.findViewById(R.id.popup_live_comment_edit);
        popup_live_comment_send = (TextView) commentView.findViewById(R.id.popup_live_comment_send);
        popup_live_comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //在输入内容时会调用。
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //在输入内容之前会调用。
            }

            @Override
            public void afterTextChanged(Editable s) {
                //在输入内容之后会调用。
            }
        });
        // Type "1" shows a reply hint with the given name in a black hint color. Any other type,
        // null included, shows the default hint and sets the typed text color to black.
        if ("1".equals(type)) {
            popup_live_comment_edit.setHint("回复 " + name);
            popup_live_comment_edit.setHintTextColor(context.getResources().getColor(R.color.black));
        } else {
            popup_live_comment_edit.setHint("说点什么吧");
            popup_live_comment_edit.setTextColor(context.getResources().getColor(R.color.black));
        }
        popup_live_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed only for the emptiness check. For input "  hi ", result is
                // "hi", but the listener receives "  hi " unchanged.
                result = popup_live_comment_edit.getText().toString().trim();
                if (result.equals("")) {
                    T.showToast("评论内容不能为空");
                } else {
                        // With no listener set, the click does nothing and the popup stays open.
                        if (liveCommentResult != null && result.length() != 0) {
                            liveCommentResult.onResult(true, popup_live_comment_edit.getText().toString());
                            commentPopup.dismiss();
                        }
                }
            }
        });
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // hideSoftInput also empties the edit field, so unsent text is cleared on every
                // dismissal.
                hideSoftInput(context, popup_live_comment_edit);
            }
        });

        //定时器
        Timer timer = new Timer();
        // The keyboard is requested 200 ms after showAtLocation, posted to the UI thread like the
        // voice timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard(popup_live_comment_edit);
                    }
                });
            }
        }, 200);

        // Runs last so it can find the record views in the popup view inflated above.
        initRecord();
    }

    /**
     * Does nothing for null. Otherwise it makes the field focusable, focuses it and asks the input
     * method to show the keyboard.
     */
    public static void showKeyboard(EditText edittext) {
        if (edittext != null) {
            edittext.setFocusable(true);
            edittext.setFocusableInTouchMode(true);
            edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edittext, 0);
        }
    }

    /**
     * Clears the text and focus first, then hides the keyboard only when the input method reports
     * itself active; editMsgView must not be null.
     */
    public static void hideSoftInput(Context context, EditText editMsgView) {
        editMsgView.setText("");
        editMsgView.clearFocus();
        InputMethodManager imm = (InputMethodManager) editMsgView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editMsgView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hide() {
        // Does nothing when no popup exists or it is already closed.
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
    }

    /**
     * On every global layout of root, hides the popup when root's height minus the bottom of its
     * visible window frame is at most 100 px.
     */
    public static void buttonBeyondKeyboardLayout(final View root) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getHeight();
                // Example: a root height of 2000 and a visible bottom of 1200 give 800, so the
                // popup stays; a visible bottom of 1950 gives 50, so hide runs.
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference <= 100) {
                    hide();
                }
            }
        });
    }

    public static Resources getResources() {
        // Reads the static context, so showCommentEdit must have run first.
        return context.getResources();
    }

    public static void initRecord() {
        // Any earlier executor is shut down before a fresh single-thread executor replaces it for
        // the new recorder.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
        mExecutorService = Executors.newSingleThreadExecutor();
        // The recorder gets mHandler and the executor. Its finish listener stores the file in
        // AudioBean, where mHandler's what 100 case reads it.
        utils = new LXYRecordUtils(context, mHandler, mExecutorService, new LXYRecordUtils.FinishiRecordlistener() {
            @Override
            public void finishi(FileBean fileBean) {
                AudioBean = fileBean;
            }
        });
        progressSmall = commentView.findViewById(R.id.progress_small);
        tvText = commentView.findViewById(R.id.tv_text);
        tvTost = commentView.findViewById(R.id.tv_tost);
        progressSmall.initView(600, 12, getResources().getColor(R.color.red_E8493d));

        // Each onTime tick sets the progress to time + 1, so tick 0 shows 1. onStop stops and
        // finishes the recording, then resets the button, labels and progress to idle.
        utils.setOnTimeCallBack(new LXYRecordUtils.OnTimeCallBack() {
            @Override
            public void onTime(int time) {
                //设置 进度
                progressSmall.setProgre(time + 1);
                LogUtils.e("time=" + time);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                utils.stopRecord();
                utils.finishiRecord();
                progressSmall.setImageResource(R.drawable.home_voice);
                tvText.setText("按住说话");
                tvText.setTextColor(MyPopuWindow.getResources().getColor(R.color.gray888));
                tvTost.setText("");
                progressSmall.setProgre(0);
            }
        });

        progressSmall.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The button's position is read again on every event, so location[1] is its
                // current top edge.
                view.getLocationOnScreen(location);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.getLocationOnScreen(location);
                        utils.startRecord();
                        progressSmall.setImageResource(R.drawable.home_voice);
                        tvText.setText("录音中..");
                        tvTost.setText("上滑取消录音");
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Dragging above the button's top edge switches to the cancel state, and
                        // dragging back below it restores the recording state.
                        if (motionEvent.getRawY() < location[1]) {
                            progressSmall.setImageResource(R.mipmap.voic_delect);
                            tvText.setText("松手取消");
                            tvTost.setText("松手取消");
                        } else {
                            tvText.setText("录音中..");
                            progressSmall.setImageResource(R.drawable.home_voice);
                            tvText.setTextColor(MyPopuWindow.getResources().getColor(R.color.gray888));
                            tvTost.setText("上滑取消录音");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example: with the top edge at 1500, releasing at raw y 1450 stops
                        // without finishing, while releasing at 1600 stops and finishes so the
                        // file can be sent.
                        if (motionEvent.getRawY() < location[1]) {
                            utils.stopRecord();
                            //取消录音
                        } else {
                            utils.stopRecord();
                            utils.finishiRecord();//发送录音
                        }
                        tvTost.setText("");
                        progressSmall.setImageResource(R.drawable.home_voice);
                        tvText.setText("按住说话");
                        tvText.setTextColor(MyPopuWindow.getResources().getColor(R.color.gray888));
                        progressSmall.setProgre(0);
                        break;
                    // The recording is stopped without sending, and the UI is reset.
                    case MotionEvent.ACTION_CANCEL:
                        utils.stopRecord();
                        tvTost.setText("");
                        progressSmall.setImageResource(R.drawable.home_voice);
                        tvText.setText("按住说话");
                        tvText.setTextColor(MyPopuWindow.getResources().getColor(R.color.gray888));
                        progressSmall.setProgre(0);
                        break;
                }
                // Returning true consumes every event, so move and up events keep arriving after
                // down.
                return true;
            }
        });
    }


    /**
     * Uploads the file. On success it writes the upload name into the static AudioBean, hands that
     * object to onVoice with its file length divided by 1000 as text, and dismisses the popup.
     * Play.show runs before the null check, even when nothing is uploaded.
     */
    public static void send(final FileBean audioBean) {
        Play.show(context);
        if (audioBean == null || TextUtils.isEmpty(audioBean.file)) {
            return;
        }
        AliUploadUtils.getInstance().uploadAudio(context, new File(audioBean.file), audioBean.fiName, new AliUploadUtils.onUploaderlistener() {
            @Override
            public void onSuccese(List<String> then) {
                // A non-empty name becomes the uploaded key. An empty name stays empty.
                String voice = TextUtils.isEmpty(audioBean.fiName) ? "" : then.get(0);
                // When called from mHandler, audioBean is the same object as AudioBean at call
                // time, so this write updates the bean passed to onVoice.
                MyPopuWindow.AudioBean.fiName = voice;
                // The voice is delivered whenever a listener is set.
                if (liveCommentResult != null) {
                    liveCommentResult.onVoice(AudioBean, (AudioBean.getFileLength() / 1000) + "");
                    commentPopup.dismiss();
                }

            }

            @Override
            public void onErrer(String e) {
                // Upload errors are only shown as a toast, and the popup stays open.
                ToastUtil.showToast(context, e);
            }
        });
    }


    /**
     * One callback for each outcome: onResult gets true and the raw text, and onVoice gets the
     * uploaded audio bean and its length string.
     */
    public interface liveCommentResult {
        void onResult(boolean isConmentReal, String commentText);

        void onVoice(FileBean audioBean, String s);
    }
}
