/*
 * Full-screen picker that shows candidate photos or videos in a four-column grid and confirms a
 * selection held in PhotoUtiles. start and startAll stash the candidates in PhotoUtiles.data and
 * launch with mode flags. initView reads those flags, and initData posts the matching step, whose
 * message triggers setData to build the adapter. The selection is shared static state that the
 * adapter, the camera result and onResume read or change, and onSussce hands it back to
 * PhotoUtiles. finish reopens the album dialog when the all-media mode closes unconfirmed.
 */
package com.welvonia.affine.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityLxyPhotoBinding;
import com.welvonia.affine.viewmodle.BaseVM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LXYPhotoActivity extends BaseBindingActivity<ActivityLxyPhotoBinding, BaseVM> {
    public static LXYPhotoActivity lxyPhotoActivity;
    LXYPhotoAdapter adapter;
    private Uri uri;
    int num = 0;
    ArrayList<PhotoBean> mList = new ArrayList<>();
    List<PhotoBean> data = new ArrayList<>();
    boolean isVideo = false;
    boolean isAll = false;

    /**
     * Becomes true once a selection is confirmed; finish checks it to skip reopening the album
     * dialog.
     */
    boolean isSusses = false;

    public static void finishs() {
        if (lxyPhotoActivity != null && !lxyPhotoActivity.isFinishing() && !lxyPhotoActivity.isDestroyed()) {
            lxyPhotoActivity.finish();
        }
    }

    public static void start(Activity activity, int num, ArrayList<PhotoBean> mdata, boolean isVideo) {
        Intent intent = new Intent(activity, LXYPhotoActivity.class);
        intent.putExtra("num", num);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("isAll", false);
        // The list travels through static state rather than the intent, so the grid shows and
        // onDestroy clears the caller's own list object.
        PhotoUtiles.data = mdata;
        activity.startActivity(intent);
    }

    public static void startAll(Activity activity, int num, ArrayList<PhotoBean> mdata) {
        Intent intent = new Intent(activity, LXYPhotoActivity.class);
        intent.putExtra("num", num);
        intent.putExtra("isVideo", false);
        intent.putExtra("isAll", true);
        PhotoUtiles.data = mdata;
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_lxy_photo;
    }

    @Override
    protected void initView() {
        lxyPhotoActivity = this;
        setStatusBar(false);
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        isAll = getIntent().getBooleanExtra("isAll", false);
        if (isAll) mBinding.tvLeftText.setVisibility(View.VISIBLE);
        else mBinding.tvLeftText.setVisibility(View.GONE);
        if (isVideo) {
            mBinding.tvRightText.setText("确定");
        }
        mBinding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        num = getIntent().getIntExtra("num", 0);
        data = PhotoUtiles.data;
        // Shows the selected count over the limit: 2 chosen of 9 reads 确定(2/9). The adapter and
        // onResume rewrite it as the selection changes.
        mBinding.tvRightText.setText("确定(" + PhotoUtiles.getList().size() + "/" + PhotoUtiles.getNum() + ")");
        mBinding.tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSussce();
            }
        });

    }

    /**
     * Marks the screen as confirmed before handing the current selection to PhotoUtiles, so a
     * later finish does not reopen the album dialog.
     */
    public void onSussce() {
        isSusses = true;
        PhotoUtiles.newInstance().onSussce(PhotoUtiles.getList());
    }

    @Override
    protected void initData() {
        // Posting to the handler runs the thread object's run on this handler's looper. That is
        // the main thread where the activity built it, not a new thread.
        handler.post(thread);
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 200) {
                setData();
            }
            super.handleMessage(msg);
        }
    };
    Thread thread = new Thread() {
        @Override
        public void run() {
            mList = PhotoUtiles.getList();
            int size = data.size();
            // Each selected entry that equals a candidate is replaced by the candidate object
            // itself, after copy. The grid and the selection then share instances, so badge
            // changes on a grid item show in the selection. An empty selection ends the loop at
            // once.
            for (int i = 0; i < size; i++) {
                PhotoBean bean = data.get(i);
                if (mList.size() == 0) {
                    break;
                }
                for (int j = 0; j < mList.size(); j++) {
                    if (bean.equals(mList.get(j))) {
                        bean.copy(mList.get(j));
                        mList.set(j, bean);
                        break;
                    }
                }
            }
            Message message = new Message();
            message.arg1 = 200;
            handler.sendMessage(message);
            super.run();
        }
    };

    public void setData() {
        adapter = new LXYPhotoAdapter(this, data, mBinding.tvRightText, isVideo);
        mBinding.recycler.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.recycler.setAdapter(adapter);
    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }


    @Override
    protected void onDestroy() {
        // Empties the candidate list shared through PhotoUtiles.data, which is the list passed to
        // start or startAll.
        PhotoUtiles.data.clear();
        super.onDestroy();
    }


    public void takePicture() {
        // The camera is offered only while the selection is below the limit; at the limit the tap
        // does nothing.
        if (PhotoUtiles.getList().size() < PhotoUtiles.getNum()) {
            Activity activity = this;
            applyPermissions(2001, new BaseActivity.CallBack() {
                @Override
                public void callBack(int tag, boolean isgranted) {
                    if (!isgranted) {
                        toast("缺少权限不能进行拍照");
                    } else {
                        uri = PhotoUtiles.createImagePathUri(activity);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        activity.startActivityForResult(intent, 2048);
                    }
                }
            }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to PhotoUtiles first. Only camera request code 2048 is handled
        // here, and resultCode 0 is RESULT_CANCELED, so a cancelled capture adds nothing.
        PhotoUtiles.newInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2048 && resultCode != 0) {
            File file = uriToFile(uri);
            if (file != null && file.exists()) {
                // 最后通知图库更新
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                PhotoBean phopoBean = new PhotoBean(file);
                // The new photo's position is the current selection size, so with 3 already chosen
                // it gets 3. The capture then confirms right away through onSussce.
                phopoBean.setP(PhotoUtiles.getList().size());
                PhotoUtiles.getList().add(phopoBean);
                onSussce();
            }
        }
    }

    /**
     * Turns a file or content URI into a File; other schemes, and file URIs with no path, return
     * null.
     */
    public File uriToFile(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                // index first holds the _ID column index, then that row's id; it stays 0 when no
                // row matched, and with several rows the last row wins.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    int dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            return new File(path);
        }
        return null;
    }

    @Override
    public void finish() {
        // Only the all-media mode reopens the album dialog, and only when nothing was confirmed.
        if (isAll && !isSusses) {
            PhotoAlbunmDialogFragment.start(activity);
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is null until setData runs; afterwards the grid and count are refreshed each
        // time the screen returns to the foreground.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            mBinding.tvRightText.setText("确定(" + PhotoUtiles.getList().size() + "/" + PhotoUtiles.getNum() + ")");
        }
    }
}
