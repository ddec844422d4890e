/*
 * Shows a scrolling list of topic posts whose loading is driven by LXYQTMainList1FragmentVM.
 * initData starts the first load and pull-to-refresh reloads. Both the load-more footer and each
 * scroll ask the view model for more. Results arrive through setData, which creates the adapter on
 * the first call and afterwards only refreshes it. The other public methods patch mDatas in place
 * (nickname, removal, like and comment counts) and redraw the list.
 */
package com.welvonia.affine.qintuan.qintuan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.LXYQTMainList1Adapter;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.databinding.FragmentLxyNewList1Binding;
import com.welvonia.affine.qintuan.qintuan.QTHuaTiDetailActivity;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.viewmodle.LXYQTMainList1FragmentVM;

import java.util.ArrayList;
import java.util.List;

public class LXYQTMainList1Fragment extends BaseBindingFragment<FragmentLxyNewList1Binding, LXYQTMainList1FragmentVM> {
    LXYQTMainList1Adapter adapter;
    List<CirClesListBean> mDatas = new ArrayList<>();


    public static LXYQTMainList1Fragment newInstance() {

        Bundle args = new Bundle();

        LXYQTMainList1Fragment fragment = new LXYQTMainList1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_lxy_new_list1;
    }

    @Override
    protected LXYQTMainList1FragmentVM getVM() {
        return new LXYQTMainList1FragmentVM(getActivity(), this);
    }



    @Override
    protected void initView() {
        // These are static fields of ClassicsHeader, so the labels apply to every classic header
        // created afterwards, not only this one.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Clearing adapter makes the next setData build a fresh adapter on the current
        // RecyclerView.
        adapter = null;
        initRecycleData(mBinding.recyclerView);
    }

    /**
     * 只负责获取当前显示的items
     *
     * @param mRecyclerView
     */
    void initRecycleData(RecyclerView mRecyclerView) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Positions can only be read from a LinearLayoutManager; any other manager, or
                // none, is ignored.
                if (manager == null || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;

                layoutManager.findFirstVisibleItemPosition();
                layoutManager.findFirstCompletelyVisibleItemPosition();
                layoutManager.findLastCompletelyVisibleItemPosition();
                // On every scroll event, the last visible position is sent to the view model's
                // lodingmore overload; a partly shown item counts as visible.
                final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                mVM.lodingmore(lastVisibleItemPosition);
            }
        });
    }

    @Override
    protected void initData() {
        mVM.initData();
        // The footer calls the no-argument lodingmore, separate from the scroll-driven call.
        mBinding.smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mVM.lodingmore();
            }
        });
        mBinding.smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reruns the initial load.
                mVM.initData();
            }
        });
    }

    public void setData(List<CirClesListBean> data) {
        // The field is pointed at the new list, so item clicks and the patch methods read the
        // latest data. Both indicators stop whether this followed a refresh or a load-more.
        mDatas = data;
        mBinding.smallLabel.finishLoadMore();
        mBinding.smallLabel.finishRefresh();
        if(adapter==null){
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
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setRefresh() {
        mVM.initData();
    }

    public void setNickName(String name) {
        for (int i = 0; i < mDatas.size(); i++) {
            // Every post by the current member is renamed, not just the first, since the loop has
            // no break.
            if (TextUtils.equals(PrefUtils.getMumberId(activity), mDatas.get(i).member_id)) {
                mDatas.get(i).member_nickname = name;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 修改本地数据
     */
    public void delet(String articleId) {

        for (int i = 0; i < mDatas.size(); i++) {
            // Only the first post with this id is removed. Breaking right after the removal also
            // avoids skipping the element that shifts into index i.
            if (TextUtils.equals(articleId, mDatas.get(i).article_id)) {
                mDatas.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void dianzan(String articleId, String likNum) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(articleId, mDatas.get(i).article_id)) {
                // The given string replaces the stored like count of the first matching post as
                // is.
                mDatas.get(i).like_num = likNum;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
    public void pinglun(String articleId, String likNum) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(articleId, mDatas.get(i).article_id)) {
                // The likNum parameter here carries the new comment count and is stored in
                // comment_num of the first matching post.
                mDatas.get(i).comment_num = likNum;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
