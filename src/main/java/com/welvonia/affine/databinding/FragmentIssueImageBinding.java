/*
 * Gives typed access to fragment_issue_image's root LinearLayout, a RelativeLayout, a RecyclerView
 * and the inner LinearLayout layoutDefect. Every static inflate and bind path leads to the
 * constructor, which gathers the views in one mapBindings pass and stores them in final fields.
 * The layout binds no expressions, so the rebind cycle only sets and clears a dirty flag.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvonia.affine.R;

/**
 * Typed references for fragment_issue_image. tv_defect inside layoutDefect is looked up by the
 * fragment itself and is not mapped here.
 */
public class FragmentIssueImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow this order, rl_add 1, rv_list 2 and layout_defect 3, with the root in 0,
        // giving the size 4 passed in the constructor.
        sViewsWithIds.put(R.id.rl_add, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.layout_defect, 3);
    }

    @NonNull
    public final LinearLayout layoutDefect;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlAdd;
    @NonNull
    public final RecyclerView rvList;

    /**
     * Begins with every bit set, so the binding reports pending work before invalidateAll is first
     * called.
     */
    private long mDirtyFlags = -1;

    public FragmentIssueImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutDefect = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root's layout tag is cleared, passing the same root to bind again throws.
        this.mboundView0.setTag(null);
        this.rlAdd = (RelativeLayout) bindings[1];
        this.rvList = (RecyclerView) bindings[2];
        setRootTag(root);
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
        synchronized (this) {
            // Nonzero means a rebind was requested and executeBindings has not yet cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it, since the layout has no variables.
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
            // Taking and zeroing the flags in one locked step means an invalidateAll from another
            // thread is either seen by this pass or kept for the next.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentIssueImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIssueImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentIssueImageBinding>inflate(inflater, R.layout.fragment_issue_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentIssueImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIssueImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attach, the root's layout attributes from XML are not applied, so
        // the caller must give the view layout parameters when adding it; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.fragment_issue_image, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentIssueImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIssueImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_issue_image_0".equals(view.getTag())) {
            // Any view that does not carry the tag of a freshly inflated fragment_issue_image root
            // ends here with a RuntimeException quoting the tag it had.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIssueImageBinding(bindingComponent, view);
    }
}
