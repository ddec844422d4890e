/*
 * Backs a grid for choosing up to nine images to send. Each chosen image shows with a delete mark,
 * and while fewer than nine are chosen a trailing add cell appears. update and loading merge or
 * replace the ImageItem list, trim it to nine, hand the new batch to Bimp.initBitMap and then post
 * a refresh through the handler. list, list1, isImageCommplat and isImageProcessing come from
 * ImageAdapter. list1 holds BitMapInfo entries that are matched to images by path, so a delete
 * recycles the matching bitmap.
 */
package com.welvonia.affine.qintuan.qintuan.other;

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
import com.welvonia.affine.adapter.ImageAdapter;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.utils.Bimp;
import com.welvonia.affine.utils.DefaultDisplayUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;

import java.util.ArrayList;

public class QTSendImageAdapter extends ImageAdapter {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter. Messages
     * with what == 1 run notifyDataSetChanged on that thread after the current work finishes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                QTSendImageAdapter.this.notifyDataSetChanged();
            }

        }
    };

    /**
     * Both lists are emptied and then set to null. After this call getCount and getView must not
     * run, because both read list.
     */
    public void clear() {
        list.clear();
        list1.clear();
        list = null;
        list1 = null;
    }

    public ArrayList<ImageItem> getList() {
        return list;
    }

    public ArrayList<BitMapInfo> getList1() {
        return list1;
    }

    private LayoutInflater inflater;
    private Context activity;


    public QTSendImageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        activity = context;

    }

    /**
     * A non-empty batch marks loading as not complete before loading runs. ImagePicker's isPickers
     * flag decides whether the batch is appended or replaces the current images.
     */
    public void update(ArrayList<ImageItem> images) {
        if (images.size() > 0) {
            isImageCommplat = false;
        }
        loading(images, ImagePicker.getInstance().isIsPickers());
    }


    @Override
    public int getCount() {
        // While fewer than nine images exist, one extra cell is added for the add tile, and the
        // count is capped at nine. 3 images give 4 cells with the add tile last, and 9 images give
        // 9 cells with no add tile.
        return list.size() < 9 ? list.size() + 1 : 9;
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
    public long getItemId(int arg0) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_published_grida_x,
                    parent, false);

            // Cells are square and sized to fit four per row after 39dp of spacing. If getWeight
            // returned 1080 and the 39dp came to 117 px, each side would be (1080 - 117) / 4 = 240
            // px after integer division.
            int veight = DefaultDisplayUtils.getWeight(activity);
            final int itemWidth = (veight - DisplayUtils.dp2px(activity, 39)) / 4;
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);

            holder = new ViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);
            holder.imag_x = (ImageView) convertView.findViewById(R.id.imag_x);
            holder.reltive = (RelativeLayout) convertView.findViewById(R.id.reltive);
            holder.item_grida_image1 = (ImageView) convertView.findViewById(R.id.item_grida_image1);
            holder.reltive.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cell at index list.size() exists only when getCount added the extra slot. It shows
        // the add image with no delete mark.
        if (position == list.size()) {
            holder.image.setVisibility(View.GONE);
            holder.item_grida_image1.setVisibility(View.VISIBLE);
            holder.imag_x.setVisibility(View.GONE);
            if (position == 9) {
                holder.item_grida_image1.setVisibility(View.GONE);
            }
        } else {
            // 设置图片的本地路径
            holder.image.setVisibility(View.VISIBLE);
            holder.item_grida_image1.setVisibility(View.GONE);
            GlideUtils.getInstance().lodeImage(activity, list.get(position).path, holder.image,
                    R.drawable.zhong_qintuan_def);
            holder.imag_x.setVisibility(View.VISIBLE);
        }
        // Deleting works only while isImageProcessing() is false. It drops the bitmap entry with the
        // same path, then the image, then refreshes through update with an empty list.
        holder.imag_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isImageProcessing()) {
                    for (int i = 0; i < list1.size(); i++) {
                        if (TextUtils.equals(list.get(position).path, list1.get(i).path)) {
                            if (list1.get(i).bitmap != null && !list1.get(i).bitmap.isRecycled()) {
                                list1.get(i).bitmap.recycle();
                            }
                            list1.remove(i);
                            break;
                        }
                    }
                    // position is the one captured when this view was bound. Calling update with
                    // an empty list takes loading's else branch, which only marks loading complete
                    // and posts the refresh.
                    list.remove(position);
                    update(new ArrayList<ImageItem>());
                }
            }
        });
        return convertView;
    }


    /**
     * If list already holds more than nine entries, the batch is ignored and loading is marked
     * complete. Otherwise a non-picker batch replaces the list and a picker batch is appended. For
     * example, 5 images plus a picker batch of 7 gives 12, and the trim keeps the first 9.
     */
    public void loading(ArrayList<ImageItem> images, boolean isPickers) {
        if (images.size() > 0) {
            if (list.size() > 9) {
                isImageCommplat = true;
            } else {
                if (!isPickers) {
                    list.clear();
                }
                list.addAll(images);
            }
            if (list.size() > 9) {
                // trim from the end so that only the first 9 images remain
                for (int j = list.size() - 1; j >= 9; j--) {
                    list.remove(j);
                }
            }
            // Non-picker loads clear list1 along with list before Bimp.initBitMap runs with the
            // new batch.
            if (!isPickers) {
                list1.clear();
            }
            Bimp.getInstance().initBitMap(activity, this, isPickers, images);

            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        } else {
            // An empty batch changes neither list. It marks loading complete and still posts a
            // refresh, which the delete handler relies on.
            isImageCommplat = true;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView imag_x;
        public ImageView item_grida_image1;
        public RelativeLayout reltive;
    }


}
