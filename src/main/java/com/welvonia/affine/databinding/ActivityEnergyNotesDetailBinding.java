/*
 * Holds typed references to the title bar, weekday icon, time and text of
 * activity_energy_notes_detail for use through the data-binding runtime. The static table gives
 * each id an array slot, mapBindings fills that array from the view tree, and the constructor
 * casts each slot into its field. The dirty flag goes through ViewDataBinding's rebind cycle, but
 * executeBindings writes nothing to the views. All inflate overloads end in DataBindingUtil or in
 * bind, and bind rejects a root without this layout's tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;

/**
 * Typed references for activity_energy_notes_detail: title bar, weekday icon, time and text.
 */
public class ActivityEnergyNotesDetailBinding extends ViewDataBinding {
    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers per id; 0 is left for the root, so titlebar is 1 and tv_text is 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_text, 4);
    }

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final CustomTitleBar titlebar;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvTime;

    /**
     * -1 sets every bit, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityEnergyNotesDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout's marker tag from the root before the binding registers itself on it.
        this.mboundView0.setTag(null);
        // The view under titlebar must be a CustomTitleBar, or this cast throws
        // ClassCastException.
        this.titlebar = (CustomTitleBar) bindings[1];
        this.tvText = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit; requestRebind then arranges for executeBindings to run.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables, yet reports every id as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed under the lock so hasPendingBindings turns false; the views stay as they are.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityEnergyNotesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnergyNotesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEnergyNotesDetailBinding>inflate(inflater, R.layout.activity_energy_notes_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEnergyNotesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnergyNotesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate, then bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_energy_notes_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEnergyNotesDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnergyNotesDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be this layout's marker; null or any other tag throws, naming that
        // tag.
        if (!"layout/activity_energy_notes_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEnergyNotesDetailBinding(bindingComponent, view);
    }
}
