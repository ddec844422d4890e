/*
 * Full-screen pager for viewing family album photos that the caller passes in as a serializable
 * list, with save and delete actions for the page on screen. initView reads the list and the
 * starting index from the intent, and initData then builds one inflated page per entry, so
 * initData depends on initView having run first. The position field is the single shared cursor:
 * page swipes update it, and init, save and delete all act on urls.get(position). Saving downloads
 * the photo on a background thread, writes it to external storage, registers it with the media
 * store and redraws the page from the saved file. Deleting posts the photo id to the server and
 * closes the screen on success.
 */
package com.welvonia.affine.activity.genealogy;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.bean.FamilyAlbumTheViewerBean;
import com.welvonia.affine.bean.PhotoListBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityFamilyAlbumTheViewerBinding;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StatusBarUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.viewmodle.BaseVM;
import com.welvonia.affine.widget.lxyphoto.PicturePaperAdapter;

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

/**
 * @describe 族相册大图查看
 */
public class FamilyPhotoTheViewreActivity extends BaseBindingActivity<ActivityFamilyAlbumTheViewerBinding, BaseVM> {
    /**
     * Photos to show, in page order; entry i matches views.get(i) and the adapter's page i.
     */
    private ArrayList<FamilyAlbumTheViewerBean> urls;
    private List<View> views = new ArrayList<>();
    /**
     * Index of the page on screen; it starts from the intent extra and is overwritten by
     * onPageSelected.
     */
    private int position = 0;

