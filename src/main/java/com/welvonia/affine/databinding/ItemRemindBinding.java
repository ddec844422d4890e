/*
 * Binds the inflated item_remind layout. The constructor maps a LinearLayout root and nine tagged
 * child views into fields in one pass, then flags a first rebind. Every static inflate and bind
 * method ends in that constructor, either via DataBindingUtil.inflate or after bind confirms the
 * root's layout tag. Nothing is bound from data: setVariable stores nothing, and executeBindings
 * only clears mDirtyFlags, which is read and written under the instance lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

public class ItemRemindBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final LinearLayout llNum;
    /**
     * Nonzero while a rebind is pending. Every access is inside synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rvBg;
    @NonNull
    public final TextView tvHide;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTost;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.rv_bg, 1);
        ItemRemindBinding.sViewsWithIds.put(R.id.tv_title, 2);
        ItemRemindBinding.sViewsWithIds.put(R.id.tv_hide, 3);
        ItemRemindBinding.sViewsWithIds.put(R.id.iv_add, 4);
        ItemRemindBinding.sViewsWithIds.put(R.id.iv_icon, 5);
        ItemRemindBinding.sViewsWithIds.put(R.id.tv_tost, 6);
        ItemRemindBinding.sViewsWithIds.put(R.id.ll_num, 7);
        ItemRemindBinding.sViewsWithIds.put(R.id.tv_num, 8);
        ItemRemindBinding.sViewsWithIds.put(R.id.iv_more, 9);
    }

    public ItemRemindBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 tells the base class that no observable fields are tracked, matching onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        // -1 marks everything dirty until invalidateAll below sets the flags to 1.
        this.mDirtyFlags = -1L;
        // 10 is the array length: slot 0 for the root plus the nine registered ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, ItemRemindBinding.sIncludes, ItemRemindBinding.sViewsWithIds);
        this.ivAdd = (ImageView)bindings[4];
        this.ivIcon = (ImageView)bindings[5];
        this.ivMore = (ImageView)bindings[9];
        this.llNum = (LinearLayout)bindings[7];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
        this.rvBg = (RelativeLayout)bindings[1];
        this.tvHide = (TextView)bindings[3];
        this.tvNum = (TextView)bindings[8];
        this.tvTitle = (TextView)bindings[2];
        this.tvTost = (TextView)bindings[6];
        // Stores this binding on the root view so the binding can be found from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings stays true until executeBindings resets the flags to
            // 0.
            this.mDirtyFlags = 1L;
        }
        // Asks the base class to schedule executeBindings after the flag is set.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every id and value while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so a change report never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Clears the pending flags under the lock. No view here receives bound values.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemRemindBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRemindBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding. With attachToRoot true, the
        // view is also added to root.
        return DataBindingUtil.<ItemRemindBinding>inflate(inflater, R.layout.item_remind, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRemindBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRemindBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout parameters apply, then validates the root
        // through bind.
        return bind(inflater.inflate(R.layout.item_remind, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemRemindBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRemindBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. A null tag or another layout's
        // tag fails.
        if ("layout/item_remind_0".equals(view.getTag())) {
            return new ItemRemindBinding(bindingComponent, view);
        }
        // The message carries the tag actually found, which prints as null when absent.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
