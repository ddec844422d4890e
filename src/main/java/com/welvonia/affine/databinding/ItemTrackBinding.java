/*
 * Gives typed access to the item_track row: two TextViews and a nested RecyclerView found by id,
 * plus the LinearLayout root. The static inflate and bind methods lead to the constructor. There,
 * mapBindings fills a four-slot array from the id table, and the public fields are assigned from
 * fixed slots. No values are bound here: callers set the texts and the list's adapter themselves,
 * and executeBindings only clears dirty flags.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

/**
 * Typed references for item_track: year, month and the nested list of that month's entries.
 */
public class ItemTrackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_yyyy, 1);
        sViewsWithIds.put(R.id.tv_mm, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvMm;
    @NonNull
    public final TextView tvYyyy;

    private long mDirtyFlags = -1;

    public ItemTrackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 must be one more than the highest slot in sViewsWithIds (3). Adding an id at
        // slot 4 without raising the count would index past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root is cleared, because the id-mapped views are found by id, not by a binding
        // tag.
        this.mboundView0.setTag(null);
        // Each cast must match the view's class in the XML, or construction throws
        // ClassCastException.
        this.rvList = (RecyclerView) bindings[3];
        this.tvMm = (TextView) bindings[2];
        this.tvYyyy = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // There are no variables: any id is accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTrackBinding>inflate(inflater, R.layout.item_track, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_track, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTrackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTrackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker. That includes a root
        // already bound once, since the constructor cleared its tag.
        if (!"layout/item_track_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTrackBinding(bindingComponent, view);
    }
}
