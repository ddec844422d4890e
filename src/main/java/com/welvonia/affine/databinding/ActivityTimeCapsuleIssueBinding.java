/*
 * Wraps the activity_time_capsule_issue layout in a binding object. The static factories either
 * inflate the layout or take a root that is already inflated, and bind checks the root's layout
 * tag before building. The constructor uses a static table that maps view ids to slots, finds
 * eight views and exposes them as typed fields. The layout declares no variables, so mDirtyFlags
 * just records that a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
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

public class ActivityTimeCapsuleIssueBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to resolve.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so the eight ids take slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.rlSendObject, 3);
        sViewsWithIds.put(R.id.tvSendObject, 4);
        sViewsWithIds.put(R.id.rlSendTime, 5);
        sViewsWithIds.put(R.id.tvSendTime, 6);
        sViewsWithIds.put(R.id.edtMessage, 7);
        sViewsWithIds.put(R.id.iss_botten, 8);
    }
    // views
    @NonNull
    public final android.widget.EditText edtMessage;
    @NonNull
    public final com.welvonia.affine.widget.IssueBottenView issBotten;
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlSendObject;
    @NonNull
    public final android.widget.RelativeLayout rlSendTime;
    @NonNull
    public final com.welvonia.affine.view.CustomTitleBar titlebar;
    @NonNull
    public final android.widget.TextView tvSendObject;
    @NonNull
    public final android.widget.TextView tvSendTime;

    public ActivityTimeCapsuleIssueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root and fills each slot from the table. The size 9 is
        // the root plus the eight mapped ids, so a smaller size would leave no room for slot 8,
        // which holds iss_botten.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        this.edtMessage = (android.widget.EditText) bindings[7];
        this.issBotten = (com.welvonia.affine.widget.IssueBottenView) bindings[8];
        this.llTop = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the layout put on the root, now that mapping has used it.
        this.mboundView0.setTag(null);
        this.rlSendObject = (android.widget.RelativeLayout) bindings[3];
        this.rlSendTime = (android.widget.RelativeLayout) bindings[5];
        this.titlebar = (com.welvonia.affine.view.CustomTitleBar) bindings[1];
        this.tvSendObject = (android.widget.TextView) bindings[4];
        this.tvSendTime = (android.widget.TextView) bindings[6];
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Starts with a pending rebind, so the first binding pass runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the dirty bit under the same lock that executeBindings takes, so the mark cannot be
        // lost between its read and its clear. requestRebind then schedules the pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-bits-set starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so neither argument is stored and the result is true for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. There are no expressions to evaluate, so
        // after this hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityTimeCapsuleIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTimeCapsuleIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate honours the parent and attachToRoot, then builds the binding
        // from the inflated layout.
        return (ActivityTimeCapsuleIssueBinding)DataBindingUtil.<ActivityTimeCapsuleIssueBinding>inflate(inflater, com.welvonia.affine.R.layout.activity_time_capsule_issue, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTimeCapsuleIssueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTimeCapsuleIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root stays detached. The result
        // still passes through bind for the tag check.
        return bind(inflater.inflate(com.welvonia.affine.R.layout.activity_time_capsule_issue, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTimeCapsuleIssueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTimeCapsuleIssueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal-first equals makes a null tag fail the check instead of throwing
        // NullPointerException. A root from another layout, for example one tagged
        // "layout/activity_track_0", throws with that tag in the message.
        if (!"layout/activity_time_capsule_issue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTimeCapsuleIssueBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
