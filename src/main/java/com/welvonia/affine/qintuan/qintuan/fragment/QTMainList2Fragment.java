/*
 * Shows a paged list of circle articles for one team and one type inside a pull-to-refresh layout,
 * with load-more at the bottom. onCreateView reads the arguments set by newInstance, builds the
 * views, the adapter and the refresh handlers, and then starts a refresh. Pull-to-refresh, the
 * empty-state view and setRefresh reset page to 1, load-more increments it, and each of them ends
 * in getData. getData first shows the cached page-1 list and then posts to the server. mDatas is
 * the list the adapter is notified with, and delet, dianzan and pinglun edit it in place to mirror
 * changes made elsewhere.
 */
package com.welvonia.affine.qintuan.qintuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.welvonia.affine.bean.TeamBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.BaseFragment;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.qintuan.qintuan.QTCirClesMainActivity;
import com.welvonia.affine.qintuan.qintuan.other.AppBarStateChangeListener;
import com.welvonia.affine.qintuan.qintuan.other.QTListAdapterUtils;
import com.welvonia.affine.utils.RecyClerViewUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QTMainList2Fragment extends BaseFragment {
    private View layout;
    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    public RBaseAdapter adapter;
    /**
     * 1-based number of the page being requested; load-more increments it and onError steps it
     * back when that request fails.
     */
    private int page = 1;
    private List<CirClesListBean> mDatas = new ArrayList<>();
    private int adapterPositon = -1;
    public static String TYPE = "QTMainList2Fragment_TYPE";
    public static String TEAMBEAN = "QTMainList2Fragment_TeamBean";
    String key;
    private String type;
    private TeamBean teamBean;

    /**
     * onCreateView reads both arguments unconditionally, so instances should come from here;
     * without arguments getArguments() returns null and those reads fail.
     */
    public static QTMainList2Fragment newInstance(TeamBean teamBean, String type) {
        QTMainList2Fragment orderListFragment = new QTMainList2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TEAMBEAN, teamBean);
        bundle.putString(TYPE, type);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    public RecyclerAdapterWithHF HFAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view starts with an empty list, and initAdapter below builds the adapter around
        // this instance.
        mDatas = new ArrayList<>();
        layout = inflater.inflate(R.layout.fragment_new_list1, container, false);
        type = getArguments().getString(TYPE);
        teamBean = (TeamBean) getArguments().getSerializable(TEAMBEAN);
        // initView must come first because initAdapter sets the adapter on the RecyclerView it
        // finds. initClick comes last because its auto-refresh leads to getData, which uses the
        // adapter.
        initView();
        initAdapter();
        initClick();
        return layout;
    }

    private void initAdapter() {

        adapter = QTListAdapterUtils.getInstance().getAdapter(activity, mDatas);
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull refresh starts only when the list is scrolled to its top, no load-more is
                // running and the hosting QTCirClesMainActivity reports its app bar fully
                // expanded. The cast means this fragment must be hosted by that activity.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore() && ((QTCirClesMainActivity) getActivity()).appBarState == AppBarStateChangeListener.State.EXPANDED;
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
                // Moves to the next page before requesting it; if the request fails, onError steps
                // page back so the next load-more asks for the same page again.
                page++;
                getData();
            }
        });
        // Triggers the first load through onRefreshBegin, which sets page to 1.
        mPtrClassicFrameLayout.autoRefresh();

    }


    /**
     * Removes only the first item whose article_id matches, and the adapter is notified even when
     * nothing matched.
     */
    public void delet(String article_id) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(article_id, mDatas.get(i).article_id)) {
                mDatas.remove(i);
                break;
            }
        }
        adapter.notifyData(mDatas);
    }

    /**
     * Sets like_num on the first item with a matching article_id to the given count string,
     * without a server call.
     */
    public void dianzan(String article_id, String likNum) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(article_id, mDatas.get(i).article_id)) {
                mDatas.get(i).like_num = likNum;
                break;
            }
        }
        adapter.notifyData(mDatas);
    }


    /**
     * Reloads from page 1 through the refresh handler.
     */
    public void sendOK() {
        mPtrClassicFrameLayout.autoRefresh();
    }

    /**
     * The second argument is stored as comment_num on the first item with a matching article_id.
     */
    public void pinglun(String article_id, String likNum) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(article_id, mDatas.get(i).article_id)) {
                mDatas.get(i).comment_num = likNum;
                break;
            }
        }
        adapter.notifyData(mDatas);
    }

    private void initView() {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) layout.findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) layout.findViewById(R.id.mRecyclerView);
        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutmanager);
        // The empty-state view is attached over the pull-to-refresh layout and stays hidden until
        // setLodeMoreNew shows it. Tapping it reloads page 1.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record2,
                1);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                getData();

            }
        });
    }

    /**
     * Called after every load. setLodeMoreNew updates the empty-state view for the given size, and
     * load-more is switched on only when more than StringStatic.MoreEnable1 items are listed.
     * refreshComplete always closes the pull-refresh header.
     */
    public void setLodeMore(int size, @Nullable boolean isNetRequest) {
        super.setLodeMoreNew(size, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        if (size > StringStatic.MoreEnable1) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        mPtrClassicFrameLayout.refreshComplete();
    }


    private void getData() {
        // The cache key combines the class name, the type and the team id, so each team and type
        // pair keeps its own cached list.
        key = this.getClass().toString() + type + "type" + teamBean.team_id;
        List<CirClesListBean> list = (List<CirClesListBean>) SQLUtils.newInstance()
                .get(key,
                new TypeToken<List<CirClesListBean>>() {}.getType());
        // On page 1 the cached list is shown at once, before the network reply arrives, and the
        // reply then replaces it.
        if (list != null && page == 1) {
            mDatas = list;
            adapter.notifyData(mDatas);
            setLodeMore(mDatas.size(), false);
        }
        String url = "/Team/getArticlelist";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", String.valueOf(page));
        map.put("type", type);

        map.put("team_id", teamBean.team_id);
        // Captures the page this request was sent for, because page can change before the reply
        // arrives.
        final int requestPage = page;
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<CirClesListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<CirClesListBean>>> response) {
                // Page 1 replaces the whole list and later pages append to it. An empty later page
                // shows a toast and ends load-more, and the list keeps its size.
                if (requestPage != 1 && requestPage != page) {
                    return;
                }
                if (requestPage == 1) {
                    mDatas = response.body().obj;
                } else {
                    if (response.body().obj.size() == 0) {
                        T.showToast("没有更多数据");
                    }
                    mDatas.addAll(response.body().obj);
                }
                adapter.notifyData(mDatas);
                setLodeMore(mDatas.size(), false);
                // Runs after setLodeMore, which may have called loadMoreComplete(true), so an
                // empty later page ends with load-more marked as having no more data.
                if (requestPage != 1 && response.body().obj.size() == 0) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                // Caches the whole list, including appended pages, under the same key that is read
                // above.
                SQLUtils.newInstance().put(key, mDatas);
            }

            @Override
            public void onError(Response<ResponseBean<List<CirClesListBean>>> response) {
                super.onError(response);
                // Undoes the increment made by load-more, and page never drops below 1.
                if (page != 1) {
                    page--;
                }
                setLodeMore(mDatas.size(), true);
            }
        });
    }

    /**
     * Resets to page 1. Only once the views exist does it scroll to the top and start a refresh;
     * called earlier, it just sets page.
     */
    public void setRefresh() {
        page = 1;
        if (mPtrClassicFrameLayout != null) {
            RecyClerViewUtils.getInstance().smoothMoveToPosition(mRecyclerView, 0);
            mPtrClassicFrameLayout.autoRefresh();
        }
    }


    @Override
    public void setStatusBar() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5 && resultCode == 6) {
            if (adapterPositon != -1) {

            }
        }
    }

    public String label;
}
