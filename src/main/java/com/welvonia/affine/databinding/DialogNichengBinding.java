/*
 * Binds the dialog_nicheng layout and exposes its title, message text, an EditText named userpwd,
 * a plain View, a LinearLayout named left, and buttons cancle and sure as typed fields. Every
 * factory ends in the constructor, which maps an 8-slot array and casts each slot. No variables or
 * observed fields exist, so the rebind cycle only sets and clears one dirty bit.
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

public class DialogNichengBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is reserved for the root, and ids take 1 to 7. Here R.id.left is a LinearLayout
        // in slot 5, whereas DialogBindingMobileBinding casts the same id to a Button in slot 6.
        // The type comes from each layout, not from the id.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.textview_message, 2);
        sViewsWithIds.put(R.id.userpwd, 3);
        sViewsWithIds.put(R.id.lins, 4);
        sViewsWithIds.put(R.id.left, 5);
        sViewsWithIds.put(R.id.cancle, 6);
        sViewsWithIds.put(R.id.sure, 7);
    }

    @NonNull
    public final Button cancle;
    @NonNull
    public final LinearLayout left;
    @NonNull
    public final View lins;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final Button sure;
    @NonNull
    public final TextView textviewMessage;
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText userpwd;
    /**
     * All bits start set, so pending work is reported even before invalidateAll narrows the value
     * to bit 0.
     */
    private long mDirtyFlags = -1L;

    public DialogNichengBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 8 slots are the root plus ids 1 to 7. For example, R.id.userpwd maps to 3, so
        // bindings[3] becomes the EditText userpwd.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cancle = (Button) bindings[6];
        this.left = (LinearLayout) bindings[5];
        this.lins = (View) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag makes any later bind on this view fail the tag check.
        this.mboundView0.setTag(null);
        this.sure = (Button) bindings[7];
        this.textviewMessage = (TextView) bindings[2];
        this.title = (TextView) bindings[1];
        this.userpwd = (EditText) bindings[3];
        // The binding is stored on the root before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the flag write is locked, and requestRebind follows outside the monitor.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything.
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
        synchronized (this) {
            // Zeroing the flags under the lock is what ends the pending state; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogNichengBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component when none is given.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNichengBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (DialogNichengBinding) DataBindingUtil.<DialogNichengBinding>inflate(inflater, R.layout.dialog_nicheng, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogNichengBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNichengBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and no attachment mean the root has no parent layout params when it is
        // bound.
        return bind(inflater.inflate(R.layout.dialog_nicheng, null, false), bindingComponent);
    }

    @NonNull
    public static DialogNichengBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNichengBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any other layout's tag throws, and the found tag is included in the
        // message.
        if (!"layout/dialog_nicheng_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogNichengBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
