/*
 * Gives typed access to the views of the activity_previewpicture layout: a MyViewPage pager,
 * position and save labels, and a blue bar with its text. The inflate overloads either go through
 * DataBindingUtil or inflate without a parent and pass the result to bind. bind checks the root
 * tag before the constructor maps ids to fields. No data is bound, so the only state is a dirty
 * flag set by invalidateAll and cleared by executeBindings.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;

public class ActivityPreviewpictureBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Holds five ids in slots 1 to 5. With the root in slot 0, mapBindings needs an array of 6.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.viewpager, 1);
    sViewsWithIds.put(R.id.tv_position, 2);
    sViewsWithIds.put(R.id.tv_save, 3);
    sViewsWithIds.put(R.id.rl_blue, 4);
    sViewsWithIds.put(R.id.tv_blue, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final RelativeLayout rlBlue;
  @NonNull
  public final TextView tvBlue;
  @NonNull
  public final TextView tvPosition;
  @NonNull
  public final TextView tvSave;
  @NonNull
  public final com.welvonia.affine.widget.lxyphoto.MyViewPage viewpager;
  /**
   * A nonzero value means a binding pass is still pending. The value -1 marks every bit before
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityPreviewpictureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Slot numbers come from sViewsWithIds: R.id.viewpager maps to 1, so viewpager reads
    // bindings[1].
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Drops the layout tag now that mapping is done. setRootTag then stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    this.rlBlue = (RelativeLayout) bindings[4];
    this.tvBlue = (TextView) bindings[5];
    this.tvPosition = (TextView) bindings[2];
    this.tvSave = (TextView) bindings[3];
    this.viewpager = (com.welvonia.affine.widget.lxyphoto.MyViewPage) bindings[1];
    setRootTag(root);
    // Sets the flag to 0x1 and requests a rebind, so the new binding reports pending work at once.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag, including the initial -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist here, so every call returns false.
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The copied flags are not read afterwards. The effect is only that hasPendingBindings
        // turns false.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityPreviewpictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPreviewpictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Uses the layout id R.layout.activity_previewpicture, so the returned binding's type matches
    // that layout.
    return (ActivityPreviewpictureBinding)DataBindingUtil.<ActivityPreviewpictureBinding>inflate(inflater, R.layout.activity_previewpicture, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityPreviewpictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPreviewpictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false yields a detached root, which bind then validates.
    return bind(inflater.inflate(R.layout.activity_previewpicture, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityPreviewpictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPreviewpictureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Accepts only roots tagged "layout/activity_previewpicture_0" and rejects anything else with
    // a RuntimeException that shows the actual tag.
    if (!"layout/activity_previewpicture_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPreviewpictureBinding(bindingComponent, view);
  }
}
