/*
 * Holds typed references to the views of the dialog_activity_frend_notify layout. There are three
 * groups sharing a numeric suffix, each with a head image, name and group texts, a RelativeLayout
 * and a yes/no button pair, plus a fourth head image inside its own LinearLayout. bind checks the
 * root tag, then the constructor fills a 25-slot array through mapBindings and the sViewsWithIds
 * table and casts each slot into a final field. With no variables or observed fields, the
 * dirty-flag methods only set and clear one bit and never update a view.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.ImageViewCanvas;

public class DialogActivityFrendNotifyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order of this table, not the suffix numbers. The group ending in 3 fills
     * slots 4 to 10 and the group ending in 1 fills slots 18 to 24, so btnYes1 lands in slot 24.
     * Slot 0 is the root and is absent from the table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_root_view, 1);
        sViewsWithIds.put(R.id.llRootView4, 2);
        sViewsWithIds.put(R.id.ivHead4, 3);
        sViewsWithIds.put(R.id.rlRootView3, 4);
        sViewsWithIds.put(R.id.ivHead3, 5);
        sViewsWithIds.put(R.id.tvName3, 6);
        sViewsWithIds.put(R.id.tvGroup3, 7);
        sViewsWithIds.put(R.id.rlArgss3, 8);
        sViewsWithIds.put(R.id.btnNot3, 9);
        sViewsWithIds.put(R.id.btnYes3, 10);
        sViewsWithIds.put(R.id.rlRootView2, 11);
        sViewsWithIds.put(R.id.ivHead2, 12);
        sViewsWithIds.put(R.id.tvName2, 13);
        sViewsWithIds.put(R.id.tvGroup2, 14);
        sViewsWithIds.put(R.id.rlArgss2, 15);
        sViewsWithIds.put(R.id.btnNot2, 16);
        sViewsWithIds.put(R.id.btnYes2, 17);
        sViewsWithIds.put(R.id.rlRootView1, 18);
        sViewsWithIds.put(R.id.ivHead1, 19);
        sViewsWithIds.put(R.id.tvName1, 20);
        sViewsWithIds.put(R.id.tvGroup1, 21);
        sViewsWithIds.put(R.id.rlArgss1, 22);
        sViewsWithIds.put(R.id.btnNot1, 23);
        sViewsWithIds.put(R.id.btnYes1, 24);
    }
    // views
    @NonNull
    public final Button btnNot1;
    @NonNull
    public final Button btnNot2;
    @NonNull
    public final Button btnNot3;
    @NonNull
    public final Button btnYes1;
    @NonNull
    public final Button btnYes2;
    @NonNull
    public final Button btnYes3;
    @NonNull
    public final ImageViewCanvas ivHead1;
    @NonNull
    public final ImageViewCanvas ivHead2;
    @NonNull
    public final ImageViewCanvas ivHead3;
    @NonNull
    public final ImageViewCanvas ivHead4;
    @NonNull
    public final LinearLayout llRootView;
    @NonNull
    public final LinearLayout llRootView4;
    @NonNull
    public final RelativeLayout rlArgss1;
    @NonNull
    public final RelativeLayout rlArgss2;
    @NonNull
    public final RelativeLayout rlArgss3;
    @NonNull
    public final RelativeLayout rlRootView;
    @NonNull
    public final RelativeLayout rlRootView1;
    @NonNull
    public final RelativeLayout rlRootView2;
    @NonNull
    public final RelativeLayout rlRootView3;
    @NonNull
    public final TextView tvGroup1;
    @NonNull
    public final TextView tvGroup2;
    @NonNull
    public final TextView tvGroup3;
    @NonNull
    public final TextView tvName1;
    @NonNull
    public final TextView tvName2;
    @NonNull
    public final TextView tvName3;

    /**
     * Starts at -1, with every bit set, so the binding is pending from creation. invalidateAll
     * then narrows it to 0x1, and every access is under the lock on this.
     */
    private long mDirtyFlags = -1;
    public DialogActivityFrendNotifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observable fields.
        super(bindingComponent, root, 0);
        // The 25 slots are the 24 ids in the table plus the root. btnYes1, at slot 24, has the
        // highest index.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        // The fields are assigned in alphabetical order while the slot numbers follow the table,
        // so each index has to be checked against sViewsWithIds when a view is added or moved.
        // Each cast must also match the widget type in the layout, or construction throws
        // ClassCastException.
        this.btnNot1 = (Button) bindings[23];
        this.btnNot2 = (Button) bindings[16];
        this.btnNot3 = (Button) bindings[9];
        this.btnYes1 = (Button) bindings[24];
        this.btnYes2 = (Button) bindings[17];
        this.btnYes3 = (Button) bindings[10];
        this.ivHead1 = (ImageViewCanvas) bindings[19];
        this.ivHead2 = (ImageViewCanvas) bindings[12];
        this.ivHead3 = (ImageViewCanvas) bindings[5];
        this.ivHead4 = (ImageViewCanvas) bindings[3];
        this.llRootView = (LinearLayout) bindings[1];
        this.llRootView4 = (LinearLayout) bindings[2];
        this.rlArgss1 = (RelativeLayout) bindings[22];
        this.rlArgss2 = (RelativeLayout) bindings[15];
        this.rlArgss3 = (RelativeLayout) bindings[8];
        // The root comes from slot 0. Its layout tag is cleared once mapping is done, and
        // setRootTag then records this binding on the root view.
        this.rlRootView = (RelativeLayout) bindings[0];
        this.rlRootView.setTag(null);
        this.rlRootView1 = (RelativeLayout) bindings[18];
        this.rlRootView2 = (RelativeLayout) bindings[11];
        this.rlRootView3 = (RelativeLayout) bindings[4];
        this.tvGroup1 = (TextView) bindings[21];
        this.tvGroup2 = (TextView) bindings[14];
        this.tvGroup3 = (TextView) bindings[7];
        this.tvName1 = (TextView) bindings[20];
        this.tvName2 = (TextView) bindings[13];
        this.tvName3 = (TextView) bindings[6];
        setRootTag(root);
        // Requests the first binding pass, and hasPendingBindings reports true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is due, so both -1 and 0x1 count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can trigger a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole effect of the pass: dirtyFlags is copied
        // but never read.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogActivityFrendNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogActivityFrendNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding. The cast assumes that this
        // layout maps to this class.
        return (DialogActivityFrendNotifyBinding)DataBindingUtil.<DialogActivityFrendNotifyBinding>inflate(inflater, R.layout.dialog_activity_frend_notify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogActivityFrendNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogActivityFrendNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and bind then checks the root tag before
        // construction.
        return bind(inflater.inflate(R.layout.dialog_activity_frend_notify, null, false), bindingComponent);
    }
    @NonNull
    public static DialogActivityFrendNotifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogActivityFrendNotifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted. Any other tag, including null,
        // throws before the constructor runs.
        if (!"layout/dialog_activity_frend_notify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogActivityFrendNotifyBinding(bindingComponent, view);
    }
}
