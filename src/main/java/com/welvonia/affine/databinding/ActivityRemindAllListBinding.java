/*
 * Holds an inflated activity_remind_all_list tree and exposes three of its views: a
 * CustomTitleBar, a RecyclerView and layoutErr, which is typed only as View. The static inflate
 * and bind methods all end in the constructor, where mapBindings resolves the three ids into slots
 * 1 to 3 and the root takes slot 0. No layout variables exist, so executeBindings changes no view
 * and only clears the dirty bit set by invalidateAll.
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

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;

/**
 * Typed references for activity_remind_all_list: title bar, event list and the empty-list view.
 */
public class ActivityRemindAllListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the indexes cast in the constructor: cu_title 1, rv_list 2,
     * layout_err 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cu_title, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.layout_err, 3);
    }

    @NonNull
    public final CustomTitleBar cuTitle;
    @NonNull
    public final View layoutErr;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvList;

    /**
     * -1 means every bit is set, so the binding is pending before any call.
     */
    private long mDirtyFlags = -1;

    public ActivityRemindAllListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cuTitle = (CustomTitleBar) bindings[1];
        // Cast to plain View, so any view type under layout_err is accepted. Type-specific methods
        // need a further cast by the caller.
        this.layoutErr = (View) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag, so bind on this root would now throw.
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[2];
        // Ties the binding to the root, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is ever set. requestRebind then queues executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit remains, which lasts until executeBindings runs.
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
        // With nothing observed, field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are captured and zeroed in one synchronized block, and no view work follows.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRemindAllListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRemindAllListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the tree and the binding in one call. attachToRoot decides
        // whether root gets the tree.
        return DataBindingUtil.<ActivityRemindAllListBinding>inflate(inflater, R.layout.activity_remind_all_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRemindAllListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRemindAllListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_remind_all_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRemindAllListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRemindAllListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag causes a RuntimeException, including the cleared tag of an already bound
        // root.
        if (!"layout/activity_remind_all_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRemindAllListBinding(bindingComponent, view);
    }
}
