/*
 * Shows one top-level comment as a list header above a paged list of its replies, posts new
 * replies, and deletes comments the server marks as deletable. start checks the bean and opens the
 * screen for a result; onCreate builds the views, adapter and header, then loads page 1. getData
 * is the one loading path for pull-to-refresh, load-more and the reload after posting, so all
 * three share the page field. isResult records that a reply was posted or deleted, so leaving
 * through onBack reports result code 102 to the caller.
 */
package com.welvonia.affine.qintuan.qintuan;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.QTAllPinglunBean;
import com.welvonia.affine.bean.QTTwoPingLunBean;
import com.welvonia.affine.bean.event.QTDeletEvent;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.qintuan.MyPupFrafmenThree;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.NiChengUtils;
import com.welvonia.affine.utils.RecyClerViewUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论列表
 */
public class QTPingLunAllActivity extends BaseActivity {

    /**
     * The top comment passed in the intent; its article_id and c_id key every list request and any
     * reply typed in the bottom bar.
     */
    private QTAllPinglunBean pinglunBean;
    private ImageView ivDianZan;
    private TextView tvAllPingLun;
    private ImageView headerIvUser;
    private TextView btn_comment;
    private RelativeLayout rlRootView;
    /**
     * Serves both as the list header and as the anchor view for the reply popup.
     */
    private View mHeaderView;
    public RecyclerAdapterWithHF HFAdapter;
    private RBaseAdapter adapter;
    private CustomTitleBar titlebar;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlbtn_comment;
    /**
     * Page 1 replaces this reference with the response list, so the adapter is always handed the
     * current list through notifyData; later pages append in place.
     */
    private List<QTTwoPingLunBean> mDatas = new ArrayList<>();
    /**
     * One-based page to request; refresh resets it, load-more raises it first, and a failed later
     * page lowers it again.
     */
    private int page = 1;
    /**
     * Set after a successful post or reply deletion so onBack knows to call setResult.
     */
    private boolean isResult = false;
    /**
     * Request code passed to startActivityForResult; code below is the result returned when
     * isResult is set.
     */
    public static final int requestcode = 101;
    public static final int code = 102;

