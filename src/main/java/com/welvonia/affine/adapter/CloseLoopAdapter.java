/*
 * Binds each circle post (CircleItemBean) into a list row: it decodes Base64 text, shows a video
 * thumbnail or a grid of up to nine photos sized to one square, and lists likes and comments in a
 * nested RecyclerView. Row taps send OkUtil posts to delete a post, toggle a like, send a text or
 * voice comment, or delete the user's own comment. Each success handler edits mDatas in place and
 * then calls a notify method. One shared header view is placed as the first child of the row bound
 * at position 0, and is removed when that row is rebound elsewhere or recycled. A new comment is
 * appended to the item before btnComment runs, because btnComment takes the item's last comment
 * and later writes the server's com_id into it.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.VideoPlayActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.bean.CircleItemBean;
import com.welvonia.affine.bean.CircleLikeComment;
import com.welvonia.affine.bean.CircleLikeList;
import com.welvonia.affine.bean.QinhePinglunInfo;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ItemClostLoopBinding;
import com.welvonia.affine.dialog.DelectDialog;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.BaseUtils;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.VideoBitmap;
import com.welvonia.affine.view.LXYcommentPopuWindow;
import com.welvonia.affine.view.RoundImageView;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.voce.FileBean;
import com.welvonia.affine.widget.ExpandableTextView;
import com.welvonia.affine.widget.lxyphoto.PreviewPictureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子的适配器
 */
public class CloseLoopAdapter extends BaseAdapter<CircleItemBean, ItemClostLoopBinding> {
    /**
     * The list this adapter feeds; showPinLun casts its layout manager to LinearLayoutManager and
     * scrolls it so the row being commented on stays visible.
     */
    RecyclerView recyclerView;
    /**
     * Passed to each nested CommentAdapter as its context.
     */
    BaseActivity baseActivity;
    /**
     * Overlay whose drawable must be an AnimationDrawable for showZan to play; when it is null,
     * liking shows no animation.
     */
    ImageView imageView;
    /**
     * A single header view shared by the whole list; it can have only one parent, so it is moved
     * into whichever row holds position 0.
     */
    View head;
    /**
     * Side in pixels of the square video box and photo grid; at 1080 px screen width and density 3
     * it is 1080 - 240 = 840.
     */
    int squareSize = 0;
    /**
     * Created on the thread that builds the adapter, so its delayed scrolls run on that thread's
     * looper.
     */
    Handler handler = new Handler();
    /**
     * Called back when a deletion leaves mDatas empty, so the owner can reload.
     */
    OnRefresh onRefresh;

