/*
 * Edits one profile text value, sent to the server with method "occupation", and hands it back to
 * the launching screen. onCreate registers the activity in CloseActivityClass.activityList, binds
 * the views, sets the title and hint, and pre-fills the field from the intent extra keyed by
 * MODIFIEDPOSTACTIVITY. The confirm button is enabled only while the field holds text. When the
 * server replies with state 0, the text is returned with result code 6 under "post"; leaving by
 * the title bar's left action or the back key returns code 6 with an empty "post". Unlike the
 * nickname screen, nothing is saved locally.
 */
package com.welvonia.affine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.SizeFilterWithTextAndLetter;
import com.welvonia.affine.view.CloseActivityClass;
import com.welvonia.affine.view.CustomTitleBar;

import java.util.Map;

public class ModifiedPostActivity extends BaseActivity implements View.OnClickListener{

    TextView post_determine;

    EditText edt_post;
    private CustomTitleBar titlebar;
    private String phone;
    private String  member_id;
    /**
     * Intent extra key whose string value pre-fills the edit field when the screen opens.
     */
    public static final String MODIFIEDPOSTACTIVITY = "MODIFIEDPOSTACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modified_post);
        CloseActivityClass.activityList.add(this);
        initView();
        startusBar();
        titlebar.setTitle_text("修改岗位");
        edt_post.setHint("输入岗位");

        // The left action returns code 6 with an empty "post" value, matching the back key; the
        // right action does nothing.
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                Intent intent = new Intent();
                intent.putExtra("post", "");
                setResult(6, intent);
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        // Set before setBntClic attaches its text listener, and setBntClic starts the button
        // disabled, so pre-filled text does not enable it until the user edits.
        edt_post.setText(getIntent().getStringExtra(MODIFIEDPOSTACTIVITY));
        setBntClic();
    }

    private void setBntClic() {
        // Button state tracks the field: non-empty text enables it, an emptied field disables it
        // again.
        setButtonStats(post_determine,R.color.login_send_text_def,R.drawable.button_login_back_def,false);
        addTextChangedListener(edt_post, new onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)){
                    setButtonStats(post_determine,R.color.login_send_text_clic,R.drawable.button_login_back,true);
                }else {
                    setButtonStats(post_determine,R.color.login_send_text_def,R.drawable.button_login_back_def,false);
                }
            }
        });
    }

    private void initView() {
        edt_post=findViewById(R.id.edt_post);
        post_determine=findViewById(R.id.post_determine);


        post_determine.setOnClickListener(this);

        // Both limits are fixed at 15 here rather than read from a resource.
        edt_post.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(15,15)});
        titlebar = findViewById(R.id.titlebar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.post_determine:
                if(post_determine.getText().toString().equals("")){
                    com.welvonia.affine.utils.T.showToast("修改输入不能为空");
                }else {
                    // Only clicks on post_determine that pass the check above send the request.
                    ModifypersonalData();
                }
                break;
        }
    }


    private void ModifypersonalData() {
        // "occupation" tells the shared update endpoint which profile field "value" replaces.
        Map<String,String> map=  OkUtil.getMapToken();
        map.put("method","occupation");
        map.put("value",edt_post.getText().toString());

        OkUtil.getInstance().upDateUserInfor(this, map, new OkUtil.onNetlistener() {
            @Override
            public void onSuccese(Response<ResponseBean> response) {
                ResponseBean body = response.body();
                // Only state 0 closes the screen with the new value; other states leave it open.
                if(body.state == 0 ) {
                        Intent intent=new Intent();
                        intent.putExtra("post",edt_post.getText().toString());
                        setResult(6,intent);
                        finish();
                }
            }

            @Override
            public void onErrer(String erro) {
                // Network failure shows a toast and keeps the screen open for another attempt.
                com.welvonia.affine.utils.T.showToast(getString(R.string.net_errr));
            }
        });
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key release returns the same empty result as the title bar's left action, then
        // finishes.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtra("post", "");
            setResult(6, intent);
            finish();
                return false;
        }else{
            return super.onKeyUp(keyCode, event);
        }
    }
}
