/*
 * Uploads a new background image reference for the user profile and, on a state 0 reply, shows the
 * bitmap and broadcasts it; also opens the shared image picker in two preset modes.
 * ModifypersonalData sends the request through OkUtil.upDateUserInfor. Its callback updates the
 * ImageView only while the activity is alive.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.bean.Fragment4BackEvent;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;

import io.rong.eventbus.EventBus;

import java.util.Map;

public class Fragment4BackUtils {

    private Fragment4BackUtils(){

    }

    private static class MyInstants{

        private static Fragment4BackUtils instants = new Fragment4BackUtils();

    }

    public static Fragment4BackUtils getInstants() {
        return MyInstants.instants;
    }

    /**
     * uri is sent as the value with method member_new_bgui; a non-zero state does nothing, and a
     * network error shows a toast.
     */
    public void ModifypersonalData(final Activity activity, final String uri, final Bitmap photo, final ImageView imageView) {

        String imageuri=uri.toString();
        Map<String,String> map = OkUtil.getMapToken();
        map.put("method", "member_new_bgui");
        map.put("value", imageuri);

        OkUtil.getInstance().upDateUserInfor(activity,map, new OkUtil.onNetlistener() {

            @Override
            public void onSuccese(Response<ResponseBean> response) {

                ResponseBean body = response.body();
                if (body.state == 0) {

                    if(activity!=null&&!activity.isFinishing()) {
                        if(imageView!=null) {
                            imageView.setImageBitmap(photo);
                        }
                    }
                    // Fragment4BackEvent is posted on the event bus only when the caller is not
                    // MainActivity.
                    if (!(activity instanceof MainActivity)){
                        EventBus.getDefault().post(new Fragment4BackEvent(photo));
                    }
                }
            }

            @Override
            public void onErrer(String error) {
                T.showToast("上传失败，请稍后再试");
            }
        });

    }

    /**
     * Passes the view's current width and height, which are 0 before the view has been laid out.
     */
    public void initImagePickerUtils(final ImageView imageView){

        ImagePickerUtils.getInstance().showMultiMode(false,0,imageView.getWidth(),imageView.getHeight(),2,true);

    }

    public void initImageGuiJi(final ImageView imageView){


        ImagePickerUtils.getInstance().showMultiMode(false,1,0,0,2,false);

    }
}
