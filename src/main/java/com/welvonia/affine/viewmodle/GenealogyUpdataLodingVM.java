/*
 * Uploads a family portrait for the genealogy section. updataImage first checks that images were
 * picked and a date was given, showing a toast for the first missing item. It then runs BimpYa
 * bitmap preparation, the AliUploadUtils image upload and upLoaderPhoto in order, each step
 * starting from the previous step's success callback. The loading dialog opened before this chain
 * is dismissed on every failure and on final success, when the activity also closes.
 */
package com.welvonia.affine.viewmodle;

import android.content.Context;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.genealogy.GenealogyUpdataLodingActivity;
import com.welvonia.affine.bean.BitMapInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.AliUploadUtils;
import com.welvonia.affine.utils.BimpYa;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.widget.ToastUtil;

import java.util.List;
import java.util.Map;

public class GenealogyUpdataLodingVM extends BaseVM<GenealogyUpdataLodingActivity, GenealogyUpdataLodingActivity> {
    public GenealogyUpdataLodingVM(GenealogyUpdataLodingActivity activity, GenealogyUpdataLodingActivity mView) {
        super(activity, mView);
    }

    public void updataImage(final List<ImageItem> images, final String time) {
        // The image check comes first, so with neither images nor a date only the image message is
        // shown.
        if (StringUtil.isEmpty(images)) {
            ToastUtil.showToast(mActivity, "请选择一张全家福");
        } else if (StringUtil.isEmpty(time)) {
            ToastUtil.showToast(mActivity, "请选择上传时间");
        } else {
            mView.showLoad("正在上传");
            BimpYa.getInstance().initBitMap(mView, images, new BimpYa.onUploaderlistener() {
                @Override
                public void onSuccese(List<BitMapInfo> bitMapInfos) {
                    AliUploadUtils.getInstance().uploadImageThread(mView, bitMapInfos, new AliUploadUtils.onUploaderlistener() {
                        @Override
                        public void onSuccese(List<String> strList) {

                            String url = "";
                            // Each returned URL is followed by a comma and the final comma is cut
                            // off: one URL "x" becomes "x," and then "x", and no URLs leave mapurl
                            // as "".
                            for (int i = 0; i < strList.size(); i++) {
                                url = url + strList.get(i) + ",";
                            }
                            String mapurl = "";
                            if (url.length() > 0) {
                                mapurl = url.substring(0, url.length() - 1);
                            }
                            upLoaderPhoto(mView, mapurl, time, new OkUtil.onNetlistener() {
                                @Override
                                public void onSuccese(Response<ResponseBean> result) {

                                    mView.loadDismiss();
                                    // The activity finishes only after the server has accepted the
                                    // photo, so it stays open on any failure.
                                    mView.finish();
                                }

                                @Override
                                public void onErrer(String msg) {
                                    mView.loadDismiss();
                                }
                            });
                        }

                        @Override
                        public void onErrer(String msg) {
                            mView.loadDismiss();
                            T.showToast(msg);

                        }
                    });
                }

                @Override
                public void onErrer(String msg) {
                    mView.loadDismiss();
                    T.showToast(msg);
                }
            });
        }
    }

    /**
     * Posts the comma-joined URLs as "photo" and the chosen date as "date" to
     * /Photo/addFamilyphoto, then reports the result through callback.
     */
    public void upLoaderPhoto(Context context, String mapurl, String time, final OkUtil.onNetlistener callback) {
        Map<String, String> maptoken = OkUtil.getMapToken();
        maptoken.put("photo", mapurl);
        maptoken.put("date", time);
        OkUtil.post("/Photo/addFamilyphoto", context, maptoken, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // The success toast comes from here, before the caller's onSuccese runs.
                T.showToast("上传成功");
                callback.onSuccese(response);
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                // The caller receives only the HTTP response message; on this path updataImage
                // just dismisses the dialog.
                callback.onErrer(response.message());
            }
        });
    }
}
