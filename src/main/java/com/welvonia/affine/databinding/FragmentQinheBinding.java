/*
 * Binds the fragment_qinhe layout, whose 42 mapped views include four groups of four
 * ImageViewCanvas images (left, right, top and bottom), a title bar, a message area and a list.
 * bind checks the root tag, and the constructor builds the binding from the slot array of
 * mapBindings. Two views sit outside the id table: the FrameLayout root in slot 0 and a
 * RelativeLayout in slot 1. Both are cast, then have their tags cleared. With no variables or
 * observed fields, invalidateAll, hasPendingBindings and executeBindings only move a dirty flag
 * between non-zero and zero.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.view.CircleLayout1;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.SildingFinishLayout;
import com.welvonia.affine.view.bounce.BounceRecyclerView;

public class FragmentQinheBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_normal, 2);
    sViewsWithIds.put(R.id.flLeft, 3);
    sViewsWithIds.put(R.id.image_left1, 4);
    sViewsWithIds.put(R.id.image_left2, 5);
    sViewsWithIds.put(R.id.image_left3, 6);
    sViewsWithIds.put(R.id.image_left4, 7);
    sViewsWithIds.put(R.id.flright, 8);
    sViewsWithIds.put(R.id.image_right, 9);
    sViewsWithIds.put(R.id.image_right2, 10);
    sViewsWithIds.put(R.id.image_right3, 11);
    sViewsWithIds.put(R.id.image_right4, 12);
    sViewsWithIds.put(R.id.rlzhonguojie, 13);
    sViewsWithIds.put(R.id.ivZhong, 14);
    sViewsWithIds.put(R.id.flTop, 15);
    sViewsWithIds.put(R.id.image_top1, 16);
    sViewsWithIds.put(R.id.image_top2, 17);
    sViewsWithIds.put(R.id.image_top3, 18);
    sViewsWithIds.put(R.id.image_top4, 19);
    sViewsWithIds.put(R.id.rlButton, 20);
    sViewsWithIds.put(R.id.flbuttom, 21);
    sViewsWithIds.put(R.id.image_bottom1, 22);
    sViewsWithIds.put(R.id.image_bottom2, 23);
    sViewsWithIds.put(R.id.image_bottom3, 24);
    sViewsWithIds.put(R.id.image_bottom4, 25);
    sViewsWithIds.put(R.id.user, 26);
    sViewsWithIds.put(R.id.rl_other, 27);
    sViewsWithIds.put(R.id.circle, 28);
    sViewsWithIds.put(R.id.correspond_data, 29);
    sViewsWithIds.put(R.id.iamgeView_addAlbum, 30);
    sViewsWithIds.put(R.id.tvMore, 31);
    sViewsWithIds.put(R.id.titlebar, 32);
    sViewsWithIds.put(R.id.ivOutherFriend, 33);
    sViewsWithIds.put(R.id.rlOutherFriend, 34);
    sViewsWithIds.put(R.id.ivTitleMore, 35);
    sViewsWithIds.put(R.id.btn_edit, 36);
    sViewsWithIds.put(R.id.btn_map, 37);
    sViewsWithIds.put(R.id.rl_msg, 38);
    sViewsWithIds.put(R.id.iv_voice_msg, 39);
    sViewsWithIds.put(R.id.view_msg, 40);
    sViewsWithIds.put(R.id.relativeLayout_rootview, 41);
  }
  /**
   * -1 at construction means pending. executeBindings sets it to 0, and invalidateAll to 1.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.ImageView btnEdit;
  @NonNull
  public final android.widget.ImageButton btnMap;
  @NonNull
  public final CircleLayout1 circle;
  @NonNull
  public final BounceRecyclerView correspondData;
  @NonNull
  public final android.widget.LinearLayout flLeft;
  @NonNull
  public final android.widget.LinearLayout flTop;
  @NonNull
  public final android.widget.LinearLayout flbuttom;
  @NonNull
  public final android.widget.LinearLayout flright;
  @NonNull
  public final android.widget.ImageView iamgeViewAddAlbum;
  @NonNull
  public final ImageViewCanvas imageBottom1;
  @NonNull
  public final ImageViewCanvas imageBottom2;
  @NonNull
  public final ImageViewCanvas imageBottom3;
  @NonNull
  public final ImageViewCanvas imageBottom4;
  @NonNull
  public final ImageViewCanvas imageLeft1;
  @NonNull
  public final ImageViewCanvas imageLeft2;
  @NonNull
  public final ImageViewCanvas imageLeft3;
  @NonNull
  public final ImageViewCanvas imageLeft4;
  @NonNull
  public final ImageViewCanvas imageRight;
  @NonNull
  public final ImageViewCanvas imageRight2;
  @NonNull
  public final ImageViewCanvas imageRight3;
  @NonNull
  public final ImageViewCanvas imageRight4;
  @NonNull
  public final ImageViewCanvas imageTop1;
  @NonNull
  public final ImageViewCanvas imageTop2;
  @NonNull
  public final ImageViewCanvas imageTop3;
  @NonNull
  public final ImageViewCanvas imageTop4;
  @NonNull
  public final ImageViewCanvas ivOutherFriend;
  @NonNull
  public final android.widget.ImageView ivTitleMore;
  @NonNull
  public final android.widget.ImageView ivVoiceMsg;
  @NonNull
  public final android.widget.ImageView ivZhong;
  /**
   * The root FrameLayout is kept private. Child views are the public fields.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  public final android.widget.RelativeLayout relativeLayoutRootview;
  /**
   * Fills slot 1, which has no entry in the id table, so its view is matched by tag rather than by
   * id.
   */
  @NonNull
  public final android.widget.RelativeLayout relativilayout;
  @NonNull
  public final android.widget.RelativeLayout rlButton;
  @NonNull
  public final android.widget.RelativeLayout rlMsg;
  @NonNull
  public final SildingFinishLayout rlNormal;
  @NonNull
  public final android.widget.RelativeLayout rlOther;
  @NonNull
  public final android.widget.ImageView rlOutherFriend;
  @NonNull
  public final android.widget.RelativeLayout rlzhonguojie;
  @NonNull
  public final android.widget.RelativeLayout titlebar;
  @NonNull
  public final android.widget.ImageView tvMore;
  @NonNull
  public final ImageViewCanvas user;
  @NonNull
  public final android.view.View viewMsg;

  public FragmentQinheBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The length 42 covers slots 0 to 41. Lowering it below 42 would leave relativeLayoutRootview,
    // at index 41, outside the array.
    final Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
    this.btnEdit = (android.widget.ImageView) bindings[36];
    this.btnMap = (android.widget.ImageButton) bindings[37];
    this.circle = (CircleLayout1) bindings[28];
    this.correspondData = (BounceRecyclerView) bindings[29];
    // Each direction has a LinearLayout container followed by four image slots. For example,
    // flLeft is slot 3 and imageLeft1 to imageLeft4 are slots 4 to 7.
    this.flLeft = (android.widget.LinearLayout) bindings[3];
    this.flTop = (android.widget.LinearLayout) bindings[15];
    this.flbuttom = (android.widget.LinearLayout) bindings[21];
    this.flright = (android.widget.LinearLayout) bindings[8];
    this.iamgeViewAddAlbum = (android.widget.ImageView) bindings[30];
    this.imageBottom1 = (ImageViewCanvas) bindings[22];
    this.imageBottom2 = (ImageViewCanvas) bindings[23];
    this.imageBottom3 = (ImageViewCanvas) bindings[24];
    this.imageBottom4 = (ImageViewCanvas) bindings[25];
    this.imageLeft1 = (ImageViewCanvas) bindings[4];
    this.imageLeft2 = (ImageViewCanvas) bindings[5];
    this.imageLeft3 = (ImageViewCanvas) bindings[6];
    this.imageLeft4 = (ImageViewCanvas) bindings[7];
    // The right-hand images take slots 9 to 12, just after the flright container in slot 8.
    this.imageRight = (ImageViewCanvas) bindings[9];
    this.imageRight2 = (ImageViewCanvas) bindings[10];
    this.imageRight3 = (ImageViewCanvas) bindings[11];
    this.imageRight4 = (ImageViewCanvas) bindings[12];
    this.imageTop1 = (ImageViewCanvas) bindings[16];
    this.imageTop2 = (ImageViewCanvas) bindings[17];
    this.imageTop3 = (ImageViewCanvas) bindings[18];
    this.imageTop4 = (ImageViewCanvas) bindings[19];
    // Slot 33 is cast to ImageViewCanvas but slot 34 to a plain ImageView, so the layout must use
    // those exact view classes.
    this.ivOutherFriend = (ImageViewCanvas) bindings[33];
    this.ivTitleMore = (android.widget.ImageView) bindings[35];
    this.ivVoiceMsg = (android.widget.ImageView) bindings[39];
    this.ivZhong = (android.widget.ImageView) bindings[14];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's layout-name tag once mapped, so bind rejects this view afterwards.
    this.mboundView0.setTag(null);
    this.relativeLayoutRootview = (android.widget.RelativeLayout) bindings[41];
    this.relativilayout = (android.widget.RelativeLayout) bindings[1];
    // Slot 1 also had a tag used for matching, and it is cleared here in the same way.
    this.relativilayout.setTag(null);
    this.rlButton = (android.widget.RelativeLayout) bindings[20];
    this.rlMsg = (android.widget.RelativeLayout) bindings[38];
    // Slot 2 is the first id-table entry, and it must be a SildingFinishLayout or this cast throws
    // ClassCastException.
    this.rlNormal = (SildingFinishLayout) bindings[2];
    this.rlOther = (android.widget.RelativeLayout) bindings[27];
    this.rlOutherFriend = (android.widget.ImageView) bindings[34];
    this.rlzhonguojie = (android.widget.RelativeLayout) bindings[13];
    this.titlebar = (android.widget.RelativeLayout) bindings[32];
    this.tvMore = (android.widget.ImageView) bindings[31];
    this.user = (ImageViewCanvas) bindings[26];
    this.viewMsg = (android.view.View) bindings[40];
    setRootTag(root);
    // Runs last, so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0 under the lock before requesting the rebind, so hasPendingBindings sees true
        // immediately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true for the initial -1 and for 1 alike. Only executeBindings brings the value
        // to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The binding declares no variables. The id and object are ignored, and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since super was given zero local fields, so this never requests a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Swapping under the lock keeps a concurrent invalidateAll from being lost between the
        // read and the reset.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static FragmentQinheBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentQinheBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Delegates to DataBindingUtil with this layout id, and the result is cast to this binding
    // type.
    return (FragmentQinheBinding)DataBindingUtil.<FragmentQinheBinding>inflate(inflater, com.welvonia.affine.R.layout.fragment_qinhe, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentQinheBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentQinheBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The inflated tree has no parent, so root layout_ attributes are not applied. bind then
    // checks the tag.
    return bind(inflater.inflate(com.welvonia.affine.R.layout.fragment_qinhe, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentQinheBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentQinheBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // Requires the exact tag "layout/fragment_qinhe_0". A view from another layout, or one already
    // bound whose tag was cleared, throws.
    if (!"layout/fragment_qinhe_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // Reached only after the tag check, so the constructor can rely on the view being this
    // layout's root.
    return new FragmentQinheBinding(bindingComponent, view);
  }
}
