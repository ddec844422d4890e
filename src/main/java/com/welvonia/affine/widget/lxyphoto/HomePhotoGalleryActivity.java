/*
 * Pages full-screen through a list of image URLs, shows a 1-based "current/total" counter and can
 * save the current image to the device. Both static startActivity methods prefix each relative
 * path with ConnUrls.base and "/", then start PreviewPictureActivity with the prefixed list, the
 * start index and an islist flag; initView here reads extras with those same keys. initData builds
 * one PhotoView page per URL. Each page loads a screen-sized resized image, shows a smaller
 * thumbnail first, and closes the screen when tapped. Saving fetches the current URL as a bitmap
 * through Glide, writes it with FileHelper and registers it with the media store.
 */
package com.welvonia.affine.widget.lxyphoto;

import com.welvonia.affine.ConnUrls;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityPreviewpictureBinding;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.StatusBarUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.viewmodle.BaseVM;

import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class HomePhotoGalleryActivity  extends BaseBindingActivity<ActivityPreviewpictureBinding, BaseVM> {
    private ArrayList<String> urls;
    private List<View> views = new ArrayList<>();
    private int position = 0;
    /**
     * Chooses the thumbnail suffix used in loadImageThumbnailRequest.
     */
    boolean isList;
    /**
     * Joins each relative path to the base with "/", so "img/a.jpg" becomes base + "/img/a.jpg";
     * position is passed on without a bounds check.
     */
    public static void startActivity(ArrayList<String> urls, int position) {
        ArrayList<String> url=new ArrayList<>();
        for (int i = 0; i <urls.size() ; i++) {
            String s= ConnUrls.base + "/"+urls.get(i);
            url.add(s);
        }
        // The intent targets PreviewPictureActivity, so this helper opens that screen with the
        // prefixed URLs.
        Intent intent = new Intent(getActivity(), PreviewPictureActivity.class);
        intent.putExtra("urls", url);
        intent.putExtra("position", position);
        intent.putExtra("islist", false);
        getActivity().startActivity(intent);
    }

    /**
     * Same URL prefixing as the launcher above, but the caller chooses the islist value instead of
     * it being fixed to false.
     */
    public static void startActivity(boolean isList,ArrayList<String> urls, int position) {
        ArrayList<String> url=new ArrayList<>();
        for (int i = 0; i <urls.size() ; i++) {
            String s= ConnUrls.base + "/"+urls.get(i);
            url.add(s);
        }
        Intent intent = new Intent(getActivity(), PreviewPictureActivity.class);
        intent.putExtra("urls", url);
        intent.putExtra("position", position);
        intent.putExtra("islist", isList);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return com.welvonia.affine.R.layout.activity_previewpicture;
    }


    @Override
    public void initView() {
        isList= getIntent().getBooleanExtra("islist", false);
        urls = getIntent().getStringArrayListExtra("urls");
        position = getIntent().getIntExtra("position", 0);
        // The counter is 1-based: position 0 in a list of 5 shows "1/5".
        mBinding.tvPosition.setText((position + 1) + "/" + urls.size());
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                position = i;
                mBinding.tvPosition.setText((position + 1) + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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
        // Unlike the other branch, the else below fires for any tag that is not a granted 2019
        // request.
        applyPermissions(2019, new CallBack() {
            @Override
            public void callBack(int tag, boolean isgranted) {
                if (tag == 2019 && isgranted) {
                    RequestOptions options = new RequestOptions();
                    // Loads the full URL with no size suffix or resize parameters, so the original
                    // image is saved rather than the screen-sized copy.
                    GlideApp.with(getActivity())
                            .asBitmap()
                            .apply(options)
                            .load(urls.get(position))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                                    // position is read when the bitmap arrives; the lifecycle and
                                    // size checks keep a late callback from touching a dead screen
                                    // or an index beyond views.
                                    if (!HomePhotoGalleryActivity.this.isFinishing() && !HomePhotoGalleryActivity.this.isDestroyed() && views.size() > position) {
                                        PhotoView photoView = views.get(position).findViewById(com.welvonia.affine.R.id.photoview);
                                        photoView.setImageBitmap(bitmap);
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                photoView.setScale(1.0f);
                                            }
                                        });
                                    }

                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    // File name is a timestamp in the given pattern followed by
                                    // the URL's last path segment, e.g. ".../a/b.jpg" gives the
                                    // timestamp plus "b.jpg".
                                    String fileName = DateUtil.getStringTime(DateUtil.getTime(),"yyyy年MM月dd日HH:mm:ss") + urls.get(position).substring(urls.get(position).lastIndexOf('/') + 1);
                                    String path = FileHelper.saveFile(getActivity(), fileName, bitmap);
                                    File file=new File(path);
                                    // An empty path from FileHelper counts as failure; on success
                                    // the file is announced to the scanner and inserted into the
                                    // media store.
                                    if (!StringUtil.isEmpty(path)) {
                                        intent.setData(Uri.fromFile(new File(path)));
                                        getActivity().sendBroadcast(intent);
                                        toast("保存成功");
                                        try {
                                            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), fileName, null);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                    } else {
                                        toast("保存失败");
                                    }
                                }
                            });

                } else {
                    toast("没有权限不能保存图片");
                }
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});


    }

    @Override
    public void initData() {
        // One page per URL, in list order, so page index and URL index match for the counter and
        // for saving.
        views.clear();
        for (int i = 0; i < urls.size(); i++) {
            View view = buildImageView(urls.get(i));
            views.add(view);
        }
        PicturePaperAdapter adapter = new PicturePaperAdapter(views);
        mBinding.viewpager.setAdapter(adapter);
        mBinding.viewpager.setCurrentItem(position);
        setStatusBar();
    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }

    private View buildImageView(String url) {
        View view = LayoutInflater.from(this).inflate(com.welvonia.affine.R.layout.layout_previewpicture, null, false);
        PhotoView photoView = view.findViewById(com.welvonia.affine.R.id.photoview);
        // Tapping on the image finishes the screen; a tap outside it does nothing.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
        loadImageThumbnailRequest(photoView, url);
        return view;
    }

    private void loadImageThumbnailRequest(final PhotoView photoView, String url) {

        // Thumbnail source: list images get the "_190w190h" suffix, others the OSS process
        // parameter resize,p_10, which scales to 10 percent.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(this).load(url + (isList?"_190w190h":"?x-oss-process=image/resize,p_10"));

        // Main request asks OSS to fit the image within the screen size from DefaultDisplayUtils;
        // a 1080 by 1920 screen gives w_1080,h_1920. The thumbnail shows until it arrives.
        Glide.with(this).asDrawable()
                .load(url + "?x-oss-process=image/resize,m_lfit,w_" + DefaultDisplayUtils.getWeight(activity) + ",h_" + DefaultDisplayUtils.getHeight(activity))
                .thumbnail(thumbnailRequest)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Resets zoom after each new drawable so a page never keeps the previous
                        // scale.
                        photoView.setImageDrawable(resource);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                photoView.setScale(1.0f);
                            }
                        });



                    }
                });
    }


    /**
     * 透明状态栏
     */
    @SuppressLint("NewApi")
    protected void setStatusBar() {

        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);

    }


}
