/*
 * Maps the root and three TextViews of activity_daiguan_help into fields through the data-binding
 * runtime. mapBindings walks the inflated tree and places each view with an id in the slot the
 * static table assigns, and the constructor casts those slots into the fields. The flag methods
 * keep ViewDataBinding's rebind bookkeeping, while executeBindings sets no text. Instances come
 * from the inflate overloads or from bind, which requires this layout's marker tag on the root.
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
 * Typed references for activity_daiguan_help. The screen itself reaches these three texts through
 * findViewById.
 */
public class ActivityDaiguanHelpBinding extends ViewDataBinding {
    /**
     * Nothing is included from other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 for tv1, tv_add and tv2; the constructor reads them back by these numbers, so
     * tvAdd comes from slot 2 and tv2 from slot 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv1, 1);
        sViewsWithIds.put(R.id.tv_add, 2);
        sViewsWithIds.put(R.id.tv2, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvAdd;

    /**
     * Fully set at first, so a rebind is pending until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public ActivityDaiguanHelpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tv1 = (TextView) bindings[1];
        this.tv2 = (TextView) bindings[3];
        // Each cast must match the view type in the layout; a different type throws
        // ClassCastException here.
        this.tvAdd = (TextView) bindings[2];
        // Records this binding on the root for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the binding dirty; requestRebind then schedules executeBindings.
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
        // No variable is stored, and every id returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags under the lock, after which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDaiguanHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaiguanHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDaiguanHelpBinding>inflate(inflater, R.layout.activity_daiguan_help, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDaiguanHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaiguanHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_daiguan_help, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDaiguanHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDaiguanHelpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag means the view did not come from this layout, so construction is
        // refused.
        if (!"layout/activity_daiguan_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDaiguanHelpBinding(bindingComponent, view);
    }
}
