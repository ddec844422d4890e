/*
 * Binds the activity_add_help_succeed layout to typed fields. The static id table tells
 * mapBindings which array slot each of the five child views lands in, with the root LinearLayout
 * at slot 0, and the constructor casts those slots into public fields. Instances come from the
 * inflate overloads, which go either through DataBindingUtil or through bind, and bind rejects any
 * view whose tag is not the expected layout tag. The layout declares no variables, so the
 * invalidateAll, requestRebind, executeBindings cycle only raises and clears a dirty flag and
 * never writes to a view.
 */
package com.welvonia.affine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.widget.MyImageView;

public class ActivityAddHelpSucceedBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_next, 5);
    }
    /**
     * Starts with every bit set so a freshly built binding counts as pending; executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final MyImageView ivIcon;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final CustomTitleBar titlebar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvTitleName;

    public ActivityAddHelpSucceedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the array size: one slot for the root plus one per entry in sViewsWithIds, so it
        // has to grow together with that table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivIcon = (MyImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind checked, now that the view belongs to this binding.
        this.mboundView0.setTag(null);
        this.titlebar = (CustomTitleBar) bindings[1];
        this.tvName = (TextView) bindings[4];
        this.tvNext = (TextView) bindings[5];
        this.tvTitleName = (TextView) bindings[2];
        setRootTag(root);
        // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; the rebind is requested after the lock
                // is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted, the value is ignored, and the
        // result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 observed fields, so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock is the whole rebind, because no view
        // depends on a variable.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAddHelpSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddHelpSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAddHelpSucceedBinding>inflate(inflater, com.welvonia.affine.R.layout.activity_add_help_succeed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddHelpSucceedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddHelpSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // Inflates with no parent, so the root gets no parent layout params, and then passes
            // through bind and its tag check.
            return bind(inflater.inflate(com.welvonia.affine.R.layout.activity_add_help_succeed, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddHelpSucceedBinding bind(@NonNull View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddHelpSucceedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or the tag of another layout fails this equals check, so a wrong view throws
        // here rather than being cast into the wrong fields.
        if (!"layout/activity_add_help_succeed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddHelpSucceedBinding(bindingComponent, view);
    }
}
