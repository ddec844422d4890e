/*
 * Shows the current user's comments as a paged list in a pull-to-refresh layout, with no team or
 * type parameters in the request. onViewCreated builds the views, the adapter and the handlers,
 * and then loads page 1 through initData. Pull-to-refresh, the empty-state view and pinglun all go
 * through initData, which resets page to 1, while load-more increments page and calls getData
 * directly. getData shows the cached list on page 1 and posts the request. On success it replaces
 * or extends mList and writes the list back to the cache.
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
import com.welvonia.affine.bean.QTCirclesPingLunBean;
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

public class QTMyUser2Fragment extends QTMyUserBaseFragment {

    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    private RBaseAdapter adapter;
    /**
     * The list the adapter is notified with; page-1 loads reassign it rather than clearing it.
     */
    private List<QTCirclesPingLunBean> mList = new ArrayList<>();

    public static QTMyUser2Fragment newInstance() {
        QTMyUser2Fragment fragment2 = new QTMyUser2Fragment();
        return fragment2;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_qifu, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has inflated the layout. initView must precede initRecyclerView,
        // which sets the adapter on the RecyclerView that initView looks up. initData comes last
        // because it uses both the adapter and the refresh layout.
        initView(view);
        initRecyclerView();
        initClick();
        initData();
    }


    public RecyclerAdapterWithHF HFAdapter;

    private void initRecyclerView() {
        adapter = QTListAdapterUtils.getInstance().getAdapter2(activity, mList);
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);
    }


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
    }

    @Override
    public void pinglun(String article_id, String likNum) {
        initData();
    }


    public void initData() {
        page = 1;
        getData();
    }

    /**
     * Page of the current request, starting at 1. Load-more increments it, and failures and empty
     * later pages step it back.
     */
    int page = 1;

    String key;

    private void getData() {
        // The key is only the class name, so every instance of this fragment shares one cached
        // list.
        key = this.getClass().toString();

        List<QTCirclesPingLunBean> list = (List<QTCirclesPingLunBean>) SQLUtils.newInstance().get(key, new
                TypeToken<List<QTCirclesPingLunBean>>() {
        }.getType());
        // Page 1 shows the cached list immediately, and the server reply then replaces it.
        if (list != null && page == 1) {
            mList = list;
            adapter.notifyData(mList);
            setLodeMore(mList.size(), false);
        }

        String url = "/Team/getMycomment";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("page", String.valueOf(page));
        // Captures the page this request was sent for, because page may change before the reply
        // arrives.
        final int requestPage = page;
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<QTCirclesPingLunBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<QTCirclesPingLunBean>>> response) {
                // Page 1 replaces the list. A later page is appended only when it is non-empty;
                // otherwise a toast shows, the page steps back and the list stays as it was.
                if (requestPage != 1 && requestPage != page) {
                    return;
                }
                if (requestPage == 1) {
                    mList = response.body().obj;
                } else {
                    if (response.body().obj.size() == 0) {
                        page--;
                        T.showToast("没有更多数据");
                    } else {
                        mList.addAll(response.body().obj);
                    }
                }
                adapter.notifyData(mList);
                setLodeMore(mList.size(), false);
                // Must follow setLodeMore, which can call loadMoreComplete(true); this call marks
                // an empty later page as the end of the data.
                if (requestPage != 1 && response.body().obj.size() == 0) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                // Stores the whole current list, including appended pages, as the cache for the
                // next page-1 load.
                SQLUtils.newInstance().put(key, mList);
            }

            @Override
            public void onError(Response<ResponseBean<List<QTCirclesPingLunBean>>> response) {
                super.onError(response);
                // Steps back the load-more increment so the next load-more retries the same page,
                // and page never drops below 1.
                if (page != 1) {
                    page--;
                }
                setLodeMore(mList.size(), true);
            }
        });
    }


    /**
     * setLodeMoreNew updates the empty-state view for the given size. Load-more is enabled only
     * above StringStatic.MoreEnable1 items, and refreshComplete always closes the pull-refresh
     * header.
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

    private void initClick() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling to refresh is allowed only when the list is at its top, no load-more is
                // running and the hosting QTMyUserAcitivity has its app bar expanded. The cast
                // requires that activity as the host.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout
                        .isLoadingMore() && ((QTMyUserAcitivity) getActivity()).appBarState == AppBarStateChangeListener
                        .State.EXPANDED;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();


            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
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
        // The empty-state view sits over the refresh layout and stays hidden until setLodeMoreNew
        // shows it. Tapping it reloads page 1.
        anyLoadState = new AnyLoadState(mPtrClassicFrameLayout, R.layout.common_no_record4);
        lodingTextView = (TextView) anyLoadState.getStateView().findViewById(R.id.textview_message);
        lodinImageview = (ImageView) anyLoadState.getStateView().findViewById(R.id.imageview);
        lodingTvSend = (TextView) anyLoadState.getStateView().findViewById(R.id.tvSend);
        anyLoadState.hide();
        anyLoadState.getStateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }


    @Override
    public void setStatusBar() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
