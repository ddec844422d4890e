/*
 * Shows the profile of a user looked up by phone number and lets the current user send a relation
 * request to them. onCreate reads the extras, binds the views and calls getuserdata, which posts
 * /Member/getMemberInfoByPhone. If the person is already a friend (is_friend 1), it opens their
 * card and closes this screen; otherwise it fills in the profile and stores their id in
 * rem_member_id. The add button goes through addFrienUtils.AddYouData, which hands the chosen
 * relation type to AddData. AddData then posts /Affinity/getAffinityAddApply using the id from the
 * lookup, so it sends "" if tapped before the lookup succeeds.
 */
package com.welvonia.affine.activity.qinhe;

import com.welvonia.affine.ConnUrls;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.ErWeiMa;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.addFrienUtils;
import com.welvonia.affine.view.CustomTitleBar3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchPhoneActivity extends BaseActivity {

    private String relations_type;
    private TextView birth_data;
    private TextView state_home;
    private ImageView iv_bg;
    private TextView work_space;
    private TextView tvAdd;
    private ImageView title_image;
    private TextView title_name;
    private TextView text_phone;
    private TextView forjob;
    private TextView tvLogin;
    private CustomTitleBar3 titlebar;
    private String seach_phone;
    private String member_truename,member_account, member_avatar,member_company,member_occupation,member_birthday,member_residence;
    /**
     * Starts as "" and is set only by a successful lookup; AddData sends it as rem_member_id.
     */
    private String rem_member_id="";
    private String add_member_id;
    ImageView iv_home_snowflake;
    TextView tv_start;
    View lay3,lay4,lay5,lay6,lay7;
    private ArrayList<String> isShowAdd;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_phone);
        startusBar();
        add_member_id = getIntent().getStringExtra("add_member_id");
        // Both null and empty become "", so the request map never carries null for add_member_id.
        if(StringUtil.isEmpty(add_member_id)){
            add_member_id = "";
        }
        iv_home_snowflake = (ImageView) findViewById(R.id.iv_home_snowflake);
        tv_start = (TextView)findViewById(R.id.tv_start);
        lay3 = findViewById(R.id.layout3);
        lay4 = findViewById(R.id.layout4);
        lay5 = findViewById(R.id.layout5);
        lay6 = findViewById(R.id.layout6);
        lay7 = findViewById(R.id.layout7);
        title_name = (TextView)findViewById(R.id.title_name);
        birth_data = (TextView)findViewById(R.id.birth_data);
        text_phone = (TextView)findViewById(R.id.text_phone);
        work_space = (TextView)findViewById(R.id.work_space);
        forjob = (TextView)findViewById(R.id.forjob);
        state_home = (TextView)findViewById(R.id.state_home);
        iv_bg = (ImageView)findViewById(R.id.iv_bg);
        title_image = (ImageView)findViewById(R.id.title_image);
        tvLogin = (TextView)findViewById(R.id.tvLogin);
        // The login button is hidden and the add button shown; this screen only sends requests.
        tvLogin.setVisibility(View.GONE);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.VISIBLE);

        relations_type = getIntent().getStringExtra("relations_type");
        seach_phone = getIntent().getStringExtra("seach_phone");

        isShowAdd = getIntent().getStringArrayListExtra("isShowAdd");

        titlebar = (CustomTitleBar3) findViewById(R.id.titlebar);
        setTitleLayoutParams(titlebar);
        text_phone.setTextColor(getResources().getColor(R.color.login_text_color));
        work_space.setTextColor(getResources().getColor(R.color.login_text_color));
        forjob.setTextColor(getResources().getColor(R.color.login_text_color));
        state_home.setTextColor(getResources().getColor(R.color.login_text_color));
        birth_data.setTextColor(getResources().getColor(R.color.login_text_color));
        getuserdata();
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AddYouData receives the incoming relations_type, the searched phone and
                // add_member_id; the type it reports back through onGetType is the one AddData
                // sends.
                addFrienUtils.getInstance().AddYouData(activity, relations_type, new addFrienUtils.onTypeListener() {
                    @Override
                    public void onGetType(String type) {
                        AddData(type);
                    }
                }, seach_phone, add_member_id);
            }
        });
        title_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // member_avatar is set only by a successful lookup; while it is empty a toast
                // replaces the preview.
                if(TextUtils.isEmpty(member_avatar)){
                    T.showToast("请求错误，请稍后再试");
                }else{
                    List<String> list=new ArrayList<>();
                    // The preview gets a one-item list holding the full avatar URL and opens at
                    // index 0.
                    list.add(ConnUrls.base+member_avatar);
                    PhotoUtils.startIamgePreviewActivity(activity,list,0);
                }
            }
        });
    }

    private void AddData(String type) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("rem_member_id", rem_member_id);
        map.put("add_member_id", add_member_id);
        // member_id, type and is_inv are sent as fixed "0" values; apply_phone is the number that
        // was searched.
        map.put("member_id", "0");
        map.put("type", "0");
        map.put("relations_type", type);
        map.put("apply_phone", seach_phone);
        map.put("is_inv", "0");
        OkUtil.post("/Affinity/getAffinityAddApply", this, map, new DialogCallback<ResponseBean>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // On success the two earlier screens of the add flow are closed through
                // ActivityManager along with this one, and the server's msg is shown.
                ActivityManager.getAppManager().finishActivity(AddmyFrenfPhoneActivity.class);
                ActivityManager.getAppManager().finishActivity(NewAddHelpFamilyActivity.class);
                T.showToast(response.body().msg);
                finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                // Errors get only the default handling, so the screen stays open for another try.
                super.onError(response);
            }
        });
    }


    private void getuserdata() {

        Map<String, String> map = OkUtil.getMapToken();
        map.put("seach_phone", seach_phone);
        OkUtil.post("/Member/getMemberInfoByPhone", this, map, new DialogCallback<ResponseBean<ErWeiMa>>(activity, getResources().getString(R.string.loding_message), false) {
            @Override
            public void onSuccess(Response<ResponseBean<ErWeiMa>> response) {
                final ErWeiMa erWeiMa = response.body().obj;
                // An existing friend goes straight to their card with "-1", and this screen
                // finishes so it is not left in the back stack.
                if(response.body().obj.getIs_friend()==1){
                    CardForMyselfActivity.startActivity(activity, response.body().obj.getMember_id(),"-1");
                    finish();
                }else {
                    member_truename = erWeiMa.member_truename;
                    member_account = erWeiMa.member_account;
                    member_avatar = erWeiMa.member_avatar;
                    member_company = erWeiMa.member_company;
                    member_occupation = erWeiMa.member_occupation;
                    member_birthday = erWeiMa.member_birthday;
                    member_residence = erWeiMa.member_residence;
                    rem_member_id = erWeiMa.member_id;
                    // The title falls back to the account when the real name is empty.
                    title_name.setText(TextUtils.isEmpty(member_truename) ? member_account : member_truename);
                    // Masks the middle four of eleven digits. For example, "12345678901" becomes
                    // "123****8901".
                    String phone = StringPhoneUtils.getPhone(member_account).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    text_phone.setText("联系方式：" + phone);
                    work_space.setText("工作单位：" + member_company);
                    forjob.setText("ta的职业：" + member_occupation);
                    state_home.setText("现居地址：" + member_residence);
                    birth_data.setText("出生日期：" + member_birthday);
                    ((ImageView) findViewById(R.id.tv_sex)).setImageResource(erWeiMa.member_sex.equals("1") ? R.mipmap.sex_boy : R.mipmap.sex_girl);
                    GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + member_avatar, title_image);
                    // The same avatar fills both the round title image and the background.
                    GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + member_avatar, iv_bg);
                    // A register state of 0 shows the snowflake icon and tv_start, and hides
                    // layouts 3, 5, 6 and 7 while layout 4 stays visible. Any other state only
                    // hides the icon and tv_start.
                    if (((ErWeiMa) response.body().obj).member_register_state == 0) {
                        iv_home_snowflake.setVisibility(View.VISIBLE);
                        tv_start.setVisibility(View.VISIBLE);
                        lay3.setVisibility(View.GONE);
                        lay5.setVisibility(View.GONE);
                        lay6.setVisibility(View.GONE);
                        lay7.setVisibility(View.GONE);
                    } else {
                        iv_home_snowflake.setVisibility(View.GONE);
                        tv_start.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(Response<ResponseBean<ErWeiMa>> response) {
                // Every error is treated as "user not found": a toast is shown and the screen
                // closes.
                T.showToast("该用户不存在");

                finish();
            }
        });
    }
}
