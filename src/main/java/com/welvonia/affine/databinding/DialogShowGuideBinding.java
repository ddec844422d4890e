/*
 * Gives typed access to dialog_show_guide's root RelativeLayout and four ImageViews. Every static
 * inflate and bind path ends in the constructor, which maps the views in one pass over the tree
 * and stores them in final fields. The rebind cycle is kept only as a dirty flag, since the layout
 * binds no expressions.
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

import com.welvonia.affine.R;

/**
 * Typed references for dialog_show_guide. The root has the id rl_rootView, so it is the public
 * field rlRootView.
 */
public class DialogShowGuideBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run 1 to 4 in the order listed, iv_one to iv_four, while the fields below are
        // assigned in name order; each field reads the slot this map gives it, such as ivThere
        // from slot 3.
        sViewsWithIds.put(R.id.iv_one, 1);
        sViewsWithIds.put(R.id.iv_two, 2);
        sViewsWithIds.put(R.id.iv_there, 3);
        sViewsWithIds.put(R.id.iv_four, 4);
    }

    @NonNull
    public final ImageView ivFour;
    @NonNull
    public final ImageView ivOne;
    @NonNull
    public final ImageView ivThere;
    @NonNull
    public final ImageView ivTwo;
    @NonNull
    public final RelativeLayout rlRootView;

    private long mDirtyFlags = -1;

    public DialogShowGuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers the root in slot 0 plus the four images; a view added to the map needs
        // this size raised to its slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivFour = (ImageView) bindings[4];
        this.ivOne = (ImageView) bindings[1];
        this.ivThere = (ImageView) bindings[3];
        this.ivTwo = (ImageView) bindings[2];
        this.rlRootView = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared here, so a repeat bind on it fails the tag check.
        this.rlRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so it cannot slip between the read and the reset in
            // executeBindings; requestRebind then schedules that method.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, -1 at construction or 0x1 after invalidateAll, means
            // executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, returning false means field changes never schedule a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogShowGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShowGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogShowGuideBinding>inflate(inflater, R.layout.dialog_show_guide, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogShowGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShowGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the root's layout attributes from XML are not applied,
        // so a caller adding the view to a parent must supply its layout parameters.
        return bind(inflater.inflate(R.layout.dialog_show_guide, null, false), bindingComponent);
    }

    @NonNull
    public static DialogShowGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShowGuideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view but a freshly inflated dialog_show_guide root, including views with a null tag,
        // makes this throw a RuntimeException that quotes the tag.
        if (!"layout/dialog_show_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShowGuideBinding(bindingComponent, view);
    }
}
