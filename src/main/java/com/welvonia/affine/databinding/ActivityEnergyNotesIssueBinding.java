/*
 * Binds the activity_energy_notes_issue layout to typed fields. The id table places five repeating
 * groups of four views, each a container, a title TextView, an ImageView and an EditText, into
 * consecutive array slots after the titlebar, and the constructor casts each slot into a public
 * field, with the root RelativeLayout at slot 0. The inflate overloads and bind are the ways to
 * create an instance, and bind insists on the layout's root tag. With no variables, rebinding
 * reduces to raising and clearing a dirty flag.
 */
package com.welvonia.affine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;

public class ActivityEnergyNotesIssueBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.ll_thankful, 2);
        sViewsWithIds.put(R.id.tvTitle1, 3);
        sViewsWithIds.put(R.id.iv_thankful, 4);
        sViewsWithIds.put(R.id.et_thankful, 5);
        sViewsWithIds.put(R.id.ll_happy, 6);
        sViewsWithIds.put(R.id.tvTitle2, 7);
        sViewsWithIds.put(R.id.iv_happy, 8);
        sViewsWithIds.put(R.id.et_happy, 9);
        sViewsWithIds.put(R.id.ll_detect, 10);
        sViewsWithIds.put(R.id.tvTitle3, 11);
        sViewsWithIds.put(R.id.iv_detect, 12);
        sViewsWithIds.put(R.id.et_detect, 13);
        sViewsWithIds.put(R.id.ll_love, 14);
        sViewsWithIds.put(R.id.tvTitle4, 15);
        sViewsWithIds.put(R.id.iv_love, 16);
        sViewsWithIds.put(R.id.et_love, 17);
        sViewsWithIds.put(R.id.ll_message, 18);
        sViewsWithIds.put(R.id.tvTitle5, 19);
        sViewsWithIds.put(R.id.iv_message, 20);
        sViewsWithIds.put(R.id.et_message, 21);
    }
    /**
     * -1 sets every bit, so the binding reads as pending from the moment it exists until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final EditText etDetect;
    @NonNull
    public final EditText etHappy;
    @NonNull
    public final EditText etLove;
    @NonNull
    public final EditText etMessage;
    @NonNull
    public final EditText etThankful;
    @NonNull
    public final ImageView ivDetect;
    @NonNull
    public final ImageView ivHappy;
    @NonNull
    public final ImageView ivLove;
    @NonNull
    public final ImageView ivMessage;
    @NonNull
    public final ImageView ivThankful;
    @NonNull
    public final LinearLayout llDetect;
    @NonNull
    public final LinearLayout llHappy;
    @NonNull
    public final LinearLayout llLove;
    @NonNull
    public final LinearLayout llMessage;
    @NonNull
    public final LinearLayout llThankful;
    /**
     * The root is a RelativeLayout here, unlike the LinearLayout roots of the sibling bindings, so
     * its cast must match the layout's top element.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final CustomTitleBar titlebar;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvTitle3;
    @NonNull
    public final TextView tvTitle4;
    @NonNull
    public final TextView tvTitle5;

    public ActivityEnergyNotesIssueBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 22 is the slot count: the root plus the 21 table entries, and it has to match the
        // highest index plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // Assignment order is alphabetical by field, not by slot; each cast reads its own slot, so
        // the order has no effect.
        this.etDetect = (EditText) bindings[13];
        this.etHappy = (EditText) bindings[9];
        this.etLove = (EditText) bindings[17];
        this.etMessage = (EditText) bindings[21];
        this.etThankful = (EditText) bindings[5];
        this.ivDetect = (ImageView) bindings[12];
        this.ivHappy = (ImageView) bindings[8];
        this.ivLove = (ImageView) bindings[16];
        this.ivMessage = (ImageView) bindings[20];
        this.ivThankful = (ImageView) bindings[4];
        this.llDetect = (LinearLayout) bindings[10];
        this.llHappy = (LinearLayout) bindings[6];
        this.llLove = (LinearLayout) bindings[14];
        this.llMessage = (LinearLayout) bindings[18];
        this.llThankful = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag that bind checked, as the root is now bound.
        this.mboundView0.setTag(null);
        this.titlebar = (CustomTitleBar) bindings[1];
        this.tvTitle1 = (TextView) bindings[3];
        this.tvTitle2 = (TextView) bindings[7];
        this.tvTitle3 = (TextView) bindings[11];
        this.tvTitle4 = (TextView) bindings[15];
        this.tvTitle5 = (TextView) bindings[19];
        setRootTag(root);
        // Ensures at least one pass of executeBindings is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, and the rebind request follows the release of the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero value, covering both the initial -1 and the 0x1 written by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the id and the value are ignored and true is returned
        // for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 observed fields were registered with the base class, so a field change never applies
        // and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and resetting the flags under the same lock as invalidateAll marks the bindings
        // as done; there are no expressions to evaluate afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityEnergyNotesIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEnergyNotesIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates into the given parent and hands back the
        // binding created for this layout.
        return android.databinding.DataBindingUtil.<ActivityEnergyNotesIssueBinding>inflate(inflater, com.welvonia.affine.R.layout.activity_energy_notes_issue, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEnergyNotesIssueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEnergyNotesIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // Inflates without a parent, so the root gets no parent layout params, and then reuses
            // bind for its tag check.
            return bind(inflater.inflate(com.welvonia.affine.R.layout.activity_energy_notes_issue, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEnergyNotesIssueBinding bind(@NonNull View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEnergyNotesIssueBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws with the actual tag in the message, before any view is
        // cast.
        if (!"layout/activity_energy_notes_issue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEnergyNotesIssueBinding(bindingComponent, view);
    }
}
