/*
 * Maps the activity_lxy_photo layout onto typed fields: a left image, three text views and a
 * RecyclerView, all under a LinearLayout root. Five ids take the slots 1 to 5, mapBindings fills
 * six slots by walking the tree, and the constructor casts each slot to its field. Every inflate
 * overload ends in the constructor, and bind checks the root's layout tag first. Rebinding only
 * clears a dirty flag guarded by the instance lock, since no variables or observed fields exist
 * here.
 */
package com.welvonia.affine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonia.affine.R;

public class ActivityLxyPhotoBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings sees only views from this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot index; the constructor reads the same indices, so the two must agree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // iv_left is slot 1 and becomes ivLeft; recycler is slot 5, the last of the six slots.
        sViewsWithIds.put(R.id.iv_left, 1);
        sViewsWithIds.put(R.id.tv_left_text, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.tv_right_text, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivLeft;
    @android.support.annotation.NonNull
    public final RecyclerView recycler;
    @android.support.annotation.NonNull
    public final android.widget.TextView title;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLeftText;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvRightText;
    /**
     * Set to -1, so all bits are dirty and a rebind is pending from construction.
     */
    private long mDirtyFlags = -1;
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLxyPhotoBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: root at 0 plus the five ids from the table.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivLeft = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[5];
        this.title = (android.widget.TextView) bindings[3];
        this.tvLeftText = (android.widget.TextView) bindings[2];
        this.tvRightText = (android.widget.TextView) bindings[4];
        // Records this binding on the root for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; after it is set, requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags, including the initial -1, mean a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, though no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the super call passes 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the flags under the same lock as invalidateAll; the copied value goes unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityLxyPhotoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLxyPhotoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLxyPhotoBinding>inflate(inflater, R.layout.activity_lxy_photo, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLxyPhotoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLxyPhotoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, leaving the root detached, then routes through bind.
        return bind(inflater.inflate(R.layout.activity_lxy_photo, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLxyPhotoBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLxyPhotoBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag passes; any other view throws a RuntimeException
        // naming the tag it found.
        if (!"layout/activity_lxy_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLxyPhotoBinding(bindingComponent, view);
    }
}
