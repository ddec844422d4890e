/*
 * Base activity for data-binding screens: onCreate inflates the layout from getLayout into
 * mBinding, takes the view model from getMVm, then runs initView and initData in that order, so
 * each step can use the fields set before it. It also drives an inline empty/error state view
 * (AnyLoadState) whose text and image depend on a state code and the network type, shows and
 * dismisses a loading dialog, adjusts the status bar and title spacing, and on destroy removes
 * itself from ActivityManager, closes the dialog and cancels OkGo requests tagged with its class
 * name.
 */
package com.welvonia.affine.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.R;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.StatusBarCompatUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.NeteWork;
import com.welvonia.affine.view.dialog.LoadDialog;
import com.welvonia.affine.viewmodle.BaseVM;

import java.lang.reflect.Method;

import qiu.niorgai.StatusBarCompat;

public abstract class BaseBindingActivity<B extends ViewDataBinding, VM extends BaseVM> extends BaseActivity {
    /**
     * 根据前去布局文件，得到Binding对象，
     */
    public B mBinding;

    /**
     * Holds this, set at the start of onCreate, so the inner Runnable in showLoad and the network
     * checks have a Context to use.
     */
    protected BaseBindingActivity activity;

    /**
     * 模块联动载入提示
     */
    public AnyLoadState anyLoadState;
    /**
     * Message text and image inside the state view; initAnyLoadState looks them up, and the
     * setLodeMore methods write to them.
     */
    public TextView lodingTextView, lodingTvSend;
    public ImageView lodinImageview;

    /**
     * 数据处理viewmode对象
     */
    protected VM mVm;

    /**
     * Returns the view model built in onCreate; it is null before onCreate, or for the whole
     * lifetime if getMVm returns null.
     */
    public VM getmVm() {
        return mVm;
    }

