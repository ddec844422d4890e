/*
 * Binds each post in a social feed list: author avatar and name, text, location, an image grid, a
 * video thumbnail, the likers and the comments. onBindItem drives each row; it hands off to
 * setContext for text and click handlers, setImage for the grid and setVideo for the video cover.
 * The delete and like handlers post to the server and, on success, change the shared mDatas list
 * and ask the adapter to redraw. The imageSize field, set once in the constructor, gives the
 * square side used for both the image grid and the video frame. An optional OnRefresh listener is
 * told when deleting leaves the list empty.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.VideoPlayActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.bean.CircleItemBean;
import com.welvonia.affine.bean.CircleLikeList;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ItemLxyClostLoopBinding;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.VideoBitmap;
import com.welvonia.affine.view.RoundImageView;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.widget.ExpandableTextView;
import com.welvonia.affine.widget.lxyphoto.PreviewPictureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LxyCloseLoopAdapter extends BaseAdapter<CircleItemBean, ItemLxyClostLoopBinding> {

    /**
     * Kept as given; none of the shown methods read it.
     */
    Activity activity;
    /**
     * Overlay view that showZan animates after a like is added; may be null, in which case no
     * animation plays.
     */
    ImageView imageView;

    /**
     * The image view passed here becomes the like-animation overlay used by showZan.
     */
    public LxyCloseLoopAdapter(Context context, List<CircleItemBean> datas, ImageView imageView) {
        super(context, datas, R.layout.item_lxy_clost_loop);
        this.imageView = imageView;
        // Side of the square image and video areas: screen width minus 30dp, using the platform
        // density. For example, 1080px wide at density 3 gives 1080 - 90 = 990px.
        imageSize = getScreenWidth(BaseActivity.getActivity()) - dip2px(QinHeApp.getContext(), 30);

    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemLxyClostLoopBinding mBinding, CircleItemBean circleItemBean, int position) {
        // Appends a resize query to the avatar path so the server returns an image of at most 100
        // by 100; the 0.1 thumbnail shows a tenth-size version while the full one loads.
        GlideApp.with(mBinding.ivIcon).load(ConnUrls.base + circleItemBean.member_avatar + "?x-oss-process=image/resize,m_mfit,h_100,w_100").thumbnail(0.1f).into(mBinding.ivIcon);
        setContext(mBinding, circleItemBean, position, holder);
        mBinding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDTMessage(mContext, circleItemBean.article_member_id);
            }
        });
        // Rows are recycled, so the image grid and the video area are rebuilt or reset on every
        // bind rather than only on first use.
        setImage(circleItemBean.article_photo, mBinding.llImageview);
        setVideo(circleItemBean, mBinding);
        // Both branches set a fresh CommentAdapter and leave the comment list GONE; only the
        // divider line differs, shown when there are comments.
        if (circleItemBean.LikeComment != null && circleItemBean.LikeComment.size() != 0) {
            final CommentAdapter adapter = new CommentAdapter(BaseActivity.getActivity(), circleItemBean.LikeComment);
            mBinding.rvComment.setVisibility(View.GONE);
            mBinding.rvComment.setLayoutManager(new LinearLayoutManager(mContext));
            mBinding.rvComment.setNestedScrollingEnabled(false);
            mBinding.rvComment.setAdapter(adapter);
            mBinding.line.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                }
            });
        } else {
            // An empty adapter replaces whatever adapter the recycled row held, so comments from
            // an earlier post are not shown.
            CommentAdapter adapter = new CommentAdapter(BaseActivity.getActivity(), new ArrayList<>());
            mBinding.rvComment.setLayoutManager(new LinearLayoutManager(mContext));
            mBinding.rvComment.setNestedScrollingEnabled(false);
            mBinding.rvComment.setAdapter(adapter);
            mBinding.rvComment.setVisibility(View.GONE);
            mBinding.line.setVisibility(View.GONE);
        }

    }
    /**
     * Fills the text parts of a row and wires its delete and like buttons to the row's position.
     */
    private void setContext(ItemLxyClostLoopBinding mBinding, final CircleItemBean circleItemBean, final int position, ViewHolder holder) {
        mBinding.tvName.setText(circleItemBean.getName());
        mBinding.tvTime.setText(circleItemBean.article_createtime);
        String string;
        // Content is tried as Base64 first; if it is empty or decodes to nothing, the raw string
        // is shown as is.
        if (!StringUtil.isEmpty(circleItemBean.article_content) && !StringUtil.isEmpty(Base64.decode(circleItemBean.article_content))) {
            string = new String(Base64.decode(circleItemBean.article_content));
        } else {
            string = circleItemBean.article_content;
        }
        ExpandableTextView contentTv = mBinding.tvContext;
        if (TextUtils.isEmpty(string)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            // Passes the width the text can use: display width minus 90dp of margins and avatar
            // space, so the view can decide where to fold.
            contentTv.updateForRecyclerView(string, DefaultDisplayUtils.getWeight(mContext) - DisplayUtils.dp2px(mContext, 75 + 15), 0);
        }
        if (TextUtils.isEmpty(circleItemBean.address)) {
            mBinding.tvAddress.setVisibility(View.GONE);
        } else {
            mBinding.tvAddress.setVisibility(View.VISIBLE);
            mBinding.tvAddress.setText("来自：" + circleItemBean.address);
        }

        // With at least one liker, the liker strip is shown and the count comes from article_like;
        // otherwise the count is forced to "0".
        if (circleItemBean.LikeList.size() != 0) {
            mBinding.praiseListView.setVisibility(View.VISIBLE);
            mBinding.praiseListView.setDatas(circleItemBean.LikeList);
            mBinding.praiseNumber.setText("" + circleItemBean.article_like);
        } else {
            mBinding.praiseListView.setVisibility(View.GONE);
            mBinding.praiseNumber.setText("0");
        }
        mBinding.tvDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopDele(position);
            }
        });
        mBinding.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                praiseBtn(position, holder);
            }
        });
    }

    /**
     * Asks the user to confirm, then deletes the post on the server; local changes happen only in
     * the success callback.
     */
    private void showPopDele(final int position) {
        CommonDialogUtils.getInstance().showdelet(mContext, "是否删除动态?", "删除", "取消", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(final CommonDialog dialog) {
                dialog.dismiss();
                Map<String, String> map = OkUtil.getMapToken();
                map.put("article_id", mDatas.get(position).article_id);
                OkUtil.post("/QinCircle/getCircleDel", mContext, map, new DialogCallback<ResponseBean>(mContext, "", true) {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        // Each comma-separated photo path of the deleted post is also removed from
                        // storage, one call per path.
                        String[] images = mDatas.get(position).article_photo.split(",");
                        for (int i = 0; i < images.length; i++) {
                            AliUploadUtils.getInstance().delet(images[i]);
                        }
                        T.showToast("删除成功");
                        // Removes by object, then redraws the whole list, since every later
                        // position shifts down by one.
                        mDatas.remove(mDatas.get(position));
                        notifyDataSetChanged();
                        // An empty list after deletion triggers the refresh listener, if one is
                        // set, so the screen can reload.
                        if (mDatas.size() == 0 && onRefresh != null) {
                            onRefresh.refresh();
                        }
                    }
                });
            }
        });
    }

    /**
     * Toggles the current user's like on a post. The server call comes first; the local state,
     * like list and count change only after it succeeds.
     */
    public void praiseBtn(final int position, final ViewHolder holder) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", mDatas.get(position).article_id);
        OkUtil.post("/QinCircle/getCircleLike", mContext, map, new JsonCallback<ResponseBean<Object>>(false) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                CircleItemBean item = mDatas.get(position);
                List<CircleLikeList> likeList = item.LikeList;
                //0没点过赞  1 点过
                if (item.state == 1) {
                    // Walks the like list from the end, finds the first entry whose member id
                    // matches the stored user id, and removes it with a count decrement. For
                    // example, article_like "5" becomes "4". If no entry matches, nothing changes.
                    for (int i = likeList.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(PrefUtils.getMumberId(QinHeApp.getContext()), likeList.get(i).member_id)) {//移除赞
                            item.state = 0;
                            likeList.remove(likeList.get(i));
                            holder.getView(R.id.iv_praise).setSelected(false);
                            item.article_like = "" + (Integer.parseInt(item.article_like) - 1);
                            break;
                        }
                    }

                } else {//添加赞
                    // Adds a like: the count goes up by one, for example "5" to "6", and an entry
                    // built from the stored user details joins the like list.
                    item.state = 1;
                    holder.getView(R.id.iv_praise).setSelected(true);
                    item.article_like = "" + (Integer.parseInt(item.article_like) + 1);
                    likeList.add(new CircleLikeList(PrefUtils.getMumberId(QinHeApp.getContext()), PrefUtils.getMember_truename(mContext), ""
                            , PrefUtils.getMember_truename(mContext), PrefUtils.getMumberPhone(QinHeApp.getContext())));
                    showZan();
                }
                // Rebinds just this row so the liker strip and count show the new state.
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Shows the overlay, starts its drawable as a frame animation, and after 700 ms hides it and
     * resets its image.
     */
    public void showZan() {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            // A Handler built with no arguments runs the delayed reset on the calling thread's
            // looper.
            final Handler handler = new Handler();
            // The cast requires the overlay's current drawable to be an AnimationDrawable.
            AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
            anim.start();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.GONE);
                    // Resetting the resource gives the next showZan a fresh drawable.
                    imageView.setImageResource(R.drawable.give_a_like);
                }
            };
            handler.postDelayed(runnable, 700);
        }
    }

    /**
     * Shows a square video cover for posts with a video and hides the area otherwise. The view tag
     * holds the video URL of the row's current post, so late image results for a recycled row are
     * dropped.
     */
    public void setVideo(final CircleItemBean bean, final ItemLxyClostLoopBinding binding) {
        if (StringUtil.isEmpty(bean.article_video)) {
            binding.rlVideoPlay.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = binding.rlVideoPlay.getLayoutParams();
            // Layout params are rewritten only when the width differs, avoiding an extra layout
            // pass on rebinds.
            if (layoutParams.width != imageSize) {
                layoutParams.width = imageSize;
                layoutParams.height = imageSize;
                binding.rlVideoPlay.setLayoutParams(layoutParams);
            }
            // When the row is bound to a different video than before, the old cover is replaced by
            // the error image at once so a stale frame is not shown.
            if (!(ConnUrls.base + "/" + bean.article_video).equals(binding.rlVideoPlay.getTag())) {
                binding.imageVideo.setImageResource(R.mipmap.video_err);
            }
            binding.rlVideoPlay.setTag(ConnUrls.base + "/" + bean.article_video);
            GlideApp.with(mContext).asBitmap().load(bean.getArticleVideoThum()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    new VideoBitmap(ConnUrls.base + "/" + bean.article_video, new VideoBitmap.OnCallBack() {
                        @Override
                        public void succeed(String tag, Bitmap bitmap) {
                            if (tag.equals(binding.rlVideoPlay.getTag())) {
                                binding.imageVideo.setImageBitmap(bitmap);
                                binding.rlVideoPlay.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void err() {
                            // The err path sets only the error image and leaves visibility
                            // untouched.
                            binding.imageVideo.setImageResource(R.mipmap.video_err);
                        }
                    }).start(ConnUrls.base + "/" + bean.article_video);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if ((ConnUrls.base + "/" + bean.article_video).equals(binding.rlVideoPlay.getTag())) {
                        binding.imageVideo.setImageBitmap(resource);
                        binding.rlVideoPlay.setVisibility(View.VISIBLE);
                    }
                }
            });
            binding.rlVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(bean.getArticle_video()))
                        VideoPlayActivity.start(mContext, bean.getArticle_video());
                }
            });
        }
    }

    /**
     * Reuses the existing image views when their count matches the images, otherwise inflates a layout for the image count.
     */
    public void setImage(final String item, RelativeLayout ll_imageview) {
        // Splits the comma-separated photo paths; for example "a.jpg,b.jpg" yields two entries,
        // each later prefixed with the base URL.
        String[] images = item.split(",");
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            list.add(images[i]);
        }
        if (StringUtil.isEmpty(item) || images == null || images.length == 0) {
            ll_imageview.removeAllViews();
            ll_imageview.setVisibility(View.GONE);
        } else {
            ll_imageview.setVisibility(View.VISIBLE);
            ArrayList<RoundImageView> imageViews = new ArrayList<>();
            getImageView(imageViews, ll_imageview);
            // Views are reused only when the grid already holds exactly as many image views as
            // there are paths; any other count inflates a new layout.
            if (imageViews.size() == images.length) {
                // Same paths as last time: images are bound again without clearing.
                if (ll_imageview.getTag().equals(item)) {
                    bindingImage(list, imageViews);
                } else {
                    ll_imageview.setTag(item);
                    // Different paths with the same count: each view's background and image are
                    // cleared first so the previous post's pictures do not show while the new ones
                    // load.
                    for (int i = 0; i < imageViews.size(); i++) {
                        imageViews.get(i).setBackground(null);
                        imageViews.get(i).setBackgroundResource(0);
                        imageViews.get(i).setImageDrawable(null);
                        imageViews.get(i).setImageBitmap(null);
                    }
                    bindingImage(list, imageViews);
                }


            } else {
                ll_imageview.setTag(item);
                ll_imageview.removeAllViews();
                setImageLayout(list, ll_imageview);
            }
        }
    }

    /**
     * Field initialisers run before the constructor body, so the constructor's value replaces this
     * 0.
     */
    int imageSize = 0;


    /**
     * Sizes the grid to imageSize square and inflates the layout for the image count, one per
     * count from 1 to 9. Any other count leaves group null.
     */
    public void setImageLayout(final ArrayList<String> list, RelativeLayout ll_imageview) {
        ViewGroup.LayoutParams llimaggroup = ll_imageview.getLayoutParams();
        if (llimaggroup.width != imageSize) {
            llimaggroup.height = imageSize;
            llimaggroup.width = imageSize;
            ll_imageview.setLayoutParams(llimaggroup);
        }
        ViewGroup group = null;
        ll_imageview.setVisibility(View.VISIBLE);
        // Counts outside 0 to 9 match no case.
        switch (list.size()) {
            case 0:
                ll_imageview.setVisibility(View.GONE);
                return;
            case 1:
                group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_fragmen_close_loop_iamge_one, ll_imageview, true);
                break;

            case 2:
                group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_fragmen_close_loop_iamge_two, ll_imageview, true);
                break;

            case 3:
                group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_fragmen_close_loop_iamge_three, ll_imageview, true);
                break;
            case 4:
                group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_fragmen_close_loop_iamge_four, ll_imageview, true);
                break;
            case 5:
                group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_fragmen_close_loop_iamge_five, ll_imageview, true);
                break;
            case 6:
                group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_fragmen_close_loop_iamge_six, ll_imageview, true);
                break;
            case 7:
                group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_fragmen_close_loop_iamge_sevent, ll_imageview, true);
                break;
            case 8:
                group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_fragmen_close_loop_iamge_nine, ll_imageview, true);
                break;
            case 9:
                group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_fragmen_close_loop_iamge_eight, ll_imageview, true);
                break;
        }
        final ArrayList<RoundImageView> imageViews = new ArrayList<>();
        getImageView(imageViews, group);
        // Binding waits for a post so the new views have been measured; before layout
        // getMeasuredWidth and getMeasuredHeight return 0 and the resize query would carry zeros.
        group.post(new Runnable() {
            @Override
            public void run() {
                bindingImage(list, imageViews);
            }
        });
    }

    /**
     * Pairs paths with image views in order; paths beyond the number of views are skipped. Each
     * URL asks the server for the view's measured size, for example h_300,w_300 for a 300px
     * square.
     */
    public void bindingImage(final ArrayList<String> list, final ArrayList<RoundImageView> imageViews) {
        // list1 holds the resized URLs; the preview screen receives it along with the raw paths
        // and the tapped index.
        ArrayList<String> list1 = new ArrayList<>();
        List<RoundImageView> ivs = imageViews;
        for (int j = 0; j < list.size(); j++) {
            // Copied to a final local so each click handler keeps its own index.
            final int finalJ = j;
            if (j < ivs.size()) {
                ImageView image = ivs.get(j);
                list1.add(ConnUrls.base + "/" + list.get(j) + "?x-oss-process=image/resize,m_mfit,h_" + image.getMeasuredHeight() + ",w_" + image.getMeasuredWidth());
                GlideUtils.getInstance().lodeAliCriImage(mContext, ConnUrls.base + "/" + list.get(j) + "?x-oss-process=image/resize,m_mfit,h_" + image.getMeasuredHeight() + ",w_" + image.getMeasuredWidth(),
                        image, R.drawable.zhong_qintuan_def);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreviewPictureActivity.startActivity(list1, list, finalJ);
                    }
                });
            }

        }
    }

    /**
     * Collects RoundImageView children depth-first in child order, looking inside nested groups.
     * This order decides which path each view shows.
     */
    public void getImageView(List<RoundImageView> imageViews, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof RoundImageView) {
                imageViews.add((RoundImageView) view);
            } else if (view instanceof ViewGroup) {
                getImageView(imageViews, (ViewGroup) view);
            }
        }
    }


    /**
     * Opens the member card: mode "1" when the id matches the stored user id, "3" for anyone else.
     * An empty id shows an error toast.
     */
    public static void startDTMessage(final Context context, String member_id) {
        if (TextUtils.isEmpty(member_id)) {
            T.showToast("请求错误，请稍后再试");
        } else {
            String mumberId = PrefUtils.getMumberId(context);
            if (TextUtils.equals(mumberId, member_id)) {//自己
                CardForMyselfActivity.startActivity(context, member_id, "1");
            } else {//他人
                CardForMyselfActivity.startActivity(context, member_id, "3");
            }
        }
    }


    /**
     * Converts dp to pixels, rounding to nearest. For example, 30dp at density 2.75 gives 82.5 +
     * 0.5 = 83.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Listener for when a deletion leaves no items; may be null.
     */
    OnRefresh onRefresh;

    public OnRefresh getOnRefresh() {
        return onRefresh;
    }

    public void setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    /**
     * Callback used by the host screen to reload the feed.
     */
    public interface OnRefresh {
        void refresh();
    }
}
