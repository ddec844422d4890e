/*
 * Binds a small layout to an ImgFolder so that its one bound TextView shows the folder's getName()
 * result. setBean and invalidateAll set dirty bits 0x1 and 0x2 under the instance lock and request
 * a rebind. executeBindings then takes and clears the bits and writes the name, or null when there
 * is no bean. The MyImageView is only looked up and exposed as a field; no binding pass writes to
 * it. Static inflate and bind helpers create the binding from an inflater or from a view tagged
 * for this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.photo.ImgFolder;
import com.welvonia.affine.widget.MyImageView;

public class ItemDialogPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image view is the only view found by id and takes slot 2. Slots 0 and 1 hold the
        // root and the name TextView.
        sViewsWithIds.put(R.id.iv_RCImage, 2);
    }

    @NonNull
    public final MyImageView ivRCImage;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Private because it is written only by executeBindings; callers cannot reach the name
     * TextView through a field.
     */
    @NonNull
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;
    @Nullable
    private ImgFolder mBean;

    public ItemDialogPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 3 slots. Slot 1 must be a TextView and slot 2 a MyImageView, or the casts below
        // throw a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivRCImage = (MyImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which the 0x3 test in executeBindings treats
            // as a full refresh.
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
        // Id 1 is the only accepted variable; any other id returns false, and a non-ImgFolder
        // value fails at the cast.
        if (1 == variableId) {
            setBean((ImgFolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable ImgFolder Bean) {
        // Stores the bean before locking, sets bit 0x1, notifies observers of id 1, then defers
        // the TextView update to executeBindings.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ImgFolder getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this always returns false, so only setBean and invalidateAll
        // trigger a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock keeps a concurrent setBean from being lost; its
            // bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when bean is null, so a cleared bean blanks the TextView.
        java.lang.String beanName = null;
        com.welvonia.affine.photo.ImgFolder bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // Runs for flags 0x1 or 0x2 alike, since both satisfy the 0x3 test above.
                if (bean != null) {
                    // read bean.name
                    beanName = bean.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name is written only inside the 0x3 test, so a pass with no dirty bits leaves
            // the TextView as it was.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanName);
        }
    }
    @NonNull
    public static ItemDialogPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDialogPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_dialog_photo under root, attaching it only when
        // attachToRoot is true, and returns its binding.
        return (ItemDialogPhotoBinding)DataBindingUtil.<ItemDialogPhotoBinding>inflate(inflater, com.welvonia.affine.R.layout.item_dialog_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDialogPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then calls bind, which checks the root tag.
        return bind(inflater.inflate(com.welvonia.affine.R.layout.item_dialog_photo, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDialogPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDialogPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the tag "layout/item_dialog_photo_0" on the given view. A child view or a view
        // of another layout throws a RuntimeException.
        if (!"layout/item_dialog_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDialogPhotoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
