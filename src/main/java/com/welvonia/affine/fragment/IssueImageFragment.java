/*
 * Lets the user choose up to eight images for an issue and shows them in a four-column grid. The
 * arguments carry an edit flag and a comma-separated list of existing image paths. initView turns
 * those paths into ImageItem entries and passes them to IssueImageAdapter along with the grid and
 * the add button. Tapping the add button or an add-button cell asks for storage read permission,
 * then opens the PhotoUtiles dialog, whose success callback sends the chosen files back to the
 * adapter. hide and show switch an overlay that blocks image selection, and the ishide flag
 * reapplies that state whenever the page becomes visible.
 */
package com.welvonia.affine.fragment;

import com.welvonia.affine.ConnUrls;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseIssueBindingFragment;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.IssueImageAdapter;
import com.welvonia.affine.databinding.FragmentIssueImageBinding;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.viewmodle.BaseVM;

import java.util.ArrayList;
import java.util.List;

public class IssueImageFragment extends BaseIssueBindingFragment<FragmentIssueImageBinding, BaseVM, List<ImageItem>> {
    /**
     * Created in initView; the photoUtiles callback and getData both use it, so they assume
     * initView has already run.
     */
    IssueImageAdapter adapter;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Edit flag read from the arguments; nothing else in this class reads it.
     */
    boolean isBianji = false;
    /**
     * Existing images taken from the "image" argument; its size also sets the remaining limit in
     * startActivityPhoto.
     */
    List<ImageItem> arrayList = new ArrayList<>();

    /**
     * Both values go into the argument bundle so they survive fragment recreation; image is a
     * comma-separated list such as "a.jpg,b.jpg".
     */
    public static IssueImageFragment newInstance(boolean isbinaji, String image) {
        Bundle args = new Bundle();
        args.putBoolean("isBianji", isbinaji);
        args.putString("image", image);
        IssueImageFragment fragment = new IssueImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_issue_image;
    }

    @Override
    protected BaseVM getVM() {
        // There is no view model; this page keeps its state in the adapter.
        return null;
    }

    /**
     * Picker helper used by showdialog; its callback turns the chosen photos into ImageItems.
     */
    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> list) {
            ArrayList<ImageItem> images = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Photos are taken in order until the first one with no file, a blank path, or a
                // file that no longer exists. For [ok, missing, ok] only the first is added.
                if (list.get(i).getFile() != null || !StringUtil.isEmpty(list.get(i).getFilePath())) {
                    if (list.get(i).getFile() != null && list.get(i).getFile().exists()) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = list.get(i).getFilePath();
                        images.add(imageItem);

                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            if (images != null) {
                // The whole batch goes to the adapter, which decides how it merges with the items
                // already shown.
                adapter.update(images);
            }
        }

        @Override
        public void onErr() {
        }
    });

    @Override
    protected void initView() {
        if (getArguments() != null) {
            isBianji = getArguments().getBoolean("isBianji", false);
            String image = getArguments().getString("image");
            if (!StringUtil.isEmpty(image)) {
                // "a.jpg,b.jpg" gives two items: one built from ConnUrls.base + "/a.jpg" and
                // "a.jpg", the other from ConnUrls.base + "/b.jpg" and "b.jpg".
                String[] split = image.split(",");
                for (int i = 0; i < split.length; i++) {
                    arrayList.add(new ImageItem(ConnUrls.base + "/" + split[i], split[i], true));
                }
            }
        }
        // The adapter gets an empty list plus the existing images, and also the RecyclerView and
        // the add button views.
        adapter = new IssueImageAdapter(getActivity(), new ArrayList<>(), arrayList, getActivity(), mBinding.rvList, mBinding.rlAdd);
        mBinding.rvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                // Only cells flagged isAddBtn open the picker; taps on real images do nothing
                // here.
                if (adapter.getDatas().get(pos).isAddBtn) {
                    showdialog();
                }

            }
        });
        // The overlay starts hidden, and hide makes it visible later.
        mBinding.layoutDefect.setVisibility(View.GONE);
        mBinding.rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Reapplies the last hide or show each time the page becomes visible, because those calls may
     * arrive before the binding exists.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (ishide) {
                hide();
            } else {
                show();
            }
        }
    }

    boolean ishide = false;

    @Override
    public void hide() {
        // The flag is recorded first so the state still applies when mBinding is null.
        ishide = true;
        if (mBinding != null) {
            // An empty click listener makes the overlay take the taps, so the grid under it cannot
            // be reached.
            mBinding.layoutDefect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            mBinding.layoutDefect.setVisibility(View.VISIBLE);
            TextView tv_defect = (TextView) mBinding.layoutDefect.findViewById(R.id.tv_defect);
            tv_defect.setText("很抱歉，上传视频后就无法上传图片了~");
        }
    }

    @Override
    public void show() {
        ishide = false;
        if (mBinding != null) {
            mBinding.layoutDefect.setVisibility(View.GONE);
        }
    }

    /**
     * Requests READ_EXTERNAL_STORAGE. Only the granted branch opens the dialog, with a limit of 8;
     * a denial does nothing.
     */
    private void showdialog() {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE};
        MyPermissionUtil.requestPermissions(getActivity(), permissions, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer integer) {
                // Casts the host to BaseActivity, so this fragment must be hosted by one.
                photoUtiles.showDialog((BaseActivity) getActivity(), 8);
            }

            @Override
            public void onActionErr(Integer integer) {
            }

            @Override
            public void onActionOther(Integer integer) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public List<ImageItem> getData() {
        // Returns the adapter's current list, which holds the picked images plus whatever the
        // adapter built from arrayList.
        return adapter.list;
    }

    public List<ImageItem> getArrayList() {
        return arrayList;
    }

    /**
     * 启动相册选择图片
     *
     * @param activity
     */
    public void startActivityPhoto(Activity activity, ArrayList<ImageItem> args) {
        // The limit is 8 minus the existing images; for example, 3 existing images leave 5 more.
        ImagePicker.getInstance().setSelectLimit(8 - arrayList.size());
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra("IMAGES", args);
        // Started on the activity, so the result arrives in that activity's onActivityResult under
        // REQUEST_CODE_SELECT (100).
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
    }
}
