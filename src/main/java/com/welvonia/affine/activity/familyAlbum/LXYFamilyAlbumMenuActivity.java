/*
 * Lists family members in a two-column grid and opens one member's album when tapped.
 * LXYFamilyAlbumMenuVM loads the list from initData and from pull-to-refresh, then passes it to
 * setData. Load-more is switched off. An IamgeSaveClickEvent with isRefresh set reloads the list.
 */
package com.welvonia.affine.activity.familyAlbum;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.imagepicker.IamgeSaveClickEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.LXYFamilyAlbumMenuAdapter;
import com.welvonia.affine.bean.PhotoListFamilyBean;
import com.welvonia.affine.databinding.ActivityFamilyAlbumMenuLxyBinding;
import com.welvonia.affine.viewmodle.LXYFamilyAlbumMenuVM;

import io.rong.eventbus.EventBus;

import java.util.List;

public class LXYFamilyAlbumMenuActivity extends BaseBindingActivity<ActivityFamilyAlbumMenuLxyBinding, LXYFamilyAlbumMenuVM> {

    public static void startActivity() {
        Intent intent = new Intent(getActivity(), LXYFamilyAlbumMenuActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_family_album_menu_lxy;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Cleared so setData builds the grid again.
        adapter = null;
        mBinding.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mVm.initData();
        // The refresh listener is attached after the first load has been requested; a refresh only
        // repeats initData.
        mBinding.smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVm.initData();
            }
        });
        mBinding.smart.setEnableLoadMore(false);   //没有加载更多跨接口
    }

    LXYFamilyAlbumMenuAdapter adapter;

    /**
     * Takes a raw List. The first call builds a two-column grid and the click handler; later calls
     * only notify the adapter and do not pass it the new list.
     */
    public void setData(List list) {
        mBinding.smart.finishRefresh();
        mBinding.smart.finishLoadMore();
        if (adapter == null) {
            adapter = new LXYFamilyAlbumMenuAdapter(this, list);
            mBinding.rvList.setLayoutManager(new GridLayoutManager(this, 2));
            mBinding.rvList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                    //图片
                    if (adapter.getDatas().get(position).getNum() != 0) {
                        LXYFamilyAlbumTwoActivity.startActivity( adapter.getDatas().get(position).getMember_id(), adapter.getDatas().get(position).getNickname());
                    } else {
                        toast("对方尚未上传照片");
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected LXYFamilyAlbumMenuVM getMVm() {
        return new LXYFamilyAlbumMenuVM(this, this);
    }

    //上传图片添加完成后刷新界面
    public void onEventMainThread(IamgeSaveClickEvent onDataCallBack) {
        // Only full reloads are handled; events that ask for a single item to be removed are
        // ignored here.
        if (onDataCallBack.isRefresh) {
            mVm.initData();
        }
    }

}