    public CloseLoopAdapter(Context context, List<CircleItemBean> datas, View head, BaseActivity baseActivity, ImageView imageView, RecyclerView recyclerView) {
        super(context, datas, R.layout.item_clost_loop);
        this.recyclerView = recyclerView;
        this.baseActivity = baseActivity;
        this.imageView = imageView;
        // Screen width less 80 dp, converted with dip2px, gives the media square used by setVideo
        // and setImageLayout.
        squareSize = getScreenWidth(BaseActivity.getActivity()) - dip2px(QinHeApp.getContext(), 80);
        this.head = head;
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemClostLoopBinding binding, final CircleItemBean item, final int position) {
        // The current member's id, phone and name are read from preferences on every bind and
        // captured by the comment click listener below.
        final String id = PrefUtils.getMumberId(mContext);
        final String phone = PrefUtils.getMumberPhone(mContext);
        final String member_truename = PrefUtils.getMember_truename(mContext);
        // Media is bound first; setVideo and setImage each decide on their own whether their
        // container is shown.
        setVideo(item, binding);
        setImage(item.article_photo, binding.llImageview);
        initOncliCk(holder, item, position, binding);
        // A row root that holds one child has no header yet; at position 0 the header is inserted
        // at index 0. addView throws IllegalStateException if head is still attached to another
        // parent, and that throw is swallowed.
        if (position == 0 && binding.llRootView.getChildCount() == 1) {
            try {
                binding.llRootView.addView(head, 0);
            } catch (Exception e) {

            }
        } else if (position != 0 && binding.llRootView.getChildCount() != 1) {
            if (binding.llRootView.getChildAt(0) == head) {
                binding.llRootView.removeView(head);
            }
        }
        binding.setBean(item);
        final String string;
        // If the content is empty, or decodes to nothing, the raw value is shown as is; otherwise
        // the decoded bytes become a String in the platform's default charset.
        if (StringUtil.isEmpty(item.article_content) || StringUtil.isEmpty(Base64.decode(item.article_content))) {
            string = item.article_content;
        } else {
            string = new String(Base64.decode(item.article_content));
        }
        ExpandableTextView contentTv = binding.contentTv;
        if (TextUtils.isEmpty(string)) contentTv.setVisibility(View.GONE);
        else {
            contentTv.setVisibility(View.VISIBLE);
            // The text is laid out for the display width less 90 dp, so the expandable view can
            // measure its lines before the row is drawn.
            contentTv.updateForRecyclerView(string, DefaultDisplayUtils.getWeight(mContext) - DisplayUtils.dp2px(mContext, 90), 0);
        }
        if (TextUtils.isEmpty(item.address)) {
            binding.tvAddress.setVisibility(View.GONE);
        } else {
            binding.tvAddress.setVisibility(View.VISIBLE);
            binding.tvAddress.setText("来自：" + item.address);
        }
        // The position captured at bind time is the one the delete dialog will look up in mDatas.
        binding.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDele(position);
            }
        });
        // This replaces the praise listener set in initOncliCk with one that calls the same
        // method.
        binding.btnPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseBtn(position, holder);
            }
        });
        binding.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the comment icon only rebinds every row.
                CloseLoopAdapter.this.notifyDataSetChanged();
            }
        });
        // state 0 means the current member has not liked the post; praiseBtn sets 1 after a like,
        // and any non-zero value shows the icon selected.
        if (item.state == 0) {
            binding.ivPraise.setSelected(false);
        } else {
            binding.ivPraise.setSelected(true);
        }
        // The shown count comes from article_like, not from the list length; an empty LikeList
        // always shows "0".
        if (item.LikeList.size() != 0) {
            binding.praiseListView.setVisibility(View.VISIBLE);
            binding.praiseListView.setDatas(item.LikeList);
            binding.praiseNumber.setText(item.article_like + "");
        } else {
            binding.praiseListView.setVisibility(View.GONE);
            binding.praiseNumber.setText("0");
        }
        // A fresh CommentAdapter is built on each bind, so the nested list always mirrors
        // item.LikeComment as it is now.
        if (item.LikeComment != null && item.LikeComment.size() != 0) {
            CommentAdapter adapter = new CommentAdapter(baseActivity, item.LikeComment);
            binding.rvComment.setVisibility(View.VISIBLE);
            binding.rvComment.setFocusable(false);
            binding.rvComment.setLayoutManager(new LinearLayoutManager(mContext));
            binding.rvComment.setNestedScrollingEnabled(false);
            binding.rvComment.setAdapter(adapter);
            binding.linDig.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int p) {
                    // The click reads the comment from mDatas at the bound position and the tapped
                    // index p, not from the captured item.
                    CircleLikeComment likeComment = mDatas.get(position).LikeComment.get(p);
                    final String article_id = mDatas.get(position).article_id;
                    final String to_member_id = likeComment.send_member_id;
                    final String to_phone = likeComment.member_account;
                    String toName = likeComment.send_member_nickname;
                    if (TextUtils.isEmpty(toName)) {
                        toName = likeComment.send_member_truename;
                    }
                    // A comment with an empty sender id ignores taps. The user's own comment opens
                    // the delete dialog. Any other comment opens a type "1" reply addressed to its
                    // sender, whose nickname falls back to the real name.
                    if (!"".equals(likeComment.send_member_id)) {
                        if (id.equals(likeComment.send_member_id)) {
                            showPinglunDele(id, phone, position, p);
                        } else {
                            showPinLun(binding,false,id, holder, member_truename, phone, item, position, "1", article_id, to_member_id, toName, to_phone);
                        }
                    }
                }
            });
        } else {
            // An empty adapter is still attached, so a recycled row cannot keep showing the
            // comments of the post it showed before.
            CommentAdapter adapter = new CommentAdapter(baseActivity, new ArrayList<CircleLikeComment>());
            binding.rvComment.setLayoutManager(new LinearLayoutManager(mContext));
            binding.rvComment.setNestedScrollingEnabled(false);
            binding.rvComment.setAdapter(adapter);
            binding.rvComment.setVisibility(View.GONE);
            binding.linDig.setVisibility(View.GONE);
        }
        // The cast requires linView's parent to be a RelativeLayout; the top margin is reset to 10
        // dp only when it differs, which avoids a needless relayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linView.getLayoutParams();
        if (layoutParams.topMargin != DisplayUtils.dp2px(mContext, 10)) {
            layoutParams.topMargin = DisplayUtils.dp2px(mContext, 10);
            binding.linView.setLayoutParams(layoutParams);
        }

        // A long press copies the decoded text. Returning false leaves the long click unconsumed.
        contentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BaseActivity.copy(string);
                return false;
            }
        });

    }

    /**
     * When a row with more than one child is recycled, the header is detached so the next row
     * bound at position 0 can take it. removeView does nothing if head is not a child.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        LinearLayout ll_rootView = holder.itemView.findViewById(R.id.ll_rootView);
        if(ll_rootView.getChildCount()!=1){
            ll_rootView.removeView(head);
        }
        super.onViewRecycled((ViewHolder) holder);
    }

    /**
     * The tag on rlVideoPlay holds the full video URL (ConnUrls.base + "/" + path). Async
     * thumbnail callbacks compare against it, so a bitmap that arrives after the row was rebound
     * to another post is dropped. The box becomes visible only once a bitmap is applied.
     */
    public void setVideo(final CircleItemBean bean, final ItemClostLoopBinding binding) {
        if (StringUtil.isEmpty(bean.article_video)) {
            binding.rlVideoPlay.setVisibility(View.GONE);
            binding.rlVideoPlay.setTag(null);
        } else {
            ViewGroup.LayoutParams layoutParams = binding.rlVideoPlay.getLayoutParams();
            if (layoutParams.width != squareSize) {
                layoutParams.width = squareSize;
                layoutParams.height = squareSize;
                binding.rlVideoPlay.setLayoutParams(layoutParams);
            }
            // The error placeholder is set only when the row is switching to a different video;
            // rebinding the same post keeps the thumbnail already shown.
            if (!(ConnUrls.base + "/" + bean.article_video).equals(binding.rlVideoPlay.getTag())) {
                binding.imageVideo.setImageResource(R.mipmap.video_err);
            }
            binding.rlVideoPlay.setTag(ConnUrls.base + "/" + bean.article_video);
            // The thumbnail image is tried first. If it fails to load, VideoBitmap extracts a
            // frame from the video URL itself and hands it back with that URL as its tag.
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
                            // On extraction failure the placeholder is set without the tag check
                            // made in succeed.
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
                public void onClick(View v) {
                    // The player receives the relative video path, not the full URL used as the
                    // tag.
                    if (!TextUtils.isEmpty(bean.getArticle_video()))
                        VideoPlayActivity.start(mContext, bean.getArticle_video());
                }
            });
        }
    }

    public OnRefresh getOnRefresh() {
        return onRefresh;
    }

    public void setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    /**
     * item is a comma-separated list of photo paths; "a.jpg,b.jpg" gives two paths. An empty
     * string splits into one empty element, so hiding the grid depends on the StringUtil.isEmpty
     * check.
     */
    public void setImage(String item, final RelativeLayout ll_imageview) {
        final String[] images1 = item.split(",");
        final ArrayList<String> list1 = new ArrayList<>();
        for (int i = 0; i < images1.length; i++) {
            list1.add(images1[i]);
        }
        if (StringUtil.isEmpty(item) || images1 == null || images1.length == 0) {
            ll_imageview.removeAllViews();
            ll_imageview.setVisibility(View.GONE);
        } else {
            ll_imageview.setVisibility(View.VISIBLE);
            ArrayList<RoundImageView> imageViews = new ArrayList<>();
            getImageView(imageViews, ll_imageview);
            // The inflated grid is reused when its image count already matches the number of
            // paths. If the tag shows the same photo string, the images are only rebound;
            // otherwise the old images are cleared first.
            if (imageViews.size() == images1.length) {
                //设置数据
                if (ll_imageview.getTag().equals(item)) {
                    bindingImage(list1, imageViews);
                } else {
                    ll_imageview.setTag(item);
                    for (int i = 0; i < imageViews.size(); i++) {
                        // Every background and image is cleared so the previous post's photos do
                        // not flash while the new ones load.
                        imageViews.get(i).setBackground(null);
                        imageViews.get(i).setBackgroundResource(0);
                        imageViews.get(i).setImageDrawable(null);
                        imageViews.get(i).setImageBitmap(null);
                    }
                    bindingImage(list1, imageViews);
                }
            } else {
                //重新添加布局
                ll_imageview.setTag(item);
                ll_imageview.removeAllViews();
                setImageLayout(list1, ll_imageview);
            }
        }
    }

    /**
     * Builds the grid for one to nine photos, each count with its own layout, inside a container
     * forced to squareSize by squareSize.
     */
    public void setImageLayout(final ArrayList<String> list1, RelativeLayout ll_imageview) {
        ViewGroup.LayoutParams llimaggroup = ll_imageview.getLayoutParams();
        if (llimaggroup.width != squareSize) {
            llimaggroup.height = squareSize;
            llimaggroup.width = squareSize;
            ll_imageview.setLayoutParams(llimaggroup);
        }
        ViewGroup group = null;
        ll_imageview.setVisibility(View.VISIBLE);
        switch (list1.size()) {
            case 0:
                ll_imageview.setVisibility(View.GONE);
                return;
            case 1:
                //大图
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
        // Binding is posted so it runs after layout. bindingImage puts each view's measured width
        // and height into the request URL, and those are only known once the views are measured.
        group.post(new Runnable() {
            @Override
            public void run() {
                bindingImage(list1, imageViews);
            }
        });
    }

    /**
     * Each path is paired with the view at the same index; paths beyond the number of views are
     * skipped. list collects the resized URLs and is shared by every click listener, so by the
     * time any image is tapped it holds all of them.
     */
    public void bindingImage(final ArrayList<String> list1, final ArrayList<RoundImageView> imageViews) {
        final ArrayList<String> list = new ArrayList<>();
        List<RoundImageView> ivs = imageViews;
        for (int i = 0; i < list1.size(); i++) {
            int finalJ = i;
            if (i >= ivs.size()) continue;
            ImageView image = ivs.get(i);
            // The query asks the OSS image service for a fit-resize to the view's measured size; a
            // 270 by 270 px view gives "...resize,m_mfit,h_270,w_270".
            list.add(ConnUrls.base + "/" + list1.get(i) + "?x-oss-process=image/resize,m_mfit,h_" + image.getMeasuredHeight() + ",w_" + image.getMeasuredWidth());
            GlideUtils.getInstance().lodeAliCriImage(mContext, ConnUrls.base + "/" + list1.get(i) + "?x-oss-process=image/resize,m_mfit,h_" + image.getMeasuredHeight() + ",w_" + image.getMeasuredWidth(), image, R.drawable.zhong_qintuan_def);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets the resized URLs, the raw paths and the tapped index, and
                    // opens on that photo.
                    PreviewPictureActivity.startActivity(list, list1, finalJ);
                }
            });
        }
    }

    /**
     * Walks the tree depth first in child order and collects RoundImageViews, so the i-th view
     * found lines up with the i-th photo path.
     */
    public void getImageView(List<RoundImageView> imageViews, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof RoundImageView) {
                imageViews.add((RoundImageView) v);
            } else if (v instanceof ViewGroup) {
                getImageView(imageViews, (ViewGroup) v);
            }
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 9 dp at density 2.75 is 24.75,
        // plus 0.5 gives 25.25, stored as 25.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Asks for confirmation, then posts the delete request. On success each photo path is passed
     * to AliUploadUtils.delet, the post is removed from mDatas and every row is rebound. When no
     * posts remain, onRefresh is called.
     */
    private void showPopDele(final int position) {
        CommonDialogUtils.getInstance().showdelet(mContext, "是否删除动态?", "删除", "取消", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog dialog) {
                dialog.dismiss();
                Map<String, String> map = OkUtil.getMapToken();
                map.put("article_id", mDatas.get(position).article_id);
                OkUtil.post("/QinCircle/getCircleDel", mContext, map, new DialogCallback<ResponseBean>(mContext, "", true) {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        // Paths are read from the item before it is removed, because afterwards
                        // the position points at a different post.
                        String[] images1 = mDatas.get(position).article_photo.split(",");
                        for (int i = 0; i < images1.length; i++) {
                            AliUploadUtils.getInstance().delet(images1[i]);
                        }
                        T.showToast("删除成功");
                        mDatas.remove(mDatas.get(position));
                        notifyDataSetChanged();
                        if (mDatas.size() == 0 && onRefresh != null) {
                            onRefresh.refresh();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the like request and changes local state only after the server succeeds. A liked post
     * is unliked by removing the current member's entry and decrementing article_like. Otherwise
     * the post is liked: the member is appended, the count goes up by one ("5" becomes "6") and
     * the animation plays.
     */
    public void praiseBtn(final int position, final ViewHolder holder) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", mDatas.get(position).article_id);
        OkUtil.post("/QinCircle/getCircleLike", mContext, map, new JsonCallback<ResponseBean<Object>>(false) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                CircleItemBean item = mDatas.get(position);
                List<CircleLikeList> likeList = item.LikeList;
                if (item.state == 1) {
                    // The search runs from the end and stops at the first match. If the member is
                    // not in LikeList, state stays 1 and nothing changes.
                    for (int i = likeList.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(PrefUtils.getMumberId(QinHeApp.getContext()), likeList.get(i).member_id)) {
                            item.state = 0;
                            likeList.remove(likeList.get(i));
                            holder.getView(R.id.iv_praise).setSelected(false);
                            item.article_like = Integer.parseInt(item.article_like) - 1 + "";
                            break;
                        }
                    }
                } else {
                    item.state = 1;
                    holder.getView(R.id.iv_praise).setSelected(true);
                    item.article_like = Integer.parseInt(item.article_like) + 1 + "";
                    // The entry is built from stored preferences, and the truename is used for
                    // both name fields.
                    likeList.add(new CircleLikeList(PrefUtils.getMumberId(QinHeApp.getContext()), PrefUtils.getMember_truename(mContext), "", PrefUtils.getMember_truename(mContext), PrefUtils.getMumberPhone(QinHeApp.getContext())));
                    showZan();
                }
                // Rebinding the row updates the praise list and count shown by onBindItem.
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Shows the overlay, starts its frame animation and hides it after 100 * 7 = 700 ms. Resetting
     * the image to give_a_like gives the next call a new drawable to start. The cast fails if the
     * drawable is not an AnimationDrawable.
     */
    public void showZan() {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            final Handler handler = new Handler();
            AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
            anim.start();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.give_a_like);
                }
            };
            handler.postDelayed(runnable, 100 * 7);
        }
    }

    /**
     * Opens the comment input popup for one post; mContext must be an Activity. type "0" comments
     * on the post; type "1" replies to another member. isvoce selects voice input.
     */
    public void showPinLun(final ItemClostLoopBinding binding,boolean isvoce,String id, ViewHolder holder, String member_truename, String phone, final CircleItemBean item, final int position, final String type, final String article_id, final String to_member_id, final String toName, final String toPhone) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        if (position != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The two scrolls net to the row height minus half a screen. With a 1920 px
                    // screen and a 600 px row, that is -1920 then +1560, a net 360 px upward.
                    recyclerView.scrollBy(0, -getScreenHeight((Activity) mContext));
                    recyclerView.scrollBy(0, binding.getRoot().getHeight() + getScreenHeight((Activity) mContext) / 2);
                }
            }, 100);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The first row is moved up by half a screen height.
                    recyclerView.scrollBy(0, getScreenHeight((Activity) mContext) / 2);
                }
            }, 100);
        }

        final String finalID = id;
        final String finalMember_truename = member_truename;
        final String finalPhone = phone;
        // The popup's target label is the recipient's name, or the phone number when the name is
        // empty. A post comment passes both empty.
        LXYcommentPopuWindow.showCommentEdit(isvoce,(Activity) mContext, holder.itemView, TextUtils.isEmpty(toName) ? toPhone : toName, type, new LXYcommentPopuWindow.liveCommentResult() {
            @Override
            public void onVoice(FileBean voice,String time) {
                // A voice comment has an empty message and carries the voice file name and
                // duration.
                CircleLikeComment newLikeComment = new CircleLikeComment();
                newLikeComment.send_member_truename = finalMember_truename;
                newLikeComment.send_member_id = finalID;
                newLikeComment.to_member_truename = toName;
                newLikeComment.member_account = finalPhone;
                newLikeComment.to_member_account = toPhone;
                newLikeComment.article_id = article_id;
                newLikeComment.message = "";
                newLikeComment.voice = voice.fiName;
                newLikeComment.voice_time = time;
                newLikeComment.type = type;
                // Appending before btnComment is required, because btnComment takes this item's
                // last comment as the one to receive com_id.
                item.LikeComment.add(newLikeComment);
                // article_comment is kept as a decimal string and parsed on each change, so a
                // non-numeric value would throw here.
                mDatas.get(position).article_comment = Integer.parseInt(mDatas.get(position).article_comment) + 1 + "";
                btnComment(finalID, finalPhone, position, "", mDatas, type, article_id, to_member_id,voice.fiName,time);
                notifyDataSetChanged();
            }

            @Override
            public void onResult(boolean confirmed, String comment) {
                CircleLikeComment newLikeComment = new CircleLikeComment();
                newLikeComment.send_member_truename = finalMember_truename;
                newLikeComment.send_member_id = finalID;
                newLikeComment.to_member_truename = toName;
                newLikeComment.member_account = finalPhone;
                newLikeComment.to_member_account = toPhone;
                newLikeComment.article_id = article_id;
                // The text is stored locally Base64-encoded, in the same form that is sent to the
                // server.
                newLikeComment.message = Base64.encode(comment);
                newLikeComment.type = type;
                item.LikeComment.add(newLikeComment);
                mDatas.get(position).article_comment = Integer.parseInt(mDatas.get(position).article_comment) + 1 + "";
                btnComment(finalID, finalPhone, position, Base64.encode(comment), mDatas, type, article_id, to_member_id);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Wires the row's plain comment button (text input), the voice comment area and the author's
     * avatar. The avatar opens a profile through startDTMessage.
     */
    public void initOncliCk(final ViewHolder holder, final CircleItemBean item, final int pos, final ItemClostLoopBinding binding) {
        final String id = PrefUtils.getMumberId(mContext);
        final String phone = PrefUtils.getMumberPhone(mContext);
        final String member_truename = PrefUtils.getMember_truename(mContext);
        binding.btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleItemBean bean = mDatas.get(pos);
                String article_id = bean.article_id;
                showPinLun(binding,false,id, holder, member_truename, phone, item, pos, "0", article_id, "", "", "");
            }
        });
        binding.llPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleItemBean bean = mDatas.get(pos);
                String article_id = bean.article_id;
                showPinLun(binding,true,id, holder, member_truename, phone, item, pos, "0", article_id, "", "", "");
            }
        });
        binding.btnPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseBtn(pos, holder);
            }
        });
        binding.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseLoopAdapter.this.notifyDataSetChanged();
            }
        });
        binding.headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDTMessage(mContext, item.article_member_id);
            }
        });
    }

    /**
     * @param id        用户id
     * @param phone     用户电话
     * @param comment   评论的内容
     * @param type      评论的类型
     * @param article_id 评论的文章
     * @param to_member_id 被评论人的id
     */
    public void btnComment(String id, String phone, int position, String comment, final List<CircleItemBean> list, String type, String article_id, String to_member_id,String voice,String voice_time) {
        Map<String, String> map = OkUtil.getMap();
        map.put("id", id);
        map.put("phone", phone);
        map.put("token",BaseUtils.token(phone,id));
        //文章的id
        map.put("article_id", article_id);
        Log.d("文章的id", list.get(position).article_id + "评论");
        if ("0".equals(type)) {
            map.put("type", "0");
            //评论人的id
            map.put("send_member_id", id);
            //被评论人的id
            map.put("to_member_id", list.get(position).article_member_id);
            //文章的id
            map.put("article_id", list.get(position).article_id);
            Log.d("文章的id", list.get(position).article_id);
        } else {
            map.put("type", "1");
            //评论人的id
            map.put("send_member_id", id);
            //被评论人的id
            map.put("to_member_id", to_member_id);
            //文章的id
            map.put("article_id", article_id);
        }
        if(!StringUtil.isEmpty(voice)){
            map.put("voice",voice);
            map.put("voice_time",voice_time);
        }
        map.put("message", comment);
        // This is the comment showPinLun has just appended; it is captured now, because more
        // comments could be added before the reply arrives.
        final CircleLikeComment circleLikeComment = list.get(position).LikeComment.get(list.get(position).LikeComment.size() - 1);
        //发布评论
        OkUtil.post("/QinCircle/getCircleComment?version=1.0.1", MainActivity.tag, map, new JsonCallback<ResponseBean<QinhePinglunInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<QinhePinglunInfo>> response) {
                QinhePinglunInfo qinhePinglunInfo = response.body().obj;
                // The reply's com_id goes into the comment that was last in the item when the
                // request was sent, the one appended just before it. Without a com_id the comment
                // cannot be deleted through showPinglunDele.
                circleLikeComment.com_id = qinhePinglunInfo.com_id;
            }

            @Override
            public void onError(Response<ResponseBean<QinhePinglunInfo>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * @param id         用户id
     * @param phone      用户电话
     * @param comment    评论的内容
     * @param type       评论的类型
     * @param article_id 评论的文章
     * @param to_member_id 被评论人的id
     */
    public void btnComment(String id, String phone, int position, String comment, final List<CircleItemBean> list, String type, String article_id, String to_member_id) {
        Map<String, String> map = OkUtil.getMap();
        map.put("id", id);
        map.put("phone", phone);
        map.put("token", BaseUtils.token(phone,id));
        //文章的id
        map.put("article_id", article_id);
        Log.d("文章的id", list.get(position).article_id + "评论");
        if ("0".equals(type)) {
            map.put("type", "0");
            //评论人的id
            map.put("send_member_id", id);
            //被评论人的id
            map.put("to_member_id", list.get(position).article_member_id);
            //文章的id
            map.put("article_id", list.get(position).article_id);
            Log.d("文章的id", list.get(position).article_id);
        } else {
            map.put("type", "1");
            //评论人的id
            map.put("send_member_id", id);
            //被评论人的id
            map.put("to_member_id", to_member_id);
            //文章的id
            map.put("article_id", article_id);
        }
        map.put("message", comment);
        // Captured before posting, so the com_id returned later goes to the comment just appended.
        final CircleLikeComment circleLikeComment = list.get(position).LikeComment.get(list.get(position).LikeComment.size() - 1);
        //发布评论
        OkUtil.post("/QinCircle/getCircleComment?version=1.0.1", MainActivity.tag, map, new JsonCallback<ResponseBean<QinhePinglunInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<QinhePinglunInfo>> response) {
                QinhePinglunInfo qinhePinglunInfo = response.body().obj;
                circleLikeComment.com_id = qinhePinglunInfo.com_id;
            }

            @Override
            public void onError(Response<ResponseBean<QinhePinglunInfo>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * pos is the post index in mDatas and position is the comment index in that post's
     * LikeComment. The request is built from the comment's stored type, com_id and article_id.
     */
    private void showPinglunDele(final String id, final String phone, final int pos, final int position) {
        BaseActivity activity = (BaseActivity) mContext;
        DelectDialog.show(activity.getSupportFragmentManager(), new DelectDialog.OnDeleterClick() {
            @Override
            public void onDeleter() {
                CircleLikeComment circleLikeComment = mDatas.get(pos).LikeComment.get(position);
                final String type = circleLikeComment.type;
                String com_id = circleLikeComment.com_id;
                String article_id = circleLikeComment.article_id;
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("phone", phone);
                map.put("token", BaseUtils.token(phone, id));
                map.put("type", type);
                // The type first put above is overwritten here: a stored "0" or "1" is sent as
                // "0", and any other value, including null, is sent as "1".
                if ("0".equals(type)) {
                    map.put("type", type);
                } else if ("1".equals(type)) {
                    map.put("type", "0");
                } else {
                    map.put("type", "1");
                }
                map.put("com_id", com_id);
                map.put("article_id", article_id);

                //删除评论
                OkUtil.post("/QinCircle/getCircleMsgDel?version=1.0.1", mContext, map, new JsonCallback<ResponseBean>(true) {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        // On success the server's message is shown and the comment is dropped at
                        // its index, so the indexes must still refer to the same comment.
                        T.showToast(response.body().msg);
                        mDatas.get(pos).LikeComment.remove(position);
                        notifyDataSetChanged();
                        if (mDatas.size() == 0 && onRefresh != null) {
                            onRefresh.refresh();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean> response) {
                        super.onError(response);
                    }
                });
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Implemented by the screen that owns the list and called when deleting a post or comment
     * finds mDatas empty.
     */
    public interface OnRefresh {
        void refresh();
    }

    /**
     * Opens a member's profile card: mode "1" for the current member and "3" for anyone else. An
     * empty id shows an error toast instead.
     */
    public static void startDTMessage(Context context, String member_id) {
        if (TextUtils.isEmpty(member_id)) {
            T.showToast("请求错误，请稍后再试");
        } else {
            String mumberId = PrefUtils.getMumberId(context);
            if (TextUtils.equals(mumberId, member_id)) {
                CardForMyselfActivity.startActivity(context, member_id, "1");
            } else {
                CardForMyselfActivity.startActivity(context, member_id, "3");
            }
        }
    }
}
