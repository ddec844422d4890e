/*
 * Scrolling list of family photos whose loading, refresh and paging are driven by the view model,
 * with setData showing the result. The adapter is created on the first setData call, and later
 * calls only ask it to redraw without passing it the new list. Tapping a row rebuilds viewer beans
 * from all adapter rows and opens the full-screen viewer at that row. An empty result shows error
 * type 3, whose retry opens the upload screen.
 */
package com.welvonia.affine.activity.genealogy;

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
import com.welvonia.affine.adapter.GenealogyListAdapter;
import com.welvonia.affine.bean.FamilyAlbumTheViewerBean;
import com.welvonia.affine.bean.GenealogyHomeBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.databinding.ActivityGenealogyListBinding;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.GenealogyListVM;

import java.util.ArrayList;
import java.util.List;

public class GenealogyListActivity extends BaseBindingActivity<ActivityGenealogyListBinding, GenealogyListVM> {
    public static void start() {
        Intent intent = new Intent(getActivity(), GenealogyListActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_genealogy_list;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        topMargin = 30;
        isShowErr = true;
        // Pull-down reloads from the start, and pull-up asks the view model for the next page.
        mBinding.smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVm.initData();
            }
        });
        mBinding.smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mVm.lodingmore();
            }
        });
        mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The title bar's right button opens the upload screen.
                GenealogyUpdataLodingActivity.start();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected GenealogyListVM getMVm() {
        return new GenealogyListVM(this, this);
    }

    GenealogyListAdapter adapter;

    /**
     * Takes the list argument only when the adapter is first created; later calls leave the
     * adapter on its existing data and just notify it.
     */
    public void setData(List<GenealogyHomeBean.ListBean> list) {
        LogUtils.e("<<<<<<>>>>>>>>33333333");
        if (adapter == null) {
            adapter = new GenealogyListAdapter(this, list);
            mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
            mBinding.rvList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    ArrayList<FamilyAlbumTheViewerBean> lists = new ArrayList<>();

                    // The whole list is passed, not just the tapped row, so the viewer can swipe
                    // across all photos while starting at the tapped index.
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        GenealogyHomeBean.ListBean bean = adapter.getDatas().get(i);
                        lists.add(new FamilyAlbumTheViewerBean(bean.getPhotoX(),
                                bean.getF_idX(),
                                bean.getName(),
                                bean.getTime(),
                                bean.getMember_id()));
                    }
                    FamilyPhotoTheViewreActivity.startActivity(lists, position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
            LogUtils.e("<<<<<<>>>>>>>>9999999");
        }
        // Error type 3 is the empty state; a non-empty list hides the error view only when the
        // network is up.
        if (list.size() == 0) {
            showErr(3, dp2pxs(30));
        } else if (isHaveNet())
            hinErr();
    }

    public void delect() {
        if (adapter.getDatas().size() == 0) {
            initData();
        }
    }

    @Override
    public void errRefresh() {
        super.errRefresh();
    }

    @Override
    public void errRefresh(int type) {
        // Type 3 is the empty-list state, so its retry action leads to uploading a photo instead
        // of reloading.
        if (type == 3) {
            GenealogyUpdataLodingActivity.start();
        } else
            initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, e.g. after a photo is deleted in the viewer or a new one is
        // uploaded.
        mVm.initData();
    }

    boolean is = true;

    @Override
    public void finish() {
        // Closing goes through only while is is true; it starts true.
        if (is)
            super.finish();
    }
}
