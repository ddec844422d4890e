/*
 * A ListView-style grid adapter for picked photos. It builds on ImageAdapter's list of ImageItems,
 * list1 of decoded BitMapInfo bitmaps and the isImageCommplat flag. loading() merges or replaces a
 * batch, trims list to 9 items, hands the batch to Bimp for bitmap work and posts a refresh
 * through handler. The grid shows list plus one add cell until 9 images are present. A delete tap
 * recycles the matching bitmap, removes the item and reruns update with an empty batch.
 */
package com.welvonia.affine.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.R;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.utils.Bimp;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;

import java.util.ArrayList;

public class SendImageViewAdapter extends ImageAdapter {
    /**
     * Message code 1 triggers a redraw. The no-argument Handler uses the looper of the thread that
     * built the adapter, so refreshes posted from loading run there.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                notifyDataSetChanged();
            }
        }
    };
    private LayoutInflater inflater;
    private Context activity;

    public ArrayList<ImageItem> getList() {
        return list;
    }

    public ArrayList<BitMapInfo> getList1() {
        return list1;
    }

    /**
     * Both lists become null, so after this the adapter must not be counted, bound or updated
     * again.
     */
    public void clear() {
        list.clear();
        list1.clear();

        list = null;
        list1 = null;
    }

    public SendImageViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.activity = context;
    }

    /**
     * A non-empty batch marks loading incomplete. Delete taps act only while isImageProcessing()
     * returns false.
     */
    public void update(ArrayList<ImageItem> imagesList) {
        if (imagesList.size() > 0) {
            isImageCommplat = false;
        }
        // The ImagePicker singleton's isIsPickers flag decides whether loading appends to the
        // current images or replaces them.
        loading(imagesList, ImagePicker.getInstance().isIsPickers());
    }

    public int getCount() {
        // One extra add cell is shown until the grid is full. For example, 4 images give 5 cells,
        // and 9 images give 9 cells with no add cell.
        return (list.size() < 9 ? (list.size() + 1) : 9);
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida_x, parent, false);

            int weight = DefaultDisplayUtils.getWeight(activity);
            // Three square columns: screen width minus 30dp, divided by 3.
            int itemWidth = ((weight - DisplayUtils.dp2px(activity, 30)) / 3);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemWidth);


            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.imag_x = (ImageView) convertView.findViewById(R.id.imag_x);

            holder.reltive = (RelativeLayout) convertView.findViewById(R.id.reltive);
            holder.item_grida_image1 = (ImageView) convertView.findViewById(R.id.item_grida_image1);

            holder.reltive.setLayoutParams(params);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cell just past the last image is the add cell; it shows no image and no delete
        // button.
        if (position == list.size()) {
            holder.image.setVisibility(View.GONE);
            holder.item_grida_image1.setVisibility(View.VISIBLE);
            holder.imag_x.setVisibility(View.GONE);
            if (position == 9) {
                holder.item_grida_image1.setVisibility(View.GONE);
            }
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.item_grida_image1.setVisibility(View.GONE);
            GlideUtils.getInstance().lodeImage(activity, list.get(position).path, holder.image, R.drawable.zhong_qintuan_def);
            holder.imag_x.setVisibility(View.VISIBLE);
        }

        // Reattached on every bind so the position captured in the listener matches the cell being
        // shown.
        holder.imag_x.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Delete taps are ignored while ImageAdapter reports that images are still being
                // processed.
                if (!isImageProcessing()) {
                    for (int i = 0; i < list1.size(); i++) {
                        // Bitmaps are matched to the image by path. The first match is recycled
                        // (if not recycled already) and removed from list1.
                        if (TextUtils.equals(list.get(position).path, list1.get(i).path)) {
                            if (list1.get(i).bitmap != null && !list1.get(i).bitmap.isRecycled()) {
                                list1.get(i).bitmap.recycle();
                            }
                            list1.remove(i);
                            break;
                        }
                    }
                    list.remove(position);
                    // An empty batch makes loading mark the images complete and post a redraw.
                    update(new ArrayList<ImageItem>());
                }
            }
        });
        return convertView;
    }

    /**
     * The parameter list shadows the field, and this.list always means the field. An empty batch
     * only marks the images complete and posts a redraw.
     */
    public void loading(ArrayList<ImageItem> list, boolean isPickers) {
        if (list.size() <= 0) {
            isImageCommplat = true;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        } else {
            // If more than 9 images are already held, the batch is not added and the images are
            // marked complete. Otherwise the batch replaces the images, or is appended when
            // isPickers is true.
            if (this.list.size() > 9) {
                isImageCommplat = true;
            } else {
                if (!isPickers) {
                    this.list.clear();
                }
                this.list.addAll(list);
            }
            if (this.list.size() > 9) {
                // The tail is trimmed back to 9 items. For example, 7 held plus 4 appended gives
                // 11, so indices 10 and 9 are removed.
                for (int j = this.list.size() - 1; j >= 9; j--) {
                    this.list.remove(j);
                }
            }
            // In replace mode, the old bitmaps are dropped along with the old images.
            if (!isPickers) {
                list1.clear();
            }

            // Bimp receives the incoming batch, not the trimmed list, along with this adapter.
            Bimp.getInstance().initBitMap(activity, this, isPickers, list);
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView item_grida_image1;
        public RelativeLayout reltive;
        public ImageView imag_x;
    }
}
