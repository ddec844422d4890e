package com.welvonia.affine.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Row holder of RBaseAdapter. Views looked up by id are kept, so each is found once per row.
 */
public class RViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates layoutId into a new row holder, laid out for parent but not attached to it.
     */
    public static RViewHolder get(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public RViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    public RViewHolder setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    /**
     * Loads url into the ImageView id, showing placeholder until it arrives and if it fails. A
     * non-empty thumbnailUrl is shown first while the full image loads.
     */
    public RViewHolder setImageGlide(int id, String url, String thumbnailUrl, int placeholder) {
        ImageView imageView = getView(id);
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (TextUtils.isEmpty(thumbnailUrl)) {
            Glide.with(imageView).load(url).apply(options).into(imageView);
        } else {
            Glide.with(imageView).load(url).apply(options).thumbnail(Glide.with(imageView).load(thumbnailUrl)).into(imageView);
        }
        return this;
    }

    public RViewHolder setOnClick(int id, final onClick listener) {
        getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public interface onClick {
        void onClick(View v);
    }
}
