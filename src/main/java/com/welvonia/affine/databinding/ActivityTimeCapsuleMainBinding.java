/*
 * Wraps the activity_time_capsule_main layout. It finds thirteen views, among them an app bar, a
 * SmartRefreshLayout around a RecyclerView and an error panel, and exposes them as typed fields.
 * Callers reach it through the inflate overloads, which end in DataBindingUtil.inflate or in bind.
 * bind accepts a root only when its tag names this layout, then runs the constructor, which maps
 * the views and marks a rebind as pending. The layout has no variables, so mDirtyFlags only
 * records whether a binding pass is due, and executeBindings clears it.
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

public class ActivityTimeCapsuleMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to resolve.
        sIncludes = null;
        // Slot numbers for the mapped views: thirteen ids take slots 1 to 13, and slot 0 is kept
        // for the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.tv_size, 4);
        sViewsWithIds.put(R.id.tv_send, 5);
        sViewsWithIds.put(R.id.smart, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
        sViewsWithIds.put(R.id.rl_err, 8);
        sViewsWithIds.put(R.id.tv_err_send, 9);
        sViewsWithIds.put(R.id.iv_err, 10);
        sViewsWithIds.put(R.id.tv_err, 11);
        sViewsWithIds.put(R.id.tv_err_btn, 12);
        sViewsWithIds.put(R.id.iv_add, 13);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivErr;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlErr;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smart;
    @NonNull
    public final com.welvonia.affine.view.CustomTitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvErr;
    @NonNull
    public final android.widget.TextView tvErrBtn;
    @NonNull
    public final android.widget.TextView tvErrSend;
    @NonNull
    public final android.widget.TextView tvSend;
    @NonNull
    public final android.widget.TextView tvSize;

    public ActivityTimeCapsuleMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 14 is the root plus the thirteen ids in sViewsWithIds. Every index read below
        // must be below it, and the highest is 13 for ivAdd.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // The casts follow the layout's view types. If the view under appBar is not an
        // AppBarLayout, for example, construction fails with ClassCastException.
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[2];
        this.ivAdd = (android.widget.ImageView) bindings[13];
        this.ivBg = (android.widget.ImageView) bindings[3];
        this.ivErr = (android.widget.ImageView) bindings[10];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root once mapping has used it.
        this.mboundView0.setTag(null);
        this.rlErr = (android.widget.RelativeLayout) bindings[8];
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[7];
        this.smart = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6];
        this.titleBar = (com.welvonia.affine.view.CustomTitleBar) bindings[1];
        this.tvErr = (android.widget.TextView) bindings[11];
        this.tvErrBtn = (android.widget.TextView) bindings[12];
        this.tvErrSend = (android.widget.TextView) bindings[9];
        this.tvSend = (android.widget.TextView) bindings[5];
        this.tvSize = (android.widget.TextView) bindings[4];
        // Attaches this binding to the root so it can be looked up from that view later.
        setRootTag(root);
        // Marks a pending rebind, replacing the field's all-bits-set starting value with the
        // single bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the bit under the lock shared with executeBindings and hasPendingBindings before
        // requesting the rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, because the layout declares no variables. The result is true whatever
        // the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags together, so a later invalidateAll is not wiped out by an
        // earlier pass. Zeroing is the only effect, since no expressions are bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityTimeCapsuleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil, then takes the four-argument path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTimeCapsuleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate under root, attach if asked, and create the binding.
        return (ActivityTimeCapsuleMainBinding)DataBindingUtil.<ActivityTimeCapsuleMainBinding>inflate(inflater, com.welvonia.affine.R.layout.activity_time_capsule_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTimeCapsuleMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, then inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTimeCapsuleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and attachToRoot false, so the caller must add the root to a
        // hierarchy. bind then checks its tag.
        return bind(inflater.inflate(com.welvonia.affine.R.layout.activity_time_capsule_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTimeCapsuleMainBinding bind(@NonNull View view) {
        // Uses the default component for a root the caller has already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTimeCapsuleMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, including a null tag. The
        // exception message shows the tag that was found.
        if (!"layout/activity_time_capsule_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps the views and schedules the first rebind.
        return new ActivityTimeCapsuleMainBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
