/*
 * Wraps the activity_lxy_pwd_login layout in a binding object that exposes its views as typed
 * fields. The inflate and bind factories all end in the constructor, which checks nothing itself
 * and relies on bind to have matched the root's layout tag first. The constructor takes each view
 * from the array that mapBindings fills by slot index. The invalidateAll, hasPendingBindings and
 * executeBindings cycle shares mDirtyFlags under the instance lock, but with no variables a rebind
 * pass only clears the flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.lxy.widget.LogInItem;

public class ActivityLxyPwdLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 is not listed because the
        // constructor reads the root from it, and each cast in the constructor must match the slot
        // given here.
        sViewsWithIds.put(R.id.rl_l, 1);
        sViewsWithIds.put(R.id.etName, 2);
        sViewsWithIds.put(R.id.etCode, 3);
        sViewsWithIds.put(R.id.tv_cod_login, 4);
        sViewsWithIds.put(R.id.tv_forget_pswd, 5);
        sViewsWithIds.put(R.id.tvLogin, 6);
        sViewsWithIds.put(R.id.llAgree, 7);
        sViewsWithIds.put(R.id.llWachat, 8);
        sViewsWithIds.put(R.id.ivWechat, 9);
        sViewsWithIds.put(R.id.ivQQ, 10);
        sViewsWithIds.put(R.id.tv_xieyi, 11);
    }

    // views
    @NonNull
    public final LogInItem etCode;
    @NonNull
    public final LogInItem etName;
    @NonNull
    public final ImageView ivQQ;
    @NonNull
    public final ImageView ivWechat;
    @NonNull
    public final LinearLayout llAgree;
    @NonNull
    public final LinearLayout llWachat;
    @NonNull
    public final LinearLayout rlL;
    @NonNull
    public final RelativeLayout rootview;
    @NonNull
    public final TextView tvCodLogin;
    @NonNull
    public final TextView tvForgetPswd;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvXieyi;

    public ActivityLxyPwdLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 covers slots 0 through 11, one more than the highest index, 11, in
        // sViewsWithIds; a smaller size would leave tvXieyi without a slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.etCode = (LogInItem) bindings[3];
        this.etName = (LogInItem) bindings[2];
        this.ivQQ = (ImageView) bindings[10];
        this.ivWechat = (ImageView) bindings[9];
        this.llAgree = (LinearLayout) bindings[7];
        this.llWachat = (LinearLayout) bindings[8];
        this.rlL = (LinearLayout) bindings[1];
        this.rootview = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which held the layout name that bind checks, before
        // setRootTag attaches this binding to the root.
        this.rootview.setTag(null);
        this.tvCodLogin = (TextView) bindings[4];
        this.tvForgetPswd = (TextView) bindings[5];
        this.tvLogin = (TextView) bindings[6];
        this.tvXieyi = (TextView) bindings[11];
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled even though nothing is bound yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping below, so this assignment replaces any
                // earlier value instead of OR-ing into it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, yet every variableId is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock so a concurrent invalidateAll is not lost; no
        // view receives a value, so the copy goes unused.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ActivityLxyPwdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component so every overload ends at the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLxyPwdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLxyPwdLoginBinding)DataBindingUtil.<ActivityLxyPwdLoginBinding>inflate(inflater, R.layout.activity_lxy_pwd_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLxyPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLxyPwdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then lets bind check the tag of the new
        // root.
        return bind(inflater.inflate(R.layout.activity_lxy_pwd_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLxyPwdLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLxyPwdLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or names another layout fails this check and throws with the
        // tag in the message, so no binding is built over the wrong tree.
        if (!"layout/activity_lxy_pwd_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLxyPwdLoginBinding(bindingComponent, view);
    }
}
