/*
 * Wraps an inflated item_family_album_item_lxy view and exposes its RoundImageView, its three
 * TextViews and its RelativeLayout root as typed fields. The static inflate and bind methods all
 * end in the constructor. The constructor uses sViewsWithIds to place each view in the array
 * returned by mapBindings, then casts the slots into the fields. It also clears the root's layout
 * tag, stores the binding on the root and marks a rebind as pending. No variables are declared, so
 * executeBindings only clears the dirty flag.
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

import com.welvonia.affine.R;
import com.welvonia.affine.view.RoundImageView;

/**
 * Typed references for item_family_album_item_lxy. The root has the id rootview, so it is the
 * public field rootview.
 */
public class ItemFamilyAlbumItemLxyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids take slots 1 to 4 in declaration order: imageview, tv_name, tv_time and
        // tv_time1. Slot 0 is the root.
        sViewsWithIds.put(R.id.imageview, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_time1, 4);
    }

    @NonNull
    public final RoundImageView imageview;
    @NonNull
    public final RelativeLayout rootview;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTime1;

    /**
     * -1 sets every bit, so the binding reads as dirty from the moment it is created until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ItemFamilyAlbumItemLxyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 is the root plus the four mapped ids. For example, bindings[3] is the view
        // with id tv_time, and it is cast to TextView. If that view becomes another type in the
        // layout, the cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageview = (RoundImageView) bindings[1];
        this.rootview = (RelativeLayout) bindings[0];
        // The root view is also the public rootview field; this clears the layout tag that bind
        // checked on it.
        this.rootview.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        this.tvTime1 = (TextView) bindings[4];
        // Records this binding on the root view so the binding can be looked up from it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x1; the exact bit does not matter, because
            // hasPendingBindings only tests the value against zero.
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
        // Accepts any variable id and keeps nothing, because the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags in one locked step. Nothing else follows, since no view
            // takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFamilyAlbumItemLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyAlbumItemLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFamilyAlbumItemLxyBinding>inflate(inflater, R.layout.item_family_album_item_lxy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFamilyAlbumItemLxyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyAlbumItemLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then lets bind check the tag and build the
        // binding.
        return bind(inflater.inflate(R.layout.item_family_album_item_lxy, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFamilyAlbumItemLxyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyAlbumItemLxyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a missing tag or a tag from another layout; the message
        // includes the tag that was found.
        if (!"layout/item_family_album_item_lxy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFamilyAlbumItemLxyBinding(bindingComponent, view);
    }
}
