/*
 * Shows a scrolling feed of circle posts under a collapsing header, either for one member (when a
 * member id is passed in the arguments) or as the general feed, and leaves all list loading to
 * LXYCloseLoopVM. initView reads the arguments and sets the view model's mode before initData asks
 * it to load. The view model then calls back setList, setData and onFinish. Tapping the header
 * image starts a chain: onActivityResult, then setImageToView, uploadImageThread and
 * ModifypersonalData, with the arrayList field carrying the compressed image between the steps.
 */
package com.welvonia.affine.lxy.fragment;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseBindingFragment;
import com.welvonia.affine.activity.NewSendDynamicsActivity;
import com.welvonia.affine.adapter.LxyCloseLoopAdapter;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.bean.CircleItemBean;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.databinding.FragmentLxyCloseloopBinding;
import com.welvonia.affine.listener.AppBarStateChangeListener;
import com.welvonia.affine.lxy.viewmode.LXYCloseLoopVM;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.Bimp;
import com.welvonia.affine.utils.Fragment4BackUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class LxyCloseLoopFragment extends BaseBindingFragment<FragmentLxyCloseloopBinding, LXYCloseLoopVM> {

    /**
     * Filled from the arguments in initView; headiv is also read by the view model as the avatar
     * when it rebuilds the header data.
     */
    public String truename;
    public String member_id;
    public String headiv;
    /**
     * Receives the view model's list on each setList call; the adapter is built on the first call
     * with that instance.
     */
    List<CircleItemBean> list;
    LxyCloseLoopAdapter adapter;
    SucessOkGoUserInfo userInfo;

    @Override
    protected int getLayout() {
        return R.layout.fragment_lxy_closeloop;
    }

    /**
     * Packs the three values into the arguments bundle so initView can read them back; a null or
     * empty member_id selects the general-feed mode.
     */
    public static LxyCloseLoopFragment newInstance(String truename, String member_id, String headiv) {
        Bundle args = new Bundle();
        args.putString("truename", truename);
        args.putString("member_id", member_id);
        args.putString("headiv", headiv);
        LxyCloseLoopFragment fragment = new LxyCloseLoopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LXYCloseLoopVM getVM() {
        // The host activity is cast to BaseActivity, so this fragment must be attached to one or
        // the cast throws.
        return new LXYCloseLoopVM((BaseActivity) getActivity(), this);
    }

    @Override
    protected void initView() {
        // The arguments must be read before the mode is chosen below, because member_id decides
        // it.
        if (getArguments() != null) {
            truename = getArguments().getString("truename");
            member_id = getArguments().getString("member_id");
            headiv = getArguments().getString("headiv");
        }
        // A non-empty member_id hides the title bar and makes the view model load that member's
        // list; otherwise the general feed is loaded and the title bar stays visible.
        if (!StringUtil.isEmpty(member_id)) {
            mBinding.rlTitle.setVisibility(View.GONE);
            mVM.setMyPage(true);
            mVM.setMember_id(member_id);
        } else {
            mVM.setMyPage(false);
            mBinding.rlTitle.setVisibility(View.VISIBLE);
        }
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more and refresh only start requests; the indicators are stopped later when
                // the view model calls onFinish.
                mVM.lodingMore();
            }
        });
        mBinding.smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mVM.refresh();
            }
        });
        //滑动监听
        mBinding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    //初始状态
                    mBinding.rlTitle.getBackground().setAlpha(0);
                    mBinding.ivAdd.setAlpha(255);
                    mBinding.ivAddRed.setAlpha(0);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mBinding.rlTitle.getBackground().setAlpha(255);
                    mBinding.ivAdd.setAlpha(0);
                    mBinding.ivAddRed.setAlpha(255);
                } else {
                    // Between the two end states, the absolute offset drives a fade. For example,
                    // an offset of -100 gives y 100, so the title background and the red add icon
                    // get alpha 100 and the plain add icon gets 155. Values under 20 snap to the
                    // expanded look, and values over 255 snap to the collapsed one, which keeps y
                    // inside the 0 to 255 alpha range.
                    int y = Math.abs(verticalOffset);
                    if (y > 255) {
                        mBinding.rlTitle.getBackground().setAlpha(255);
                        mBinding.ivAdd.setAlpha(0);
                        mBinding.ivAddRed.setAlpha(255);
                    } else if (y < 20) {
                        mBinding.rlTitle.getBackground().setAlpha(0);
                        mBinding.ivAdd.setAlpha(255);
                        mBinding.ivAddRed.setAlpha(0);
                    } else {
                        mBinding.ivAddRed.setAlpha(y);
                        mBinding.ivAdd.setAlpha(255 - y);
                        mBinding.rlTitle.getBackground().setAlpha(y);
                    }
                }
            }
        });
        mBinding.rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with request code 0; onActivityResult reloads the feed when a returned
                // intent with result code 0 has isFresh set.
                Intent intent = new Intent(getActivity(), NewSendDynamicsActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        mBinding.userBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when isHaveNet reports a connection; Fragment4BackUtils is
                // first handed the header image view.
                if (isHaveNet()) {
                    Fragment4BackUtils.getInstants().initImagePickerUtils(mBinding.userBj);
                    ImagePickerUtils.getInstance().showdialog(LxyCloseLoopFragment.this, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mVM.initData();
    }

    /**
     * Builds the adapter on the first call only and notifies it on later calls. This works because
     * the view model passes the same list instance each time.
     */
    public void setList(List<CircleItemBean> list) {
        this.list = list;
        if (adapter == null) {
            adapter = new LxyCloseLoopAdapter(getActivity(), list, mBinding.ivIcon);
            mBinding.rvList.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the header info and stores the background and avatar paths, each prefixed with
     * ConnUrls.base, in SPUtils under member_bgui and member_avatar.
     */
    public void setData(SucessOkGoUserInfo bean) {
        this.userInfo = bean;
        SPUtils.putString("member_bgui", ConnUrls.base + userInfo.member_bgui);
        SPUtils.putString("member_avatar", ConnUrls.base + userInfo.member_avatar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results are handled only for request code 100. Result code 1004 reads
        // extra_result_items, shows the first image as the header at once, then uploads it. Result
        // code 1005 reads extra_image_items and uploads without the preview step.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() != 0) {
                    setIVBg(images.get(0).path);
                    setImageToView(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null)
                    setImageToView(images);
            }
        }
        // This check runs separately from the branches above: result code 0 with isFresh true
        // reloads the first page.
        if (resultCode == 0 && data != null) {
            boolean isFresh = data.getBooleanExtra("isFresh", false);
            if (isFresh)
                mVM.refresh();
        }
    }

    private void setIVBg(String Uri) {
        // A null or empty path falls back to the bundled background resource, and the same
        // resource is also passed to GlideUtils for the remote case.
        if (TextUtils.isEmpty(Uri)) {
            mBinding.userBj.setImageResource(R.mipmap.bgbgbg);
        } else {
            GlideUtils.getInstance().lodeCriImageNoCircle(getActivity(), Uri, mBinding.userBj, R.mipmap.bgbgbg);
        }
    }

    /**
     * Called by the view model when a list request finishes, whether it succeeded or failed, to
     * stop both the refresh and the load-more indicators.
     */
    public void onFinish() {
        mBinding.smart.finishRefresh();
        mBinding.smart.finishLoadMore();
    }


    /**
     * 设置图片
     */
    ArrayList<BitMapInfo> arrayList;

    /**
     * Uses only the first checked image. It is compressed, and on success its original path,
     * compressed path and addTime go into a fresh arrayList before the upload starts. An empty
     * list does nothing, and a compression failure only shows a toast.
     */
    protected void setImageToView(final ArrayList<ImageItem> checked) {
        if (checked.size() != 0) {
            arrayList = new ArrayList<>();
            Bimp.getInstance().LuBanImage(getContext(), checked.get(0).path, new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    arrayList.add(new BitMapInfo(checked.get(0).path, file.getPath(), null, 0, checked.get(0).addTime));
                    uploadImageThread();
                }

                @Override
                public void onError(Throwable e) {
                    com.welvonia.affine.utils.T.showToast("图片压缩失败");
                }
            });
        }
    }

    /**
     * 上传图片
     */
    private void uploadImageThread() {
        // On success, the first returned path and a bitmap decoded from the compressed file are
        // passed on; on error, the message is toasted.
        AliUploadUtils.getInstance().uploadImageThread(getActivity(), arrayList, new AliUploadUtils.onUploaderlistener() {
            @Override
            public void onSuccese(List<String> strList) {
                ModifypersonalData(strList.get(0), BitmapFactory.decodeFile(arrayList.get(0).LubanPath));
            }

            @Override
            public void onErrer(String s) {
                ToastUtil.showToast(getActivity(), s);
            }
        });
    }

    /**
     * 修改背景
     */
    private void ModifypersonalData(String uri, Bitmap photo) {
        // Passes the background change to Fragment4BackUtils, together with the uploaded path, the
        // decoded bitmap and the header view.
        Fragment4BackUtils.getInstants().ModifypersonalData(getActivity(), uri, photo, mBinding.userBj);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
