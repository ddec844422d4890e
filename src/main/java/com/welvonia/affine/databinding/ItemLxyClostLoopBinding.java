/*
 * Binds one inflated list item layout. The constructor walks the view tree once and puts the root
 * and 22 tagged child views into public fields. It then marks the binding dirty so the base class
 * schedules a first executeBindings pass. Every static inflate and bind method ends in that
 * constructor, either through DataBindingUtil.inflate or after bind checks the root's layout tag.
 * A CircleItemBean can be attached through setVariable or setBean. mDirtyFlags is read and written
 * only under the instance lock and records whether a rebind is still pending.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.welvonia.affine.R;
import com.welvonia.affine.adapter.viewholder.PraiseListView;
import com.welvonia.affine.bean.CircleItemBean;
import com.welvonia.affine.view.RoundImageView;
import com.welvonia.affine.widget.ExpandableTextView;

/**
 * The fields are final and set once in the constructor, so callers reach each view directly
 * without searching the tree.
 */
public class ItemLxyClostLoopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout btnComment;
    @NonNull
    public final TextView commentNumber;
    @NonNull
    public final LinearLayout digCommentBody;
    @NonNull
    public final RoundImageView imageVideo;
    @NonNull
    public final YLCircleImageView ivIcon;
    @NonNull
    public final ImageView ivPinglun;
    @NonNull
    public final ImageView ivPraise;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final RelativeLayout llImageview;
    @NonNull
    public final LinearLayout llImg;
    @NonNull
    public final LinearLayout llPraise;
    @NonNull
    public final RelativeLayout llRootView;
    /**
     * Nonzero while a rebind is pending. Every access is inside synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private CircleItemBean mBean;
    @NonNull
    public final PraiseListView praiseListView;
    @NonNull
    public final TextView praiseNumber;
    @NonNull
    public final RelativeLayout rlBtn;
    @NonNull
    public final RelativeLayout rlVideoPlay;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final ExpandableTextView tvContext;
    @NonNull
    public final TextView tvDelect;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_icon, 1);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.tv_name, 2);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.tvTime, 3);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.tv_context, 4);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.ll_img, 5);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.ll_imageview, 6);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.rl_videoPlay, 7);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.image_video, 8);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.rl_btn, 9);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.tv_address, 10);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.tv_delect, 11);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.ll_comment, 12);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.ll_praise, 13);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.iv_praise, 14);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.praiseNumber, 15);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.btn_comment, 16);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.iv_pinglun, 17);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.commentNumber, 18);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.digCommentBody, 19);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.praiseListView, 20);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.line, 21);
        ItemLxyClostLoopBinding.sViewsWithIds.put(R.id.rv_comment, 22);
    }

    public ItemLxyClostLoopBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // -1 sets every bit before the views are mapped; invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1L;
        // 23 is the array length: slot 0 for the root plus the 22 ids registered in the static
        // block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 23, ItemLxyClostLoopBinding.sIncludes, ItemLxyClostLoopBinding.sViewsWithIds);
        this.btnComment = (LinearLayout)bindings[16];
        this.commentNumber = (TextView)bindings[18];
        this.digCommentBody = (LinearLayout)bindings[19];
        this.imageVideo = (RoundImageView)bindings[8];
        this.ivIcon = (YLCircleImageView)bindings[1];
        this.ivPinglun = (ImageView)bindings[17];
        this.ivPraise = (ImageView)bindings[14];
        this.line = (View)bindings[21];
        this.llComment = (LinearLayout)bindings[12];
        this.llImageview = (RelativeLayout)bindings[6];
        this.llImg = (LinearLayout)bindings[5];
        this.llPraise = (LinearLayout)bindings[13];
        this.llRootView = (RelativeLayout)bindings[0];
        // Clears the layout marker that bind checked, now that it has been read. Calling bind
        // again on this same view therefore fails the tag check.
        this.llRootView.setTag((Object)null);
        this.praiseListView = (PraiseListView)bindings[20];
        this.praiseNumber = (TextView)bindings[15];
        this.rlBtn = (RelativeLayout)bindings[9];
        this.rlVideoPlay = (RelativeLayout)bindings[7];
        this.rvComment = (RecyclerView)bindings[22];
        this.tvAddress = (TextView)bindings[10];
        this.tvContext = (ExpandableTextView)bindings[4];
        this.tvDelect = (TextView)bindings[11];
        this.tvName = (TextView)bindings[2];
        this.tvTime = (TextView)bindings[3];
        // Stores this binding on the root view so the binding can be found from the view later.
        this.setRootTag(root);
        // Flags a first pass as pending and asks for executeBindings to be scheduled.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is nonzero, so hasPendingBindings reports true until executeBindings resets the
            // flags to 0.
            this.mDirtyFlags = 2L;
        }
        // The flag is already set when this schedules the pass, so the pass sees pending work.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 1 is accepted: the value is cast to CircleItemBean, stored, and true is returned.
     * Any other id changes nothing and returns false. A non-null value of another type under id 1
     * throws ClassCastException.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setBean((CircleItemBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable final CircleItemBean bean) {
        this.mBean = bean;
    }

    @Nullable
    public CircleItemBean getBean() {
        return this.mBean;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so a change report never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes and clears the pending flags under the lock, so hasPendingBindings turns false
            // once this pass has run.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemLxyClostLoopBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLxyClostLoopBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it. With attachToRoot
        // true, the new view is also added to root.
        return DataBindingUtil.<ItemLxyClostLoopBinding>inflate(inflater, R.layout.item_lxy_clost_loop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLxyClostLoopBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLxyClostLoopBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent supplies layout parameters, then validates the
        // root through bind.
        return bind(inflater.inflate(R.layout.item_lxy_clost_loop, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemLxyClostLoopBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLxyClostLoopBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's marker. A view from another layout fails, and so
        // does a view whose tag is null, for instance one already bound once.
        if ("layout/item_lxy_clost_loop_0".equals(view.getTag())) {
            return new ItemLxyClostLoopBinding(bindingComponent, view);
        }
        // The message includes the tag actually found, which prints as null when there was none.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
