/*
 * Fills a RelativeLayout grid of up to nine ImageView children from a comma-separated string of
 * image paths and hides the unused children. Each image is loaded through Glide from ConnUrls.base
 * plus "/" plus the path. Grids with several images load the "_190w190h" thumbnail paths. In the
 * detail variant, a single image loads the plain path, and its decoded size is fitted into a 152
 * by 271 dp box through setParams. Tapping a shown image opens the preview with the unsuffixed
 * paths and the tapped index. The lazily created singleton holds no fields, so calls do not affect
 * each other.
 */
package com.welvonia.affine.utils;

import com.welvonia.affine.ConnUrls;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.view.RoundImageView;

import java.util.ArrayList;

public class QinTuanImageUtils {

    /**
     * 类级的内部类，也就是静态的成员式内部类，该内部类的实例与外部类的实例
     * 没有绑定关系，而且只有被调用到才会装载，从而实现了延迟加载
     */
    private static class MyInstanceHolder {
        /**
         * 静态初始化器，由JVM来保证线程安全
         */
        private static QinTuanImageUtils instance = new QinTuanImageUtils();
    }

    /**
     * 当getInstanse方法第一次被调用的时候，它第一次读取
     * MyInstanceHolder.instance，导致MyInstanceHolder类得到初始化；而这个类在装载并被初始化的时候，会初始化它的静态域，从而创建instance实例，由于是 静态的域，因此只会在虚拟机装载类的时候初始化一次，并由虚拟机来保证它的线程安全性。
     * 这个模式的优势在于，getInstance方法并没有被同步，并且只是执行一个域的访问，因此延迟初始化并没有增加任何访问成本。
     */
    public static QinTuanImageUtils getInstance() {
        return MyInstanceHolder.instance;
    }


    /*
    * 初始化imageview适应屏幕宽高
     */
    public void initRelativeLayoutImage(Context context, RelativeLayout ll_imageview, int reweight) {
        //计算屏幕的(宽度-静态值)/3(获取一个图片的宽高)
        int weight = (DefaultDisplayUtils.getWeight(context) - DisplayUtils.dp2px(context, reweight + 10)) / 3;
        // Every child becomes a square whose side is (screen width minus (reweight + 10) dp) / 3.
        // For example, a 1080 px width with 90 px removed gives 330 px. Each child is cast to
        // ImageView and its params to RelativeLayout.LayoutParams, so any other child type throws
        // ClassCastException.
        for (int i = 0; i < ll_imageview.getChildCount(); i++) {
            ImageView v = (ImageView) ll_imageview.getChildAt(i);
            //按比例设置ImageView的寬高
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            params.width = weight;
            params.height = weight;
            params.topMargin = DisplayUtils.dp2px(context, 5);
            // Children 0, 3 and 6 are treated as the first in a row of three and get no left
            // margin. All other children are spaced 5 dp from the previous one.
            if (i != 0 && i != 3 && i != 6) {
                params.leftMargin = DisplayUtils.dp2px(context, 5);
            }
            v.setLayoutParams(params);

        }
    }

    /**
     * dp转成px单位
     *
     * @param context
     * @param dpValue dp单位的值
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 97 dp at density 2.75 gives 266.75 + 0.5 = 267.25, which becomes 267.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 给gridview设置数据
     *
     * @param mContext
     * @param item
     * @param ll_imageview
     */
    public void setImageData(final Context mContext, String item, RelativeLayout ll_imageview) {
        if (ll_imageview != null) {
            if (!TextUtils.isEmpty(item)) {
                ll_imageview.setVisibility(View.VISIBLE);
                String image = item;
                // image_list holds the thumbnail paths used for display, and originals holds the
                // same paths unsuffixed for the preview. String.split drops trailing empty entries
                // but keeps empty middle ones, so "a,,b" yields three paths.
                String[] str_image = image.split(",");
                final ArrayList<String> image_list = new ArrayList<>();
                final ArrayList<String> originals = new ArrayList<>();
                for (int i = 0; i < str_image.length; i++) {
                    image_list.add(str_image[i] + "_190w190h");
                    originals.add(str_image[i]);
                }

                // Only the first nine paths get a view, but originals keeps every path, so the
                // preview can still page past the ninth.
                int length = image_list.size() > 9 ? 9 : image_list.size();

                for (int i = 0; i < ll_imageview.getChildCount(); i++) {
                    if (ll_imageview != null) {
                        if (length > i) {
                            //按比例设置ImageView的寬高
                            View view = ll_imageview.getChildAt(i);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            // The side is (BaseActivity.width1 minus 97 dp) / 3, converted with
                            // the application context's density rather than mContext's.
                            params.height = (BaseActivity.width1 - dip2px(QinHeApp.getContext(), 97)) / 3;
                            params.width = (BaseActivity.width1 - dip2px(QinHeApp.getContext(), 97)) / 3;
                            view.setLayoutParams(params);
                            ll_imageview.getChildAt(i).setVisibility(View.VISIBLE);
                            GlideUtils.getInstance().lodeAliCriImage(mContext, ConnUrls.base + "/" + image_list.get(i), (ImageView) ll_imageview.getChildAt(i), R.drawable.zhong_qintuan_def);
                            // The index is copied into a final local so each listener keeps the
                            // position of its own child.
                            final int finalI = i;
                            ll_imageview.getChildAt(i).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    //跳转图片页面
                                    PhotoUtils.startIamgePreviewActivity(mContext, originals, finalI);
                                }
                            });
                        } else {
                            // Children past the image count are hidden. If the layout has fewer
                            // children than images, the extra images are simply not shown.
                            ll_imageview.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                // A null or empty string hides the whole grid.
                ll_imageview.setVisibility(View.GONE);
            }

        }
    }


