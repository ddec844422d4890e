/*
 * Shows a paged list of comment and reply notices from the "/Team/getNewslist" endpoint, requested
 * with type "comment". onCreate builds the views and the adapter, then requests page 1.
 * Pull-to-refresh, a tap on the empty-state view and load-more all go through getData, which
 * shares the page counter, the fromCache flag and mDatas with its network callbacks. Before each
 * first-page request, a list cached under the class name is shown at once, and each successful
 * reply writes the whole accumulated list back to that cache. setLodeMore closes the refresh
 * indicator and decides whether load-more stays enabled after every result.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.QTCommentNotifyBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QTCommentNotifyActivity extends BaseActivity {
    /**
     * 1-based page number sent to the server. loadMore raises it before the request, and the
     * callbacks lower it again when that request fails or comes back empty.
     */
    private int page;
    private RecyclerView mRecyclerView;
    private CustomTitleBar titlebar;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Rows the adapter shows. On page 1 the cached or server list replaces it; on later pages rows
     * are appended to it.
     */
    private List<QTCommentNotifyBean> mDatas = new ArrayList<>();
    /**
     * True while the rows come from the cache and no first-page reply has arrived yet. Only a
     * successful page-1 reply clears it.
     */
    private boolean fromCache;
    public RBaseAdapter adapter;
    public RecyclerAdapterWithHF HFAdapter;
    /**
     * Set in getData to the class's toString, such as "class
     * com.welvonia.affine.qintuan.qintuan.QTCommentNotifyActivity", so each activity class keeps
     * its own cached list.
     */
    String key;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QTCommentNotifyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_more_circles);
        startusBar();
        // initView must run before initAdapter, which sets the adapter on the RecyclerView found
        // there. Both must run before getData, because getData calls adapter.notifyData.
        initView();
        initAdapter();
        page = 1;
        getData();
        initClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list is at its top and no load-more is
                // running, so two requests don't change the page counter at the same time.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1, so getData shows the cache again and the reply
                // replaces the whole list.
                page = 1;
                getData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request, or set to 1 while only the cached list
                // is shown; onError steps it back.
                page = fromCache ? 1 : page + 1;
                getData();
            }
        });
    }


    private void initAdapter() {
        adapter = new RBaseAdapter<QTCommentNotifyBean>(activity, mDatas, R.layout.item_qt_comment_notify) {
            @Override
            public void convert(RViewHolder holder, final QTCommentNotifyBean item, int position) {
                holder.setText(R.id.tvName, item.member_nickname);
                // addtime holds seconds as a string; multiplying by 1000 gives milliseconds, so
                // "1600000000" becomes 1600000000000. A value that is not a whole number makes
                // parseLong throw.
                holder.setText(R.id.tvTime, DateUtils.formatDate(Long.parseLong(item.addtime) * 1000, "MM月dd日  HH:mm"));
                holder.setText(R.id.tvMessage, item.title);
                ImageView ivUserImage = (ImageView) holder.getView(R.id.ivUserImage);
                ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
                // The avatar path is appended directly to ConnUrls.base, while list_url gets a "/"
                // in between. The second image falls back to the placeholder drawable.
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + item.member_avatar, ivUserImage);
                GlideUtils.getInstance().lodeAliCriImage(activity, ConnUrls.base + "/" + item.list_url, ivImage, R.drawable.zhong_qinhe_guiji_moren);
                // When is_one is "1", only the decoded content is shown, as plain text. Any other
                // value, null included, builds an HTML line from the decoded content, a fixed
                // reply label and the decoded original comment.
                if (TextUtils.equals("1", item.is_one)) {
                    holder.setText(R.id.tvComment, Base64.decode(item.content));
                } else {
                    // user text is escaped before it goes into the HTML markup
                    String textSource = "<font color='#333333'>" + TextUtils.htmlEncode(Base64.decode(item.content)) + "//</font> <font color='#4b5b8d'>回复了您的评论：</font>  <font color='#333333'>" + TextUtils.htmlEncode(Base64.decode(item.comment)) + "</font> ";
                    TextView tvComment = (TextView) holder.getView(R.id.tvComment);
                    // Html.fromHtml turns the font tags into colored text spans.
                    tvComment.setText(Html.fromHtml(textSource));
                }
                // Tapping a row opens the topic detail for that notice's article_id.
                holder.setOnClick(R.id.rlRootView, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        QTHuaTiDetailActivity.start(activity, item.article_id);
                    }
                });
            }
        };
        // The RecyclerView gets the header/footer wrapper rather than the plain adapter.
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    private void initView() {

        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        titlebar.setTitle_text("评论/回复");
        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutmanager);
        //初始化默认的状态页面
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the state view retries from page 1.
                page = 1;
                getData();
            }
        });
    }


    private void getData() {
        key = getClass().toString();
        // The cached list holds the whole accumulated list, so it is shown only before a first-page
        // request, whose reply then replaces it.
        final List<QTCommentNotifyBean> list = SQLUtils.newInstance().get(key, new TypeToken<List<QTCommentNotifyBean>>() {
        }.getType());
        // A null cache entry skips this step. Load-more is set up from the cached size before the
        // request is sent.
        if (list != null && page == 1) {
            mDatas = list;
            fromCache = true;
            adapter.notifyData(mDatas);
            setLodeMore(mDatas.size(), false);
        }
        // The request body is OkUtil's token map plus the type and the page.
        Map<String, String> map = OkUtil.getMapToken();
        map.put("type", "comment");
        map.put("page", String.valueOf(page));
        OkUtil.post("/Team/getNewslist", this, map, new JsonCallback<ResponseBean<List<QTCommentNotifyBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<QTCommentNotifyBean>>> response) {
                // Page 1 replaces the list; later pages are appended, and an empty later page shows
                // a toast, steps the page back and marks that no more pages follow.
                final boolean noMore = page != 1 && response.body().obj.size() == 0;
                if (page == 1) {
                    mDatas = response.body().obj;
                    fromCache = false;
                } else {
                    if (noMore) {
                        com.welvonia.affine.utils.T.showToast("没有更多数据");
                        page--;
                    }
                    // Appending an empty list leaves mDatas unchanged.
                    mDatas.addAll(response.body().obj);
                }
                adapter.notifyData(mDatas);

                setLodeMore(mDatas.size(), false);
                if (noMore) {
                    // This runs after setLodeMore, so it overrides that method's
                    // loadMoreComplete(true) and the footer shows that nothing more follows.
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                //接口成功了，那么更新数据,如果data是空，那么则更新数据为空
                SQLUtils.newInstance().put(key, mDatas);
            }

            @Override
            public void onError(Response<ResponseBean<List<QTCommentNotifyBean>>> response) {
                super.onError(response);
                // Page 1 never goes below 1. Example: a failed request for page 4 leaves page at
                // 3, so the next load-more retries page 4. Rows already shown stay in place.
                if (page != 1) {
                    page--;
                }
                // The size passed is that of the rows still shown, and neterr is true to signal
                // the failure.
                setLodeMore(mDatas.size(), true);
            }
        });
    }

    /**
     * Passes size and neterr to BaseActivity's setLodeMore, along with this screen's no-record
     * text and image. It then enables load-more only when more than StringStatic.MoreEnable rows
     * are shown. refreshComplete runs on every call, so the pull-down header closes after a cache
     * hit, a success or an error.
     */
    public void setLodeMore(int size, @Nullable boolean neterr) {
        super.setLodeMore(size, getString(R.string.net_errr_loading_wujilu), R.drawable.no_jilu, neterr);
        if (size > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            // Resets the footer so that it shows more rows can follow.
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        mPtrClassicFrameLayout.refreshComplete();
    }


}
