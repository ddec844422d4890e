/*
 * Holds typed references to the six id-bearing views of the dialog_add_friends layout plus its
 * root. The constructor maps the tree into a 7-slot array through sViewsWithIds and casts the
 * slots into fields, and bind checks the root tag first. No variables or observed fields exist, so
 * the dirty-flag methods only set and clear one bit.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

public class DialogAddFriendsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so this table starts at 1. Its 6 ids plus the root give the 7 slots
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_notime, 1);
        sViewsWithIds.put(R.id.tv_next, 2);
        sViewsWithIds.put(R.id.iv_chacha, 3);
        sViewsWithIds.put(R.id.rl_time, 4);
        sViewsWithIds.put(R.id.tv_blue_next, 5);
        sViewsWithIds.put(R.id.v_diss, 6);
    }
    // views
    @NonNull
    public final ImageView ivChacha;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlNotime;
    @NonNull
    public final RelativeLayout rlTime;
    @NonNull
    public final TextView tvBlueNext;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final View vDiss;

    /**
     * -1 sets every bit, so the binding is pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    public DialogAddFriendsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each index cast below must match the number given to that id in sViewsWithIds, or a
        // field would receive the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivChacha = (ImageView) bindings[3];
        // Taken from slot 0 regardless of the table. Its layout tag is cleared after mapping, and
        // setRootTag then records this binding on it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlNotime = (RelativeLayout) bindings[1];
        this.rlTime = (RelativeLayout) bindings[4];
        this.tvBlueNext = (TextView) bindings[5];
        this.tvNext = (TextView) bindings[2];
        this.vDiss = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass that clears the bit set just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change marks the binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        // The pass only clears the flags under the lock, ending the pending state. No view is
        // written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogAddFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding. The cast assumes that this
        // layout maps to this class.
        return (DialogAddFriendsBinding)DataBindingUtil.<DialogAddFriendsBinding>inflate(inflater, R.layout.dialog_add_friends, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is detached and has no container layout
        // parameters. bind then checks it.
        return bind(inflater.inflate(R.layout.dialog_add_friends, null, false), bindingComponent);
    }
    @NonNull
    public static DialogAddFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddFriendsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs, or is null, throws here, so only a root inflated from this
        // layout reaches the constructor.
        if (!"layout/dialog_add_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAddFriendsBinding(bindingComponent, view);
    }
}
