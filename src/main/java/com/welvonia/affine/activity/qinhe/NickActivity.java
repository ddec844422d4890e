/*
 * Lets the user set a remark name for a related member and saves it to the server. initData reads
 * the member id, the avatar URI text and the current nickname from the launching intent, and
 * pre-fills the field with the nickname. Tapping the confirm text sends the trimmed input. On
 * success the RongIM user cache is refreshed with the new name and the activity finishes with
 * result code 7.
 */
package com.welvonia.affine.activity.qinhe;

import android.content.Intent;
import android.net.Uri;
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
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.SizeFilterWithTextAndLetter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

public class NickActivity extends BaseActivity implements View.OnClickListener {
    EditText ed_nick;
    TextView tvLogin;
    String nickname;
    String relations_member_id;
    String av;
    String NickName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick);
        startusBar();
        initViews();
        initData();
    }

    private void initViews() {
        ed_nick = (EditText) findViewById(R.id.ed_nick);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setText("确认");
        tvLogin.setOnClickListener(this);
        // Both filter arguments come from the same integer resource and limit how much text the
        // field accepts.
        ed_nick.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(getResources().getInteger(R.integer.set_nick_name),
                getResources().getInteger(R.integer.set_nick_name))
        });
    }

    private void initData() {
        // The extras are read without checks, so a missing id or avatar is passed on as null.
        relations_member_id = getIntent().getStringExtra("relations_member_id");
        av = getIntent().getStringExtra("imagview");
        NickName = getIntent().getStringExtra("NICKNAME");
        if (!TextUtils.isEmpty(NickName)) {
            ed_nick.setText(NickName);
        }
        addTextChangedListener(ed_nick, new onAfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setButtonSelect(tvLogin, true);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogin:
                // The trimmed text is sent as it is; an empty string is not rejected here.
                nickname = ed_nick.getText().toString().trim();
                doChangeNick();
                break;
        }
    }

    private void doChangeNick() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("relations_member_id", relations_member_id);
        map.put("remark", nickname);
        // The request carries the token fields plus relations_member_id and remark.
        OkUtil.post("/Affinity/getFriendRemark?version=2.0", this, map, new JsonCallback<ResponseBean>(true) {

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                com.welvonia.affine.utils.T.showToast(response.body().msg);
                // The cached RongIM entry is keyed by BaseUtils.toMD5RONGYUN of the member id,
                // upper-cased, and gets the new remark and the avatar URI taken from the intent.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(BaseUtils.toMD5RONGYUN(relations_member_id).toUpperCase(), nickname, Uri.parse(av)));
                Intent intent = new Intent();
                // Result code 7 with an empty intent tells the caller the remark was saved. On
                // error the activity stays open.
                setResult(7, intent);
                finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }
}
