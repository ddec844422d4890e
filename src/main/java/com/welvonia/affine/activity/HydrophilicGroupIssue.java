/*
 * Hosts a web-based rich-text editor for composing a circle post, alongside a native title field
 * and a circle picker. initView configures the WebView, exposes a JavaScriptUtils bridge to the
 * page under the name "qinhe" and loads the editor page. initData wires the title bar so that its
 * right button pulls the editor content through the bridge, checks the title, content and circle
 * id, and then hands them to the view model. Circle choices and image picks come back through
 * onActivityResult: a circle updates mTeamId and its label, and images go to the bridge for
 * upload. The isIssue flag blocks a second send once one has started, and destroyWebView tears the
 * WebView down when the activity is destroyed.
 */
package com.welvonia.affine.activity;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.HydrophilicGroupIssueBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.databinding.ActivityHydrophilicGroupIssueBinding;
import com.welvonia.affine.qintuan.qintuan.QTSendXZCirClesActivity;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.JavaScriptUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.HydrophilicGroupIssueVM;

import java.util.ArrayList;

/**
 * 友圈 发布Activity
 */
public class HydrophilicGroupIssue extends BaseBindingActivity<ActivityHydrophilicGroupIssueBinding, HydrophilicGroupIssueVM> {

    /*WebView*/
    WebSettings webSettings;

    /*JavaScriptUtils*/
    JavaScriptUtils utils;

    /*圈子id*/
    public String mTeamId;

    /**
     * Activity 开启
     */
    public static void start(Activity context, String mTeamId) {
        // The circle id travels as an extra; initView reads it back and hides the circle picker
        // row when it is non-empty.
        Intent intent = new Intent(context, HydrophilicGroupIssue.class);
        intent.putExtra("mTeamId", mTeamId);
        context.startActivity(intent);
    }

    /*页面开启*/
    public static void start() {
        // Starts with no circle id, so the picker row stays visible and a circle must be chosen
        // before sending.
        Intent intent = new Intent(getActivity(), HydrophilicGroupIssue.class);
        getActivity().startActivity(intent);
    }

    /*url*/
    String url = ConnUrls.base + "/Public/editor/index.html";

    @Override
    protected int getLayout() {
        return R.layout.activity_hydrophilic_group_issue;
    }

    /*当前是否已经在发布中*/
    public boolean isIssue = false;

