/*
 * Shows one post in detail with its comment list, and lets the user like or unlike the post and
 * add a comment. onCreate copies the post's fields from the "SECONDMOREBEAN" extra, builds the
 * list with a header view, fills that header, then loads the comments from
 * "/Dynamic/get_dynamic_detail". Pull-to-refresh and a successful new comment both rerun that
 * load, and each run replaces the adapter's data. The like state and like count are kept locally
 * in flag and head_praise_count_now and change only after the server call succeeds. On leaving,
 * the final like state and comment count go back to the caller as result code 6.
 */
package com.welvonia.affine.qintuan;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.my.FeedBackActivity;
import com.welvonia.affine.bean.namelist.SecondMoreBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.NiChengUtils;
import com.welvonia.affine.utils.QinTuanImageUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DTDetailActivty extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlRootView;
    private ImageView iv_sex;
    /**
     * Post fields copied from SecondMoreBean by getData; they are only valid after getData has
     * run, which is why initHeadView is called after it.
     */
    private String head_photo, head_date, head_lable_name, head_member_avatar, head_msg_count, head_praise_count, head_is_praise;

    private int head_member_sex;
    private String head_member_truename;
    private String head_content;
    public boolean photo = true;
    private String gc_id;
    private View mHeaderView;
    private CustomTitleBar titlebar;
    private ListView mListView;
    private DTCommentAdapter mAdapter;
    private TextView textview_huifu;
    private TextView tv_nickname;
    private TextView tv_time;
    private TextView tv_content;
    private LinearLayout llIconLabe;
    private TextView tv_icon;
    private TextView btn_comment;
    private LinearLayout ll_comment_count;
    private LinearLayout ll_dianzan;
    private ImageView img_user;
    private TextView praise_count, tv_comment_count, tv_commtent_praisenum;
    private ImageView iv_comment, iv_praise_state;
    /**
     * Comments shown below the header. Each successful load replaces this list with the server's
     * list, reversed, and the indices the adapter reports through priasdianzan point into it.
     */
    private List<MoveAllInformation.ListMsgBean> mList = new ArrayList<>();
    private String comment;
    /**
     * Like state of the post: "0" means not liked and "1" means liked. initHeadView sets it from
     * head_is_praise, and doPraise flips it after each successful call.
     */
    private String flag = "";
    /**
     * Like count currently on screen, as a decimal string; doPraise adds or subtracts one from it.
     */
    private String head_praise_count_now = "";
    private String phone;
    private RelativeLayout rlbtn_comment;
    private String token;
    private String id;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private SecondMoreBean secondmorebean;
    private String Phone;
    private String reply_member_id;
    /**
     * Index in mList of the comment last opened in DTCommentDetailActivity, or -1 before any
     * comment is tapped; onActivityResult updates that entry.
     */
    private int adapterPositon = -1;
    private String member_new_nickname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdetail);
        startusBar();
        // getData must run first so that gc_id and the head_* fields are set before initHeadView
        // and initData read them. initView must run before initHeadView because it inflates
        // mHeaderView.
        getData();
        initView();
        initHeadView();
        //获取评论列表
        initData("");
        initOnclick();
    }

    private void initOnclick() {
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finishiA();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(activity, FeedBackActivity.class);
                intent.putExtra("FeedBackActivityjugao", "FeedBackActivity");
                startActivity(intent);
            }
        });

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is scrolled to the top and no
                // load-more is running.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //网络请求
                initData("");

            }
        });
    }

    @Override
    public void onBackPressed() {
        finishiA();
    }

    private void finishiA() {
        // The back key and the left title button both end here, so the caller gets the like state
        // and the shown comment count with result code 6 in either case.
        Intent intent = new Intent();
        intent.putExtra("praise_state", iv_praise_state.isSelected());
        intent.putExtra("msg_count", tv_comment_count.getText().toString());
        setResult(6, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 for request 11, which priasdianzan starts, is handled. A returned
        // count of 0, or no count at all, leaves the list unchanged. For example, member_count "3"
        // with msg_count 2 becomes "5".
        if (requestCode == 11 && resultCode == 6) {
            if (adapterPositon != -1) {
                int msg_count = data.getIntExtra("msg_count", 0);
                if (msg_count != 0) {
                    int member_count = Integer.parseInt(mList.get(adapterPositon).member_count);
                    mList.get(adapterPositon).member_count = String.valueOf(member_count + msg_count);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void getData() {
        Intent intent = getIntent();
        // The launching intent must carry a SecondMoreBean under this key; its fields are copied
        // into the head_* fields, gc_id and phone.
        secondmorebean = (SecondMoreBean) intent.getSerializableExtra("SECONDMOREBEAN");
        gc_id = secondmorebean.id;
        head_content = secondmorebean.content;
        head_photo = secondmorebean.photo;
        head_date = secondmorebean.date;
        head_lable_name = secondmorebean.lable_name;
        head_member_sex = secondmorebean.member_sex;
        head_member_truename = secondmorebean.member_truename;
        head_member_avatar = secondmorebean.member_avatar;
        head_msg_count = secondmorebean.msg_count;
        head_praise_count = secondmorebean.praise_count;
        head_is_praise = secondmorebean.is_praise;
        phone = secondmorebean.member_account;
        member_new_nickname = secondmorebean.member_new_nickname;
    }

    private void initView() {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mListView = (ListView) findViewById(R.id.listView);
        rlRootView = (RelativeLayout) findViewById(R.id.rlRootView);
        MyPupFrafmenThree.buttonBeyondKeyboardLayout(rlRootView);
        //标题栏
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        // The adapter starts over this mList instance; later loads pass it each new list through
        // notifyData.
        mAdapter = new DTCommentAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_dtdetail, null);
        // The header is the ListView's row 0, so ListView positions are one higher than comment
        // positions, and initData's scroll check counts the header.
        mListView.addHeaderView(mHeaderView);
        btn_comment = (TextView) findViewById(R.id.btn_comment);
        btn_comment.setOnClickListener(this);
        rlbtn_comment = (RelativeLayout) findViewById(R.id.rlbtn_comment);
        rlbtn_comment.setOnClickListener(this);
        // Tapping a comment stores its position and opens its detail screen for request 11;
        // onActivityResult reads the result.
        mAdapter.setRefuseFriend(new DTCommentAdapter.Priascliclisten() {
            @Override
            public void priasdianzan(int pos, MoveAllInformation.ListMsgBean bean) {
                adapterPositon = pos;
                Intent intent = new Intent(activity, DTCommentDetailActivity.class);
                intent.putExtra("DTCOMMENTDETAILACTIVITY", bean);
                startActivityForResult(intent, 11);
            }
        });
    }

    /**
     * posion is "posion" after the user posts a comment, which makes the list jump back to the
     * top; any other value leaves the scroll position alone.
     */
    private void initData(String posion) {

        Map<String, String> maptoken = OkUtil.getMapToken();
        maptoken.put("dynamic_id", gc_id);

        OkUtil.post("/Dynamic/get_dynamic_detail", this, maptoken, new JsonCallback<ResponseBean<MoveAllInformation>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<MoveAllInformation>> response) {
                MoveAllInformation obj = response.body().obj;
                mList = obj.list_msg;
                // The list from the server is reversed in place before display, so server order
                // [a, b, c] shows as c, b, a.
                Collections.reverse(mList);
                mAdapter.notifyData(mList);
                // refreshComplete is called on both success and error, so the pull-to-refresh
                // indicator stops either way.
                mPtrClassicFrameLayout.refreshComplete();
                //设置当前的ListView的position
                try {
                    // Jumps to the top when the first visible row is past position 1. It also
                    // jumps when that row is 0 or 1 and at most two child views are on screen. For
                    // example, first visible 1 with 2 children goes to 0, while first visible 0
                    // with 5 children stays put.
                    if (TextUtils.equals("posion", posion)) {
                        int firstVisiblePosition = mListView.getFirstVisiblePosition();
                        //如果当前显示的是第三个或者以上
                        if (firstVisiblePosition > 1) {
                            mListView.setSelection(0);
                        } else {
                            //如果显示的是第一个或者第二个
                            if (firstVisiblePosition == 0 && mListView.getChildCount() <= 2) {
                                mListView.setSelection(0);
                            }
                            if (firstVisiblePosition == 1 && mListView.getChildCount() <= 2) {
                                mListView.setSelection(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    // If checking the position throws, the list falls back to the top.
                    mListView.setSelection(0);
                }

            }

            @Override
            public void onError(Response<ResponseBean<MoveAllInformation>> response) {
                super.onError(response);
                mPtrClassicFrameLayout.refreshComplete();
            }
        });
    }

    private void initHeadView() {
        textview_huifu = (TextView) mHeaderView.findViewById(R.id.textview_huifu);

        llIconLabe = (LinearLayout) mHeaderView.findViewById(R.id.llIconLabe);
        iv_sex = (ImageView) mHeaderView.findViewById(R.id.iv_sex);
        // A sex value of 0 picks zhong_nv_dt; any other value picks zhong_nan_dt.
        if (head_member_sex == 0) {
            iv_sex.setImageResource(R.drawable.zhong_nv_dt);
        } else {
            iv_sex.setImageResource(R.drawable.zhong_nan_dt);
        }
        img_user = (ImageView) mHeaderView.findViewById(R.id.img_user);
        tv_nickname = (TextView) mHeaderView.findViewById(R.id.tv_nickname);
        tv_time = (TextView) mHeaderView.findViewById(R.id.tv_time);
        tv_content = (TextView) mHeaderView.findViewById(R.id.tv_content1);
        tv_icon = (TextView) mHeaderView.findViewById(R.id.tv_icon);
        RelativeLayout ll_imageview = (RelativeLayout) mHeaderView.findViewById(R.id.ll_imageview);
        // The avatar URL is ConnUrls.base plus the member's avatar path, and the sex value is
        // passed to the loader as a string.
        GlideUtils.getInstance().lodeCriImage(this, ConnUrls.base + head_member_avatar, img_user, String.valueOf(head_member_sex));

        // The name shown is member_new_nickname if it is set, else member_truename, else the
        // account number formatted by StringPhoneUtils.getPhoneQinTuan. If that is still empty, a
        // string resource is shown instead.
        if (TextUtils.isEmpty(member_new_nickname)) {
            tv_nickname.setText(TextUtils.isEmpty(head_member_truename) ? StringPhoneUtils.getPhoneQinTuan(phone) : head_member_truename);
        } else {
            tv_nickname.setText(member_new_nickname);
        }
        if (TextUtils.isEmpty(tv_nickname.getText())) {
            tv_nickname.setText(activity.getString(R.string.user_no_name_qintaun));
        }

        ll_dianzan = (LinearLayout) mHeaderView.findViewById(R.id.ll_praise_state);
        ll_comment_count = (LinearLayout) mHeaderView.findViewById(R.id.ll_comment_count);
        iv_praise_state = (ImageView) mHeaderView.findViewById(R.id.iv_praise_state);
        praise_count = (TextView) mHeaderView.findViewById(R.id.praise_count);
        iv_comment = (ImageView) mHeaderView.findViewById(R.id.iv_comment);
        tv_comment_count = (TextView) mHeaderView.findViewById(R.id.tv_comment_count);
        ll_comment_count.setOnClickListener(this);

        // Empty content hides the text view. Otherwise the text is decoded with
        // Base64.decodeQinTuan, which is also given the post's date.
        if (TextUtils.isEmpty(head_content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(Base64.decodeQinTuan(head_content, head_date));
        }

        tv_time.setText(head_date);
        String lable_name = head_lable_name;
        if (!TextUtils.isEmpty(lable_name)) {
            llIconLabe.setVisibility(View.VISIBLE);
            // Labels are comma-separated and at most three are shown. For example, "a,b,c,d" shows
            // a, b and c, with a 9dp left margin on each label except the first.
            String[] temp = lable_name.split(",");
            //首先进行移除操作
            llIconLabe.removeAllViews();
            for (int i = 0; i < (temp.length > 3 ? 3 : temp.length); i++) {
                View view = View.inflate(activity, R.layout.item_qintuan_label, null);
                TextView textView = (TextView) view.findViewById(R.id.label);
                textView.setText(temp[i]);
                llIconLabe.addView(view);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                if (i != 0) {
                    layoutParams.leftMargin = DisplayUtils.dp2px(activity, 9.0f);
                } else {
                    layoutParams.leftMargin = DisplayUtils.dp2px(activity, 0.0f);
                }
                textView.setLayoutParams(layoutParams);

            }
        } else {
            llIconLabe.setVisibility(View.GONE);
        }
        praise_count.setText(head_praise_count);
        // The comment icon is selected unless the count is exactly "0".
        if (TextUtils.equals("0", head_msg_count)) {
            iv_comment.setSelected(false);
        } else {
            iv_comment.setSelected(true);
        }
        tv_comment_count.setText(head_msg_count);
        // The image area is set up first and then filled from head_photo.
        QinTuanImageUtils.getInstance().initRelativeLayoutImage(activity, ll_imageview, 30);
        QinTuanImageUtils.getInstance().setDTDeatilImageData(activity, head_photo, ll_imageview);

        head_praise_count_now = head_praise_count;
        // This alias means doPraise's updates change the header's like count.
        tv_commtent_praisenum = praise_count;
        //未点赞状态
        if (head_is_praise.equals("0")) {
            flag = "0";
            iv_praise_state.setSelected(false);
        } else {
            //已点赞状态
            iv_praise_state.setSelected(true);
            flag = "1";
        }
        // Every tap sends the same request; the local state changes only in doPraise's success
        // callback.
        ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPraise(gc_id);
            }
        });
    }

    /**
     * Liking and unliking use the same endpoint, and the reply body is not read. On success the
     * local state flips according to flag. For example, count "12" with flag "0" becomes "13" with
     * flag "1", and the next success brings it back to "12". On failure onSuccess does not run, so
     * nothing on screen changes.
     */
    private void doPraise(String gc_id) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("dynamic_id", gc_id);
        OkUtil.post("/Dynamic/get_dynamic_praise_add", this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (flag.equals("0")) {
                    String s1 = "" + (Integer.parseInt(head_praise_count_now) + 1);
                    tv_commtent_praisenum.setText(s1);
                    iv_praise_state.setSelected(true);
                    flag = "1";
                    head_praise_count_now = s1;
                } else {
                    String s1 = "" + (Integer.parseInt(head_praise_count_now) - 1);
                    tv_commtent_praisenum.setText(s1);
                    iv_praise_state.setSelected(false);
                    flag = "0";
                    head_praise_count_now = s1;
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        // All three views open the same comment input.
        switch (v.getId()) {
            case R.id.btn_comment://发送消息
                showCommentPop();
                break;

            case R.id.ll_comment_count:
                showCommentPop();
                break;
            case R.id.rlbtn_comment:
                showCommentPop();
                break;
        }
    }

    /**
     * 弹出软件盘
     */
    private void showCommentPop() {

        // The input opens only from the OnSureClick callback of NiChengUtils.isNicheng. A comment
        // that is empty after trimming shows a toast and is not sent; a non-empty one is sent
        // without trimming.
        NiChengUtils.getInstants().isNicheng(this, new NiChengUtils.OnSureClick() {

            @Override
            public void onSureClick() {
                MyPupFrafmenThree.showCommentEdit(DTDetailActivty.this, mHeaderView, new MyPupFrafmenThree.liveCommentResult() {
                    @Override
                    public void onResult(boolean confirm, String comment) {
                        if (confirm) {
                            Log.i("IOO", "onResult: " + comment);
                            if (!TextUtils.isEmpty(comment.trim())) {
                                initMsg(comment);
                            } else {
                                T.showToast("回复内容不能为空");
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * 发送消息信息
     */
    private void initMsg(final String comment) {
        // Sends the comment Base64-encoded, with type, reply_member_id and msg_id fixed at "0".
        Map<String, String> map = OkUtil.getMapToken();
        map.put("dynamic_id", gc_id);
        map.put("msg_content", Base64.encode(comment));
        map.put("type", "0");
        map.put("reply_member_id", "0");
        map.put("msg_id", "0");
        OkUtil.post("/Dynamic/get_dynamic_msg_add", this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {

                // Reloads with "posion" so the list jumps back to the top after posting.
                initData("posion");

                // Adds one to the local comment count, for example "4" to "5", and selects the
                // icon. This count is the msg_count that finishiA returns.
                head_msg_count = String.valueOf(Integer.parseInt(head_msg_count) + 1);
                tv_comment_count.setText(head_msg_count);
                iv_comment.setSelected(true);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // MyPupFrafmenThree's static cleanup runs before the activity is torn down.
        MyPupFrafmenThree.onDestroy();
        super.onDestroy();
    }

}
