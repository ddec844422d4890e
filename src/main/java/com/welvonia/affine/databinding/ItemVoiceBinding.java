/*
 * Shows one VoicelistBean in the item_voice row: two TextViews get the bean's name and time, and a
 * plain View's visibility follows its unread value. setBean or setVariable store the bean and set
 * dirty bit 0x1, invalidateAll sets 0x2, and each of them asks for a rebind. executeBindings later
 * takes and clears the flags under the lock. If either bit is set, it reads the bean once and
 * writes all three views.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.VoicelistBean;

/**
 * Binds a VoicelistBean to item_voice: the name, the list time and the unread mark, whose
 * visibility comes straight from isNotread().
 */
public class ItemVoiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View mboundView3;
    @Nullable
    private VoicelistBean mBean;

    /**
     * Bit 0x1 means the bean changed and 0x2 means a full refresh; -1 marks everything dirty until
     * the constructor sets 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemVoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, filled from the layout's binding tags since there are no ids: 0 is the root,
        // 1 and 2 are the texts, and 3 is the mark.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 1 is the only variable id this binding handles, and the cast throws ClassCastException
        // for a value that is not a VoicelistBean. Other ids return false, so the caller knows
        // nothing was set.
        if (1 == variableId) {
            setBean((VoicelistBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable VoicelistBean Bean) {
        this.mBean = Bean;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll, so one later pass covers both.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1 changed; the views update only on the
        // rebind requested next.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public VoicelistBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanRemName = null;
        java.lang.String beanAddtime = null;
        int beanIsNotread = 0;
        VoicelistBean bean = mBean;

        // Mask 0x3 covers both flags, so either a new bean or a refresh re-reads all three values.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves both texts null, which empties them, and leaves the visibility at
            // 0, which is View.VISIBLE, so the unread mark shows.
            if (bean != null) {
                beanRemName = bean.getRem_name();
                beanAddtime = bean.getAddtime();
                beanIsNotread = bean.isNotread();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, beanRemName);
            TextViewBindingAdapter.setText(this.mboundView2, beanAddtime);
            // The int from isNotread goes to setVisibility unchanged, so it must be View.VISIBLE
            // (0), INVISIBLE (4) or GONE (8).
            this.mboundView3.setVisibility(beanIsNotread);
        }
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemVoiceBinding>inflate(inflater, R.layout.item_voice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_voice, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's tag passes; the constructor clears it, so the
        // same view can't be bound twice.
        if (!"layout/item_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVoiceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
