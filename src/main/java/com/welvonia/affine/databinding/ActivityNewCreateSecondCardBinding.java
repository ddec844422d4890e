/*
 * Gives typed access to the views of the activity_new_create_second_card layout: a title bar, a
 * rebound scroll view, name and card EditTexts, a user image and the birthday and send rows. Every
 * static inflate and bind method ends in the constructor, either directly or through
 * DataBindingUtil, and bind first checks the root's layout tag. The constructor maps view ids to
 * array slots, casts each slot into a final field, then marks the binding dirty. The dirty flag is
 * the only mutable state, guarded by the instance lock; executeBindings clears it without setting
 * any view values.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.bounce.ReboundScrollView;

public class ActivityNewCreateSecondCardBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so 17
   * ids plus the root give the size 18 used in the constructor.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titlebar, 1);
    sViewsWithIds.put(R.id.scroll, 2);
    sViewsWithIds.put(R.id.ll_type1, 3);
    sViewsWithIds.put(R.id.ll_type2, 4);
    sViewsWithIds.put(R.id.rlUser, 5);
    sViewsWithIds.put(R.id.imageUser, 6);
    sViewsWithIds.put(R.id.tv_name, 7);
    sViewsWithIds.put(R.id.rlName, 8);
    sViewsWithIds.put(R.id.tvInfo1, 9);
    sViewsWithIds.put(R.id.edtName, 10);
    sViewsWithIds.put(R.id.rlCard, 11);
    sViewsWithIds.put(R.id.tvInfo7, 12);
    sViewsWithIds.put(R.id.edtCard, 13);
    sViewsWithIds.put(R.id.rlBirthday, 14);
    sViewsWithIds.put(R.id.tvInfo2, 15);
    sViewsWithIds.put(R.id.tvBirthday, 16);
    sViewsWithIds.put(R.id.tv_send, 17);
  }
  // views
  @NonNull
  public final EditText edtCard;
  @NonNull
  public final EditText edtName;
  @NonNull
  public final com.welvonia.affine.view.ImageViewCanvas imageUser;
  @NonNull
  public final LinearLayout llType1;
  @NonNull
  public final LinearLayout llType2;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final RelativeLayout rlBirthday;
  @NonNull
  public final RelativeLayout rlCard;
  @NonNull
  public final RelativeLayout rlName;
  @NonNull
  public final RelativeLayout rlUser;
  @NonNull
  public final ReboundScrollView scroll;
  @NonNull
  public final CustomTitleBar titlebar;
  @NonNull
  public final TextView tvBirthday;
  @NonNull
  public final TextView tvInfo1;
  @NonNull
  public final TextView tvInfo2;
  @NonNull
  public final TextView tvInfo7;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvSend;
  /**
   * Starts with every bit set, so the binding counts as pending from the start. invalidateAll
   * narrows it to 0x1, and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityNewCreateSecondCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Walks the tree under root and fills 18 slots. For example, the view with R.id.edtName lands
    // in slot 10, which edtName reads below. A cast throws ClassCastException if the layout's view
    // types differ from these fields.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.edtCard = (EditText) bindings[13];
    this.edtName = (EditText) bindings[10];
    this.imageUser = (com.welvonia.affine.view.ImageViewCanvas) bindings[6];
    this.llType1 = (LinearLayout) bindings[3];
    this.llType2 = (LinearLayout) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag on the root after mapping has read it, before setRootTag attaches this
    // binding.
    this.mboundView0.setTag(null);
    this.rlBirthday = (RelativeLayout) bindings[14];
    this.rlCard = (RelativeLayout) bindings[11];
    this.rlName = (RelativeLayout) bindings[8];
    this.rlUser = (RelativeLayout) bindings[5];
    this.scroll = (ReboundScrollView) bindings[2];
    this.titlebar = (CustomTitleBar) bindings[1];
    this.tvBirthday = (TextView) bindings[16];
    this.tvInfo1 = (TextView) bindings[9];
    this.tvInfo2 = (TextView) bindings[15];
    this.tvInfo7 = (TextView) bindings[12];
    this.tvName = (TextView) bindings[7];
    this.tvSend = (TextView) bindings[17];
    setRootTag(root);
    // Schedules the first binding pass, so hasPendingBindings stays true until executeBindings
    // runs.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Neither argument is read, and every call returns true.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There is only a default branch, so no field change ever requests a rebind.
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and clears the flags under one lock, so a concurrent invalidateAll either lands
        // before the clear or leaves a fresh pending bit.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityNewCreateSecondCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNewCreateSecondCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityNewCreateSecondCardBinding)DataBindingUtil.<ActivityNewCreateSecondCardBinding>inflate(inflater, R.layout.activity_new_create_second_card, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityNewCreateSecondCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNewCreateSecondCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then goes through bind so the tag check still
    // applies.
    return bind(inflater.inflate(R.layout.activity_new_create_second_card, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityNewCreateSecondCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNewCreateSecondCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view from any other layout, or one with no tag, throws here. A missing tag gives a message
    // ending in "null".
    if (!"layout/activity_new_create_second_card_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityNewCreateSecondCardBinding(bindingComponent, view);
  }
}
