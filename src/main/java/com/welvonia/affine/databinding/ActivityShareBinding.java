/*
 * Binds the share screen layout's views to typed fields without any data variables or expressions.
 * The static table assigns slots 1 to 7 to the title bar, its button and title, the share
 * containers and the help text. The constructor maps the inflated tree into an eight-slot array
 * and casts each slot into its field, clearing the root's marker tag. The inflate methods create
 * the view tree, and bind creates the binding only after checking the tag on the root. The dirty
 * flags are the only mutable state and start out fully set.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

public class ActivityShareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton leftButton;
    public final LinearLayout llShare;
    public final LinearLayout llShareQq;
    public final LinearLayout llShareWxCircle;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    public final TextView title;
    public final RelativeLayout titlebar;
    public final TextView tvHelpAdd;

    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the numbering starts at 1; each number here must
        // match the index cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.left_button, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.ll_share, 4);
        sViewsWithIds.put(R.id.ll_share_wx_circle, 5);
        sViewsWithIds.put(R.id.ll_share_qq, 6);
        sViewsWithIds.put(R.id.tv_help_add, 7);
    }

    public ActivityShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set, so hasPendingBindings is true even before invalidateAll runs.
        this.mDirtyFlags = -1;
        // Eight slots: the root in slot 0 plus the seven id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.leftButton = (ImageButton) bindings[2];
        this.llShare = (LinearLayout) bindings[4];
        this.llShareQq = (LinearLayout) bindings[6];
        this.llShareWxCircle = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout marker is dropped once the binding has captured it.
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[3];
        // The title bar in this layout is a plain RelativeLayout, so it is cast to that type and
        // not to a custom widget.
        this.titlebar = (RelativeLayout) bindings[1];
        this.tvHelpAdd = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to one dirty bit before asking the base class to schedule a rebind.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // True until the next executeBindings pass resets the flags to zero.
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so the call accepts any id and ignores the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no watched field changed, so no rebind
        // follows.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Only the flag reset matters here; with no expressions there is nothing to write to
            // the views.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by resource id and returns the binding for its root,
        // attaching it to root only if attachToRoot is true.
        return (ActivityShareBinding) DataBindingUtil.inflate(inflater, R.layout.activity_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, and the result goes through bind so the root-tag check is not
        // skipped.
        return bind(inflater.inflate(R.layout.activity_share, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is anything else, including null, makes bind throw instead of returning
        // a binding.
        if ("layout/activity_share_0".equals(view.getTag())) {
            return new ActivityShareBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
