/*
 * Binds the forget-password layout's views to typed fields. The layout has no data variables. A
 * static id table gives each named view a slot, and the constructor has mapBindings walk the
 * inflated tree into an array and casts each slot into its field. The inflate overloads either
 * hand off to DataBindingUtil or inflate the layout themselves and pass the result to bind, which
 * accepts a view only when its tag names this layout. The dirty flag is the only mutable state,
 * and it is read and written under the instance lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.lxy.widget.LogInItem;
import com.welvonia.affine.view.CustomTitleBar;

public class ActivitySettingForgetPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LogInItem etCode;
    public final LogInItem etName;
    public final LogInItem etNewPwd;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;
    public final CustomTitleBar titlebar;
    public final TextView tvLogin;
    public final TextView tvSend;

    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array; slot 0 is kept for the
        // root, so the six ids fill slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.etCode, 3);
        sViewsWithIds.put(R.id.tv_send, 4);
        sViewsWithIds.put(R.id.et_new_pwd, 5);
        sViewsWithIds.put(R.id.tvLogin, 6);
    }

    public ActivitySettingForgetPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit, so the binding counts as pending from the start; invalidateAll below
        // replaces it with 1.
        mDirtyFlags = -1;
        // The size 7 covers the root plus the six id-mapped views, matching the highest slot index
        // used below.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etCode = (LogInItem) bindings[3];
        this.etName = (LogInItem) bindings[2];
        this.etNewPwd = (LogInItem) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind matched on.
        this.mboundView0.setTag(null);
        this.titlebar = (CustomTitleBar) bindings[1];
        this.tvLogin = (TextView) bindings[6];
        this.tvSend = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no variables a single dirty bit is enough; it stays set until executeBindings
            // clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // Any nonzero value, including the constructor's -1, is reported as pending.
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as handled and nothing is
        // stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting under one lock means an invalidateAll racing with this pass is
            // either consumed here or left pending for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component when the caller passes none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingForgetPwdBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting_forget_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_setting_forget_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingForgetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingForgetPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this marker tag; any other view, or one whose tag
        // was already cleared, reaches the exception.
        if ("layout/activity_setting_forget_pwd_0".equals(view.getTag())) {
            return new ActivitySettingForgetPwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
