/*
 * Lays out family album tiles two across, sizing each tile and its square photo from the screen
 * width, and shows the photo and nickname.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.view.ViewGroup;

import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.PhotoListFamilyBean;
import com.welvonia.affine.databinding.ItemFamilyAlbumMenuBinding;

import java.util.List;

public class LXYFamilyAlbumMenuAdapter extends BaseAdapter<PhotoListFamilyBean,ItemFamilyAlbumMenuBinding> {
    int width = 0;
    int imgWidth = 0;
    int height = 0;

    public LXYFamilyAlbumMenuAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_family_album_menu);
        // Two columns share the screen width minus 36 dp, the height keeps a 173:201 ratio and the
        // photo is 28 dp narrower; e.g. 1080 px at density 3 gives width 486, height 564 and photo
        // 402.
        width = (getScreenWidth(BaseActivity.getActivity())-dip2px(36))/2;
        height = (int) (((double)width/173)*201);
        imgWidth = width - dip2px(28);
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemFamilyAlbumMenuBinding binding, PhotoListFamilyBean bean, int position) {
        ViewGroup.LayoutParams lp = binding.rootview.getLayoutParams();
        lp.height = height;
        lp.width = width;
        binding.rootview.setLayoutParams(lp);

        ViewGroup.LayoutParams lp1 = binding.ivIcon.getLayoutParams();
        lp1.width = imgWidth;
        lp1.height = imgWidth;
        binding.ivIcon.setLayoutParams(lp1);
        // The photo path is joined to the base with a slash and asked for a 200×200 fill resize.
        GlideApp.with(mContext)
                .load(ConnUrls.base + "/"+bean.getPhoto_url()+"?x-oss-process=image/resize,m_fill,w_200,h_200")
                .centerCrop()
                .into(binding.ivIcon);
        binding.tvName.setText(bean.getNickname());

    }


}
