/*
 * Shows pushed friend applications in a full-screen translucent overlay. Up to three applications
 * appear as rows with accept and reject buttons; more than three collapse into one summary row
 * whose "查看" button opens GroupNewFriendsActivity. Accepting or rejecting posts the apply_id to
 * the server, and on success AddOrNo removes that entry from userBeans and re-renders through
 * initData. When the list becomes empty, the unread badges held by other screens are cleared and
 * the overlay fades out. A new push delivered through onNewIntent replaces the list and
 * re-renders.
 */
package com.welvonia.affine.activity.my;

import com.welvonia.affine.ConnUrls;
import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.ConnecStatic;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.message.GroupNewFriendsActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.Fragment1;
import com.welvonia.affine.receiver.PushBean;
import com.welvonia.affine.utils.AnimationUtil;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.convertActivityFromTranslucentUtils;

import java.util.List;
import java.util.Map;

public class ExFriendNotifyDialog extends BaseActivity {
    /**
     * rlRootView is the full-screen backdrop, and a tap on it fades the overlay out. The other
     * three root views are application rows 1–3.
     */
    private RelativeLayout rlRootView, rlRootView1, rlRootView2, rlRootView3;
    private LinearLayout llRootView4;

    private ImageView ivHead1, ivHead2, ivHead3;
    private TextView tvName1, tvGroup1, tvName2, tvGroup2, tvName3, tvGroup3;
    private Button btnNot2, btnYes2, btnNot3, btnYes3, btnYes1, btnNot1;
    /**
     * Pending applications. Index 0, 1 and 2 feed rows 1, 2 and 3, and the click handler passes
     * those same indices to the server calls.
     */
    private List<PushBean.ExtrasBean.UserBean> userBeans;
    /**
     * Original text of btnYes1, captured in initview. setUser1 restores it after summary mode has
     * replaced the text with "查看".
     */
    private CharSequence btnYes1Label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        convertActivityFromTranslucentUtils.convertActivityToTranslucent(activity);
        setContentView(R.layout.dialog_activity_frend_notify);
        // -1 is MATCH_PARENT, so the window fills the screen both ways.
        getWindow().setLayout(-1, -1);

