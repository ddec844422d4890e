/*
 * Wraps an inflated item_family_album_menu view and exposes its icon, its name text and its
 * LinearLayout root as typed fields. Instances come only from the static inflate and bind methods,
 * which all reach the constructor. The constructor fills the fields from the bindings array that
 * mapBindings builds using sViewsWithIds, clears the root's layout tag and records the binding on
 * the root. Because the layout has no variables, the dirty-flag methods only track whether a
 * rebind is pending.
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

/**
 * Typed references for item_family_album_menu. The root has the id rootview, so it is the public
 * field rootview.
 */
public class ItemFamilyAlbumMenuBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // iv_icon takes slot 1 and tv_name takes slot 2; slot 0 of the bindings array is the root.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout rootview;
    @NonNull
    public final TextView tvName;

    /**
     * Set to -1 so that every bit reads as dirty before the constructor's invalidateAll replaces
     * the value with 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemFamilyAlbumMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers the root plus two ids: index 0 is the LinearLayout root, index 1 is
        // the ImageView iv_icon and index 2 is the TextView tv_name.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[1];
        this.rootview = (LinearLayout) bindings[0];
        // The root doubles as the public rootview field; this line clears its layout tag after
        // mapping.
        this.rootview.setTag(null);
        this.tvName = (TextView) bindings[2];
        // Stores this binding on the root view so the binding can be retrieved from it later.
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
            // Only a nonzero value matters here, so both the initial -1 and the 0x1 from
            // invalidateAll count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for every id, because the layout has no
        // variables.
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
            // Resets the flags under the same lock that invalidateAll uses, so reading and
            // clearing them happen as one step.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFamilyAlbumMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyAlbumMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent, attaching it only when
        // attachToRoot is true, and builds the binding for the resulting view.
        return DataBindingUtil.<ItemFamilyAlbumMenuBinding>inflate(inflater, R.layout.item_family_album_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFamilyAlbumMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyAlbumMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_family_album_menu, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFamilyAlbumMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFamilyAlbumMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this layout's tag exactly; any other tag, or no tag at all, throws a
        // RuntimeException.
        if (!"layout/item_family_album_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFamilyAlbumMenuBinding(bindingComponent, view);
    }
}
