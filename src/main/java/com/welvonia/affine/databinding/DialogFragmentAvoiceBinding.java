/*
 * Binds the dialog_fragment_avoice layout and exposes fourteen id'd views plus the root as typed
 * fields. These are a header with an ImageViewCanvas and text views, a SmartRefreshLayout around a
 * NestedScrollView and RecyclerView, and a MyProgressBar with a text view. The static factories
 * either go through DataBindingUtil or inflate and then call bind, and every path ends in the
 * constructor that slices the mapped array into fields. No variables are bound, so the dirty-flag
 * cycle only schedules and clears one bit.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvonia.affine.R;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.widget.MyProgressBar;

public class DialogFragmentAvoiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 14 follow the order written here, and slot 0 stays free for the root. The
        // constructor depends on these numbers: changing one without changing the matching cast
        // would put the wrong view, or the wrong type, into a field.
        sViewsWithIds.put(R.id.ll_dialog, 1);
        sViewsWithIds.put(R.id.me_bag_imageView, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_back, 4);
        sViewsWithIds.put(R.id.ll_tost, 5);
        sViewsWithIds.put(R.id.title_tost, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.smart, 8);
        sViewsWithIds.put(R.id.netscroll, 9);
        sViewsWithIds.put(R.id.ll_list, 10);
        sViewsWithIds.put(R.id.recycler, 11);
        sViewsWithIds.put(R.id.my_box, 12);
        sViewsWithIds.put(R.id.progress_small, 13);
        sViewsWithIds.put(R.id.tv_text, 14);
    }

    @NonNull
    public final LinearLayout llDialog;
    @NonNull
    public final LinearLayout llList;
    @NonNull
    public final RelativeLayout llRootView;
    @NonNull
    public final LinearLayout llTost;
    @NonNull
    public final ImageViewCanvas meBagImageView;
    @NonNull
    public final RelativeLayout myBox;
    @NonNull
    public final NestedScrollView netscroll;
    @NonNull
    public final MyProgressBar progressSmall;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout smart;
    @NonNull
    public final TextView titleTost;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvTime;
    /**
     * All bits start set, so a pending pass is reported from construction on. invalidateAll
     * narrows this to bit 0 and executeBindings zeroes it, always under the monitor.
     */
    private long mDirtyFlags = -1L;

    public DialogFragmentAvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed local fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 15 is the root slot plus the largest id slot, 14. For example, R.id.recycler maps to 11,
        // so bindings[11] becomes recycler, and R.id.smart maps to 8, which becomes smart.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.llDialog = (LinearLayout) bindings[1];
        this.llList = (LinearLayout) bindings[10];
        this.llRootView = (RelativeLayout) bindings[0];
        // Unlike the bindings that keep the root private, this one exposes it publicly as
        // llRootView. Its layout tag is cleared here, so calling bind again on this view throws.
        this.llRootView.setTag(null);
        this.llTost = (LinearLayout) bindings[5];
        this.meBagImageView = (ImageViewCanvas) bindings[2];
        this.myBox = (RelativeLayout) bindings[12];
        this.netscroll = (NestedScrollView) bindings[9];
        this.progressSmall = (MyProgressBar) bindings[13];
        this.recycler = (RecyclerView) bindings[11];
        this.smart = (SmartRefreshLayout) bindings[8];
        this.titleTost = (TextView) bindings[6];
        this.tvBack = (TextView) bindings[4];
        this.tvName = (TextView) bindings[3];
        this.tvText = (TextView) bindings[14];
        this.tvTime = (TextView) bindings[7];
        // The binding is tagged onto the root before invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the write is locked, so requestRebind runs outside the monitor.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flags, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and true comes back for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step. That zeroing alone makes
            // hasPendingBindings turn false, since no view values are set here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogFragmentAvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the default component on, so this overload behaves like the four-argument one
        // with no custom component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentAvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, attaching only when attachToParent is
        // true, and returns the binding it built for this layout id.
        return (DialogFragmentAvoiceBinding) DataBindingUtil.<DialogFragmentAvoiceBinding>inflate(inflater, R.layout.dialog_fragment_avoice, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogFragmentAvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentAvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attachment, the root carries no parent layout params when bind
        // receives it.
        return bind(inflater.inflate(R.layout.dialog_fragment_avoice, null, false), bindingComponent);
    }

    @NonNull
    public static DialogFragmentAvoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentAvoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact string for this layout passes. A null tag makes equals return false, and
        // the exception message then shows "null".
        if (!"layout/dialog_fragment_avoice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentAvoiceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
