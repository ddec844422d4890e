/*
 * Gives code a typed handle on the item_test layout, whose only tracked view is its root TextView.
 * The static inflate methods either let DataBindingUtil build the binding or inflate without a
 * parent and pass the view to bind, which checks the root's layout tag before constructing. The
 * constructor maps the root, clears its tag, registers the binding on it and marks it dirty. The
 * layout has no variables, so the later executeBindings pass only clears the dirty flags.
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
import android.widget.TextView;

import com.welvonia.affine.R;

/**
 * Typed references for item_test. The root is the TextView ll_rootView, so it is the public
 * field llRootView.
 */
public class ItemTestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView llRootView;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1; any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public ItemTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: index 0 is the root itself, with no ids and no included layouts to map.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.llRootView = (TextView) bindings[0];
        // Clearing the root's tag means a second bind on the same view fails the tag check in
        // bind.
        this.llRootView.setTag(null);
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, since the layout declares no variables.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTestBinding>inflate(inflater, R.layout.item_test, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_test, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is the marker the layout gives its root, so a view from another layout throws
        // here. A root already bound once throws too, because its tag was cleared.
        if (!"layout/item_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTestBinding(bindingComponent, view);
    }
}
