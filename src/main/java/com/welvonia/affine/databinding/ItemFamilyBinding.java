/*
 * Gives typed access to the views of the item_family layout. The static inflate and bind methods
 * build an instance whose constructor walks the view tree once through mapBindings and keeps the
 * root and three id-tagged views in final fields. One dirty flag, read and written under the
 * instance lock, tracks whether a rebind is pending, and nothing is bound from data.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

/**
 * Typed references for item_family: avatar, frozen mark and name of one family member.
 */
public class ItemFamilyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings, with slot 0 taken by the root,
     * so R.id.iv_freeze at 2 lands in ivFreeze.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user, 1);
        sViewsWithIds.put(R.id.iv_freeze, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }

    @NonNull
    public final ImageView ivFreeze;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView user;

    /**
     * Starting at -1 makes the binding count as pending from creation, and zero means no rebind is
     * waiting.
     */
    private long mDirtyFlags = -1;

    public ItemFamilyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 4 is the root plus the three mapped ids, so it must exceed every slot
        // number in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivFreeze = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Because bindings[0] is the root, clearing its layout tag means a second static bind on
        // this same view fails the tag check.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.user = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which then resets the flag to zero.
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

    /**
     * Returns true for any id but keeps nothing, since no view reads a variable.
     */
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFamilyBinding>inflate(inflater, R.layout.item_family, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root gets no layout params from a container before the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_family, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFamilyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag and makes this throw before
        // any cast.
        if (!"layout/item_family_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFamilyBinding(bindingComponent, view);
    }
}
