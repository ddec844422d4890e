/*
 * Wraps the item_genealogy_list layout: seven views found by ID are mapped into public fields, and
 * one layout variable, a GenealogyHomeBean.ListBean, is held through setBean or through
 * setVariable with id 1. The bind and inflate factories build instances and check the root's tag
 * first. The dirty flag records whether a rebind is pending, and executeBindings only clears it.
 * setBean neither sets the flag nor requests a rebind, so the held bean never reaches the views
 * through this class; callers read getBean and fill tvName, tvTime and the images themselves.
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
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.GenealogyHomeBean;
import com.welvonia.affine.widget.MyImageView;

public class ItemGenealogyListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private GenealogyHomeBean.ListBean mBean;
    private long mDirtyFlags;
    @NonNull
    public final MyImageView icon;
    @NonNull
    public final ImageView ivDelect;
    @NonNull
    public final ImageView ivJiaobiao;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvTime;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.icon, 1);
        ItemGenealogyListBinding.sViewsWithIds.put(R.id.iv_jiaobiao, 2);
        ItemGenealogyListBinding.sViewsWithIds.put(R.id.tv_name, 3);
        ItemGenealogyListBinding.sViewsWithIds.put(R.id.tv_time, 4);
        ItemGenealogyListBinding.sViewsWithIds.put(R.id.iv_setting, 5);
        ItemGenealogyListBinding.sViewsWithIds.put(R.id.tv_setting, 6);
        ItemGenealogyListBinding.sViewsWithIds.put(R.id.iv_delect, 7);
    }

    public ItemGenealogyListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 8 slots: the root plus the seven IDs in the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, ItemGenealogyListBinding.sIncludes, ItemGenealogyListBinding.sViewsWithIds);
        (this.icon = (MyImageView) bindings[1]).setTag((Object) null);
        this.ivDelect = (ImageView) bindings[7];
        this.ivJiaobiao = (ImageView) bindings[2];
        this.ivSetting = (ImageView) bindings[5];
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
        this.tvName = (TextView) bindings[3];
        this.tvSetting = (TextView) bindings[6];
        this.tvTime = (TextView) bindings[4];
        this.setRootTag(root);
        // Replaces the initial all-ones mask with this class's one dirty bit and schedules the
        // first rebind.
        this.invalidateAll();
    }

    @NonNull
    public static ItemGenealogyListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGenealogyListBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root that lacks this layout's tag, or a view from another layout, is rejected with the
        // RuntimeException below instead of being mapped.
        if ("layout/item_genealogy_list_0".equals(view.getTag())) {
            return new ItemGenealogyListBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ItemGenealogyListBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGenealogyListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then passes the root through bind so the
        // tag check still applies.
        return bind(layoutInflater.inflate(R.layout.item_genealogy_list, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemGenealogyListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGenealogyListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.<ItemGenealogyListBinding>inflate(layoutInflater, R.layout.item_genealogy_list, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Nullable
    public GenealogyHomeBean.ListBean getBean() {
        return this.mBean;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view is written, the bean included.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // In this class the dirty bit has the value 2; any nonzero value makes
            // hasPendingBindings true until executeBindings clears it.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public void setBean(@Nullable final GenealogyHomeBean.ListBean mBean) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so
        // hasPendingBindings stays as it was.
        this.mBean = mBean;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Id 1 means the bean, and any other id returns false so the caller knows the variable is
        // not part of this layout. A non-null object that is not a ListBean makes the cast throw
        // ClassCastException, while null is stored as it is.
        switch (variableId) {
            default:
                return false;
            case 1:
                this.setBean((GenealogyHomeBean.ListBean) variable);
                return true;
        }
    }
}
