/*
 * A static information screen: start opens it from the given activity, and onCreate only inflates
 * activity_qifu_rule, calls setStatusBar(true) and makes the back icon finish the screen.
 */
package com.welvonia.affine.activity.my.qifu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;

/**
 * Explains how blessing works: one QiFuRuleView1 row per part, laid out in activity_qifu_rule.
 */
public class QiFuRuleActivity extends BaseActivity {

    public static void start(Activity activity) {
        // No extras are passed; the screen needs no input.
        Intent intent = new Intent(activity, QiFuRuleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qifu_rule);
        setStatusBar(true);
        findViewById(R.id.iv_rule_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
