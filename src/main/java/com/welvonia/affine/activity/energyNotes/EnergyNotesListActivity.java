/*
 * Lists saved notes in a pull-to-refresh list, with buttons that open the writing screen and item
 * taps that open a note's detail screen. Loading goes through the view model: onResume and
 * pull-to-refresh call initData, and load-more calls lodingmore. setData and setnumber are the
 * public methods that put results on screen.
 */
package com.welvonia.affine.activity.energyNotes;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.EnergyNotesListAdapter;
import com.welvonia.affine.bean.EnergyNotesListBean;
import com.welvonia.affine.databinding.ActivityEnergyNotesListBinding;
import com.welvonia.affine.viewmodle.EnergyNotesListVM;

import java.util.List;

public class EnergyNotesListActivity extends BaseBindingActivity<ActivityEnergyNotesListBinding, EnergyNotesListVM> {
    EnergyNotesListAdapter adapter;
    public static void start(){
        Intent intent =new Intent(getActivity(), EnergyNotesListActivity.class);
        getActivity().startActivity(intent);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_energy_notes_list;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        mBinding.ivAdd.setOnClickListener(add);
        mBinding.tvErrBtn.setOnClickListener(add);
        mBinding.text.setText("坚持21天，会有意外的收获和成长！\n不断坚持，会有更大的收获！\n");
    }
    /**
     * Shared by the add icon and the empty-state button; as a field initializer it is set when the
     * activity object is built, before initView attaches it.
     */
    View.OnClickListener add=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EnergyNotesIssueActivity.start();
        }
    };
    @Override
    protected void initData() {
        mBinding.smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mVm.lodingmore();
            }
        });
        mBinding.smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVm.initData();
            }
        });

    }

    @Override
    protected EnergyNotesListVM getMVm() {
        return new EnergyNotesListVM(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the writing or detail
        // screen.
        mVm.initData();
    }
    /**
     * An empty list shows the empty-state layout; any other size hides it and shows rlTop.
     */
    public void setData(List<EnergyNotesListBean> data){
        if (data.size()==0){
            mBinding.rlErr.setVisibility(View.VISIBLE);
        }else {
            mBinding.rlErr.setVisibility(View.GONE);
            mBinding.rlTop.setVisibility(View.VISIBLE);
        }
        // The adapter and layout manager are made only once, with the first list given; later
        // calls only call notifyDataSetChanged and do not pass the new list to the adapter.
        if (adapter==null){
            adapter=new EnergyNotesListAdapter(this,data);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                    // Reads the item from the adapter's own list at the tapped position, not from
                    // the data argument.
                    EnergyNotesDetaliActivity.start(adapter.getDatas().get(position));
                }
            });
            mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
            mBinding.rvList.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }
    public void setnumber(String number){
        // Pads the count with one space on each side.
        mBinding.tvNumber.setText(" "+number+" ");
    }
}
