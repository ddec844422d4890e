/*
 * Wraps the item_energy_notes_list layout as a binding object whose public fields point at five
 * views found by ID, with the root kept privately. The static table gives each of these IDs a
 * slot, and the constructor copies those slots into the fields. The bind and inflate factories are
 * the ways to get an instance. No layout variables exist, so the dirty flag only records that a
 * rebind was asked for, and executeBindings clears it without writing to any view; callers fill
 * tvText, tvTime, tvTimetwo and ivIcon themselves.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.welvonia.affine.R;

public class ItemEnergyNotesListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final YLCircleImageView ivIcon;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlIcon;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimetwo;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_time, 1);
        ItemEnergyNotesListBinding.sViewsWithIds.put(R.id.rl_icon, 2);
        ItemEnergyNotesListBinding.sViewsWithIds.put(R.id.iv_icon, 3);
        ItemEnergyNotesListBinding.sViewsWithIds.put(R.id.tv_timetwo, 4);
        ItemEnergyNotesListBinding.sViewsWithIds.put(R.id.tv_text, 5);
    }

    public ItemEnergyNotesListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // All bits set marks everything dirty until invalidateAll at the end of the constructor
        // replaces it with 1 and schedules the first rebind.
        this.mDirtyFlags = -1L;
        // The count 6 is the five ID slots plus the root; mapBindings walks the view tree once and
        // puts each view found by ID at its slot in the returned array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, ItemEnergyNotesListBinding.sIncludes, ItemEnergyNotesListBinding.sViewsWithIds);
        this.ivIcon = (YLCircleImageView) bindings[3];
        (this.mboundView0 = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.rlIcon = (RelativeLayout) bindings[2];
        this.tvText = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[1];
        this.tvTimetwo = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ItemEnergyNotesListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEnergyNotesListBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root tagged with this layout's name and suffix _0 is accepted; a view from
        // another layout, or one with no tag, ends in the RuntimeException below, whose message
        // shows the tag that was found.
        if ("layout/item_energy_notes_list_0".equals(view.getTag())) {
            return new ItemEnergyNotesListBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ItemEnergyNotesListBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEnergyNotesListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied,
        // and then runs the result through bind and its tag check.
        return bind(layoutInflater.inflate(R.layout.item_energy_notes_list, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemEnergyNotesListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEnergyNotesListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates the layout into viewGroup, attaching it only when attachToRoot
        // is true, and returns the binding for the new root.
        return DataBindingUtil.<ItemEnergyNotesListBinding>inflate(layoutInflater, R.layout.item_energy_notes_list, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only resets the flag and the views
            // keep whatever the caller set on them.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit in this class; requestRebind schedules executeBindings,
            // which puts it back to 0, so hasPendingBindings is true only in between.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Answers true for every variable id and stores nothing.
        return true;
    }
}
