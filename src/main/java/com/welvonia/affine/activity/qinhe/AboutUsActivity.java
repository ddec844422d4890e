/*
 * Shows the About screen with the app version and five tappable rows. onClick dispatches on the
 * view id: common questions (only with a network), feedback, an upgrade dialog, the home web page,
 * and a confirm dialog that opens the phone dialer. There is no view model; everything runs
 * through mBinding and the click handler.
 */
package com.welvonia.affine.activity.qinhe;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.activity.my.FeedBackActivity;
import com.welvonia.affine.activity.my.SysNoticeActivity;
import com.welvonia.affine.databinding.ActivityAboutUsBinding;
import com.welvonia.affine.dialog.UpgradeDialog;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.viewmodle.BaseVM;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseBindingActivity<ActivityAboutUsBinding, BaseVM> implements View.OnClickListener {

    /**
     * Needs no Context argument; it both builds the intent from and starts it on the activity
     * returned by BaseActivity.getActivity().
     */
    public static void startActivity() {
        Intent intent = new Intent(BaseActivity.getActivity(), AboutUsActivity.class);
        BaseActivity.getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        mBinding.rlUpdaterVersion.setOnClickListener(this);
        mBinding.commonProblem.setOnClickListener(this);//常见问题
        mBinding.feedback.setOnClickListener(this);
        mBinding.rlHome.setOnClickListener(this);//主页
        mBinding.rlMobile.setOnClickListener(this);//客服电话
        // The version text is filled once when the view is set up, from
        // QinHeApp.getAppVersionName.
        mBinding.tvVersiom.setText(QinHeApp.getAppVersionName(activity));


    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseVM getMVm() {
        // Returning null supplies no view model, so this screen uses only the binding and click
        // handling.
        return null;
    }

    /**
     * Shared by the common-question and feedback cases; the dial callback declares its own local
     * intent instead.
     */
    Intent intent;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_problem://常见问题
                // Without a network this tap does nothing here.
                if (isHaveNet()) {
                    intent = new Intent(this, SysNoticeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.feedback://意见反馈
                intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.rlUpdaterVersion://检查版本更新
                new UpgradeDialog(false).show(getSupportFragmentManager());
                break;
            case R.id.rl_home://主页
                // The home page address is ConnUrls.base joined with a fixed path and opened in
                // WebViewActivity.
                WebViewActivity.startActivity(ConnUrls.base + "/Public/forApp/forAppIndex.html");
                break;
            case R.id.rl_mobile://客服电话
                CommonDialogUtils.getInstance().showGiveUpEdit(this, "是否拨打客服电话", "拨打", "取消", new CommonDialogUtils.rightlistener() {
                    @Override
                    public void onRightClick(CommonDialog commonDialog) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call and no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "0000-00000000");
                        intent.setData(data);
                        startActivity(intent);
                    }
                });

                break;
        }
    }
}
