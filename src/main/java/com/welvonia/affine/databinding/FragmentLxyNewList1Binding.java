/*
 * Wraps an inflated fragment_lxy_new_list1 view tree and exposes its refresh container and list as
 * typed fields. Every static inflate and bind overload ends in the constructor, which finds the
 * views through sViewsWithIds, clears the root's layout tag and stores this binding on the root.
 * The layout declares no variables, so the dirty-flag methods only track whether a rebind is
 * pending: invalidateAll sets a flag, requestRebind later runs executeBindings, and that call
 * clears the flag.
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
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.welvonia.affine.R;

/**
 * Typed references for fragment_lxy_new_list1: the refreshable post list.
 */
public class FragmentLxyNewList1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings returns; slot 0 is the root, so
        // the mapped ids start at 1.
        sViewsWithIds.put(R.id.small_label, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smallLabel;

    /**
     * Starts at -1, with every bit set, so the binding already counts as pending before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentLxyNewList1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers the root plus both mapped ids: slot 0 is the LinearLayout root, slot 1
        // is small_label and slot 2 is recycler_view. If the layout's view types change and this
        // class does not, the casts below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root view, the same tag that bind checks.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.smallLabel = (SmartRefreshLayout) bindings[1];
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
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
            // Reads and resets the flags together under the lock, so an invalidateAll from another
            // thread cannot slip in between. With no variables, there is nothing further to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLxyNewList1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLxyNewList1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLxyNewList1Binding>inflate(inflater, R.layout.fragment_lxy_new_list1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLxyNewList1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLxyNewList1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new view through bind so
        // the tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_lxy_new_list1, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLxyNewList1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLxyNewList1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also fails this check, and the exception message includes whatever
        // tag was found.
        if (!"layout/fragment_lxy_new_list1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLxyNewList1Binding(bindingComponent, view);
    }
}
