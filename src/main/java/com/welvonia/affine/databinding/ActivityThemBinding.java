/*
 * Binds the theme-choice layout to typed fields for its title bar, two option rows with their
 * images and labels, and a button. There are no variables or expressions. A static table maps ten
 * view ids to slots 1 to 10. The constructor collects the inflated tree into an eleven-slot array
 * via mapBindings and casts each slot to its field. Dirty-flag handling is reduced to one bit that
 * executeBindings clears. The inflate overloads end in either DataBindingUtil.inflate or bind, and
 * bind rejects any view whose tag does not mark this layout's root.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;

public class ActivityThemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Button btGohome;
    public final ImageView iv1;
    public final ImageView iv2;
    public final ImageView ivBlack;
    public final ImageView ivWhite;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    public final RelativeLayout rlBlack;
    public final RelativeLayout rlWhite;
    public final CustomTitleBar titlebar;
    public final TextView tvBlack;
    public final TextView tvWhite;

    static {
        sIncludes = null;
        // Slot 0 holds the root; the two option rows come first in the table, each followed by its
        // images and label, then the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.rl_white, 2);
        sViewsWithIds.put(R.id.iv1, 3);
        sViewsWithIds.put(R.id.iv_white, 4);
        sViewsWithIds.put(R.id.tv_white, 5);
        sViewsWithIds.put(R.id.rl_black, 6);
        sViewsWithIds.put(R.id.iv2, 7);
        sViewsWithIds.put(R.id.iv_black, 8);
        sViewsWithIds.put(R.id.tv_black, 9);
        sViewsWithIds.put(R.id.bt_gohome, 10);
    }

    public ActivityThemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 marks all bits dirty until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1;
        // Eleven covers the root and the ten entries of the id table; every index cast below must
        // be below this size.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btGohome = (Button) bindings[10];
        this.iv1 = (ImageView) bindings[3];
        this.iv2 = (ImageView) bindings[7];
        this.ivBlack = (ImageView) bindings[8];
        this.ivWhite = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker bind checked for, so the same view no longer passes
        // bind.
        this.mboundView0.setTag(null);
        this.rlBlack = (RelativeLayout) bindings[6];
        this.rlWhite = (RelativeLayout) bindings[2];
        // The title bar is a custom widget type, so the cast succeeds only if the layout declares
        // that class at this id.
        this.titlebar = (CustomTitleBar) bindings[1];
        this.tvBlack = (TextView) bindings[9];
        this.tvWhite = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit stands for a full rebind; requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // The constructor's -1 and the value 1 both count as pending; only the reset in
            // executeBindings makes this false.
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any variable id is accepted without effect.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so a reported change never causes a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and zeroed in one synchronized step; nothing else runs because no
            // view values depend on them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityThemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component, then uses the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the layout resource producing this binding class for its root.
        return (ActivityThemBinding) DataBindingUtil.inflate(inflater, R.layout.activity_them, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_them, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThemBinding bind(@NonNull View view) {
        // Uses the default component for callers that do not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Equality against the layout's root marker; any mismatch or a missing tag leads to the
        // exception below.
        if ("layout/activity_them_0".equals(view.getTag())) {
            return new ActivityThemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
