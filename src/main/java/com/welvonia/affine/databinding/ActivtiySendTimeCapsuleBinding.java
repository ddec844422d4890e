/*
 * Holds typed references to the views of the activtiy_send_time_capsule layout so callers reach
 * them as fields instead of by lookups. The static inflate and bind methods produce a view tree,
 * and bind checks the tree's root tag. The constructor then walks the tree once through
 * mapBindings, using the sViewsWithIds table to put each view at a fixed slot, and casts the slots
 * into the final fields. No variables or observed fields exist, so the cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears one bit and never writes to a view.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.MyGridView;
import com.welvonia.affine.view.RoundImageView;
import com.welvonia.affine.widget.MyLinelayout;
import com.welvonia.affine.widget.MyNestedScrollView;

public class ActivtiySendTimeCapsuleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array that mapBindings fills. Slot 0 is kept
     * for the root, so numbering starts at 1, and every number here must match the index cast for
     * that view in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.left_button, 3);
        sViewsWithIds.put(R.id.noScrollView, 4);
        sViewsWithIds.put(R.id.ll_top, 5);
        sViewsWithIds.put(R.id.rlSendObject, 6);
        sViewsWithIds.put(R.id.tv_username, 7);
        sViewsWithIds.put(R.id.tvSendObject, 8);
        sViewsWithIds.put(R.id.rlSendTime, 9);
        sViewsWithIds.put(R.id.tvSendTime, 10);
        sViewsWithIds.put(R.id.ll_btn, 11);
        sViewsWithIds.put(R.id.llSelectImage, 12);
        sViewsWithIds.put(R.id.imagePic, 13);
        sViewsWithIds.put(R.id.llSelectAudeo, 14);
        sViewsWithIds.put(R.id.imageRecord, 15);
        sViewsWithIds.put(R.id.llSelectVideo, 16);
        sViewsWithIds.put(R.id.imageVideo, 17);
        sViewsWithIds.put(R.id.edtMessage, 18);
        sViewsWithIds.put(R.id.rlAudeo, 19);
        sViewsWithIds.put(R.id.ivAudeo, 20);
        sViewsWithIds.put(R.id.tvAudeoTime, 21);
        sViewsWithIds.put(R.id.ivAudeoX, 22);
        sViewsWithIds.put(R.id.rlAudioImage, 23);
        sViewsWithIds.put(R.id.rlVideo, 24);
        sViewsWithIds.put(R.id.ivVideo, 25);
        sViewsWithIds.put(R.id.ivVideoX, 26);
        sViewsWithIds.put(R.id.noScrollgridview, 27);
        sViewsWithIds.put(R.id.ll_btn1, 28);
        sViewsWithIds.put(R.id.llSelectImage1, 29);
        sViewsWithIds.put(R.id.imagePic1, 30);
        sViewsWithIds.put(R.id.llSelectAudeo1, 31);
        sViewsWithIds.put(R.id.imageRecord1, 32);
        sViewsWithIds.put(R.id.llSelectVideo1, 33);
        sViewsWithIds.put(R.id.imageVideo1, 34);
        sViewsWithIds.put(R.id.tv_send, 35);
    }
    // views
    @NonNull
    public final EditText edtMessage;
    @NonNull
    public final ImageView imagePic;
    @NonNull
    public final ImageView imagePic1;
    @NonNull
    public final ImageView imageRecord;
    @NonNull
    public final ImageView imageRecord1;
    @NonNull
    public final ImageView imageVideo;
    @NonNull
    public final ImageView imageVideo1;
    @NonNull
    public final ImageView ivAudeo;
    @NonNull
    public final ImageView ivAudeoX;
    @NonNull
    public final RoundImageView ivVideo;
    @NonNull
    public final ImageView ivVideoX;
    @NonNull
    public final ImageButton leftButton;
    @NonNull
    public final LinearLayout llBtn;
    @NonNull
    public final LinearLayout llBtn1;
    @NonNull
    public final LinearLayout llSelectAudeo;
    @NonNull
    public final LinearLayout llSelectAudeo1;
    @NonNull
    public final LinearLayout llSelectImage;
    @NonNull
    public final LinearLayout llSelectImage1;
    @NonNull
    public final LinearLayout llSelectVideo;
    @NonNull
    public final LinearLayout llSelectVideo1;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final MyNestedScrollView noScrollView;
    @NonNull
    public final MyGridView noScrollgridview;
    @NonNull
    public final RelativeLayout rlAudeo;
    @NonNull
    public final RelativeLayout rlAudioImage;
    @NonNull
    public final MyLinelayout rlHide;
    @NonNull
    public final RelativeLayout rlSendObject;
    @NonNull
    public final RelativeLayout rlSendTime;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RelativeLayout rlVideo;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvAudeoTime;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvSendObject;
    @NonNull
    public final TextView tvSendTime;
    @NonNull
    public final TextView tvUsername;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to the single bit 0x1. Every read and write of it happens under the
     * lock on this.
     */
    private long mDirtyFlags = -1;
    public ActivtiySendTimeCapsuleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observable fields, which is why onFieldChange never has anything to
        // track.
        super(bindingComponent, root, 0);
        // The size 36 is the 35 mapped ids plus the root slot. tv_send holds the highest slot, 35,
        // so a smaller array could not hold it.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        // Each cast must match the widget type in the layout. A mismatch throws ClassCastException
        // here, while the binding is being built.
        this.edtMessage = (EditText) bindings[18];
        this.imagePic = (ImageView) bindings[13];
        this.imagePic1 = (ImageView) bindings[30];
        this.imageRecord = (ImageView) bindings[15];
        this.imageRecord1 = (ImageView) bindings[32];
        this.imageVideo = (ImageView) bindings[17];
        this.imageVideo1 = (ImageView) bindings[34];
        this.ivAudeo = (ImageView) bindings[20];
        this.ivAudeoX = (ImageView) bindings[22];
        this.ivVideo = (RoundImageView) bindings[25];
        this.ivVideoX = (ImageView) bindings[26];
        this.leftButton = (ImageButton) bindings[3];
        this.llBtn = (LinearLayout) bindings[11];
        this.llBtn1 = (LinearLayout) bindings[28];
        this.llSelectAudeo = (LinearLayout) bindings[14];
        this.llSelectAudeo1 = (LinearLayout) bindings[31];
        this.llSelectImage = (LinearLayout) bindings[12];
        this.llSelectImage1 = (LinearLayout) bindings[29];
        this.llSelectVideo = (LinearLayout) bindings[16];
        this.llSelectVideo1 = (LinearLayout) bindings[33];
        this.llTop = (LinearLayout) bindings[5];
        this.noScrollView = (MyNestedScrollView) bindings[4];
        this.noScrollgridview = (MyGridView) bindings[27];
        this.rlAudeo = (RelativeLayout) bindings[19];
        this.rlAudioImage = (RelativeLayout) bindings[23];
        // The root comes from slot 0 whatever the id table holds. Its layout tag is cleared once
        // mapping is done, and setRootTag below then records this binding on the root view.
        this.rlHide = (MyLinelayout) bindings[0];
        this.rlHide.setTag(null);
        this.rlSendObject = (RelativeLayout) bindings[6];
        this.rlSendTime = (RelativeLayout) bindings[9];
        this.rlTitle = (RelativeLayout) bindings[1];
        this.rlVideo = (RelativeLayout) bindings[24];
        this.title = (TextView) bindings[2];
        this.tvAudeoTime = (TextView) bindings[21];
        this.tvSend = (TextView) bindings[35];
        this.tvSendObject = (TextView) bindings[8];
        this.tvSendTime = (TextView) bindings[10];
        this.tvUsername = (TextView) bindings[7];
        setRootTag(root);
        // Schedules the first binding pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking orders this write against executeBindings, which reads and clears the same flags
        // during the rebind pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 and the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing, so setting a variable never causes a
        // rebind or an error.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can mark the binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivtiySendTimeCapsuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the new tree is added to root; with
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivtiySendTimeCapsuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it makes for it. The cast
        // assumes that this layout maps to this class.
        return (ActivtiySendTimeCapsuleBinding)DataBindingUtil.<ActivtiySendTimeCapsuleBinding>inflate(inflater, R.layout.activtiy_send_time_capsule, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivtiySendTimeCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivtiySendTimeCapsuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is not attached anywhere and gets no
        // layout parameters from a container. bind then validates it.
        return bind(inflater.inflate(R.layout.activtiy_send_time_capsule, null, false), bindingComponent);
    }
    @NonNull
    public static ActivtiySendTimeCapsuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivtiySendTimeCapsuleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be this layout's exact string. A view from any other layout, or one with no
        // tag, fails here, and a null tag appears as "null" in the message.
        if (!"layout/activtiy_send_time_capsule_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivtiySendTimeCapsuleBinding(bindingComponent, view);
    }
}
