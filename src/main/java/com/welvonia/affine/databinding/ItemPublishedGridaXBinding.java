/*
 * Exposes the item_published_grida_x layout as final view fields, its RelativeLayout root and
 * three ImageViews. The constructor resolves them in one mapBindings pass, removes the root's
 * layout tag, registers itself on the root and asks for a rebind. A lock-guarded dirty flag is the
 * only state, and a rebind only clears it.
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

/**
 * Typed references for item_published_grida_x. The root has the id reltive, so it is the public
 * field reltive.
 */
public class ItemPublishedGridaXBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ids of child views are listed here, and mapBindings puts the root at slot 0 without an
     * entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_grida_image, 1);
        sViewsWithIds.put(R.id.imag_x, 2);
        sViewsWithIds.put(R.id.item_grida_image1, 3);
    }

    @NonNull
    public final ImageView imagX;
    @NonNull
    public final ImageView itemGridaImage;
    @NonNull
    public final ImageView itemGridaImage1;
    @NonNull
    public final RelativeLayout reltive;

    private long mDirtyFlags = -1;

    public ItemPublishedGridaXBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The four slots hold the root and the three ImageViews, and item_grida_image1 lands in
        // slot 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imagX = (ImageView) bindings[2];
        this.itemGridaImage = (ImageView) bindings[1];
        this.itemGridaImage1 = (ImageView) bindings[3];
        this.reltive = (RelativeLayout) bindings[0];
        // Clears the layout tag on the public root, so callers reading reltive's tag get null from
        // here on.
        this.reltive.setTag(null);
        setRootTag(root);
        // Starts a rebind cycle by setting the flag to 1 and requesting executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports whether invalidateAll has run since the last executeBindings.
     */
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

    /**
     * Returns false because this binding observes no fields, so none can mark it dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeros the flag atomically, and the views are not touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPublishedGridaXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPublishedGridaXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPublishedGridaXBinding>inflate(inflater, R.layout.item_published_grida_x, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates into no parent, so the root's layout params are not resolved against a container,
     * then checks the tag via bind.
     */
    @NonNull
    public static ItemPublishedGridaXBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPublishedGridaXBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_published_grida_x, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPublishedGridaXBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged for this layout is wrapped, and anything else throws before the
     * constructor's casts.
     */
    @NonNull
    public static ItemPublishedGridaXBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_published_grida_x_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPublishedGridaXBinding(bindingComponent, view);
    }
}
