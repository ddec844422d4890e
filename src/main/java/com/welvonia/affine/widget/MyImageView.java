/*
 * Adds Glide loading helpers to an image view for server paths, local files, resource ids and
 * circular images; most of them request a tenth-size thumbnail first. Empty input clears the image
 * in the file setters but leaves the current image in place in setUrl.
 */
package com.welvonia.affine.widget;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.welvonia.affine.GlideApp;
import com.welvonia.affine.utils.GlideAppUtils;
import com.welvonia.affine.utils.StringUtil;

public class MyImageView extends AppCompatImageView{
    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setUrl(Activity activity,String url){
        if (!StringUtil.isEmpty(url)){
            // A path without the base prefix gets it prepended, so "a.jpg" becomes ConnUrls.base +
            // "/a.jpg". A string that already contains the prefix anywhere is loaded unchanged.
            if (url.indexOf(ConnUrls.base + "/")==-1)url = ConnUrls.base + "/"+url;
            GlideApp.with(activity).load(url).thumbnail(0.1f).into(this);

        }
    }
    public void setFile(Activity activity,String file){
        if (StringUtil.isEmpty(file)){
            setImageBitmap(null);
        }else {
            GlideAppUtils.loding(activity,file,this);
        }
    }
    public void setCcenterCropFile(Activity activity,String file){
        if (StringUtil.isEmpty(file)){
            setImageBitmap(null);
        }else {
            // Ties the request to this view's lifecycle rather than to the passed activity, and
            // crops the image to fill the bounds.
            GlideApp.with(this).load(file).thumbnail(0.1f).centerCrop().into(this);
        }
    }
    public void setUrl(Activity activity,int url){
        GlideApp.with(activity).load(url).thumbnail(0.1f).into(this);
    }
    public void setCircle(Activity activity,String url){
        GlideApp.with(activity).load(url).circleCrop().thumbnail(0.1f).into(this);
    }
}
