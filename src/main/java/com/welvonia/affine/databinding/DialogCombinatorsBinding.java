/*
 * Gives typed access to the views of dialog_combinators: the outer LinearLayout root, an inner
 * LinearLayout with the id ll_rootView, and two TextViews. The static inflate and bind methods all
 * end in the constructor, which fills the fields from one mapBindings pass over the view tree. No
 * expressions are bound, so the rebind cycle only sets and clears a dirty flag.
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
 * Typed references for dialog_combinators: the relation rows, cancel and next.
 */
public class DialogCombinatorsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ll_rootView is given slot 1, apart from the root in slot 0, so llRootView and
        // mboundView0 are two different LinearLayouts.
        sViewsWithIds.put(R.id.ll_rootView, 1);
        sViewsWithIds.put(R.id.tv_dismiss, 2);
        sViewsWithIds.put(R.id.tv_next, 3);
    }

    @NonNull
    public final LinearLayout llRootView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDismiss;
    @NonNull
    public final TextView tvNext;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public DialogCombinatorsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 is one more than the highest slot in sViewsWithIds; a newly mapped view needs
        // both a map entry and a larger size.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llRootView = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDismiss = (TextView) bindings[2];
        this.tvNext = (TextView) bindings[3];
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
            // Any nonzero value, including the starting -1, means executeBindings has not run
            // since the last invalidation.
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
        // No observable fields are registered, so returning false means no change ever schedules a
        // rebind.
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
    public static DialogCombinatorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCombinatorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding built for the inflated view.
        return DataBindingUtil.<DialogCombinatorsBinding>inflate(inflater, R.layout.dialog_combinators, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogCombinatorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCombinatorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_combinators, null, false), bindingComponent);
    }

    @NonNull
    public static DialogCombinatorsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCombinatorsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag, including on a root already bound once, ends in a
        // RuntimeException naming the tag found.
        if (!"layout/dialog_combinators_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCombinatorsBinding(bindingComponent, view);
    }
}
