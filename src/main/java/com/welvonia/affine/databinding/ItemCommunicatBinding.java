/*
 * Binds a row layout to a DialogCommunicationBean. setBean stores the bean and sets dirty bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings, run after requestRebind, takes and clears those
 * bits and copies the bean into four views. The same time string goes into two TextViews. Two int
 * values from the bean set the visibility of the two RelativeLayout boxes heiBox and myBox, so the
 * bean alone decides which of them show. Static inflate and bind helpers build the binding from an
 * inflater or from an inflated view with the right tag.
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
import com.welvonia.affine.bean.DialogCommunicationBean;

public class ItemCommunicatBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.iv_you, 6);
        sViewsWithIds.put(R.id.iv_my, 7);
        sViewsWithIds.put(R.id.rl_long, 8);
    }

    @NonNull
    public final RelativeLayout heiBox;
    @NonNull
    public final ImageView ivMy;
    @NonNull
    public final ImageView ivYou;
    @NonNull
    public final RelativeLayout myBox;
    @NonNull
    public final TextView redTime;
    @NonNull
    public final RelativeLayout rlLong;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView whitTime;
    /**
     * The root LinearLayout is kept private. Callers reach it through the binding's root view
     * instead of through a field.
     */
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    @Nullable
    private DialogCommunicationBean mBean;

    public ItemCommunicatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 9 slots. The casts below must match both this table and the layout, or
        // construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.heiBox = (RelativeLayout) bindings[1];
        this.heiBox.setTag(null);
        this.ivMy = (ImageView) bindings[7];
        this.ivYou = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myBox = (RelativeLayout) bindings[3];
        this.myBox.setTag(null);
        this.redTime = (TextView) bindings[4];
        this.redTime.setTag(null);
        this.rlLong = (RelativeLayout) bindings[8];
        this.time = (TextView) bindings[5];
        this.whitTime = (TextView) bindings[2];
        this.whitTime.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are set even before setBean. With no bean, both
        // boxes get visibility 0 and both times get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2 alone. executeBindings tests the mask 0x3, so this bit
            // by itself refreshes every bound view.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id returns false. A value of the wrong type
        // fails at the cast to DialogCommunicationBean.
        if (1 == variableId) {
            setBean((DialogCommunicationBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable DialogCommunicationBean Bean) {
        // The lock guards only the dirty bit. notifyPropertyChanged(1) informs observers of id 1,
        // and requestRebind defers the view updates to executeBindings.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public DialogCommunicationBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a setBean made during this pass
            // leaves a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when bean is null: 0 for both visibilities and null for the time
        // text.
        int beanIsyou = 0;
        java.lang.String beanTime = null;
        int beanIsMy = 0;
        com.welvonia.affine.bean.DialogCommunicationBean bean = mBean;

        // Either bit satisfies the 0x3 test. For example, 0x1 after setBean or 0x2 after
        // invalidateAll both lead to reading all three bean values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.isyou
                    beanIsyou = bean.isyou();
                    // read bean.time
                    beanTime = bean.getTime();
                    // read bean.isMy
                    beanIsMy = bean.isMy();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // isyou and isMy return ints that are passed straight to setVisibility, so the two
            // boxes are shown or hidden independently by whatever constants the bean returns.
            this.heiBox.setVisibility(beanIsyou);
            this.myBox.setVisibility(beanIsMy);
            // redTime and whitTime always receive the same string, so the text is correct
            // whichever box is visible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.redTime, beanTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.whitTime, beanTime);
        }
    }
    @NonNull
    public static ItemCommunicatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommunicatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommunicatBinding)DataBindingUtil.<ItemCommunicatBinding>inflate(inflater, com.welvonia.affine.R.layout.item_communicat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCommunicatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommunicatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_communicat with no parent and hands the result to bind, which checks the
        // tag.
        return bind(inflater.inflate(com.welvonia.affine.R.layout.item_communicat, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCommunicatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommunicatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_communicat carries the tag "layout/item_communicat_0". Any other
        // view, or a null tag, throws a RuntimeException here.
        if (!"layout/item_communicat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommunicatBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
