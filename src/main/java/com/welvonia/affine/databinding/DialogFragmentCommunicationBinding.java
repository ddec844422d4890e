/*
 * Binds the dialog_fragment_communication layout with the same id-to-slot table, field names and
 * field types as DialogFragmentAvoiceBinding. It differs only in the layout id used by inflate and
 * the tag string checked by bind. Callers reach the constructor through inflate or bind. The
 * constructor maps fifteen slots, keeps the root public as llRootView and schedules one rebind.
 * Because no variables or observed fields exist, that rebind clears a single dirty bit and leaves
 * every view as inflated.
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

public class DialogFragmentCommunicationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers must match the casts in the constructor. Slot 0 is the root, and ids take 1
        // to 14 in this order.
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

    /**
     * The fields below are listed alphabetically rather than by slot. Each field's slot is set
     * only by the matching cast in the constructor.
     */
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
     * Every bit starts set, so pending bindings are reported until the first executeBindings. All
     * access goes through this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public DialogFragmentCommunicationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 means no observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Root slot plus largest slot 14 gives 15. For example, R.id.progress_small maps to 13, so
        // bindings[13] is cast to MyProgressBar as progressSmall, and R.id.tv_text maps to 14,
        // which becomes tvText.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.llDialog = (LinearLayout) bindings[1];
        this.llList = (LinearLayout) bindings[10];
        this.llRootView = (RelativeLayout) bindings[0];
        // Clears the tag bind matched, so this view cannot be bound a second time without
        // throwing.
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
        // Tags the binding onto the root, then marks it dirty so the first pass is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag in use. requestRebind is called after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until an executeBindings pass has zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is kept, and true is returned whatever the id.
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
            // The locked swap to zero is the whole effect of a pass; no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogFragmentCommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplies the default component, then delegates to the four-argument overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentCommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout into parent, attaching only when asked, and returns
        // the binding it creates for it.
        return (DialogFragmentCommunicationBinding) DataBindingUtil.<DialogFragmentCommunicationBinding>inflate(inflater, R.layout.dialog_fragment_communication, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogFragmentCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentCommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and attachToParent false, then checked and bound.
        return bind(inflater.inflate(R.layout.dialog_fragment_communication, null, false), bindingComponent);
    }

    @NonNull
    public static DialogFragmentCommunicationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentCommunicationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, throws and shows the tag it found.
        if (!"layout/dialog_fragment_communication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentCommunicationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
