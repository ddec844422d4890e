/*
 * Wraps the item_issue_video layout as a binding whose public fields hold six views found by ID:
 * three YLCircleImageView, two ImageView and layoutDefect, which is typed only as View. There are
 * no layout variables. The constructor maps the views into fields, bind checks the root's tag, and
 * the inflate overloads reach a binding either through bind or through DataBindingUtil. The dirty
 * flag only records that a rebind was requested, and executeBindings clears it without touching
 * the views.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.library.YLCircleImageView;
import com.welvonia.affine.R;

public class ItemIssueVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imagX;
    @NonNull
    public final YLCircleImageView ivIcon;
    @NonNull
    public final ImageView ivPlay;
    private long mDirtyFlags;
    /**
     * Marked nullable and typed as a plain View, so callers should check it for null and get no
     * widget-specific methods from it.
     */
    @Nullable
    public final View layoutDefect;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final YLCircleImageView videoImage;
    @NonNull
    public final YLCircleImageView videoImageBg;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.layout_defect, 1);
        ItemIssueVideoBinding.sViewsWithIds.put(R.id.iv_icon, 2);
        ItemIssueVideoBinding.sViewsWithIds.put(R.id.video_image_bg, 3);
        ItemIssueVideoBinding.sViewsWithIds.put(R.id.video_image, 4);
        ItemIssueVideoBinding.sViewsWithIds.put(R.id.imag_x, 5);
        ItemIssueVideoBinding.sViewsWithIds.put(R.id.iv_play, 6);
    }

    public ItemIssueVideoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 7 slots: the root plus the six IDs in the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, ItemIssueVideoBinding.sIncludes, ItemIssueVideoBinding.sViewsWithIds);
        this.imagX = (ImageView) bindings[5];
        this.ivIcon = (YLCircleImageView) bindings[2];
        this.ivPlay = (ImageView) bindings[6];
        // A plain View cast, so any widget class at layout_defect is accepted here.
        this.layoutDefect = (View) bindings[1];
        (this.mboundView0 = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.videoImage = (YLCircleImageView) bindings[4];
        this.videoImageBg = (YLCircleImageView) bindings[3];
        this.setRootTag(root);
        // Replaces the initial all-ones mask with the single dirty bit and schedules the first
        // rebind.
        this.invalidateAll();
    }

    @NonNull
    public static ItemIssueVideoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIssueVideoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Any root without this layout's tag, including a null tag, is rejected with the
        // RuntimeException below, whose message shows the tag that was found.
        if ("layout/item_issue_video_0".equals(view.getTag())) {
            return new ItemIssueVideoBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ItemIssueVideoBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIssueVideoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then routes the root through bind so its
        // tag is checked.
        return bind(layoutInflater.inflate(R.layout.item_issue_video, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemIssueVideoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIssueVideoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates into viewGroup, attaching only when attachToRoot is true, and
        // returns the binding for the root.
        return DataBindingUtil.<ItemIssueVideoBinding>inflate(layoutInflater, R.layout.item_issue_video, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, running the bindings only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit; it stays set until requestRebind leads to executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields exist, so every change notice is ignored.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports every variable id as handled and keeps nothing.
        return true;
    }
}
