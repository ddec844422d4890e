/*
 * Shows the family album photos passed in as beans in a swipeable full-screen pager, along with
 * the current photo's uploader name and time, and offers save and delete actions. Either static
 * startActivity puts the bean list, the start index and an optional isTwo flag into the intent.
 * initView reads them back and wires the listeners. initData, which needs urls already read,
 * inflates one page per bean, fills the header through init and hands views and beans to
 * PicturePaperAdapter. The position field is shared by the pager listener, save and delete. Saving
 * downloads the photo on a background thread and registers it with the media store on the UI
 * thread. Deleting posts the photo id to the server, broadcasts an event carrying the index and
 * closes the screen.
 */
package com.welvonia.affine.widget.lxyphoto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.lzy.imagepicker.IamgeSaveClickEvent;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.bean.FamilyAlbumTheViewerBean;
import com.welvonia.affine.bean.PhotoListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityFamilyAlbumTheViewerBinding;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StatusBarUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.viewmodle.BaseVM;

import io.rong.eventbus.EventBus;
import io.rong.photoview.PhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyAlbumTheViewreActivity extends BaseBindingActivity<ActivityFamilyAlbumTheViewerBinding, BaseVM> {
    /**
     * Beans read from the intent; a pager page index is also a list index, so views and urls must
     * keep the same length and order.
     */
    private ArrayList<FamilyAlbumTheViewerBean> urls;
    private List<View> views = new ArrayList<>();
    /**
     * Index of the page currently shown; it starts from the intent extra, is updated on every page
     * selection, and save and delete read it at the moment they run.
     */
    private int position = 0;
    /**
     * Only chooses the boolean sent with the event posted after a successful delete.
     */
    private boolean isTwo=false;

    /**
     * Leaves isTwo out of the intent, so initView reads it as false; the beans must be
     * serializable because the list travels as a Serializable extra.
     */
    public static void startActivity(ArrayList<FamilyAlbumTheViewerBean> urls, int position) {
        Intent intent = new Intent(getActivity(), FamilyAlbumTheViewreActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        getActivity().startActivity(intent);
    }

    /**
     * Same as the two-argument launcher but also sends isTwo, which becomes the second argument of
     * the deletion event.
     */
    public static void startActivity(ArrayList<FamilyAlbumTheViewerBean> urls, int position,boolean isTwo) {
        Intent intent = new Intent(getActivity(), FamilyAlbumTheViewreActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        intent.putExtra("isTwo", isTwo);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_family_album_the_viewer;
    }


    @Override
    public void initView() {
        hideStatusBar();
        // Unchecked cast of the list put in by startActivity; if the screen is opened without that
        // extra, urls is null and the first list access throws.
        urls = (ArrayList<FamilyAlbumTheViewerBean>) getIntent().getSerializableExtra("urls");
        position = getIntent().getIntExtra("position", 0);

        isTwo = getIntent().getBooleanExtra("isTwo", false);

        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps position in step with the pager and refreshes name, time and delete button
                // for the newly selected bean.
                position = i;
                init();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });
        mBinding.llDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delect();
            }
        });
    }

    /**
     * Reads the bean at position. The delete button is visible only when the bean's member id
     * equals the stored member id; INVISIBLE, unlike GONE, keeps its layout space.
     */
    public void init() {
        mBinding.tvName.setText(urls.get(position).getName());
        mBinding.tvTime.setText(urls.get(position).getTime());

        if (urls.get(position).getMumberId().equals(PrefUtils.getMumberId(QinHeApp.getContext()))) {
            mBinding.llDelet.setVisibility(View.VISIBLE);
        } else {
            mBinding.llDelet.setVisibility(View.INVISIBLE);
        }
    }

    public void savePicture() {

        // Tag 2019 ties the callback to this request, and neither branch reacts to other tags. The
        // download uses getUrlStr, while delete uses getUrl.
        applyPermissions(2019, new CallBack() {
            @Override
            public void callBack(int tag, boolean isgranted) {
                if (tag == 2019 && isgranted) {
                    downLoad(urls.get(position).getUrlStr(), position);
                } else if (tag == 2019) {
                    toast("没有存储权限,请先给与权限");
                }
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});


    }


    //下载
    public void downLoad(String path, int position) {
        // Inside the Runnable, position is this parameter and not the field, so the page refreshed
        // afterwards is the one shown when saving began, even if the user swipes meanwhile.
        toast("开始下载");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The name is a timestamp in the given pattern followed by the last path
                    // segment; a URL ending in "/x/abc.jpg" yields the timestamp plus "abc.jpg",
                    // and a path with no '/' is used whole because lastIndexOf returns -1.
                    String fileName = DateUtil.getStringTime(DateUtil.getTime(), "yyyy年MM月dd日HH-mm-ss") + path.substring(path.lastIndexOf('/') + 1);
                    // The mkdirs result is not checked, so a folder that cannot be created only
                    // shows up when the output stream fails to open.
                    String filePath = Environment.getExternalStorageDirectory() + "/" + "下载/亲合/";
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File fullFile = new File(filePath, fileName);
                    URL url = new URL(path);    // 字符串转url对象
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();   //把url对象 作为参数传进去，获取con连接对象
                    try {
                    // Five-second connect and read timeouts bound how long this background thread
                    // can block.
                    con.setReadTimeout(5000);
                    con.setConnectTimeout(5000);
                    con.setRequestProperty("Charset", "UTF-8");
                    con.setRequestMethod("GET");// 设置也请求方式为 get请求
                    // Only status 200 is accepted; any other code is turned into an IOException so
                    // the outer catch reports failure.
                    if (con.getResponseCode() == 200) {
                        //获得连接的输入流
                        InputStream is = con.getInputStream();
                        //获得输出流（网络中的流是输入输出），写入到具体文件
                        FileOutputStream fileOutputStream = null;
                        try {
                        if (is != null) {
                            fileOutputStream = new FileOutputStream(fullFile);
                            // Copies in 1024-byte chunks, writing only the ch bytes the last read
                            // actually returned.
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            // 循环，读一部分,写一部分..---->输入流读完写到输出流中
                            while ((ch = is.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, ch);
                            }
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                        } catch (IOException e) {
                            // Removes the partly written file so a failed transfer leaves no
                            // broken image, then rethrows to the outer catch.
                            fullFile.delete();
                            throw e;
                        } finally {
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                            if (is != null) {
                                is.close();
                            }
                        }
                    } else {
                        throw new IOException("HTTP " + con.getResponseCode());
                    }
                    } finally {
                        // Runs whether the transfer finished or threw, so the connection is
                        // released on both paths.
                        con.disconnect();
                    }
                    // UI work is posted only while the activity is alive; otherwise the file stays
                    // saved without any message.
                    if (!FamilyAlbumTheViewreActivity.this.isFinishing() && !FamilyAlbumTheViewreActivity.this.isDestroyed()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!StringUtil.isEmpty(path)) {
                                    // Announces the new file to the media scanner, then inserts it
                                    // into the media store under fileName; a missing file only
                                    // prints a stack trace.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(fullFile));
                                    getActivity().sendBroadcast(intent);
                                    toast("保存成功");
                                    try {
                                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), fullFile.getAbsolutePath(), fileName, null);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fullFile)));
                                    //改变当前图片
                                    if (!FamilyAlbumTheViewreActivity.this.isFinishing() && !FamilyAlbumTheViewreActivity.this.isDestroyed() && views.size() > position) {
                                        PhotoView photoView = views.get(position).findViewById(R.id.photoview);
                                        try {
                                            // Decodes the saved file and shows it on that page,
                                            // then resets zoom to 1.0 so the new bitmap starts
                                            // unscaled.
                                            FileInputStream fis = new FileInputStream(fullFile);
                                            Bitmap bmp = BitmapFactory.decodeStream(fis);
                                            try {
                                                fis.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            photoView.setImageBitmap(bmp);
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    photoView.setScale(1.0f);
                                                }
                                            });
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    toast("保存失败");
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    // Any network, file or URL error ends here; the failure toast is posted only
                    // if the activity is still alive.
                    if (!FamilyAlbumTheViewreActivity.this.isFinishing() && !FamilyAlbumTheViewreActivity.this.isDestroyed()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("保存失败");
                            }
                        });
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void delect() {
        // The path is captured when the request is sent, but onSuccess reads the position field
        // when the response arrives.
        final String path=urls.get(position).getUrl();
        Map<String, String> maptoken = OkUtil.getMapToken();
        // The server picks the photo by the bean id, added to the map that OkUtil.getMapToken
        // supplies.
        maptoken.put("photo_id", urls.get(position).getId());
        OkUtil.post("/Photo/getPhotoDel", this, maptoken,
                new JsonCallback<ResponseBean<List<PhotoListBean>>>(true) {
                    @Override
                    public void onSuccess(Response<ResponseBean<List<PhotoListBean>>> response) {
                        T.showToast("删除成功");
                        // Both branches post the same event type with the index; only the boolean
                        // differs, and it always equals isTwo.
                        if (isTwo) {
                            EventBus.getDefault().post(new IamgeSaveClickEvent(position,true));
                        } else{
                            EventBus.getDefault().post(new IamgeSaveClickEvent(position,false));
                        }
                        // After the server confirms, asks AliUploadUtils to delete the stored
                        // object at the captured path, then closes the viewer.
                        AliUploadUtils.getInstance().delet(path);


                        FamilyAlbumTheViewreActivity.this.finish();
                    }

                    @Override
                    public void onError(Response<ResponseBean<List<PhotoListBean>>> response) {
                        // Leaves failures to the default callback handling, and the screen stays
                        // open.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void initData() {
        // Clearing first keeps a repeated call from doubling the pages. Each bean gets one blank
        // page, init fills the header before the adapter is set, and setCurrentItem jumps to the
        // start index.
        views.clear();
        for (int i = 0; i < urls.size(); i++) {
            View view = buildImageView();
            views.add(view);
        }
        init();
        PicturePaperAdapter adapter = new PicturePaperAdapter(views, urls, this);
        mBinding.viewpager.setAdapter(adapter);
        mBinding.viewpager.setCurrentItem(position);
        setStatusBar();
    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }

    private View buildImageView() {
        // Inflated without a parent, so the pager supplies the layout params when the adapter adds
        // the page.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_previewpicture, null, false);
        return view;
    }


    /**
     * 透明状态栏
     */
    @SuppressLint("NewApi")
    protected void setStatusBar() {

        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);

    }
}
