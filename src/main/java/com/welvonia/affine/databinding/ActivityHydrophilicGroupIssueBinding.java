/*
 * Maps an activity_hydrophilic_group_issue view tree onto typed fields in one pass at
 * construction, so later code reads these views without searching the tree. Both inflate families
 * and both bind overloads reach the constructor with the default or a given DataBindingComponent.
 * After construction only the dirty flag changes: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and no view is written because the layout binds no variables.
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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;

/**
 * Typed references for activity_hydrophilic_group_issue: title bar, topic title input, circle
 * chooser row and the editor web view.
 */
public class ActivityHydrophilicGroupIssueBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are titilebar 1, et_title 2, rlXZ 3, tvXZ 4 and webView 5; the root holds slot 0,
     * hence six slots in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titilebar, 1);
        sViewsWithIds.put(R.id.et_title, 2);
        sViewsWithIds.put(R.id.rlXZ, 3);
        sViewsWithIds.put(R.id.tvXZ, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }

    @NonNull
    public final EditText etTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlXZ;
    @NonNull
    public final CustomTitleBar titilebar;
    @NonNull
    public final TextView tvXZ;
    @NonNull
    public final WebView webView;

    /**
     * Guarded by the instance lock in each method below that touches it.
     */
    private long mDirtyFlags = -1;

    public ActivityHydrophilicGroupIssueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Finds the views by id while walking root; the WebView at webView is handed over as
        // found, with no settings applied here.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etTitle = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag from the root after it has been mapped.
        this.mboundView0.setTag(null);
        this.rlXZ = (RelativeLayout) bindings[3];
        this.titilebar = (CustomTitleBar) bindings[1];
        this.tvXZ = (TextView) bindings[4];
        this.webView = (WebView) bindings[5];
        // Stores this binding on the root so the same instance can be fetched from that view.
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
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings, because the flag starts
                // at -1 and invalidateAll sets 1.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no watched field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The captured value is unused: with no variables, there is nothing to apply.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityHydrophilicGroupIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHydrophilicGroupIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHydrophilicGroupIssueBinding>inflate(inflater, R.layout.activity_hydrophilic_group_issue, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHydrophilicGroupIssueBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHydrophilicGroupIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_hydrophilic_group_issue, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHydrophilicGroupIssueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHydrophilicGroupIssueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise a RuntimeException names the
        // tag found.
        if (!"layout/activity_hydrophilic_group_issue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHydrophilicGroupIssueBinding(bindingComponent, view);
    }
}
