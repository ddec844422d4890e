/*
 * Binds family album photo items to list rows, showing each photo's thumbnail, name and time, with
 * cover and delete actions behind confirmation dialogs. onBindItem uses the row root's tag to
 * remember which item the view last showed, so a recycled view can tell whether an async image
 * result still belongs to it. Confirming a cover choice calls setphoto, and confirming a delete
 * calls delect. Each posts the item's f_id with the token map and, on success, updates mDatas in
 * place and refreshes the whole list.
 */
package com.welvonia.affine.adapter;

import com.welvonia.affine.ConnUrls;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.genealogy.GenealogyListActivity;
import com.welvonia.affine.bean.GenealogyHomeBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ItemGenealogyListBinding;
import com.welvonia.affine.utils.AnimationUtil;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.widget.ToastUtil;

import java.util.List;
import java.util.Map;

public class GenealogyListAdapter extends BaseAdapter<GenealogyHomeBean.ListBean, ItemGenealogyListBinding> {

    /**
     * Member id read once at construction; each item compares against it to decide whether its
     * delete icon is shown.
     */
    String id;
    public GenealogyListAdapter(GenealogyListActivity context, List<GenealogyHomeBean.ListBean> datas) {
        super(context, datas, R.layout.item_genealogy_list);
        id = PrefUtils.getMumberId(context);

    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemGenealogyListBinding binding, GenealogyHomeBean.ListBean listBean, int position) {
        // The tag holds the item this row view showed last. It is null only when the view has
        // never been bound, and that case takes the fading Glide load below, while a rebound view
        // sets the URL straight away.
        Object tag = binding.getRoot().getTag();
        GenealogyHomeBean.ListBean topbean = null;
        if(tag != null){
             topbean =(GenealogyHomeBean.ListBean) tag;
        }
        if(topbean == null) {
            // The resize query is appended first, and the base address plus a slash is prefixed
            // only when the path does not already contain it, e.g. "a.jpg" becomes base +
            // "/a.jpg?x-oss-process=...".
            String url = listBean.getPhotoX()+"?x-oss-process=image/resize,m_mfit,h_130,w_193";
            if(url.indexOf(ConnUrls.base + "/")==-1)
                url = ConnUrls.base + "/"+url;
            GlideApp.with(mContext).asBitmap().load(url).thumbnail(0.1f).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Skips the result when the row's tag is no longer this item, so a view
                    // recycled for another row does not get this photo; otherwise the icon gets
                    // the URL and fades in over 200 ms.
                    if (binding.getRoot().getTag() != listBean)
                        return;
                    binding.icon.setUrl((GenealogyListActivity) mContext, listBean.getPhotoX()+"?x-oss-process=image/resize,m_mfit,h_130,w_193");
                    AnimationUtil.with().ViewAlphaToShow(binding.icon,200L);

                }
            });
        }else
            binding.icon.setUrl((GenealogyListActivity) mContext, listBean.getPhotoX()+"?x-oss-process=image/resize,m_mfit,h_130,w_193");
        // Recording the item here is what the ready callback above compares against.
        binding.getRoot().setTag(listBean);
        binding.ivJiaobiao.setVisibility(listBean.getVisibility());
        binding.tvName.setText(listBean.getName());
        binding.tvTime.setText(listBean.getTime());
        binding.ivDelect.setVisibility(listBean.getDelectVisibility(id));
        // The text and the icon settings controls open the same cover confirmation; only its right
        // button calls setphoto with this item's id and bound position.
        binding.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogUtils.getInstance().showdelet(mContext, "是否确认设置为封面?", "确定", "取消", new CommonDialogUtils.rightlistener() {
                    @Override
                    public void onRightClick(CommonDialog dialog) {
                        setphoto(listBean.getF_idX(),position);
                        dialog.dismiss();
                    }
                });

            }
        });
        binding.ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogUtils.getInstance().showdelet(mContext, "是否确认设置为封面?", "确定", "取消", new CommonDialogUtils.rightlistener() {
                    @Override
                    public void onRightClick(CommonDialog dialog) {
                        setphoto(listBean.getF_idX(),position);
                        dialog.dismiss();

                    }
                });

            }
        });
        // Delete confirmation; its right button calls delect with this item's id and bound
        // position.
        binding.ivDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogUtils.getInstance().showdelet(mContext, "是否删除该照片?", "删除", "取消", new CommonDialogUtils.rightlistener() {
                    @Override
                    public void onRightClick(CommonDialog dialog) {
                        delect(listBean.getF_idX(),position);
                        dialog.dismiss();
                    }
                });

            }
        });
    }
    /**
     * On success only the item at position is flagged as cover and every other is cleared, e.g.
     * position 2 of four items gives is_cover 0, 0, 1, 0, then all rows rebind.
     */
    public void setphoto(String fid, final int position) {
        String url = "/Photo/setFamilyphotocover";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("f_id",fid);
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<Object>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if(i==position)
                        mDatas.get(i).setIs_cover(1);
                    else
                        mDatas.get(i).setIs_cover(0);
                }
                notifyDataSetChanged();
                ToastUtil.showToast(mContext, "设置成功");


            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    /**
     * On success the item at position is dropped from mDatas, rows rebind and the hosting
     * activity's delect is called.
     */
    public void delect(String fid,final int position) {
        String url = "/Photo/delFamilyphoto";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("f_id",fid);
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<Object>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                mDatas.remove(position);
                notifyDataSetChanged();
                ((GenealogyListActivity)mContext).delect();

            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
