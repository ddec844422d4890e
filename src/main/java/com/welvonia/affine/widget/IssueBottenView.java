/*
 * Hosts the image, recording and video pickers as three ViewPager pages below a tab strip, and
 * exposes their results through getters. One of the two init overloads must run first, because it
 * builds the fragments and binding and wires tab clicks and page changes. A tab tap moves the
 * pager, and a page change greys every tab with hide before highlighting the selected one.
 * hindAndShow keeps video apart from images and recording and refreshes the counters. It runs on
 * each page change and after every forwarded activity result.
 */
package com.welvonia.affine.widget;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseIssueBindingFragment;
import com.welvonia.affine.bean.GuijiListBean;
import com.welvonia.affine.databinding.LayoutIssueBottenBinding;
import com.welvonia.affine.fragment.IssueImageFragment;
import com.welvonia.affine.fragment.IssueRecordFragment;
import com.welvonia.affine.fragment.IssueVideoFragment;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.voce.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom panel with image, recording and video tabs in a ViewPager; the static issueBottenView
 * points at the last initialized instance until it leaves the window.
 */
public class IssueBottenView extends FrameLayout {

    public IssueBottenView(Context context) {
        super(context);
    }

    public IssueBottenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IssueBottenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These getters read straight from the fragments, so init must have run first; before that the
     * fragment fields are null.
     */
    public String getVideoUploadPath(){
        return videoFragment.getVideoUploadPath();
    }
    public String getVideoCardPath(){
        return videoFragment.getVideoCardPath();
    }
    public List<ImageItem> getImages(){
        return imageFragment.getData();
    }
    public List<ImageItem> getImageUrls(){
        return imageFragment.getArrayList();
    }
    public FileBean getFileBean(){
        return recordFragment.getData();
    }

    IssueImageFragment imageFragment;
    IssueRecordFragment recordFragment;
    IssueVideoFragment videoFragment;
    LayoutIssueBottenBinding mBinding;

