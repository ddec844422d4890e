/*
 * Base class for the app's fragments: it keeps the attached activity and offers network checks, an
 * error overlay, an empty-list state, status bar helpers and show/hide hooks. showErr wraps the
 * first child of a container in a FrameLayout with an error page stacked above it, and hinErr puts
 * that child back. The fields group, layout, view and frameLayout carry that state between the two
 * calls. Visibility changes and onResume call loadDismiss, setStatusBar and onHideOrResume, which
 * subclasses override, and when the view is destroyed, OkGo requests tagged with the fragment's
 * class name are cancelled.
 */
package com.welvonia.affine.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.NetUtils;
import com.welvonia.affine.utils.StatusBarCompatUtils;
import com.welvonia.affine.view.NeteWork;
import com.welvonia.affine.widget.ToastUtil;

import qiu.niorgai.StatusBarCompat;

/**
 * description ： 常规碎片
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; some helpers use it instead of getActivity().
     */
    public Activity activity;
    /**
     * Assigned by subclasses together with the three views below; the load-more methods do nothing
     * while it is null and expect those views to be set once it is not.
     */
    public AnyLoadState anyLoadState;
    public ImageView lodinImageview;
    public TextView lodingTextView;
    public TextView lodingTvSend;
    ViewGroup group;
    View view;
    FrameLayout frameLayout;
    ViewGroup layout;
    /**
     * False by default, so showErr draws nothing unless a subclass turns it on.
     */
    public boolean isShowErr = false;
    /**
     * Offset in dp for the error page; -1 means no offset.
     */
    public int topMargin = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public boolean isHaveNet() {
        // A status of 1 counts as no network; isNet uses the same test.
        boolean isHaveNet = NetUtils.getNetWorkStart(getActivity()) != 1;
        if (!isHaveNet) {
            ToastUtil.showToast(getActivity(), "当前无网络,请稍后再试");
        }
        return isHaveNet;
    }

    public <T extends BaseActivity> T getBaseActivity() {
        if (getActivity() instanceof BaseActivity) {//避免类型转换异常
            return (T) getActivity();
        } else {
            return null;
        }
    }

    /**
     * 显示错误页面的方法
     *
     * @param vv 父容器
     */
    public void showErr(View vv, int type, int topMargin) {
        // Removes any earlier overlay first so wrappers never nest.
        hinErr();
        // Stored even when the page is not shown, so isNet can reuse the last offset.
        this.topMargin = topMargin;
        if (!isShowErr) return;

        if (vv instanceof ViewGroup) {
            group = (ViewGroup) vv;
            // Assumes the first child holds the whole page content.
            layout = (ViewGroup) group.getChildAt(0);//顶层父容器
            // Inflated with no root, so addView into the FrameLayout gives it
            // FrameLayout.LayoutParams, which makes the cast below valid.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.err_layout, null, false);
            group.removeView(layout);
            frameLayout = new FrameLayout(getActivity());
            group.addView(frameLayout);
            frameLayout.addView(layout);
            // Added after the content, so the error page is drawn on top of it.
            frameLayout.addView(view);
            if (topMargin!=-1) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = dp2px(topMargin);
                view.setLayoutParams(layoutParams);
            }

            TextView tvErr = (TextView) view.findViewById(R.id.tv_err);
            ImageView ivErr = (ImageView) view.findViewById(R.id.iv_err);
            TextView btnErr = (TextView) view.findViewById(R.id.btn_err);
            /*设置错误类型*/
            switch (type) {
                case 1://网络异常
                    ivErr.setImageResource(R.mipmap.err1);
                    tvErr.setText("网络异常，请刷新重试");
                    btnErr.setText("刷新");
                    break;
                case 2://数据加载失败
                    ivErr.setImageResource(R.mipmap.err1);
                    tvErr.setText("数据加载失败");
                    btnErr.setText("重试");
                    break;
            }

            btnErr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errRefresh();//子类重写该方法
                }
            });
        }
    }

    /**
     * Called by the error button; empty by default, so subclasses override it to reload.
     */
    public void errRefresh() {

    }

    /**
     * Shows the network error page with the last stored offset, or removes the overlay when a
     * network is present.
     */
    public void isNet(View view) {
        if (NetUtils.getNetWorkStart(getActivity()) == 1) {
            showErr(view, 1, topMargin);//网络异常
        } else {
            hinErr();
        }
    }

    public void hinErr() {
        // frameLayout is never reset to null, so after the first overlay each call clears group
        // and re-adds layout; any other children of group are removed as well.
        if (frameLayout != null) {
            view.setVisibility(View.GONE);
            frameLayout.removeAllViews();
            group.removeAllViews();
            group.addView(layout);
        }
    }

    public int dp2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 16dp at density 2.75 gives 44 + 0.5, which truncates to 44.
        return (int) (dipValue * scale + 0.5f);
    }

    abstract public void setStatusBar();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden closes any loading indicator; shown re-applies the status bar, then lets the
        // subclass refresh.
        if (hidden) {
            loadDismiss();
        } else {
            setStatusBar();
            onHideOrResume();
        }
    }

    //    子类方概率复写重新加载数据
    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments in a show/hide container skip the reload, so only the visible one
        // refreshes on resume.
        if (!isHidden()) {
            onHideOrResume();
        }
    }

    public void onHideOrResume() {

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /*-----------------加载条---------------------*/
    public void showLoad(String message) {

    }

    public void loadDismiss() {
    }


    /*----------------底部加载--------------*/
    /*-----底部加载--------*/
    public void setLodeMore(int index, String text, int resId, @Nullable boolean net_err) {
        if (anyLoadState != null) {
            // A positive count means the list has items, so the empty state is hidden.
            if (index > 0) {//有数据
                anyLoadState.hide();
            } else {
                // Network type 0 means no connection; the no-network image and text replace the
                // text and resId passed in.
                if (NeteWork.getNetWorkType(getActivity()) == 0 && index <= 0) {//没网络
                    lodinImageview.setImageResource(R.drawable.zhong_no_net);
                    lodingTextView.setText("暂时没有网络");
                } else {//有网络
                    lodingTextView.setText(text);
                    lodinImageview.setImageResource(resId);
                }
                anyLoadState.show();
            }
        }
    }

    /*-----底部加载--------*/
    public void setLodeMoreNew(int index, String text, @Nullable String sendText, int resId) {
        if (anyLoadState != null) {
            if (index > 0) {//有数据
                anyLoadState.hide();
            } else {
                // Uses the activity field, so it needs onAttach to have run.
                if (NeteWork.getNetWorkType(activity) == 0 && index <= 0) {//没网络
                    lodinImageview.setImageResource(R.mipmap.err1);
                    lodingTextView.setText("暂时没有网络");
                    lodingTvSend.setVisibility(View.GONE);
                } else {//有网络
                    lodingTextView.setText(text);
                    lodinImageview.setImageResource(resId);
                    // The extra button only appears when sendText is non-empty.
                    if (!TextUtils.isEmpty(sendText)) {
                        lodingTvSend.setText(sendText);
                        lodingTvSend.setVisibility(View.VISIBLE);
                    } else {
                        lodingTvSend.setVisibility(View.GONE);
                    }
                }
                anyLoadState.show();
            }
        }
    }

    protected void translucent() {
        StatusBarCompat.translucentStatusBar(getActivity(), true);
    }

    /*获取状态栏 并设置颜色*/
    protected void startusBar(int res) {
        StatusBarCompatUtils.getInstance().TranslucentStatusBar(getActivity(), res);
    }

    protected void startusBar() {
        StatusBarCompatUtils.getInstance().TranslucentStatusBar(getActivity(), R.color.gray333);
    }


    /*沉浸式状态栏和底部导航栏的修改*/
    protected void setStatusBar(boolean isblack) {
        // Only on API 23 and up: the light-status-bar flag gives dark icons for light backgrounds,
        // while lower levels are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//修改状态栏(23以上)
            StatusBarCompat.translucentStatusBar(getActivity(), true);
            if (isblack) {
                // LAYOUT_FULLSCREEN lets content draw under the status bar; setTitbarLayoutParams
                // pushes the title bar back below it.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//字体黑色
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//字体白色
            }
        }
    }

    /**
     * 设置标题栏距离顶部的距离
     */
    protected void setTitbarLayoutParams(View titbar) {
        ViewGroup.LayoutParams layoutParams = titbar.getLayoutParams();
        // Only LinearLayout and RelativeLayout params get the margin; any other type is set again
        // unchanged.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = (int) (StatusBarCompatUtils.getInstance().getStatusBarHeight(activity));
        }
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) (StatusBarCompatUtils.getInstance().getStatusBarHeight(activity));
        }
        titbar.setLayoutParams(layoutParams);
    }

    protected void setTitbarLayoutParams(View titbar, int top) {
        ViewGroup.LayoutParams layoutParams = titbar.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = (int) (StatusBarCompatUtils.getInstance().getStatusBarHeight(activity)) + DisplayUtils.dp2px(getActivity(), top);
        }
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) (StatusBarCompatUtils.getInstance().getStatusBarHeight(activity)) + DisplayUtils.dp2px(getActivity(), top);
        }
        titbar.setLayoutParams(layoutParams);
    }

    /**
     * 设置标题的高度和状态栏高度
     *
     * @param view
     */
    public void setViewWeitAndHeit(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = DefaultDisplayUtils.getWeight(activity);
        // A 42dp bar plus the status bar: at density 3 with a 72px status bar, 126 + 72 = 198px.
        layoutParams.height = DisplayUtils.dp2px(activity, 42) + (int) (StatusBarCompatUtils.getInstance().getStatusBarHeight(activity));
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        // Cancels only requests tagged with this fragment's class name.
        OkGo.getInstance().cancelTag(getClass().getName());
        super.onDestroyView();
        /*频繁刷新数据的请求再退出该页面时自动取消*/
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
