/*
 * Shows another member's profile, looked up by an id passed in the launching intent, and lets the
 * user either send a relation request or answer one already received. startActivity packs the
 * extras, and onCreate reads them in getIntentData before refresh wires the views, so search_id
 * and isRefuse are set when setOnClick and setIsRefuse run. setOnClick then triggers
 * getInfotmation, whose response fills the profile fields that the later send-request call reuses.
 * The isRefuse flag chooses the mode throughout: true posts a new apply, while false agrees to or
 * refuses the apply_id taken from the passed GreatNewFriend.
 */
package com.welvonia.affine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.bean.ErWeiMa;
import com.welvonia.affine.bean.GreatNewFriend;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class ErWeiMaInfomation extends BaseActivity {

    private TextView title_name;

    private TextView birth_data;

    private TextView
            text_phone,
            work_space,
            forjob,
            state_home;
    private ImageView title_image;
    private ImageView iv_bg;
    private String member_truename;
    private String member_account;
    private String member_avatar;
    private String member_company;
    private String member_occupation;
    private String member_birthday;
    private String member_residence;
    private TextView tvLogin, tvNo;
    private TextView tvAdd;
    private CustomTitleBar3 titlebar;
    /**
     * True (the default) means sending a new request; false means answering a received one, which
     * shows the agree and refuse buttons and routes tvAdd to addFriend.
     */
    private boolean isRefuse = true;
    View lay3, lay4, lay5, lay6, lay7;
    TextView tv_start;
    ImageView iv_home_snowflake;

    /**
     * result becomes search_id, the id whose profile is fetched; bean supplies apply_id and
     * member_id, which are needed only when isRefuse is false.
     */
    public static void startActivity(Activity activity, String result, String relations_type, ArrayList<String> addlist, boolean isRefuse, GreatNewFriend bean) {
        Intent intent = new Intent(activity, ErWeiMaInfomation.class);
        intent.putExtra("result", result);
        intent.putExtra("relations_type", relations_type);
        intent.putExtra("isRefuse", isRefuse);
        intent.putStringArrayListExtra("isShowAdd", addlist);
        intent.putExtra("GreatNewFriend", bean);
        activity.startActivity(intent);
    }

    private String search_id;
    GreatNewFriend bean;
    /**
     * Member id taken from the loaded profile and sent as rem_member_id when applying; it stays
     * empty until getInfotmation succeeds.
     */
    String rem_member_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_phone);
        // Must precede refresh: setOnClick checks search_id and setIsRefuse reads isRefuse, and
        // both are set here.
        getIntentData();
        refresh();
        StatusBarCompat.translucentStatusBar(this,true);

        // Read separately from getIntentData; it is normalised to an empty string when
        // StringUtil.isEmpty flags it.
        add_member_id = getIntent().getStringExtra("add_member_id");
        if (StringUtil.isEmpty(add_member_id)) add_member_id = "";
    }

    private void refresh() {
        // initView must run first because setOnClick and setIsRefuse use the views it looks up.
        initView();
        startusBar();
        setOnClick();
        setIsRefuse(isRefuse);
    }

    private void setOnClick() {
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In sending mode, addFrienUtils supplies the chosen relation type through the
                // callback, which then posts the apply; answering mode needs no type, so an empty
                // one is passed and AddData goes to addFriend.
                if (isRefuse) {
                    addFrienUtils.getInstance().AddData(activity, relations_type, new addFrienUtils.onTypeListener() {
                        @Override
                        public void onGetType(String type) {
                            AddData(type);
                        }
                    });

                } else {
                    AddData("");
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noFriend();
            }
        });
        // Without an id there is nothing to look up, so the screen closes before the profile
        // request and the avatar listener are set up; refresh still goes on to setIsRefuse.
        if (TextUtils.isEmpty(search_id)) {
            T.showToast("请求错误");
            finish();
            return;
        }
        getInfotmation();
        title_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // member_avatar is null until the profile loads, so a tap before then only shows a
                // toast.
                if (TextUtils.isEmpty(member_avatar)) {
                    T.showToast("请求错误，请稍后再试");
                    return;
                }
                // The preview takes a list of full URLs and a start index; here it is one image,
                // the server base plus the relative avatar path, at index 0.
                List<String> list = new ArrayList<>();
                list.add(ConnUrls.base + member_avatar);
                PhotoUtils.startIamgePreviewActivity(activity,
                        list, 0);
            }
        });

    }


    private void initView() {
        iv_home_snowflake = (ImageView) findViewById(R.id.iv_home_snowflake);
        tv_start = (TextView) findViewById(R.id.tv_start);
        lay3 = findViewById(R.id.layout3);
        lay4 = findViewById(R.id.layout4);
        lay5 = findViewById(R.id.layout5);
        lay6 = findViewById(R.id.layout6);
        lay7 = findViewById(R.id.layout7);
        title_name = findViewById(R.id.title_name);
        birth_data = findViewById(R.id.birth_data);
        text_phone = findViewById(R.id.text_phone);
        work_space = findViewById(R.id.work_space);
        forjob = findViewById(R.id.forjob);
        state_home = findViewById(R.id.state_home);
        title_image = findViewById(R.id.title_image);
        iv_bg = findViewById(R.id.iv_bg);
        tvLogin = findViewById(R.id.tvLogin);
        tvNo = findViewById(R.id.tvNo);
        // Only tvAdd and tvNo act on this screen; tvLogin is hidden and tvAdd shown before
        // setIsRefuse decides on tvNo.
        tvLogin.setVisibility(View.GONE);
        tvAdd = findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.VISIBLE);
        titlebar = findViewById(R.id.titlebar);
        setTitleLayoutParams(titlebar);
        text_phone.setTextColor(getResources().getColor(R.color.login_text_color));

        work_space.setTextColor(getResources().getColor(R.color.login_text_color));
        forjob.setTextColor(getResources().getColor(R.color.login_text_color));
        state_home.setTextColor(getResources().getColor(R.color.login_text_color));
        birth_data.setTextColor(getResources().getColor(R.color.login_text_color));

    }

    private void setIsRefuse(boolean isrefuse) {
        // Answering mode relabels tvAdd as the agree button and shows tvNo for refusing; sending
        // mode keeps tvAdd's layout text and hides tvNo.
        if (!isrefuse) {
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setText("同意添加");
            tvNo.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
            tvNo.setVisibility(View.GONE);

        }
    }

    private void getInfotmation() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("seach_id", search_id);
        OkUtil.post("/Member/getMemberInfoById", this, map, new DialogCallback<ResponseBean<ErWeiMa>>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean<ErWeiMa>> ResponseBean) {
                ErWeiMa erWeiMa = ResponseBean.body().obj;
                // An existing friend is sent to CardForMyselfActivity with the "-1" marker; finish
                // only schedules closing, so the fields below are still filled.
                if (erWeiMa.getIs_friend() == 1) {//是好友了
                    CardForMyselfActivity.startActivity(activity, search_id, "-1");
                    finish();
                }
                rem_member_id = erWeiMa.member_id;
                member_truename = erWeiMa.member_truename;
                member_account = erWeiMa.member_account;
                member_avatar = erWeiMa.member_avatar;
                member_company = erWeiMa.member_company;
                member_occupation = erWeiMa.member_occupation;
                member_birthday = erWeiMa.member_birthday;
                member_residence = erWeiMa.member_residence;
                // A register state of 0 shows the snowflake marker and tv_start and hides layouts
                // 3, 5, 6 and 7, leaving layout 4 as it is; any other state hides the marker and
                // tv_start.
                if (ResponseBean.body().obj.member_register_state == 0) {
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
                // The real name is shown when present, otherwise the account.
                title_name.setText(TextUtils.isEmpty(member_truename) ? member_account : member_truename);
                // The regex keeps the first three and last four digits of an eleven-digit run and
                // masks the middle four, e.g. 13812345678 becomes 138****5678; a value without
                // such a run is shown unchanged.
                String txImage1 = (StringPhoneUtils.getPhone(member_account)).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");


                text_phone.setText("联系方式：" + txImage1);
                work_space.setText("工作单位："+member_company);
                forjob.setText("ta的职业："+member_occupation);
                state_home.setText("现居地址："+member_residence);
                birth_data.setText("出生日期："+member_birthday);
                ImageView img = findViewById(R.id.tv_sex);
                // "1" selects the boy icon; any other value selects the girl icon.
                img.setImageResource(erWeiMa.member_sex.equals("1") ? R.mipmap.sex_boy : R.mipmap.sex_girl);

                // The same avatar URL fills both title_image and the background iv_bg.
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + member_avatar, title_image);
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + member_avatar, iv_bg);
            }

            @Override
            public void onError(Response<ResponseBean<ErWeiMa>> response) {
                // Any failed lookup is reported as a missing user and closes the screen.
                T.showToast("该用户不存在");
                finish();
            }
        });
    }

    private String apply_id;

    public void getIntentData() {
        Intent intent = getIntent();
        String result = intent.getStringExtra("result");
        relations_type = intent.getStringExtra("relations_type");

        // A missing extra defaults to true, that is, sending mode.
        isRefuse = getIntent().getBooleanExtra("isRefuse", true);
        // Only a GreatNewFriend extra sets bean and apply_id; otherwise apply_id stays null, and
        // the agree and refuse calls send it as is.
        Serializable mserializable = intent.getSerializableExtra("GreatNewFriend");
        if (mserializable != null) {
            if (mserializable instanceof GreatNewFriend) {
                bean = (GreatNewFriend) mserializable;
                if (bean != null) {
                    apply_id = bean.apply_id;
                }
            }
        }
        search_id = result;
    }

    private String relations_type;
    public String add_member_id = "";

    /**
     * The parameter shadows the relations_type field, so the type chosen in the click handler, not
     * the one from the intent, goes into the request.
     */
    private void AddData(String relations_type) {
        if (!isRefuse) {
            addFriend();
        } else {
            // A new apply targets the profiled member by rem_member_id and apply_phone, both
            // filled by getInfotmation; member_id, type and is_inv are sent as fixed "0".
            Map<String, String> map = OkUtil.getMapToken();
            map.put("rem_member_id", rem_member_id);
            map.put("member_id", "0");
            map.put("type", "0");
            map.put("relations_type", relations_type);
            map.put("apply_phone", member_account);
            map.put("is_inv", "0");

            OkUtil.post("/Affinity/getAffinityAddApply", this, map, new DialogCallback<ResponseBean>(activity, getResources().getString(R.string.loding_message), true) {
                @Override
                public void onSuccess(Response<ResponseBean> ResponseBean) {
                    // The screen closes and the server's message is shown as a toast.
                    finish();
                    T.showToast(ResponseBean.body().msg);
                }

                @Override
                public void onError(Response<ResponseBean> response) {
                    super.onError(response);
                }
            });
        }
    }

    private void addFriend() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("apply_id", apply_id);
        OkUtil.post("/Affinity/getAffinityApplyAgree", this, map, new DialogCallback<ResponseBean>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> ResponseBean) {
                T.showToast(ResponseBean.body().msg);
                Intent intent1 = new Intent();
                // Result code 1 with an empty intent tells a caller that started this screen for a
                // result that the request was accepted.
                setResult(1, intent1);
                // bean.member_id is read here, so this path expects the launching intent to have
                // carried a GreatNewFriend.
                CardForMyselfActivity.startActivity(activity, bean.member_id, "2");
                finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }

    private void noFriend() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("apply_id", apply_id);
        OkUtil.post("/Affinity/getAffinityApplyRefuse", this, map, new DialogCallback<ResponseBean>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Resets to sending mode before the screen closes.
                isRefuse = true;
                finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }

}
