/*
 * Gives the invite screen's views typed fields, so callers reach each view without looking it up
 * by id. The static id table assigns each view a slot, and the constructor has
 * ViewDataBinding.mapBindings fill a ten-slot array by walking the view tree before casting each
 * slot into its field. Every inflate and bind path ends in that constructor, and bind checks the
 * root's layout tag first. One dirty-flag word, guarded by the instance lock, is set on
 * construction and cleared in executeBindings, which is all a rebind does here.
 */
package com.welvonia.affine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.welvonia.affine.R;

public class ActivityInvite1Binding extends ViewDataBinding {

    /**
     * Null because no included layouts are mapped, so mapBindings treats every slot as a plain
     * view.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings fills; slot 0 is left
     * for the tagged root, so these slots start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // For example, the view with id ll_invite lands in slot 1 and is read back as llInvite;
        // every slot must stay below the array size of 10 passed to mapBindings.
        sViewsWithIds.put(R.id.ll_invite, 1);
        sViewsWithIds.put(R.id.tv_1, 2);
        sViewsWithIds.put(R.id.ll_share, 3);
        sViewsWithIds.put(R.id.ll_share_wx_circle, 4);
        sViewsWithIds.put(R.id.ll_share_qq, 5);
        sViewsWithIds.put(R.id.li_del, 6);
        sViewsWithIds.put(R.id.tv_qinchu_all, 7);
        sViewsWithIds.put(R.id.rl_list, 8);
        sViewsWithIds.put(R.id.iv_null, 9);
    }

    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout ivNull;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout liDel;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llInvite;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llShare;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llShareQq;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llShareWxCircle;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView rlList;
    @android.support.annotation.NonNull
    public final android.widget.TextView tv1;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvQinchuAll;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs; zero means there is nothing to rebind.
     */
    private long mDirtyFlags = -1;
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInvite1Binding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 plus the nine ids from the table.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivNull = (android.widget.LinearLayout) bindings[9];
        this.liDel = (android.widget.LinearLayout) bindings[6];
        this.llInvite = (android.widget.LinearLayout) bindings[1];
        this.llShare = (android.widget.LinearLayout) bindings[3];
        this.llShareQq = (android.widget.LinearLayout) bindings[5];
        this.llShareWxCircle = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.rlList = (android.support.v7.widget.RecyclerView) bindings[8];
        this.tv1 = (android.widget.TextView) bindings[2];
        this.tvQinchuAll = (android.widget.TextView) bindings[7];
        // Stores this binding on the root, so DataBindingUtil.getBinding can later return it for
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag in use; setting it marks the whole layout stale before
            // requestRebind schedules executeBindings.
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
        // Reports any variable id as set without storing anything, since the class has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the same lock that invalidateAll takes, so a
            // concurrent invalidation is either seen here or left pending; the value read is not
            // used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityInvite1Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityInvite1Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityInvite1Binding>inflate(inflater, R.layout.activity_invite1, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityInvite1Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityInvite1Binding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is detached, then goes through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_invite1, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityInvite1Binding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityInvite1Binding bind(@android.support.annotation.NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag differs, including the root of another layout, fails here with a
        // RuntimeException that shows the tag it found.
        if (!"layout/activity_invite1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInvite1Binding(bindingComponent, view);
    }
}
