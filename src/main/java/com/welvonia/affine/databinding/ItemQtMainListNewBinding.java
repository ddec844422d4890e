/*
 * Binds the inflated item_qt_main_list_new layout. The constructor maps a LinearLayout root and
 * five tagged child views in one pass, keeps the root private, and flags a first rebind. Every
 * static inflate and bind method ends in that constructor, through DataBindingUtil.inflate or
 * after bind checks the root's layout tag. No variables are held and executeBindings only clears
 * mDirtyFlags, which is accessed only under the instance lock.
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
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.welvonia.affine.R;

public class ItemQtMainListNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flIcon;
    @NonNull
    public final YLCircleImageView ivIcon;
    /**
     * The root is kept privately. Callers reach it through the base class's root view rather than
     * a public field.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero while a rebind is pending. Every access is inside synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvQuan;
    @NonNull
    public final TextView tvText;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.fl_icon, 1);
        ItemQtMainListNewBinding.sViewsWithIds.put(R.id.iv_icon, 2);
        ItemQtMainListNewBinding.sViewsWithIds.put(R.id.tv_text, 3);
        ItemQtMainListNewBinding.sViewsWithIds.put(R.id.tv_quan, 4);
        ItemQtMainListNewBinding.sViewsWithIds.put(R.id.tv_num, 5);
    }

    public ItemQtMainListNewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 tells the base class that no observable fields are tracked, matching onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 6 is the array length: the root plus five registered ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, ItemQtMainListNewBinding.sIncludes, ItemQtMainListNewBinding.sViewsWithIds);
        this.flIcon = (FrameLayout)bindings[1];
        this.ivIcon = (YLCircleImageView)bindings[2];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
        this.tvNum = (TextView)bindings[5];
        this.tvQuan = (TextView)bindings[4];
        this.tvText = (TextView)bindings[3];
        // Stores this binding on the root view so the binding can be found from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings reports true until executeBindings resets the flags
            // to 0.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and stores nothing, since this class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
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
    public static ItemQtMainListNewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQtMainListNewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemQtMainListNewBinding>inflate(inflater, R.layout.item_qt_main_list_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQtMainListNewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQtMainListNewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout parameters apply, then validates the root
        // through bind.
        return bind(inflater.inflate(R.layout.item_qt_main_list_new, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemQtMainListNewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQtMainListNewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only this layout's marker tag is accepted. The constructor clears that tag, so binding
        // the same view a second time throws.
        if ("layout/item_qt_main_list_new_0".equals(view.getTag())) {
            return new ItemQtMainListNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