    /**
     * 描述：初始化数据处理viewmode对象
     */
    protected abstract VM getMVm();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Below Android O the screen is forced to portrait, and only when some other orientation
        // is requested; from O on, the requested orientation is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Sets the content view and returns the generated binding in one call; it must run before
        // initView, which reads mBinding.
        mBinding = DataBindingUtil.setContentView(this, getLayout());
        mVm = getMVm();
        initView();
        initData();

    }

    /**
     * 隐藏状态栏使内容全屏
     */
    protected void hideStatusBar() {
        StatusBarCompat.translucentStatusBar(this, true);
    }

    /**
     * 通过反射调用 convertFromTranslucent，把透明的Activity转为不透明
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        // Every Throwable is swallowed, so if the hidden method is absent or the call is refused,
        // the activity is left as it is.
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }

    @Override
    public void errRefresh() {
        // A retry reruns only initData after the base handling; the views from initView are kept.
        super.errRefresh();
        initData();
    }

    /**
     * 描述：初始化加载进度
     */
    @Override
    public void initAnyLoadState(ViewGroup parent, int div, @Nullable View.OnClickListener listener) {

        // A div of 0 selects the default common_no_record layout; any other value is used as the
        // layout resource id. The state view starts hidden, and a null listener leaves it with no
        // click handler.
        if (div == 0) {
            anyLoadState = new AnyLoadState(parent, R.layout.common_no_record);
        } else {
            anyLoadState = new AnyLoadState(parent, div);
        }
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(listener);

    }

    @Override
    public void setLodeMore(int state, String message, int imageres, @Nullable boolean isnet) {
        if (anyLoadState != null) {
            // A positive state means there is content, so the state view is hidden. Otherwise it
            // is shown, and a network type of 0 overrides the caller's text and image: for
            // example, with state 0 and no network, the net_errr_loading text and net_err image
            // appear whatever message was passed.
            if (state > 0) {
                anyLoadState.hide();
            } else {
                if (NeteWork.getNetWorkType(activity) == 0 && state <= 0) {
                    lodingTextView.setText(getString(R.string.net_errr_loading));
                    lodinImageview.setImageResource(R.drawable.net_err);
                } else {
                    lodingTextView.setText(message);
                    lodinImageview.setImageResource(imageres);
                }
                anyLoadState.show();
            }
        }
    }

    @Override
    public void setLodeMoreNew(int state, String message,@Nullable String send, int imageres) {
        if (anyLoadState != null) {
            if (state > 0) {
                anyLoadState.hide();
            } else {
                // Same flow as setLodeMore, but with no network it shows a fixed no-network text
                // and image and hides the secondary text.
                if (NeteWork.getNetWorkType(activity) == 0 && state <= 0) {
                    lodinImageview.setImageResource(R.drawable.zhong_no_net);
                    lodingTextView.setText("暂时没有网络");
                    lodingTvSend.setVisibility(View.GONE);
                } else {
                    lodingTextView.setText(message);
                    lodinImageview.setImageResource(imageres);
                    // The secondary text is shown only when send is non-empty; otherwise it is
                    // hidden, so text from an earlier call does not stay on screen.
                    if(!TextUtils.isEmpty(send)) {
                        lodingTvSend.setText(send);
                        lodingTvSend.setVisibility(View.VISIBLE);
                    }else{
                        lodingTvSend.setVisibility(View.GONE);
                    }
                }
                anyLoadState.show();
            }
        }
    }

    @Override
    public void setLodeMorenew(int state, String message, int imageres) {
        // Unlike the two methods above, there is no network check, so the caller's message and
        // image are always used when state is 0 or below.
        if (anyLoadState != null) {
            if (state > 0) {
                anyLoadState.hide();
            } else {
                lodingTextView.setText(message);
                lodinImageview.setImageResource(imageres);
                anyLoadState.show();

            }
        }
    }

    @Override
    protected void showToastNetErr() {
        T.showToast(getString(R.string.net_errr));
    }

    @Override
    protected void startusBar(int colorId) {
        StatusBarCompatUtils.getInstance().TranslucentStatusBar(this, colorId);
    }

    @Override
    protected void startusBar() {
        StatusBarCompatUtils.getInstance().TranslucentStatusBar(this, R.color.title_back_color);
    }

    @Override
    protected void startusBarNew() {
        StatusBarCompatUtils.getInstance().TranslucentStatusBar(this, R.color.title_back_color_new);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy. Only OkGo requests whose tag equals this class's
        // full name are cancelled here.
        ActivityManager.getAppManager().finishActivity(this);
        loadDismiss();
        OkGo.getInstance().cancelTag(this.getClass().getName());
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showLoad(final String message) {
        // Posted to the UI thread so network callbacks on other threads can call showLoad.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadDialog.show(activity, message);
            }
        });
    }

    @Override
    public void loadDismiss() {
        LoadDialog.dismiss(this);
    }

    @Override
    protected void setButtonStats(TextView textview, int textcolor, int background, boolean clickable) {
        // textcolor and background are resource ids that are resolved here; the enabled flag is
        // what makes the button clickable or not.
        textview.setTextColor(getResources().getColor(textcolor));
        textview.setBackground(getResources().getDrawable(background));
        textview.setEnabled(clickable);
    }

    @Override
    protected void setButtonSelect(TextView textview, boolean clickable) {
        // Selected state and enabled state follow the same flag, so a selector drawable can style
        // the clickable button.
        textview.setSelected(clickable);
        textview.setEnabled(clickable);
    }

    /**
     * 描述：输入处理监听
     */
    protected void addTextChangedListener(EditText editText, final onAfterTextChangedListener listener) {
        // Only afterTextChanged is passed on to the listener; the other two callbacks do nothing.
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
     * 输入框文字改变监听
     */
    public interface onAfterTextChangedListener {
        void afterTextChanged(Editable s);
    }

    @Override
    public void setTitleLayoutParams(View view) {
        // Makes the status bar translucent, then pushes the view down by the status bar height
        // through its top margin. Only LinearLayout and RelativeLayout params are changed; any
        // other params type is set back unchanged.
        StatusBarCompat.translucentStatusBar(this, true);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = (int) StatusBarCompatUtils.getInstance().getStatusBarHeight(activity);
        }
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) StatusBarCompatUtils.getInstance().getStatusBarHeight(activity);
        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void setTitleLayoutParams(View view, int topMargin) {
        // Same as above, but the caller gives the top margin instead of the status bar height.
        StatusBarCompat.translucentStatusBar(this, true);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = topMargin;
        }
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = topMargin;
        }
        view.setLayoutParams(layoutParams);
    }

    public String getIntentString(String key) {
        // Returns an empty string when there is no intent, or when StringUtil.isEmpty judges the
        // extra empty.
        String s= getIntent() == null ? "" : getIntent().getStringExtra(key);
        s = StringUtil.isEmpty(s) ? "" : s;

        return s;
    }

    @Override
    public void setViewWeitAndHeit(View view) {
        // Width comes from DefaultDisplayUtils.getWeight; height is 42 dp plus the status bar. For
        // example, if dp2px gives 126 px and the status bar is 72 px, the height is 198 px.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = DefaultDisplayUtils.getWeight(activity);
        layoutParams.height = DisplayUtils.dp2px(activity, 42) + (int) StatusBarCompatUtils.getInstance().getStatusBarHeight(activity);
        view.setLayoutParams(layoutParams);
    }
}
