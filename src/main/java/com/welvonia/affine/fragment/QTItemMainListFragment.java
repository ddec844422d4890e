package com.welvonia.affine.fragment;

import android.os.Bundle;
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
import com.welvonia.affine.viewmodle.QTItemMainListFragmentVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of CirClesListBean items for one id/type pair. Rows arrive from the view model
 * through setData, and refresh and load-more gestures are passed to it.
 */
public class QTItemMainListFragment extends BaseBindingFragment<FragmentQtMainBinding, QTItemMainListFragmentVM> {
    /**
     * 数据源
     */
    List<CirClesListBean> mDatas = new ArrayList<>();
    QTMainAdapter adapter;
    public String id="";
    public String type="";
    /**
     * The values go into the arguments Bundle so Android restores them if the fragment is
     * recreated. initView reads them back.
     */
    public static QTItemMainListFragment newInstance(String id,String type) {
        Bundle args = new Bundle();
        args.putString("id",id);
        args.putString("type",type);
        QTItemMainListFragment fragment = new QTItemMainListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_qt_main;
    }

    @Override
    protected QTItemMainListFragmentVM getVM() {
        return new QTItemMainListFragmentVM(getActivity(), this);
    }

    @Override
    protected void initView() {
        mBinding.recyclerView.setVisibility(View.VISIBLE);
         // This requires creation through newInstance. Otherwise getArguments() is null and this
         // line throws.
         id=getArguments().getString("id");
         type=getArguments().getString("type");
        // These are static fields, so the texts apply to every ClassicsHeader in the process, not
        // only this one.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initRecycleData(mBinding.recyclerView);
        // Both gestures only forward to the view model. The header and footer keep spinning until
        // finish() is called.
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
        // When an adapter survives from an earlier view, it is reattached to the new RecyclerView
        // and nothing is refetched. Only the first open asks the view model for data.
        if (adapter != null) {
            //这个是如果当前fragment不是第一次打开时
            mBinding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position is looked up in mDatas at click time, so it follows whatever
                    // list setData stored last.
                    QTHuaTiDetailActivity.start(activity,mDatas.get(position).article_id );
                }
            });
        } else {
            // mVM can still be null here, and then nothing is loaded.
            if (mVM != null) {
                mVM.initData();
            }
        }

    }

    /**
     * data replaces mDatas wholesale. start is not used to narrow the update: the adapter is told
     * the whole data set changed, so appended and removed rows are both reflected.
     */
    public void setData(List<CirClesListBean> data,int start) {
        mDatas = data;
        activity = getActivity();
        // When the fragment is detached, the list is still kept in mDatas but nothing is bound or
        // notified.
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
            } else {
                //这个是如果当前fragment不是第一次打开时
                adapter.notifyDataSetChanged();
            }
        }
    }

    void initRecycleData(final RecyclerView recyclerView) {
        // This runs on every scroll callback, even tiny moves, and hands over the last visible
        // position. That is -1 when nothing is laid out, so the view model decides whether to
        // page.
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

    /**
     * This is the same as initData: with an adapter present it reattaches instead of reloading.
     */
    public void refresh() {
        initData();
    }

    /**
     * Stops both indicators, whichever one was running.
     */
    public void finish() {

        mBinding.smallLabel.finishLoadMore();
        mBinding.smallLabel.finishRefresh();

    }
}
