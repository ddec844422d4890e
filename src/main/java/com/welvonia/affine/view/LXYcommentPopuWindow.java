/*
 * Shows a comment popup at the bottom of the current Activity. The user either types a comment or
 * holds a button to record voice, and the result goes back through the liveCommentResult callback.
 * All state is static, so there is a single popup at a time, and each showCommentEdit call
 * overwrites the Activity, callback and view references of the previous one. showCommentEdit calls
 * initRecord, which wires a recorder to mHandler. When mHandler receives message 100 with a
 * recorded file, it calls send, which uploads the audio and then calls onVoice. hide, initRecord
 * and getResources rely on the context and commentView that showCommentEdit sets.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.LXYRecordUtils;
import com.welvonia.affine.utils.Play;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.dialog.LoadDialog;
import com.welvonia.affine.voce.FileBean;
import com.welvonia.affine.widget.MyProgressBar;
import com.welvonia.affine.widget.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LXYcommentPopuWindow {
    /**
     * Reused across calls while it belongs to the current Activity, so its children keep listeners
     * and text from earlier shows until they are reset.
     */
    public static View commentView = null;

    public static PopupWindow commentPopup = null;
    public static EditText popup_live_comment_edit;
    public static TextView popup_live_comment_text;
    public static TextView popup_live_comment_send;
    public static ImageView ivVoice;
    public static RelativeLayout rl_record;
    public static Activity context;
    /**
     * Last trimmed text read when send was tapped.
     */
    public static String result = "";
    public static liveCommentResult liveCommentResult = null;
    /**
     * True while the record panel is shown instead of the keyboard; the voice icon and the
     * mirrored text flip it.
     */
    static boolean isvoice = false;

    /**
     * Blocks a second upload while one is in flight; cleared on upload success or error.
     */
    public static boolean isSend = false;
    static LXYRecordUtils utils;
    static MyProgressBar progressSmall;
    static TextView tvText;
    static TextView tvTost;
    /**
     * Single-thread executor handed to the recorder; initRecord shuts down the old one before
     * creating a new one.
     */
    static ExecutorService mExecutorService;
    private static TextWatcher commentWatcher;

    /**
     * Latest finished recording, replaced by the recorder's finish callback; send's success
     * handler reads and rewrites this field rather than its own parameter.
     */
    static FileBean AudioBean = new FileBean();
    /**
     * Filled by getLocationOnScreen with x at index 0 and y at index 1; only index 1 is read, as
     * the top edge of the record button.
     */
    static int[] location = new int[4];

    @SuppressLint("WrongConstant")
    public static void showCommentEdit(boolean isvoic, final Activity con, View view, String name, String type, final liveCommentResult commentResult) {
        isvoice = isvoic;
        liveCommentResult = commentResult;
        isSend = false;
        context = con;
        // The view and popup are inflated on the first call and again when the Activity changes,
        // and reused otherwise, so later calls reset their text and visibility below instead of
        // starting from the layout.
        if (commentView == null || commentView.getContext() != context) {
            commentView = context.getLayoutInflater().inflate(R.layout.pop_item, null);
            // Cleared so the popup below is rebuilt around the newly inflated view rather than the
            // old Activity's one.
            commentPopup = null;
        }
        if (commentPopup == null) {
            commentPopup = new PopupWindow(commentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Looked up on every call because the static fields may point into a view from an earlier
        // Activity.
        popup_live_comment_edit = (EditText) commentView.findViewById(R.id.popup_live_comment_edit);
        popup_live_comment_text = (TextView) commentView.findViewById(R.id.popup_live_comment_text);
        popup_live_comment_send = (TextView) commentView.findViewById(R.id.popup_live_comment_send);
        popup_live_comment_text.setVisibility(View.GONE);
        popup_live_comment_edit.setText("");
        //点击语音图标


        ivVoice = (ImageView) commentView.findViewById(R.id.iv_voice);
        rl_record = (RelativeLayout) commentView.findViewById(R.id.rl_record);
        ivVoice.setVisibility(View.VISIBLE);
        rl_record.setVisibility(View.GONE);
        ivVoice.setImageResource(R.mipmap.pop_item_black_comment);

        // Toggles between modes. Going to voice hides the keyboard and copies the typed text into
        // the read-only TextView. The record panel appears after a 400 ms delay.
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isvoice) {
                    isvoice = false;

                    rl_record.setVisibility(View.GONE);
                    showKeyboard(popup_live_comment_edit);
                    ivVoice.setImageResource(R.mipmap.pop_item_black_comment);
                    popup_live_comment_text.setVisibility(View.GONE);
                } else {
                    isvoice = true;

                    hideSoftInput(context, popup_live_comment_edit);
                    ivVoice.setImageResource(R.mipmap.pop_item_black_comment_red);


                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's own thread, so the visibility change
                            // is posted back to the UI thread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rl_record.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                    }, 400);
                    popup_live_comment_text.setText(popup_live_comment_edit.getText());
                    popup_live_comment_text.setVisibility(View.VISIBLE);
                }
            }
        });


        // Focusable lets the EditText receive keyboard input; outside-touchable together with a
        // background lets taps outside dismiss the popup.
        commentPopup.setFocusable(true);
        commentPopup.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        commentPopup.setBackgroundDrawable(new BitmapDrawable());


        commentPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Adjust-resize lets the popup move up with the soft keyboard instead of being covered by
        // it.
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        popup_live_comment_send.setBackgroundResource(R.drawable.shape_pinglun_send_black);
        // The EditText is reused across shows, so the old watcher is removed to stop one watcher
        // piling up per call.
        if (commentWatcher != null) {
            popup_live_comment_edit.removeTextChangedListener(commentWatcher);
        }
        commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button takes the active background only while the field holds at least
                // one character, spaces included.
                if (editable.length() != 0) {
                    popup_live_comment_send.setBackgroundResource(R.drawable.shape_pinglun_send);
                } else {
                    popup_live_comment_send.setBackgroundResource(R.drawable.shape_pinglun_send_black);
                }
            }
        };
        popup_live_comment_edit.addTextChangedListener(commentWatcher);
        popup_live_comment_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the mirrored text in voice mode returns to typing, doing the same steps
                // as the voice icon's voice-to-text branch.
                if (isvoice) {
                    isvoice = false;

                    rl_record.setVisibility(View.GONE);
                    showKeyboard(popup_live_comment_edit);
                    ivVoice.setImageResource(R.mipmap.pop_item_black_comment);
                    popup_live_comment_text.setVisibility(View.GONE);
                }
            }
        });
        if ("1".equals(type))
            popup_live_comment_edit.setHint("回复 " + name);
        else
            popup_live_comment_edit.setHint("说点什么吧");


        popup_live_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked on the trimmed text, but onResult receives the raw text: "
                // hi " stores "hi" in result and passes "  hi " to the callback.
                result = popup_live_comment_edit.getText().toString().trim();
                if (result.equals("")) {
                    T.showToast("评论内容不能为空");
                } else if (liveCommentResult != null && result.length() != 0) {
                    liveCommentResult.onResult(true, popup_live_comment_edit.getText().toString());
                    commentPopup.dismiss();
                }
            }
        });
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing by any route hides the keyboard.
                hideSoftInput(context, popup_live_comment_edit);
            }
        });
        // Runs on every show, so the recorder, its executor and the touch handling are rebuilt
        // each time.
        initRecord();
        // Text mode opens the keyboard after a 400 ms delay through the UI thread; voice mode
        // shows the panel at once.
        if (!isvoice) {
            rl_record.setVisibility(View.GONE);
            Timer timer = new Timer();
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
            }, 400);
            ivVoice.setImageResource(R.mipmap.pop_item_black_comment);
            popup_live_comment_text.setVisibility(View.GONE);
        } else {
            hideSoftInput(context, popup_live_comment_edit);
            ivVoice.setImageResource(R.mipmap.pop_item_black_comment_red);
            rl_record.setVisibility(View.VISIBLE);
            popup_live_comment_text.setText(popup_live_comment_edit.getText());
            popup_live_comment_text.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Forces the field focusable, focuses it and asks the input method to show; a null field does
     * nothing.
     */
    public static void showKeyboard(EditText edittext) {
        if (edittext != null) {
            //设置可获得焦点
            edittext.setFocusable(true);
            edittext.setFocusableInTouchMode(true);
            //请求获得焦点

            edittext.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) edittext.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(edittext, 0);
        }
    }


    /**
     * Clears focus, then hides the keyboard for the field's window only while the input method
     * manager reports itself active; editMsgView must not be null.
     */
    public static void hideSoftInput(Context context, EditText editMsgView) {
        editMsgView.clearFocus();
        InputMethodManager imm = (InputMethodManager) editMsgView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editMsgView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Does nothing when no popup has been built or it is already hidden.
     */
    public static void hide() {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
    }


    /**
     * Adds a listener that runs on every layout of root; each call adds another one.
     */
    public static void buttonBeyondKeyboardLayout(final View root) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                //r will be populated with the coordinates of your view that area still visible.
                root.getWindowVisibleDisplayFrame(r);

                // The gap between the view's height and the bottom of the visible frame. For
                // example, root 1920 tall with visible bottom 1900 gives 20, at most 100, so the
                // popup closes; a keyboard that moves the bottom to 1100 gives 820, and the popup
                // stays.
                int heightDiff = root.getHeight() - r.bottom;
                if (heightDiff <= 100) {
                    hide();

                }
            }
        });
    }


    public static Resources getResources() {
        // Reads from the Activity stored by showCommentEdit, so it fails before the first show.
        return context.getResources();
    }

    /**
     * Converts dp to pixels, rounding to nearest: density 2.75 and 10 dp give 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds a new recorder on a fresh executor and points the finish callback at AudioBean, then
     * resets the record panel labels and progress.
     */
    public static void initRecord() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
        mExecutorService = Executors.newSingleThreadExecutor();
        utils = new LXYRecordUtils(context, mHandler, mExecutorService, new LXYRecordUtils.FinishiRecordlistener() {
            @Override
            public void finishi(FileBean fi) {
                AudioBean = fi;
            }
        });
        progressSmall = (MyProgressBar) commentView.findViewById(R.id.progress_small);
        tvText = (TextView) commentView.findViewById(R.id.tv_text);
        tvTost = (TextView) commentView.findViewById(R.id.tv_tost);

        tvTost.setText("最多录制" + 60 + "秒");
        progressSmall.initView(60 * 10, 4 * 13, getResources().getColor(R.color.red_E8493d));
        utils.setOnTimeCallBack(new LXYRecordUtils.OnTimeCallBack() {
            @Override
            public void onStop() {
                utils.stopRecord();
                utils.finishiRecord();

                progressSmall.setImageResource(R.drawable.home_voice);
                tvText.setText("按住说话");
                tvText.setTextColor(getResources().getColor(R.color.gray888));
                tvTost.setText("最多录制" + 60 + "秒");
                progressSmall.setProgre(0);
            }

            @Override
            public void onStart() {


            }

            @Override
            public void onTime(int l) {
                // Progress is set one step ahead of the reported tick l.
                progressSmall.setProgre(l + 1);
                LogUtils.e("time=" + l);

            }
        });

        progressSmall.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Refreshed on every event so the slide check compares against the button's
                // current position.
                v.getLocationOnScreen(location);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        Play.onPause();
                        v.getLocationOnScreen(location);

                        utils.startRecord();
                        progressSmall.setImageResource(R.mipmap.voic_play);
                        tvText.setText("录音中..");
                        tvTost.setText("上滑取消录音");

                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing above the button's top edge only stops recording; releasing on
                        // or below it also finishes it. For example, with the top at y=1500,
                        // lifting at 1420 does not finish the recording.
                        if (event.getRawY() < location[1]) {
                            utils.stopRecord();
                        } else {
                            utils.stopRecord();
                            utils.finishiRecord();
                        }
                        tvTost.setText("");

                        progressSmall.setImageResource(R.mipmap.home_voice);
                        tvText.setText("按住说话");
                        tvTost.setText("最多录制" + 60 + "秒");
                        tvText.setTextColor(getResources().getColor(R.color.gray888));
                        progressSmall.setProgre(0);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The hint follows the finger: above the button it offers cancel on
                        // release, otherwise it shows recording.
                        if (event.getRawY() < location[1]) {
                            progressSmall.setImageResource(R.mipmap.voic_delect);
                            tvText.setText("松手取消");
                            tvTost.setText("松手取消");
                        } else {
                            tvText.setText("录音中..");
                            progressSmall.setImageResource(R.mipmap.voic_play);
                            tvText.setTextColor(getResources().getColor(R.color.gray888));
                            tvTost.setText("上滑取消录音");
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture is handled like releasing above the button: stop
                        // without finishing, then reset the panel.
                        utils.stopRecord();
                        tvTost.setText("");
                        progressSmall.setImageResource(R.mipmap.home_voice);
                        tvText.setText("按住说话");
                        tvTost.setText("最多录制" + 60 + "秒");
                        tvText.setTextColor(getResources().getColor(R.color.gray888));
                        progressSmall.setProgre(0);
                        break;
                }
                // Consuming every event keeps the move and up events of the gesture coming to this
                // listener.
                return true;
            }
        });
    }

    /**
     * Message 100 starts an upload only when AudioBean holds a file path; any exception from send
     * is printed and not passed on.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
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

    public static void send(FileBean audioBean) {
        // The player and the loading dialog are shown before the guard below is checked.
        Play.show(context);
        LoadDialog.show(context, "正在上传语音");
        // Uploads only when no upload is running and the bean has a file path.
        if (!isSend && audioBean!=null&&!TextUtils.isEmpty(audioBean.file)){

            isSend = true;
            AliUploadUtils.getInstance().uploadAudio(context, new File(audioBean.file),audioBean.fiName, new AliUploadUtils.onUploaderlistener() {
                @Override
                public void onSuccese(List<String> filePath) {
                    // Builds the stored name as "mp3/<today as yyyy-MM-dd>/<fiName>": fiName
                    // "a.mp3" becomes "mp3/<today>/a.mp3".
                    String mAudioFileName = "mp3/" + DateUtil.getStringTime(DateUtil.getTime(), "yyyy-MM-dd") + "/" + AudioBean.fiName;

                    AudioBean.fiName=mAudioFileName;

                if (liveCommentResult != null) {
                    // Length is integer-divided by 1000 and sent as text, so 4500 becomes "4".
                    liveCommentResult.onVoice(AudioBean, AudioBean.getFileLength() / 1000 + "");
                }


                commentPopup.dismiss();
                LoadDialog.dismiss(context);
                isSend = false;
                }

                @Override
                public void onErrer(String er) {
                    // On error the popup stays open and the guard is cleared, so the user can send
                    // again.
                    ToastUtil.showToast(context,er);
                    LoadDialog.dismiss(context);
                    isSend = false;
                }
            });

        }
    }

    /**
     * Implemented by the caller: onResult receives typed text, onVoice receives the uploaded
     * recording and its length as text.
     */
    public interface liveCommentResult {
        void onResult(boolean isSccess, String msg);

        void onVoice(FileBean file, String time);
    }
}
