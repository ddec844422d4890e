/*
 * Gives typed access to fragment_close_loop's views: two RelativeLayouts, a TextView, three
 * ImageViews, a SmartRefreshLayout, a RecyclerView and the inner LinearLayout layoutErr. Each
 * static inflate and bind path ends in the constructor, which fills ten slots from one mapBindings
 * pass and copies them into final fields. No expressions are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.welvonia.affine.R;

/**
 * Typed references for fragment_close_loop. The empty-state views inside layoutErr are looked up
 * by the fragment itself and are not mapped here.
 */
public class FragmentCloseLoopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 9 in the order listed; slot 0 is the root, held only in the private
        // mboundView0.
        sViewsWithIds.put(R.id.rlTitle, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rl_add, 3);
        sViewsWithIds.put(R.id.iv_add, 4);
        sViewsWithIds.put(R.id.iv_add_red, 5);
        sViewsWithIds.put(R.id.smart, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
        sViewsWithIds.put(R.id.layout_err, 8);
        sViewsWithIds.put(R.id.iv_icon, 9);
    }

    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivAddRed;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout layoutErr;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlAdd;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SmartRefreshLayout smart;
    @NonNull
    public final TextView tvTitle;

    private long mDirtyFlags = -1;

    public FragmentCloseLoopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 10 is the highest slot, 9, plus one; the fields below are assigned in name order,
        // so each cast must match the slot given in sViewsWithIds, as smart reads slot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivAdd = (ImageView) bindings[4];
        this.ivAddRed = (ImageView) bindings[5];
        this.ivIcon = (ImageView) bindings[9];
        this.layoutErr = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag here means bind rejects this root if it is passed in
        // again.
        this.mboundView0.setTag(null);
        this.rlAdd = (RelativeLayout) bindings[3];
        this.rlTitle = (RelativeLayout) bindings[1];
        this.rvList = (RecyclerView) bindings[7];
        // The view with the id smart must be a SmartRefreshLayout or a subclass of it, or this
        // cast throws ClassCastException.
        this.smart = (SmartRefreshLayout) bindings[6];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that executeBindings also takes; requestRebind then schedules
            // that pass.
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
        // Returns true for every id and stores nothing; the layout has no variables to set.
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
            // Zeroing under the lock makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCloseLoopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCloseLoopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns the matching binding.
        return DataBindingUtil.<FragmentCloseLoopBinding>inflate(inflater, R.layout.fragment_close_loop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCloseLoopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCloseLoopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout attributes from XML are not applied, so whoever
        // adds the view to a parent must supply its layout parameters.
        return bind(inflater.inflate(R.layout.fragment_close_loop, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCloseLoopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCloseLoopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a freshly inflated fragment_close_loop root passes; any other tag, null included,
        // throws a RuntimeException that shows it.
        if (!"layout/fragment_close_loop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCloseLoopBinding(bindingComponent, view);
    }
}