    @Override
    protected void initView() {
        setStatusBar(true);
        // A missing or empty extra shows rlXZ so the user can pick a circle; a given id hides the
        // row, because the target circle is already fixed.
        mTeamId = getIntent().getStringExtra("mTeamId");
        if (TextUtils.isEmpty(mTeamId)) {
            mBinding.rlXZ.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlXZ.setVisibility(View.GONE);
        }

        /*初始化webview*/
        utils = new JavaScriptUtils(mBinding.webView, this);
        webSettings = mBinding.webView.getSettings();
        // Compatibility mode lets plain HTTP images through but blocks plain HTTP scripts.
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Web database files go under the app's cache directory.
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The bridge is registered before loadUrl so the editor page's scripts can reach the
        // "qinhe" object; destroyWebView removes it again before destroying the view.
        mBinding.webView.addJavascriptInterface(utils, "qinhe");
        mBinding.webView.loadUrl(url);

        mBinding.webView.setWebViewClient(new WebViewClient() {
            // 网页开始加载回调
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("EditorLog", "开始加载");
            }

            // 网页加载结束回调
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("EditorLog", "加载结束");
            }

            // 网页改变回调
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("EditorLog", "Url：" + url);
                // Links on the editor's own scheme and host stay in this WebView. Any other link
                // goes to an external app through ACTION_VIEW, and if no app can take it, the link
                // is only logged. Returning true in both cases stops the WebView from navigating
                // by itself.
                if (isEditorUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.d("EditorLog", "Url：" + url);
                    }
                }
                return true;
            }
        });
        mBinding.webView.setWebChromeClient(new WebChromeClient() {

            // 网页加载进度回调
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d("EditorLog", "newProgress：" + newProgress);
            }

            // 网页标题回调
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("EditorLog", "标题：" + title);
            }
        });
        mBinding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the title at 30 characters; pasting 35 keeps the first 30 and moves the
                // cursor to the end. setText fires afterTextChanged again, but the length is then
                // 30, so the check fails and the cycle stops.
                if (editable.length() > 30) {
                    toast("标题最多30字");
                    mBinding.etTitle.setText(editable.subSequence(0, 30));
                    mBinding.etTitle.setSelection(30);
                }
            }
        });
    }

    /*是否为编辑器所在站点的地址*/
    private boolean isEditorUrl(String target) {
        // A null target is treated as a foreign link.
        if (target == null) {
            return false;
        }
        // Only scheme and host are compared, case-insensitively; port and path are ignored, so any
        // page on the editor's host counts as internal.
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void initData() {
        mBinding.titilebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Ignores taps once a send has begun. isIssue is set only after every check
                // passes, so a failed check still lets the user retry.
                if (isIssue) {
                    return;
                }
                // getData returns the editor content asynchronously as a JSON string with
                // html_text and list_url, which is parsed into the bean before the checks run.
                utils.getData(new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        HydrophilicGroupIssueBean bean = GsonUtils.josnToModule(s, HydrophilicGroupIssueBean.class);
                        LogUtils.e(s);
                        if (StringUtil.isEmpty(mBinding.etTitle.getText().toString())) {
                            toast("文章标题不能为空");
                            return;
                        }
                        // The empty-content check compares the raw JSON text with what an
                        // untouched editor returns: an empty list_url and an html_text holding
                        // only an empty paragraph.
                        if (s.trim().equals("{\"list_url\":\"\",\"html_text\":\"<p><br></p>\"}")) {
                            toast("发布内容不能为空");
                            return;
                        }
                        // mTeamId comes either from the start extra or from the circle picker's
                        // result in onActivityResult.
                        if (StringUtil.isEmpty(mTeamId)) {
                            toast("请选择一个圈子发布");
                            return;
                        }

                        isIssue = true;
                        // Removes every occurrence of the base URL plus slash from the image list,
                        // so the server gets relative paths; base + "/a/b.jpg" becomes "a/b.jpg".
                        mVm.send(bean.getHtml_text(), bean.getList_url().replace(ConnUrls.base + "/", ""), mBinding.etTitle.getText().toString());
                    }
                });

            }
        });
        mBinding.rlXZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onActivityResult accepts a circle choice only under request code 105 and result
                // code 106.
                QTSendXZCirClesActivity.start(activity);
            }
        });
    }

    @Override
    protected HydrophilicGroupIssueVM getMVm() {
        return new HydrophilicGroupIssueVM(this, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the label text and the new circle id are read from the returned intent; a later
        // valid result overwrites an id given at start.
        if (requestCode == 105 && resultCode == 106 && data != null) {
            String cirCleName = data.getStringExtra("CirCleName");
            mBinding.tvXZ.setText("话题圈子:" + cirCleName);
            mTeamId = data.getStringExtra("CirCleID");
        }

        // Image results use request code 100. Result code 1004 carries the list under
        // extra_result_items and 1005 under extra_image_items; either list is passed to the bridge
        // for upload.
        if (resultCode == 1004) {
            // 多选
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    utils.uploadImageThread(images);
                }
            }
        } else if (resultCode == 1005) {
            // 选择取消 单选
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    utils.uploadImageThread(images);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause acts on this WebView only, not on every WebView in the process.
        destroyWebView();
    }

    /*释放Webview*/
    public void destroyWebView() {
        WebView mWebView = mBinding.webView;
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            // Loading a blank page stops the editor page before the view is paused, unbridged and
            // destroyed. destroy comes last because the WebView cannot be used after it.
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.onPause();
            mWebView.removeJavascriptInterface("qinhe");
            mWebView.destroy();
        }
    }
}
