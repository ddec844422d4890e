/*
 * Shows remote images followed by locally picked images, with a trailing add-button item, and
 * removes an image when its close icon is tapped. The constructor and update both build mDatas as
 * urls then local picks, append the add item only when there are 1 to 7 images, and hide the
 * empty-state view when anything is shown. update also schedules a run 100 ms later that sets that
 * view from whether mDatas is empty.
 */
package com.welvonia.affine.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.databinding.ItemIssueimageBinding;
import com.welvonia.affine.widget.IssueBottenView;

import java.util.ArrayList;
import java.util.List;

public class IssueImageAdapter extends BaseAdapter<ImageItem, ItemIssueimageBinding> {
    public List<ImageItem> urls = new ArrayList<>();
    public List<ImageItem> list;
    public RecyclerView recyclerView;
    View view;
    Activity activity;

    public IssueImageAdapter(Context context, List<ImageItem> datas, List<ImageItem> urls, Activity activity, RecyclerView mRecyclerView, View view) {
        // The base gets a copy of datas, so list stays the caller's list while mDatas holds urls,
        // the copy and the add item; e.g. 2 urls and 3 picks give 6 items, and 8 images give no
        // add item.
        super(context, new ArrayList<>(datas), R.layout.item_issueimage);
        list = datas;
        this.view = view;
        this.urls = urls;
        this.activity = activity;
        mDatas.addAll(0, urls);
        if(mDatas.size()>0&&mDatas.size()<8)
            mDatas.add(new ImageItem(true));
        if(mDatas.size()>0)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
        recyclerView = mRecyclerView;

    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemIssueimageBinding binding, final ImageItem bean, final int position) {

        if (bean.isAddBtn) {
            binding.imagX.setVisibility(View.GONE);
            binding.ivIcon.setImageResource(R.mipmap.addimage);
            binding.rlAdd.setVisibility(View.VISIBLE);
        } else {
            binding.rlAdd.setVisibility(View.GONE);
            binding.imagX.setVisibility(View.VISIBLE);
            GlideApp.with(binding.ivIcon)
                    .load(bean.path)
                    .thumbnail(0.1f)
                    .into(binding.ivIcon);
        }
        binding.imagX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions count urls first, so a local image's index in list is position minus
                // urls.size(), e.g. 2 urls and position 3 removes list index 1.
                if (bean.isUrl)
                    urls.remove(position);
                else
                    list.remove(position - urls.size());
                update(list);
                if (IssueBottenView.issueBottenView != null)
                    IssueBottenView.issueBottenView.hindAndShow();
            }
        });
    }

    public void update(List<ImageItem> datas) {
        list = datas;
        mDatas.clear();
        mDatas.addAll(urls);
        mDatas.addAll(datas);
        if(mDatas.size()>0&&mDatas.size()<8)
            mDatas.add(new ImageItem(true));
        // This only hides the view; showing it again when mDatas ends up empty is left to the
        // delayed run below.
        if(mDatas.size()>0)
            view.setVisibility(View.GONE);
        notifyDataSetChanged();
        Handler handler = new Handler();
        handler.postDelayed(thread, 100);
    }
    /**
     * Used only as a Runnable posted through a Handler, so run executes on the looper of the
     * thread that called update rather than starting a new thread.
     */
    Thread thread = new Thread(){
        @Override
        public void run() {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollBy(0,0);
                        if(mDatas.size()>0)
                            view.setVisibility(View.GONE);
                        else
                            view.setVisibility(View.VISIBLE);
                    }
                });

            super.run();
        }
    };
}
