// Stands in for the camera QR scanner: the scanned text is typed in and handled as a scan result.
package com.welvonia.affine.zxing;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welvonia.affine.ErWeiMaInfomation;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.utils.T;

/**
 * Scanner screen. A member's QR code (TwoweimaActivity) holds a link whose "id" parameter is the
 * member id; that id opens the member's profile in ErWeiMaInfomation with the relation type and
 * isShowAdd list this screen was started with.
 */
public class ZXCaptureActivity extends BaseActivity {
    private EditText etResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zx_capture);
        etResult = (EditText) findViewById(R.id.et_scan_result);
        findViewById(R.id.iv_scan_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_scan_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleResult(etResult.getText().toString().trim());
            }
        });
    }

    /**
     * Takes the text a scan decoded.
     */
    public void handleResult(String result) {
        String id = null;
        if (!TextUtils.isEmpty(result)) {
            Uri uri = Uri.parse(result);
            if (uri.isHierarchical()) {
                id = uri.getQueryParameter("id");
            }
        }
        if (TextUtils.isEmpty(id)) {
            T.showToast("无法识别的二维码");
            return;
        }
        ErWeiMaInfomation.startActivity(this, id, getIntent().getStringExtra("relations_type"),
                getIntent().getStringArrayListExtra("isShowAdd"), true, null);
        finish();
    }
}
