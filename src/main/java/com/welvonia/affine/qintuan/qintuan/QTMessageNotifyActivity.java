/*
 * Shows unread counts for three kinds of group notices (comments, likes and system messages) and
 * opens a separate list screen for each row. On every resume getDate first fills the three badges
 * from a local cache keyed by this class, then posts to "/Team/getNewstype" and overwrites the
 * badges and the cache with the server's counts. setText decides per badge whether a count is
 * shown at all. The row click handlers are set only inside the success callback.
 */
package com.welvonia.affine.qintuan.qintuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.QTNewsTypeBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.SQLUtils;

import java.util.Map;

/**
 * 群通知---消息提醒页面
 */
public class QTMessageNotifyActivity extends BaseActivity {

    /**
     * Cache key for the counts, set in getDate before the cache read and reused by the success
     * callback when writing back.
     */
    String key;
    private RelativeLayout rlOne, rlTwo, rlThere;
    private TextView tvOneNum, tvTwoNum, tvThereNum;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QTMessageNotifyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notify);
        startusBar();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, not only in onCreate, so counts are refreshed after the user
        // returns from one of the notice lists.
        getDate();
    }

    //初始化控件
    private void initView() {
        rlOne = (RelativeLayout) findViewById(R.id.rlOne);
        rlTwo = (RelativeLayout) findViewById(R.id.rlTwo);
        rlThere = (RelativeLayout) findViewById(R.id.rlThere);
        tvOneNum = (TextView) findViewById(R.id.tvOneNum);
        tvTwoNum = (TextView) findViewById(R.id.tvTwoNum);
        tvThereNum = (TextView) findViewById(R.id.tvThereNum);
    }

    //--------------------------- okHttp -------------------------------

    /**
     * 获取缓存，获取数据
     */
    private void getDate() {
        // Class.toString gives "class " plus the full class name, so the cache entry is private to
        // this screen.
        key = this.getClass().toString();
        QTNewsTypeBean response = SQLUtils.newInstance().get(key, new TypeToken<QTNewsTypeBean>() {
        }.getType());
        // Cached counts are painted first so badges appear before the network reply; with no cache
        // entry the badges keep their layout state.
        if (response != null) {
            QTNewsTypeBean info = response;
            setText(tvOneNum, info.comment_news);
            setText(tvTwoNum, info.like_news);
            setText(tvThereNum, info.system_news);
        }
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Team/getNewstype", this, map, new JsonCallback<ResponseBean<QTNewsTypeBean>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<QTNewsTypeBean>> response) {
                QTNewsTypeBean info = response.body().obj;
                setText(tvOneNum, info.comment_news);
                setText(tvTwoNum, info.like_news);
                setText(tvThereNum, info.system_news);
                // The fresh counts replace the cached ones, so the next visit starts from them.
                SQLUtils.newInstance().put(key, info);
                // These listeners exist only after at least one successful reply; before that,
                // tapping a row does nothing.
                rlOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QTCommentNotifyActivity.start(activity);
                    }
                });
                rlTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QTZanNotifyActivity.start(activity);

                    }
                });
                rlThere.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QTDefNotifyActivity.start(activity);
                    }
                });
            }
        });
    }

    /**
     * Hides the badge for null, empty or "0" and shows any other string as is; for example "3" is
     * shown and "0" is hidden.
     */
    public void setText(TextView tv, String str) {
        if (!TextUtils.isEmpty(str) && !TextUtils.equals("0",str)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(str);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

}
