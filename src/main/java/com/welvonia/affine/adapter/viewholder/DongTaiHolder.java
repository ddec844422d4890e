/*
 * Holds the views of one feed-post row and sets up its nested image grid. The constructor looks up
 * every child once by id, so binding code can use the public fields directly. A view whose id is
 * not in the inflated layout is left null. The grid gets a 3-column GridLayoutManager and one
 * QinTuanImageAdapter that stays with the holder for its whole life.
 */
package com.welvonia.affine.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.adapter.QinTuanImageAdapter;
import com.welvonia.affine.utils.QinTuanImageUtils;
import com.welvonia.affine.widget.ExpandableTextView;

public class DongTaiHolder extends RecyclerView.ViewHolder {
    public View lin_dig;
    public View lin_view;
    public ImageView iv_pinglun;
    public ImageView image_pinglun;
    public ImageView headIv;
    public TextView nameTv;

    public View digLine;
    public RelativeLayout ll_item;
    public TextView tv_address;
    public ExpandableTextView contentTv;
    public TextView timeTv;
    public TextView deleteBtn;
    public PraiseListView praiseListView;
    public LinearLayout digCommentBody;
    public CommentListView commentList;
    public LinearLayout btn_praise;
    public ImageView iv_praise;
    public TextView praiseNumber;
    public LinearLayout btn_comment;
    public TextView commentNumber;
    public LinearLayout ll_comment;
    public LinearLayout lltitle1;
    public RelativeLayout ll_imageview;
    public ImageButton iv_comment;
    public RecyclerView recylerview;
    public final QinTuanImageAdapter qinTuanImageAdapter;
    public boolean photo = true;

    public DongTaiHolder(View itemView) {
        super(itemView);
        lin_dig = itemView.findViewById(R.id.lin_dig);
        lin_view = itemView.findViewById(R.id.lin_view);
        iv_pinglun = itemView.findViewById(R.id.iv_pinglun);
        image_pinglun = itemView.findViewById(R.id.image_pinglun);
        headIv = itemView.findViewById(R.id.headIv);
        nameTv = itemView.findViewById(R.id.nameTv);
        digLine = itemView.findViewById(R.id.lin_dig);
        ll_item = itemView.findViewById(R.id.ll_item);
        tv_address = itemView.findViewById(R.id.tv_address);
        contentTv = itemView.findViewById(R.id.contentTv);
        timeTv = itemView.findViewById(R.id.timeTv);
        deleteBtn = itemView.findViewById(R.id.deleteBtn);
        praiseListView = itemView.findViewById(R.id.praiseListView);
        digCommentBody = itemView.findViewById(R.id.digCommentBody);
        commentList = itemView.findViewById(R.id.commentList);
        btn_praise = itemView.findViewById(R.id.btn_praise);
        iv_praise = itemView.findViewById(R.id.iv_praise);
        praiseNumber = itemView.findViewById(R.id.praiseNumber);
        btn_comment = itemView.findViewById(R.id.btn_comment);
        commentNumber = itemView.findViewById(R.id.commentNumber);
        ll_comment = itemView.findViewById(R.id.ll_comment);
        lltitle1 = itemView.findViewById(R.id.lltitle1);
        ll_imageview = itemView.findViewById(R.id.ll_imageview);
        iv_comment = itemView.findViewById(R.id.iv_comment);
        recylerview = itemView.findViewById(R.id.recylerview);
        // Three columns per row, so for example seven images take three rows.
        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 3);
        // Auto-measure lets the inner RecyclerView size itself to its content inside the outer
        // list.
        manager.setAutoMeasureEnabled(true);
        recylerview.setLayoutManager(manager);
        // The width passed is whatever lltitle1 reports at construction time. The field is final,
        // so bind code must update this adapter rather than replace it.
        qinTuanImageAdapter = new QinTuanImageAdapter(itemView.getContext(), lltitle1.getWidth());
        // With nested scrolling off, scroll gestures go to the outer list rather than the image
        // grid.
        recylerview.setNestedScrollingEnabled(false);
        recylerview.setAdapter(qinTuanImageAdapter);

        // Hands ll_imageview and the value 90 to the shared QinTuanImageUtils instance for its
        // image layout.
        QinTuanImageUtils.getInstance().initRelativeLayoutImage(itemView.getContext(),ll_imageview,90);
    }
}
