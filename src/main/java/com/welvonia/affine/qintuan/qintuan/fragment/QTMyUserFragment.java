/*
 * Shows one member's article list in a pull-to-refresh RecyclerView with paged load-more, for the
 * member id passed through newInstance. onViewCreated binds the views, builds the adapter,
 * installs the refresh and load-more handlers and then loads data. The order matters because each
 * step uses fields set by the step before. getData first paints any cached page-1 list and then
 * posts for the current page. The page field is shared by refresh, load-more, the empty-state tap
 * and the error path. The delet, dianzan and pinglun overrides patch mList by article_id and
 * redraw without a request.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QTMyUserFragment extends QTMyUserBaseFragment {
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;

    private RBaseAdapter adapter;
    /**
     * mList is cleared and refilled in place and never reassigned. notifyData is passed this same
     * list object after each change.
     */
    private List<CirClesListBean> mList = new ArrayList<>();
    private String look_member_id;

    /**
     * HFAdapter wraps adapter and is the adapter actually set on the RecyclerView.
     */
    public RecyclerAdapterWithHF HFAdapter;

    /**
     * The arguments are stored in a Bundle, so they survive the system recreating the fragment.
     * onCreate reads them back under the same two keys.
     */
    public static QTMyUserFragment newInstance(int tabIndex, String look_member_id) {
        QTMyUserFragment fragment = new QTMyUserFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putString("look_member_id", look_member_id);
        fragment.setArguments(args);
        return fragment;
    }

    public QTMyUserFragment() {
    }

    int tabIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tabIndex stays 0 and look_member_id stays null. The null is then put
        // into the request map and appended as the text "null" to the cache key.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex");
            look_member_id = getArguments().getString("look_member_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_my_qifu, container, false);

        return mView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because initRecyclerView and initClick use the views it looks
        // up. initData needs the adapter that initRecyclerView creates.
        initView(view);
        initRecyclerView();
        initClick();
        initData();
    }

    private void initRecyclerView() {
        // activity is a base-class field. getAdapter1 builds the compact dated row layout over
        // mList.
        adapter = QTListAdapterUtils.getInstance().getAdapter1(activity, mList);
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }

    public void initData() {
        getData();
    }

    /**
     * Only the first entry whose article_id matches is removed. With no match the list is
     * unchanged, but notifyData still redraws. dianzan and pinglun use the same first-match
     * lookup.
     */
    @Override
    public void delet(String article_id) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(article_id, mList.get(i).article_id)) {
                mList.remove(i);
                break;
            }
        }
        adapter.notifyData(mList);
    }

    @Override
    public void dianzan(String article_id, String likNum) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(article_id, mList.get(i).article_id)) {
                mList.get(i).like_num = likNum;
                break;
            }
        }
        adapter.notifyData(mList);
    }

    @Override
    public void pinglun(String article_id, String likNum) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(article_id, mList.get(i).article_id)) {
                mList.get(i).comment_num = likNum;
                break;
            }
        }
        adapter.notifyData(mList);
    }


    /**
     * page starts at 1. Refresh and the empty-state tap reset it to 1, and load-more increments it
     * before calling getData. onError steps it back when a later page fails, so after a failed
     * load-more it names the last page that loaded.
     */
    int page = 1;
    String key;

    private void getData() {
        // The key is the class's toString, such as "class com.welvonia...QTMyUserFragment",
        // followed by the member id, so each viewed member gets a separate cache entry. With id
        // "42" the key ends in "QTMyUserFragment42".
        key = getClass().toString() + look_member_id;
        List<CirClesListBean> list =
                SQLUtils.newInstance().get(key, new TypeToken<List<CirClesListBean>>() {
                }.getType());
        // Cached data is shown only for page 1 and only when non-empty. This gives a list at once
        // while the request is in flight, and the response then overwrites it.
        if (list != null && list.size() != 0 && page == 1) {
            mList.clear();
            mList.addAll(list);
            adapter.notifyData(mList);
            setLodeMore(mList.size(), false);
        }
        String url = "/Team/getArticlelist";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", String.valueOf(page));
        map.put("look_member_id", look_member_id);
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<CirClesListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<CirClesListBean>>> response) {
                // Page 1 replaces the list and later pages append. An empty later page shows the
                // "no more data" toast and ends load-more.
                if (page == 1) {
                    mList.clear();
                    mList.addAll(response.body().obj);
                } else {
                    if (response.body().obj.size() == 0) {
                        T.showToast("没有更多数据");
                    }
                    mList.addAll(response.body().obj);
                }
                adapter.notifyData(mList);
                setLodeMore(mList.size(), false);
                if (page != 1 && response.body().obj.size() == 0) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                // The whole accumulated list is cached, not just this page. After three pages, a
                // later page-1 load first shows all three pages' items from the cache.
                SQLUtils.newInstance().put(key, mList);
            }

            @Override
            public void onError(Response<ResponseBean<List<CirClesListBean>>> response) {
                super.onError(response);
                // This undoes the page++ from loadMore, so a retry asks for the same page again. A
                // failed page-1 request leaves page at 1.
                if (page != 1) {
                    page--;
                }
                setLodeMore(mList.size(), true);
            }
        });
    }

    /**
     * index is the current item count, which is handed to the base class's setLodeMoreNew with the
     * empty text and image. Load-more is enabled only when the count exceeds
     * StringStatic.MoreEnable1. refreshComplete runs on every call and closes the pull header.
     */
    public void setLodeMore(final int index, @Nullable boolean neterr) {
        super.setLodeMoreNew(index, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        if (index > StringStatic.MoreEnable1) {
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
                // Refresh starts only when the content is scrolled to its top, no load-more is
                // running, and the hosting QTMyUserAcitivity reports its app bar as EXPANDED. The
                // cast requires the fragment to live in that activity, otherwise it throws
                // ClassCastException.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && !mPtrClassicFrameLayout.isLoadingMore()
                        && ((QTMyUserAcitivity) getActivity()).appBarState == AppBarStateChangeListener.State.EXPANDED;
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
                // page advances before loading. If the request fails, onError steps it back.
                page++;
                getData();
            }
        });
    }

    private void initView(View view) {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The state view from common_no_record4 is attached over mPtrClassicFrameLayout and starts
        // hidden. Its text, image and send views are kept in base-class fields.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record4);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        anyLoadState.hide();
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        // Tapping the state view reloads from page 1, the same as a pull-to-refresh.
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
}
