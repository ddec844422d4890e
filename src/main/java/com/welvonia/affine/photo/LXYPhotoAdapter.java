/*
 * Binds each candidate PhotoBean to a grid cell for LXYPhotoActivity in one of two modes. In video
 * mode a tap replaces the shared selection with that item and confirms at once. In photo mode cell
 * 0 is the camera tile. Every other cell shows a badge with its 1-based order in the PhotoUtiles
 * selection, where a pointer of 0 means not selected. Badge taps add or remove items and renumber
 * the rest; image taps confirm, open the viewer, or start the camera.
 */
package com.welvonia.affine.photo;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.adapter.ViewHolder;
import com.welvonia.affine.databinding.ItemPhotplayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class LXYPhotoAdapter extends BaseAdapter<PhotoBean, ItemPhotplayoutBinding> {
    /**
     * The activity's confirm label, rewritten here after every badge change.
     */
    TextView textView;
    boolean isVideo = false;

    public LXYPhotoAdapter(LXYPhotoActivity context, List<PhotoBean> datas, TextView textView, boolean isVideo) {
        super(context, datas, R.layout.item_photplayout);
        this.textView = textView;
        this.isVideo = isVideo;
    }

    @Override
    protected void onBindItem(ViewHolder holder, ItemPhotplayoutBinding binding, final PhotoBean photoBean, final int position) {
        if (isVideo) {
            binding.tvPson.setVisibility(View.GONE);
            binding.ivImage.setFile((Activity) mContext, photoBean.filePath);
            binding.tvTime.setText(photoBean.getTime());
            binding.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoUtiles.getList().clear();
                    PhotoUtiles.getList().add(photoBean);
                    // After the clear and add the size is 1, so the item is marked first.
                    photoBean.setPointer(PhotoUtiles.getList().size());
                    ((LXYPhotoActivity) mContext).onSussce();
                }
            });
        } else {
            binding.tvTime.setVisibility(View.GONE);
            // Cell 0 hides the badge and shows the camera icon instead of a file, so its badge
            // cannot be tapped.
            if (position == 0) {
                binding.tvPson.setVisibility(View.GONE);
                binding.flPson.setVisibility(View.GONE);
                binding.ivImage.setUrl((Activity) mContext, R.mipmap.photo_icons);
            } else {
                binding.tvPson.setVisibility(View.VISIBLE);
                binding.ivImage.setFile((Activity) mContext, photoBean.filePath);
            }
            // Records the grid position on the bean so renumbering can refresh the right cell
            // through getP.
            photoBean.setP(position);
            binding.tvPson.setText(photoBean.getPointer() == 0 ? "" : photoBean.getPointer() + "");
            binding.tvPson.setBackgroundResource(photoBean.getPointer() == 0 ? R.drawable.photo_whit : R.drawable.photo_blue);
            binding.flPson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a limit of 1 a badge tap acts as a direct pick and confirm instead of a
                    // toggle.
                    if (PhotoUtiles.getNum() == 1) {
                        PhotoUtiles.getList().clear();
                        PhotoUtiles.getList().add(photoBean);
                        photoBean.setPointer(PhotoUtiles.getList().size());
                        ((LXYPhotoActivity) mContext).onSussce();
                    } else {
                        if (photoBean.getPointer() != 0) {
                            PhotoUtiles.getList().remove(photoBean);
                            // Renumbers every item after the removed one: with A, B, C at 1, 2, 3,
                            // removing B starts at index 1, sets C to 2 and refreshes C's cell.
                            for (int i = photoBean.getPointer() - 1; i < PhotoUtiles.getList().size(); i++) {
                                PhotoUtiles.getList().get(i).setPointer(i + 1);
                                notifyItemChanged(PhotoUtiles.getList().get(i).getP());
                            }
                            photoBean.setPointer(0);
                            notifyItemChanged(position);
                            textView.setText("确定(" + PhotoUtiles.getList().size() + "/" + PhotoUtiles.getNum() + ")");
                        } else {
                            // At the limit, a badge tap on an unselected item is ignored.
                            if (PhotoUtiles.getList().size() < PhotoUtiles.getNum()) {
                                PhotoUtiles.getList().add(photoBean);
                                photoBean.setPointer(PhotoUtiles.getList().size());
                                notifyItemChanged(position);
                                textView.setText("确定(" + PhotoUtiles.getList().size() + "/" + PhotoUtiles.getNum() + ")");
                            }
                        }
                    }
                }
            });
            binding.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (position != 0) {
                        if (PhotoUtiles.getNum() == 1) {
                            PhotoUtiles.getList().clear();
                            PhotoUtiles.getList().add(photoBean);
                            photoBean.setPointer(PhotoUtiles.getList().size());
                            ((LXYPhotoActivity) mContext).onSussce();
                        } else {
                            // Opens the viewer over the whole candidate list at this position; on
                            // return, the activity's onResume refreshes the grid and the count.
                            TheViewerActivity.startActivity((Activity) mContext, (ArrayList<PhotoBean>) mDatas, position);
                        }

                    } else {
                        ((LXYPhotoActivity) mContext).takePicture();
                    }
                }
            });
        }
    }


}
