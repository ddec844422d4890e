/*
 * Binds the dialog_binding_mobile layout and exposes its title, message text, edit field, plain
 * View, inner LinearLayout and two buttons as typed final fields. Every static inflate and bind
 * path ends in the constructor, which maps the inflated tree into an array by slot and casts each
 * slot to its field. No variables or observed fields exist, so invalidateAll, requestRebind and
 * executeBindings only set and clear one dirty bit without writing to any view.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

public class DialogBindingMobileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id is given the array slot the constructor reads. Slot 0 is kept for the root, so
        // ids start at 1, and the highest slot, 7, is why mapBindings is asked for 8 slots.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tv_tost, 2);
        sViewsWithIds.put(R.id.et_text, 3);
        sViewsWithIds.put(R.id.lins, 4);
        sViewsWithIds.put(R.id.ll_left, 5);
        sViewsWithIds.put(R.id.left, 6);
        sViewsWithIds.put(R.id.right, 7);
    }

    @NonNull
    public final EditText etText;
    @NonNull
    public final Button left;
    @NonNull
    public final View lins;
    @NonNull
    public final LinearLayout llLeft;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final Button right;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvTost;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows it to bit 0. Every read and write happens under this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public DialogBindingMobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 is the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        // Walks the tree from root and fills 8 slots: slot 0 gets the root, and each other slot
        // gets the view whose id maps to it. For example, R.id.et_text maps to 3, so bindings[3]
        // is cast to EditText as etText.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etText = (EditText) bindings[3];
        this.left = (Button) bindings[6];
        this.lins = (View) bindings[4];
        this.llLeft = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this same view sees null
        // and throws.
        this.mboundView0.setTag(null);
        this.right = (Button) bindings[7];
        this.title = (TextView) bindings[1];
        this.tvTost = (TextView) bindings[2];
        // Stores this binding on the root first, then invalidateAll marks it dirty so a first
        // executeBindings pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock covers only the flag write; requestRebind is called after it is released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means an executeBindings pass is still owed, because only that
            // method zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No field receives the value, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock is what makes hasPendingBindings return false
        // afterwards; no view is written.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogBindingMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Falls back to the default component when the caller passes none.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindingMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (DialogBindingMobileBinding) DataBindingUtil.<DialogBindingMobileBinding>inflate(inflater, R.layout.dialog_binding_mobile, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogBindingMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindingMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, so the root gets no parent layout params
        // before bind checks its tag.
        return bind(inflater.inflate(R.layout.dialog_binding_mobile, null, false), bindingComponent);
    }

    @NonNull
    public static DialogBindingMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindingMobileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails equals and throws, with that tag printed
        // in the message.
        if (!"layout/dialog_binding_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBindingMobileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
