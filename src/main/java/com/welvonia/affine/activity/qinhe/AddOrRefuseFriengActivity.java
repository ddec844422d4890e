/*
 * Shows a pending relative request and lets the user accept or refuse it. The launching intent
 * supplies a serialized GreatNewFriend whose apply_id, state and member_id drive the screen.
 * onCreate wires views and chooses which buttons show from state, then getInfotmation loads the
 * requester's profile by member id to fill the card, closing the screen if that fails. Accept and
 * refuse each post apply_id to their own endpoint and, on success, set result code 1 and finish;
 * accept first opens the member card.
 */
package com.welvonia.affine.activity.qinhe;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.ErWeiMa;
import com.welvonia.affine.bean.GreatNewFriend;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddOrRefuseFriengActivity extends BaseActivity {

    private TextView forjob;
    private TextView work_space;
    private TextView state_home;
    private TextView text_phone;
    /**
     * Identifies the request; both accept and refuse send it.
     */
    private String apply_id;
    private TextView tvAdd;
    private TextView tvLogin;
    private TextView tvNo;
    /**
     * Selects the button layout: "2" shows the add button, "1" leaves the layout defaults, any
     * other value shows accept and refuse.
     */
    private String state;
    private String member_id;
    private TextView title_name;
    private TextView birth_data;
    private ImageView title_image;
    private CustomTitleBar3 titlebar;
    /**
     * Null until the profile loads; the avatar tap checks it, so a tap before loading shows a
     * retry toast.
     */
    private String member_avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the phone-search layout; tvLogin is relabelled as the accept button.
        setContentView(R.layout.activity_search_phone);
        startusBar();
        titlebar = (CustomTitleBar3) findViewById(R.id.titlebar);
        setTitleLayoutParams(titlebar);
        title_name = (TextView) findViewById(R.id.title_name);
        birth_data = (TextView) findViewById(R.id.birth_data);
        text_phone = (TextView) findViewById(R.id.text_phone);
        work_space = (TextView) findViewById(R.id.work_space);
        forjob = (TextView) findViewById(R.id.forjob);
        state_home = (TextView) findViewById(R.id.state_home);
        title_image = (ImageView) findViewById(R.id.title_image);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvAdd.setSelected(true);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setSelected(true);
        tvLogin.setText("同意添加");
        tvNo = (TextView) findViewById(R.id.tvNo);
        tvNo.setSelected(true);

        // The launching intent must carry a GreatNewFriend under this key; its three fields are
        // copied once here.
        GreatNewFriend greatNewFriend = (GreatNewFriend) getIntent().getExtras().getSerializable("GreatNewFriend");
        apply_id = greatNewFriend.apply_id;
        state = greatNewFriend.state;
        member_id = greatNewFriend.member_id;

        text_phone.setTextColor(getResources().getColor(R.color.login_text_color));
        work_space.setTextColor(getResources().getColor(R.color.login_text_color));
        forjob.setTextColor(getResources().getColor(R.color.login_text_color));
        state_home.setTextColor(getResources().getColor(R.color.login_text_color));
        birth_data.setTextColor(getResources().getColor(R.color.login_text_color));
        // Builds a one-item list of the base URL plus the avatar path and opens the image preview
        // at index 0.
        title_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(member_avatar)) {
                    T.showToast("请求错误，请稍后再试");
                } else {
                    List<String > list=new ArrayList<String>();
                    list.add(ConnUrls.base+member_avatar);
                    PhotoUtils.startIamgePreviewActivity(activity,list,0);

                }
            }
        });
        tvLogin.setText("同意添加");
        // state must be non-null here, because equals is called on it directly.
        if (state.equals("2")) {
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setText("添加亲友");
        } else if (state.equals("1")) {

        } else {
            tvLogin.setText("同意添加");
            tvLogin.setVisibility(View.VISIBLE);
            tvNo.setVisibility(View.VISIBLE);
        }
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFriend();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoFriend();
            }
        });

        // The profile loads last, after the buttons are configured and wired.
        getInfotmation();
    }

    /**
     * Posts member_id as "seach_id". On success the name falls back to the account when the real
     * name is empty, and member_sex "1" picks the boy icon, any other value the girl icon.
     */
    private void getInfotmation() {
        Map<String, String> param = OkUtil.getMapToken();
        param.put("seach_id", member_id);

        OkUtil.post("/Member/getMemberInfoById", this, param, new DialogCallback<ResponseBean<ErWeiMa>>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean<ErWeiMa>> response) {
                ErWeiMa jsonToObject = response.body().obj;


                String member_truename = jsonToObject.member_truename;
                String member_account = jsonToObject.member_account;
                member_avatar = jsonToObject.member_avatar;
                String member_company = jsonToObject.member_company;
                String member_occupation = jsonToObject.member_occupation;
                String member_birthday = jsonToObject.member_birthday;
                String member_residence = jsonToObject.member_residence;
                title_name.setText(TextUtils.isEmpty(member_truename) ? member_account : member_truename);
                text_phone.setText("联系方式：" + member_account);
                work_space.setText("工作单位：" + member_company);
                forjob.setText("ta的职业：" + member_occupation);
                state_home.setText("现居地址：" + member_residence);
                birth_data.setText("出生日期：" + member_birthday);
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + member_avatar, title_image);
                ((ImageView) findViewById(R.id.tv_sex)).setImageResource(jsonToObject.member_sex.equals("1") ? R.mipmap.sex_boy : R.mipmap.sex_girl);
                // The add button gets its listener only after the profile loads. It opens
                // AddInfomationActivity with relation_type "-1", which lets that screen's scan
                // path proceed.
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, AddInfomationActivity.class);
                        i.putExtra("relation_type","-1");
                        startActivity(i);
                    }
                });
            }

            @Override
            public void onError(Response<ResponseBean<ErWeiMa>> response) {
                // With no profile to show, the screen closes.
                T.showToast("该用户不存在");
                finish();

            }
        });

    }

    /**
     * On success, shows the server message, sets result code 1 for the caller, opens the member
     * card with member_id and "2", then finishes. Errors fall back to DialogCallback's default
     * handling.
     */
    private void addFriend() {

        Map<String, String> param = OkUtil.getMapToken();
        param.put("apply_id", apply_id);

        OkUtil.post("/Affinity/getAffinityApplyAgree", this, param, new DialogCallback<ResponseBean>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {

                T.showToast(response.body().msg);
                Intent intent = new Intent();
                setResult(1, intent);
                CardForMyselfActivity.startActivity(activity,member_id,"2");
                 finish();


            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);

            }
        });


    }

    /**
     * Same flow as addFriend against the refuse endpoint, but finishes without opening the member
     * card.
     */
    private void NoFriend() {

        Map<String, String> param = OkUtil.getMapToken();
        param.put("apply_id", apply_id);

        OkUtil.post("/Affinity/getAffinityApplyRefuse", this, param, new DialogCallback<ResponseBean>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {

                T.showToast(response.body().msg);

                Intent intent = new Intent();
                setResult(1, intent);

                finish();


            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);

            }
        });


    }
}
