/*
 * Base activity that other screens extend. On creation it records the screen density and width in
 * static fields, registers itself with the app-wide activity manager and locks portrait below
 * Android O. On destroy it unregisters, dismisses the loading dialog and cancels OkGo requests
 * tagged with the subclass's class name. Permission requests and the write-settings request store
 * a CallBack per request code in a map, and the result callbacks look it up again by that code.
 * The error overlay and the empty-state view are each switched by show and hide methods that share
 * view fields, and subclasses react by overriding the errRefresh hooks.
 */
package com.welvonia.affine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.NetUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StatusBarCompatUtils;
import com.welvonia.affine.view.NeteWork;
import com.welvonia.affine.view.dialog.LoadDialog;
import com.welvonia.affine.widget.ToastUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import qiu.niorgai.StatusBarCompat;

/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity {

    //窗口的宽度
    public static int width1 = 0;


    //对应手机的分辨率
    static float scale;
    /**
     * Set to this in onCreate so anonymous runnables and helpers can pass the activity as a
     * context.
     */
    protected BaseActivity activity;
    //加载中

    public ImageView lodinImageview;

    /**
     * Views inside the empty-state layout; initAnyLoadState looks up the first two, while
     * lodingTvSend must be assigned by a subclass before setLodeMoreNew runs.
     */
    public TextView lodingTextView,lodingTvSend;
    /******************************  权限  ***********************************/
    public interface CallBack {
        /**
         * Invoked with the request code and whether every requested permission, or write-settings
         * access, was granted.
         */
        void callBack(int requestCode, boolean granted);
    }

    /**
     * Created by initAnyLoadState; each setLodeMore variant does nothing while it is null.
     */
    public AnyLoadState anyLoadState;
    //网络异常
    public boolean isShowErr = false;
    /**
     * A value of -1 means no extra top margin for the error overlay; showErr stores the last
     * margin here so isNet can reuse it.
     */
    public int topMargin = -1;
    /**
     * Wrapper that showErr creates to stack the error view over the original content; hinErr only
     * acts once it is non-null.
     */
    FrameLayout frameLayout;
    /**
     * group is the window's content container and layout is its original first child, kept so
     * hinErr can put it back.
     */
    ViewGroup group, layout;
    View view;

    //权限请求回调，按请求码保存
    private Map<Integer, CallBack> callBack = new HashMap<>();

    //请求修改设置
    public void requestWriteSettings(CallBack _callBack) {
        // Stored under the fixed request code 2012, which onActivityResult uses to find it again.
        callBack.put(2012, _callBack);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A grant recorded earlier in preferences skips the system check and reports success
            // immediately.
            if (SPUtils.getBoolean(Settings.ACTION_MANAGE_WRITE_SETTINGS, false))
                callBack.get(2012).callBack(2012, true);
            else {
                // 如果手机系统设置中没有修改系统的权限
                if (!Settings.System.canWrite(getApplicationContext())) {
                    // 启动APP设置界面
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package URI opens the settings page for this app; the answer arrives in
                    // onActivityResult with code 2012.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 2012);
                } else callBack.get(2012).callBack(2012, true);
            }
        } else callBack.get(2012).callBack(2012, true);
    }


    /**
     * 有上下文的Activity  静态方法
     */
    public static Activity getActivity() {
        // Falls back to the main activity when the manager has no current activity.
        return ActivityManager.getAppManager().currentActivity() == null ? MainActivity.getMainActivity() : ActivityManager.getAppManager().currentActivity();
    }

    public static BaseActivity getBaseActivity() {
        // The cast requires the current activity to extend BaseActivity; any other Activity type
        // throws ClassCastException here.
        return ActivityManager.getAppManager().currentActivity() == null ? MainActivity.getMainActivity() : (BaseActivity) ActivityManager.getAppManager().currentActivity();
    }

    /**
     * 吐司
     */
    public void toast(String content) {
        ToastUtil.showToast(this, content);
    }

    /**
     * 打开键盘
     *
     * @param editText
     */
    public void openKeyBoard(final EditText editText) {
        // Being focusable in touch mode is needed for requestFocus to take effect while the device
        // is in touch mode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is shown 200 ms after focus is requested, on the UI thread. The
        // cursor is then moved to the end of the text.
        editText.postDelayed(new Runnable() {
            public void run() {
                // Fetches the input method service through the application context, shows the
                // keyboard, then places the cursor after the last character.
                InputMethodManager imm = (InputMethodManager) QinHeApp.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().length());
            }

        }, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the write-settings request is handled here; every other code passes straight to
        // super.
        if (requestCode == 2012 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(getApplicationContext())) {
                // The outcome is cached in preferences, so a later requestWriteSettings call skips
                // the system check when it was true.
                SPUtils.putBoolean(Settings.ACTION_MANAGE_WRITE_SETTINGS, true);
                callBack.get(2012).callBack(2012, true);
            } else {
                SPUtils.putBoolean(Settings.ACTION_MANAGE_WRITE_SETTINGS, false);
                callBack.get(2012).callBack(2012, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取视频时长
     *
     * @param mUri 视频地址
     * @return 时长
     */
    public static int getLocalVideoDuration(String mUri) {
        // Stays 0 when the file cannot be read or prepared, because the exception is caught and
        // printed.
        int duration = 0;
        try {
            File f = new File(mUri);
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(f.getPath());
                mp.prepare();
                // getDuration returns milliseconds, and integer division truncates, so 2999 ms
                // yields 2 seconds.
                int timeSecond = mp.getDuration() / 1000;
                //返回的是秒数
                duration = timeSecond;
            } finally {
                // Released in finally so the native player is freed even when prepare throws.
                mp.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /************************ Activity 生命周期 ******************************/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //对应手机的分辨率
        scale = getResources().getDisplayMetrics().density;
        //获取窗口宽度
        WindowManager wm = this.getWindowManager();
        // The static fields are shared by all activities, so each new activity overwrites the
        // density and width with its own window's values.
        width1 = wm.getDefaultDisplay().getWidth();
        super.onCreate(savedInstanceState);
        activity = this;
        // The activity is registered before the subclass's onCreate body continues; onDestroy
        // removes it again through finishActivity.
        ActivityManager.getAppManager().addActivity(this);
        //锁定竖屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }

    public static boolean isBase64(String str) {
        //判断base64字符串
        String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        // The string must be whole groups of four characters from the standard alphabet, and the
        // last group may end in one or two '='. For example, abcd matches, while abc fails because
        // its length is not a multiple of four.
        return Pattern.matches(base64Pattern, str);
    }

    /*************************** 行为 ***********************************/

    //显示网络异常界面
    public void showErr(final int type, int topMargin) {
        // Any earlier overlay is removed first, so repeated calls never stack two error views.
        hinErr();
        // A requested margin of 30 dp is raised to 40 dp.
        if (topMargin == 30) {
            topMargin = 40;
        }
        // Saved even when the overlay is disabled, so a later isNet call reuses it.
        this.topMargin = topMargin;
        // Nothing is shown unless a subclass has set isShowErr to true.
        if (!isShowErr) {
            return;
        }
        group = (ViewGroup) findViewById(android.R.id.content);
        layout = (ViewGroup) group.getChildAt(0);
        view = LayoutInflater.from(this).inflate(R.layout.err_layout, null, false);
        // The original content is moved into a new FrameLayout and the error view is added after
        // it, so the error view draws on top.
        group.removeView(layout);
        frameLayout = new FrameLayout(this);
        group.addView(frameLayout);
        frameLayout.addView(layout);
        frameLayout.addView(view);
        if (topMargin != -1) {
            FrameLayout.LayoutParams linearLayoutParams =
                    (FrameLayout.LayoutParams) view.getLayoutParams();
            // topMargin is in dp and is converted with the density captured in onCreate.
            linearLayoutParams.topMargin = dp2pxs(topMargin);
            view.setLayoutParams(linearLayoutParams);
        }
        TextView tvErr = (TextView) view.findViewById(R.id.tv_err);
        TextView btnErr = (TextView) view.findViewById(R.id.btn_err);
        ImageView ivErr = (ImageView) view.findViewById(R.id.iv_err);
        // Types 1 and 2 show the network-error image with refresh or retry text, type 3 the
        // no-data image with an add button, and type 4 the same without the button; any other
        // value keeps the layout's defaults.
        switch (type) {
            case 1:
                ivErr.setImageResource(R.mipmap.err1);
                tvErr.setText("网络异常，请刷新重试");
                btnErr.setText("刷新");
                break;
            case 2:
                ivErr.setImageResource(R.mipmap.err1);
                tvErr.setText("数据加载失败");
                btnErr.setText("重试");
                break;
            case 3:
                ivErr.setImageResource(R.drawable.no_jilu);
                tvErr.setText("当前没有数据");
                btnErr.setText("立即添加");
                break;
            case 4:
                ivErr.setImageResource(R.drawable.no_jilu);
                tvErr.setText("当前没有数据");
                btnErr.setText("立即添加");
                btnErr.setVisibility(View.GONE);
                break;
        }
        btnErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both hooks fire on each tap, so a subclass can override either the untyped or
                // the typed version.
                errRefresh();
                errRefresh(type);
            }
        });
    }

    public void isNet() {
        // When getNetWorkStart returns 1, the type-1 overlay is shown at the saved margin;
        // otherwise any overlay is removed.
        if (NetUtils.getNetWorkStart(this) == 1) {
            showErr(1, topMargin);
        } else {
            hinErr();
        }
    }

    /**
     * Returns false exactly when getNetWorkStart reports 1, the same test isNet uses.
     */
    public boolean isHaveNet() {
        boolean isHaveNet;
        if (NetUtils.getNetWorkStart(this) == 1) {
            isHaveNet = false;
        }else{
            isHaveNet = true;
        }
        return isHaveNet;
    }

    //隐藏网络异常界面
    public void hinErr() {
        // Restores the original content as the only child of the window's container; the wrapper
        // reference is kept, so later calls repeat this.
        if (frameLayout != null) {
            view.setVisibility(View.GONE);
            group.removeAllViews();
            frameLayout.removeAllViews();
            group.addView(layout);
        }
    }

    /**
     * Empty hook called when the error button is tapped; override it to reload.
     */
    public void errRefresh() {
    }

    /**
     * Typed variant that receives the overlay type passed to showErr.
     */
    public void errRefresh(int type) {

    }

    /**
     * Acts only on Android M and later: true gives a white bar with dark icons, false a gray bar
     * with light icons.
     */
    protected void setStatusBar(boolean isblack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isblack) {
                startusBar(R.color.white);
                //设置状态栏黑色字体
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                startusBar(R.color.gray1);
                //设置状态栏白色字体
                getWindow().getDecorView().setSystemUiVisibility(0);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 通过反射取消Activity的半透明状态
     *
     * @param activity
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        // Invokes a hidden framework method by reflection; any failure, including the method being
        // absent, is ignored.
        try {
            @SuppressLint("PrivateApi")
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }


    /**
     * 实现文本复制功能
     *
     * @param copyStr
     */
    public static void copy(String copyStr) {
        try {
            // 得到剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            cm.setPrimaryClip(mClipData);
            ToastUtil.showToast(getActivity(), "已复制到剪切板");
        } catch (Exception e) {
            ToastUtil.showToast(getActivity(), "复制失败");
        }
    }

    public void initAnyLoadState(ViewGroup view, int layout, @Nullable View.OnClickListener clickListener) {
        // A layout of 0 selects the default no-record layout.
        if (layout == 0) {
            anyLoadState = new AnyLoadState(view, R.layout.common_no_record);
        } else {
            anyLoadState = new AnyLoadState(view, layout);
        }
        // The chosen layout must contain these message and image ids for the setLodeMore methods
        // to update them.
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        // Starts hidden, and the click listener, which may be null, is attached to the whole state
        // view.
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(clickListener);
    }

    //加载更多
    public void setLodeMore(int size, String content_text_no, int drawable, @Nullable boolean netErrr) {
        if (anyLoadState != null) {
            // A positive size means data arrived, so the state view hides; otherwise it is filled
            // and shown.
            if (size > 0) {
                anyLoadState.hide();
            } else {

                // A network type of 0 replaces the caller's text and drawable with the
                // network-unavailable string and error image.
                if (NeteWork.getNetWorkType(activity) == 0 && size <= 0) {
                    lodingTextView.setText(getString(R.string.errcode_network_unavailable));
                    lodinImageview.setImageResource(R.mipmap.err1);
                } else {
                    lodingTextView.setText(content_text_no);
                    lodinImageview.setImageResource(drawable);
                }
                anyLoadState.show();
            }
        }
    }

    //加载更多
    public void setLodeMoreNew(int size, String content_text_no, @Nullable String content_text_yuyi, int drawable) {
        if (anyLoadState != null) {
            if (size > 0) {
                anyLoadState.hide();
            } else {
                // A network type of 0 shows a fixed no-network image and text and hides the extra
                // line.
                if (NeteWork.getNetWorkType(activity) == 0 && size <= 0) {
                    lodinImageview.setImageResource(R.drawable.zhong_no_net);
                    lodingTextView.setText("暂时没有网络");
                    lodingTvSend.setVisibility(View.GONE);
                } else {
                    lodingTextView.setText(content_text_no);
                    lodinImageview.setImageResource(drawable);
                    // The extra line is shown only when content_text_yuyi is non-empty.
                    if (!TextUtils.isEmpty(content_text_yuyi)) {
                        lodingTvSend.setText(content_text_yuyi);
                        lodingTvSend.setVisibility(View.VISIBLE);
                    }else{
                        lodingTvSend.setVisibility(View.GONE);
                    }
                }
                anyLoadState.show();
            }
        }
    }

    //请求网络异常，加载更多失败
    public void setLodeMorenew(int size, String content_text_no, int drawable) {
        if (anyLoadState != null) {
            if (size > 0) {
                anyLoadState.hide();
            } else {
                // This variant never checks the network state and always uses the caller's text
                // and image.
                lodingTextView.setText(content_text_no);
                lodinImageview.setImageResource(drawable);
                anyLoadState.show();
            }
        }
    }

    protected void showToastNetErr() {
        com.welvonia.affine.utils.T.showToast(getString(R.string.net_errr));
    }

    protected void startusBar(int colorId) {
        // Colors the status bar through the shared helper using the given color resource.
        StatusBarCompatUtils.getInstance().TranslucentStatusBar(this, colorId);
    }

    protected void startusBar() {
        // Shorthand for the white status bar with dark icons.
        setStatusBar(true);
    }

    protected void startusBarNew() {
        StatusBarCompatUtils.getInstance().TranslucentStatusBar(this, R.color.title_back_color_new);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the activity manager, closes any loading dialog and cancels OkGo
        // requests tagged with the subclass's class name, all before super tears the activity
        // down.
        ActivityManager.getAppManager().finishActivity(this);
        loadDismiss();
        OkGo.getInstance().cancelTag(getClass().getName());
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 显示dialog
     *
     * @param message
     */
    public void showLoad(final String message) {
        // Posted to the UI thread so it can be called from callbacks running on background
        // threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadDialog.show(activity, message);
            }
        });
    }

    /**
     * 隐藏dialog
     */
    public void loadDismiss() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadDialog.dismiss(activity);
            }
        });
    }

    /**
     * 设置textview的状态及背景，颜色
     */
    protected void setButtonStats(TextView view, @ColorRes int color, @DrawableRes int backgroud, boolean b) {
        // Applies the text color, the background drawable and the enabled flag in one call.
        view.setTextColor(getResources().getColor(color));
        view.setBackground(getResources().getDrawable(backgroud));
        view.setEnabled(b);

    }

    /**
     * 设置textview的状态,背景
     */
    protected void setButtonSelect(TextView view, boolean select) {
        // Selected and enabled always stay equal, so an unselected view also stops responding.
        view.setSelected(select);
        view.setEnabled(select);
    }

    /**
     * 最简单实现textviews文字改变的监听器
     */
    public interface onAfterTextChangedListener {
        void afterTextChanged(Editable s);
    }

    /**
     * EditText的文字改变的监听器
     */
    protected void addTextChangedListener(EditText editText, final onAfterTextChangedListener listener) {
        // Only afterTextChanged is forwarded to the listener; the other two callbacks do nothing.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }

        });
    }


    /**
     * 初始化标题栏属性
     *
     * @param titlebar
     */
    public void setTitleLayoutParams(final View titlebar) {
        // Makes the status bar translucent so content extends under it, then pushes the title bar
        // down by the status bar height.
        StatusBarCompat.translucentStatusBar(this, true);
        ViewGroup.LayoutParams linearParams = titlebar.getLayoutParams();
        // Only LinearLayout and RelativeLayout parameters get the margin; other parameter types
        // are left unchanged but still reapplied.
        if (linearParams instanceof LinearLayout.LayoutParams) {
            // LinearLayout
            ((LinearLayout.LayoutParams) linearParams).topMargin = (int) StatusBarCompatUtils.getInstance().getStatusBarHeight(activity);
        }
        if (linearParams instanceof RelativeLayout.LayoutParams) {
            // RelativeLayout
            ((RelativeLayout.LayoutParams) linearParams).topMargin = (int) StatusBarCompatUtils.getInstance().getStatusBarHeight(activity);
        }
        titlebar.setLayoutParams(linearParams);

    }

    /**
     * 初始化标题栏属性
     *
     * @param titlebar
     */
    public void setTitleLayoutParams(final View titlebar,int topMargin) {
        // Same as the one-argument version, except the margin is supplied by the caller in pixels.
        StatusBarCompat.translucentStatusBar(this, true);
        ViewGroup.LayoutParams linearParams = titlebar.getLayoutParams();
        if (linearParams instanceof LinearLayout.LayoutParams) {
            // LinearLayout
            ((LinearLayout.LayoutParams) linearParams).topMargin = topMargin;
        }
        if (linearParams instanceof RelativeLayout.LayoutParams) {
            // RelativeLayout
            ((RelativeLayout.LayoutParams) linearParams).topMargin = topMargin;
        }
        titlebar.setLayoutParams(linearParams);

    }

    public void setViewWeitAndHeit(View title_layout) {
        ViewGroup.LayoutParams params = title_layout.getLayoutParams();
        // Width is the screen width; height is 42 dp plus the status bar, so at density 3 that is
        // about 126 px plus a 72 px bar, or 198 px.
        params.width = DefaultDisplayUtils.getWeight(activity);
        int height2222 = DisplayUtils.dp2px(activity, 53 - 11);
        int statusBarHeight = (int) StatusBarCompatUtils.getInstance().getStatusBarHeight(activity);
        params.height = height2222 + statusBarHeight;
        title_layout.setLayoutParams(params);
    }

    /********************************  权限  ***********************************/
    public void applyPermissions(int requestCode, CallBack callback, String[] per) throws RuntimeException, Error {
        try {
            // The callback is stored before asking, so onRequestPermissionsResult can find it by
            // request code.
            callBack.put(requestCode, callback);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The system is asked only when some permission is missing; otherwise, and below
                // M, the callback reports success at once.
                if (!isPermissions(per)) {
                    ActivityCompat.requestPermissions(this, per, requestCode);
                } else {
                    if (callback != null) callback.callBack(requestCode, true);
                }
            } else {
                if (callback != null) callback.callBack(requestCode, true);
            }
        } catch (OutOfMemoryError e) {
            // The listed runtime exceptions are only logged, while SecurityException,
            // UnsupportedOperationException and any other RuntimeException report failure to the
            // callback.
            LogUtils.e("内存不足");
        } catch (NullPointerException e) {
            LogUtils.e("空指针异常");
        } catch (NumberFormatException e) {
            LogUtils.e("数字格式异常");
        } catch (ArrayStoreException e) {
            LogUtils.e("向数组中存放与声明类型不兼容对象异常");
        } catch (ClassCastException e) {
            LogUtils.e("类型强制转换异常");
        } catch (IllegalArgumentException e) {
            LogUtils.e("传递非法参数异常");
        } catch (ArithmeticException e) {
            LogUtils.e("算术运算异常");
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e("下标越界异常");
        } catch (NegativeArraySizeException e) {
            LogUtils.e("创建一个大小为负数的数组错误异常");
        } catch (SecurityException e) {
            callback.callBack(requestCode, false);
            LogUtils.e("安全异常");
        } catch (UnsupportedOperationException e) {
            callback.callBack(requestCode, false);
            LogUtils.e("不支持的操作异常");
        } catch (RuntimeException e) {
            callback.callBack(requestCode, false);
        }
    }

    public boolean isPermissions(String[] per) {
        for (int i = 0; i < per.length; i++) {
            // Returns false at the first permission not yet granted.
            if (ContextCompat.checkSelfPermission(this, per[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean isPermissions(int[] per) {
        for (int i = 0; i < per.length; i++) {
            // Checks the grant codes delivered to onRequestPermissionsResult; every entry must be
            // PERMISSION_GRANTED.
            if (per[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes without a stored callback are ignored, and the stored entry stays in the map after
        // use.
        if (callBack.get(requestCode) != null)
            callBack.get(requestCode).callBack(requestCode, isPermissions(grantResults));
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public int dp2px(float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2pxs(float dpValue) {
        // Static twin that reads the same static scale, so it reflects the density set by the most
        // recent onCreate and returns 0 before any onCreate.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 打开键盘
     *
     * @param edittext
     */
    public static void showKeyboard(EditText edittext) {
        // A null view is ignored; unlike openKeyBoard, the keyboard is requested immediately with
        // no delay or cursor move.
        if (edittext != null) {
            edittext.setFocusable(true);
            edittext.setFocusableInTouchMode(true);
            edittext.requestFocus();
            InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edittext, 0);
        }
    }

    /**
     * 关闭键盘
     *
     * @param editMsgView
     */
    public static void hideSoftInput(EditText editMsgView) {
        // Focus is cleared first; the keyboard is hidden only while the input method manager
        // reports being active, and HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        editMsgView.clearFocus();
        InputMethodManager imm = (InputMethodManager) editMsgView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editMsgView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
