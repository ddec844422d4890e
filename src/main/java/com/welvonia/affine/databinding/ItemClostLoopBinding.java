/*
 * Binds one list item layout to a CircleItemBean, filling four of its views from the bean. The
 * constructor looks up 29 views by slot index. setBean stores the bean, marks it dirty and asks
 * for a rebind; executeBindings later copies the bean's avatar URL, name, creation time and
 * delete-button visibility into headIv, nameTv, timeTv and deleteBtn. A long of dirty bits, read
 * and written under the instance lock, is shared between these methods: bit 0x1 means a new bean
 * and bit 0x2 means a full invalidation. Static inflate and bind helpers build the binding from a
 * LayoutInflater or from an already inflated view of this layout.
 */
package com.welvonia.affine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.adapter.viewholder.PraiseListView;
import com.welvonia.affine.bean.CircleItemBean;
import com.welvonia.affine.view.ImageViewCanvas;
import com.welvonia.affine.view.RoundImageView;
import com.welvonia.affine.widget.ExpandableTextView;

public class ItemClostLoopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_item, 5);
        sViewsWithIds.put(R.id.rlRoottt, 6);
        sViewsWithIds.put(R.id.rl_user, 7);
        sViewsWithIds.put(R.id.contentTv, 8);
        sViewsWithIds.put(R.id.lltitle1, 9);
        sViewsWithIds.put(R.id.ll_imageview, 10);
        sViewsWithIds.put(R.id.rl_videoPlay, 11);
        sViewsWithIds.put(R.id.image_video, 12);
        sViewsWithIds.put(R.id.rltitl2, 13);
        sViewsWithIds.put(R.id.tv_address, 14);
        sViewsWithIds.put(R.id.ll_comment, 15);
        sViewsWithIds.put(R.id.btn_praise, 16);
        sViewsWithIds.put(R.id.iv_praise, 17);
        sViewsWithIds.put(R.id.praiseNumber, 18);
        sViewsWithIds.put(R.id.ll_pl, 19);
        sViewsWithIds.put(R.id.btn_comment, 20);
        sViewsWithIds.put(R.id.iv_pinglun, 21);
        sViewsWithIds.put(R.id.commentNumber, 22);
        sViewsWithIds.put(R.id.iv_comment, 23);
        sViewsWithIds.put(R.id.digCommentBody, 24);
        sViewsWithIds.put(R.id.praiseListView, 25);
        sViewsWithIds.put(R.id.lin_dig, 26);
        sViewsWithIds.put(R.id.rv_comment, 27);
        sViewsWithIds.put(R.id.lin_view, 28);
    }

    @NonNull
    public final LinearLayout btnComment;
    @NonNull
    public final LinearLayout btnPraise;
    @NonNull
    public final TextView commentNumber;
    @NonNull
    public final ExpandableTextView contentTv;
    @NonNull
    public final TextView deleteBtn;
    @NonNull
    public final LinearLayout digCommentBody;
    @NonNull
    public final ImageViewCanvas headIv;
    @NonNull
    public final RoundImageView imageVideo;
    @NonNull
    public final ImageButton ivComment;
    @NonNull
    public final ImageView ivPinglun;
    @NonNull
    public final ImageView ivPraise;
    @NonNull
    public final View linDig;
    @NonNull
    public final View linView;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final RelativeLayout llImageview;
    @NonNull
    public final RelativeLayout llItem;
    @NonNull
    public final LinearLayout llPl;
    @NonNull
    public final LinearLayout llRootView;
    @NonNull
    public final LinearLayout lltitle1;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final PraiseListView praiseListView;
    @NonNull
    public final TextView praiseNumber;
    @NonNull
    public final RelativeLayout rlRoottt;
    @NonNull
    public final LinearLayout rlUser;
    @NonNull
    public final RelativeLayout rlVideoPlay;
    @NonNull
    public final RelativeLayout rltitl2;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView tvAddress;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll overwrites it with
     * 0x2 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private CircleItemBean mBean;

    public ItemClostLoopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root and returns 29 slots, with slot 0 being the root
        // LinearLayout. Each field below is cast from a fixed slot, so a wrong index gives a
        // ClassCastException or the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.btnComment = (LinearLayout) bindings[20];
        this.btnPraise = (LinearLayout) bindings[16];
        this.commentNumber = (TextView) bindings[22];
        this.contentTv = (ExpandableTextView) bindings[8];
        this.deleteBtn = (TextView) bindings[4];
        // Views that executeBindings writes to (slots 0 to 4) get their tag cleared once they have
        // been found.
        this.deleteBtn.setTag(null);
        this.digCommentBody = (LinearLayout) bindings[24];
        this.headIv = (ImageViewCanvas) bindings[1];
        this.headIv.setTag(null);
        this.imageVideo = (RoundImageView) bindings[12];
        this.ivComment = (ImageButton) bindings[23];
        this.ivPinglun = (ImageView) bindings[21];
        this.ivPraise = (ImageView) bindings[17];
        this.linDig = (View) bindings[26];
        this.linView = (View) bindings[28];
        this.llComment = (LinearLayout) bindings[15];
        this.llImageview = (RelativeLayout) bindings[10];
        this.llItem = (RelativeLayout) bindings[5];
        this.llPl = (LinearLayout) bindings[19];
        this.llRootView = (LinearLayout) bindings[0];
        this.llRootView.setTag(null);
        this.lltitle1 = (LinearLayout) bindings[9];
        this.nameTv = (TextView) bindings[2];
        this.nameTv.setTag(null);
        this.praiseListView = (PraiseListView) bindings[25];
        this.praiseNumber = (TextView) bindings[18];
        this.rlRoottt = (RelativeLayout) bindings[6];
        this.rlUser = (LinearLayout) bindings[7];
        this.rlVideoPlay = (RelativeLayout) bindings[11];
        this.rltitl2 = (RelativeLayout) bindings[13];
        this.rvComment = (RecyclerView) bindings[27];
        this.timeTv = (TextView) bindings[3];
        this.timeTv.setTag(null);
        this.tvAddress = (TextView) bindings[14];
        setRootTag(root);
        // Queues a first binding pass so the views are filled even if setBean is never called.
        // With no bean, that pass gives deleteBtn visibility 0 and gives the texts and avatar URL
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, leaving only 0x2. executeBindings tests the mask 0x3,
                // so this bit alone forces every bound view to refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, either 0x1 from setBean or 0x2 from invalidateAll, means
            // executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only id this binding accepts; any other id returns false and
        // changes nothing. A value that is not a CircleItemBean throws ClassCastException at the
        // cast.
        if (1 == variableId) {
            setBean((CircleItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable CircleItemBean Bean) {
        // Only the dirty bit is guarded by the lock, not the field write. Observers of id 1 are
        // then notified, and requestRebind schedules executeBindings instead of updating the views
        // now.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public CircleItemBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty; only
        // setBean and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setBean arriving
            // during this pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when bean is null, so clearing the bean blanks both texts,
        // passes null to headIv.setUrl and sets visibility 0.
        int beanIsShowDelectBtn = 0;
        java.lang.String beanMemberAvatar = null;
        java.lang.String beanArticleCreatetime = null;
        java.lang.String beanName = null;
        com.welvonia.affine.bean.CircleItemBean bean = mBean;

        // Example: flags 0x2 after invalidateAll or 0x1 after setBean both give a nonzero result
        // against 0x3, so all four values are read from the bean either way.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.showDelectBtn
                    beanIsShowDelectBtn = bean.isShowDelectBtn();
                    // read bean.memberAvatar
                    beanMemberAvatar = bean.member_avatar;
                    // read bean.articleCreatetime
                    beanArticleCreatetime = bean.article_createtime;
                    // read bean.name
                    beanName = bean.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int from isShowDelectBtn goes straight into setVisibility, so the bean must
            // return one of the View visibility constants.
            this.deleteBtn.setVisibility(beanIsShowDelectBtn);
            this.headIv.setUrl(beanMemberAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, beanName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, beanArticleCreatetime);
        }
    }
    @NonNull
    public static ItemClostLoopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClostLoopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_clost_loop, attaching it to root only when attachToRoot is
        // true, and returns the binding it creates for the new view.
        return (ItemClostLoopBinding)DataBindingUtil.<ItemClostLoopBinding>inflate(inflater, com.welvonia.affine.R.layout.item_clost_loop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemClostLoopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClostLoopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through bind, which
        // checks the root tag.
        return bind(inflater.inflate(com.welvonia.affine.R.layout.item_clost_loop, null, false), bindingComponent);
    }
    @NonNull
    public static ItemClostLoopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemClostLoopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals "layout/item_clost_loop_0", which must be the root
        // of this layout. Any other tag, including null, throws a RuntimeException.
        if (!"layout/item_clost_loop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemClostLoopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
