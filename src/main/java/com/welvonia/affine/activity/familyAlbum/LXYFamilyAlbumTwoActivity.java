/*
 * Shows one member's photos, grouped into rows of a vertical list, and opens a full-screen viewer
 * over all of them. The member id and name come in as intent extras read in initView, before
 * initData starts the first load through LXYFamilyAlbumTwoVM. Refresh reloads, load-more fetches
 * the next page, and both end in setData. The name appears in the title and is also attached to
 * every photo sent to the viewer.
 */
package com.welvonia.affine.activity.familyAlbum;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lzy.imagepicker.IamgeSaveClickEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.adapter.viewholder.FamilyAlbumTwoAdapter;
import com.welvonia.affine.bean.FamilyAlbumTheViewerBean;
import com.welvonia.affine.bean.PhotoGetMemberPhotoListBean;
import com.welvonia.affine.databinding.ActivityFamilyAlbumMenuTwoLxyBinding;
import com.welvonia.affine.viewmodle.LXYFamilyAlbumTwoVM;
import com.welvonia.affine.widget.lxyphoto.FamilyAlbumTheViewreActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LXYFamilyAlbumTwoActivity extends BaseBindingActivity<ActivityFamilyAlbumMenuTwoLxyBinding, LXYFamilyAlbumTwoVM> {

    /**
     * Stores both values as string extras under "id" and "name", the keys that initView reads
     * back.
     */
    public static void startActivity(String id, String name) {
        Intent intent = new Intent(getActivity(), LXYFamilyAlbumTwoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        getActivity().startActivity(intent);
    }

    /**
     * Filled in initView from the intent extras, and null if the activity was started without
     * them.
     */
    public String id;
    public String name;

    @Override
    protected int getLayout() {
        return R.layout.activity_family_album_menu_two_lxy;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = null;
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        mBinding.title.setText(name + "的相册");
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
        mBinding.smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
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

    FamilyAlbumTwoAdapter adapter;

    /**
     * The first call builds the adapter with a single-column LinearLayoutManager and the click
     * handler; later calls only notify the adapter.
     */
    public void setData(List list) {
        mBinding.smart.finishRefresh();
        mBinding.smart.finishLoadMore();
        if (adapter == null) {
            adapter = new FamilyAlbumTwoAdapter(this, list);
            mBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
            mBinding.rvList.setAdapter(adapter);
            adapter.setOnItemClick(new FamilyAlbumTwoAdapter.OnItemClick() {
                @Override
                public void onItemClick(int positionRv, int position) {
                    // Flattens every group into one list for the viewer, counting photos in aa and
                    // recording the flat index of the tapped photo in pson. positionRv picks the
                    // group and position the photo inside it. Example: with groups of 3 and 2
                    // photos, tapping group 1, photo 0 gives pson 3.
                    ArrayList<FamilyAlbumTheViewerBean> lists = new ArrayList<>();
                    int aa = 0;
                    int pson = 0;
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        PhotoGetMemberPhotoListBean bean = adapter.getDatas().get(i);
                        for (int j = 0; j < bean.getList().size(); j++) {
                            if (i == positionRv && j == position) {
                                pson = aa;
                            }
                            aa++;
                            PhotoGetMemberPhotoListBean.ListBean bean2 = bean.getList().get(j);
                            // Every entry gets this activity's name instead of a member name taken
                            // from the photo.
                            lists.add(new FamilyAlbumTheViewerBean(bean2.getPhoto_url(), bean2.getPhoto_id(), name, bean2.getDate(), bean2.getMember_id()));
                        }
                    }
                    // Passes true as a third argument, unlike the main album screen, which calls
                    // the two-argument form.
                    FamilyAlbumTheViewreActivity.startActivity(lists, pson, true);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected LXYFamilyAlbumTwoVM getMVm() {
        return new LXYFamilyAlbumTwoVM(this, this);
    }

    //上传图片添加完成后刷新界面
    public void onEventMainThread(IamgeSaveClickEvent onDataCallBack) {
        // Only full reloads are handled here; the removal-by-position case is ignored.
        if (onDataCallBack.isRefresh) {
            mVm.initData();
        }
    }
}
