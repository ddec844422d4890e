/*
 * Wraps the fragment_user layout so callers get each view as a typed field instead of looking it
 * up by id. The static table pairs each view id with a slot number. The constructor has
 * mapBindings walk the inflated tree into a 42-slot array, with slot 0 as the root, and casts each
 * slot into its field. Every inflate and bind factory ends in that constructor, and bind only
 * accepts a view that carries the expected layout tag. Binding state is a single dirty flag:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it; no variables
 * or observable fields feed it.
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
import com.welvonia.affine.utils.BounceScrollView;
import com.welvonia.affine.view.ImageViewCanvas;

public class FragmentUserBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the array that mapBindings returns. These slot
     * numbers must match the indexes the constructor reads, or a field gets the wrong view or
     * fails with a ClassCastException.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 1. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    // 大框滑动
    @NonNull
    public final BounceScrollView bsRootView;
    @NonNull
    public final ImageView daiTrail;
    //代官，领导的父容器
    @NonNull
    public final LinearLayout daiguan;
    // 设置图标
    @NonNull
    public final ImageView imageSet;
    @NonNull
    public final ImageView imageTwoweima;
    @NonNull
    public final ImageView imageTwoweima1;
    @NonNull
    public final RelativeLayout information;
    //关于我们
    @NonNull
    public final ImageView ivAboutUs;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivInformation;
    // 我的家族图标
    @NonNull
    public final ImageView ivMyFamliy;
    //布福图标
    @NonNull
    public final ImageView ivNameFu;
    @NonNull
    public final ImageView ivNameXiao;
    //我的祈福图标
    @NonNull
    public final ImageView ivQifu;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final ImageView ivScan1;
    // 二维码
    @NonNull
    public final ImageView ivTwo;
    // 十二星座图标
    @NonNull
    public final ImageView ivXing;
    @NonNull
    public final ImageView jiaoImage;
    // 缴纳的容器
    @NonNull
    public final LinearLayout jiaonang;
    // 关于我们容器
    @NonNull
    public final LinearLayout llAboutUs;
    @NonNull
    public final LinearLayout llGroup;
    @NonNull
    public final LinearLayout llImageUser;
    @NonNull
    public final LinearLayout llJiapu;
    @NonNull
    public final LinearLayout llenergy;
    /**
     * Root of the layout, held in slot 0 of the bindings array; only the constructor touches it,
     * so it stays private.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageViewCanvas meBagImageView;
    //我的动态
    @NonNull
    public final LinearLayout myDynamic;
    // 我的家族容器
    @NonNull
    public final LinearLayout myFamliy;
    // 我的祈福容器
    @NonNull
    public final LinearLayout rlMyQifu;
    @NonNull
    public final RelativeLayout rlTop;
    // 我的星座容器
    @NonNull
    public final RelativeLayout rlXing;
    /**
     * 设置容器，里面是设置图标
     */
    @NonNull
    public final LinearLayout rlset;
    @NonNull
    public final RelativeLayout titleIamge;
    @NonNull
    public final TextView tvDaiguan;
    // 我的家族人数
    @NonNull
    public final TextView tvFamliyNum;
    @NonNull
    public final TextView tvJiaoNan;
    //缴纳币的数量
    @NonNull
    public final TextView tvJiaoNanNum;
    //我的家族
    @NonNull
    public final TextView tvMyFamliy;
    @NonNull
    public final TextView username;
    @NonNull
    public final ImageView yaoqin;
    //邀请容器
    @NonNull
    public final LinearLayout yaoqinTrail;

    static {
        // The layout has no included sub-layouts, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bs_rootView, 1);
        sViewsWithIds.put(R.id.title_iamge, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.llImageUser, 4);
        sViewsWithIds.put(R.id.me_bag_imageView, 5);
        sViewsWithIds.put(R.id.username, 6);
        sViewsWithIds.put(R.id.ivNameXiao, 7);
        sViewsWithIds.put(R.id.ivNameFu, 8);
        sViewsWithIds.put(R.id.daiguan, 9);
        sViewsWithIds.put(R.id.dai_trail, 10);
        sViewsWithIds.put(R.id.tv_daiguan, 11);
        sViewsWithIds.put(R.id.ll_group, 12);
        sViewsWithIds.put(R.id.my_dynamic, 13);
        sViewsWithIds.put(R.id.llJiapu, 14);
        sViewsWithIds.put(R.id.myFamliy, 15);
        sViewsWithIds.put(R.id.iv_my_Famliy, 16);
        sViewsWithIds.put(R.id.tvMyFamliy, 17);
        sViewsWithIds.put(R.id.tvFamliyNum, 18);
        sViewsWithIds.put(R.id.jiaonang, 19);
        sViewsWithIds.put(R.id.jiao_image, 20);
        sViewsWithIds.put(R.id.tvJiaoNan, 21);
        sViewsWithIds.put(R.id.tvJiaoNanNum, 22);
        sViewsWithIds.put(R.id.information, 23);
        sViewsWithIds.put(R.id.iv_information, 24);
        sViewsWithIds.put(R.id.rlXing, 25);
        sViewsWithIds.put(R.id.ivXing, 26);
        sViewsWithIds.put(R.id.rlMyQifu, 27);
        sViewsWithIds.put(R.id.ivQifu, 28);
        sViewsWithIds.put(R.id.ivTwo, 29);
        sViewsWithIds.put(R.id.yaoqin_trail, 30);
        sViewsWithIds.put(R.id.yaoqin, 31);
        sViewsWithIds.put(R.id.llenergy, 32);
        sViewsWithIds.put(R.id.ll_about_us, 33);
        sViewsWithIds.put(R.id.iv_about_us, 34);
        sViewsWithIds.put(R.id.rlset, 35);
        sViewsWithIds.put(R.id.image_set, 36);
        sViewsWithIds.put(R.id.rl_top, 37);
        sViewsWithIds.put(R.id.image_twoweima, 38);
        sViewsWithIds.put(R.id.iv_scan, 39);
        sViewsWithIds.put(R.id.image_twoweima1, 40);
        sViewsWithIds.put(R.id.iv_scan1, 41);
    }

    public FragmentUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 42 covers the root at index 0 plus ids 1 to 41 from the static table; with a
        // smaller size the higher slots would be out of range.
        Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.bsRootView = (BounceScrollView) bindings[1];
        this.daiTrail = (ImageView) bindings[10];
        this.daiguan = (LinearLayout) bindings[9];
        this.imageSet = (ImageView) bindings[36];
        this.imageTwoweima = (ImageView) bindings[38];
        this.imageTwoweima1 = (ImageView) bindings[40];
        this.information = (RelativeLayout) bindings[23];
        this.ivAboutUs = (ImageView) bindings[34];
        this.ivBg = (ImageView) bindings[3];
        this.ivInformation = (ImageView) bindings[24];
        this.ivMyFamliy = (ImageView) bindings[16];
        this.ivNameFu = (ImageView) bindings[8];
        this.ivNameXiao = (ImageView) bindings[7];
        this.ivQifu = (ImageView) bindings[28];
        this.ivScan = (ImageView) bindings[39];
        this.ivScan1 = (ImageView) bindings[41];
        this.ivTwo = (ImageView) bindings[29];
        this.ivXing = (ImageView) bindings[26];
        this.jiaoImage = (ImageView) bindings[20];
        this.jiaonang = (LinearLayout) bindings[19];
        this.llAboutUs = (LinearLayout) bindings[33];
        this.llGroup = (LinearLayout) bindings[12];
        this.llImageUser = (LinearLayout) bindings[4];
        this.llJiapu = (LinearLayout) bindings[14];
        this.llenergy = (LinearLayout) bindings[32];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind matched on, so it no longer sits on the root once this
        // binding holds the view.
        this.mboundView0.setTag(null);
        this.meBagImageView = (ImageViewCanvas) bindings[5];
        this.myDynamic = (LinearLayout) bindings[13];
        this.myFamliy = (LinearLayout) bindings[15];
        this.rlMyQifu = (LinearLayout) bindings[27];
        this.rlTop = (RelativeLayout) bindings[37];
        this.rlXing = (RelativeLayout) bindings[25];
        this.rlset = (LinearLayout) bindings[35];
        this.titleIamge = (RelativeLayout) bindings[2];
        this.tvDaiguan = (TextView) bindings[11];
        this.tvFamliyNum = (TextView) bindings[18];
        this.tvJiaoNan = (TextView) bindings[21];
        this.tvJiaoNanNum = (TextView) bindings[22];
        this.tvMyFamliy = (TextView) bindings[17];
        this.username = (TextView) bindings[6];
        this.yaoqin = (ImageView) bindings[31];
        this.yaoqinTrail = (LinearLayout) bindings[30];
        // Links the root view to this binding. invalidateAll then marks it dirty, so the first
        // executeBindings pass runs.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings use to read
            // and clear this field. requestRebind stays outside the lock and only schedules the
            // pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable fields exist here, so every id returns true and the passed value is dropped.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observed fields, so no change is ever reported.
        return false;
    }

    /**
     * Swaps the flags to 0 under the lock, which ends the pending state. The value it reads goes
     * unused because no view takes a bound value.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and hands off to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent; attachToRoot decides whether the
        // new view is added to root.
        return (FragmentUserBinding) DataBindingUtil.<FragmentUserBinding>inflate(inflater, R.layout.fragment_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component, then takes the two-argument path, which inflates with no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against a parent. The result then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_user, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag falls through to the exception rather
        // than throwing a NullPointerException. This keeps a view from another layout from being
        // cast into these fields; for example, a root tagged "layout/item_close_loop_comment_0"
        // throws here.
        if ("layout/fragment_user_0".equals(view.getTag())) {
            return new FragmentUserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
