/*
 * Shows the user's family photo album as a paged grid, with pull-to-refresh, load-more and image
 * upload. Pages come from /Photo/getPhotoList into the shared list mData. initData always reloads
 * page 1 and replaces that list, while loadMoreData appends to it, and pageIndex tracks the page.
 * Picked or captured images go through BimpYa, then AliUploadUtils, then OkUtil.upLoaderPhoto,
 * after which page 1 is reloaded. onCreate's order matters: the views must exist before
 * initRecyclerView, and hfAdapter must exist before initClick. The activity registers on the Rong
 * event bus in onCreate to receive deletion events and unregisters in onDestroy.
 */
package com.welvonia.affine.activity.qinhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.joker.api.Permissions4M;
import com.lzy.imagepicker.IamgeSaveClickEvent;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.FamilyAlbumRecyclerViewAdapter;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.bean.PhotoListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.BimpYa;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;

import io.rong.imkit.RongContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyAlbumActivity extends BaseActivity {
    private CustomTitleBar titlebar;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;
    private FamilyAlbumRecyclerViewAdapter mRecyclerViewAdapter;
    private RecyclerAdapterWithHF hfAdapter;
    /**
     * initData replaces this reference with the server's list. Every change is therefore pushed to
     * the adapter through notifyData rather than relying on the list it was built with.
     */
    List<PhotoListBean> mData = new ArrayList<>();
    public static final String PageSize = "3";
    /**
     * Pages are 1-based. Load-more increments this before requesting and loadMoreData decrements
     * it on error, so a retry asks for the same page. Refresh and initData reset it to 1.
     */
    private int pageIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyAlbumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_album);
        // This registration must stay paired with the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity.
        RongContext.getInstance().getEventBus().register(this);
        startusBar();
        initView();
        initRecyclerView();
        initData();
        initClick();
    }

    /**
     * 更多操作 删除或者保存到本地的回调
     */
    public void onEventMainThread(IamgeSaveClickEvent item) {
        // Only index 2 is acted on. It removes the first entry whose photo_id matches. If entries
        // remain, the grid updates locally; if the list becomes empty, page 1 is fetched again so
        // the empty state comes from the server's answer.
        if (item.index == 2) {
            //删除哪个下表的，更新界面
            for (int i = 0; i < mData.size(); i++) {
                if (TextUtils.equals(item.path.photo_id, mData.get(i).photo_id)) {
                    mData.remove(i);
                    break;
                }
            }
            if (mData.size() > 0) {
                mRecyclerViewAdapter.notifyData(mData);
                setLodeMore(mData.size(), false);
            } else {
                initData();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to Permissions4M first so its pending request callbacks run.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        RongContext.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    private void initClick() {
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                ImagePickerUtils.getInstance().showMultiMode(true, 9, 0, 0, 2, false);
                // photoUtiles is handed to the picker dialog, and onActivityResult forwards
                // results to it. Its onSussce callback is where camera or gallery results start
                // the upload.
                ImagePickerUtils.getInstance().showdialogActivity(FamilyAlbumActivity.this, 0, photoUtiles);
            }
        });
        hfAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // The viewer gets the whole list plus the tapped position from the header/footer
                // wrapper.
                PhotoUtils.startIamgeSaveActivity(FamilyAlbumActivity.this, mData, position, true, PhotoUtils.show_String_album);
            }
        });
    }

    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> intene) {
            ArrayList<ImageItem> images = new ArrayList<>();
            for (int i = 0; i < intene.size(); i++) {
                // An item is kept when its File exists; if it has no File, its non-empty path must
                // point to an existing file. Items failing both checks are skipped, and only the
                // path is copied into the ImageItem.
                if (intene.get(i).getFile() != null ? intene.get(i).getFile().exists() : (!StringUtil.isEmpty(intene.get(i).getFilePath()) && new File(intene.get(i).getFilePath()).exists())) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = intene.get(i).getFilePath();
                    images.add(imageItem);
                } else {
                    continue;
                }
            }
            if (images != null) {
                uploadImageThread(images);
            }
        }

        @Override
        public void onErr() {

        }
    });

    /**
     * onActivity 返回拍照，设置最大值的多选图片
     *
     * @param requestCode 请求标示
     * @param resultCode  返回码
     * @param data        传递的data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to photoUtiles first. After that, only request 100 with result
        // code 1004 or 1005 reads picker items, and each code uses its own extra key.
        photoUtiles.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            //预览之后的图片多选
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    uploadImageThread(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    uploadImageThread(images);
                }
            }
        }
    }

    /**
     * Uploads in three stages, each starting only on the previous stage's success. The loading
     * view opened here is closed on success and on every failure; the first two stages also toast
     * the error.
     */
    private void uploadImageThread(List<ImageItem> images) {
        showLoad("正在发布");
        BimpYa.getInstance().initBitMap(activity, images, new BimpYa.onUploaderlistener() {
            @Override
            public void onSuccese(List<BitMapInfo> bitMapInfos) {
                AliUploadUtils.getInstance().uploadImageThread(FamilyAlbumActivity.this, bitMapInfos, new AliUploadUtils.onUploaderlistener() {
                    @Override
                    public void onSuccese(List<String> strList) {
                        String pics = "";
                        for (int i = 0; i < strList.size(); i++) {
                            pics += strList.get(i) + ",";
                        }
                        // The URLs are joined with a comma after each and the trailing comma is
                        // then removed: ["a","b"] gives "a,b," and then "a,b". An empty result
                        // stays "".
                        if (pics.length() > 0) {
                            pics = pics.substring(0, pics.length() - 1);
                        }
                        OkUtil.getInstance().upLoaderPhoto(activity, pics, new OkUtil.onNetlistener() {
                            @Override
                            public void onSuccese(Response<ResponseBean> response) {
                                // After a successful upload, page 1 is reloaded rather than
                                // inserting locally, so the grid shows the server's order.
                                initData();
                                loadDismiss();
                            }

                            @Override
                            public void onErrer(String et) {
                                loadDismiss();

                            }
                        });
                    }

                    @Override
                    public void onErrer(String et) {
                        loadDismiss();
                        T.showToast(et);
                    }
                });
            }

            @Override
            public void onErrer(String messag) {
                loadDismiss();
                T.showToast(messag);
            }
        });
    }

    public void initRecyclerView() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the list is scrolled to the top and no
                // load-more is running, which keeps the two requests from overlapping on
                // pageIndex.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                initData();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex = pageIndex + 1;
                loadMoreData(pageIndex);
            }
        });
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The grid has two columns. Positions 4 and 9 of each block of ten take the full row. For
        // example, 14 % 10 = 4 gives full width, while 13 gives one column, so rows run 0–1, 2–3,
        // 4, 5–6, 7–8, 9 and then repeat. The position just past the last item (mData.size()) also
        // spans the full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 10) {
                    if (position == 4 || position == 9) {
                        return layoutManager.getSpanCount();
                    }
                } else {
                    if (position % 10 == 4 || position % 10 == 9) {
                        return layoutManager.getSpanCount();
                    }
                }
                return position == mData.size() ? layoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the layout manager as well as the list. The RecyclerView and the click
        // listener use the wrapping hfAdapter.
        mRecyclerViewAdapter = new FamilyAlbumRecyclerViewAdapter(mData, activity, layoutManager);
        hfAdapter = new RecyclerAdapterWithHF(mRecyclerViewAdapter);
        mRecyclerView.setAdapter(hfAdapter);
    }

    private void initData() {
        pageIndex = 1;
        Map<String, String> maptoken = OkUtil.getMapToken();
        // The page is fixed at "1" here no matter what pageIndex held before.
        maptoken.put("page", "1");
        OkUtil.post("/Photo/getPhotoList", this, maptoken, new JsonCallback<ResponseBean<List<PhotoListBean>>>(true) {

            @Override
            public void onSuccess(Response<ResponseBean<List<PhotoListBean>>> response) {
                mData = response.body().obj;
                mRecyclerViewAdapter.notifyData(mData);
                setLodeMore(mData.size(), false);
            }

            @Override
            public void onError(Response<ResponseBean<List<PhotoListBean>>> response) {
                super.onError(response);
                // On failure the current size is kept and isErr is set, so the shared load state
                // can show the error view.
                setLodeMore(mData.size(), true);
            }

        });
    }

    private void loadMoreData(int page) {
        Map<String, String> maptoken = OkUtil.getMapToken();
        maptoken.put("page", page + "");
        OkUtil.post("/Photo/getPhotoList", this, maptoken, new JsonCallback<ResponseBean<List<PhotoListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<PhotoListBean>>> response) {
                // An empty page only shows a toast. The list is left unchanged and pageIndex stays
                // advanced.
                if (response.body().obj.size() <= 0) {
                    T.showToast("没有更多数据");
                } else {
                    mData.addAll(response.body().obj);
                    mRecyclerViewAdapter.notifyData(mData);
                }
                setLodeMore(mData.size(), false);
            }

            @Override
            public void onError(Response<ResponseBean<List<PhotoListBean>>> response) {
                super.onError(response);
                pageIndex--;
                setLodeMore(mData.size(), true);
            }

        });
    }

    private void initView() {
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // The load-state view is attached to the refresh layout, and its retry click reloads page
        // 1.
        initAnyLoadState(mPtrClassicFrameLayout, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    public void setLodeMore(int siz, @Nullable boolean isErr) {
        // The empty-record text and image are passed to BaseActivity's shared load-state handling,
        // which gets the list size and the error flag.
        super.setLodeMore(siz, getString(R.string.net_errr_loading_wujilu), R.drawable.no_jilu, isErr);
        loadDismiss();
        if (anyLoadState != null && mPtrClassicFrameLayout != null) {
            // Load-more is enabled only when more than StringStatic.MoreEnable items are shown.
            // loadMoreComplete(true) marks that more may follow.
            if (siz > StringStatic.MoreEnable) {
                mPtrClassicFrameLayout.setLoadMoreEnable(true);
                mPtrClassicFrameLayout.loadMoreComplete(true);
            } else {
                mPtrClassicFrameLayout.setLoadMoreEnable(false);
            }
        }
        // refreshComplete runs on every path so the pull header is always released, whether the
        // call came from a refresh, a load-more, a deletion or an error.
        mPtrClassicFrameLayout.refreshComplete();

    }

}
