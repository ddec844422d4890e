/*
 * Gives typed access to dialog_fragment_photo's root LinearLayout, a RecyclerView and a cancel
 * TextView. Each static inflate or bind path ends in the constructor, which collects the views
 * with a single mapBindings pass and then registers the binding on the root. Because nothing is
 * bound, invalidateAll, hasPendingBindings and executeBindings only set, test and clear one flag.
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
import android.widget.TextView;

import com.welvonia.affine.R;

/**
 * Typed references for dialog_fragment_photo: the album folder list and the cancel button.
 */
public class DialogFragmentPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // recycle maps to slot 1 and tv_cancel to slot 2; the root always takes slot 0, giving an
        // array of size 3.
        sViewsWithIds.put(R.id.recycle, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycle;
    @NonNull
    public final TextView tvCancel;

    private long mDirtyFlags = -1;

    public DialogFragmentPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root, so that bind's tag check rejects the root if it is
        // passed in a second time.
        this.mboundView0.setTag(null);
        this.recycle = (RecyclerView) bindings[1];
        this.tvCancel = (TextView) bindings[2];
        // Stores this binding on the root, so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the same lock that executeBindings uses, so a flag written here is never
            // lost between its read and its reset.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change leads to a rebind.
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
    public static DialogFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogFragmentPhotoBinding>inflate(inflater, R.layout.dialog_fragment_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout attributes from XML are not applied, so whoever
        // attaches the view must supply its layout parameters.
        return bind(inflater.inflate(R.layout.dialog_fragment_photo, null, false), bindingComponent);
    }

    @NonNull
    public static DialogFragmentPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogFragmentPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root fresh from dialog_fragment_photo has this tag; anything else throws a
        // RuntimeException that includes the tag seen.
        if (!"layout/dialog_fragment_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentPhotoBinding(bindingComponent, view);
    }
}
