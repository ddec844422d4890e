/*
 * Shows the member profile read-only, filled from the "/Member/getMemberInfo" response, which is
 * also saved through SPUtils. Tapping ll_contact opens Personal1Activity with request code 101.
 * When that screen returns result 102, the profile is fetched again. Tapping the avatar opens a
 * preview of the loaded avatar URL.
 */
package com.welvonia.affine.activity.my;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.PhotoUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.ImageViewCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description 个人信息页面
 */
public class PersonalActivity extends BaseActivity {
    private LinearLayout ll_contact;
    private CustomTitleBar titlebar;
    private TextView right_text;
    private ImageViewCanvas imageUser;
    private RelativeLayout rlName;
    private RelativeLayout rlBirthday;
    private TextView tvBirthday;
    private ImageView ivNext;
    private RelativeLayout rlPhone;
    private TextView tvPhone;
    private RelativeLayout rlZhiYe;
    private RelativeLayout rlDanWei;
    private RelativeLayout rlDiZhi;
    private TextView tvDiZhi;
    private RelativeLayout rlCard;
    private TextView edtName;
    private TextView edtZhiye;
    private TextView edtDanWei;
    private TextView edtCard;
    private TextView tvSex;
    private String ImagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        startusBar();
        initView();
        GetUserData();
        initClick();
    }

    private void initClick() {

        ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Personal1Activity.class);
                // Request code 101 pairs with the check in onActivityResult, which reloads the
                // data after an edit.
                startActivityForResult(intent, 101);
            }
        });
        imageUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ImagePath is set only once a profile has loaded, so an empty value means no data
                // has arrived yet. In that case a toast is shown instead of the preview.
                if (!TextUtils.isEmpty(ImagePath)) {
                    List<String> list = new ArrayList<String>();
                    list.add(ImagePath);
                    PhotoUtils.startIamgePreviewActivity(activity, list, 0);
                } else
                    com.welvonia.affine.utils.T.showToast("请求错误，请稍后再试");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Personal1Activity sets result 102 only after a successful save, so cancelling the edit
        // skips the reload.
        if (requestCode == 101 && resultCode == 102)
            GetUserData();
    }

    private void GetUserData() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Member/getMemberInfo", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                // Unlike the editing screen, this record is not written to the SQLUtils cache.
                SucessOkGoUserInfo userInfo = response.body().obj;
                updateValue(userInfo);
                SPUtils.saveUserMsg(userInfo);
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                super.onError(response);
            }
        });
    }

    private void setImage(String path) {
        ImagePath = path;
        GlideUtils.getInstance().lodeCriImage(activity, ImagePath, imageUser, String.valueOf(""));
    }

    public void updateValue(SucessOkGoUserInfo userInfo) {
        // The avatar is loaded from ConnUrls.base plus member_avatar. The same string becomes the
        // preview path.
        setImage(ConnUrls.base + userInfo.member_avatar);
        // "1" shows 男 (male). Any other value, including null, shows 女 (female).
        tvSex.setText(TextUtils.equals("1", userInfo.member_sex) ? "男" : "女");
        tvBirthday.setText(userInfo.member_birthday);
        // The phone row shows member_account, while the editing screen shows member_phone.
        tvPhone.setText(userInfo.member_account);
        edtName.setText(userInfo.member_truename);
        edtZhiye.setText(userInfo.member_occupation);
        edtDanWei.setText(userInfo.member_company);
        edtCard.setText(userInfo.member_idcard);
        tvDiZhi.setText(userInfo.member_residence);
    }

    private void initView() {
        ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        right_text = (TextView) titlebar.getRight_button();
        tvSex = (TextView) findViewById(R.id.tvSex);

        imageUser = (ImageViewCanvas) findViewById(R.id.imageUser);

        rlName = (RelativeLayout) findViewById(R.id.rlName);
        rlBirthday = (RelativeLayout) findViewById(R.id.rlBirthday);
        tvBirthday = (TextView) findViewById(R.id.tvBirthday);
        ivNext = (ImageView) findViewById(R.id.iv_next);
        rlPhone = (RelativeLayout) findViewById(R.id.rlPhone);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        rlZhiYe = (RelativeLayout) findViewById(R.id.rlZhiYe);
        rlDanWei = (RelativeLayout) findViewById(R.id.rlDanWei);
        rlDiZhi = (RelativeLayout) findViewById(R.id.rlDiZhi);
        tvDiZhi = (TextView) findViewById(R.id.tvDiZhi);
        rlCard = (RelativeLayout) findViewById(R.id.rlCard);
        edtName = (TextView) findViewById(R.id.edtName);
        edtZhiye = (TextView) findViewById(R.id.edtZhiye);
        edtDanWei = (TextView) findViewById(R.id.edtDanWei);
        edtCard = (TextView) findViewById(R.id.edtCard);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the "mine_info" page timing, which onPause ends. The editing screen uses the same
        // page name.
        PageStatisticsUtils.getInstants().onPageStart(activity, "mine_info");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatisticsUtils.getInstants().onPageEnd(activity, "mine_info");
    }

}
