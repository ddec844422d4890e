/*
 * Shows the signed-in user's article browsing history as a pull-to-refresh list. onViewCreated
 * builds the views, the adapter and the pull handler in that order, then loads data. getData first
 * shows the list cached under this class's name, then replaces it with the server's response and
 * writes that back to the cache. delet, dianzan and pinglun edit the matching row in place and
 * redraw.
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
import com.welvonia.affine.qintuan.qintuan.QTMyUserAcitivity;
import com.welvonia.affine.qintuan.qintuan.other.AppBarStateChangeListener;
import com.welvonia.affine.qintuan.qintuan.other.QTListAdapterUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文章浏览记录
 */
public class QTMyUser3Fragment extends QTMyUserBaseFragment {
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    /**
     * getData reassigns this reference instead of filling it, which is why every update passes the
     * current list to adapter.notifyData.
     */
    private List<CirClesListBean> mList = new ArrayList<>();
    private RBaseAdapter adapter;
    /**
     * Wraps adapter; this wrapper, not adapter itself, is what the RecyclerView holds.
     */
    public RecyclerAdapterWithHF HFAdapter;


    public QTMyUser3Fragment() {
    }

    public static QTMyUser3Fragment newInstance() {
        QTMyUser3Fragment fragment = new QTMyUser3Fragment();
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
        // Order matters: initRecyclerView needs mRecyclerView from initView, initClick needs
        // mPtrClassicFrameLayout, and initData needs adapter to exist.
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
        // Removes only the first row whose article_id matches; TextUtils.equals also counts two
        // nulls as equal. With no match the list is unchanged but is still redrawn.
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
        // Same lookup as delet; the new like count is stored as the string received.
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(id, mList.get(i).article_id)) {
                mList.get(i).like_num = likNum;
                break;
            }
        }
        adapter.notifyData(mList);
    }


    @Override
    public void pinglun(String id, String likNum) {
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(id, mList.get(i).article_id)) {
                // The second argument is written to comment_num here, not to like_num.
                mList.get(i).comment_num = likNum;
                break;
            }
        }
        adapter.notifyData(mList);
    }


    public void initData() {
        getData();
    }


    String key;

    private void getData() {
        // The cache slot is keyed by the runtime class name, so each fragment class keeps its own
        // stored list.
        key = getClass().toString();
        List<CirClesListBean> list = SQLUtils.newInstance().get(key, new TypeToken<List<CirClesListBean>>() {
        }.getType());
        // A null result means nothing is cached yet; otherwise the cached rows appear at once
        // while the request is still running.
        if (list != null) {//读取数据
            mList = list;
            adapter.notifyData(mList);
            setLodeMore(mList.size(), false);
        }
        String url = "/Team/getArticlehistory";
        Map<String, String> map = OkUtil.getMapToken();
        // The request sends only the token parameters and no page number, so the whole history
        // comes back in one response.
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<CirClesListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<CirClesListBean>>> response) {
                // A success replaces the whole list and stores it. For example, 3 cached rows
                // shown at start become the server's 5 rows, and those 5 are cached.
                mList = response.body().obj;
                adapter.notifyData(mList);
                setLodeMore(mList.size(), false);
                SQLUtils.newInstance().put(key, mList);
            }

            @Override
            public void onError(Response<ResponseBean<List<CirClesListBean>>> response) {
                super.onError(response);
                // On failure the rows already shown, cached or earlier, stay; only the empty-state
                // view and the refresh indicator are updated.
                setLodeMore(mList.size(), true);
            }
        });
    }


    public void setLodeMore(int size, @Nullable boolean neterr) {
        // The base class uses size to decide whether to show the "no data" text and image;
        // refreshComplete ends the pull animation after both success and failure.
        super.setLodeMoreNew(size, "暂无数据", "", R.drawable.zhong_no_qinyouquan);
        mPtrClassicFrameLayout.refreshComplete();
    }

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list is scrolled to the top, no load-more is running
                // and the host activity's app bar is fully expanded. The cast requires the host to
                // be a QTMyUserAcitivity.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) &&
                        !mPtrClassicFrameLayout.isLoadingMore() && ((QTMyUserAcitivity) getActivity()).appBarState == AppBarStateChangeListener.State.EXPANDED;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
            }
        });
    }


    private void initView(View view) {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.mPtrClassicFrameLayout);
        // Load-more stays off because the history arrives in a single request.
        mPtrClassicFrameLayout.setLoadMoreEnable(false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The empty or error view sits inside the pull layout; tapping it runs getData again.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record4);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
