/*
 * Shows a paged list of official notices from the "/Team/getNewslist" endpoint, requested with
 * type "system". onCreate sets up the views and the adapter, then requests page 1. Refresh, a tap
 * on the state view and load-more all call getData, which shares page, fromCache and mDatas with
 * its network callbacks. Before each first-page request, a list cached under the class name is
 * shown, and each successful reply stores the whole list back. setLodeMore ends the refresh and
 * turns load-more on or off according to the row count.
 */
package com.welvonia.affine.qintuan.qintuan;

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
import com.welvonia.affine.bean.QTDefNotifyBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QTDefNotifyActivity extends BaseActivity {
    /**
     * 1-based page number sent to the server. It is raised before a load-more request and lowered
     * when that request fails or returns nothing.
     */
    private int page;
    private RecyclerView mRecyclerView;
    private CustomTitleBar titlebar;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Replaced by the cached or server list on page 1; later pages are appended to it.
     */
    private List<QTDefNotifyBean> mDatas = new ArrayList<>();
    /**
     * True while cached rows are shown. Only a successful page-1 reply clears it.
     */
    private boolean fromCache;
    public RBaseAdapter adapter;
    public RecyclerAdapterWithHF HFAdapter;
    /**
     * Set in getData to the class's toString, so this screen's cache entry is kept apart from
     * those of other activity classes.
     */
    String key;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QTDefNotifyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qt_more_circles);
        startusBar();
        initView();
        // iniAdapter needs the RecyclerView that initView finds, and getData needs the adapter
        // that iniAdapter creates.
        iniAdapter();
        page = 1;
        getData();
        initClick();
    }


    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only at the top of the list and when no load-more is
                // running, so the two kinds of request don't overlap on the page counter.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1, which shows the cache again and then replaces the
                // list with the reply.
                page = 1;
                getData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Advanced before the request, or set to 1 while only the cached list is shown;
                // onError rolls it back.
                page = fromCache ? 1 : page + 1;
                getData();
            }
        });
    }


    private void iniAdapter() {
        adapter = new RBaseAdapter<QTDefNotifyBean>(activity, mDatas, R.layout.item_qt_def_notify) {
            @Override
            public void convert(RViewHolder holder, final QTDefNotifyBean item, int position) {
                // Every row gets the same fixed sender label; only the time and the content vary
                // between notices.
                holder.setText(R.id.tvName, "官方通知");
                // Converts addtime from seconds to milliseconds before formatting. A value that is
                // not a whole number makes parseLong throw.
                holder.setText(R.id.tvTime, DateUtils.formatDate(Long.parseLong(item.addtime) * 1000, "MM月dd日  HH:mm"));
                TextView tvMessge = (TextView) holder.getView(R.id.tvMessge);
                // Content is shown as plain text, with no decoding and no HTML.
                tvMessge.setText(item.content);

            }
        };
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    private void initView() {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        titlebar.setTitle_text("亲团通知");

        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutmanager);
        //初始化默认的状态页面
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the state view reloads from page 1.
                page = 1;
                getData();
            }
        });

    }


    private void getData() {
        key = getClass().toString();
        final List<QTDefNotifyBean> list = SQLUtils.newInstance().get(key, new TypeToken<List<QTDefNotifyBean>>() {
        }.getType());
        // The cached full list is shown before the network answer to a first-page request.
        if (list != null && page == 1) {
            mDatas = list;
            fromCache = true;
            adapter.notifyData(mDatas);
            setLodeMore(mDatas.size(), false);
        }
        // The request body is OkUtil's token map plus the type and the page.
        Map<String, String> map = OkUtil.getMapToken();
        map.put("type", "system");
        map.put("page", String.valueOf(page));
        OkUtil.post("/Team/getNewslist", this, map, new JsonCallback<ResponseBean<List<QTDefNotifyBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<QTDefNotifyBean>>> response) {
                // noMore stays false on page 1, so only an empty later page switches the footer to
                // show that nothing more follows.
                boolean noMore = false;
                if (page == 1) {
                    mDatas = response.body().obj;
                    fromCache = false;
                } else {
                    if (response.body().obj.size() == 0) {
                        com.welvonia.affine.utils.T.showToast("没有更多数据");
                        // Example: a load-more asked for page 2 and got nothing, so page goes back
                        // to 1 and the next load-more asks for page 2 again.
                        page--;
                        noMore = true;
                    }
                    mDatas.addAll(response.body().obj);
                }
                adapter.notifyData(mDatas);

                setLodeMore(mDatas.size(), false);
                if (noMore) {
                    // This runs after setLodeMore, so it overrides that method's
                    // loadMoreComplete(true).
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                //接口成功了，那么更新数据,如果data是空，那么则更新数据为空
                SQLUtils.newInstance().put(key, mDatas);
            }

            @Override
            public void onError(Response<ResponseBean<List<QTDefNotifyBean>>> response) {
                super.onError(response);
                // Page 1 is never lowered. A failed request for page 3 leaves page at 2 and keeps
                // the rows already shown.
                if (page != 1) {
                    page--;
                }
                setLodeMore(mDatas.size(), true);
            }
        });
    }

    /**
     * Passes size and this screen's fixed empty text and image to BaseActivity's setLodeMoreNew.
     * It then enables load-more only when size exceeds StringStatic.MoreEnable, and it calls
     * refreshComplete on every path so the pull-down header always closes.
     */
    public void setLodeMore(int size, @Nullable boolean neterr) {
        super.setLodeMoreNew(size, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        if (size > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        mPtrClassicFrameLayout.refreshComplete();
    }


}
