/*
 * Lists relation accounts, showing each item's relation type name followed by a fixed suffix, with
 * a divider under every row whose colour marks the last one. Each inflated row gets a ViewHolder
 * that looks up its views once in its constructor and is then reused through the view tag. A
 * Positionclick callback can be stored through setPositionclick.
 */
package com.welvonia.affine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.DaiguaiListBean;
import com.welvonia.affine.view.ImageViewCanvas;

import java.util.List;

public class DaiGuanAdapter extends android.widget.BaseAdapter {
    private Context context;

    private List<DaiguaiListBean> list;
    public DaiGuanAdapter(Context context, List<DaiguaiListBean>  list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int posiition) {
        return list.get(posiition);
    }

    @Override
    public long getItemId(int posiition) {
        return posiition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_daiguan1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.view1.setVisibility(View.VISIBLE);
        // The final row's divider uses lins_1; all other rows use lins_.
        if (list.size() - 1 == position){
            holder.view1.setBackgroundColor(context.getResources().getColor(R.color.lins_1));
        }else{
            holder.view1.setBackgroundColor(context.getResources().getColor(R.color.lins_));
        }
        // getCount returns the list size, so getView runs only for a non-empty list and this check
        // holds whenever it is reached.
        if (list.size()>0) {
            DaiguaiListBean objBean = list.get(position);
            // The label is the relation type name with a fixed suffix meaning "'s account".
            holder.name.setText( objBean.relations_type_name+"的账号" );
            holder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        return convertView;
    }

    /**
     * Views are found once per inflated row; title_image and name_guanxi are looked up but not
     * filled in getView.
     */
    public class ViewHolder {
        public View view1;
        ImageViewCanvas title_image;
        TextView name;
        TextView name_guanxi;
        LinearLayout ll_all;
        public ViewHolder(View view) {
            title_image = (ImageViewCanvas) view.findViewById(R.id.title_image);
            name = (TextView) view.findViewById(R.id.name);
            name_guanxi = (TextView) view.findViewById(R.id.name_guanxi);
            ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
            view1 = view.findViewById(R.id.view);
        }
    }
    private Positionclick positionclick;
    public void setPositionclick(Positionclick p){
        this.positionclick = p;
    }
    /**
     * Callback type that reports a chosen item as a string.
     */
    public interface Positionclick{
        void positionlist(String positionp);
    }
}
