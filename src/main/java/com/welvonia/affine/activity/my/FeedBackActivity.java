/*
 * Collects free-text feedback and posts it, with the token map from OkUtil, to
 * "/Member/getMemberOpinion", then closes the screen on success. onCreate registers the activity
 * in a shared list, wires the views and then picks the title from an intent extra. The done button
 * only sends when the trimmed text is non-blank. The title bar's left button and the back key both
 * go through showGiveUpEdit, which finishes at once when nothing was typed and otherwise asks for
 * confirmation.
 */
package com.welvonia.affine.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CloseActivityClass;
import com.welvonia.affine.view.CustomTitleBar1;

import java.util.Map;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    EditText feedback_edt;
    TextView tvLogin;
    private CustomTitleBar1 titlebar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        setStatusBar(true);
        // Adds this instance to CloseActivityClass.activityList, a static list shared with other
        // screens.
        CloseActivityClass.activityList.add(this);
        // Must run before the title is set, because initView is what assigns titlebar.
        initView();
        String result = getIntent().getStringExtra ("FeedBackActivityjugao");
        // TextUtils.isEmpty treats both null and "" as missing, so only a non-empty
        // "FeedBackActivityjugao" extra switches the title to the report wording.
        if(TextUtils.isEmpty(result)){
            titlebar.setTitle_text ("意见反馈");
        }else{
            titlebar.setTitle_text ("举报");
        }
    }

    private void initView() {
        feedback_edt = (EditText) findViewById(R.id.feedback_edt);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(this);
        tvLogin.setText("完成");
        titlebar = (CustomTitleBar1) findViewById (R.id.titlebar);
        tvLogin.setSelected(true);
        titlebar.setOnTitleClickListener (new CustomTitleBar1.TitleOnClickListener () {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId ()){
            case R.id.tvLogin:
               // The check trims, so whitespace-only input gets a toast and no request is sent.
               if(TextUtils.isEmpty (feedback_edt.getText ().toString ().trim ())){
                   T.showToast ("反馈内容不能为空");
               }else{
                   Feedback();
               }
                break;
        }

    }
    private void Feedback() {

        Map<String, String> map = OkUtil.getMapToken ();
        // The content goes out as typed, without the trim used in the emptiness check.
        map.put ("content",feedback_edt.getText ().toString ());

        OkUtil.post ("/Member/getMemberOpinion", this, map, new DialogCallback<ResponseBean> (activity, "", true){
            @Override
            public void onSuccess(Response<ResponseBean> ResponseBean) {
                T.showToast ("意见反馈提交成功");
                // The screen closes only in this success branch.
                finish();
            }

        });
    }

    public void showGiveUpEdit() {
        //详情没有输入不需要保存 或者保存后
        if(StringUtil.isEmpty(feedback_edt.getText ().toString ())) {
            finish();
        }else {
            // In this branch the method does not call finish itself; the outcome is left to the
            // shared confirmation dialog.
            CommonDialogUtils.getInstance().showGiveUpEdit(activity,
                    "是否放弃提交?", "是","否",null);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back is handled the same way as the title bar's
        // left button.
        showGiveUpEdit();
    }


}
