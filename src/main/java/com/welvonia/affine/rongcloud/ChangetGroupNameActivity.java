/*
 * Renames a group chat. The group id comes from the launching Intent, and input is limited by
 * SizeFilterWithTextAndLetter. The confirm button is enabled while the field has text. A click
 * trims the text and posts it to the group update endpoint. On success the activity shows the
 * server message, returns the new name to its caller and closes.
 */
package com.welvonia.affine.rongcloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.welvonia.affine.utils.SizeFilterWithTextAndLetter;
import com.welvonia.affine.view.CustomTitleBar;

import java.util.Map;

public class ChangetGroupNameActivity extends BaseActivity implements View.OnClickListener {
    private EditText text;
    private TextView tvLogin;
    private CustomTitleBar titlebar;
    private String groupId;
    private String trim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name_forgroup);
        startusBar();
        text = (EditText) findViewById(R.id.et_name_forgroup);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        tvLogin.setOnClickListener(this);
        tvLogin.setText("确定");

        // The launching Intent must carry extras with a group_id string; without extras
        // getExtras() returns null and this line throws.
        groupId = getIntent().getExtras().getString("group_id");
        text.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(10, 10)});
        addTextChangedListener(text, new onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the raw text, so a field of only spaces still enables the button;
                // onClick rejects that case after trimming.
                setButtonSelect(tvLogin, !TextUtils.isEmpty(text.getText()));

            }
        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:


                // Kept in a field because the network callback in inidate reads it again when it
                // builds the result Intent.
                trim = text.getText().toString().trim();

                if (!TextUtils.isEmpty(trim)) {
                    inidate();
                } else
                    com.welvonia.affine.utils.T.showToast("群名称不能为空");

                break;
        }
    }

    /**
     * 修改群名称
     */
    private void inidate() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("group_id", groupId);
        // The endpoint is told which attribute to change through method, and the new name goes in
        // value.
        map.put("method", "groupname");
        map.put("value", trim);
        OkUtil.post("/Group/getGroupUpdate", this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {

                com.welvonia.affine.utils.T.showToast(response.body().msg);
                Intent intent = new Intent();
                intent.putExtra("grupname", trim);
                // Callers must check result code 2 and read the new name under the exact key
                // grupname.
                setResult(2, intent);
                finish();


            }
        });
    }


}
