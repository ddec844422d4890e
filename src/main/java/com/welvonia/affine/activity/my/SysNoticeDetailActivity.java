/*
 * Shows one system notice handed over by the list screen. The static starter puts the notice into
 * the Intent as a Serializable under the "notice" key. onCreate reads it back under the same key
 * and fills the title, time and HTML-rendered content views.
 */
package com.welvonia.affine.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.SysNotice;

public class SysNoticeDetailActivity extends BaseActivity implements View.OnClickListener {
    private SysNotice bean;
    private TextView title1;
    private TextView time;
    private TextView content;

    /**
     * SysNotice must be Serializable for putExtra to carry it, and the key must match the one read
     * in onCreate.
     */
    public static void startActivity(Activity activity, SysNotice bean) {
        Intent intent = new Intent(activity, SysNoticeDetailActivity.class);
        intent.putExtra("notice", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the activity was started through startActivity above; without the extra, bean is
        // null and the field reads below throw.
        bean = (SysNotice) getIntent().getSerializableExtra("notice");
        setContentView(R.layout.activity_notice_detail);
        startusBar();
        title1 = (TextView) findViewById(R.id.title1);
        time = (TextView) findViewById(R.id.time);
        content = (TextView) findViewById(R.id.content);
        title1.setText(bean.notice_title);
        time.setText(bean.notice_addtime);
        // The content is parsed as HTML with no image getter or tag handler, so only the tags Html
        // handles itself get styling.
        content.setText(Html.fromHtml(bean.notice_content, null, null));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }
}
