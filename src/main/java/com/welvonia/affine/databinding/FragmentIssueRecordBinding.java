/*
 * Gives typed access to the children of the inflated fragment_issue_record layout, so callers use
 * fields instead of repeated lookups. The static factories either inflate the layout or take an
 * existing view, check the root's layout tag in bind, and pass the view to the constructor. The
 * constructor gets a 12-slot array from mapBindings, casts each slot into its field, then marks
 * the binding dirty. No variables or observable fields exist, so the dirty-flag cycle only sets,
 * reports and clears a flag.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.welvonia.affine.R;

public class FragmentIssueRecordBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_defect, 1);
    sViewsWithIds.put(R.id.ll_time, 2);
    sViewsWithIds.put(R.id.voicLine, 3);
    sViewsWithIds.put(R.id.tv_time, 4);
    sViewsWithIds.put(R.id.ll_remake, 5);
    sViewsWithIds.put(R.id.iv_remake, 6);
    sViewsWithIds.put(R.id.tv_remake, 7);
    sViewsWithIds.put(R.id.ll_delet, 8);
    sViewsWithIds.put(R.id.rl_btn, 9);
    sViewsWithIds.put(R.id.iv_icon, 10);
    sViewsWithIds.put(R.id.tv_type, 11);
  }
  /**
   * Starts at -1 (every bit set), so the binding counts as pending from the start. Zero means
   * nothing waits to be applied.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.ImageView ivRemake;
  @Nullable
  public final android.view.View layoutDefect;
  @NonNull
  public final android.widget.LinearLayout llDelet;
  @NonNull
  public final android.widget.LinearLayout llRemake;
  @NonNull
  public final android.widget.RelativeLayout llTime;
  @NonNull
  public final android.widget.RelativeLayout rlBtn;
  @NonNull
  public final android.widget.RelativeLayout rootview;
  @NonNull
  public final android.widget.TextView tvRemake;
  @NonNull
  public final android.widget.TextView tvTime;
  @NonNull
  public final android.widget.TextView tvType;
  @NonNull
  public final VoiceLineView voicLine;

  public FragmentIssueRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 12 must exceed the largest index in the id table, which is 11. Each cast below
    // reads the slot the table gave that view: R.id.iv_icon maps to 10, so ivIcon reads
    // bindings[10].
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.ivIcon = (android.widget.ImageView) bindings[10];
    this.ivRemake = (android.widget.ImageView) bindings[6];
    this.layoutDefect = (android.view.View) bindings[1];
    this.llDelet = (android.widget.LinearLayout) bindings[8];
    this.llRemake = (android.widget.LinearLayout) bindings[5];
    this.llTime = (android.widget.RelativeLayout) bindings[2];
    this.rlBtn = (android.widget.RelativeLayout) bindings[9];
    this.rootview = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that bind required to read "layout/fragment_issue_record_0". After this, a
    // second bind on the same view fails that check.
    this.rootview.setTag(null);
    this.tvRemake = (android.widget.TextView) bindings[7];
    this.tvTime = (android.widget.TextView) bindings[4];
    this.tvType = (android.widget.TextView) bindings[11];
    this.voicLine = (VoiceLineView) bindings[3];
    setRootTag(root);
    // Sets bit 0 and requests a rebind, so executeBindings runs once and clears the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value counts as pending: -1 before the first pass and 1 after invalidateAll
        // both return true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is accepted and true is returned; the value is not stored anywhere.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields passed to super, nothing is observed, so no field change marks this
    // binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and zeroing under one lock means an invalidateAll racing this pass is either
        // consumed here or left for the next pass. The read value is not used further.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentIssueRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentIssueRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentIssueRecordBinding)DataBindingUtil.<FragmentIssueRecordBinding>inflate(inflater, com.welvonia.affine.R.layout.fragment_issue_record, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentIssueRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentIssueRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent with no attach means the root's layout_ attributes are not resolved against a
    // container. The result still goes through the tag check in bind.
    return bind(inflater.inflate(com.welvonia.affine.R.layout.fragment_issue_record, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentIssueRecordBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentIssueRecordBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // Any other tag throws, including null. For example, a null tag gives the message "view tag
    // isn't correct on view:null".
    if (!"layout/fragment_issue_record_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentIssueRecordBinding(bindingComponent, view);
  }
}
