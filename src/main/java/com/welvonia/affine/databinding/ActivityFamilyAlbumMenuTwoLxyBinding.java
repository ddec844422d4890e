/*
 * Gives typed access to the back button, title, refresh layout and list of
 * activity_family_album_menu_two_lxy through the data-binding runtime. A static table assigns each
 * id an array slot, mapBindings fills the array from the inflated tree, and the constructor casts
 * every slot into its field. The dirty flag follows ViewDataBinding's rebind cycle, although
 * executeBindings binds no values. Callers reach an instance through the inflate overloads or
 * through bind, and bind throws unless the root carries this layout's marker tag.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.welvonia.affine.R;

/**
 * Typed references for activity_family_album_menu_two_lxy: back button, title and the refreshable
 * list of one member's albums.
 */
public class ActivityFamilyAlbumMenuTwoLxyBinding extends ViewDataBinding {
    /**
     * Null: no layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids mapped to slots 1 to 4; slot 0 stays for the root, so the constructor finds rvList at 4
     * and smart at 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.left_button, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.smart, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
    }

    @NonNull
    public final ImageButton leftButton;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SmartRefreshLayout smart;
    @NonNull
    public final TextView title;

    /**
     * All bits set until the first executeBindings, so a rebind shows as pending.
     */
    private long mDirtyFlags = -1;

    public ActivityFamilyAlbumMenuTwoLxyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the root and the four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.leftButton = (ImageButton) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind has already checked; setRootTag then stores the
        // binding on the root.
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[4];
        // The view under smart must be a SmartRefreshLayout and rv_list a RecyclerView, otherwise
        // these casts throw ClassCastException.
        this.smart = (SmartRefreshLayout) bindings[3];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit stands for the whole binding; requestRebind schedules executeBindings.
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
        // Accepts every id with true while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing share one lock, so a concurrent invalidateAll is either seen
            // now or stays pending.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFamilyAlbumMenuTwoLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyAlbumMenuTwoLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFamilyAlbumMenuTwoLxyBinding>inflate(inflater, R.layout.activity_family_album_menu_two_lxy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFamilyAlbumMenuTwoLxyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyAlbumMenuTwoLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach; the tag check in bind still runs.
        return bind(inflater.inflate(R.layout.activity_family_album_menu_two_lxy, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFamilyAlbumMenuTwoLxyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyAlbumMenuTwoLxyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails here with its tag in the
        // message.
        if (!"layout/activity_family_album_menu_two_lxy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFamilyAlbumMenuTwoLxyBinding(bindingComponent, view);
    }
}
