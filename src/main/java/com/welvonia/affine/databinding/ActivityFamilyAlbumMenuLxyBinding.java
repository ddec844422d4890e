/*
 * Binds the views of the activity_family_album_menu_lxy layout to typed fields: a title bar with a
 * back button and title text, and a refresh layout wrapping a list. The bind overloads confirm the
 * root's layout tag and pass the view to the constructor, which maps the tree once into a 6-slot
 * array and casts each slot to its field. The layout binds no variables, so the dirty flags only
 * show whether a pass is pending, and executeBindings changes no view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvonia.affine.R;

public class ActivityFamilyAlbumMenuLxyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at construction, so a pass counts as pending until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageButton leftButton;
    @NonNull
    private final LinearLayout rootLayout;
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
        // Maps the five view ids to slots 1 to 5; slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.left_button, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.smart, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
    }

    public ActivityFamilyAlbumMenuLxyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids. For example, R.id.smart maps to 4, so bindings[4]
        // becomes smart.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.leftButton = (ImageButton) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag held the layout marker bind checked; it is cleared once mapping is
        // complete.
        this.rootLayout.setTag((Object) null);
        this.rvList = (RecyclerView) bindings[5];
        this.smart = (SmartRefreshLayout) bindings[4];
        this.title = (TextView) bindings[3];
        this.titlebar = (RelativeLayout) bindings[1];
        // Stores the binding on the root so DataBindingUtil can find it from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit; requestRebind schedules executeBindings once the lock is
            // released.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings runs and clears the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables in the layout, every id is reported as handled and the value is
        // ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 observable fields were passed to super, so no change notification leads here with work
        // to do.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing the flags is the only effect, which makes hasPendingBindings false.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @NonNull
    public static ActivityFamilyAlbumMenuLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyAlbumMenuLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true.
        return (ActivityFamilyAlbumMenuLxyBinding) DataBindingUtil.<ActivityFamilyAlbumMenuLxyBinding>inflate(inflater, R.layout.activity_family_album_menu_lxy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFamilyAlbumMenuLxyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyAlbumMenuLxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent; the caller must attach the returned root view.
        return bind(inflater.inflate(R.layout.activity_family_album_menu_lxy, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFamilyAlbumMenuLxyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyAlbumMenuLxyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact tag throws, including one with no tag at all, so views from a
        // different layout are never cast.
        if (!"layout/activity_family_album_menu_lxy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityFamilyAlbumMenuLxyBinding(bindingComponent, view);
        }
    }
}
