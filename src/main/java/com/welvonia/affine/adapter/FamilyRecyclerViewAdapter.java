/*
 * Adapter that reports zero items, so a RecyclerView using it never asks it to create or bind a
 * row. onCreateViewHolder returns null and onBindViewHolder does nothing. The inner holder looks
 * up two round images, three text views and a container from a given row view.
 */
package com.welvonia.affine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.view.RoundImageView;

public class FamilyRecyclerViewAdapter extends RecyclerView.Adapter<FamilyRecyclerViewAdapter.FamilyViewHold> {

    @NonNull
    @Override
    public FamilyViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyViewHold holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, onCreateViewHolder and onBindViewHolder are never reached.
        return 0;
    }

    /**
     * Inner, non-static class, so each holder needs an enclosing adapter instance to be
     * constructed.
     */
    public class FamilyViewHold extends RecyclerView.ViewHolder {
        public RoundImageView imageview;
        public RoundImageView imageview1;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvTime1;
        private RelativeLayout rlImage;

        public FamilyViewHold(View itemView) {
            super(itemView);
            imageview = itemView.findViewById(R.id.imageview);
            imageview1 = itemView.findViewById(R.id.imageview1);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTime1 = itemView.findViewById(R.id.tvTime1);
            rlImage = itemView.findViewById(R.id.rlImage);
        }
    }
}
