package com.welvonia.affine.viewmodle;

import android.content.Intent;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.activity.qinhe.SearchPhoneActivity;
import com.welvonia.affine.bean.SearchPhone;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;

import java.util.Map;

/**
 * Looks a phone number up for the add-a-relative screen.
 */
public class AddNewFaminlyVM extends BaseVM<AddNewFaminlyActivity, AddNewFaminlyActivity> {

    public AddNewFaminlyVM(AddNewFaminlyActivity activity, AddNewFaminlyActivity mView) {
        super(activity, mView);
    }

    /**
     * A friend opens their card; anyone else registered goes to SearchPhoneActivity. When the
     * number is unknown, layoutTwo offers to invite or to register them instead.
     */
    public void getuserdata(final String phone, final String relations_type, final String add_member_id) {
        if (StringUtil.isEmpty(phone) || phone.length() != 11) {
            T.showToast("请输入正确的手机号");
            return;
        }
        Map<String, String> map = OkUtil.getMapToken();
        map.put("seach_phone", phone);
        OkUtil.post("/Member/getMemberInfoByPhone", this, map, new DialogCallback<ResponseBean<SearchPhone>>(mActivity, mActivity.getResources().getString(R.string.loding_message), false) {
            @Override
            public void onSuccess(Response<ResponseBean<SearchPhone>> response) {
                mView.mBinding.layoutOne.setVisibility(View.VISIBLE);
                mView.mBinding.layoutTwo.setVisibility(View.GONE);
                if (response.body().obj.IsFriend()) {
                    CardForMyselfActivity.startActivity(mActivity, response.body().obj.getMember_id(), "-1");
                } else {
                    Intent i = new Intent(mActivity, SearchPhoneActivity.class);
                    i.putExtra("relations_type", relations_type);
                    i.putExtra("add_member_id", add_member_id);
                    i.putExtra("seach_phone", phone);
                    i.putStringArrayListExtra("isShowAdd", mActivity.getIntent().getStringArrayListExtra("isShowAdd"));
                    mActivity.startActivity(i);
                }
            }

            @Override
            public void onError(Response<ResponseBean<SearchPhone>> response) {
                super.onError(response);
                mView.mBinding.tvMsg.setText("搜索的用户不存在");
                mView.mBinding.layoutOne.setVisibility(View.GONE);
                mView.mBinding.layoutTwo.setVisibility(View.VISIBLE);
            }
        });
    }
}
