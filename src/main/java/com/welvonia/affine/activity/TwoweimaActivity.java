/*
 * Builds a personal QR card from the stored member profile. The title shows the member's true name
 * or else the phone number. The avatar is loaded from ConnUrls.base plus the stored avatar path,
 * and the QR image encodes a link that carries the member id. All of this runs once in onCreate,
 * after the layout is set and the views are looked up.
 */
package com.welvonia.affine.activity;

import com.welvonia.affine.ConnUrls;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.ZXingUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;

public class TwoweimaActivity extends BaseActivity {


    private TextView title_name;

    private ImageView image_er, title_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tosee_twoweima);
        startusBar();

        title_image = findViewById(R.id.title_image);
        title_name = findViewById(R.id.title_name);
        image_er = findViewById(R.id.image_er);


        // Each read passes an empty string as its default, so the casts to String see that default
        // when a key is absent.
        String image = (String) SPUtils.get("member_avatar", "");
        String id = (String) SPUtils.get("member_id", "");
        String sex = (String) SPUtils.get("member_sex", "");
        String memberTrueName = (String) SPUtils.get("member_truename", "");
        String mumberPhone = PrefUtils.getMumberPhone(activity);
        // Falls back to the phone number when the stored true name is empty or absent.
        title_name.setText(TextUtils.isEmpty(memberTrueName) ? mumberPhone : memberTrueName);


        Log.e("TAG", "image == " + image);
        GlideUtils.getInstance().lodeCriImageNoCircle(activity,
                ConnUrls.base + image, title_image,
                R.drawable.zhong_user_der, sex);

        // This request and the GlideUtils call above both write to title_image. This one
        // circle-crops the bitmap and uses the same default drawable on error.
        GlideApp.with(this).asBitmap().circleCrop().error(
                R.drawable.zhong_user_der

        ).load(
                ConnUrls.base + image).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                title_image.setImageBitmap(resource);

            }
        });

        // The stored member id is appended as the link's id parameter.
        String content = "http://family.example/?id=" + id;


        // The QR bitmap is generated at 400 by 400 pixels and set directly on image_er.
        Bitmap QRImage = ZXingUtils.createQRImage(content, 400, 400);
        image_er.setImageBitmap(QRImage);
    }
}