        // The extras must hold a "PushBean" ExtrasBean. initview has to run before initData
        // because initData writes into the views it looks up.
        PushBean.ExtrasBean bean = (PushBean.ExtrasBean) getIntent().getExtras().getSerializable("PushBean");
        userBeans = bean.user;
        initview();
        initClick();
        initData();
        AnimationUtil.with().viewFadeIn(rlRootView, null, 0);
    }

    /**
     * The activity finishes only in the fade-out callback, so it stays on screen until the
     * animation ends.
     */
    public void finishiA() {
        AnimationUtil.with().viewFadeOut(rlRootView, new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                finish();
            }
        }, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this instance is reused for a new push, its list replaces the current one. If no
        // bean is found, the current list and rows are kept.
        PushBean.ExtrasBean bean = (PushBean.ExtrasBean) intent.getExtras().getSerializable("PushBean");
        if (bean != null) {
            userBeans = bean.user;
            initData();
        }

    }

    private void initData() {
        // Row 1 is filled for one to three applications. Rows 2 and 3 are shown or hidden by
        // count. Row 1's own visibility is set only once in initview, from the "type" extra.
        if (userBeans != null && userBeans.size() != 0) {
            if (userBeans.size() == 1) {
                rlRootView3.setVisibility(View.GONE);
                rlRootView2.setVisibility(View.GONE);
                setUser1();
            } else if (userBeans.size() == 2) {
                rlRootView3.setVisibility(View.GONE);
                setUser1();
                setUser2();
            } else if (userBeans.size() == 3) {
                setUser1();
                setUser2();
                rlRootView3.setVisibility(View.VISIBLE);
                PushBean.ExtrasBean.UserBean userBean = userBeans.get(2);
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + userBean.member_avatar, ivHead3);
                tvName3.setText(userBean.member_truename);
                tvGroup3.setText("申请添加您为" + userBean.relations_type_name);
            } else {
                rlRootView3.setVisibility(View.GONE);
                rlRootView2.setVisibility(View.GONE);
                tvGroup1.setVisibility(View.GONE);
                btnYes1.setVisibility(View.VISIBLE);
                btnNot1.setVisibility(View.GONE);
                btnYes1.setText("查看");
                tvName1.setText("您收到" + userBeans.size() + "个亲友申请通知");

            }
        } else {

            // With no applications left, the badge views kept in static fields are hidden, and the
            // "MESSAGEFRAGMENT" flag is set to false. The main message count is shown only if
            // getCountChanged is nonzero. The overlay then fades out.
            if (Fragment1.top_tubiao != null) {
                Fragment1.top_tubiao.setVisibility(View.GONE);
            }

            if(ConnecStatic.tubiao != null){
                ConnecStatic.tubiao.setVisibility(View.GONE);
            }

            SPUtils.put("MESSAGEFRAGMENT", false);

            if(MainActivity.getMsg_num() != null){
                int countChanged = MainActivity.getCountChanged();
                if (countChanged == 0){
                    MainActivity.getMsg_num().setVisibility(View.GONE);
                }else{
                    MainActivity.getMsg_num().setVisibility(View.VISIBLE);
                }
            }
            finishiA();
        }
    }

    private void setUser2() {
        rlRootView2.setVisibility(View.VISIBLE);
        PushBean.ExtrasBean.UserBean userBean = userBeans.get(1);
        GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + userBean.member_avatar, ivHead2);
        tvName2.setText(userBean.member_truename);
        tvGroup2.setText("申请添加您为" + userBean.relations_type_name);
    }

    /**
     * The group text is made visible again and the saved button label is restored, because summary
     * mode may have hidden or replaced them.
     */
    private void setUser1() {
        PushBean.ExtrasBean.UserBean userBean = userBeans.get(0);
        tvGroup1.setVisibility(View.VISIBLE);
        btnYes1.setText(btnYes1Label);
        GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + userBean.member_avatar, ivHead1);
        tvName1.setText(userBean.member_truename);
        tvGroup1.setText("申请添加您为" + userBean.relations_type_name);
    }

    private void initClick() {
        btnYes1.setOnClickListener(new click());
        btnNot1.setOnClickListener(new click());
        btnNot2.setOnClickListener(new click());
        btnYes2.setOnClickListener(new click());
        btnNot3.setOnClickListener(new click());
        btnYes3.setOnClickListener(new click());
        // An empty listener still makes the row clickable, so a tap on the row is consumed by it.
        rlRootView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        rlRootView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        rlRootView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * Sends the token map plus apply_id to the agree endpoint. postion is the index in userBeans
     * that AddOrNo removes on success.
     */
    private void addFriend(String apply_id, final int postion) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("apply_id", apply_id);
        OkUtil.post("/Affinity/getAffinityApplyAgree", this, map, new DialogCallback<ResponseBean>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                AddOrNo(response, postion);
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });


    }

    /**
     * Shared by accept and reject. It shows the server message, removes the entry and re-renders.
     * Removing shifts later entries up: accepting row 1 of three moves the old row 2 into row 1.
     * Any exception here is swallowed, so the overlay stays as it was.
     */
    private void AddOrNo(Response<ResponseBean> response, int postion) {
        T.showToast(response.body().msg);
        try {
            userBeans.remove(postion);
            initData();
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as addFriend, but against the refuse endpoint.
     */
    private void NoFriend(String apply_id, final int postion) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("apply_id", apply_id);
        OkUtil.post("/Affinity/getAffinityApplyRefuse", this, map, new DialogCallback<ResponseBean>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                AddOrNo(response, postion);
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });


    }


    /**
     * Maps each accept or reject button to its index in userBeans: button 1 is index 0, 2 is 1,
     * and 3 is 2.
     */
    public class click implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnYes1:
                    // The button text is the mode flag. "查看" means summary mode, which opens the
                    // full list instead of accepting entry 0.
                    if (TextUtils.equals(btnYes1.getText(), "查看")) {
                        AnimationUtil.with().viewFadeOut(rlRootView, new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                Intent intent = new Intent(activity, GroupNewFriendsActivity.class);
                                startActivityForResult(intent, 1);
                                finish();
                            }
                        }, 0);

                    } else {
                        addFriend(userBeans.get(0).apply_id, 0);
                    }
                    break;
                case R.id.btnYes2:
                    addFriend(userBeans.get(1).apply_id, 1);
                    break;
                case R.id.btnYes3:
                    addFriend(userBeans.get(2).apply_id, 2);
                    break;
                case R.id.btnNot1:
                    NoFriend(userBeans.get(0).apply_id, 0);
                    break;
                case R.id.btnNot2:
                    NoFriend(userBeans.get(1).apply_id, 1);
                    break;
                case R.id.btnNot3:
                    NoFriend(userBeans.get(2).apply_id, 2);
                    break;
            }
        }
    }

    /**
     * Back fades the overlay out before finishing, the same as tapping the backdrop.
     */
    @Override
    public void onBackPressed() {
        finishiA();
    }


    private void initview() {
        rlRootView = (RelativeLayout) findViewById(R.id.rl_rootView);
        rlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishiA();
            }
        });
        rlRootView1 = (RelativeLayout) findViewById(R.id.rlRootView1);//内容1
        llRootView4 = (LinearLayout) findViewById(R.id.llRootView4);//内容4
        // The "type" extra defaults to true, which shows the llRootView4 entry instead of row 1.
        // getExtras must not be null here.
        if (getIntent().getExtras().getBoolean("type", true)) {
            llRootView4.setVisibility(View.VISIBLE);
            rlRootView1.setVisibility(View.GONE);
        } else {
            llRootView4.setVisibility(View.GONE);
            rlRootView1.setVisibility(View.VISIBLE);
        }
        llRootView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNewFaminlyActivity.start();
                finishiA();
            }
        });


        ivHead1 = (ImageView) findViewById(R.id.ivHead1);
        tvName1 = (TextView) findViewById(R.id.tvName1);
        tvGroup1 = (TextView) findViewById(R.id.tvGroup1);
        btnYes1 = (Button) findViewById(R.id.btnYes1);
        btnNot1 = (Button) findViewById(R.id.btnNot1);
        // This is read before initData can change the button text, so it holds the layout's own
        // label.
        btnYes1Label = btnYes1.getText();
        rlRootView2 = (RelativeLayout) findViewById(R.id.rlRootView2);
        ivHead2 = (ImageView) findViewById(R.id.ivHead2);
        tvName2 = (TextView) findViewById(R.id.tvName2);
        tvGroup2 = (TextView) findViewById(R.id.tvGroup2);
        btnNot2 = (Button) findViewById(R.id.btnNot2);
        btnYes2 = (Button) findViewById(R.id.btnYes2);

        rlRootView3 = (RelativeLayout) findViewById(R.id.rlRootView3);
        ivHead3 = (ImageView) findViewById(R.id.ivHead3);
        tvName3 = (TextView) findViewById(R.id.tvName3);
        tvGroup3 = (TextView) findViewById(R.id.tvGroup3);
        btnNot3 = (Button) findViewById(R.id.btnNot3);
        btnYes3 = (Button) findViewById(R.id.btnYes3);


    }
}
