/*
 * Wraps the activity_lxy_track_details layout and fills two text views from one
 * GuijiListBean.DataBean variable. setBean, or setVariable with id 1, stores the bean, sets flag
 * 0x1 and requests a rebind. executeBindings then takes and clears the flags under the lock. When
 * bit 0x1 or 0x2 is set, it writes the bean's detail to tvContext and its YMD value to tvName.
 * invalidateAll sets 0x2, so a full pass rewrites both texts even when no bean was ever set.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.GuijiListBean;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.RoundImageView;

public class ActivityLxyTrackDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are not in this table; the constructor reads tvName and tvContext from
        // them, so mapBindings fills those slots without this id table.
        sViewsWithIds.put(R.id.titlebar, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.rlAudio, 5);
        sViewsWithIds.put(R.id.ivAudioAnimotion, 6);
        sViewsWithIds.put(R.id.tvAudeoTime, 7);
        sViewsWithIds.put(R.id.rl_imageview, 8);
        sViewsWithIds.put(R.id.rl_videoPlay, 9);
        sViewsWithIds.put(R.id.image_video, 10);
    }

    // views
    @NonNull
    public final RoundImageView imageVideo;
    @NonNull
    public final ImageView ivAudioAnimotion;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RelativeLayout rlAudio;
    @NonNull
    public final RelativeLayout rlImageview;
    @NonNull
    public final RelativeLayout rlVideoPlay;
    @NonNull
    public final RelativeLayout rootview;
    @NonNull
    public final CustomTitleBar titlebar;
    @NonNull
    public final TextView tvAudeoTime;
    @NonNull
    public final TextView tvContext;
    @NonNull
    public final TextView tvName;
    // variables
    @Nullable
    private GuijiListBean.DataBean mBean;

    public ActivityLxyTrackDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 11 covers slots 0 through 10, the highest being image_video at 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.imageVideo = (RoundImageView) bindings[10];
        this.ivAudioAnimotion = (ImageView) bindings[6];
        this.ivIcon = (ImageView) bindings[4];
        this.rlAudio = (RelativeLayout) bindings[5];
        this.rlImageview = (RelativeLayout) bindings[8];
        this.rlVideoPlay = (RelativeLayout) bindings[9];
        this.rootview = (RelativeLayout) bindings[0];
        this.rootview.setTag(null);
        this.titlebar = (CustomTitleBar) bindings[3];
        this.tvAudeoTime = (TextView) bindings[7];
        this.tvContext = (TextView) bindings[2];
        // The two bound text views get their tags cleared in the same way as the root, since their
        // slots come from the layout's tags rather than from ids.
        this.tvContext.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-refresh bit; it falls inside the 0x3L mask in executeBindings,
                // so one pass after invalidateAll rewrites both text views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the bean variable; the same number goes to notifyPropertyChanged in setBean, so
        // the two must stay equal.
        if (1 == variableId) {
            setBean((GuijiListBean.DataBean) variable);
        }
        else {
            // Any other id reports false, telling the caller that this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable GuijiListBean.DataBean Bean) {
        // The bean is stored before the flag is set, so the pass that reads the flag sees the new
        // bean; null is accepted and later blanks both texts.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 1 are told first, then a pass is scheduled to apply the change to
        // the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public GuijiListBean.DataBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanDetail = null;
        java.lang.String beanYMD = null;
        // Reading mBean once into a local means both getters below use the same bean, even if
        // setBean runs during the pass.
        com.welvonia.affine.bean.GuijiListBean.DataBean bean = mBean;

        // After only setBean, the flags are 0x1 and 0x1 & 0x3 = 1, so the getters run; with a null
        // bean both strings stay null.
        if ((dirtyFlags & 0x3L) != 0 && bean != null) {
            beanDetail = bean.getDetail();
            beanYMD = bean.getYMD();
        }
        // Kept apart from the null check so that a null bean still writes null to both text views
        // instead of leaving old text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvContext, beanDetail);
            TextViewBindingAdapter.setText(this.tvName, beanYMD);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ActivityLxyTrackDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLxyTrackDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLxyTrackDetailsBinding)DataBindingUtil.<ActivityLxyTrackDetailsBinding>inflate(inflater, R.layout.activity_lxy_track_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLxyTrackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLxyTrackDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_lxy_track_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLxyTrackDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLxyTrackDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_lxy_track_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLxyTrackDetailsBinding(bindingComponent, view);
    }
}
