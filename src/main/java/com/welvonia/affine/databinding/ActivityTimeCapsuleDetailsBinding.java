/*
 * Binds the time-capsule detail layout and copies three strings from a DetailsBeanModel into three
 * text views. setBean stores the model, sets dirty bit 1 and requests a rebind. invalidateAll sets
 * bit 2. executeBindings takes and clears the flags under the lock and, if either bit is set,
 * reads the receive time, open time and detail text from the bean and writes them to tvTime1,
 * tvTime2 and tvContext. The other views are only mapped for direct use. The static inflate and
 * bind methods produce the binding, and bind insists on this layout's root tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.DetailsBeanModel;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.RoundImageView;

public class ActivityTimeCapsuleDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private DetailsBeanModel mBean;
    /**
     * Bit 1 means the bean changed, and bit 2 means everything is invalid; executeBindings acts on
     * either.
     */
    private long mDirtyFlags;
    public final ImageView idXian;
    public final RoundImageView imageVideo;
    public final ImageView ivAudioAnimotion;
    public final ImageView ivIcon;
    public final LinearLayout llReply;
    @NonNull
    private final RelativeLayout mboundView0;
    public final RelativeLayout rlAudio;
    public final RelativeLayout rlImageview;
    public final RelativeLayout rlVideoPlay;
    public final CustomTitleBar titlebar;
    public final TextView tvAudeoTime;
    public final TextView tvContext;
    public final TextView tvName;
    public final TextView tvTime1;
    public final TextView tvTime2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 go to the text views bound by expressions and are found by their layout
        // tags, so the id table starts at 4 and runs to 14.
        sViewsWithIds.put(R.id.titlebar, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.id_xian, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.rlAudio, 8);
        sViewsWithIds.put(R.id.ivAudioAnimotion, 9);
        sViewsWithIds.put(R.id.tvAudeoTime, 10);
        sViewsWithIds.put(R.id.rl_imageview, 11);
        sViewsWithIds.put(R.id.rl_videoPlay, 12);
        sViewsWithIds.put(R.id.image_video, 13);
        sViewsWithIds.put(R.id.ll_reply, 14);
    }

    public ActivityTimeCapsuleDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fifteen slots: the root, three expression-bound text views and eleven id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.idXian = (ImageView) bindings[6];
        this.imageVideo = (RoundImageView) bindings[13];
        this.ivAudioAnimotion = (ImageView) bindings[9];
        this.ivIcon = (ImageView) bindings[5];
        this.llReply = (LinearLayout) bindings[14];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAudio = (RelativeLayout) bindings[8];
        this.rlImageview = (RelativeLayout) bindings[11];
        this.rlVideoPlay = (RelativeLayout) bindings[12];
        this.titlebar = (CustomTitleBar) bindings[4];
        this.tvAudeoTime = (TextView) bindings[10];
        this.tvContext = (TextView) bindings[3];
        // Like the root, each expression-bound text view loses its marker tag once it has been
        // captured.
        this.tvContext.setTag(null);
        this.tvName = (TextView) bindings[7];
        this.tvTime1 = (TextView) bindings[1];
        this.tvTime1.setTag(null);
        this.tvTime2 = (TextView) bindings[2];
        this.tvTime2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only this bit is set here, yet it is enough, because executeBindings tests the mask
            // 3, which covers both bits.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the bean; any other id returns false, so the caller knows the value was
        // not taken.
        if (1 == variableId) {
            setBean((DetailsBeanModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable DetailsBeanModel Bean) {
        // Null is accepted; the next pass then writes null to all three text views.
        this.mBean = Bean;
        synchronized (this) {
            // ORing the bit keeps a pending full invalidation (bit 2) while adding the bean
            // change.
            this.mDirtyFlags |= 1;
        }
        // Listeners registered on this binding hear about the bean change before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public DetailsBeanModel getBean() {
        return this.mBean;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing in one lock means a setBean arriving during this pass sets its
            // bit again and is handled by the next pass.
            this.mDirtyFlags = 0;
        }
        String bean_open_time = null;
        String bean_detail_str = null;
        String bean_receive_time_stamp = null;
        DetailsBeanModel bean = this.mBean;
        // Example: after construction the flags are 2, and 2 & 3 = 2 is nonzero, so the texts are
        // refreshed; if the bean is still null the getters are skipped and all three locals stay
        // null.
        if ((dirtyFlags & 3) != 0 && bean != null) {
            bean_receive_time_stamp = bean.getReceive_time_stamp();
            bean_open_time = bean.getOpen_time();
            bean_detail_str = bean.getDetailStr();
        }
        // Kept apart from the null check so that a null bean still writes null and clears text
        // left over from a previous bean.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvContext, bean_detail_str);
            TextViewBindingAdapter.setText(this.tvTime1, bean_receive_time_stamp);
            // Open time goes to the second time view and receive time to the first, in the order
            // of their slots.
            TextViewBindingAdapter.setText(this.tvTime2, bean_open_time);
        }
    }

    @NonNull
    public static ActivityTimeCapsuleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTimeCapsuleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTimeCapsuleDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_time_capsule_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTimeCapsuleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTimeCapsuleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and passed to bind, so the marker-tag check decides whether a
        // binding is returned.
        return bind(inflater.inflate(R.layout.activity_time_capsule_details, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTimeCapsuleDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTimeCapsuleDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker yields a binding; any other tag throws.
        if ("layout/activity_time_capsule_details_0".equals(view.getTag())) {
            return new ActivityTimeCapsuleDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
