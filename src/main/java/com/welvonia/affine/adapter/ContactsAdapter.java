/*
 * Shows a friend list in which row 0 is drawn as the current user, with the avatar stored in
 * preferences. Later rows are friends, with avatars loaded through GlideUtils. Selection is
 * single-choice and lives in each FriendInfo's isSelect flag: a tap rewrites every flag and
 * redraws the whole list. Divider views are toggled per row so the own row and the last row look
 * different from the middle ones.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.FriendInfo;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.view.ImageViewCanvas;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends android.widget.BaseAdapter {


    /**
     * Replaced by the constructor's list, so the caller and the adapter work on the same list and
     * its isSelect flags.
     */
    public List<FriendInfo> data = new ArrayList<FriendInfo>();
    private Context context;
    private LayoutInflater layoutInflater;
    public ContactsAdapter(Context application,List<FriendInfo> dataList) {
        try {
            this.context = application;
            this.data = dataList;
            // Any exception while storing the arguments or creating the inflater is caught and
            // ignored, leaving whatever fields were already set.
            layoutInflater = LayoutInflater.from(context);
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public class ViewHolder {
        public ImageViewCanvas me_imageView;
        public ImageView me_imageView1;
        public TextView username_text;
        public CheckBox comfirm_btn;
        public RelativeLayout dis_frienditem;
        public View viewLins;
        public View viewMy;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.contacts_list, null);
            holder.me_imageView = (ImageViewCanvas) convertView.findViewById(R.id.me_imageView);
            holder.me_imageView1 = (ImageView) convertView.findViewById(R.id.me_imageView1);
            holder.username_text = (TextView) convertView.findViewById(R.id.text_username);
            holder.comfirm_btn = (CheckBox) convertView.findViewById(R.id.comfirm_btn);
            holder.dis_frienditem = (RelativeLayout) convertView.findViewById(R.id.dis_frienditem);
            holder.viewLins = convertView.findViewById(R.id.viewLins);
            holder.viewMy = convertView.findViewById(R.id.viewMy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The checkbox is set in both cases because a recycled row keeps the checked state of its
        // previous item.
        if (data.get(position).isSelect) {
            holder.comfirm_btn.setChecked(data.get(position).isSelect);
        } else {
            holder.comfirm_btn.setChecked(false);
        }
        holder.username_text.setText(data.get(position).getName());
        // A friend's avatar is the server base joined to the stored path; only rows after the
        // first use it.
        String url = ConnUrls.base+data.get(position).member_avatar;
        // Row 0 is the user's own entry: it uses the plain ImageView and the preference avatar
        // rather than the friend record's avatar.
        if(position == 0){
            holder.me_imageView1.setVisibility(View.VISIBLE);
            holder.me_imageView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(PrefUtils.getAv(context)) && !TextUtils.isEmpty(PrefUtils.getAv(context))){
                String imgurl =PrefUtils.getAv(context);
                String av;
                    // The stored avatar may already contain the base URL; the base is prepended
                    // only when it is missing, so it never appears twice.
                    if (imgurl.contains(ConnUrls.base)){
                        av  = imgurl;
                    }else{
                        av  = ConnUrls.base+imgurl;
                    }
                GlideApp.with(context).load(av).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.me_imageView1);
            }
            // The own row shows its separator only when at least one friend follows it.
            if (data.size() > 1){
                holder.viewMy.setVisibility(View.VISIBLE);
                holder.viewLins.setVisibility(View.GONE);
            }else {
                holder.viewMy.setVisibility(View.GONE);
                holder.viewLins.setVisibility(View.GONE);
            }
        }else{
            holder.viewMy.setVisibility(View.GONE);
            holder.me_imageView1.setVisibility(View.GONE);
            holder.me_imageView.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().lodeCriImage(context,url,holder.me_imageView,data.get(position).member_sex);
            holder.viewLins.setVisibility(View.VISIBLE);
            // The last friend's divider gets the lins_1 colour; every other friend row uses lins_.
            if (position==data.size()-1){
                holder.viewLins.setBackgroundColor(context.getResources().getColor(R.color.lins_1));
            }else{
                holder.viewLins.setBackgroundColor(context.getResources().getColor(R.color.lins_));
            }
        }
        holder.dis_frienditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-choice toggle: the tapped row flips and every other row is cleared, so
                // tapping an already selected row leaves nothing selected.
                for (int i = 0; i < data.size();i++){
                    if (i == position){
                        data.get(i).isSelect = !data.get(i).isSelect;
                    }else{
                        data.get(i).isSelect = false;
                    }
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
