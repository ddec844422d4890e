/*
 * Wraps an inflated activity_new_personal_dt tree and exposes its FrameLayout as flDetails, with
 * the root LinearLayout kept private. The constructor runs once per view. mapBindings finds the
 * frame by its id, the root loses its layout tag and gains this binding as its tag, and
 * invalidateAll schedules a pass. That pass, executeBindings, only clears the dirty flag because
 * the layout declares no variables.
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
import android.widget.LinearLayout;

import com.welvonia.affine.R;

/**
 * Typed references for activity_new_personal_dt: the container the screen puts its fragment in.
 */
public class ActivityNewPersonalDtBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.fl_details maps to slot 1. Slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_details, 1);
    }

    @NonNull
    public final FrameLayout flDetails;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 is nonzero, so a binding counts as pending from its creation.
     */
    private long mDirtyFlags = -1;

    public ActivityNewPersonalDtBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and fl_details at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The cast fails with ClassCastException if the view with fl_details is not a FrameLayout.
        this.flDetails = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The dirty bit is set first and a pass is scheduled after, so the pass sees the flag.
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
        // Accepts any id and keeps nothing, since the layout has no variables.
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
            // Takes the flags and zeroes them atomically under the binding's lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityNewPersonalDtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewPersonalDtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNewPersonalDtBinding>inflate(inflater, R.layout.activity_new_personal_dt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewPersonalDtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewPersonalDtBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is detached and has no layout params
        // from its XML.
        return bind(inflater.inflate(R.layout.activity_new_personal_dt, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewPersonalDtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewPersonalDtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from activity_new_personal_dt, and also one whose tag a
        // binding has already cleared.
        if (!"layout/activity_new_personal_dt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewPersonalDtBinding(bindingComponent, view);
    }
}
