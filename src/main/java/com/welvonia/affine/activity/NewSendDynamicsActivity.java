/*
 * Composes a post made of text, picked images or one video, and an optional location, then starts
 * the upload through NewSendDynamicsActivityVM. A four-column grid shows the adapter's items: an
 * item with an empty path opens the picker, any other opens an image preview. Video state lives in
 * path, vedioPath and startPath; the result for request 4 sets or clears them and swaps the grid
 * for the video thumbnail, and the thumbnail's close icon undoes that. The location picked in
 * LocationActivity comes back under ADDRESS_CODE and reaches tvLocation through handler. Both the
 * back key and the title bar's left action go through showGiveUpEdit.
 */
package com.welvonia.affine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.R;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.SendDyanamicsAdapter;
import com.welvonia.affine.databinding.ActivitySendDynamicsBinding;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.VideoThumbnailUtils;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.NewSendDynamicsActivityVM;

import java.util.ArrayList;

public class NewSendDynamicsActivity extends BaseBindingActivity<ActivitySendDynamicsBinding, NewSendDynamicsActivityVM> {


    /**
     * Its data list also holds the add-slot item, recognised by an empty path.
     */
    public SendDyanamicsAdapter adapter;
    private String path;
    /**
     * Images chosen so far; passed to the view model for picking and uploading, and read in order
     * to build preview paths.
     */
    public ArrayList<ImageItem> image = new ArrayList<>();

    /**
     * Last position chosen in LocationActivity, sent back as the "position" extra the next time it
     * opens; 0 selects the default location label.
     */
    private int addressPosition = 0;
    private final int ADDRESS_CODE = 3;

    @Override
    protected int getLayout() {
        setStatusBar(true);
        return R.layout.activity_send_dynamics;
    }

    @Override
    protected void initView() {
        mBinding.recycler.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SendDyanamicsAdapter(this, new ArrayList<>());
        mBinding.recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // An empty path marks the add slot. When it is the only item no image is chosen
                // yet, so the picker mode is configured and the chooser dialog shown; otherwise
                // the photo screen opens directly with the current images.
                if (StringUtil.isEmpty(adapter.getDatas().get(position).path)) {//添加
                    if (adapter.getDatas().size() == 1) {
                        mVm.showMultiMode(true, 9, 0, 0, 2, false);
                        mVm.showdialogActivity(activity, image);
                    }else {
                        mVm.startActivityPhoto(NewSendDynamicsActivity.this, image);
                    }
                } else {//预览
                    // The tapped adapter position is used as the start index into this path list,
                    // so it relies on image holding the pictures in the same order as the grid.
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < image.size(); i++) {
                        paths.add(image.get(i).path);
                    }
                    PhotoUtils.startIamgePreviewActivity(activity, paths, position);
                }
            }
        });
        mBinding.titilebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {
                if (isHaveNet()) {
                    String content = mBinding.editContent.getText().toString().trim();
                    // Publishing needs at least one of trimmed text, an image or a video; for
                    // example, text of only spaces with a video attached passes because startPath
                    // is set.
                    if (TextUtils.isEmpty(content) && image.size() <= 0 && TextUtils.isEmpty(startPath)) {
                        com.welvonia.affine.utils.T.showToast("亲友圈发布内容不能为空");
                    } else {
                        // The loading indicator is shown before the view model starts uploading
                        // the images.
                        showLoad("正在发表...");
                        mVm.uploadImageThread(image);
                    }
                }
            }
        });

        mBinding.llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewSendDynamicsActivity.this, LocationActivity.class);
                intent.putExtra("position", addressPosition);
                startActivityForResult(intent, ADDRESS_CODE);
            }
        });

        mBinding.llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayVideo();
            }
        });

        mBinding.imagVideoX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removing the video clears the thumbnail, hides the video row and resets all
                // three path fields to empty, so later checks see no video, then shows the image
                // grid again.
                mBinding.imagVideo.setImageBitmap(null);
                mBinding.llVideo.setVisibility(View.GONE);

                path = "";
                vedioPath = "";
                startPath = "";
                mBinding.recycler.setVisibility(View.VISIBLE);
            }
        });
    }


    //打开视频播放
    private void startPlayVideo() {
        // startPath starts as null, and TextUtils.isEmpty treats null and "" alike, so nothing
        // plays until a video has come back from request 4.
        if (!TextUtils.isEmpty(startPath)) {
            VideoPlayActivity.start(activity,startPath);
        }
    }

    @Override
    protected NewSendDynamicsActivityVM getMVm() {
        return new NewSendDynamicsActivityVM(this, this);
    }


    //从预览界面或定位界面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of request 4: a missing "path" extra means the video was removed, so the grid
        // returns; otherwise the path and vedioPath are kept, startPath follows path, and the grid
        // is swapped for a thumbnail loaded from path.
        if (requestCode == 4) {
            if(data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle.getString("path") == null) {//删除
                path = "";
                vedioPath = "";
                startPath = "";
                mBinding.llVideo.setVisibility(View.GONE);
                mBinding.recycler.setVisibility(View.VISIBLE);
            } else {
                //从预览界面回来
                path = bundle.getString("path");
                vedioPath = bundle.getString("vedioPath");
                startPath = path;

                mBinding.llVideo.setVisibility(View.VISIBLE);
                mBinding.recycler.setVisibility(View.GONE);
                VideoThumbnailUtils.loadVideoScreenshot(this, path, mBinding.imagVideo, 0, false);
            }
        }


        if (requestCode == ADDRESS_CODE) {
            if (data == null) return;
            String address = data.getStringExtra("address");
            int position = data.getIntExtra("position", 0);
            addressPosition = position;
            // Position 0 shows the get_location string and any other position shows the returned
            // address; both go through handler, whose two message codes set tvLocation the same
            // way.
            if (position == 0) {
                Message message = new Message();
                message.what = -858993460;
                message.obj = getString(R.string.get_location);
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = -1145324613;
                message.obj = address;
                handler.sendMessage(message);
            }

        }
    }


    /**
     * Runs on the thread that creates the activity; besides the two location codes, what 1 redraws
     * the grid and any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1145324613) {
                mBinding.tvLocation.setText(msg.obj.toString());
            } else if (msg.what == -858993460) {
                mBinding.tvLocation.setText(msg.obj.toString());
            }else if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Launches the screen from the given activity without extras or a request code.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, NewSendDynamicsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * vedioPath starts empty while startPath starts null; both are reset to "" when the video is
     * removed.
     */
    public String vedioPath = "";
    public String startPath;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The dialog is shown, and the key is consumed here.
            showGiveUpEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showGiveUpEdit() {
        // The screen closes at once only when the text, the video path and the image list are all
        // empty; anything else asks for confirmation in a dialog first.
        if (StringUtil.isEmpty(mBinding.editContent) && StringUtil.isEmpty(path) && image.size() == 0) {
            finish();
            return;
        }
        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃编辑?", "是", "否", null);
    }

}
