/*
 * Turns an inflated item_photplayout row into an object with final fields for its RelativeLayout
 * root and four id-tagged views, among them a MyImageView and a FrameLayout. Construction maps the
 * tree once with mapBindings, clears the root's layout tag, registers the binding on the root and
 * requests a rebind. A rebind only resets a lock-guarded flag.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.widget.MyImageView;

/**
 * Typed references for item_photplayout: the picture, its time and the selection counter.
 */
public class ItemPhotplayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id a slot in the array from mapBindings, so fl_pson at 3 and tv_pson at 4 become
     * flPson and tvPson.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.fl_pson, 3);
        sViewsWithIds.put(R.id.tv_pson, 4);
    }

    @NonNull
    public final FrameLayout flPson;
    @NonNull
    public final MyImageView ivImage;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvPson;
    @NonNull
    public final TextView tvTime;

    /**
     * The pending-rebind flag is -1 on creation, 1 after invalidateAll and 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemPhotplayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 5 covers the root at 0 and the four ids at 1 to 4, so every slot number
        // must stay below 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flPson = (FrameLayout) bindings[3];
        this.ivImage = (MyImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root after it has served for the check in bind.
        this.mboundView0.setTag(null);
        this.tvPson = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[2];
        // Lets the library map the root view back to this binding.
        setRootTag(root);
        // Leaves the binding dirty so that a first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Makes a single nonzero check under the lock, so -1 and 1 both count as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id, yet nothing is stored or shown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock that invalidateAll also takes, so a concurrent invalidate is
     * either seen before the reset or sets the flag again after it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPhotplayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to the library inflate, which uses root for layout params and attaches only when
     * attachToRoot is true.
     */
    @NonNull
    public static ItemPhotplayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPhotplayoutBinding>inflate(inflater, R.layout.item_photplayout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPhotplayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotplayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_photplayout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPhotplayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotplayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag from another layout, or null after this view has been bound once here, makes bind
        // throw a RuntimeException.
        if (!"layout/item_photplayout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPhotplayoutBinding(bindingComponent, view);
    }
}
