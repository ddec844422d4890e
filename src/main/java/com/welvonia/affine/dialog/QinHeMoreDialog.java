/*
 * Shows a blurred menu with track, time-capsule and family-tree shortcuts. show stores the view to
 * blur, and initView gives it to blurringView and wires the buttons. onClick acts only while the
 * activity reports a network. Track first fetches member info; the other two start their screens
 * directly. Any click, including cancel and the backdrop, then dismisses. The member-info request
 * saves the user data, closes the loading dialog and opens the track screen for the stored member
 * id.
 */
package com.welvonia.affine.dialog;

import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.my.MyJiaPuActivity1;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleMainActivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.LayoutQinheMoreBinding;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.view.dialog.LoadDialog;

import java.util.Map;

public class QinHeMoreDialog extends BaseBindingDailog<LayoutQinheMoreBinding> implements View.OnClickListener {
    @Override
    protected int getLayout() {
        return R.layout.layout_qinhe_more;
    }

    @Override
    public void initView() {
        // This activity is used for the network check, the loading dialog and the member-id
        // lookup.
        activity=BaseActivity.getBaseActivity();

        // relativilayout comes from show(manager, view). The inherited show leaves it unset.
        mBinding.blurringView.setBlurredView(relativilayout);
        mBinding.ivGuiJi.setOnClickListener(this);
        mBinding.ivJiaoNan.setOnClickListener(this);
        mBinding.ivJiaPu.setOnClickListener(this);
        mBinding.rlCancle.setOnClickListener(this);
        mBinding.rlShowMore.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }


    /**
     * The loading dialog shown here is closed in onSuccess, after the profile is saved and before
     * the track screen starts.
     */
    private  void  GetUserDateing(){
        LoadDialog.show(activity,getString(R.string.loding_message));
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Member/getMemberInfo", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {

              SucessOkGoUserInfo userInfo = response.body().obj;
                Log.i("SucessUserInfo",""+userInfo);
                String member_is_pwd = userInfo.member_is_pwd;
                String member_pwd_life = userInfo.member_pwd_life;
                //保存用户信息
                SPUtils.saveUserMsg(userInfo);
                LoadDialog.dismiss(activity);
                LXYTrackActivity.startActivity(PrefUtils.getMumberId(activity));

            }
            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                super.onError(response);
            }
        });
    }
    public View relativilayout;


    public BaseActivity activity;
    public void show(FragmentManager manager,View relativilayout) {
        this.relativilayout=relativilayout;
        super.show(manager,"QinHeMoreDialog");

    }
    @Override
    public void onClick(View v) {
        // With no network the tap only closes the menu.
        if (activity.isHaveNet()){
            if (v.getId()==mBinding.ivGuiJi.getId()){
                GetUserDateing();

            }
            if (v.getId()==mBinding.ivJiaoNan.getId()){
                TimeCapsuleMainActivity.startActivity(false);

            }
            if (v.getId()==mBinding.ivJiaPu.getId()){
                MyJiaPuActivity1.start(activity, PrefUtils.getMumberId(activity));

            }
        }

        // The dialog closes straight after the request starts, so the callback runs after
        // dismissal. That is why it uses the stored activity rather than the fragment's.
        dismiss();
    }
}
