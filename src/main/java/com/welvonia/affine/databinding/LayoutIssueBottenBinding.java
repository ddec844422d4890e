/*
 * Exposes the views of the layout_issue_botten panel as public fields: three tab groups, each a
 * container, an icon, a count TextView and a plain View, followed by a ViewPager. The static
 * inflate and bind methods reach the constructor. There, mapBindings looks up the thirteen ids
 * into a fourteen-slot array, and each slot is cast to its field. No expressions are bound, so
 * callers drive tabs, counts and pages through these fields, and executeBindings only clears the
 * dirty flags.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

/**
 * Typed references for layout_issue_botten: the image, recording and video tabs with their counts
 * and marks, and the pager under them.
 */
public class LayoutIssueBottenBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run tab by tab, four per tab (container, icon, count, plain View): image 1 to 4,
        // record 5 to 8, video 9 to 12, with the pager at 13.
        sViewsWithIds.put(R.id.rl_image, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_image_number, 3);
        sViewsWithIds.put(R.id.v1, 4);
        sViewsWithIds.put(R.id.ll_record, 5);
        sViewsWithIds.put(R.id.iv_record, 6);
        sViewsWithIds.put(R.id.tv_record_number, 7);
        sViewsWithIds.put(R.id.v2, 8);
        sViewsWithIds.put(R.id.ll_video, 9);
        sViewsWithIds.put(R.id.iv_video, 10);
        sViewsWithIds.put(R.id.tv_video_number, 11);
        sViewsWithIds.put(R.id.v3, 12);
        sViewsWithIds.put(R.id.view_page, 13);
    }

    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivRecord;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final LinearLayout llRecord;
    @NonNull
    public final LinearLayout llVideo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlImage;
    @NonNull
    public final TextView tvImageNumber;
    @NonNull
    public final TextView tvRecordNumber;
    @NonNull
    public final TextView tvVideoNumber;
    @NonNull
    public final View v1;
    @NonNull
    public final View v2;
    @NonNull
    public final View v3;
    @NonNull
    public final ViewPager viewPage;

    private long mDirtyFlags = -1;

    public LayoutIssueBottenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the highest slot, 13, plus one for the root at 0. A new id given slot 14 needs
        // this count raised, or mapBindings writes past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Slot numbers must match sViewsWithIds. Swapping 2 and 3, for example, would cast the
        // count TextView to ImageView and throw.
        this.ivImage = (ImageView) bindings[2];
        this.ivRecord = (ImageView) bindings[6];
        this.ivVideo = (ImageView) bindings[10];
        this.llRecord = (LinearLayout) bindings[5];
        this.llVideo = (LinearLayout) bindings[9];
        // The root has no id entry and stays private; only its binding tag is cleared, and the
        // id-mapped views are left as they are.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlImage = (RelativeLayout) bindings[1];
        this.tvImageNumber = (TextView) bindings[3];
        this.tvRecordNumber = (TextView) bindings[7];
        this.tvVideoNumber = (TextView) bindings[11];
        this.v1 = (View) bindings[4];
        this.v2 = (View) bindings[8];
        this.v3 = (View) bindings[12];
        this.viewPage = (ViewPager) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because with no variables 0x1 is the only flag this
            // binding has.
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
        // Returns true for any id and stores nothing, since there are no variables to set.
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
            // There is nothing to write to the views, so resetting the flags is all a rebind does;
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutIssueBottenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutIssueBottenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for the inflated layout; when attachToRoot is true,
        // it adds the view to root first.
        return DataBindingUtil.<LayoutIssueBottenBinding>inflate(inflater, R.layout.layout_issue_botten, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutIssueBottenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutIssueBottenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_issue_botten, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutIssueBottenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutIssueBottenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view not inflated from this layout, or for one whose root tag an earlier
        // binding cleared.
        if (!"layout/layout_issue_botten_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutIssueBottenBinding(bindingComponent, view);
    }
}
