/*
 * Shows the user's favourited articles as a paged pull-to-refresh list. The page field holds the
 * last page requested: pull-to-refresh, a tap on the empty view and initData reset it to 1, and
 * load-more raises it. getData shows the cached list only for page 1, sends the page number and
 * either replaces the list (page 1) or appends to it (later pages). Each response is checked
 * against the current page so that stale replies are dropped. The whole accumulated list is cached
 * after each accepted response.
 */
package com.welvonia.affine.qintuan.qintuan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvonia.affine.adapter.viewholder.AnyLoadState;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.qintuan.qintuan.QTMyUserAcitivity;
import com.welvonia.affine.qintuan.qintuan.other.AppBarStateChangeListener;
import com.welvonia.affine.qintuan.qintuan.other.QTListAdapterUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收藏的文章
 */
public class QTMyUser4Fragment extends QTMyUserBaseFragment {
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    /**
     * Replaced on a page-1 response and appended to for later pages; each update passes it to
     * adapter.notifyData again.
     */
    private List<CirClesListBean> mList = new ArrayList<>();
    private RBaseAdapter adapter;
    public RecyclerAdapterWithHF HFAdapter;


    public QTMyUser4Fragment() {
    }

    public static QTMyUser4Fragment newInstance() {
        QTMyUser4Fragment fragment = new QTMyUser4Fragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_qifu, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView, initRecyclerView and initClick must run before initData, because getData uses
        // both the adapter and the pull layout.
        initView(view);
        initRecyclerView();
        initClick();
        initData();
    }

    private void initRecyclerView() {
        adapter = QTListAdapterUtils.getInstance().getAdapter(activity, mList);
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    @Override
    public void delet(String id) {
        // Removes the first row whose article_id matches; with no match the list stays as it is
        // but is still redrawn.
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(id, mList.get(i).article_id)) {
                mList.remove(i);
                break;
            }
        }
        adapter.notifyData(mList);
    }

    @Override
    public void dianzan(String id, String likNum) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(id, mList.get(i).article_id)) {
                // The like count is stored as the string received; the row is not re-fetched.
                mList.get(i).like_num = likNum;
                break;
            }
        }
        adapter.notifyData(mList);
    }

    @Override
    public void shouchang(String id, String is_collection) {
        // A change in favourite state can add or drop rows, so the list reloads from page 1 and
        // both arguments are ignored.
        initData();
    }


    @Override
    public void pinglun(String id, String likNum) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(id, mList.get(i).article_id)) {
                // The second argument updates comment_num.
                mList.get(i).comment_num = likNum;
                break;
            }
        }
        adapter.notifyData(mList);
    }


    /**
     * Always at least 1. It goes up before a load-more request and comes back down if that request
     * fails.
     */
    int page = 1;

    public void initData() {
        page = 1;
        getData();
    }


    String key;


    private void getData() {
        key = getClass().toString();
        List<CirClesListBean> list = SQLUtils.newInstance().get(key, new TypeToken<List<CirClesListBean>>() {
        }.getType());
        // The cache holds every page loaded so far, so it is shown only for a first-page load.
        // Showing it on a later page would wipe out the rows already appended.
        if (list != null && page == 1) {//读取数据
            mList = list;
            adapter.notifyData(mList);
            setLodeMore(mList.size(), false);
        }
        String url = "/Team/getArticlecollection";
        Map<String, String> map = OkUtil.getMapToken();
        // The page number is captured here because page can change before the callback runs.
        final int reqPage = page;
        map.put("page", String.valueOf(reqPage));
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<CirClesListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<CirClesListBean>>> response) {
                // Page-1 responses are always applied. A later-page reply is dropped once page has
                // moved on: if page 3 is loading and the user pulls to refresh (page becomes 1),
                // the page-3 reply would otherwise be added to the fresh list.
                if (reqPage != 1 && reqPage != page) {
                    return;
                }
                boolean noMore = false;
                if (reqPage == 1) {
                    mList = response.body().obj;
                } else {
                    // An empty later page means the end of the list has been reached; the toast
                    // appears and load-more is closed below.
                    if (response.body().obj.size() == 0) {
                        T.showToast("没有更多数据");
                        noMore = true;
                    }
                    mList.addAll(response.body().obj);
                }
                adapter.notifyData(mList);
                setLodeMore(mList.size(), false);
                // This call has to come after setLodeMore, which reports more data available
                // whenever size exceeds the threshold; here it overrides that to mark that nothing
                // more is available.
                if (noMore) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                // The full combined list is stored, not just the page that arrived.
                SQLUtils.newInstance().put(key, mList);
            }

            @Override
            public void onError(Response<ResponseBean<List<CirClesListBean>>> response) {
                super.onError(response);
                // Moves page back so the next load-more asks for the same page again. For example,
                // with page at 2, a load-more asks for 3 and fails, page returns to 2, and the
                // next load-more asks for 3 again.
                if (reqPage != 1 && page == reqPage) {
                    page--;
                }
                setLodeMore(mList.size(), true);
            }
        });
    }

    public void setLodeMore(int size, @Nullable boolean neterr) {
        super.setLodeMoreNew(size, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        // Load-more is offered only when the list holds more than StringStatic.MoreEnable1 rows; a
        // shorter list is taken to be the last page, so the footer stays off.
        if (size > StringStatic.MoreEnable1) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        mPtrClassicFrameLayout.refreshComplete();
    }

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list is at the top, no load-more is running and the
                // app bar of the host QTMyUserAcitivity is fully expanded.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) &&
                        !mPtrClassicFrameLayout.isLoadingMore() && ((QTMyUserAcitivity) getActivity()).appBarState == AppBarStateChangeListener.State.EXPANDED;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh begins again from the first page; the list is replaced when the response
                // arrives.
                page = 1;
                getData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the next page; onError moves page back if this request fails.
                page++;
                getData();
            }
        });
    }


    private void initView(View view) {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Tapping the empty or error view reloads from page 1.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record4);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setStatusBar() {
    }

}
