/*
 * Holds typed references into an activity_forget_pwd view tree so callers reach its views without
 * findViewById. The static factories either inflate the layout or accept an existing root, and all
 * of them reach the constructor, which fills an array of 6 slots through mapBindings and copies
 * each slot into a final field. The binding keeps only a dirty flag under its own lock:
 * invalidateAll marks it and schedules a rebind, executeBindings takes and clears it, and neither
 * touches the views.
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

/**
 * Typed references for activity_forget_pwd: phone, code and new password inputs, the send-code
 * button and the submit button.
 */
public class ActivityForgetPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here decide which array index each field reads below; et_name is slot 1
        // while etCode is slot 2, so the field order differs from the slot order.
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.etCode, 2);
        sViewsWithIds.put(R.id.tv_send, 3);
        sViewsWithIds.put(R.id.et_new_pwd, 4);
        sViewsWithIds.put(R.id.tvLogin, 5);
    }

    @NonNull
    public final LogInItem etCode;
    @NonNull
    public final LogInItem etName;
    @NonNull
    public final LogInItem etNewPwd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvSend;

    /**
     * -1 counts as pending, so a new binding reports pending work before its first rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityForgetPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Three slots hold LogInItem views; the layout must use that widget at those ids or these
        // casts fail.
        this.etCode = (LogInItem) bindings[2];
        this.etName = (LogInItem) bindings[1];
        this.etNewPwd = (LogInItem) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root after mapBindings has read the tree.
        this.mboundView0.setTag(null);
        this.tvLogin = (TextView) bindings[5];
        this.tvSend = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // A rebind is only requested after the flag is set and the lock released.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False tells the base class nothing changed, since this binding watches no observable
        // objects.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityForgetPwdBinding>inflate(inflater, R.layout.activity_forget_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_forget_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityForgetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view whose tag is not this layout's root tag.
        if (!"layout/activity_forget_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPwdBinding(bindingComponent, view);
    }
}
