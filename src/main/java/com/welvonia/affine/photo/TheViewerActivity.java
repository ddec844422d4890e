/*
 * Shows a list of PhotoBeans as a full-screen swipeable pager with a "current/total" counter and a
 * numbered selection badge. startActivity puts the list into the static urls, because the intent
 * carries only the position and flags. initView sets the counter and badge for the starting page,
 * and initData installs PicturePaperAdapter and a listener that refreshes the badge on each page
 * change. Tapping the badge calls isc, which adds or removes the bean in PhotoUtiles.getList() and
 * keeps pointers equal to 1-based positions in that list. Tapping a photo finishes the activity.
 */
package com.welvonia.affine.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityPreviewpictureBinding;
import com.welvonia.affine.viewmodle.BaseVM;
import com.welvonia.affine.widget.lxyphoto.MyPhotoView;

import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TheViewerActivity extends BaseBindingActivity<ActivityPreviewpictureBinding,BaseVM> {
    /**
     * Index of the page being shown in urls. Both page listeners update it, and the badge click
     * reads it.
     */
    private int position = 0;
    /**
     * Shared static list holding what the newest startActivity call passed in, read by whichever
     * instance is showing.
     */
    private static  ArrayList<PhotoBean> urls = new ArrayList<>();
    boolean isList;

    /**
     * The caller's first element is dropped and the position shifted down by one. For example,
     * [header, a, b, c] with position 2 shows b as "2/3". An empty list makes remove(0) throw.
     */
    public static void startActivity(Activity activity, ArrayList<PhotoBean> url, int position) {
        Intent intent = new Intent(activity, TheViewerActivity.class);
        urls = new ArrayList<>(url);
        urls.remove(0);
        intent.putExtra("position", position - 1);
        intent.putExtra("islist", false);
        activity.startActivity(intent);
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_previewpicture;
    }

    @Override
    public void initView() {
        isList = getIntent().getBooleanExtra("islist", false);
        position = getIntent().getIntExtra("position", 0);
        // The counter is 1-based, so page index 0 shows as "1/total".
        mBinding.tvPosition.setText(position + 1 + "/" + urls.size());
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TheViewerActivity.this.position = position;
                mBinding.tvPosition.setText(position + 1 + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

            mBinding.rlBlue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isc(urls.get(position));

                }
            });
            mBinding.tvSave.setVisibility(View.GONE);
            mBinding.rlBlue.setVisibility(View.VISIBLE);
            // Sets the badge for the starting page: a blue badge with the selection number when
            // selected, otherwise a white empty one.
            if(urls.get(position).getPointer()!=0){
                mBinding.tvBlue.setBackgroundResource(R.drawable.photo_blue);
                mBinding.tvBlue.setText("" + urls.get(position).getPointer());
            }else{
                mBinding.tvBlue.setBackgroundResource(R.drawable.photo_whit);
                mBinding.tvBlue.setText("");

            }
    }

    /**
     * Deselecting removes the bean by path and renumbers the beans that followed it. For example,
     * with [a(1), b(2), c(3)], deselecting b leaves [a, c], and the loop from index 1 sets c to 2.
     * Selecting happens only while the list is below PhotoUtiles.getNum(). The bean is appended
     * with its new list size as its pointer, and at the limit the tap does nothing.
     */
    public void isc(PhotoBean photoBean){
        if(photoBean.getPointer()!=0){
           PhotoUtiles.getList().remove(photoBean);
            for(int i=photoBean.getPointer()-1;i<PhotoUtiles.getList().size();i++){
                PhotoUtiles.getList().get(i).setPointer(i+1);
            }
            photoBean.setPointer(0);
            mBinding.tvBlue.setBackgroundResource(R.drawable.photo_whit);
            mBinding.tvBlue.setText("");

        }else{
            if(PhotoUtiles.getList().size()<PhotoUtiles.getNum()){
                PhotoUtiles.getList().add(photoBean);
                photoBean.setPointer(PhotoUtiles.getList().size());
                mBinding.tvBlue.setBackgroundResource(R.drawable.photo_blue);
                mBinding.tvBlue.setText("" + PhotoUtiles.getList().size());


            }
        }
    }

    @Override
    public void initData() {
        // The adapter holds the same static urls list, so the pager, counter and badge all index
        // the same beans.
        PicturePaperAdapter adapter = new PicturePaperAdapter(urls);
        mBinding.viewpager.setAdapter(adapter);
        mBinding.viewpager.setCurrentItem(position);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TheViewerActivity.this.position = position;
                // Refreshes the badge from the new page's pointer so it shows that bean's
                // selection state.
                if(urls.get(position).getPointer()!=0){
                    mBinding.tvBlue.setBackgroundResource(R.drawable.photo_blue);
                    mBinding.tvBlue.setText("" + urls.get(position).getPointer());
                }else{
                    mBinding.tvBlue.setBackgroundResource(R.drawable.photo_whit);
                    mBinding.tvBlue.setText("");

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setStatusBar();
    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }

    /**
     * Keeps the page built for each position in viewMap so destroyItem can remove exactly that
     * view. instantiateItem returns the view itself, which is why isViewFromObject checks
     * identity.
     */
    public class PicturePaperAdapter extends PagerAdapter {
        private List<PhotoBean> url;
        private Map<Integer, View> viewMap = new HashMap<>();

        public PicturePaperAdapter(ArrayList<PhotoBean> urls) {
            url = urls;
        }

        @Override
        public int getCount() {
            return url.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = buildImageView(url.get(position).getFilePath(), position);
            container.addView(view);
            viewMap.put(position, view);
            return view;
        }

        private View buildImageView(String url, int pson) {
            View view = LayoutInflater.from(TheViewerActivity.this).inflate(R.layout.layout_previewpicture, null, false);
            MyPhotoView photoView = (MyPhotoView) view.findViewById(R.id.photoview);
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

        /**
         * Glide first shows a 10% thumbnail, then the full image. The callback skips setting the
         * image when activity is finishing or destroyed, and posts setScale(1.0f) so each page
         * opens unzoomed.
         */
        private void loadImageThumbnailRequest(final PhotoView photoView, String url) {
            Glide
                    .with(activity)
                    .asDrawable()
                    .load(url)
                    .thumbnail(0.1f)
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                return;
                            } else {
                                photoView.setImageDrawable(resource);
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        photoView.setScale(1.0f);
                                    }
                                });
                            }
                        }
                    });

        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view stored for this position rather than the object argument, then
            // drops the map entry.
            container.removeView(viewMap.get(position));
            viewMap.remove(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


    }

    /**
     * Builds a page the same way as the adapter's version. It loads the image with this activity
     * as the Glide context and finishes on a photo tap.
     */
    private View buildImageView(String url, int pson) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_previewpicture, null, false);
        MyPhotoView photoView = (MyPhotoView) view.findViewById(R.id.photoview);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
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
        Glide
                .with(this)
                .asDrawable()
                .load(url)
                .thumbnail(0.1f)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        } else {
                            photoView.setImageDrawable(resource);
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {

                                    photoView.setScale(1.0f);

                                }
                            });
                        }
                    }
                });

    }




    /**
     * Called at the end of initData to hide the status bar for full-screen viewing.
     */
    protected void setStatusBar() {

        hideStatusBar();
    }
}
