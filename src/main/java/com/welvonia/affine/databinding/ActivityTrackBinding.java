/*
 * Wraps the activity_track layout. It finds fifteen views, among them a top area, a RecyclerView
 * list, an error panel and an add button, and exposes them as public fields. Each inflate overload
 * funnels into DataBindingUtil.inflate or into bind, and bind checks the root's layout tag before
 * running the constructor. The constructor fills the fields through mapBindings, clears the root's
 * plain tag, attaches the binding to the root and requests the first pass. With no variables
 * declared, the synchronized mDirtyFlags only tracks whether a pass is due, and executeBindings
 * resets it to zero.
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

import com.welvonia.affine.R;

public class ActivityTrackBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so there are no nested bindings to resolve.
        sIncludes = null;
        // Fifteen ids map to slots 1 to 15. Slot 0 is the root RelativeLayout, which has no entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.rl_top, 2);
        sViewsWithIds.put(R.id.ll_text, 3);
        sViewsWithIds.put(R.id.tv_texts, 4);
        sViewsWithIds.put(R.id.tv_quanxian, 5);
        sViewsWithIds.put(R.id.tv_pwd, 6);
        sViewsWithIds.put(R.id.tv_all, 7);
        sViewsWithIds.put(R.id.ll_energy, 8);
        sViewsWithIds.put(R.id.rv_list, 9);
        sViewsWithIds.put(R.id.tv_yyyy, 10);
        sViewsWithIds.put(R.id.rl_err, 11);
        sViewsWithIds.put(R.id.iv_err, 12);
        sViewsWithIds.put(R.id.tv_err, 13);
        sViewsWithIds.put(R.id.tv_err_btn, 14);
        sViewsWithIds.put(R.id.iv_add, 15);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivErr;
    @NonNull
    public final android.widget.LinearLayout llEnergy;
    @NonNull
    public final android.widget.LinearLayout llText;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlErr;
    @NonNull
    public final android.widget.RelativeLayout rlTop;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @NonNull
    public final com.welvonia.affine.view.CustomTitleBar titlebar;
    @NonNull
    public final android.widget.TextView tvAll;
    @NonNull
    public final android.widget.TextView tvErr;
    @NonNull
    public final android.widget.TextView tvErrBtn;
    @NonNull
    public final android.widget.TextView tvPwd;
    @NonNull
    public final android.widget.TextView tvQuanxian;
    @NonNull
    public final android.widget.LinearLayout tvTexts;
    @NonNull
    public final android.widget.TextView tvYyyy;

    public ActivityTrackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 16 covers slot 0 plus the fifteen mapped slots. The highest index read below is
        // 15, for ivAdd.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast must agree with the layout's view type, or construction throws
        // ClassCastException.
        this.ivAdd = (android.widget.ImageView) bindings[15];
        this.ivErr = (android.widget.ImageView) bindings[12];
        this.llEnergy = (android.widget.LinearLayout) bindings[8];
        this.llText = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root after mapping has relied on it.
        this.mboundView0.setTag(null);
        this.rlErr = (android.widget.RelativeLayout) bindings[11];
        this.rlTop = (android.widget.RelativeLayout) bindings[2];
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[9];
        this.titlebar = (com.welvonia.affine.view.CustomTitleBar) bindings[1];
        this.tvAll = (android.widget.TextView) bindings[7];
        this.tvErr = (android.widget.TextView) bindings[13];
        this.tvErrBtn = (android.widget.TextView) bindings[14];
        this.tvPwd = (android.widget.TextView) bindings[6];
        this.tvQuanxian = (android.widget.TextView) bindings[5];
        // Slot 4 is cast to LinearLayout, so the view under tv_texts must be a LinearLayout or the
        // constructor throws.
        this.tvTexts = (android.widget.LinearLayout) bindings[4];
        this.tvYyyy = (android.widget.TextView) bindings[10];
        // Attaches this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        // Leaves one pending bit, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the bit inside the lock that executeBindings uses, then asks for a rebind outside
        // it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction or invalidateAll, false once executeBindings has run with no
            // later invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, because the layout has no variables, and the call returns true for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. Zeroing is the only effect, since there
        // are no expressions to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and takes the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaches when attachToRoot is true, and returns
        // this binding type.
        return (ActivityTrackBinding)DataBindingUtil.<ActivityTrackBinding>inflate(inflater, com.welvonia.affine.R.layout.activity_track, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated detached, with a null parent and no attach. It still goes through
        // bind for the tag check.
        return bind(inflater.inflate(com.welvonia.affine.R.layout.activity_track, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTrackBinding bind(@NonNull View view) {
        // Uses the default component for an existing root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal-first comparison fails for a null tag instead of throwing
        // NullPointerException. A root from another layout, for example one tagged
        // "layout/activity_voic_list_0", throws a RuntimeException with that tag.
        if (!"layout/activity_track_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrackBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
