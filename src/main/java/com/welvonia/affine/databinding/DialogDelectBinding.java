/*
 * Gives typed access to dialog_delect's root LinearLayout and its two TextViews, tv_deleter and
 * tv_cancel, with no bound expressions. The static inflate and bind methods all lead to the
 * constructor, which maps the views in one pass and stores them in final fields. Dirty-flag
 * handling only serves the ViewDataBinding rebind cycle.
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

/**
 * Typed references for dialog_delect. The root has the id ll_rootView, so it is the public field
 * llRootView.
 */
public class DialogDelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow this map, not the field order: tvDeleter reads slot 1 and tvCancel
        // reads slot 2, so swapping the entries here would swap the two views.
        sViewsWithIds.put(R.id.tv_deleter, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
    }

    @NonNull
    public final LinearLayout llRootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDeleter;

    private long mDirtyFlags = -1;

    public DialogDelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llRootView = (LinearLayout) bindings[0];
        // Clearing the root's tag after mapping means a second bind on the same root fails the tag
        // check.
        this.llRootView.setTag(null);
        this.tvCancel = (TextView) bindings[2];
        this.tvDeleter = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so it cannot interleave with executeBindings reading and
            // zeroing the flags; requestRebind then schedules that pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing anything, as the layout has no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step lets hasPendingBindings report false
            // afterwards, until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogDelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogDelectBinding>inflate(inflater, R.layout.dialog_delect, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogDelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the root's layout attributes from XML are not applied,
        // so the caller must give the view layout parameters when adding it to a parent.
        return bind(inflater.inflate(R.layout.dialog_delect, null, false), bindingComponent);
    }

    @NonNull
    public static DialogDelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is present only on a freshly inflated dialog_delect root; any other view throws
        // a RuntimeException quoting the tag it has.
        if (!"layout/dialog_delect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogDelectBinding(bindingComponent, view);
    }
}
