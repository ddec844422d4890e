/*
 * Shows the device's JPEG and PNG images grouped by folder, with a combined "全部" entry first, and
 * sends the chosen folder to PhotoUtiles. onCreate binds the layout and calls initView, which
 * saves a copy of PhotoUtiles.getList() into mlist and starts a thread that runs getImageFolders.
 * That method queries the media store, groups results by parent directory, stores them in list and
 * posts a message to handler. The handler then calls initlist on the main thread to build the
 * adapter and click listeners. The static albunmDialogFragment lets finishs close the live
 * instance from elsewhere, and Cancel writes mlist back to PhotoUtiles before finishing.
 */
package com.welvonia.affine.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.ViewHolder;
import com.welvonia.affine.databinding.DialogFragmentPhotoBinding;
import com.welvonia.affine.databinding.ItemDialogPhotoBinding;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbunmDialogFragment extends BaseActivity {
    int num = 0;
    Adapter adapter;
    /**
     * Written by getImageFolders on the worker thread and read by initlist after the handler
     * message. After initlist, index 0 is the synthetic "全部" entry and real folders start at index
     * 1.
     */
    List<ImgFolder> list;
    DialogFragmentPhotoBinding binding;
    String path;
    private View view;
    /**
     * Copy of the PhotoUtiles selection taken when the screen opens. The Cancel listener hands it
     * back through PhotoUtiles.setList, so selection changes made meanwhile are dropped.
     */
    private ArrayList<PhotoBean> mlist=new ArrayList<PhotoBean>();
    /**
     * Set in onCreate to the newest instance and cleared in onDestroy only when it still points to
     * that instance.
     */
    public static PhotoAlbunmDialogFragment albunmDialogFragment;

    /**
     * Finishes the registered instance unless none is registered or it is already finishing or
     * destroyed, so calling it repeatedly is harmless.
     */
    public static void finishs() {
        if (albunmDialogFragment != null) {
            if (!albunmDialogFragment.isFinishing() && !albunmDialogFragment.isDestroyed()) {
                albunmDialogFragment.finish();
            }
        }
    }

    /**
     * Called after an item click with the folder's name and directory, and only when it is
     * non-null.
     */
    OnMyClickListener onClick;

    public OnMyClickListener getOnClick() {
        return onClick;
    }

    private void setOnClick(OnMyClickListener onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before anything else so finishs can reach this instance while the folder scan
        // is still running.
        albunmDialogFragment = this;
        view = LayoutInflater.from(this).inflate(R.layout.dialog_fragment_photo, null, false);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    private void initData() {

    }


    public static void start(Activity baseActivity) {
        Intent intent = new Intent(baseActivity, PhotoAlbunmDialogFragment.class);
        baseActivity.startActivity(intent);

    }

    private void initView() {
        setStatusBar(true);
        mlist.clear();
        mlist.addAll(PhotoUtiles.getList());
        // The Thread is started so getImageFolders runs off the main thread; its result comes
        // back through the handler.
        Thread thread = new Thread() {
            public void run() {
                getImageFolders();
                super.run();
            }
        };
        thread.start();

    }

    /**
     * The handler is created while the activity is being constructed, so it posts to the main
     * looper and initlist can touch views. getImageFolders always sends arg1 200 with a non-null
     * list, so every finished scan builds the list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 200 && msg.obj != null) {
                initlist();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Nothing is built when the scan found no folders, and the Cancel button then gets no
     * listener. Otherwise the counts are summed into a leading "全部" entry with an empty dir and
     * the first folder's preview. For example, folders with counts 3 and 5 give "全部" a count of 8.
     */
    private void initlist() {
        if (list.size() != 0) {
            int num = 0;
            for (ImgFolder bean : list) {
                num = num + bean.getCount();
            }
            ImgFolder ff = new ImgFolder();
            ff.setDir("");
            ff.setName("全部");
            ff.setPreFourImgPath(list.get(0).getpic());
            ff.setCount(num);
            list.add(0, ff);
            adapter = new Adapter(PhotoAlbunmDialogFragment.this, list);
            binding.recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recycle.setAdapter(adapter);
            binding.tvCancel.setOnClickListener(onClickListener);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Row 0 is the combined entry, so it opens every image through startAll. Other
                    // rows pass their directory to startFile.
                    if (PhotoUtiles.newInstance() != null) {
                        if (position == 0) {
                            PhotoUtiles.newInstance().startAll(getActivity());
                        } else {
                            PhotoUtiles.newInstance().startFile(getActivity(), list.get(position).getDir());
                        }
                    }
                    if (onClick != null) {
                        onClick.onClick(list.get(position).getName(), list.get(position).getDir());
                    }
                }
            });
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PhotoUtiles.setList(mlist);
            finish();
        }
    };

    /**
     * Each row loads the folder's preview image center-cropped and binds the ImgFolder so the
     * layout can show its fields.
     */
    class Adapter extends BaseAdapter<ImgFolder, ItemDialogPhotoBinding> {

        public Adapter(Context context, List<ImgFolder> datas) {
            super(context, datas, R.layout.item_dialog_photo);
        }

        @Override
        protected void onBindItem(ViewHolder holder, final ItemDialogPhotoBinding binding, ImgFolder materialBean, int position) {
            binding.ivRCImage.setCcenterCropFile(getActivity(), materialBean.getpic());
            binding.setBean(materialBean);
        }

    }

    /**
     * Runs on the worker thread. Rows come back newest first, so each folder keeps its most recent
     * images as previews.
     */
    public void getImageFolders() {
        List<ImgFolder> folders = new ArrayList<>();
        Cursor c = null;
        try {
            //得到一个内容解析器
            ContentResolver cr = getActivity().getContentResolver();
            //查找外部存储的图片
            c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.MIME_TYPE + "= ? or " + MediaStore.Images.Media.MIME_TYPE + "= ?", new String[]{"image/" + "jpeg", "image/" + "png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            // Directories already seen, checked before creating an ImgFolder so each directory
            // gets at most one entry.
            List<String> mDirs = new ArrayList<>(); //记录出现过的文件夹目录路径
            while (c.moveToNext()) {
                String path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
                //获取该图片的父路径名
                File parentFile = new File(path).getParentFile();
                if (parentFile == null) continue; //容错判断，防止NPE
                String dir = parentFile.getAbsolutePath();
                //目录已记录过时，只向已有的bean追加预览图路径（最多4张）
                if (mDirs.contains(dir)) {
                    for (ImgFolder imgFolder : folders) {
                        if (imgFolder.getDir().equals(dir)) {
                            String[] names = imgFolder.getPreFourImgPath().split(",");
                            if (names.length < 4) {
                                imgFolder.setPreFourImgPath(imgFolder.getPreFourImgPath() + path + ",");
                            } else {
                                break;
                            }
                        }
                    }
                    continue;
                } else {
                    // The directory is recorded even when parentFile.list() returns null below.
                    // That folder is then never added, and its later images fall into the branch
                    // above without matching any folder.
                    mDirs.add(dir);
                    ImgFolder folderBean = new ImgFolder();
                    folderBean.setDir(dir);
                    folderBean.setPreFourImgPath(path + ",");

                    if (parentFile.list() != null) {
                        // The count comes from the directory listing, not from the query. It
                        // includes every file whose name ends in .jpeg, .jpg or .png, with the
                        // case matching exactly.
                        int picSize = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                if (filename.endsWith(".jpeg") || filename.endsWith(".jpg") || filename.endsWith(".png")) {
                                    return true;
                                }
                                return false;
                            }
                        }).length;
                        folderBean.setCount(picSize);

                        folders.add(folderBean);
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, including a null cursor, is only printed. The folders gathered so far
            // are still delivered below.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // list is assigned before the message is sent because initlist reads the field, not
        // msg.obj.
        list = folders;
        Message message = new Message();
        message.obj = list;
        message.arg1 = 200;
        handler.sendMessage(message);
    }


    interface OnMyClickListener {
        void onClick(String name, String filePath);
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only when it still refers to this instance, so a newer instance
        // that registered itself is kept.
        if (albunmDialogFragment == this) {
            albunmDialogFragment = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to PhotoUtiles.newInstance() first, so whatever it started from this
        // screen can handle its own reply.
        PhotoUtiles.newInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
