/*
 * Validates the form for adding a family member managed on someone's behalf, then submits it. send
 * checks the fields in a fixed order and shows a toast for the first one that fails; only when
 * every check passes does surebackUser post the data. The response decides the next screen. An
 * empty list means the account was created. A non-empty list means the phone number already
 * belongs to a registered member, and the user is sent to a phone search screen.
 */
package com.welvonia.affine.viewmodle;

import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.add.AddHelpSucceedActivity;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.activity.qinhe.SearchPhoneActivity;
import com.welvonia.affine.bean.MemberIdBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityNewAddHelpFamilyBinding;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewAddHelpFamilyVM extends BaseVM<NewAddHelpFamilyActivity, NewAddHelpFamilyActivity> {

    /**
     * Read from the activity in the constructor, so the activity must build its binding before it
     * creates this VM.
     */
    ActivityNewAddHelpFamilyBinding mBinding;

    public NewAddHelpFamilyVM(NewAddHelpFamilyActivity mActivity, NewAddHelpFamilyActivity mView) {
        super(mActivity, mView);
        mBinding = mView.mBinding;
    }


    public void send() {
        if (TextUtils.isEmpty(mView.imagePagh)) {
            T.showToast("请选择头像");
        } else if (TextUtils.isEmpty(mBinding.edtName.getText().toString().trim())) {
            T.showToast("请填写姓名");
        } else if (mBinding.edtCard.getText().toString().trim().length() > 0 && mBinding.edtCard.getText().toString().trim().length() != 11) {
            T.showToast("请填写正确的手机号");
        } else if (TextUtils.isEmpty(mView.name)) {
            T.showToast("关系不能为空");
        } else if (StringUtil.isEmpty(mBinding.tvBirthday.getText().toString().trim())) {
            T.showToast("请选择大概生日");
        } else {
            surebackUser();
        }
    }

    /**
     * 提交代管家人信息
     */
    private void surebackUser() {
        String sex;
        // isMan maps to sex "1"; anything else maps to "2".
        if (mView.isMan) {
            sex = "1";
        } else {
            sex = "2";
        }
        Map<String, String> map = OkUtil.getMapToken();
        map.put("add_member_id", mView.add_member_id);
        map.put("sex", sex);
        // The photo is sent as the Base64 string the activity keeps, while imagePagh, which send
        // checks, is only passed on to the success screen.
        map.put("photo", mView.imageBase64);
        map.put("truename", mBinding.edtName.getText().toString().trim());
        map.put("mobile", mBinding.edtCard.getText().toString().trim());
        map.put("relations_type", mView.relation_type);
        map.put("birth", mBinding.tvBirthday.getText().toString().trim());
        OkUtil.post("/Affinity/addFrozenaccount", this, map, new DialogCallback<ResponseBean<List<MemberIdBean>>>(mActivity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<MemberIdBean>>> response) {
                // A null or empty obj means no existing member matched. The success screen opens,
                // result code 101 tells the caller to refresh, and this screen closes.
                if (response.body().obj == null || response.body().obj.size() == 0) {
                    AddHelpSucceedActivity.start(mActivity, mView.myName, mBinding.edtName.getText().toString().trim(), mView.name, mView.imagePagh);
                    Intent intent = new Intent();
                    mActivity.setResult(101, intent);  //返回刷新
                    mActivity.finish();
                    T.showToast(response.body().msg);
                } else {
                    //该手机号已注册，跳转到搜索结果
                    Intent chatIntent = new Intent(mActivity, SearchPhoneActivity.class);
                    // The search screen opens with relations_type -1, the entered phone and three
                    // "0" flags, and this screen stays open.
                    chatIntent.putExtra("relations_type", "-1");
                    chatIntent.putExtra("add_member_id", mView.add_member_id);
                    chatIntent.putExtra("seach_phone", mBinding.edtCard.getText().toString());
                    ArrayList<String> isShowAdd = new ArrayList<>();
                    isShowAdd.add("0");isShowAdd.add("0");isShowAdd.add("0");
                    chatIntent.putStringArrayListExtra("isShowAdd", isShowAdd);
                    mActivity.startActivity(chatIntent);
                    T.showToast("该用户已注册");
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<MemberIdBean>>> response) {
                super.onError(response);
            }
        });

    }
}
