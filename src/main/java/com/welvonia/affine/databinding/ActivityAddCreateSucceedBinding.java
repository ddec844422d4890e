/*
 * View binding for layout activity_add_create_succeed that exposes the root LinearLayout's
 * identified children as typed fields and has no bindable variables. A static table maps five view
 * IDs to slots 1–5 of the array that mapBindings fills, with the root in slot 0, and the
 * constructor casts each slot to its field. The inflate overloads either let DataBindingUtil build
 * the binding or inflate the layout and call bind, which rejects a view whose tag doesn't mark
 * this layout. A dirty-flag word, guarded by the object's lock, tracks pending work, but
 * executeBindings has nothing to apply.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.widget.MyImageView;

public class ActivityAddCreateSucceedBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must be unique and below the count passed to mapBindings (6); for example,
        // R.id.tv_next → 5 makes bindings[5] the tvNext TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_next, 5);
    }

    @NonNull
    public final com.welvonia.affine.widget.MyImageView ivIcon;
    /**
     * The root view has no entry in the ID table; mapBindings puts it in slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.welvonia.affine.view.CustomTitleBar titlebar;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNext;
    @NonNull
    public final android.widget.TextView tvTitleName;

    public ActivityAddCreateSucceedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and places each view with a listed ID in its slot; 6 is one
        // more than the highest slot, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivIcon = (com.welvonia.affine.widget.MyImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, the layout marker that bind matched, now that the views are
        // mapped.
        this.mboundView0.setTag(null);
        this.titlebar = (com.welvonia.affine.view.CustomTitleBar) bindings[1];
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvNext = (android.widget.TextView) bindings[5];
        this.tvTitleName = (android.widget.TextView) bindings[2];
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings uses to take and reset the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // Takes and resets the flags in one locked step; with no expressions there is nothing
        // further to update.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityAddCreateSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCreateSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attached to root, and returns the
        // binding for the new root view.
        return (ActivityAddCreateSucceedBinding)android.databinding.DataBindingUtil.<ActivityAddCreateSucceedBinding>inflate(inflater, com.welvonia.affine.R.layout.activity_add_create_succeed, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddCreateSucceedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddCreateSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the layout tag check applies.
        return bind(inflater.inflate(com.welvonia.affine.R.layout.activity_add_create_succeed, null, false), bindingComponent);
    }

    /**
     * Binds the given root view.
     */
    @NonNull
    public static ActivityAddCreateSucceedBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given root view.
     */
    @NonNull
    public static ActivityAddCreateSucceedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view without this layout's marker tag, including one whose tag an earlier bind
        // cleared, fails here with a RuntimeException naming the tag it found.
        if (!"layout/activity_add_create_succeed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddCreateSucceedBinding(bindingComponent, view);
    }
}
