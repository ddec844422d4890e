/*
 * Shows a timeline of track entries as a RecyclerView in which each row holds one group of entries
 * and its own nested list. Incoming flat lists are regrouped by getmDatas into runs of equal
 * neighbouring entries in reverse order, then merged into mDatas by comparison before the outer
 * list is refreshed. Each outer row shows a month label and a year label, and the year is hidden
 * when the next row has the same year. Each row passes its group to an inner ItemLXYTrackAcapter,
 * whose rows show time, text, a voice marker and a picture, video frame or placeholder loaded with
 * Glide. The ImageView tag lets late image results be dropped, and setImage scales picture heights
 * to the fixed width wi and caches them on each entry.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.activity.track.LXYTrackDetailsActivity;
import com.welvonia.affine.bean.GuijiListBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.databinding.ItemItemTrackBinding;
import com.welvonia.affine.databinding.ItemTrackBinding;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.VideoBitmap;

import java.util.ArrayList;
import java.util.List;

public class LXYTrackAcapter extends BaseAdapter<ArrayList<GuijiListBean.DataBean>, ItemTrackBinding> {
    /**
     * Host screen: its isFinish flag and lifecycle state gate refreshes and image callbacks, and
     * it serves as the Glide context and the start point for the details screen.
     */
    LXYTrackActivity activity;
    /**
     * Kept from the last setmDatas call and used there to scroll back to the top.
     */
    RecyclerView recyclerView;

    /**
     * Display width in pixels for entry pictures (131 dp); setImage scales each bitmap's height to
     * it.
     */
    double wi = dip2px(131.0F);
    /**
     * Placeholder paths relative to ConnUrls.base; short text-only entries get the fourth one.
     */
    String[] images = {
            "upload/courseoflife/track1.jpg",
            "upload/courseoflife/track2.jpg",
            "upload/courseoflife/track3.jpg",
            "upload/courseoflife/track4.jpg",
            "upload/courseoflife/track5.jpg"
    };

    /**
     * The flat list is regrouped before it reaches the base adapter, so each outer position is one
     * run of equal entries.
     */
    public LXYTrackAcapter(Context context, ArrayList<GuijiListBean.DataBean> datas, LXYTrackActivity activity) {
        super(context, getmDatas(datas), R.layout.item_track);
         wi = dip2px(131.0F);
         this.activity = activity;

    }

    /**
     * The refresh and the optional scroll to the first row are skipped while the activity is
     * finishing or destroyed, but mDatas is still updated.
     */
    public void setmDatas(RecyclerView recyclerView, ArrayList<GuijiListBean.DataBean> list, boolean isre) {
        List<ArrayList<GuijiListBean.DataBean>> lists = getmDatas(list);
        this.recyclerView = recyclerView;
        comparison(lists);
        if (activity.isFinish || activity.isFinishing() || activity.isDestroyed()) {
        } else {
            notifyDataSetChanged();
            if (isre) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }
    public void finish(){

    }

    /**
     * Keeps the current group objects when the group count matches, clearing and refilling each
     * one in place; otherwise the whole list is replaced. For example, old [[A],[B,B]] and new
     * [[C],[D]] keep both sublist objects, which then hold C and D.
     */
    public void comparison(List<ArrayList<GuijiListBean.DataBean>> list) {
        if (mDatas == null) {
            mDatas = list;
        } else {
            if (list.size() == mDatas.size()) {
                for (int i = 0; i < mDatas.size(); i++) {
                    ArrayList<GuijiListBean.DataBean> list1 = mDatas.get(i);
                    list1.clear();
                    list1.addAll(list.get(i));
                }
            } else {
                mDatas.clear();
                mDatas.addAll(list);
            }
        }

    }


    // Walks the list from the end and groups runs of equal neighbouring entries into sublists.
    private static List<ArrayList<GuijiListBean.DataBean>> getmDatas(ArrayList<GuijiListBean.DataBean> list) {
        // Example: [A, A, B] gives [[B], [A, A]], so groups come out in reverse order. An empty
        // list gives no groups, and equality is whatever DataBean.equals defines.
        List<ArrayList<GuijiListBean.DataBean>> lists = new ArrayList();

        ArrayList<GuijiListBean.DataBean> ll = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (i == list.size() - 1) {
                ll.add(list.get(i));
                // A one-element list never reaches the else branch, so its only group is added
                // here.
                if (list.size() == 1) {
                    ArrayList<GuijiListBean.DataBean> mll = new ArrayList<>(ll);
                    lists.add(mll);
                }
            } else {
                // Compares with the entry visited just before, one index higher; a mismatch stores
                // a copy of the current run and starts a new one.
                if (list.get(i + 1).equals(list.get(i))) {
                    ll.add(list.get(i));
                } else {
                    ArrayList<GuijiListBean.DataBean> mll = new ArrayList<>(ll);
                    lists.add(mll);
                    ll = new ArrayList<>();
                    ll.add(list.get(i));
                }
                // Index 0 is the last entry visited, so the open run is flushed here because no
                // later mismatch would store it.
                if (i == 0) {
                    ArrayList<GuijiListBean.DataBean> mll = new ArrayList<>(ll);
                    lists.add(mll);
                }
            }
        }
        return lists;
    }


    /**
     * Year and month come from the group's first entry, and the nested list shows every entry of
     * the group.
     */
    @Override
    protected void onBindItem(ViewHolder holder, ItemTrackBinding binding, ArrayList<GuijiListBean.DataBean> bean, int position) {
        if(activity.isFinish && activity.isFinishing() && activity.isDestroyed()) {

        }else{
            // Among consecutive rows with the same year, only the last shows it; INVISIBLE keeps
            // the label's space. If either group is empty the label keeps its previous state, and
            // the final row always shows its year.
            if (position < mDatas.size() - 1) {
                if (bean.size() > 0 && mDatas.get(position + 1).size() > 0) {
                    if (bean.get(0).getYYYY().equals(mDatas.get(position + 1).get(0).getYYYY())) {
                        binding.tvYyyy.setVisibility(View.INVISIBLE);
                    } else {
                        binding.tvYyyy.setVisibility(View.VISIBLE);
                        binding.tvYyyy.setText(bean.get(0).getYYYY());
                    }
                }
            } else {
                binding.tvYyyy.setVisibility(View.VISIBLE);
                binding.tvYyyy.setText(bean.get(0).getYYYY());
            }
            binding.tvMm.setText(bean.get(0).getMM());
            ItemLXYTrackAcapter adapter;
            // A recycled row already has an inner adapter, so its data is swapped and refreshed
            // rather than building a new adapter and layout manager.
            if (binding.rvList.getAdapter() != null) {
                adapter = (ItemLXYTrackAcapter) binding.rvList.getAdapter();
                adapter.getDatas().clear();
                adapter.setmDatas(bean);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ItemLXYTrackAcapter(mContext, bean);
                binding.rvList.setAdapter(adapter);
                binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
            }
            // Reset on every bind so clicks use this row's group. The flag is "0" when the entry's
            // member id matches the stored member id and "1" otherwise, and the inner position is
            // passed on.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    LXYTrackDetailsActivity.start(activity, bean.get(position), bean.get(position).getMember_id().equals(PrefUtils.getMumberId(mContext)) ? "0" : "1", position);

                }
            });
        }
    }

    /**
     * Sizes the view only on the first load: height = wi / width * height, so with wi 393 px a
     * 600x400 bitmap gives 262 px. Because wi is a double, the value is truncated only at the
     * cast. The height is saved on the entry for later binds.
     */
    void setImage(final ItemItemTrackBinding binding, GuijiListBean.DataBean bean, Bitmap resource) {
        if (bean.getHeight() == 0) {
            double height = wi / resource.getWidth() * resource.getHeight();
            ViewGroup.LayoutParams layoutParams = binding.ivIcon.getLayoutParams();
            layoutParams.height = (int) height;
            binding.ivIcon.setLayoutParams(layoutParams);
            bean.setHeight((int) height);
        }
        binding.ivIcon.setImageBitmap(resource);
    }


    /**
     * Lists the entries of one group; the base adapter receives a copy of the given list.
     */
    private class ItemLXYTrackAcapter extends BaseAdapter<GuijiListBean.DataBean, ItemItemTrackBinding> {

        public ItemLXYTrackAcapter(Context context, List<GuijiListBean.DataBean> datas) {
            super(context, new ArrayList<GuijiListBean.DataBean>(datas), R.layout.item_item_track);
        }

        /**
         * Resets every reused view first, since the holder may have shown another entry. It tags
         * the icon with this entry so late image callbacks can tell whether the view still belongs
         * to it.
         */
        @Override
        protected void onBindItem(ViewHolder holder, final ItemItemTrackBinding binding, final GuijiListBean.DataBean bean, int position) {
            if(activity.isFinish && activity.isFinishing() && activity.isDestroyed()){

            }else{
                binding.ivPlay.setVisibility(View.GONE);
                binding.ivIcon.setVisibility(View.GONE);
                binding.ivIcon.setImageDrawable(null);
                binding.ivIcon.setTag(bean);
                // A height cached by setImage is applied up front, so the row does not resize when
                // the bitmap arrives.
                if (bean.getHeight() != 0) {
                    ViewGroup.LayoutParams layoutParams = binding.ivIcon.getLayoutParams();
                    layoutParams.height = bean.getHeight();
                    binding.ivIcon.setLayoutParams(layoutParams);
                }

                if (!StringUtil.isEmpty(bean.file_img)) {

                    GlideApp.with(activity)
                            .asBitmap()
                            .load(ConnUrls.base + "/" + bean.getFile_img())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Drops the bitmap if the view has been rebound to another
                                    // entry in the meantime.
                                    if (!activity.isFinish && binding.ivIcon.getTag() == bean) {
                                        setImage(binding, bean, resource);
                                    }

                                }
                            });
                    binding.ivIcon.setVisibility(View.VISIBLE);
                    binding.ivPlay.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(bean.file_video)) {
                    // For videos the tag becomes the full video URL, which the VideoBitmap
                    // callback compares with the tag it reports.
                    binding.ivIcon.setTag(ConnUrls.base + "/" + bean.file_video);
                    // Stays shown until a frame is decoded.
                    binding.ivIcon.setImageResource(R.mipmap.video_err);
                    GlideApp.with(activity)
                            .asBitmap()
                            .load(ConnUrls.base + "/" + bean.getFile_video())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (!activity.isFinish) {
                                        setImage(binding, bean, resource);
                                    }

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // When Glide cannot load the video URL as a bitmap,
                                    // VideoBitmap is asked for a frame. Its result is used only if
                                    // the icon still carries this video's URL as its tag.
                                    new VideoBitmap(ConnUrls.base + "/" + bean.file_video, new VideoBitmap.OnCallBack() {
                                        @Override
                                        public void succeed(String tag, Bitmap resource) {
                                            if (!activity.isFinish) {
                                                if (tag.equals(binding.ivIcon.getTag())) {
                                                    setImage(binding, bean, resource);
                                                }
                                            }
                                        }

                                        @Override
                                        public void err() {
                                        }
                                    }).start(ConnUrls.base + "/" + bean.file_video);
                                }
                            });

                    binding.ivPlay.setVisibility(View.VISIBLE);
                    binding.ivIcon.setVisibility(View.VISIBLE);
                }

                if (!StringUtil.isEmpty(bean.file_voice)) {
                    binding.llVoice.setVisibility(View.VISIBLE);
                } else {
                    binding.llVoice.setVisibility(View.GONE);
                }

                // Texts are cleared and hidden first so a recycled row keeps nothing from its
                // previous entry; of the three text views, only tvText3 is filled again below.
                binding.tvTime.setText("");
                binding.tvText1.setText("");
                binding.tvText2.setText("");
                binding.tvText3.setText("");
                binding.tvText1.setVisibility(View.GONE);
                binding.tvText2.setVisibility(View.GONE);
                binding.tvText3.setVisibility(View.GONE);

                binding.tvTime.setText(bean.getYMD());
                if (!StringUtil.isEmpty(bean.getDetail())) {
                    binding.tvText3.setText(bean.getDetail());
                    binding.tvText3.setVisibility(View.VISIBLE);
                }
                // Entries with a picture or video are complete; the rest get a stored hidden
                // image, or a placeholder if their text is short.
                if (!StringUtil.isEmpty(bean.file_img) || !StringUtil.isEmpty(bean.file_video)) {

                } else {

                    LogUtils.e("bean.getDetail().length()", (bean.getDetail() == null ? 0 : bean.getDetail().length()) + "");
                    LogUtils.e("bean.getDetail().getLineCount()", binding.tvText3.getLineCount() + "");


                    // A stored hide_img is loaded straight away without measuring the text.
                    if (!StringUtil.isEmpty(bean.getHide_img())) {
                        binding.ivIcon.setVisibility(View.VISIBLE);
                        GlideApp.with(activity)
                                .asBitmap()
                                .load(ConnUrls.base + "/" + bean.getHide_img())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!activity.isFinish) {
                                            setImage(binding, bean, resource);
                                        }

                                    }
                                });
                    } else {
                        // Short text-only entries get a placeholder picture once the line count is known.
                        binding.tvText3.post(new Runnable() {
                            @Override
                            public void run() {
                                // Running inside post lets tvText3 be laid out first, so
                                // getLineCount is meaningful. If the holder now shows another
                                // entry, nothing is done.
                                if (binding.ivIcon.getTag() != bean) {
                                    return;
                                }
                                if (binding.tvText3.getLineCount() <= 2) {
                                    String fileImage = images[3];
                                    // Saving the path on the entry makes later binds take the
                                    // hide_img branch and skip this measurement.
                                    bean.setHide_img(fileImage);
                                    binding.ivIcon.setVisibility(View.VISIBLE);
                                    GlideApp.with(activity)
                                            .asBitmap()
                                            .load(ConnUrls.base + "/" + fileImage)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    if (!activity.isFinish && binding.ivIcon.getTag() == bean) {
                                                        setImage(binding, bean, resource);
                                                    }

                                                }
                                            });
                                } else {
                                    // Text longer than two lines is shown without a picture.
                                    binding.ivIcon.setVisibility(View.GONE);
                                }
                            }
                        });
                    }


                }
            }
        }
    }
}
