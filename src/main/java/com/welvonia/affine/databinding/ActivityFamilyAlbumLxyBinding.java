/*
 * Binds the views of the activity_family_album_lxy layout to typed fields: a title bar holding a
 * back button and title text, a photo menu area, a refresh layout around a list, and a right-hand
 * image view. The bind overloads check the root's layout tag and build the binding through the
 * constructor, which maps the view tree once into an 8-slot array and casts each slot to its
 * field. No variables are bound, so the dirty flags only mark a pending pass, and executeBindings
 * updates nothing.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvonia.affine.R;

public class ActivityFamilyAlbumLxyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so a pass is pending from construction; invalidateAll sets it to 1 and
     * executeBindings to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageButton leftButton;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlPhotoMenu;
    @NonNull
    public final ImageView rlRightImageview;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SmartRefreshLayout smart;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titlebar;

    static {
        sIncludes = null;
        // Pairs each view id with its array slot; slot 0 is the root, so the seven ids take slots
        // 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.left_button, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.rl_photo_menu, 4);
        sViewsWithIds.put(R.id.smart, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.rl_right_imageview, 7);
    }

    public ActivityFamilyAlbumLxyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus seven ids. For example, R.id.rl_right_imageview maps to 7, so
        // bindings[7] becomes rlRightImageview.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.leftButton = (ImageButton) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker from the root's plain tag after mapping.
        this.rootLayout.setTag((Object) null);
        this.rlPhotoMenu = (RelativeLayout) bindings[4];
        this.rlRightImageview = (ImageView) bindings[7];
        this.rvList = (RecyclerView) bindings[6];
        this.smart = (SmartRefreshLayout) bindings[5];
        this.title = (TextView) bindings[3];
        this.titlebar = (RelativeLayout) bindings[1];
        // Attaches this binding to the root view for later lookup through DataBindingUtil.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one dirty bit and, after the lock is released, schedules executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id reports success and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reads and zeroes the flags under the lock; no view changes.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @NonNull
    public static ActivityFamilyAlbumLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyAlbumLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and attaches it only if attachToRoot is
        // true.
        return (ActivityFamilyAlbumLxyBinding) DataBindingUtil.<ActivityFamilyAlbumLxyBinding>inflate(inflater, R.layout.activity_family_album_lxy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFamilyAlbumLxyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyAlbumLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment; the caller adds the returned root view to a hierarchy.
        return bind(inflater.inflate(R.layout.activity_family_album_lxy, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFamilyAlbumLxyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyAlbumLxyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails the check, so a mismatched view throws before
        // any cast.
        if (!"layout/activity_family_album_lxy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityFamilyAlbumLxyBinding(bindingComponent, view);
        }
    }
}
