/*
 * Reads the "member_id" extra and titles the screen by comparing it with the signed-in member's
 * id. It then loads the preview URL built by previewUrl into a WebView with JavaScript and DOM
 * storage enabled and the JSInterface bridge attached. Back steps through the page history before
 * closing, and the WebView is destroyed with the activity.
 */
package com.welvonia.affine.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welvonia.affine.ConnUrls;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.PrefUtils;

import java.util.Map;

/**
 * Shows a member's family tree: the server's preview page (ConnUrls.FAMLIY_TO_SEE) in a WebView.
 * The page calls back through JSInterface under the name "qinhe" to open a member's card or show
 * an error.
 */
public class MyJiaPuActivity1 extends BaseActivity {
    private WebView webView;

    public static void start(Activity activity, String memberId) {
        Intent intent = new Intent(activity, MyJiaPuActivity1.class);
        intent.putExtra("member_id", memberId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jia_pu);
        String memberId = getIntent().getStringExtra("member_id");
        findViewById(R.id.iv_jiapu_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_jiapu_title);
        // TextUtils.equals is also true when both sides are null, so a missing extra with no
        // stored id shows the own-tree title.
        title.setText(TextUtils.equals(memberId, PrefUtils.getMumberId(this)) ? "我的家谱" : "ta的家谱");

        webView = (WebView) findViewById(R.id.web_jiapu);
        WebSettings settings = webView.getSettings();
        // Needed because the page's scripts call back through the bridge registered below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The page reaches this bridge as window.qinhe.
        webView.addJavascriptInterface(new JSInterface(this), "qinhe");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(previewUrl(memberId));
    }

    /**
     * The signed-in member's from/phone/id/token go along as query parameters, with the member
     * whose tree is shown as rem_member_id.
     */
    private String previewUrl(String memberId) {
        // buildUpon keeps any query already in the URL, and appendQueryParameter encodes each
        // value.
        Uri.Builder builder = Uri.parse(ConnUrls.FAMLIY_TO_SEE).buildUpon();
        Map<String, String> map = OkUtil.getMapToken();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // A null member id is sent as an empty value, so the parameter is always present.
        builder.appendQueryParameter("rem_member_id", memberId == null ? "" : memberId);
        return builder.build().toString();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the in-page history and only closes the screen when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy so the WebView releases its resources with the
            // activity.
            webView.destroy();
        }
        super.onDestroy();
    }
}
