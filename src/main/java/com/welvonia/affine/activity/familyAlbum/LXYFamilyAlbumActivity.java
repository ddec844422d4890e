/*
 * Shows the family photo feed in a two-column staggered grid and lets the user add photos by
 * camera or from local storage. FamilyAlbumVM loads pages and hands the full list to setData,
 * which builds the adapter once and afterwards only notifies it. Pull-to-refresh and load-more
 * both go to the view model. Picked or captured images return through onActivityResult with
 * request code 100 and go to mVm.uploadImageThread. An IamgeSaveClickEvent either reloads
 * everything or drops one item by position.
 */
package com.welvonia.affine.activity.familyAlbum;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lzy.imagepicker.IamgeSaveClickEvent;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.FamilyAlbumAdapter;
import com.welvonia.affine.bean.FamilyAlbumTheViewerBean;
import com.welvonia.affine.bean.PhotoListBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.databinding.ActivityFamilyAlbumLxyBinding;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.view.dialog.Common1Dialog;
import com.welvonia.affine.viewmodle.FamilyAlbumVM;
import com.welvonia.affine.widget.lxyphoto.FamilyAlbumTheViewreActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LXYFamilyAlbumActivity extends BaseBindingActivity<ActivityFamilyAlbumLxyBinding, FamilyAlbumVM> {

    /**
     * Null until the first setData call, and used as the flag that decides between building the
     * grid and only notifying it.
     */
    FamilyAlbumAdapter adapter;

    /**
     * Starts from the activity returned by the base class's static getActivity(), not from a
     * context supplied by the caller.
     */
    public static void startActivity() {
        Intent intent = new Intent(getActivity(), LXYFamilyAlbumActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_family_album_lxy;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        // Registration is what lets onEventMainThread receive IamgeSaveClickEvent; the
        // isRegistered check keeps a repeated initView from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reset so the next setData builds the adapter and layout manager again.
        adapter = null;
        // Load-more asks for the next page and refresh reloads from the start; either way the
        // result arrives in setData, which stops both spinners.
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

        mBinding.rlRightImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload chooser is offered only when isHaveNet() reports a connection;
                // otherwise the tap does nothing.
                if (isHaveNet()) {
                    showdialogActivity(LXYFamilyAlbumActivity.this, 0);
                }
            }
        });
        mBinding.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.rlPhotoMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LXYFamilyAlbumMenuActivity.startActivity();
            }
        });
    }


    /**
     * Builds a two-choice dialog. The first choice asks for camera and storage permission and
     * opens the picker straight into the camera; the second asks for storage permission only and
     * opens the PhotoUtiles picker. Both paths end in onActivityResult with request code 100.
     */
    public void showdialogActivity(final LXYFamilyAlbumActivity activity, final int max) {
        new Common1Dialog.Builder(activity)
                .oneText("拍摄照片")
                .twoText("本地上传")
                .setOnclickListener(new Common1Dialog.onOnclickListener() {
                    @Override
                    public void onOneClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        String[] pers = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        MyPermissionUtil.requestPermissions(activity, pers, new MyPermissionUtil.premissionAction<Integer>() {
                            @Override
                            public void onActionOk(Integer data) {
                                // The limit is 9 minus max: the toolbar passes 0, giving 9, and
                                // max = 4 would give 5.
                                ImagePicker.getInstance().setSelectLimit(9 - max);
                                Intent intent = new Intent(activity, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);                                   //是否是直接打开相机
                                // Request code 100 is the only code onActivityResult acts on.
                                activity.startActivityForResult(intent, 100);
                            }

                            // A denied permission is only logged and the user gets no message.
                            @Override
                            public void onActionErr(Integer data) {
                                LogUtils.e("onActionErr");

                            }

                            @Override
                            public void onActionOther(Integer data) {
                                LogUtils.e("onActionOther");

                            }
                        });
                    }

                    @Override
                    public void onTwoClick(Common1Dialog dialog) {
                        dialog.dismiss();
                        String[] pers = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        MyPermissionUtil.requestPermissions(activity, pers, new MyPermissionUtil.premissionAction<Integer>() {
                            @Override
                            public void onActionOk(Integer data) {
                                //资源库
                                PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
                                    @Override
                                    public void onSussce(List<PhotoBean> files) {
                                        // Converts the PhotoBean results into the ImageItem list
                                        // the picker would have returned, so both upload paths
                                        // share one handler.
                                        ArrayList<ImageItem> images = new ArrayList<>();
                                        for (int i = 0; i < files.size(); i++) {
                                            // The loop stops at the first entry that has neither a
                                            // File nor a path, or whose File no longer exists.
                                            // Entries after it are dropped even if valid, and
                                            // entries before it are kept.
                                            if (files.get(i).getFile() == null && StringUtil.isEmpty(files.get(i).getFilePath())) {
                                                break;
                                            }
                                            if (files.get(i).getFile() != null && !files.get(i).getFile().exists()) {
                                                break;
                                            }
                                            ImageItem imageItem = new ImageItem();
                                            // Only the path is carried over; the File serves just
                                            // for the existence check.
                                            imageItem.path = files.get(i).getFilePath();
                                            images.add(imageItem);
                                        }
                                        // Nothing is forwarded when files was empty or its first
                                        // entry already failed a check.
                                        if (images.size() != 0) {
                                            Intent data = new Intent();
                                            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images);
                                            // Calls onActivityResult directly with the picker's
                                            // own result code, so the images are handled the same
                                            // way as a result from ImageGridActivity.
                                            activity.onActivityResult(100, ImagePicker.RESULT_CODE_ITEMS, data);
                                        }

                                    }

                                    @Override
                                    public void onErr() {
                                    }
                                });

                                photoUtiles.showDialog(activity, 20);

                            }

                            @Override
                            public void onActionErr(Integer data) {

                            }

                            @Override
                            public void onActionOther(Integer data) {

                            }
                        });
                    }
                })
                .build().show();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two result codes are accepted. RESULT_CODE_ITEMS carries images under
        // EXTRA_RESULT_ITEMS, and 1005 carries them under EXTRA_IMAGE_ITEMS; both send the list to
        // uploadImageThread. Any other code, a cancel included, is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                // Unchecked cast: the extra has to hold an ArrayList of ImageItem. A missing extra
                // gives null, which the next check skips.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    mVm.uploadImageThread(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    mVm.uploadImageThread(images);
                }
            }
        }

    }

    @Override
    protected void initData() {
        mVm.initData();
    }

    /**
     * Size seen at the previous setData call; it is compared with the new size to choose between a
     * range insert and a full redraw.
     */
    int listSize = 0;

    /**
     * Receives the full list loaded so far, not just the newest page. The first call builds the
     * adapter, grid and click handler; later calls never hand the new list to the adapter and only
     * send a notify call.
     */
    public void setData(final List<PhotoListBean> list) {
        // Both spinners are stopped on every call, so whichever of refresh or load-more started
        // the load is ended.
        mBinding.smart.finishRefresh();
        mBinding.smart.finishLoadMore();
        if (adapter == null) {
            adapter = new FamilyAlbumAdapter(this, list);
            // Two vertical columns of items with varying heights.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            mBinding.rvList.setLayoutManager(staggeredGridLayoutManager);
            mBinding.rvList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, RecyclerView.ViewHolder holder, final int position) {
                    //图片

                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<FamilyAlbumTheViewerBean> lists = new ArrayList<>();
                            for (int i = 0; i < adapter.getDatas().size(); i++) {
                                PhotoListBean bean = adapter.getDatas().get(i);
                                lists.add(new FamilyAlbumTheViewerBean(bean.getPhoto_url(), bean.getPhoto_id(), bean.getMember_name(),
                                        bean.getDate(), bean.getMember_id()));
                            }
                            FamilyAlbumTheViewreActivity.startActivity(lists, position);
                        }
                    };
                    //执行Runnable
                    handler.post(r);
                }
            });
        } else {
            // Page 1 always redraws the whole list. On later pages, an unchanged size means
            // load-more brought nothing, so the adapter is left alone.
            if (mVm.page == 1 || listSize != list.size()) {

            } else {
                return;
            }
            //刷新选中项
            if (mVm.page != 1 && listSize != 0 && listSize < list.size()) {
                adapter.notifyItemRangeInserted(listSize, list.size() - listSize);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // Recorded on the first call too, so the next setData compares against this size.
        listSize = list.size();
    }

    /**
     * Created when the activity is constructed, so it posts to that thread's looper and delays the
     * viewer launch until the click dispatch has returned.
     */
    Handler handler = new Handler();


    @Override
    protected FamilyAlbumVM getMVm() {
        return new FamilyAlbumVM(this, this);
    }

    //上传图片添加完成后刷新界面
    public void onEventMainThread(IamgeSaveClickEvent onDataCallBack) {
        // isRefresh reloads from the first page; otherwise the event names one position to drop
        // from the grid.
        if (onDataCallBack.isRefresh) {
            mVm.initData();
        } else {
            // A position at or past the current data size is ignored.
            if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > onDataCallBack.position) {
                adapter.getDatas().remove(onDataCallBack.position);
                // listSize is not changed here, so the next setData still compares against the
                // size from before the removal.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
