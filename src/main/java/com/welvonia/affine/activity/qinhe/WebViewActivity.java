/*
 * Shows one web page in a WebView under a title bar. startActivity puts the url and title into the
 * Intent. initView reads the title back, makes the bar's left button close the screen and enables
 * JavaScript. initData then loads the url. The screen uses only its binding and no view model.
 */
package com.welvonia.affine.activity.qinhe;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityWebviewBinding;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.BaseVM;

/**
 * 网页: 启动广告、产品主页
 */
public class WebViewActivity extends BaseBindingActivity<ActivityWebviewBinding, BaseVM> {

    public static void startActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void startActivity(String url) {
        // Launches from the Activity that getActivity() returns, with an empty title.
        startActivity(getActivity(), url, "");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        mBinding.titlebar.setTitle_text(getIntent().getStringExtra("title"));
        mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link taps loading inside this WebView instead of
        // opening an external browser.
        mBinding.webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mBinding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }
}
