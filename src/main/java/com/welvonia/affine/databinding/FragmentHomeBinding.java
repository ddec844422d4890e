/*
 * Holds direct references to the views of the fragment_home layout, so callers reach them through
 * fields instead of id lookups. The static block gives each layout id a slot number. The
 * constructor passes that map to mapBindings, which walks the inflated tree and returns an array:
 * slot 0 holds the root and slot n holds the view whose id was mapped to n. Each field is then
 * cast from its slot. Every inflate and bind factory ends in the constructor. No variables or
 * observable fields are bound, so the dirty-flag methods only track whether a rebind is pending,
 * and executeBindings just clears that state.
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
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.RotundityLayout;
import com.welvonia.affine.view.SildingFinishLayout;

public class FragmentHomeBinding extends ViewDataBinding {
    /**
     * Null means no included layouts add extra slots to the array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a layout id to its slot number. It is filled once in the static block, shared by every
     * instance and only read afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each public view field is cast from one fixed slot in the constructor. If the layout put a
     * view of another type at that id, construction would fail with a ClassCastException.
     */
    @NonNull
    public final ImageViewCanvas b1;
    @NonNull
    public final ImageViewCanvas b2;
    @NonNull
    public final ImageViewCanvas b3;
    @NonNull
    public final ImageViewCanvas b4;
    /**
     * Unlike the other view fields this one is declared nullable, so callers should check it
     * before use.
     */
    @Nullable
    public final View bg1;
    @NonNull
    public final RelativeLayout bg2;
    @NonNull
    public final RelativeLayout blue;
    @NonNull
    public final ImageView homeBtn;
    @NonNull
    public final ImageView homeTop;
    @NonNull
    public final ImageView iv1;
    @NonNull
    public final ImageView iv2;
    @NonNull
    public final ImageView iv3;
    @NonNull
    public final ImageView iv4;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivBrid;
    @NonNull
    public final ImageView ivMap;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final ImageView ivTrack;
    @NonNull
    public final ImageView ivWater;
    @NonNull
    public final ImageView ivYuanBg;
    @NonNull
    public final ImageView ivZhongguojie;
    @NonNull
    public final ImageViewCanvas l1;
    @NonNull
    public final ImageViewCanvas l2;
    @NonNull
    public final ImageViewCanvas l3;
    @NonNull
    public final ImageViewCanvas l4;
    @NonNull
    public final LinearLayout lay;
    @NonNull
    public final LinearLayout lay1;
    @NonNull
    public final RelativeLayout layouTan;
    @NonNull
    public final RelativeLayout layoutYuan;
    @NonNull
    public final LinearLayout llBotBg;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llLeftBg;
    @NonNull
    public final LinearLayout llRightBg;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llTopBg;
    /**
     * The layout's root view, taken from slot 0 and kept private.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageViewCanvas r1;
    @NonNull
    public final ImageViewCanvas r2;
    @NonNull
    public final ImageViewCanvas r3;
    @NonNull
    public final ImageViewCanvas r4;
    @NonNull
    public final RelativeLayout red;
    @NonNull
    public final RelativeLayout rlContext;
    @NonNull
    public final SildingFinishLayout rlRoot;
    @NonNull
    public final RelativeLayout rootview;
    @NonNull
    public final RotundityLayout rotun;
    @NonNull
    public final ImageViewCanvas t1;
    @NonNull
    public final ImageViewCanvas t2;
    @NonNull
    public final ImageViewCanvas t3;
    @NonNull
    public final ImageViewCanvas t4;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final ImageView tvFanhui;
    @NonNull
    public final TextView tvHomeName;
    @NonNull
    public final TextView tvJiaoNanNum;
    @NonNull
    public final TextView tvJiaoNanNum2;
    @NonNull
    public final TextView tvQifutost;
    @NonNull
    public final TextView tvTost;
    @NonNull
    public final TextView tvTost1;
    @NonNull
    public final ImageViewCanvas user;
    @NonNull
    public final View view;
    @NonNull
    public final RelativeLayout violet;
    @NonNull
    public final RelativeLayout yellow;
    /**
     * Nonzero means a rebind is pending. Every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // The slot numbers run from 1 to 65 with no repeats and must stay below the array size of
        // 66 passed to mapBindings. A new view needs an unused number, and the size must grow with
        // it.
        sViewsWithIds = new SparseIntArray();
        FragmentHomeBinding.sViewsWithIds.put(R.id.bg1, 1);
        FragmentHomeBinding.sViewsWithIds.put(R.id.rl_root, 2);
        FragmentHomeBinding.sViewsWithIds.put(R.id.bg2, 3);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_btn, 4);
        FragmentHomeBinding.sViewsWithIds.put(R.id.ll_content, 5);
        FragmentHomeBinding.sViewsWithIds.put(R.id.view, 6);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_top, 7);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_brid, 8);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_water, 9);
        FragmentHomeBinding.sViewsWithIds.put(R.id.rootview, 10);
        FragmentHomeBinding.sViewsWithIds.put(R.id.ll_title, 11);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tv_home_name, 12);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_add, 13);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tv_qifutost, 14);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tv_tost1, 15);
        FragmentHomeBinding.sViewsWithIds.put(R.id.rl_context, 16);
        FragmentHomeBinding.sViewsWithIds.put(R.id.layout_yuan, 17);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_yuan_bg, 18);
        FragmentHomeBinding.sViewsWithIds.put(R.id.rotun, 19);
        FragmentHomeBinding.sViewsWithIds.put(R.id.layou_tan, 20);
        FragmentHomeBinding.sViewsWithIds.put(R.id.ll_left_bg, 21);
        FragmentHomeBinding.sViewsWithIds.put(R.id.l1, 22);
        FragmentHomeBinding.sViewsWithIds.put(R.id.l2, 23);
        FragmentHomeBinding.sViewsWithIds.put(R.id.l3, 24);
        FragmentHomeBinding.sViewsWithIds.put(R.id.l4, 25);
        FragmentHomeBinding.sViewsWithIds.put(R.id.ll_right_bg, 26);
        FragmentHomeBinding.sViewsWithIds.put(R.id.r1, 27);
        FragmentHomeBinding.sViewsWithIds.put(R.id.r2, 28);
        FragmentHomeBinding.sViewsWithIds.put(R.id.r3, 29);
        FragmentHomeBinding.sViewsWithIds.put(R.id.r4, 30);
        FragmentHomeBinding.sViewsWithIds.put(R.id.ll_top_bg, 31);
        FragmentHomeBinding.sViewsWithIds.put(R.id.t1, 32);
        FragmentHomeBinding.sViewsWithIds.put(R.id.t2, 33);
        FragmentHomeBinding.sViewsWithIds.put(R.id.t3, 34);
        FragmentHomeBinding.sViewsWithIds.put(R.id.t4, 35);
        FragmentHomeBinding.sViewsWithIds.put(R.id.ll_bot_bg, 36);
        FragmentHomeBinding.sViewsWithIds.put(R.id.b1, 37);
        FragmentHomeBinding.sViewsWithIds.put(R.id.b2, 38);
        FragmentHomeBinding.sViewsWithIds.put(R.id.b3, 39);
        FragmentHomeBinding.sViewsWithIds.put(R.id.b4, 40);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_zhongguojie, 41);
        FragmentHomeBinding.sViewsWithIds.put(R.id.user, 42);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tv_fanhui, 43);
        FragmentHomeBinding.sViewsWithIds.put(R.id.lay, 44);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_map, 45);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_photo, 46);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_track, 47);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_time, 48);
        FragmentHomeBinding.sViewsWithIds.put(R.id.text, 49);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tvJiaoNanNum, 50);
        FragmentHomeBinding.sViewsWithIds.put(R.id.lay1, 51);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tv_tost, 52);
        FragmentHomeBinding.sViewsWithIds.put(R.id.blue, 53);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_1, 54);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tv_1, 55);
        FragmentHomeBinding.sViewsWithIds.put(R.id.red, 56);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_2, 57);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tv_2, 58);
        FragmentHomeBinding.sViewsWithIds.put(R.id.violet, 59);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_3, 60);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tv_3, 61);
        FragmentHomeBinding.sViewsWithIds.put(R.id.yellow, 62);
        FragmentHomeBinding.sViewsWithIds.put(R.id.iv_4, 63);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tvJiaoNanNum2, 64);
        FragmentHomeBinding.sViewsWithIds.put(R.id.tv_4, 65);
    }

    /**
     * Expects root to still carry the fragment_home layout tag, which bind checks before calling
     * here.
     */
    public FragmentHomeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set. invalidateAll at the end overwrites it with 1L, so a new
        // instance reports pending bindings until executeBindings runs.
        this.mDirtyFlags = -1L;
        // 66 is the 65 mapped ids plus slot 0 for the root. For example, the view with id
        // R.id.user is mapped to 42, lands in bindings[42] and is read below into user. A slot
        // whose id has no view in the tree stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 66, FragmentHomeBinding.sIncludes, FragmentHomeBinding.sViewsWithIds);
        this.b1 = (ImageViewCanvas) bindings[37];
        this.b2 = (ImageViewCanvas) bindings[38];
        this.b3 = (ImageViewCanvas) bindings[39];
        this.b4 = (ImageViewCanvas) bindings[40];
        // Cast to plain View, so any view type at this id is accepted.
        this.bg1 = (View) bindings[1];
        this.bg2 = (RelativeLayout) bindings[3];
        this.blue = (RelativeLayout) bindings[53];
        this.homeBtn = (ImageView) bindings[4];
        this.homeTop = (ImageView) bindings[7];
        this.iv1 = (ImageView) bindings[54];
        this.iv2 = (ImageView) bindings[57];
        this.iv3 = (ImageView) bindings[60];
        this.iv4 = (ImageView) bindings[63];
        this.ivAdd = (ImageView) bindings[13];
        this.ivBrid = (ImageView) bindings[8];
        this.ivMap = (ImageView) bindings[45];
        this.ivPhoto = (ImageView) bindings[46];
        this.ivTime = (ImageView) bindings[48];
        this.ivTrack = (ImageView) bindings[47];
        this.ivWater = (ImageView) bindings[9];
        this.ivYuanBg = (ImageView) bindings[18];
        this.ivZhongguojie = (ImageView) bindings[41];
        this.l1 = (ImageViewCanvas) bindings[22];
        this.l2 = (ImageViewCanvas) bindings[23];
        this.l3 = (ImageViewCanvas) bindings[24];
        this.l4 = (ImageViewCanvas) bindings[25];
        this.lay = (LinearLayout) bindings[44];
        this.lay1 = (LinearLayout) bindings[51];
        this.layouTan = (RelativeLayout) bindings[20];
        this.layoutYuan = (RelativeLayout) bindings[17];
        this.llBotBg = (LinearLayout) bindings[36];
        this.llContent = (LinearLayout) bindings[5];
        this.llLeftBg = (LinearLayout) bindings[21];
        this.llRightBg = (LinearLayout) bindings[26];
        this.llTitle = (LinearLayout) bindings[11];
        this.llTopBg = (LinearLayout) bindings[31];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag after mapBindings has read it. A later bind on the same view
        // therefore fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.r1 = (ImageViewCanvas) bindings[27];
        this.r2 = (ImageViewCanvas) bindings[28];
        this.r3 = (ImageViewCanvas) bindings[29];
        this.r4 = (ImageViewCanvas) bindings[30];
        this.red = (RelativeLayout) bindings[56];
        this.rlContext = (RelativeLayout) bindings[16];
        this.rlRoot = (SildingFinishLayout) bindings[2];
        this.rootview = (RelativeLayout) bindings[10];
        this.rotun = (RotundityLayout) bindings[19];
        this.t1 = (ImageViewCanvas) bindings[32];
        this.t2 = (ImageViewCanvas) bindings[33];
        this.t3 = (ImageViewCanvas) bindings[34];
        this.t4 = (ImageViewCanvas) bindings[35];
        this.text = (TextView) bindings[49];
        this.tv1 = (TextView) bindings[55];
        this.tv2 = (TextView) bindings[58];
        this.tv3 = (TextView) bindings[61];
        this.tv4 = (TextView) bindings[65];
        this.tvFanhui = (ImageView) bindings[43];
        this.tvHomeName = (TextView) bindings[12];
        this.tvJiaoNanNum = (TextView) bindings[50];
        this.tvJiaoNanNum2 = (TextView) bindings[64];
        this.tvQifutost = (TextView) bindings[14];
        this.tvTost = (TextView) bindings[52];
        this.tvTost1 = (TextView) bindings[15];
        this.user = (ImageViewCanvas) bindings[42];
        this.view = (View) bindings[6];
        this.violet = (RelativeLayout) bindings[59];
        this.yellow = (RelativeLayout) bindings[62];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        this.setRootTag(root);
        // Runs last, after every field is assigned, so the rebind it schedules sees a fully built
        // object.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
