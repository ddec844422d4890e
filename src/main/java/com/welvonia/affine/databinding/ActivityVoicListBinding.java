/*
 * Wraps the activity_voic_list layout, whose root is a FrameLayout. It exposes five views: a
 * background image, a back button and its container, and a SmartRefreshLayout holding a
 * RecyclerView. Each inflate overload ends in DataBindingUtil.inflate or in bind, and bind accepts
 * only a root tagged with this layout's marker. The constructor maps the views and schedules the
 * first binding pass. No variables are declared, so the dirty flag only says whether a pass is
 * pending.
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

import com.welvonia.affine.R;

public class ActivityVoicListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so there are no nested bindings to resolve.
        sIncludes = null;
        // Five ids map to slots 1 to 5. Slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.ll, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.smart, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.RelativeLayout ll;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smart;

    public ActivityVoicListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the root plus the five mapped ids. The highest index read below is 5, for
        // recycler.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast must match the layout's view type, or construction throws ClassCastException.
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.ivBg = (android.widget.ImageView) bindings[1];
        this.ll = (android.widget.RelativeLayout) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root once mapping has used it.
        this.mboundView0.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[5];
        this.smart = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4];
        // Attaches this binding to the root so it can be looked up from that view.
        setRootTag(root);
        // Sets one pending bit, so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the lock shared with executeBindings so the bit is not lost, then requests
                // the rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings runs, including the all-bits-set starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and the result is true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags together. No expressions are bound, so this reset is the
        // whole pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityVoicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaches when asked, and returns this binding type.
        return (ActivityVoicListBinding)DataBindingUtil.<ActivityVoicListBinding>inflate(inflater, com.welvonia.affine.R.layout.activity_voic_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVoicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then checks the tag through bind.
        return bind(inflater.inflate(com.welvonia.affine.R.layout.activity_voic_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVoicListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoicListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails the check, because equals is called on the literal. Any other layout's
        // tag throws a RuntimeException naming that tag.
        if (!"layout/activity_voic_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoicListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