    /**
     * Stores the list and the starting index under the keys "urls" and "position", which initView
     * reads back; the list travels as a Serializable extra.
     */
    public static void startActivity(ArrayList<FamilyAlbumTheViewerBean> urls, int position) {
        Intent intent = new Intent(getActivity(), FamilyPhotoTheViewreActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_family_album_the_viewer;
    }

    @Override
    public void initView() {
        hideStatusBar();
        // The unchecked cast relies on startActivity having stored an ArrayList of
        // FamilyAlbumTheViewerBean under "urls".
        urls = (ArrayList<FamilyAlbumTheViewerBean>) getIntent().getSerializableExtra("urls");
        position = getIntent().getIntExtra("position", 0);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared cursor in step with the pager so the labels, the delete button,
                // save and delete all target the page now visible.
                FamilyPhotoTheViewreActivity.this.position = position;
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
     * Refreshes the name, time and delete button for the current page, and leaves them untouched
     * when position is past the end, e.g. an empty list with position 0. The delete button is
     * offered only when the photo's member id equals the member id stored in preferences;
     * INVISIBLE hides it but keeps its space in the layout.
     */
    public void init() {
        if (position < urls.size()) {
            mBinding.tvName.setText(urls.get(position).getName());
            mBinding.tvTime.setText(urls.get(position).getTime());
            if (urls.get(position).getMumberId().equals(PrefUtils.getMumberId(QinHeApp.getContext())))
                mBinding.llDelet.setVisibility(View.VISIBLE);
            else
                mBinding.llDelet.setVisibility(View.INVISIBLE);
        }
    }

    public void savePicture() {
        // 2019 is the request tag given to applyPermissions and checked again in the callback, so
        // only this request's answer is handled. The index is read when permission comes back, so
        // it is the page showing at that moment.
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

    /**
     * The position parameter shadows the field and is captured when the download starts, so
     * swiping to another page while it runs still redraws the page that was saved.
     */
    public void downLoad(String path, int position) {
        toast("开始下载");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file name is the current time in the given pattern followed by the URL's
                    // last path segment, e.g. a URL ending in /photo.jpg gives the formatted time
                    // then photo.jpg; a URL with no slash gives lastIndexOf -1, plus 1 is 0, so
                    // the whole string is kept.
                    String fileName = DateUtil.getStringTime(DateUtil.getTime(), "yyyy年MM月dd日HH-mm-ss") + path.substring(path.lastIndexOf('/') + 1);
                    String filePath = Environment.getExternalStorageDirectory() + "/下载/亲合/";
                    File file = new File(filePath);
                    // mkdirs creates every missing parent folder; its result is not checked, so a
                    // failure surfaces later as an exception when the output stream opens.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File fullFile = new File(filePath, fileName);

                    URL url = new URL(path);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    try {
                    // Both timeouts are 5000 ms; a slower server ends in the outer catch and the
                    // failure toast.
                    con.setReadTimeout(5 * 1000);
                    con.setConnectTimeout(5 * 1000);
                    con.setRequestProperty("Charset", "UTF-8");
                    con.setRequestMethod("GET");
                    FileOutputStream fileOutputStream = null;    // 文件输出流
                    // Only a 200 response is written to disk; any other code becomes an
                    // IOException that reaches the outer catch.
                    if (con.getResponseCode() == 200) {
                        InputStream is = con.getInputStream();    // 获取输入流
                        try {
                        if (is != null) {
                            fileOutputStream = new FileOutputStream(fullFile);      //指定文件保存路径
                            byte[] buf = new byte[1024];    // 创建写入缓冲区
                            int ch;
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            while ((ch = is.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, ch);    // 将获取到的流写入文件中
                            }
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                        } catch (IOException e) {
                            // A read or write error removes the partly written file before
                            // rethrowing, so no truncated image stays in the folder.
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
                        // Runs on every path, success or exception, so the connection is released
                        // before any UI work is posted.
                        con.disconnect();
                    }
                    // UI work is posted only while the activity is alive, because the thread may
                    // finish after the user has left the screen.
                    if (!isFinishing() && !isDestroyed())
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!StringUtil.isEmpty(path)) {
                                    // Asks the media scanner to index the new file so it shows up
                                    // in galleries.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(fullFile));
                                    BaseActivity.getActivity().sendBroadcast(intent);
                                    toast("保存成功");
                                    try {
                                        // Also inserts the image into the media store's image
                                        // table under fileName; a missing file is only logged.
                                        MediaStore.Images.Media.insertImage(BaseActivity.getActivity().getContentResolver(), fullFile.getAbsolutePath(), fileName, null);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    BaseActivity.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fullFile)));
                                    if (!isFinishing() && !isDestroyed())

                                        if (views.size() > position) {
                                            PhotoView photoView = views.get(position).findViewById(R.id.photoview);

                                            try {
                                                FileInputStream fis = new FileInputStream(fullFile);
                                                // Redraws the page from the saved file rather than
                                                // the network copy; the stream is closed right after
                                                // decoding, and a close error is only logged.
                                                Bitmap bmp = BitmapFactory.decodeStream(fis);
                                                try {
                                                    fis.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                photoView.setImageBitmap(bmp);
                                                BaseActivity.getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Resets zoom to 1 so the newly set bitmap shows at
                                                        // its base scale.
                                                        photoView.setScale(1);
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
                } catch (Exception e) {
                    // Any failure ends here and shows the failure toast while the activity is
                    // alive, whether it is a non-200 reply, a timeout or a file error.
                    if (!isFinishing() && !isDestroyed())
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("保存失败");
                            }
                        });
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Sends the current photo's id as f_id along with the token map from OkUtil; on success it
     * shows a toast and closes the screen, and errors go to the default JsonCallback handling.
     */
    public void delect() {
        Map<String, String> maptoken = OkUtil.getMapToken();
        maptoken.put("f_id", urls.get(position).getId());
        OkUtil.post("/Photo/delFamilyphoto", this, maptoken, new JsonCallback<ResponseBean<List<PhotoListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<PhotoListBean>>> response) {
                T.showToast("删除成功");
                finish();
            }

            @Override
            public void onError(Response<ResponseBean<List<PhotoListBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void initData() {
        // Clearing first keeps views one-to-one with urls if initData runs again.
        views.clear();
        for (int i = 0; i < urls.size(); i++) {
            View view = buildImageView();
            views.add(view);
        }
        // Sets the labels for the starting page directly, because the pager raises no
        // onPageSelected when the requested page is already current, as with position 0.
        init();
        PicturePaperAdapter adapter = new PicturePaperAdapter(views, urls, this);
        mBinding.viewpager.setAdapter(adapter);
        // A non-zero start index moves the pager, which fires onPageSelected and calls init again
        // with the same position.
        mBinding.viewpager.setCurrentItem(position);
        setStatusBar();
    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }

    /**
     * 创建ImageView
     */
    private View buildImageView() {
        // Inflated with no parent; each page must contain the photoview id that downLoad looks up.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_previewpicture, null, false);
        return view;
    }

    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }
}
