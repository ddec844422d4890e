/*
 * Loads, edits and creates a managed member's card and prepares its photo. getData fetches an
 * existing member's details for mView to fill in. send posts the form to the create endpoint when
 * mView.memberID is empty, and otherwise to the update endpoint with that ID. setImageToView
 * compresses a chosen image, then stores its path and Base64 form on the activity, and send later
 * reads the Base64 form as the photo.
 */
package com.welvonia.affine.viewmodle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.add.AddCreateSucceedActivity;
import com.welvonia.affine.activity.add.NewCreateSecondCardActivity;
import com.welvonia.affine.bean.DGUserInfoBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.Bimp;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.T;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

public class NewCreateSecondCardVM extends BaseVM<NewCreateSecondCardActivity, NewCreateSecondCardActivity> {

    public NewCreateSecondCardVM(NewCreateSecondCardActivity mActivity, NewCreateSecondCardActivity mView) {
        super(mActivity, mView);
    }

    public void getData(String memberID) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("relations_member_id", memberID);
        // memberID identifies the managed member, and the response obj is handed straight to
        // mView.getData.
        OkUtil.post("/Affinity/getEscrowinfo", this, map, new DialogCallback<ResponseBean<DGUserInfoBean>>(mActivity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<DGUserInfoBean>> response) {
                mView.getData(response.body().obj);
            }

            @Override
            public void onError(Response<ResponseBean<DGUserInfoBean>> response) {
                super.onError(response);
            }
        });
    }

    public void send() {
        String sex;
        if (mView.isMan) {
            sex = "1";
        } else {
            sex = "2";
        }
        Map<String, String> map = OkUtil.getMapToken();
        map.put("true_name", mView.mBinding.edtName.getText().toString().trim());
        map.put("sex", sex);
        map.put("birth", mView.mBinding.tvBirthday.getText().toString().trim());
        map.put("relations_type",mView.relation_type);
        map.put("photo", mView.imageBase64);
        // is_account is sent as 1 to both endpoints.
        map.put("is_account", "1");
        String url = "";
        // An empty memberID selects creation. Otherwise the ID is added as relations_member_id,
        // and the same fields update that member.
        if (TextUtils.isEmpty(mView.memberID)) {
            url = "/Affinity/getAffinityAddOrdinary";
        } else {
            url = "/Affinity/updateEscrow";
            map.put("relations_member_id", mView.memberID);
        }
        OkUtil.post(url, this, map, new DialogCallback<ResponseBean<HashMap<String,String>>>(mActivity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<HashMap<String,String>>> response) {
                T.showToast(response.body().msg);
                HashMap<String,String> hashMap = response.body().obj;

                // Only creation opens the success screen, using the new member_id from the
                // response map. Both paths then return result code 101 and close.
                if (TextUtils.isEmpty(mView.memberID)) {
                    //添加的
                    LogUtils.e(hashMap.get("member_id"));

                    AddCreateSucceedActivity.start(mActivity, "我", mView.mBinding.edtName.getText().toString().trim(), mView.name, mView.imagePagh,  hashMap.get("member_id"));
                }
                Intent intent = new Intent();
                mView.setResult(101, intent);  //返回刷新
                mView.finish();
            }

            @Override
            public void onError(Response<ResponseBean<HashMap<String,String>>> response) {
                super.onError(response);
            }
        });
    }

    public void setImageToView(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Empty paths are ignored. After compression, the compressed file's path replaces
            // imagePagh, its decoded bitmap becomes imageBase64 for send, and the file is loaded
            // into imageUser. A failed compression only shows a toast and keeps the old values.
            Bimp.getInstance().LuBanImage(mView, data, new OnCompressListener() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    mView.imagePagh = file.getAbsolutePath();
                    Bitmap photo = BitmapFactory.decodeFile(file.getAbsolutePath());
                    mView.imageBase64 = Bimp.getBitmapStrBase64(photo);
                    GlideUtils.getInstance().lodeCriImage(mView, file.getAbsolutePath(), mView.mBinding.imageUser);
                }

                @Override
                public void onError(Throwable e) {
                    T.showToast("图片压缩失败");
                }
            });

        }
    }
}
