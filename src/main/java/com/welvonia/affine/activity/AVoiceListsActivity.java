/*
 * Shows a pull-to-refresh, load-more list of voice entries whose data comes from AvoiceListVM,
 * which delivers each loaded list back through setData. initView wires the refresh and load-more
 * gestures to the view model, and initData triggers the first load. Tapping a row opens a dialog
 * for that entry's member. Any VoiceNewsBean, DialogFragmentCommunication or
 * DialogFragmentAVoiceList event posted on the event bus reloads the whole list.
 */
package com.welvonia.affine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.VoiceListAdapter;
import com.welvonia.affine.bean.VoiceNewsBean;
import com.welvonia.affine.bean.VoicelistBean;
import com.welvonia.affine.databinding.ActivityVoicListBinding;
import com.welvonia.affine.fragment.DialogFragmentAVoiceList;
import com.welvonia.affine.fragment.DialogFragmentCommunication;
import com.welvonia.affine.utils.FullscreenImageView;
import com.welvonia.affine.viewmodle.AvoiceListVM;

import io.rong.eventbus.EventBus;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class AVoiceListsActivity extends BaseBindingActivity<ActivityVoicListBinding, AvoiceListVM> {
    VoiceListAdapter adapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_voic_list;
    }

    @Override
    protected void hideStatusBar() {
        StatusBarCompat.translucentStatusBar( AVoiceListsActivity.this, true);
    }

    @Override
    protected void initView() {
        hideStatusBar();
        // Registration is guarded so that a repeated initView does not register this activity a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clearing the adapter makes the next setData build and attach a fresh adapter instead of
        // only notifying the old one.
        adapter = null;
        FullscreenImageView.getInstance().setXingKongImageView(this, mBinding.ivBg);
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVm.initData();
            }
        });
        mBinding.smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mVm.loadMore();
            }
        });
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mVm.initData();
    }

    /**
     * The first call creates the adapter around the given list and installs the click handler;
     * later calls only tell the existing adapter to redraw, so it and the click handler (through
     * list1) keep using the list from the first call.
     */
    public void setData(final List<VoicelistBean> list) {
        final List<VoicelistBean> list1 = list;
        if (adapter == null) {
            adapter = new VoiceListAdapter(this, list);
            mBinding.recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // The clicked position indexes the same list the adapter was built with, so
                    // the member id, name and avatar match the tapped row.
                    DialogFragmentAVoiceList.newInstance(list1.get(position).getRem_member_id()
                            ,list1.get(position).getRem_name()
                            ,list1.get(position).getMember_avatar()).show(getSupportFragmentManager(), "AVoiceListsActivity");
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected AvoiceListVM getMVm() {
        return new AvoiceListVM(this, this);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AVoiceListsActivity.class);
        activity.startActivity(intent);
    }
    /**
     * The event bus picks handlers by the onEventMainThread name and delivers on the main thread;
     * each of these handlers ignores the event's contents and reloads the list.
     */
    public void onEventMainThread(VoiceNewsBean event) {
        initData();
    }
    public void onEventMainThread(DialogFragmentCommunication event) {
        initData();
    }
    public void onEventMainThread(DialogFragmentAVoiceList event) {
        initData();
    }
}
