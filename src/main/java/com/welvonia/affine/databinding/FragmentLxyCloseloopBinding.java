/*
 * Binds the fragment_lxy_closeloop layout, exposing its app bar, header images, refresh container,
 * list and title controls as typed fields. Callers reach it through inflate, which goes to
 * DataBindingUtil or to bind, or through bind directly. bind accepts a view only if its tag names
 * this layout, then constructs the binding. The constructor fills 13 slots via mapBindings, stores
 * the root FrameLayout privately, and starts the dirty-flag cycle. No variables or expressions
 * exist, so executeBindings applies nothing.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.view.ImageViewCanvas;

public class FragmentLxyCloseloopBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.user_bj, 2);
    sViewsWithIds.put(R.id.user_tx, 3);
    sViewsWithIds.put(R.id.user_name, 4);
    sViewsWithIds.put(R.id.tv_message, 5);
    sViewsWithIds.put(R.id.smart, 6);
    sViewsWithIds.put(R.id.rv_list, 7);
    sViewsWithIds.put(R.id.rlTitle, 8);
    sViewsWithIds.put(R.id.rl_add, 9);
    sViewsWithIds.put(R.id.iv_add, 10);
    sViewsWithIds.put(R.id.iv_add_red, 11);
    sViewsWithIds.put(R.id.iv_icon, 12);
  }
  /**
   * Initial -1 keeps hasPendingBindings true until executeBindings zeroes it.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.support.design.widget.AppBarLayout appBar;
  @NonNull
  public final android.widget.ImageView ivAdd;
  @NonNull
  public final android.widget.ImageView ivAddRed;
  @NonNull
  public final android.widget.ImageView ivIcon;
  /**
   * The root is held privately and exposed only as the binding's root view, unlike the public
   * child fields.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  public final android.widget.RelativeLayout rlAdd;
  @NonNull
  public final android.widget.RelativeLayout rlTitle;
  @NonNull
  public final android.support.v7.widget.RecyclerView rvList;
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smart;
  @NonNull
  public final android.widget.TextView tvMessage;
  @NonNull
  public final android.widget.ImageView userBj;
  @NonNull
  public final android.widget.TextView userName;
  @NonNull
  public final ImageViewCanvas userTx;

  public FragmentLxyCloseloopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array length 13 is one more than the highest table index, 12. A layout child whose class
    // differs from the cast below would throw ClassCastException here.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
    this.ivAdd = (android.widget.ImageView) bindings[10];
    this.ivAddRed = (android.widget.ImageView) bindings[11];
    this.ivIcon = (android.widget.ImageView) bindings[12];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Removes the layout-name tag from the root, so calling bind on it again throws.
    this.mboundView0.setTag(null);
    this.rlAdd = (android.widget.RelativeLayout) bindings[9];
    this.rlTitle = (android.widget.RelativeLayout) bindings[8];
    this.rvList = (android.support.v7.widget.RecyclerView) bindings[7];
    this.smart = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6];
    this.tvMessage = (android.widget.TextView) bindings[5];
    this.userBj = (android.widget.ImageView) bindings[2];
    this.userName = (android.widget.TextView) bindings[4];
    this.userTx = (ImageViewCanvas) bindings[3];
    // Must run after the tag is cleared, because it attaches this binding to the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial -1 with the single bit 1. Either value is non-zero, so work still
        // shows as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only an exact zero, reached after executeBindings, reports nothing pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id, known or not, returns true and the object is dropped.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the super call registered zero observable fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clears the flags under the lock. Nothing else happens, because no expressions are bound.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentLxyCloseloopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentLxyCloseloopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Passing a parent with attachToRoot true adds the view to it. With a parent and false, only
    // its layout params are used.
    return (FragmentLxyCloseloopBinding)DataBindingUtil.<FragmentLxyCloseloopBinding>inflate(inflater, com.welvonia.affine.R.layout.fragment_lxy_closeloop, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentLxyCloseloopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentLxyCloseloopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then relies on bind to confirm the tag and build the binding.
    return bind(inflater.inflate(com.welvonia.affine.R.layout.fragment_lxy_closeloop, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentLxyCloseloopBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentLxyCloseloopBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag "layout/fragment_lxy_closeloop_0" must match exactly. Any other value, including
    // null, throws a RuntimeException quoting the tag.
    if (!"layout/fragment_lxy_closeloop_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentLxyCloseloopBinding(bindingComponent, view);
  }
}
