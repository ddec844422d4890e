/*
 * Edits one profile text value, sent to the server with method "company", and hands it back to the
 * launching screen. onCreate registers the activity in CloseActivityClass.activityList, binds the
 * views from modified_work_unit and pre-fills the field from the intent extra keyed by
 * MODIFIEDWORKUNITACTIVITY. The confirm button is enabled only while the field holds text, and the
 * click handler checks the field itself for emptiness before sending. When the server replies with
 * state 0, the text is returned with result code 5 under "work_unit"; leaving by the title bar's
 * left action or the back key returns code 5 with an empty value.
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

public class ModifiedWorkUnitActivity extends BaseActivity implements View.OnClickListener{

    TextView work_unit_determine;

    EditText edt_work_unit;
    private CustomTitleBar titlebar;
    private String phone;
    private String  member_id;
    /**
     * Intent extra key whose string value pre-fills the work unit field.
     */
    public static final String MODIFIEDWORKUNITACTIVITY = "MODIFIEDWORKUNITACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modified_work_unit);
        CloseActivityClass.activityList.add(this);
        initView();
        startusBar();

        // The left action returns result code 5 with an empty "work_unit", the same result as the
        // back key; the right action does nothing.
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                Intent intent = new Intent();
                intent.putExtra("work_unit", "");
                setResult(5, intent);
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        // The field is filled before setBntClic adds its listener, and setBntClic starts the
        // button disabled, so the pre-filled value by itself leaves the button off.
        edt_work_unit.setText(getIntent().getStringExtra(MODIFIEDWORKUNITACTIVITY));
        setBntClic();

    }

    private void setBntClic() {
        // Button state follows the field: any non-empty text enables it, and clearing the field
        // disables it again.
        setButtonStats(work_unit_determine,R.color.login_send_text_def,R.drawable.button_login_back_def,false);
        addTextChangedListener(edt_work_unit, new onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)){
                    setButtonStats(work_unit_determine,R.color.login_send_text_clic,R.drawable.button_login_back,true);
                }else {
                    setButtonStats(work_unit_determine,R.color.login_send_text_def,R.drawable.button_login_back_def,false);
                }
            }
        });
    }

    private void initView() {
        edt_work_unit=findViewById(R.id.edt_work_unit);
        work_unit_determine=findViewById(R.id.work_unit_determine);


        work_unit_determine.setOnClickListener(this);

        //限制编辑框输入
        edt_work_unit.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(15,15)});
        titlebar = findViewById(R.id.titlebar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.work_unit_determine:
                // An empty field shows a toast instead of sending; text of only spaces is not
                // empty here and is sent as typed.
                if(edt_work_unit.getText().toString().equals("")){
                    com.welvonia.affine.utils.T.showToast("修改输入不能为空");
                }else {
                    ModifypersonalData();
                }
                break;
        }
    }


    private void ModifypersonalData() {
        Map<String,String> map=  OkUtil.getMapToken();
        // "company" selects which profile field the shared update endpoint changes with "value".
        map.put("method","company");
        map.put("value",edt_work_unit.getText().toString());

        OkUtil.getInstance().upDateUserInfor(this, map, new OkUtil.onNetlistener() {
            @Override
            public void onSuccese(Response<ResponseBean> response) {
                ResponseBean body = response.body();
                // Only state 0 closes the screen and returns the new value under result code 5;
                // any other state keeps it open.
                if(body.state == 0 ) {
                        Intent intent=new Intent();
                        intent.putExtra("work_unit",edt_work_unit.getText().toString());
                        setResult(5,intent);
                        finish();
                }
            }

            @Override
            public void onErrer(String erro) {
                // Network failure shows a toast and leaves the screen open so the user can retry.
                com.welvonia.affine.utils.T.showToast(getString(R.string.net_errr));
            }
        });
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key release returns code 5 with an empty value, mirroring the title bar's left
        // action.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtra("work_unit", "");
            setResult(5, intent);
            finish();

                return false;
        }else{
            return super.onKeyUp(keyCode, event);
        }
    }
}
