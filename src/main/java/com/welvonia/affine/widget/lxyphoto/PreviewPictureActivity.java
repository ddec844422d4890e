/*
 * Full-screen viewer that shows a list of image URLs in a ViewPager, keeps a one-based counter
 * label in step with the page and saves the current image to external storage. Static starters
 * pack the URLs, a start index and flags into the intent. initView reads them and wires up the
 * page listener and the save button. initData, which needs urls already read, builds one view per
 * URL at once, each with its own Glide load, and passes the list to PicturePaperAdapter without
 * URLs, so the adapter only attaches and detaches views. Saving asks for storage permission,
 * downloads the file on a worker thread, then on the UI thread registers it with the media store
 * and redraws the current page from the saved copy.
 */
package com.welvonia.affine.widget.lxyphoto;

import com.welvonia.affine.ConnUrls;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.databinding.ActivityPreviewpictureBinding;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.viewmodle.BaseVM;

import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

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

public class PreviewPictureActivity extends BaseBindingActivity<ActivityPreviewpictureBinding, BaseVM> {

    /**
     * True when thumbnails come from the breviary list instead of a reduced request to the full
     * URL.
     */
    boolean isList;
    /**
     * Passes the URLs through unchanged, so they must already be absolute; this is the only
     * starter that sets isAli, here to false.
     */
    public static void start(ArrayList<String> urls, int position) {
        Intent intent = new Intent(getActivity(), PreviewPictureActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        intent.putExtra("islist",false);
        intent.putExtra("isAli",false);
        getActivity().startActivity(intent);
    }

    /**
     * Treats each entry as a path relative to the base address, so "img/a.png" becomes base +
     * "/img/a.png".
     */
    public static void startActivity(ArrayList<String> urls, int position) {
        ArrayList<String> url = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            url.add(ConnUrls.base + "/" + urls.get(i));
        }
        Intent intent = new Intent(getActivity(), PreviewPictureActivity.class);
        intent.putExtra("urls", url);
        intent.putExtra("position", position);
        intent.putExtra("islist",false);
        getActivity().startActivity(intent);
    }
    /**
     * Can turn on list mode without passing breviary; the null check in loadImageThumbnailRequest
     * then falls back to the reduced full image.
     */
    public static void startActivity(boolean isList,ArrayList<String> urls, int position) {
        ArrayList<String> url = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            url.add(ConnUrls.base + "/" + urls.get(i));
        }
        Intent intent = new Intent(getActivity(), PreviewPictureActivity.class);
        intent.putExtra("urls", url);
        intent.putExtra("position", position);
        intent.putExtra("islist",isList);
        getActivity().startActivity(intent);
    }
    /**
     * breviary entries are used as they are, as thumbnail URLs, and must line up index by index
     * with urls; only urls get the base prefix.
     */
    public static void startActivity(ArrayList<String> breviary, ArrayList<String> urls, int position) {
        ArrayList<String> url = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            url.add(ConnUrls.base + "/" + urls.get(i));
        }
        Intent intent = new Intent(getActivity(), PreviewPictureActivity.class);
        intent.putExtra("urls", url);
        intent.putExtra("position", position);
        intent.putExtra("islist",true);
        intent.putExtra("breviary",breviary);
        getActivity().startActivity(intent);
    }

    private List<View> views = new ArrayList<>();
    private ArrayList<String> urls;
    private ArrayList<String> breviary;
    /**
     * Zero-based index of the page on screen; the save action downloads this entry.
     */
    private int position = 0;
    private boolean isAli=true;

    @Override
    protected int getLayout() {
        return R.layout.activity_previewpicture;
    }

    @Override
    public void initView() {
        // An absent extra defaults to true, so every starter except start() gives the adapter
        // isAli true.
        isAli=getIntent().getBooleanExtra("isAli",true);
        isList=getIntent().getBooleanExtra("islist",false);
        if(isList){
            breviary=getIntent().getStringArrayListExtra("breviary");
        }
        urls = getIntent().getStringArrayListExtra("urls");
        position = getIntent().getIntExtra("position", 0);
        // The counter is one-based, so a start position of 0 over 4 URLs shows "1/4".
        mBinding.tvPosition.setText((position + 1) + "/" + urls.size());
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                position = i;
                mBinding.tvPosition.setText((position + 1) + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });
    }

    public void savePicture() {
        // 2019 only tags this request so the callback can match its result; results with other
        // tags are ignored.
        applyPermissions(2019, new BaseActivity.CallBack() {
            @Override
            public void callBack(int tag, boolean isgranted) {
                if (tag == 2019 && isgranted) {
                    // Downloads the page that is visible when permission is granted.
                    downLoad(urls.get(position), position);
                } else if (tag == 2019) {
                    toast("没有存储权限,请先给与权限");
                }
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }

    /**
     * Takes the text after the last dot, so "a/b.png" gives png, while "photo", "b.PNG" and
     * "b.png?x=1" all give jpg because the match is exact and case-sensitive; any exception, such
     * as one from a null name, also leaves jpg.
     */
    public static String getFormatName(String filename) {
        // Falls back to jpg for unknown or missing extensions
        String endFix = "jpg";
        try {
            String[] s = filename.trim().split("\\.");
            if (s.length >= 2) {
                switch (s[s.length - 1]) {
                    case "webp":
                        endFix = "webp";
                        break;
                    case "png":
                        endFix = "png";
                        break;
                    case "gif":
                        endFix = "gif";
                        break;
                    case "jpg":
                        endFix = "jpg";
                        break;
                    case "jpeg":
                        endFix = "jpeg";
                        break;
                    case "bmp":
                        endFix = "bmp";
                        break;
                    case "tif":
                        endFix = "tif";
                        break;
                    default:
                        endFix = "jpg";
                        break;
                }
            } else {
                endFix = "jpg";
            }
        } catch (Exception exception) {
        }
        return endFix;
    }

    /**
     * Network and file work run on a new thread, and the screen updates it makes are posted back
     * with runOnUiThread; the position parameter hides the field and is fixed at call time, so
     * swiping during the download still updates the page that was saved.
     */
    public void downLoad(String path, final int position) {
        toast("开始下载");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The name is built from the current time, formatted and raw, plus the
                    // extension guessed from the URL.
                    String fileName = DateUtil.getStringTime(DateUtil.getTime(), "yyyy年MM月dd日HH-mm-ss")
                            + DateUtil.getTime() + "." + getFormatName(path);
                    String filePath = Environment.getExternalStorageDirectory() + "/下载/亲合/";
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // If the folders cannot be created, opening the output stream later throws
                        // and the outer catch shows the failure toast.
                        file.mkdirs();
                    }
                    final File fullFile = new File(filePath, fileName);
                    LogUtils.e(fullFile.toString());
                    URL url = new URL(path);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setReadTimeout(5 * 1000);
                    con.setConnectTimeout(5 * 1000);
                    con.setRequestProperty("Charset", "UTF-8");
                    con.setRequestMethod("GET");
                    // Any status other than 200, other 2xx codes included, becomes an IOException,
                    // so the outer catch reports a failure.
                    if (con.getResponseCode() == 200) {
                        InputStream is = null;
                        FileOutputStream fileOutputStream = null;
                        try {
                            is = con.getInputStream();
                            if (is != null) {
                                fileOutputStream = new FileOutputStream(fullFile);
                                byte[] buf = new byte[1024];
                                int ch = -1;
                                // Copies in 1 KB chunks until read returns -1 at the end of the
                                // stream.
                                while ((ch = is.read(buf)) != -1) {
                                    fileOutputStream.write(buf, 0, ch);
                                }
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.flush();
                            }
                        } finally {
                            // The nested finally blocks still close the input stream and drop the
                            // connection even if closing the output stream throws.
                            try {
                                if (fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                            } finally {
                                try {
                                    if (is != null) {
                                        is.close();
                                    }
                                } finally {
                                    con.disconnect();
                                }
                            }
                        }
                    } else {
                        int code = con.getResponseCode();
                        con.disconnect();
                        throw new IOException("HTTP " + code);
                    }

                    // Skips all UI work if the screen closed during the download.
                    if (!isFinishing() && !isDestroyed()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!StringUtil.isEmpty(path)) {
                                    // Asks the media scanner to index the new file so galleries
                                    // can list it.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(fullFile));
                                    getActivity().sendBroadcast(intent);
                                    toast("保存成功");
                                    try {
                                        // Also inserts the image into the MediaStore; a missing
                                        // file here is only logged.
                                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                                                fullFile.getAbsolutePath(), fileName, null);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fullFile)));
                                    // Checked again because the screen may have closed between
                                    // posting this runnable and running it.
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    // Guards against a views list shorter than the saved index.
                                    if (views.size() > position) {
                                        final PhotoView photoView = (PhotoView) views.get(position).findViewById(R.id.photoview);
                                        Bitmap bmp = null;
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(fullFile);
                                            // Replaces the on-screen picture with the saved file,
                                            // decoded from disk.
                                            bmp = BitmapFactory.decodeStream(fis);
                                            photoView.setImageBitmap(bmp);
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    photoView.setScale(1);
                                                }
                                            });
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (fis != null) {
                                                try {
                                                    fis.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    toast("保存失败");
                                }

                            }
                        });
                    }

                } catch (Exception e) {
                    // Failures in naming, connecting, copying or posting the success work all end
                    // here and show the failure toast if the screen is still open.
                    if (!isFinishing() && !isDestroyed()) {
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

    @Override
    public void initData() {
        // Clearing first keeps exactly one view per URL if initData runs again.
        views.clear();
        for (int i = 0; i < urls.size(); i++) {
            // Each page's view and image request is created now, not when the pager first shows
            // that page.
            View view = buildImageView(urls.get(i), i);
            views.add(view);
        }
        // This constructor leaves the adapter without URLs, so it never loads images itself; the
        // views built above already have their loads started.
        PicturePaperAdapter adapter = new PicturePaperAdapter(views,isAli);
        mBinding.viewpager.setAdapter(adapter);
        // Opens on the page the caller chose.
        mBinding.viewpager.setCurrentItem(position);
        setStatusBar();
    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }

    private View buildImageView(String url, int pson) {
        // Inflated without a parent because the adapter attaches it to the pager later.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_previewpicture, null, false);
        MyPhotoView photoView = view.findViewById(R.id.photoview);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // A tap on the picture closes the viewer.
                finish();
            }

            @Override
            public void onOutsidePhotoTap() {
            }
        });

        loadImageThumbnailRequest(photoView, url,pson);
        return view;
    }

    private void loadImageThumbnailRequest(final PhotoView photoView, String url,int pson) {
        // The thumbnail is the breviary URL at the same index in list mode when breviary was
        // passed; otherwise it is the full URL with a resize query for a reduced copy.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(this).load((isList && breviary != null)?breviary.get(pson):(url + "?x-oss-process=image/resize,p_10"));
        // The main request asks for the image fitted to the display size and shows the thumbnail
        // until it arrives.
        Glide.with(this).asDrawable().load(url + "?x-oss-process=image/resize,m_lfit,w_" + DefaultDisplayUtils.getWeight(activity) + ",h_" + DefaultDisplayUtils.getHeight(activity)).thumbnail(thumbnailRequest).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Drops the result if the activity ended before Glide delivered it.
                if (!isFinishing() && !isDestroyed()) {
                    photoView.setImageDrawable(resource);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Resets the zoom to 1 after the drawable changes.
                            photoView.setScale(1);
                        }
                    });
                }
            }
        });
    }

    protected void setStatusBar() {
        // Hides the status bar for full-screen viewing.
        hideStatusBar();
    }
}
