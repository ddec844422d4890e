/*
 * Wraps the item_item_track layout as a binding object with seven public view fields found by ID:
 * an icon, a play button, a voice row, three text lines and a time label. There are no layout
 * variables, so the object only locates views; callers set their contents. Instances come from
 * bind, which checks the root's tag, or from the inflate overloads, which reach bind or
 * DataBindingUtil. The dirty flag marks a requested rebind, and executeBindings clears it without
 * writing to any view.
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

import com.android.library.YLCircleImageView;
import com.welvonia.affine.R;

public class ItemItemTrackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final YLCircleImageView ivIcon;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final LinearLayout llVoice;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvText1;
    @NonNull
    public final TextView tvText2;
    @NonNull
    public final TextView tvText3;
    @NonNull
    public final TextView tvTime;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_icon, 1);
        ItemItemTrackBinding.sViewsWithIds.put(R.id.iv_play, 2);
        ItemItemTrackBinding.sViewsWithIds.put(R.id.tv_time, 3);
        ItemItemTrackBinding.sViewsWithIds.put(R.id.tv_text1, 4);
        ItemItemTrackBinding.sViewsWithIds.put(R.id.tv_text2, 5);
        ItemItemTrackBinding.sViewsWithIds.put(R.id.tv_text3, 6);
        ItemItemTrackBinding.sViewsWithIds.put(R.id.ll_voice, 7);
    }

    public ItemItemTrackBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // All bits set marks everything dirty until invalidateAll at the end of the constructor
        // narrows it to 1.
        this.mDirtyFlags = -1L;
        // 8 slots: the root plus the seven IDs in the static table; mapBindings fills each slot
        // from one walk of the view tree.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, ItemItemTrackBinding.sIncludes, ItemItemTrackBinding.sViewsWithIds);
        this.ivIcon = (YLCircleImageView) bindings[1];
        this.ivPlay = (ImageView) bindings[2];
        this.llVoice = (LinearLayout) bindings[7];
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
        this.tvText1 = (TextView) bindings[4];
        this.tvText2 = (TextView) bindings[5];
        this.tvText3 = (TextView) bindings[6];
        this.tvTime = (TextView) bindings[3];
        this.setRootTag(root);
        // Schedules the first rebind, which with no expressions only resets the flag.
        this.invalidateAll();
    }

    @NonNull
    public static ItemItemTrackBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemItemTrackBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The tag must name this layout with suffix _0; any other tag, or none, ends in the
        // RuntimeException below.
        if ("layout/item_item_track_0".equals(view.getTag())) {
            return new ItemItemTrackBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ItemItemTrackBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemItemTrackBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied,
        // then checks the tag through bind.
        return bind(layoutInflater.inflate(R.layout.item_item_track, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemItemTrackBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemItemTrackBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates into viewGroup, attaches only when attachToRoot is true, and
        // returns the binding for the new root.
        return DataBindingUtil.<ItemItemTrackBinding>inflate(layoutInflater, R.layout.item_item_track, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; the text and image views keep what callers last set.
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
            // 1 is the sole dirty bit; requestRebind leads to executeBindings, which returns it to
            // 0.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }
}