    /**
     * 给gridview设置数据(动态详情的image)
     *
     * @param mContext
     * @param item
     * @param ll_imageview
     */
    public void setDTDeatilImageData(final Context mContext, String item, RelativeLayout ll_imageview) {
        if (ll_imageview != null) {
            if (!TextUtils.isEmpty(item)) {
                ll_imageview.setVisibility(View.VISIBLE);
                String image = item;
                String[] str_image = image.split(",");
                final ArrayList<String> image_list = new ArrayList<>();
                final ArrayList<String> originals = new ArrayList<>();
                for (int i = 0; i < str_image.length; i++) {
                    image_list.add(str_image[i] + "_190w190h");
                    originals.add(str_image[i]);
                }

                int length = image_list.size() > 9 ? 9 : image_list.size();

                // This pass only sets visibility. The next pass repeats it and also loads images
                // and sets click listeners.
                for (int i = 0; i < ll_imageview.getChildCount(); i++) {
                    if (ll_imageview != null) {
                        if (length > i) {
                            ll_imageview.getChildAt(i).setVisibility(View.VISIBLE);
                        } else {
                            ll_imageview.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                }
                for (int j = 0; j < ll_imageview.getChildCount(); j++) {
                    if (ll_imageview != null) {
                        if (length > j) {
                            final ImageView imageView = (ImageView) ll_imageview.getChildAt(j);
                            imageView.setVisibility(View.VISIBLE);

                            // A lone image loads its full path so its natural size can drive the
                            // layout. Several images load the thumbnails.
                            final String image_url = str_image.length == 1 ? originals.get(j) : image_list.get(j);
                            if (str_image.length == 1) {
                                // A SimpleTarget receives the decoded bitmap instead of letting
                                // Glide fill the view, so the layout size can be set from the
                                // bitmap before it is shown.
                                SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                        float width = resource.getWidth();
                                        float height = resource.getHeight();
                                        float setwidth = DisplayUtils.dp2px(mContext, 152);
                                        float setheight = DisplayUtils.dp2px(mContext, 271);
                                        // Width over the box is checked first, and setParams then
                                        // also limits the height. Only an image that fits the
                                        // width but is too tall reaches the next branch.
                                        if (width > setwidth) {
                                            //如果图片宽大于设定宽，按图片比例设置图片的高
                                            setParams(linearParams, width, setwidth, height, setheight);
                                        } else if (height > setheight) {
                                            //如果图片的高大于设定高，按图片比例设置图片的宽
                                            linearParams.height = (int) setheight;
                                            // The height is clamped and the width scaled by the
                                            // same ratio. For example, a 300 by 1200 px bitmap in
                                            // a box 813 px high gets height 813 and width 300 ×
                                            // 813 / 1200 = 203.
                                            linearParams.width = (int) (width * (setheight / height));
                                        } else {
                                            // An image smaller than the box in both directions
                                            // keeps its natural size.
                                            linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        }
                                        imageView.setLayoutParams(linearParams);
                                        // CENTER_INSIDE keeps the whole bitmap visible if the
                                        // truncated params end up a pixel short of its scaled
                                        // size.
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                        imageView.setImageBitmap(resource);
                                        // A RoundImageView gets its own current radius value
                                        // applied again after the new bitmap is set.
                                        if (imageView instanceof RoundImageView) {
                                            ((RoundImageView) imageView).setRectAdius(((RoundImageView) imageView).getRect_adius());
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // On failure, the drawable given to error() is shown and
                                        // the view's size params are left as they were.
                                        imageView.setImageDrawable(errorDrawable);
                                    }
                                };
                                // asBitmap makes Glide deliver a Bitmap, which the
                                // SimpleTarget<Bitmap> requires.
                                GlideApp.with(mContext).asBitmap().load(ConnUrls.base + "/" + image_url).error(R.drawable.zhong_qintuan_def).into(target);
                            } else {
                                // With several images, each thumbnail goes straight into its view
                                // at the size the layout already gives it.
                                GlideUtils.getInstance().lodeAliCriImage(mContext, ConnUrls.base + "/" + image_url, imageView, R.drawable.zhong_qintuan_def);
                            }
                            final int finalI = j;
                            ll_imageview.getChildAt(j).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转图片页面
                                    PhotoUtils.startIamgePreviewActivity(mContext, originals, finalI);
                                }
                            });
                        } else {
                            ll_imageview.getChildAt(j).setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                ll_imageview.setVisibility(View.GONE);
            }

        }
    }


    /**
     * The width is fitted to setwidth first. If the scaled height then exceeds setheight, the
     * image is fitted to the height instead. For example, with a 456 by 813 px box, a 600 by 400
     * bitmap gets 456 by 304. A 600 by 1800 bitmap gives 1368 > 813, so it gets height 813 and
     * width 600 × 813 / 1800 = 271.
     */
    private void setParams(RelativeLayout.LayoutParams linearParams, float width, float setwidth, float height, float setheight) {
        float imageHeight = height * (setwidth / width);
        if (imageHeight > setheight) {
            linearParams.height = (int) setheight;
            float imageWidth = width * (setheight / height);
            linearParams.width = (int) imageWidth;
        } else {
            linearParams.width = (int) setwidth;
            linearParams.height = (int) (imageHeight);
        }
    }


}
