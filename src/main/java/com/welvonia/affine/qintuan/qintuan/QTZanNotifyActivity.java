/*
 * Shows the likes the current user has received, fetched page by page from "/Team/getNewslist"
 * with type "like". onCreate sets up the views and adapter and loads page 1. Pull-to-refresh and
 * the empty-state view restart at page 1, and load-more asks for the next page. For a first-page
 * request, getData first shows any list cached under this class's name. On success it replaces or
 * extends mDatas and writes the whole list back to the cache. The fields page, fromCache and
 * mDatas carry the paging state between getData, its callbacks and the listeners.
 */
package com.welvonia.affine.qintuan.qintuan;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QTZanNotifyActivity extends BaseActivity {
    private CustomTitleBar titlebar;
    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * 1-based number of the page last requested; getData sends it unchanged.
     */
    private int page;
    public RecyclerAdapterWithHF HFAdapter;
    public RBaseAdapter adapter;
    private List<QTCommentNotifyBean> mDatas = new ArrayList<>();
    /**
     * True while mDatas holds the cached list rather than a server result; set when the cache is
     * shown and cleared by a first-page success.
     */
    private boolean fromCache;
    /**
     * Cache key, set in getData from getClass().toString(), so every instance of this activity
     * class reads and writes the same cache entry.
     */
    String key;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QTZanNotifyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_more_circles);
        startusBar();
        // initView must run before iniAdapter, which sets the adapter on mRecyclerView, and
        // iniAdapter must run before getData, which notifies that adapter.
        initView();
        iniAdapter();
        page = 1;
        getData();
        initClick();
    }

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is at its top and no load-more is
                // running, so a refresh and a load-more do not change page at the same time.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request, or set to 1 while only the cached list
                // is shown. onError steps it back, so a retry after a failure asks for the same
                // page again.
                page = fromCache ? 1 : page + 1;
                getData();
            }
        });
    }

    private void iniAdapter() {
        adapter = new RBaseAdapter<QTCommentNotifyBean>(activity, mDatas, R.layout.item_qt_comment_notify) {
            @Override
            public void convert(RViewHolder holder, final QTCommentNotifyBean item, int position) {
                holder.setText(R.id.tvName, item.member_nickname);
                holder.setText(R.id.tvComment, "给您点了个赞");
                // addtime holds seconds; multiplying by 1000 gives the milliseconds formatDate
                // takes, e.g. "1600000000" becomes 1600000000000. A value that is not a whole
                // number makes Long.parseLong throw.
                holder.setText(R.id.tvTime, DateUtils.formatDate(Long.parseLong(item.addtime) * 1000, "MM月dd日  HH:mm"));
                ImageView ivUserImage = (ImageView) holder.getView(R.id.ivUserImage);
                ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
                // The avatar path is appended straight to ConnUrls.base. The list image below gets
                // a "/" between base and list_url and falls back to a default drawable.
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + item.member_avatar, ivUserImage);
                holder.setText(R.id.tvMessage, item.title);
                GlideUtils.getInstance().lodeAliCriImage(activity, ConnUrls.base + "/" + item.list_url, ivImage, R.drawable.zhong_qinhe_guiji_moren);
                holder.setOnClick(R.id.rlRootView, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a row opens the topic detail for the liked article.
                        QTHuaTiDetailActivity.start(activity, item.article_id);
                    }
                });
            }
        };
        // The RecyclerView shows the wrapper, while list updates still go through adapter.
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        titlebar.setTitle_text("收到的赞");
        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutmanager);

        // The empty-state view is built over the pull-to-refresh layout and hidden at start; its
        // text and image views are kept in inherited fields.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty-state view reloads from the first page.
                page = 1;
                getData();
            }
        });
    }

    // Shows the cached list first, then requests the current page from the server
    private void getData() {
        key = getClass().toString();
        List<QTCommentNotifyBean> list = SQLUtils.newInstance().get(key, new TypeToken<List<QTCommentNotifyBean>>() {
        }.getType());
        // The cache holds the whole list saved after the last success, with every page loaded so
        // far. It is shown only before a first-page request, whose result then replaces it.
        if (list != null && page == 1) {
            mDatas = list;
            fromCache = true;
            adapter.notifyData(mDatas);
            setLodeMore(mDatas.size(), false);
        }
        // The token map from OkUtil gets the list type and the page number added.
        Map<String, String> map = OkUtil.getMapToken();
        map.put("type", "like");
        map.put("page", String.valueOf(page));
        OkUtil.post("/Team/getNewslist", this, map, new JsonCallback<ResponseBean<List<QTCommentNotifyBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<QTCommentNotifyBean>>> response) {
                // A first-page result replaces whatever is shown, cached or not, and ends cache
                // mode; later pages are appended to the current list.
                if (page == 1) {
                    mDatas = response.body().obj;
                    fromCache = false;
                } else {
                    if (response.body().obj.size() == 0) {
                        com.welvonia.affine.utils.T.showToast("没有更多数据");
                    }
                    mDatas.addAll(response.body().obj);
                }
                adapter.notifyData(mDatas);
                setLodeMore(mDatas.size(), false);
                // This must come after setLodeMore, which reports that more pages may follow. An
                // empty later page then overrides that report.
                if (page != 1 && response.body().obj.size() == 0) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                // The full merged list is cached, so the next first-page call shows every page
                // loaded so far.
                SQLUtils.newInstance().put(key, mDatas);
            }

            @Override
            public void onError(Response<ResponseBean<List<QTCommentNotifyBean>>> response) {
                super.onError(response);
                // Page 1 is left as is, so the counter never drops below 1. setLodeMore then ends
                // the refresh indicator with the list unchanged.
                if (page != 1) page--;
                setLodeMore(mDatas.size(), true);
            }
        });
    }

    /**
     * Passes the item count to the base class's state handling. It turns load-more on only when
     * the count exceeds StringStatic.MoreEnable, and always ends pull-to-refresh.
     */
    public void setLodeMore(int index, @Nullable boolean neterr) {
        super.setLodeMoreNew(index, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        if (index > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            // loadMoreComplete(true) reports that further pages may follow.
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        mPtrClassicFrameLayout.refreshComplete();
    }
}
