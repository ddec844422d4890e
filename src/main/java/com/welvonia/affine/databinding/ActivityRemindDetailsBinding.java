/*
 * Gives typed access to the views of the activity_remind_details layout: a CustomTitleBar1, a
 * background block with title and two time labels, a remark row, and edit and delete rows. Callers
 * get an instance from inflate or bind. Both routes reach the constructor, and bind first requires
 * the matching layout tag. The constructor fills fields from the array mapBindings returns, tags
 * the root with this binding and schedules a first pass. executeBindings and hasPendingBindings
 * share mDirtyFlags under the instance lock, and no view values are set from data.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar1;

public class ActivityRemindDetailsBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Nine ids occupy slots 1 to 9. The root takes slot 0, so the mapping array has 10 entries.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titlebar, 1);
    sViewsWithIds.put(R.id.rl_bg, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_time, 4);
    sViewsWithIds.put(R.id.tv_tiem_two, 5);
    sViewsWithIds.put(R.id.ll_remark, 6);
    sViewsWithIds.put(R.id.tv_remark, 7);
    sViewsWithIds.put(R.id.ll_editext, 8);
    sViewsWithIds.put(R.id.ll_delect, 9);
  }
  // views
  @NonNull
  public final LinearLayout llDelect;
  @NonNull
  public final LinearLayout llEditext;
  @NonNull
  public final LinearLayout llRemark;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final RelativeLayout rlBg;
  @NonNull
  public final CustomTitleBar1 titlebar;
  @NonNull
  public final TextView tvRemark;
  @NonNull
  public final TextView tvTiemTwo;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvTitle;
  /**
   * Set to -1 so that a binding read before invalidateAll still reports pending work.
   */
  private long mDirtyFlags = -1L;

  public ActivityRemindDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Example: R.id.tv_remark maps to 7, so tvRemark is cast from bindings[7]. A view type that
    // does not match its field throws ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.llDelect = (LinearLayout) bindings[9];
    this.llEditext = (LinearLayout) bindings[8];
    this.llRemark = (LinearLayout) bindings[6];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Removes the layout tag from the root once mapBindings has used it, leaving the tag slot for
    // setRootTag.
    this.mboundView0.setTag(null);
    this.rlBg = (RelativeLayout) bindings[2];
    this.titlebar = (CustomTitleBar1) bindings[1];
    this.tvRemark = (TextView) bindings[7];
    this.tvTiemTwo = (TextView) bindings[5];
    this.tvTime = (TextView) bindings[4];
    this.tvTitle = (TextView) bindings[3];
    setRootTag(root);
    // Resets the flags to 0x1 and requests a rebind as the last constructor step, after every
    // field is assigned.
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
        // Reads the flag under the same lock that executeBindings uses to clear it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Ignores both the id and the value, and reports true for every call.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every id falls to the default branch and returns false, so no rebind is triggered.
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clearing to 0 here is what makes hasPendingBindings return false after a pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityRemindDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRemindDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast is needed because the generic DataBindingUtil.inflate returns the binding for
    // whatever layout it inflated.
    return (ActivityRemindDetailsBinding)DataBindingUtil.<ActivityRemindDetailsBinding>inflate(inflater, R.layout.activity_remind_details, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityRemindDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRemindDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The root is created without a parent, so the caller must add it to a container or set it as
    // content.
    return bind(inflater.inflate(R.layout.activity_remind_details, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityRemindDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRemindDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Guards against binding a view from another layout. A null tag fails the equals check and
    // also throws.
    if (!"layout/activity_remind_details_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityRemindDetailsBinding(bindingComponent, view);
  }
}
