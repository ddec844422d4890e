/*
 * Binds the activity_add_new_family layout to typed fields. The static id table assigns each of
 * the 23 child views a slot in the array that mapBindings fills from the inflated tree, and the
 * constructor casts every slot into a public field, keeping only the root LinearLayout at slot 0
 * private. Callers obtain an instance through the inflate overloads or through bind, and every
 * path that builds the object directly first checks the root's layout tag. No variables are
 * declared, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets
 * and clears one bit.
 */
package com.welvonia.affine.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;

public class ActivityAddNewFamilyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.layout_one, 4);
        sViewsWithIds.put(R.id.title1, 5);
        sViewsWithIds.put(R.id.ll_add, 6);
        sViewsWithIds.put(R.id.title2, 7);
        sViewsWithIds.put(R.id.ll_help_add, 8);
        sViewsWithIds.put(R.id.tiile3, 9);
        sViewsWithIds.put(R.id.ll_first, 10);
        sViewsWithIds.put(R.id.image_sao, 11);
        sViewsWithIds.put(R.id.text_title_sao, 12);
        sViewsWithIds.put(R.id.text_message, 13);
        sViewsWithIds.put(R.id.ll_second, 14);
        sViewsWithIds.put(R.id.image_tong, 15);
        sViewsWithIds.put(R.id.text_title_tong, 16);
        sViewsWithIds.put(R.id.text_message_tong, 17);
        sViewsWithIds.put(R.id.layout_two, 18);
        sViewsWithIds.put(R.id.tv_msg, 19);
        sViewsWithIds.put(R.id.t1, 20);
        sViewsWithIds.put(R.id.tv_add_two, 21);
        sViewsWithIds.put(R.id.t2, 22);
        sViewsWithIds.put(R.id.tv_help_add_two, 23);
    }
    /**
     * All bits set at construction, so the binding reports pending work before invalidateAll has
     * even run.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView imageSao;
    @NonNull
    public final android.widget.ImageView imageTong;
    @NonNull
    public final android.widget.RelativeLayout layoutOne;
    @NonNull
    public final android.widget.RelativeLayout layoutTwo;
    @NonNull
    public final android.widget.LinearLayout llAdd;
    @NonNull
    public final android.widget.RelativeLayout llFirst;
    @NonNull
    public final android.widget.LinearLayout llHelpAdd;
    @NonNull
    public final android.widget.RelativeLayout llSecond;
    /**
     * The root view stays private; callers reach it through the binding's root rather than this
     * field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView t1;
    @NonNull
    public final TextView t2;
    /**
     * The view with id text is cast to EditText, so the layout must declare an EditText, or a
     * subclass of it, under that id, otherwise the constructor throws a ClassCastException.
     */
    @NonNull
    public final android.widget.EditText text;
    @NonNull
    public final TextView textMessage;
    @NonNull
    public final TextView textMessageTong;
    @NonNull
    public final TextView textTitleSao;
    @NonNull
    public final TextView textTitleTong;
    @NonNull
    public final TextView tiile3;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final CustomTitleBar titlebar;
    @NonNull
    public final TextView tvAddTwo;
    @NonNull
    public final TextView tvHelpAddTwo;
    @NonNull
    public final TextView tvMsg;

    public ActivityAddNewFamilyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 24 slots: the root plus the 23 ids registered above. Adding a view to the table without
        // raising this number would place its index outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order; the order is harmless because each
        // line reads only its own fixed slot.
        this.image = (android.widget.ImageView) bindings[2];
        this.imageSao = (android.widget.ImageView) bindings[11];
        this.imageTong = (android.widget.ImageView) bindings[15];
        this.layoutOne = (android.widget.RelativeLayout) bindings[4];
        this.layoutTwo = (android.widget.RelativeLayout) bindings[18];
        this.llAdd = (android.widget.LinearLayout) bindings[6];
        this.llFirst = (android.widget.RelativeLayout) bindings[10];
        this.llHelpAdd = (android.widget.LinearLayout) bindings[8];
        this.llSecond = (android.widget.RelativeLayout) bindings[14];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind verified, since the view is now owned by this binding.
        this.mboundView0.setTag(null);
        this.t1 = (TextView) bindings[20];
        this.t2 = (TextView) bindings[22];
        this.text = (android.widget.EditText) bindings[3];
        this.textMessage = (TextView) bindings[13];
        this.textMessageTong = (TextView) bindings[17];
        this.textTitleSao = (TextView) bindings[12];
        this.textTitleTong = (TextView) bindings[16];
        this.tiile3 = (TextView) bindings[9];
        this.title1 = (TextView) bindings[5];
        this.title2 = (TextView) bindings[7];
        this.titlebar = (CustomTitleBar) bindings[1];
        this.tvAddTwo = (TextView) bindings[21];
        this.tvHelpAddTwo = (TextView) bindings[23];
        this.tvMsg = (TextView) bindings[19];
        setRootTag(root);
        // Flags the binding dirty and schedules a rebind straight away, so the first frame runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with the single flag bit this binding
                // uses, then schedules the rebind outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, which covers both the initial -1 and the 0x1 set
            // by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any variable id is accepted without storing anything, and
        // the method still returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the base constructor got 0), so there is nothing
        // to react to and the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock keeps a concurrent invalidateAll from being
        // lost; nothing is bound afterwards because no expressions exist.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAddNewFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddNewFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot, DataBindingUtil handles inflation and attachment and
        // returns the binding built for this layout.
        return android.databinding.DataBindingUtil.<ActivityAddNewFamilyBinding>inflate(inflater, com.welvonia.affine.R.layout.activity_add_new_family, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddNewFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddNewFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // Inflates detached from any parent and routes the result through bind, so it receives
            // the same tag check as an externally inflated view.
            return bind(inflater.inflate(com.welvonia.affine.R.layout.activity_add_new_family, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddNewFamilyBinding bind(@NonNull View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddNewFamilyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact tag string for this layout passes; a null tag also fails, so a view from
        // a different layout throws instead of being mis-cast.
        if (!"layout/activity_add_new_family_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddNewFamilyBinding(bindingComponent, view);
    }
}
