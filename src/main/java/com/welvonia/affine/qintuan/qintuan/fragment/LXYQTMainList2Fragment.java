/*
 * Shows the posts of one team, filtered by a type string, using the same layout and adapter as the
 * main list fragment. Loading is driven by LXYQTMainList2FragmentVM. newInstance stores the team
 * and type in the arguments and initView reads them back. initData passes the type and team_id to
 * the view model for the first load and each refresh; load-more calls it without arguments.
 * Results arrive through setData, which builds the adapter once and then only refreshes it.
 */
package com.welvonia.affine.qintuan.qintuan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.LXYQTMainList1Adapter;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.bean.TeamBean;
import com.welvonia.affine.databinding.FragmentLxyNewList1Binding;
import com.welvonia.affine.qintuan.qintuan.QTHuaTiDetailActivity;
import com.welvonia.affine.viewmodle.LXYQTMainList2FragmentVM;

import java.util.ArrayList;
import java.util.List;

public class LXYQTMainList2Fragment extends BaseBindingFragment<FragmentLxyNewList1Binding, LXYQTMainList2FragmentVM> {

    LXYQTMainList1Adapter adapter;
    List<CirClesListBean> mDatas = new ArrayList<>();
    /**
     * Argument keys that newInstance writes and initView reads back.
     */
    public static String TEAMBEAN = "QTMainList2Fragment_TeamBean";
    public static String TYPE = "QTMainList2Fragment_TYPE";
    private TeamBean teamBean;
    private String type;

    public static LXYQTMainList2Fragment newInstance(TeamBean teamBean, String type) {
        LXYQTMainList2Fragment fragment = new LXYQTMainList2Fragment();
        Bundle args = new Bundle();
        args.putSerializable(TEAMBEAN, teamBean);
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_lxy_new_list1;
    }

    @Override
    protected LXYQTMainList2FragmentVM getVM() {
        return new LXYQTMainList2FragmentVM(getActivity(), this);
    }


    public void setData(List<CirClesListBean> data) {
        // As in the main list: the field takes the new list, both indicators stop, and the adapter
        // is built only on the first call.
        mDatas = data;
        mBinding.smallLabel.finishLoadMore();
        mBinding.smallLabel.finishRefresh();
        if (adapter == null) {
            adapter = new LXYQTMainList1Adapter(getActivity(), data);
            mBinding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // mDatas is read at click time, so the position indexes the list last passed
                    // to setData.
                    QTHuaTiDetailActivity.start(activity, mDatas.get(position).article_id);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        // getArguments() returns null unless the fragment was given arguments, as newInstance
        // does; without them this line throws.
        type = getArguments().getString(TYPE);
        teamBean = (TeamBean) getArguments().getSerializable(TEAMBEAN);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        // Uses the team_id from the arguments; refresh repeats the same request, so the list stays
        // on this team and type.
        mVM.initData(type, teamBean.team_id);
        mBinding.smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVM.initData(type, teamBean.team_id);
            }
        });
        mBinding.smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mVM.lodingmore();
            }
        });
    }
}
