/*
 * Gives typed access to the views of the activity_send_dynamics layout: a title bar named
 * titilebar, a nested scroll view, nickname and content EditTexts, video preview images, a grid, a
 * RecyclerView and a location row. The root is kept in the public field rlRootView rather than in
 * a private field. Creation runs through inflate or bind into the constructor, which maps 14 ids
 * plus the root into fields and then marks the binding dirty. The dirty flag, guarded by the
 * instance lock, is the only state; executeBindings only clears it.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.MyGridView;
import com.welvonia.affine.view.RoundImageView;

public class ActivitySendDynamicsBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 1 to 14. Slot 0 is the root, giving the array size 15 used below.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titilebar, 1);
    sViewsWithIds.put(R.id.scroll, 2);
    sViewsWithIds.put(R.id.ed_nick, 3);
    sViewsWithIds.put(R.id.edit_content, 4);
    sViewsWithIds.put(R.id.ll_video, 5);
    sViewsWithIds.put(R.id.imag_video, 6);
    sViewsWithIds.put(R.id.imag_video_x, 7);
    sViewsWithIds.put(R.id.image_shiping, 8);
    sViewsWithIds.put(R.id.noScrollgridview, 9);
    sViewsWithIds.put(R.id.recycler, 10);
    sViewsWithIds.put(R.id.ll_location, 11);
    sViewsWithIds.put(R.id.ivXZ, 12);
    sViewsWithIds.put(R.id.tv_location, 13);
    sViewsWithIds.put(R.id.ivOne, 14);
  }
  // views
  @NonNull
  public final EditText edNick;
  @NonNull
  public final EditText editContent;
  @NonNull
  public final RoundImageView imagVideo;
  @NonNull
  public final ImageView imagVideoX;
  @NonNull
  public final ImageView imageShiping;
  @NonNull
  public final ImageView ivOne;
  @NonNull
  public final ImageView ivXZ;
  @NonNull
  public final RelativeLayout llLocation;
  @NonNull
  public final RelativeLayout llVideo;
  @NonNull
  public final MyGridView noScrollgridview;
  @NonNull
  public final RecyclerView recycler;
  @NonNull
  public final RelativeLayout rlRootView;
  @NonNull
  public final NestedScrollView scroll;
  @NonNull
  public final CustomTitleBar titilebar;
  @NonNull
  public final TextView tvLocation;
  /**
   * Starts at -1 (all bits set), is narrowed to 0x1 by invalidateAll, and is cleared to 0 by
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivitySendDynamicsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // For example, R.id.recycler maps to 10, so recycler reads bindings[10], and R.id.ivOne maps
    // to 14, the highest slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
    this.edNick = (EditText) bindings[3];
    this.editContent = (EditText) bindings[4];
    this.imagVideo = (RoundImageView) bindings[6];
    this.imagVideoX = (ImageView) bindings[7];
    this.imageShiping = (ImageView) bindings[8];
    this.ivOne = (ImageView) bindings[14];
    this.ivXZ = (ImageView) bindings[12];
    this.llLocation = (RelativeLayout) bindings[11];
    this.llVideo = (RelativeLayout) bindings[5];
    this.noScrollgridview = (MyGridView) bindings[9];
    this.recycler = (RecyclerView) bindings[10];
    // The root comes from slot 0 whatever its id, because mapBindings places the root there.
    this.rlRootView = (RelativeLayout) bindings[0];
    // Clears the layout tag that bind checked, so setRootTag can store this binding on the root.
    this.rlRootView.setTag(null);
    this.scroll = (NestedScrollView) bindings[2];
    this.titilebar = (CustomTitleBar) bindings[1];
    this.tvLocation = (TextView) bindings[13];
    setRootTag(root);
    // Runs last so the requested rebind sees a fully built binding.
    invalidateAll();
  }

  public void invalidateAll() {
    // The write is locked so it cannot interleave with the read-and-clear in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Always returns true, without reading or storing the variable.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no cases besides default, observed-field changes never mark this binding dirty.
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // After this clear, hasPendingBindings returns false until the next invalidateAll.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivitySendDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySendDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.activity_send_dynamics through DataBindingUtil. When attachToRoot is true
    // the view is added to root, which must then not be null.
    return (ActivitySendDynamicsBinding)DataBindingUtil.<ActivitySendDynamicsBinding>inflate(inflater, R.layout.activity_send_dynamics, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivitySendDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySendDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The detached inflate takes the same tag-checked path as an externally inflated view.
    return bind(inflater.inflate(R.layout.activity_send_dynamics, null, false), bindingComponent);
  }
  @NonNull
  public static ActivitySendDynamicsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySendDynamicsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the tag "layout/activity_send_dynamics_0" is accepted. Any other tag, or none, throws a
    // RuntimeException that includes the tag found.
    if (!"layout/activity_send_dynamics_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySendDynamicsBinding(bindingComponent, view);
  }
}
