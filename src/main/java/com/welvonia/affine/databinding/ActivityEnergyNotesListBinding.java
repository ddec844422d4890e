/*
 * Binds the views of the activity_energy_notes_list layout to typed public fields, so callers can
 * reach the title bar, app bar, counter text, refresh layout, list, add button and error panel
 * without looking each one up. The bind overloads check the root's layout tag and then run the
 * constructor, which walks the view tree once with mapBindings and casts each slot of the returned
 * array to its field. The layout binds no variables, so the dirty-flag methods only record whether
 * a pass is pending, and executeBindings changes no view.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;

public class ActivityEnergyNotesListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll narrows it to 1; only executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivErr;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout rlErr;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SmartRefreshLayout smart;
    @NonNull
    public final TextView text;
    @NonNull
    public final CustomTitleBar titlebar;
    @NonNull
    public final TextView tvErrBtn;
    @NonNull
    public final TextView tvNumber;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for
        // the root, so the ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.rl_top, 3);
        sViewsWithIds.put(R.id.tv_number, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.smart, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
        sViewsWithIds.put(R.id.iv_add, 8);
        sViewsWithIds.put(R.id.rl_err, 9);
        sViewsWithIds.put(R.id.iv_err, 10);
        sViewsWithIds.put(R.id.tv_err_btn, 11);
    }

    public ActivityEnergyNotesListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 12 is the root slot plus the 11 id entries; a view whose id is not in sViewsWithIds
        // gets no slot. For example, R.id.tv_number maps to 4, so bindings[4] becomes tvNumber
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[2];
        this.ivAdd = (ImageView) bindings[8];
        this.ivErr = (ImageView) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's plain tag held the layout marker that bind checked; clearing it leaves that
        // tag free once the views are mapped.
        this.rootLayout.setTag((Object) null);
        this.rlErr = (LinearLayout) bindings[9];
        this.rlTop = (RelativeLayout) bindings[3];
        this.rvList = (RecyclerView) bindings[7];
        this.smart = (SmartRefreshLayout) bindings[6];
        this.text = (TextView) bindings[5];
        this.titlebar = (CustomTitleBar) bindings[1];
        this.tvErrBtn = (TextView) bindings[11];
        this.tvNumber = (TextView) bindings[4];
        // Stores this binding on the root view so DataBindingUtil can later return it for that
        // view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single dirty bit; requestRebind runs after the lock is released and schedules
            // executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, because that is the only place
            // that zeroes the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: every id is reported as handled, and the value is not
        // kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the lock; with nothing to bind, clearing them
            // is the whole effect, and it makes hasPendingBindings return false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @NonNull
    public static ActivityEnergyNotesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnergyNotesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with root as the parent and attaches the result only
        // when attachToRoot is true.
        return (ActivityEnergyNotesListBinding) DataBindingUtil.<ActivityEnergyNotesListBinding>inflate(inflater, R.layout.activity_energy_notes_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEnergyNotesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnergyNotesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return bind(inflater.inflate(R.layout.activity_energy_notes_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEnergyNotesListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEnergyNotesListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // With the constant on the left, a view with no tag fails this check instead of throwing a
        // NullPointerException; any other tag, such as one from a different layout, throws as
        // well.
        if (!"layout/activity_energy_notes_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityEnergyNotesListBinding(bindingComponent, view);
        }
    }
}
