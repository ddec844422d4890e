/*
 * Holds typed references to the layout_qinhe_more views: a BlurringView, three ImageViews, two
 * RelativeLayouts and the RelativeLayout root. The static inflate or bind methods lead to the
 * constructor. There, mapBindings resolves the six ids into a seven-slot array, and each slot is
 * cast to its field. Nothing is data-bound, so click handling and visibility belong to callers,
 * and each rebind only clears the dirty flags.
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
import android.widget.RelativeLayout;

import com.welvonia.affine.R;
import com.welvonia.affine.widget.BlurringView;

/**
 * Typed references for layout_qinhe_more: the dimmed backdrop, the three entries and cancel.
 */
public class LayoutQinheMoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here are the indices the constructor reads; the root takes slot 0, so
        // these run from 1 to 6.
        sViewsWithIds.put(R.id.blurring_view, 1);
        sViewsWithIds.put(R.id.rl_show_more, 2);
        sViewsWithIds.put(R.id.iv_gui_ji, 3);
        sViewsWithIds.put(R.id.iv_jiao_nan, 4);
        sViewsWithIds.put(R.id.iv_jia_pu, 5);
        sViewsWithIds.put(R.id.rl_cancle, 6);
    }

    @NonNull
    public final BlurringView blurringView;
    @NonNull
    public final ImageView ivGuiJi;
    @NonNull
    public final ImageView ivJiaPu;
    @NonNull
    public final ImageView ivJiaoNan;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlCancle;
    @NonNull
    public final RelativeLayout rlShowMore;

    private long mDirtyFlags = -1;

    public LayoutQinheMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the root slot plus the six ids. It must stay one above the highest slot, or
        // mapBindings indexes past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The view with id blurring_view must be a BlurringView in the XML, or this cast throws
        // ClassCastException.
        this.blurringView = (BlurringView) bindings[1];
        this.ivGuiJi = (ImageView) bindings[3];
        // ivJiaPu reads slot 5 and ivJiaoNan reads slot 4, matching the table rather than the
        // field order.
        this.ivJiaPu = (ImageView) bindings[5];
        this.ivJiaoNan = (ImageView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's binding tag is cleared; the id-mapped views are left as they are.
        this.mboundView0.setTag(null);
        this.rlCancle = (RelativeLayout) bindings[6];
        this.rlShowMore = (RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the sole flag, since the layout has no variables.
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
        // Any id is accepted and ignored.
        return true;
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
    }

    @NonNull
    public static LayoutQinheMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutQinheMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutQinheMoreBinding>inflate(inflater, R.layout.layout_qinhe_more, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutQinheMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutQinheMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes from the XML are not applied; bind
        // then checks the tag.
        return bind(inflater.inflate(R.layout.layout_qinhe_more, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutQinheMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutQinheMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This throws for a view from another layout, or for a root already bound once and so
        // stripped of its tag.
        if (!"layout/layout_qinhe_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutQinheMoreBinding(bindingComponent, view);
    }
}
