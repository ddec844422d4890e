/*
 * Shows one comment on a dynamic as a list header, lists the replies to it below, and lets the
 * user post a comment or a reply. onCreate reads the parent comment from an intent extra, builds
 * the header, then loads replies through initData. Pull-to-refresh and each successful post call
 * initData again, which replaces mList and updates the adapter and the reply counter in the
 * header. Every post goes through showCommentPop, which passes a nickname check before opening the
 * input popup, then through initMsg. On leaving, finishiA reports how the reply count changed
 * against the count carried in the intent.
 */
package com.welvonia.affine.qintuan;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.NiChengUtils;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.MyPopuWindow;
import com.welvonia.affine.voce.FileBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 动态
 * 评论和回复
 */
public class DTCommentDetailActivity extends BaseActivity {
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private ListView mListView;
    /**
     * Replaced, not filled, by each successful load; the adapter gets the new list through
     * notifyData, and finishiA reads its size.
     */
    private List<DTCommentDetailBean.ListMsgBean> mList = new ArrayList<>();
    private DTCommentDeTaukAdapter mAdapter;
    /**
     * Parent comment passed in by the caller; its msg_id and dynamic_id key every request, and its
     * member_count is the reply count that finishiA compares against.
     */
    private MoveAllInformation.ListMsgBean listMsgBean;
    /**
     * Header above the replies showing the parent comment; it is also the anchor view for the
     * input popup.
     */
    private View headerView;
    private TextView btn_comment, text_whole;
    /**
     * Row in the header showing the reply total, visible only while the list has entries.
     */
    private LinearLayout ll_whole;
    private View view_whole;
    private RelativeLayout rlRootView;
    private CustomTitleBar titlebar;
    private RelativeLayout rlbtn_comment;
    /**
     * Set only after a successful load, so finishiA sends no result when the list never arrived.
     */
    private boolean replyListLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtcomment_detail);
        btn_comment = findViewById(R.id.btn_comment);
        rlRootView = findViewById(R.id.rlRootView);
        titlebar = findViewById(R.id.titlebar);
        rlbtn_comment = findViewById(R.id.rlbtn_comment);

        startusBar();
        // Must run before getData, which adds the header to mListView.
        iniListView();//初始化listview
        getData();
        // getData has already called finish when the extra is missing; returning here keeps the
        // null bean out of initData and the click handlers.
        if (listMsgBean == null) {
            return;
        }
        initData("");
        initOnclick();
        MyPopuWindow.buttonBeyondKeyboardLayout(rlRootView);
    }

    private void initOnclick() {
        // Both buttons comment on the parent comment itself: empty name, typePwd "0", type "1",
        // addressed to the parent's reply_member_id.
        btn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论动态
                showCommentPop("", "0", "1", listMsgBean.msg_id, listMsgBean.reply_member_id, listMsgBean.dynamic_id);
            }
        });
        rlbtn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论动态
                showCommentPop("", "0", "1", listMsgBean.msg_id, listMsgBean.reply_member_id, listMsgBean.dynamic_id);
            }
        });

        // Tapping a reply answers its sender: the popup shows the sender's name, and the request
        // uses type "2" with the sender as the recipient.
        mAdapter.setRefuseFriend(new DTCommentDeTaukAdapter.Priascliclisten() {
            @Override
            public void priasdianzan(DTCommentDetailBean.ListMsgBean bean) {
                //回复评论
                String nick;
                // Name falls back from new nickname to true name to the formatted account; with no
                // nickname and no true name it becomes getPhoneQinTuan(account).
                if (TextUtils.isEmpty(bean.send_member_new_nickname)) {
                    if (TextUtils.isEmpty(bean.getSend_member_truename())) {
                        nick = StringPhoneUtils.getPhoneQinTuan(bean.send_member_account);
                    } else {
                        nick = bean.getSend_member_truename();
                    }
                } else {
                    nick = bean.send_member_new_nickname;
                }


                showCommentPop(nick, "1", "2", listMsgBean.msg_id, bean.send_member_id, bean.dynamic_id);
            }
        });

        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finishiA();
            }

            @Override
            public void onRightClick() {
            }
        });


        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData("");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is refused while a load-more is running, so the two loads do not
                // overlap.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishiA();
    }

    private void finishiA() {
        //比较消息数，有变化时返回差值
        int msg = Integer.parseInt(listMsgBean.member_count);
        int size = mList.size();
        if (replyListLoaded && msg != size) {
            Intent intent = new Intent();
            intent.putExtra("msg_count", size - msg);
            setResult(6, intent);
        }
        finish();
    }

    /**
     * 回复功能
     *
     * @param name     用户名字
     * @param typePwd  键盘显示类型
     * @param type     类型
     * @param msg_id   消息id
     * @param reply_id 被回复人id
     * @param dyman_id 动态id
     */
    private void showCommentPop(String name, String typePwd, String type, String msg_id, String reply_id, String dyman_id) {
        // The popup opens only from the nickname check's confirm callback; input that is blank
        // after trimming is rejected with a toast and never posted.
        NiChengUtils.getInstants().isNicheng(this, new NiChengUtils.OnSureClick() {
            @Override
            public void onSureClick() {
                MyPopuWindow.showCommentEdit(DTCommentDetailActivity.this, headerView, name, typePwd, new MyPopuWindow.liveCommentResult() {
                    @Override
                    public void onVoice(FileBean voice, String time) {

                    }

                    @Override
                    public void onResult(boolean isOK, String str) {
                        if (isOK) {
                            Log.i("IOO", "onResult: " + str);
                            if (!TextUtils.isEmpty(str.trim())) {
                                initMsg(str, type, msg_id, reply_id, dyman_id);
                            } else {
                                T.showToast("回复内容不能为空");
                            }
                        }
                    }
                });
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 回复
     */
    private void initMsg(String comment, String type, String msg_id, String reply_id, String dyman_id) {
        Map<String, String> map = OkUtil.getMapToken();
        // Content is Base64-encoded before it is sent.
        map.put("msg_content", Base64.encode(comment));
        map.put("type", type);
        map.put("msg_id", msg_id);
        map.put("reply_member_id", reply_id);
        map.put("dynamic_id", dyman_id);

        OkUtil.post("/Dynamic/get_dynamic_msg_add", this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Reloads with "posion" so that initData also adjusts the scroll position after
                // the post.
                initData("posion");
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });

    }

    /**
     * 初始化ListView
     */
    private void iniListView() {
        mPtrClassicFrameLayout = findViewById(R.id.mPtrClassicFrameLayout);
        mListView = findViewById(R.id.listView);
        mAdapter = new DTCommentDeTaukAdapter(this, mList);
        mListView.setAdapter(mAdapter);
    }

    private void getData() {
        listMsgBean = (MoveAllInformation.ListMsgBean) getIntent().getSerializableExtra("DTCOMMENTDETAILACTIVITY");
        if (listMsgBean == null) {
            T.showToast("请求错误，请稍后再试");
            finish();
            return;
        }

        // The header is built only once the extra is present, since every field on it comes from
        // listMsgBean.
        headerView = View.inflate(activity, R.layout.header_comment_detail, null);
        ll_whole = headerView.findViewById(R.id.ll_whole);
        view_whole = headerView.findViewById(R.id.view_whole);
        text_whole = headerView.findViewById(R.id.text_whole);


        ImageViewCanvas userImage = headerView.findViewById(R.id.img_user);
        TextView userName = headerView.findViewById(R.id.tv_username);
        TextView tv_comment = headerView.findViewById(R.id.tv_comment);
        TextView tv_createtime = headerView.findViewById(R.id.tv_createtime);
        View view = headerView.findViewById(R.id.view);
        view.setVisibility(View.GONE);

        // The avatar path from the bean is appended to ConnUrls.base.
        String sender_avatar = ConnUrls.base + listMsgBean.send_member_avatar;
        GlideUtils.getInstance().lodeCriImage(activity, sender_avatar, userImage);

        if (!TextUtils.isEmpty(listMsgBean.send_member_new_nickname)) {
            userName.setText(listMsgBean.send_member_new_nickname);
        } else {
            userName.setText(TextUtils.isEmpty(listMsgBean.send_member_truename) ? StringPhoneUtils.getPhoneQinTuan(listMsgBean.send_member_account) : listMsgBean.send_member_truename);
        }

        // Covers the case where even the fallback name came out empty.
        if (TextUtils.isEmpty(userName.getText())) {
            userName.setText(activity.getString(R.string.user_no_name_qintaun));
        }

        // Content is decoded with the comment's date passed along to the decoder.
        tv_comment.setText(Base64.decodeQinTuan(listMsgBean.msg_content, listMsgBean.date));
        tv_createtime.setText(listMsgBean.date);
        mListView.addHeaderView(headerView);

    }

    /**
     * 获取网络数据
     */
    public void initData(final String posion) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("msg_id", listMsgBean.msg_id);
        map.put("dynamic_id", listMsgBean.dynamic_id);
        // Both refresh and the post reload request the whole reply list of this comment; no page
        // parameters are sent.
        OkUtil.post("/Dynamic/get_dynamic_msg_reply", this, map, new JsonCallback<ResponseBean<DTCommentDetailBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<DTCommentDetailBean>> response) {
                mList = response.body().obj.list_msg;
                // Server order is reversed before display.
                Collections.reverse(mList);
                replyListLoaded = true;
                int size = mList.size();
                setLodeMore(size);
                mAdapter.notifyData(mList);

                try {
                    // Only after a post: selection goes to 0 when the first visible row is past
                    // index 1, or when it is 0 or 1 with at most two rows laid out; other
                    // positions keep their scroll. Any exception falls back to selection 1.
                    if (TextUtils.equals("posion", posion)) {
                        int pos = mListView.getFirstVisiblePosition();
                        if (pos > 1) {
                            mListView.setSelection(0);
                        } else if (pos == 0 && mListView.getChildCount() <= 2) {
                            mListView.setSelection(0);
                        } else if (pos == 1 && mListView.getChildCount() <= 2) {
                            mListView.setSelection(0);
                        }
                    }
                } catch (Exception e) {
                    mListView.setSelection(1);
                }

            }

            @Override
            public void onError(Response<ResponseBean<DTCommentDetailBean>> response) {
                super.onError(response);
                // Keeps the previous count but still ends the refresh indicator.
                setLodeMore(mList.size());
            }
        });
    }

    public void setLodeMore(int size) {
        // Always ends the pull-to-refresh animation; size 4 shows "4" in the header row, size 0
        // hides the row and its divider.
        mPtrClassicFrameLayout.refreshComplete();
        if (size > 0) {
            text_whole.setText(String.valueOf(size));
            ll_whole.setVisibility(View.VISIBLE);
            view_whole.setVisibility(View.VISIBLE);
        } else {
            ll_whole.setVisibility(View.GONE);
            view_whole.setVisibility(View.GONE);

        }
    }
}