    /**
     * Builds empty fragments for a new entry; time is passed only to the recording fragment.
     */
    void initView(int time){
        imageFragment = new IssueImageFragment();
        recordFragment = IssueRecordFragment.newInstance(time);
        videoFragment = new IssueVideoFragment();
        // Inflates the layout and attaches it to this view, so the binding's pager and tabs become
        // children of this layout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_issue_botten, this, true);
        // Refills the same list the adapter holds, in the page order image, recording, video. The
        // tab ids and the onPageSelected cases rely on that order.
        fragments.clear();
        fragments.add(imageFragment);
        fragments.add(recordFragment);
        fragments.add(videoFragment);
        issueBottenView = this;
    }
    public  boolean isBianji = false;
    /**
     * Builds fragments pre-filled from an existing bean. The recording limit is fixed at 180
     * rather than passed in.
     */
    void initView(boolean isBianji,GuijiListBean.DataBean bean){
        this.isBianji = isBianji;
        imageFragment = IssueImageFragment.newInstance(isBianji,bean.file_img);
        recordFragment = IssueRecordFragment.newInstance(isBianji,bean.getFile_voice(),180);
        // A stored video name becomes a path on ConnUrls.base, so "v.mp4" gives base + "/v.mp4";
        // an empty name stays empty.
        videoFragment = IssueVideoFragment.newInstance(isBianji,StringUtil.isEmpty(bean.file_video)?"":ConnUrls.base + "/"+bean.file_video);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_issue_botten, this, true);
        fragments.clear();
        fragments.add(imageFragment);
        fragments.add(recordFragment);
        fragments.add(videoFragment);
        issueBottenView = this;
        // Counts comma-separated entries; an empty file_img counts as none.
        String[] images1 = bean.file_img.split(",");
        // Splitting an empty string returns an array of length 1, so without this check an empty
        // value would show 1. "a,b" shows 2.
        mBinding.tvImageNumber.setText(""+(StringUtil.isEmpty(bean.file_img)?0:images1.length));

    }
    public static IssueBottenView issueBottenView;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view that has been initialized re-registers itself when it is reattached.
        if (mBinding != null) issueBottenView = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The field is cleared only while it still points here, so a newer instance survives when
        // an older one detaches.
        if (issueBottenView == this) issueBottenView = null;
        super.onDetachedFromWindow();
    }

    ViewPageAdapter adapter;
    /**
     * This is the same list object the adapter uses; initView fills it.
     */
    ArrayList<BaseIssueBindingFragment> fragments = new ArrayList<>();

    public void init(FragmentManager fm,int time){
        initView(time);
        adapter = new ViewPageAdapter(fm,fragments);
        mBinding.viewPage.setAdapter(adapter);
        mBinding.viewPage.setCurrentItem(0);
        // With three pages and a limit of 4, every page stays within range of the current one, so
        // no page is torn down when switching tabs.
        mBinding.viewPage.setOffscreenPageLimit(4);
        mBinding.viewPage.addOnPageChangeListener(listener);
        mBinding.rlImage.setOnClickListener(onClickListener);
        mBinding.llRecord.setOnClickListener(onClickListener);
        mBinding.llVideo.setOnClickListener(onClickListener);
    }
    public void init(FragmentManager fm,boolean isBianji,GuijiListBean.DataBean bean){
        initView(isBianji,bean);
        adapter = new ViewPageAdapter(fm,fragments);
        mBinding.viewPage.setAdapter(adapter);
        mBinding.viewPage.setCurrentItem(0);
        mBinding.viewPage.setOffscreenPageLimit(4);
        mBinding.viewPage.addOnPageChangeListener(listener);
        mBinding.rlImage.setOnClickListener(onClickListener);
        mBinding.llRecord.setOnClickListener(onClickListener);
        mBinding.llVideo.setOnClickListener(onClickListener);
    }
    /**
     * Tab ids map to page indexes 0, 1 and 2. A tap only moves the pager; the tab styling follows
     * from onPageSelected when the page actually changes.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.rl_image:mBinding.viewPage.setCurrentItem(0);break;
                case R.id.ll_record:mBinding.viewPage.setCurrentItem(1);break;
                case R.id.ll_video:mBinding.viewPage.setCurrentItem(2);break;
            }
        }
    };

    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            hindAndShow();
            // hide must run before the switch, because it greys all three tabs and would undo the
            // highlight applied below.
            hide();
            switch (position){
                // The selected tab gets a red icon, red counter text and a visible underline.
                case 0: mBinding.ivImage.setImageResource(R.mipmap.imageiconred); mBinding.tvImageNumber.setTextColor(getResources().getColor(R.color.red_E8493d));mBinding.v1.setVisibility(View.VISIBLE); break;
                case 1:  mBinding.ivRecord.setImageResource(R.mipmap.recordicon_red); mBinding.tvRecordNumber.setTextColor(getResources().getColor(R.color.red_E8493d));mBinding.v2.setVisibility(View.VISIBLE); break;
                case 2:  mBinding.ivVideo.setImageResource(R.mipmap.videoiconred); mBinding.tvVideoNumber.setTextColor(getResources().getColor(R.color.red_E8493d));mBinding.v3.setVisibility(View.VISIBLE); break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };



    /**
     * A View receives no activity results by itself, so the hosting screen must pass them here.
     * Every fragment gets each result, and the tabs are refreshed afterwards.
     */
    public void onActivityResult(int requestCode,  int resultCode, Intent data) {
        imageFragment.onActivityResult(requestCode,resultCode,data);
        recordFragment.onActivityResult(requestCode,resultCode,data);
        videoFragment.onActivityResult(requestCode,resultCode,data);
        hindAndShow();
    }

    /**
     * Serves pages from the shared list. As an inner class, it also holds a reference to this
     * view.
     */
    public class ViewPageAdapter extends FragmentPagerAdapter {
        private ArrayList<BaseIssueBindingFragment> fragments;

        public ViewPageAdapter(FragmentManager fm, ArrayList<BaseIssueBindingFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    /**
     * Puts all three tabs in the unselected look: plain icon, gray counter and hidden underline.
     * INVISIBLE keeps their space in the layout.
     */
    public void hide(){

        mBinding.ivImage.setImageResource(R.mipmap.imageicon); mBinding.tvImageNumber.setTextColor(getResources().getColor(R.color.gray333)); mBinding.v1.setVisibility(View.INVISIBLE);
        mBinding.ivRecord.setImageResource(R.mipmap.recordicon); mBinding.tvRecordNumber.setTextColor(getResources().getColor(R.color.gray333)); mBinding.v2.setVisibility(View.INVISIBLE);
        mBinding.ivVideo.setImageResource(R.mipmap.videoicon); mBinding.tvVideoNumber.setTextColor(getResources().getColor(R.color.gray333)); mBinding.v3.setVisibility(View.INVISIBLE);
    }

    // Video excludes images and recording: shows only the tabs that can still be used and updates the counters
    public void hindAndShow(){
                // Video is offered only while getData is non-null and empty, the other image list
                // is empty and there is no recording.
                if (imageFragment.getData()!=null&&imageFragment.getData().size()==0&&imageFragment.getArrayList().size()==0&&recordFragment.getData()==null)videoFragment.show();
                else videoFragment.hide();
                // Images and recording are offered only while no video path is set.
                if (StringUtil.isEmpty(videoFragment.getData())){
                    imageFragment.show();
                    recordFragment.show();
                }
                else {
                    imageFragment.hide();
                    recordFragment.hide();
                }
        // The image counter shows the total of both image lists, so 2 and 1 give 3; it is hidden
        // when both lists are empty.
        if (imageFragment.getData().size()==0&&imageFragment.getArrayList().size()==0)mBinding.tvImageNumber.setVisibility(View.INVISIBLE);
        else {mBinding.tvImageNumber.setText(""+(imageFragment.getData().size()+imageFragment.getArrayList().size())); mBinding.tvImageNumber.setVisibility(View.VISIBLE);}
                // The recording and video counters are only shown or hidden; their text is never
                // set here.
                if (recordFragment.getData()!=null)mBinding.tvRecordNumber.setVisibility(View.VISIBLE);
                else mBinding.tvRecordNumber.setVisibility(View.INVISIBLE);
                if (!StringUtil.isEmpty(videoFragment.getData()))mBinding.tvVideoNumber.setVisibility(View.VISIBLE);
                else mBinding.tvVideoNumber.setVisibility(View.INVISIBLE);
    }
}
