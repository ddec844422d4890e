/*
 * Holds direct references to the nine views of the fragment_hydrophilc_group layout: a title bar
 * with search and user areas, a TabLayout, a ViewPager and two image buttons. The static block
 * maps eight ids to slots 1 to 8, mapBindings fills an array with the root in slot 0, and the
 * constructor casts each slot into a field. The inflate and bind factories all end in the
 * constructor, which bind guards with a tag check. Nothing is bound, so the flag methods only
 * record whether a rebind is pending.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.library.YLCircleImageView;
import com.welvonia.affine.R;

public class FragmentHydrophilcGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivIssue;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final YLCircleImageView ivUser;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final RelativeLayout rlTitleRight;
    @NonNull
    public final TabLayout tablayout;
    @NonNull
    public final RelativeLayout titlebar;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Nonzero means a rebind is pending. It is only touched inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        FragmentHydrophilcGroupBinding.sViewsWithIds.put(R.id.titlebar, 1);
        FragmentHydrophilcGroupBinding.sViewsWithIds.put(R.id.rlSearch, 2);
        FragmentHydrophilcGroupBinding.sViewsWithIds.put(R.id.rlTitleRight, 3);
        FragmentHydrophilcGroupBinding.sViewsWithIds.put(R.id.ivUser, 4);
        FragmentHydrophilcGroupBinding.sViewsWithIds.put(R.id.tablayout, 5);
        FragmentHydrophilcGroupBinding.sViewsWithIds.put(R.id.iv_more, 6);
        FragmentHydrophilcGroupBinding.sViewsWithIds.put(R.id.viewpager, 7);
        FragmentHydrophilcGroupBinding.sViewsWithIds.put(R.id.iv_issue, 8);
    }

    public FragmentHydrophilcGroupBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Set to all bits here and then replaced by 1L in invalidateAll, so a new instance reports
        // pending bindings.
        this.mDirtyFlags = -1L;
        // 9 is the eight mapped ids plus slot 0 for the root. For example, R.id.viewpager maps to
        // 7 and is read from bindings[7] below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, FragmentHydrophilcGroupBinding.sIncludes, FragmentHydrophilcGroupBinding.sViewsWithIds);
        this.ivIssue = (ImageView) bindings[8];
        this.ivMore = (ImageView) bindings[6];
        this.ivUser = (YLCircleImageView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag once mapBindings has used it, so binding the same view a second
        // time fails in bind.
        this.mboundView0.setTag(null);
        this.rlSearch = (RelativeLayout) bindings[2];
        this.rlTitleRight = (RelativeLayout) bindings[3];
        this.tablayout = (TabLayout) bindings[5];
        this.titlebar = (RelativeLayout) bindings[1];
        this.viewpager = (ViewPager) bindings[7];
        this.setRootTag(root);
        // Called after every field is set, so the scheduled rebind sees a complete object.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Stores nothing and returns true for every variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for any field, so nothing observed marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentHydrophilcGroupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHydrophilcGroupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // root supplies layout parameters, and attachToRoot decides whether the new view is added
        // to it.
        return (FragmentHydrophilcGroupBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_hydrophilc_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHydrophilcGroupBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHydrophilcGroupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag.
        return bind(inflater.inflate(R.layout.fragment_hydrophilc_group, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHydrophilcGroupBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHydrophilcGroupBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Throws a RuntimeException quoting the tag it found, whether that tag is null, belongs to
        // another layout, or was already cleared by an earlier bind.
        if (!"layout/fragment_hydrophilc_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHydrophilcGroupBinding(bindingComponent, view);
    }
}
