/*
 * Binds the views of the activity_establish form layout to typed fields: a title bar, edit texts
 * for the title and remark, rows with value texts for type, time and preset time, and a save text.
 * The bind overloads verify the root's layout tag and hand the view to the constructor, which maps
 * the tree once and casts each array slot to its field. The layout binds no variables, so the
 * dirty flags only track a pending pass, and executeBindings leaves every view as inflated.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;

public class ActivityEstablishBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at first, so hasPendingBindings is true from the moment the object exists;
     * invalidateAll then sets it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final LinearLayout llPresetTime;
    @NonNull
    public final LinearLayout llRemark;
    @NonNull
    public final LinearLayout llTiime;
    @NonNull
    public final LinearLayout llType;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CustomTitleBar titleBar;
    @NonNull
    public final TextView tvPresetTime;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvType;

    static {
        sIncludes = null;
        // Each id is paired with its slot in the bindings array. Slot 0 is the root and is absent
        // here, so the 11 ids fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.et_title, 2);
        sViewsWithIds.put(R.id.ll_type, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
        sViewsWithIds.put(R.id.ll_tiime, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.ll_preset_time, 7);
        sViewsWithIds.put(R.id.tv_preset_time, 8);
        sViewsWithIds.put(R.id.ll_remark, 9);
        sViewsWithIds.put(R.id.et_remark, 10);
        // This id is written tvSave in the layout, unlike the underscored ids above; the slot
        // lookup works by id value, so only the matching R.id constant matters.
        sViewsWithIds.put(R.id.tvSave, 11);
    }

    public ActivityEstablishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills an array of 12 slots from one walk of the tree. For example,
        // R.id.et_title maps to 2, so bindings[2] becomes etTitle.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.etRemark = (EditText) bindings[10];
        this.etTitle = (EditText) bindings[2];
        this.llPresetTime = (LinearLayout) bindings[7];
        this.llRemark = (LinearLayout) bindings[9];
        this.llTiime = (LinearLayout) bindings[5];
        this.llType = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout marker that bind checked sits on the root's plain tag; it is cleared once
        // mapping is done.
        this.rootLayout.setTag((Object) null);
        this.titleBar = (CustomTitleBar) bindings[1];
        this.tvPresetTime = (TextView) bindings[8];
        this.tvSave = (TextView) bindings[11];
        this.tvTime = (TextView) bindings[6];
        this.tvType = (TextView) bindings[4];
        // Records this binding on the root so DataBindingUtil can return it for that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough because nothing is bound per field; requestRebind is called
            // once the lock is released.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses to clear the flags, so a caller
            // on another thread sees either the old or the new value.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout: any id is accepted and the object is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to super, no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only work done here; no view is touched.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @NonNull
    public static ActivityEstablishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEstablishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The view is attached to root only when attachToRoot is true; root may be null.
        return (ActivityEstablishBinding) DataBindingUtil.<ActivityEstablishBinding>inflate(inflater, R.layout.activity_establish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEstablishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEstablishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so its layout params come from the layout file alone, and the
        // caller must attach the view.
        return bind(inflater.inflate(R.layout.activity_establish, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEstablishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEstablishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag or a tag from another layout fails this equality check, so binding the
        // wrong view throws rather than casting views that do not match.
        if (!"layout/activity_establish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityEstablishBinding(bindingComponent, view);
        }
    }
}
