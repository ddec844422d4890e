/*
 * Wraps the activity_new_add_help_family layout in a binding object that exposes its views as
 * typed public fields for the hosting code. The static table gives each view id its slot in the
 * array that mapBindings fills, and the constructor casts each slot to its field. The root
 * LinearLayout is held only in the private mboundView0, so callers reach the title bar, scroll
 * view, the name and card edit fields and the other rows through fields, but not the root itself.
 * No variables are declared, so the shared dirty flag is set and cleared without any view being
 * written.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.bounce.ReboundScrollView;

public class ActivityNewAddHelpFamilyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 through 20 are listed; slot 0 is left for the root, which the constructor reads
        // as mboundView0.
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.tv_tost, 3);
        sViewsWithIds.put(R.id.tv_username, 4);
        sViewsWithIds.put(R.id.ll_type1, 5);
        sViewsWithIds.put(R.id.ll_type2, 6);
        sViewsWithIds.put(R.id.rlUser, 7);
        sViewsWithIds.put(R.id.imageUser, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.rlName, 10);
        sViewsWithIds.put(R.id.tvInfo1, 11);
        sViewsWithIds.put(R.id.edtName, 12);
        sViewsWithIds.put(R.id.rlCard, 13);
        sViewsWithIds.put(R.id.tvInfo7, 14);
        sViewsWithIds.put(R.id.edtCard, 15);
        sViewsWithIds.put(R.id.rlBirthday, 16);
        sViewsWithIds.put(R.id.tvInfo2, 17);
        sViewsWithIds.put(R.id.tvBirthday, 18);
        sViewsWithIds.put(R.id.tv_send, 19);
        sViewsWithIds.put(R.id.tv_beizhu, 20);
    }

    // views
    @NonNull
    public final EditText edtCard;
    @NonNull
    public final EditText edtName;
    @NonNull
    public final ImageViewCanvas imageUser;
    @NonNull
    public final LinearLayout llType1;
    @NonNull
    public final LinearLayout llType2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlBirthday;
    @NonNull
    public final RelativeLayout rlCard;
    @NonNull
    public final RelativeLayout rlName;
    @NonNull
    public final RelativeLayout rlUser;
    @NonNull
    public final ReboundScrollView scroll;
    @NonNull
    public final CustomTitleBar titlebar;
    @NonNull
    public final TextView tvBeizhu;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvInfo1;
    @NonNull
    public final TextView tvInfo2;
    @NonNull
    public final TextView tvInfo7;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvTost;
    @NonNull
    public final TextView tvUsername;

    public ActivityNewAddHelpFamilyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 21 covers slots 0 through 20, one more than tv_beizhu's index of 20; each index
        // used below must stay under it.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.edtCard = (EditText) bindings[15];
        this.edtName = (EditText) bindings[12];
        this.imageUser = (ImageViewCanvas) bindings[8];
        this.llType1 = (LinearLayout) bindings[5];
        this.llType2 = (LinearLayout) bindings[6];
        // The cast fixes the layout's root type; a root of any other type would make this line
        // throw ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout name tag that bind matched, so the tag is free for the binding that
        // setRootTag sets on the root.
        this.mboundView0.setTag(null);
        this.rlBirthday = (RelativeLayout) bindings[16];
        this.rlCard = (RelativeLayout) bindings[13];
        this.rlName = (RelativeLayout) bindings[10];
        this.rlUser = (RelativeLayout) bindings[7];
        this.scroll = (ReboundScrollView) bindings[2];
        this.titlebar = (CustomTitleBar) bindings[1];
        this.tvBeizhu = (TextView) bindings[20];
        this.tvBirthday = (TextView) bindings[18];
        this.tvInfo1 = (TextView) bindings[11];
        this.tvInfo2 = (TextView) bindings[17];
        this.tvInfo7 = (TextView) bindings[14];
        this.tvName = (TextView) bindings[9];
        this.tvSend = (TextView) bindings[19];
        this.tvTost = (TextView) bindings[3];
        this.tvUsername = (TextView) bindings[4];
        // The root tag is set before invalidateAll, so the scheduled pass can find this binding
        // from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, 0x1L, is assigned rather than OR-ed, which also drops the
                // all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones start value before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, this returns true for every id instead of rejecting unknown
        // ones.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and zeroed in one locked step, after which hasPendingBindings reports
        // false; nothing else is done with the copy.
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
    public static ActivityNewAddHelpFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument form then inflates through DataBindingUtil
        // with the given parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewAddHelpFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The resource id must name the same layout whose tag bind checks, or the check will
        // reject the inflated root.
        return (ActivityNewAddHelpFamilyBinding)DataBindingUtil.<ActivityNewAddHelpFamilyBinding>inflate(inflater, R.layout.activity_new_add_help_family, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewAddHelpFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewAddHelpFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's own layout parameters are not resolved against
        // any container before binding.
        return bind(inflater.inflate(R.layout.activity_new_add_help_family, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNewAddHelpFamilyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewAddHelpFamilyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view with a null or foreign tag, with the tag in the message, rather than
        // casting slots of an unknown layout.
        if (!"layout/activity_new_add_help_family_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewAddHelpFamilyBinding(bindingComponent, view);
    }
}