    public static void start(Activity activity, QTAllPinglunBean bean) {
        // Both ids are sent by getData and initMsg, so the screen is not opened without them.
        if (bean == null || TextUtils.isEmpty(bean.article_id) || TextUtils.isEmpty(bean.c_id)) {
            T.showToast("请求错误，请稍后再试");
            return;
        }
        Intent intent = new Intent(activity, QTPingLunAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("QTAllPinglunBean", bean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdetail_all_pinglun);
        startusBar();
        // start always puts this bundle, so getExtras is expected to be non-null here.
        pinglunBean = (QTAllPinglunBean) getIntent().getExtras().getSerializable("QTAllPinglunBean");
        // Order matters: iniAdapter sets the adapter on mRecyclerView from initView, initHeadView
        // adds its header to HFAdapter, and initClick needs HFAdapter and headerIvUser.
        initView();
        iniAdapter();
        initHeadView();
        page = 1;
        getData("");
        initClick();

    }

    private void showCommentPop(String article_id, String c_id) {
        // The nickname check runs first; only when its OnSureClick fires does the edit popup open,
        // and only a confirmed, non-blank reply reaches initMsg with the given ids.
        NiChengUtils.getInstants().isNicheng(activity, new NiChengUtils.OnSureClick() {
            @Override
            public void onSureClick() {
                MyPupFrafmenThree.showCommentEdit(activity, mHeaderView, new MyPupFrafmenThree.liveCommentResult() {
                    @Override
                    public void onResult(boolean confirmed, String comment) {
                        if (confirmed) {
                            Log.i("IOO", "onResult: " + comment);
                            // Whitespace-only input is rejected with a toast instead of being
                            // posted.
                            if (!TextUtils.isEmpty(comment.trim())) {
                                initMsg(comment, article_id, c_id);
                            } else {
                                T.showToast("回复内容不能为空");
                            }
                        }
                    }
                });
            }
        });
    }

    private void initMsg(String comment, String article_id, String c_id) {
        //实例话一个请求的对象
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", article_id);
        map.put("cid", c_id);
        // Content is Base64-encoded here, matching the Base64.decode applied to content and
        // comment when rows are shown.
        map.put("content", Base64.encode(comment));
        OkUtil.post("/Team/addComment", this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // After posting, the list reloads from page 1 tagged "initmsg", so onSuccess
                // scrolls to position 1, the first row below the header.
                page = 1;
                getData("initmsg");
                isResult = true;
            }
        });
    }

    private void initClick() {
        headerIvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinglunBean != null)
                    QTMyUserAcitivity.start(activity, pinglunBean.member_id);
            }
        });
        HFAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Tapping a reply targets that reply's own article_id and c_id rather than the top
                // comment's.
                QTTwoPingLunBean qtTwoPingLunBean = mDatas.get(position);
                showCommentPop(qtTwoPingLunBean.article_id, qtTwoPingLunBean.c_id);
            }
        });
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                onBack();
            }

            @Override
            public void onRightClick() {

            }
        });
        rlbtn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentPop(pinglunBean.article_id, pinglunBean.c_id);
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content is at its top and no load-more is
                // running, so the two requests do not race on page.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) &&
                        !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData("");
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Raised before the request; onError lowers it if the request fails.
                page++;
                getData("");
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // Without setResult the caller gets the default result of a finished activity.
        if (isResult)
            setResult(code);
        finish();
    }

    /**
     * pos only tags the call; "initmsg" is the one value that triggers the scroll after loading.
     */
    public void getData(String pos) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", pinglunBean.article_id);
        map.put("cid", pinglunBean.c_id);
        map.put("page", String.valueOf(page));
        OkUtil.post("/Team/getCommentlist", this, map, new JsonCallback<ResponseBean<List<QTTwoPingLunBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<QTTwoPingLunBean>>> response) {
                if (page == 1) {
                    mDatas = response.body().obj;
                } else {
                    // An empty later page shows a toast and ends load-more; addAll then leaves
                    // the list unchanged.
                    if (response.body().obj.size() == 0)
                        T.showToast("没有更多数据");
                    mDatas.addAll(response.body().obj);
                }
                adapter.notifyData(mDatas);
                setLodeMore(mDatas.size(), false);
                // Runs after setLodeMore, which calls loadMoreComplete(true) whenever the list
                // exceeds MoreEnable; this call overrides it to mark no more data. For example, 25
                // rows and an empty page 3 first report true, then false here.
                if (page != 1 && response.body().obj.size() == 0) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                if (TextUtils.equals("initmsg", pos)) {
                    RecyClerViewUtils.getInstance().smoothMoveToPosition(mRecyclerView, 1);
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<QTTwoPingLunBean>>> response) {
                super.onError(response);
                // A failed later page is rolled back so the next load-more asks for it again: page
                // 3 fails, page becomes 2, and the next loadMore requests 3. A failed page 1 stays
                // at 1.
                if (page != 1)
                    page--;
                setLodeMore(mDatas.size(), true);
            }
        });
    }

    /**
     * Hands the count, empty-state text, drawable and error flag to the base class. Load-more is
     * enabled only when the count exceeds StringStatic.MoreEnable, the all-replies label shows
     * only for at least one reply, and the pull-to-refresh indicator is always ended.
     */
    public void setLodeMore(int index, @Nullable boolean err) {
        super.setLodeMore(index, getString(R.string.net_errr_loading_wujilu), R.drawable.no_jilu, err);
        if (index > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        if (index > 0) {
            tvAllPingLun.setVisibility(View.VISIBLE);
        } else {
            tvAllPingLun.setVisibility(View.GONE);
        }
        mPtrClassicFrameLayout.refreshComplete();
    }

    private void iniAdapter() {
        adapter = new RBaseAdapter<QTTwoPingLunBean>(activity, mDatas, R.layout.item_pinglun_all_list) {
            @Override
            public void convert(RViewHolder holder, final QTTwoPingLunBean item, final int position) {
                ImageView ivUser = holder.getView(R.id.ivUser);
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + item.member_avatar, ivUser);
                // The delete button shows only when del_power is "1".
                if (TextUtils.equals("1", item.del_power)) {
                    holder.setVisibility(R.id.tvDelet, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tvDelet, View.GONE);
                }
                holder.setText(R.id.tvName, item.member_nickname);
                // addtime is parsed as seconds and multiplied by 1000L to get milliseconds; a
                // non-numeric value makes Long.parseLong throw.
                holder.setText(R.id.tvTime, DateUtils.formatDate(Long.parseLong(item.addtime) * 1000L, "MM月dd日  HH:mm"));
                // State "0" shows the decoded reply alone; any other state builds HTML joining the
                // decoded reply, the replied-to nickname, and the decoded quoted comment in two
                // colours.
                if (TextUtils.equals("0", item.state)) {
                    holder.setText(R.id.tvPingLun, Base64.decode(item.content));
                } else {
                    String textSource = "<font color='#333333'>" + Base64.decode(item.content) + "//</font> <font color='#4b5b8d'>回复了"
                            + item.to_member_nickname + "评论：</font>"
                            + "  <font color='#333333'>" + Base64.decode(item.comment) + "</font> ";
                    TextView tvComment = holder.getView(R.id.tvPingLun);
                    tvComment.setText(Html.fromHtml(textSource));
                }
                holder.setOnClick(R.id.tvDelet, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        // Type 2 marks a reply deletion; position is the row index convert
                        // received, used later to remove it from mDatas.
                        deletPinglun(2, item.c_id, position);
                    }
                });
                ivUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QTMyUserAcitivity.start(activity, item.member_id);
                    }
                });
            }
        };
        // Wrapping is what allows initHeadView to add the top comment as a header row.
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    private void initView() {
        rlbtn_comment = findViewById(R.id.rlbtn_comment);
        titlebar = findViewById(R.id.titlebar);
        titlebar.setTitle_text("评论详情");
        titlebar.setShow_right_imag(false);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutmanager);
        rlRootView = (RelativeLayout) findViewById(R.id.rlRootView);
        MyPupFrafmenThree.buttonBeyondKeyboardLayout(rlRootView);
        ivDianZan = findViewById(R.id.ivDianZan);
        // The like icon from the shared layout is always hidden on this screen.
        ivDianZan.setVisibility(View.GONE);
        btn_comment = findViewById(R.id.btn_comment);
    }

    private void initHeadView() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_pinglun_all, null);
        HFAdapter.addHeader(mHeaderView);
        headerIvUser = mHeaderView.findViewById(R.id.ivUser);
        TextView tvName = (TextView) mHeaderView.findViewById(R.id.tvName);
        TextView tvTime = mHeaderView.findViewById(R.id.tvTime);
        tvAllPingLun = mHeaderView.findViewById(R.id.tvAllPingLun);
        TextView tvDelet = (TextView) mHeaderView.findViewById(R.id.tvDelet);
        TextView tvPingLun = (TextView) mHeaderView.findViewById(R.id.tvPingLun);
        // The header is filled once from pinglunBean; later getData calls do not update it.
        GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + pinglunBean.member_avatar, headerIvUser);
        tvName.setText(pinglunBean.member_nickname);
        tvTime.setText(DateUtils.formatDate(Long.parseLong(pinglunBean.addtime) * 1000L, "MM月dd日  HH:mm"));
        if (TextUtils.equals("1", pinglunBean.del_power)) {
            tvDelet.setVisibility(View.VISIBLE);
        } else {
            tvDelet.setVisibility(View.GONE);
        }
        tvPingLun.setText(Base64.decode(pinglunBean.content));
        tvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 with position -1 deletes the top comment itself, which has no row in
                // mDatas.
                deletPinglun(1, pinglunBean.c_id, -1);
            }
        });
    }

    /**
     * Sends only cid to the delete endpoint behind a loading dialog. For type 1 it posts a
     * QTDeletEvent with 4 and the top comment's c_id and finishes without setResult; otherwise it
     * sets isResult, drops the row at position unless it is -1, and refreshes the list and
     * load-more state.
     */
    private void deletPinglun(final int type, String c_id, final int position) {
        //实例话一个请求的对象
        Map<String, String> map = OkUtil.getMapToken();
        map.put("cid", c_id);
        OkUtil.post("/Team/delComment", this, map, new DialogCallback<ResponseBean>(activity, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast("删除成功");
                if (type == 1) {
                    EventBus.getDefault().post(new QTDeletEvent(4,pinglunBean.c_id));
                    finish();
                } else {
                    isResult = true;
                    if (position != -1) {
                        mDatas.remove(position);
                        adapter.notifyData(mDatas);
                        setLodeMore(mDatas.size(), false);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The popup helper's static onDestroy runs before super.onDestroy so it is called while
        // the activity is still being torn down.
        MyPupFrafmenThree.onDestroy();
        super.onDestroy();
    }
}
