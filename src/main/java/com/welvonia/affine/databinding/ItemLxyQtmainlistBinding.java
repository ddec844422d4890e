/*
 * Binds the inflated item_lxy_qtmainlist layout. The constructor maps the root and 13 tagged child
 * views into public fields in one pass over the tree, then flags a first rebind. Every static
 * inflate and bind method ends in that constructor, either through DataBindingUtil.inflate or
 * after bind checks the root's layout tag. The binding stores no variables and executeBindings
 * only clears mDirtyFlags, so the views keep whatever the layout or callers set on them.
 * mDirtyFlags is read and written only under the instance lock.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.adapter.viewholder.PraiseListView1;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.RoundImageView;

public class ItemLxyQtmainlistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RoundImageView ivIamge;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageViewCanvas ivUser;
    /**
     * Nonzero while a rebind is pending. Every access is inside synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout rlBtn;
    @NonNull
    public final RelativeLayout rlContext;
    @NonNull
    public final RelativeLayout rlRootView;
    @NonNull
    public final RelativeLayout rlUser;
    @NonNull
    public final TextView tvData;
    @NonNull
    public final TextView tvDianZan;
    @NonNull
    public final TextView tvPinglun;
    @NonNull
    public final TextView tvQuan;
    @NonNull
    public final PraiseListView1 tvTitle;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final View view12;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.view12, 1);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.ivIamge, 2);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.rl_context, 3);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.rlUser, 4);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.tvData, 5);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.ivUser, 6);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.tvUserName, 7);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.ivLogo, 8);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.tvTitle, 9);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.rl_btn, 10);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.tvQuan, 11);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.tvPinglun, 12);
        ItemLxyQtmainlistBinding.sViewsWithIds.put(R.id.tvDianZan, 13);
    }

    public ItemLxyQtmainlistBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        // -1 marks everything dirty until invalidateAll below sets the flags to 1.
        this.mDirtyFlags = -1L;
        // 14 is the array length: slot 0 for the root plus the 13 registered ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, ItemLxyQtmainlistBinding.sIncludes, ItemLxyQtmainlistBinding.sViewsWithIds);
        this.ivIamge = (RoundImageView)bindings[2];
        this.ivLogo = (ImageView)bindings[8];
        this.ivUser = (ImageViewCanvas)bindings[6];
        this.rlBtn = (RelativeLayout)bindings[10];
        this.rlContext = (RelativeLayout)bindings[3];
        this.rlRootView = (RelativeLayout)bindings[0];
        // Clears the layout marker that bind checked, so a second bind call on this view fails the
        // tag check.
        this.rlRootView.setTag((Object)null);
        this.rlUser = (RelativeLayout)bindings[4];
        this.tvData = (TextView)bindings[5];
        this.tvDianZan = (TextView)bindings[13];
        this.tvPinglun = (TextView)bindings[12];
        this.tvQuan = (TextView)bindings[11];
        this.tvTitle = (PraiseListView1)bindings[9];
        this.tvUserName = (TextView)bindings[7];
        this.view12 = (View)bindings[1];
        // Stores this binding on the root view so the binding can be found from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets the
            // flags to 0.
            this.mDirtyFlags = 1L;
        }
        // Asks the base class to schedule executeBindings; the flag is already set when it runs.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id without storing the value, since this class has no variable
        // fields to hold it.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending flags under the lock. That is the whole pass, since no view here
            // receives bound values.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemLxyQtmainlistBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLxyQtmainlistBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding. With attachToRoot true, the
        // view is also added to root.
        return DataBindingUtil.<ItemLxyQtmainlistBinding>inflate(inflater, R.layout.item_lxy_qtmainlist, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLxyQtmainlistBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLxyQtmainlistBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout parameters apply, then validates the root
        // through bind.
        return bind(inflater.inflate(R.layout.item_lxy_qtmainlist, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemLxyQtmainlistBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLxyQtmainlistBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. A null tag, as on a view
        // already bound once, fails.
        if ("layout/item_lxy_qtmainlist_0".equals(view.getTag())) {
            return new ItemLxyQtmainlistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
