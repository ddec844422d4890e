/*
 * Binding for layout activity_add_help_family that hands the root LinearLayout's 25 identified
 * descendants to callers as typed fields and has no bindable variables. A static table gives each
 * view ID a slot from 1 to 25; the constructor has mapBindings fill a 26-slot array in one pass
 * over the view tree and casts every slot to its field, with slot 0 holding the root. Inflation
 * goes either through DataBindingUtil or through bind, which first checks the root's layout tag.
 * mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings under the
 * object's lock.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.bounce.ReboundScrollView;

public class ActivityAddHelpFamilyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each ID gets a distinct slot, and the constructor's cast for that slot must match the
        // view's real class, or construction throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.tv_tost, 3);
        sViewsWithIds.put(R.id.rlUser, 4);
        sViewsWithIds.put(R.id.imageUser, 5);
        // sex_rg takes slot 6 and becomes the LinearLayout field sexRg; every underscored ID here
        // maps to a camel-case field name in the same way.
        sViewsWithIds.put(R.id.sex_rg, 6);
        sViewsWithIds.put(R.id.ll_man, 7);
        sViewsWithIds.put(R.id.iv_man, 8);
        sViewsWithIds.put(R.id.tv_man, 9);
        sViewsWithIds.put(R.id.ll_girl, 10);
        sViewsWithIds.put(R.id.iv_girl, 11);
        sViewsWithIds.put(R.id.tv_girl, 12);
        sViewsWithIds.put(R.id.rlGuangXi, 13);
        sViewsWithIds.put(R.id.tvInfo4, 14);
        sViewsWithIds.put(R.id.tvGuangXi, 15);
        sViewsWithIds.put(R.id.rlName, 16);
        sViewsWithIds.put(R.id.tvInfo1, 17);
        sViewsWithIds.put(R.id.edtName, 18);
        sViewsWithIds.put(R.id.rlCard, 19);
        sViewsWithIds.put(R.id.tvInfo7, 20);
        sViewsWithIds.put(R.id.edtCard, 21);
        sViewsWithIds.put(R.id.rlBirthday, 22);
        sViewsWithIds.put(R.id.tvInfo2, 23);
        sViewsWithIds.put(R.id.tvBirthday, 24);
        // The highest slot is 25, which is why the constructor asks mapBindings for 26 entries.
        sViewsWithIds.put(R.id.tv_send, 25);
    }

    /**
     * Fields are ordered by name, not by slot: edtCard is slot 21 while edtName is slot 18.
     */
    @NonNull
    public final android.widget.EditText edtCard;
    @NonNull
    public final android.widget.EditText edtName;
    @NonNull
    public final com.welvonia.affine.view.ImageViewCanvas imageUser;
    @NonNull
    public final android.widget.ImageView ivGirl;
    @NonNull
    public final android.widget.ImageView ivMan;
    @NonNull
    public final android.widget.LinearLayout llGirl;
    @NonNull
    public final android.widget.LinearLayout llMan;
    /**
     * The root has no entry in the ID table; mapBindings places it in slot 0, and it stays
     * private.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlBirthday;
    @NonNull
    public final android.widget.RelativeLayout rlCard;
    @NonNull
    public final android.widget.RelativeLayout rlGuangXi;
    @NonNull
    public final android.widget.RelativeLayout rlName;
    @NonNull
    public final android.widget.RelativeLayout rlUser;
    /**
     * Declared as the project's ReboundScrollView, so the view in slot 2 must be of that class.
     */
    @NonNull
    public final com.welvonia.affine.view.bounce.ReboundScrollView scroll;
    @NonNull
    public final android.widget.LinearLayout sexRg;
    @NonNull
    public final com.welvonia.affine.view.CustomTitleBar titlebar;
    @NonNull
    public final android.widget.TextView tvBirthday;
    @NonNull
    public final android.widget.TextView tvGirl;
    @NonNull
    public final android.widget.TextView tvGuangXi;
    @NonNull
    public final android.widget.TextView tvInfo1;
    @NonNull
    public final android.widget.TextView tvInfo2;
    @NonNull
    public final android.widget.TextView tvInfo4;
    @NonNull
    public final android.widget.TextView tvInfo7;
    @NonNull
    public final android.widget.TextView tvMan;
    @NonNull
    public final android.widget.TextView tvSend;
    @NonNull
    public final android.widget.TextView tvTost;

    public ActivityAddHelpFamilyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk of the tree fills the slots listed in sViewsWithIds plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        // For example, edtCard takes bindings[21] because R.id.edtCard was put at 21 above.
        this.edtCard = (android.widget.EditText) bindings[21];
        this.edtName = (android.widget.EditText) bindings[18];
        this.imageUser = (com.welvonia.affine.view.ImageViewCanvas) bindings[5];
        this.ivGirl = (android.widget.ImageView) bindings[11];
        this.ivMan = (android.widget.ImageView) bindings[8];
        this.llGirl = (android.widget.LinearLayout) bindings[10];
        this.llMan = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag removes the layout marker that bind checked, so the same
        // view cannot pass bind a second time.
        this.mboundView0.setTag(null);
        this.rlBirthday = (android.widget.RelativeLayout) bindings[22];
        this.rlCard = (android.widget.RelativeLayout) bindings[19];
        this.rlGuangXi = (android.widget.RelativeLayout) bindings[13];
        this.rlName = (android.widget.RelativeLayout) bindings[16];
        this.rlUser = (android.widget.RelativeLayout) bindings[4];
        this.scroll = (com.welvonia.affine.view.bounce.ReboundScrollView) bindings[2];
        this.sexRg = (android.widget.LinearLayout) bindings[6];
        this.titlebar = (com.welvonia.affine.view.CustomTitleBar) bindings[1];
        this.tvBirthday = (android.widget.TextView) bindings[24];
        this.tvGirl = (android.widget.TextView) bindings[12];
        this.tvGuangXi = (android.widget.TextView) bindings[15];
        this.tvInfo1 = (android.widget.TextView) bindings[17];
        this.tvInfo2 = (android.widget.TextView) bindings[23];
        this.tvInfo4 = (android.widget.TextView) bindings[14];
        this.tvInfo7 = (android.widget.TextView) bindings[20];
        this.tvMan = (android.widget.TextView) bindings[9];
        this.tvSend = (android.widget.TextView) bindings[25];
        this.tvTost = (android.widget.TextView) bindings[3];
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag counts as pending, including the initial all-ones value before
        // invalidateAll runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock, so an invalidateAll running at the same time
        // is either seen now or schedules a later pass; nothing else needs applying.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default binding component and forwards to the four-argument inflate.
     */
    @NonNull
    public static ActivityAddHelpFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddHelpFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attached to root, and returns the
        // binding for the new root view.
        return (ActivityAddHelpFamilyBinding)android.databinding.DataBindingUtil.<ActivityAddHelpFamilyBinding>inflate(inflater, com.welvonia.affine.R.layout.activity_add_help_family, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddHelpFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so no container's layout params are applied, then routes through
     * bind and its tag check.
     */
    @NonNull
    public static ActivityAddHelpFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.welvonia.affine.R.layout.activity_add_help_family, null, false), bindingComponent);
    }

    /**
     * Binds the given root view.
     */
    @NonNull
    public static ActivityAddHelpFamilyBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given root view.
     */
    @NonNull
    public static ActivityAddHelpFamilyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from a different layout, or one with a null tag, fails the equals and
        // raises a RuntimeException naming the tag it found.
        if (!"layout/activity_add_help_family_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddHelpFamilyBinding(bindingComponent, view);
    }
}
