/*
 * Gives typed access to the views of the item_close_loop_comment layout: the root plus seven views
 * with ids. The constructor maps the tree into an 8-slot array through the static id table and
 * casts each slot into its field. Both inflate paths and bind lead to that constructor, and bind
 * refuses any view without the matching layout tag. A single dirty flag tracks pending rebinds;
 * invalidateAll sets it, executeBindings clears it, and no variables are bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

public class ItemCloseLoopCommentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout heiBox;
    @NonNull
    public final ImageView ivYou;
    @NonNull
    public final LinearLayout rootview;
    //评论内容
    @NonNull
    public final TextView tvContext;
    @NonNull
    public final TextView tvHuifu;
    //评论人姓名
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvReplierName;
    //时间
    @NonNull
    public final TextView whitTime;

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_huifu, 2);
        sViewsWithIds.put(R.id.tv_replier_name, 3);
        sViewsWithIds.put(R.id.tv_context, 4);
        sViewsWithIds.put(R.id.hei_box, 5);
        sViewsWithIds.put(R.id.iv_you, 6);
        sViewsWithIds.put(R.id.whit_time, 7);
    }

    public ItemCloseLoopCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: index 0 for the root and 1 to 7 from the table. The root is cast to
        // LinearLayout, so a layout whose root is another type fails the cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.heiBox = (RelativeLayout) bindings[5];
        this.ivYou = (ImageView) bindings[6];
        this.rootview = (LinearLayout) bindings[0];
        // Drops the layout tag that bind matched on.
        this.rootview.setTag(null);
        this.tvContext = (TextView) bindings[4];
        this.tvHuifu = (TextView) bindings[2];
        this.tvName = (TextView) bindings[1];
        this.tvReplierName = (TextView) bindings[3];
        this.whitTime = (TextView) bindings[7];
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns true and the value is ignored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor registered zero observed fields, so this never reports a change.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is the whole pass; no view receives a bound value.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCloseLoopCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCloseLoopCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCloseLoopCommentBinding) DataBindingUtil.<ItemCloseLoopCommentBinding>inflate(inflater, R.layout.item_close_loop_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCloseLoopCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCloseLoopCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root is not attached anywhere and must still pass the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.item_close_loop_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCloseLoopCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCloseLoopCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that is null or different throws, with the tag value in the message; for example,
        // a fragment_user root fails here.
        if ("layout/item_close_loop_comment_0".equals(view.getTag())) {
            return new ItemCloseLoopCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
