package com.welvonia.affine.fragment;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.myadapter.QTMainAdapter;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.databinding.FragmentQtMainBinding;
import com.welvonia.affine.qintuan.qintuan.QTHuaTiDetailActivity;
import com.welvonia.affine.viewmodle.QTMainListFragmentVM;

import java.util.ArrayList;
import java.util.List;

/**
 * The same list as QTItemMainListFragment, but without id/type arguments. The RecyclerView is
 * hidden while no adapter exists yet.
 */
public class QTMainListFragment extends BaseBindingFragment<FragmentQtMainBinding, QTMainListFragmentVM> {
    /**
     * 数据源
     */
    List<CirClesListBean> mDatas = new ArrayList<>();
    QTMainAdapter adapter;
    @Override
    protected int getLayout() {
        return R.layout.fragment_qt_main;
    }

    @Override
    protected QTMainListFragmentVM getVM() {
        return new QTMainListFragmentVM(getActivity(), this);
    }

    @Override
    protected void initView() {
        // These are static, shared with every ClassicsHeader, including the one
        // QTItemMainListFragment configures.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRecycleData(mBinding.recyclerView);
        mBinding.smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mVM.lodingmore();
            }
        });
        mBinding.smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVM.initData();
            }
        });
    }

    @Override
    protected void initData() {
        // With an adapter cached from an earlier view, it is shown and reattached without a new
        // request.
        if (adapter != null) {
            //这个是如果当前fragment不是第一次打开时
            mBinding.recyclerView.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    QTHuaTiDetailActivity.start(activity,mDatas.get(position).article_id );
                }
            });
        } else {
            // INVISIBLE keeps the list's layout space while the first page loads.
            mBinding.recyclerView.setVisibility(View.INVISIBLE);
            if (mVM != null) {
                mVM.initData();
            }
        }

    }

    /**
     * The click listener starts the detail screen from the activity captured by the latest
     * setData.
     */
    Activity activity;

    /**
     * The first call creates the adapter. A refresh (start 0) redraws every row; other calls only
     * notify insertion of positions start to data.size() - 1.
     */
    public void setData(List<CirClesListBean> data,int start) {
        mDatas = data;
        activity = getActivity();
        if(activity!=null){
            if (adapter == null) {
                adapter = new QTMainAdapter(activity, data);
                mBinding.recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        QTHuaTiDetailActivity.start(activity,mDatas.get(position).article_id );
                    }
                });
            } else if (start == 0) {
                adapter.notifyDataSetChanged();
            } else {
                //这个是如果当前fragment不是第一次打开时
                adapter.notifyItemRangeInserted(start, data.size() - start);
            }
        }
    }

    void initRecycleData(final RecyclerView recyclerView) {
        // Fires on every scroll and passes the last visible position, -1 when none, to the view
        // model.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int fistComplete = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    int lastComplete = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                    mVM.lodingmore(last);

                }

            }
        });
    }

    public void refresh() {
        initData();
    }

}
