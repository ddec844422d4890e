/*
 * Exposes the activity_lxy_login layout's views as typed fields: two LogInItem entries, text
 * views, two image views and the linear layouts around them, under a RelativeLayout root. A static
 * table assigns eleven view ids to slots 1 to 11, and the constructor casts the twelve-slot array
 * from ViewDataBinding.mapBindings into those fields. Unlike a root kept privately, this root is
 * public as rootview. All factory methods reach the constructor after the root's layout tag is
 * checked, and the lock-guarded dirty flag is the only state the rebind cycle touches.
 */
package com.welvonia.affine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.lxy.widget.LogInItem;

public class ActivityLxyLoginBinding extends ViewDataBinding {

    /**
     * Null, since no included layout is mapped into the slot array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The resource-id to slot mapping that mapBindings uses while it walks the tree; slot 0 is
     * left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // For example, rl_l takes slot 1 and is read as rlL, while tv_xieyi takes slot 11, the
        // highest index that fits in the twelve slots requested below.
        sViewsWithIds.put(R.id.rl_l, 1);
        sViewsWithIds.put(R.id.etName, 2);
        sViewsWithIds.put(R.id.etCode, 3);
        sViewsWithIds.put(R.id.tv_send, 4);
        sViewsWithIds.put(R.id.tv_pwd_login, 5);
        sViewsWithIds.put(R.id.tvLogin, 6);
        sViewsWithIds.put(R.id.llAgree, 7);
        sViewsWithIds.put(R.id.llWachat, 8);
        sViewsWithIds.put(R.id.ivWechat, 9);
        sViewsWithIds.put(R.id.ivQQ, 10);
        sViewsWithIds.put(R.id.tv_xieyi, 11);
    }

    // views
    @android.support.annotation.NonNull
    public final LogInItem etCode;
    @android.support.annotation.NonNull
    public final LogInItem etName;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivQQ;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivWechat;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llAgree;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llWachat;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rlL;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rootview;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLogin;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvPwdLogin;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSend;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvXieyi;
    /**
     * Begins with every bit set, so a new binding reports pending work until executeBindings
     * zeroes it.
     */
    private long mDirtyFlags = -1;

    public ActivityLxyLoginBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0 and the eleven ids from the table, so a slot number above 11
        // would fall outside the array.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.etCode = (LogInItem) bindings[3];
        this.etName = (LogInItem) bindings[2];
        this.ivQQ = (android.widget.ImageView) bindings[10];
        this.ivWechat = (android.widget.ImageView) bindings[9];
        this.llAgree = (android.widget.LinearLayout) bindings[7];
        this.llWachat = (android.widget.LinearLayout) bindings[8];
        this.rlL = (android.widget.LinearLayout) bindings[1];
        // Slot 0 is the tagged root; here it is a RelativeLayout and is public as rootview.
        this.rootview = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag after mapBindings has used it.
        this.rootview.setTag(null);
        this.tvLogin = (android.widget.TextView) bindings[6];
        this.tvPwdLogin = (android.widget.TextView) bindings[5];
        this.tvSend = (android.widget.TextView) bindings[4];
        this.tvXieyi = (android.widget.TextView) bindings[11];
        // Attaches this binding to the root, so it can be retrieved later through
        // DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit used by this class under the lock; requestRebind then
            // arranges a call to executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims success for every variable id, yet stores nothing, because the class holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observed fields, so no change notice leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swaps the flags to zero under the lock; the copied value is not read afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityLxyLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLxyLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate handles the parent and attach options and creates the binding
        // for this layout.
        return android.databinding.DataBindingUtil.<ActivityLxyLoginBinding>inflate(inflater, R.layout.activity_lxy_login, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLxyLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLxyLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated detached and then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_lxy_login, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLxyLoginBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLxyLoginBinding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root that was not inflated from activity_lxy_login, or has no tag, fails here with a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_lxy_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLxyLoginBinding(bindingComponent, view);
    }
}
