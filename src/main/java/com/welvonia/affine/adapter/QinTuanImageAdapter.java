/*
 * Shows a list of image paths, each one loaded from the server base URL into a rounded image with
 * a placeholder drawable. The list starts empty and is swapped wholesale through setList.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvonia.affine.R;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class QinTuanImageAdapter extends RecyclerView.Adapter<QinTuanImageAdapter.ViewHold> {
    private List<String> list = new ArrayList<>();
    public Context context;
    public int weight;
    public  QinTuanImageAdapter(Context context,int wight){
        list = new ArrayList<>();
        this.context=context;
        // Splits the given width into three after taking off 15dp. For example, a width of 1080px
        // on a density-3 screen gives (1080 - 45) / 3 = 345px.
        this.weight=(wight- DisplayUtils.dp2px(context,15))/3;
    }
    public void setList(List<String> list){
        // The caller's list is kept by reference, not copied, and every row is redrawn.
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images, parent, false);
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(ViewHold holder, int position) {

        // A slash is put between the base URL and the path, so stored paths are expected without a
        // leading slash; zhong_qintuan_def is the placeholder image.
        GlideUtils.getInstance().lodeAliCriImage(context, ConnUrls.base + "/"+list.get(position), holder.imageview,R.drawable.zhong_qintuan_def);

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHold extends RecyclerView.ViewHolder {
        RoundImageView imageview;
        public ViewHold(View itemView) {
            super(itemView);
            imageview = itemView.findViewById(R.id.imageview1);
        }
    }
}
