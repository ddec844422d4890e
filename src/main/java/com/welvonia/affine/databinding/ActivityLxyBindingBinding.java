/*
 * Holds typed references to the views of the activity_lxy_binding layout, including two LogInItem
 * fields and a CustomTitleBar. The static table gives five view ids the slots 1 to 5; the
 * constructor lets mapBindings fill a six-slot array from the tree and casts each slot to its
 * field type. The factory methods either inflate through DataBindingUtil or inflate directly and
 * pass through bind, which rejects a root without this layout's tag. The rebind cycle only sets
 * and clears a lock-guarded dirty flag, because nothing is bound to variables.
 */
package com.welvonia.affine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.lxy.widget.LogInItem;
import com.welvonia.affine.view.CustomTitleBar;

public class ActivityLxyBindingBinding extends ViewDataBinding {

    /**
     * No included layouts, so every slot holds a view from this layout itself.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The slot numbers here decide the indices read in the constructor; for example,
        // R.id.titlebar goes to slot 1 and becomes titlebar.
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.etCode, 3);
        sViewsWithIds.put(R.id.tv_send, 4);
        sViewsWithIds.put(R.id.tvLogin, 5);
    }

    // views
    @android.support.annotation.NonNull
    public final LogInItem etCode;
    @android.support.annotation.NonNull
    public final LogInItem etName;
    @android.support.annotation.NonNull
    public final CustomTitleBar titlebar;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLogin;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSend;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLxyBindingBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the tagged LinearLayout root at 0, then the five ids from the table.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etCode = (LogInItem) bindings[3];
        this.etName = (LogInItem) bindings[2];
        // The root is kept privately, and its tag is cleared after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titlebar = (CustomTitleBar) bindings[1];
        this.tvLogin = (android.widget.TextView) bindings[5];
        this.tvSend = (android.widget.TextView) bindings[4];
        // Lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single flag bit dirty under the lock, then requestRebind schedules
            // executeBindings.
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
        // Any id is reported as set; no variable is stored, because the class keeps none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the super call passes 0), so no change notice
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The dirty value is copied and zeroed under the lock, and nothing else happens with
            // it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityLxyBindingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLxyBindingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLxyBindingBinding>inflate(inflater, R.layout.activity_lxy_binding, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLxyBindingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLxyBindingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the view detached, and bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_lxy_binding, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLxyBindingBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLxyBindingBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and fails here.
        if (!"layout/activity_lxy_binding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLxyBindingBinding(bindingComponent, view);
    }
}
