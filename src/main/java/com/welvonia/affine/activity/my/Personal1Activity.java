/*
 * Lets the member edit their profile. The form is filled first from a cached copy of the member
 * record, then again from the "/Member/getMemberInfo" response, and the whole form is posted to
 * "/Member/getMemberInfoEditNew". A new avatar comes from PhotoUtiles: its result passes through
 * onActivityResult into the OnCallBack, which stores the path in ImagePath. On save, ImagePath
 * decides whether a compressed, Base64-encoded image is sent. isMan holds the chosen sex and moves
 * together with the selected state of ivMan, ivGirl and imageUser. After a successful save the
 * activity sets result code 102 and finishes.
 */
package com.welvonia.affine.activity.my;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.reflect.TypeToken;
import com.joker.api.Permissions4M;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.AddressPickTask;
import com.welvonia.affine.utils.Bimp;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DatePickerUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.ImageViewCanvas;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

public class Personal1Activity extends BaseActivity {
    /**
     * Starts as true, so a form that never received member data posts sex "1". updateValue sets it
     * to false only when member_sex equals "2".
     */
    private boolean isMan = true;
    private LinearLayout ll_contact;
    private CustomTitleBar titlebar;
    private RelativeLayout rlUser;
    private RelativeLayout rlName;
    private EditText edtCard;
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
    private ViewGroup rootView;
    private TextView right_text;
    private EditText edtName;
    private EditText edtZhiye;
    private EditText edtDanWei;

    private TextView tvGirl;
    private TextView tvMan;
    private LinearLayout llMan;
    private LinearLayout llGirl;
    private ImageView ivGirl;
    private ImageView ivMan;
    private ImageViewCanvas imageUser;

    /**
     * A single picker serves the whole screen. The rlUser click sets the crop and opens it, and
     * onActivityResult forwards the picker's results back into it.
     */
    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> picList) {
            ArrayList<com.lzy.imagepicker.bean.ImageItem> images = new ArrayList<>();
            for (int i = 0; i < picList.size(); i++) {
                // A pick is kept only if it has a File or a non-empty path, and that file exists
                // on disk. The File is checked when present, otherwise the path. The loop stops at
                // the first pick that fails, so any later picks are dropped.
                if (!(picList.get(i).getFile() == null && StringUtil.isEmpty(picList.get(i).getFilePath())) && (picList.get(i).getFile() != null ? picList.get(i).getFile().exists() : new File(picList.get(i).getFilePath()).exists())) {
                    com.lzy.imagepicker.bean.ImageItem imageItem = new com.lzy.imagepicker.bean.ImageItem();
                    // The stored path always comes from getFilePath, whichever of the two was used
                    // for the existence check.
                    imageItem.path = picList.get(i).getFilePath();
                    images.add(imageItem);
                } else {
                    break;
                }
            }

            // Only the first kept image becomes the avatar. A path under the app cache folder is
            // what later makes upDateUserInfor compress and upload it.
            if (images != null && !images.isEmpty()) {
                ImagePath = images.get(0).path;
                setImage(images.get(0).path);
            }
        }

        @Override
        public void onErr() {

        }
    });
    /**
     * The last member record loaded, from the cache or the network. It stays null until one
     * arrives.
     */
    SucessOkGoUserInfo userInfo;
    private String ImagePath;
    /**
     * Cache key for SQLUtils, built by Class.toString, for example "class
     * com.welvonia.affine.activity.my.Personal1Activity".
     */
    String key = this.getClass().toString();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information1);
        startusBar();
        setStatusBar(true);
        // initView must run before GetUserData, because the cached-record path can call
        // updateValue at once and that writes into these views.
        initView();
        GetUserData();
        initClick();
        // Both rows are enabled explicitly, so their click listeners set in initClick can fire.
        enableView(rlDiZhi);
        enableView(rlBirthday);

    }

    private void initClick() {
        right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDateUserInfor();
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.hideSoftInput(activity, rootView);
            }
        });
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {

            }
        });
        rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo source dialog with a 200 by 200 crop. The chosen picture comes
                // back through onActivityResult to the photoUtiles callback.
                photoUtiles.crop(200, 200).showDialog((BaseActivity) BaseActivity.getActivity(), 1);
            }
        });
        rlBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayDilog();
            }
        });
        rlDiZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressDialog();
            }
        });
    }


    /**
     * 更新用户信息
     */
    public void upDateUserInfor() {
        // The request map starts with the token parameters from OkUtil. Each branch below adds or
        // leaves out the "avatar" key.
        Map<String, String> map = OkUtil.getMapToken();
        // With no path, a toast asks for an avatar, but control still reaches the post at the end,
        // and the map then has no "avatar" key.
        if (TextUtils.isEmpty(ImagePath))
            com.welvonia.affine.utils.T.showToast("请选择头像");
        else {
            LogUtils.e(ImagePath);
            // Only a path inside the app cache folder counts as a newly picked picture. Such a
            // picture is compressed with Luban and sent as Base64. Any other path, such as the
            // server URL set by updateValue, sends an empty avatar.
            if (ImagePath.contains("com.welvonia.affine/cache/")) {
                Bimp.getInstance().LuBanImage1(activity, ImagePath, new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // A fresh token map is built here because this runs later, inside the
                        // compression callback.
                        Map<String, String> map = OkUtil.getMapToken();
                        ImagePath = file.getAbsolutePath();
                        Bitmap photo = BitmapFactory.decodeFile(file.getAbsolutePath());
                        String uri = Bimp.getBitmapStrBase64(photo);
                        map.put("avatar", uri);

                        upDateUserInfor1(map);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, nothing is posted and the form stays open.
                        com.welvonia.affine.utils.T.showToast("图片压缩失败");
                    }
                });
                // Returning here means the post happens only from onSuccess above, after
                // compression ends.
                return;
            } else {
                map.put("avatar", "");
            }
        }
        upDateUserInfor1(map);


    }

    /**
     * Adds the text of every form field to the map. Sex is sent as "1" for man and "2" otherwise.
     */
    private void upDateUserInfor1(Map<String, String> map) {
        map.put("name", edtName.getText().toString());
        map.put("company", edtDanWei.getText().toString());
        map.put("occupation", edtZhiye.getText().toString());
        map.put("residence", tvDiZhi.getText().toString());
        map.put("birthday", tvBirthday.getText().toString());
        map.put("idcard", edtCard.getText().toString());
        map.put("sex", isMan ? "1" : "2");

        OkUtil.post("/Member/getMemberInfoEditNew", this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                com.welvonia.affine.utils.T.showToast(response.body().msg);
                // Result code 102 is what PersonalActivity checks before it reloads the profile.
                setResult(102, new Intent());
                finish();
            }

        });
    }

    /**
     * 选择生日
     */
    private void birthdayDilog() {
        // The current birthday text is passed as the starting date. The picked parts are joined
        // with "-", so "1990", "05", "12" becomes "1990-05-12".
        DatePickerUtils.getInstance().showDate(this, tvBirthday.getText().toString(), "生日选择", new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tvBirthday.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * 显示选择地址Dialog
     */
    public void showAddressDialog() {
        // The stored residence is split on single spaces. This matches the "province city county"
        // text that onAddressPicked writes, and the parts preselect the picker.
        String residence = tvDiZhi.getText().toString();
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {

            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                tvDiZhi.setText(province.getName() + " " + city.getName() + " " + county.getName());
            }
        });
        try {

            String address = residence;
            String[] split = address.split(" ");
            // "A B C" passes all three parts and "A B" passes A, B, "". An empty text still splits
            // into one empty part, giving "", "", "". Only text made wholly of spaces yields zero
            // parts and reaches the default below.
            if (split.length > 2)
                task.execute(split[0], split[1], split[2]);
            else if (split.length > 1)
                task.execute(split[0], split[1], "");
            else if (split.length > 0)
                task.execute(split[0], "", "");
            else
                task.execute("北京", "北京", "东城区");
        } catch (Exception e) {
            // Any exception while splitting or starting the task falls back to the same default
            // location.
            task.execute("北京", "北京", "东城区");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets PhotoUtiles handle its camera, gallery and crop results and deliver them to its
        // OnCallBack.
        photoUtiles.onActivityResult(requestCode, resultCode, data);
    }

    private void GetUserData() {
        /*********************从本地拿*******************************/
        String ver = SQLUtils.newInstance().getString(key);
        // The cached JSON is shown at once. The network request below then overwrites it with
        // fresh data.
        if (!StringUtil.isEmpty(ver)) {
            SucessOkGoUserInfo response = GsonUtils.GsonUtilsGson.fromJson(ver, new TypeToken<SucessOkGoUserInfo>() {
            }.getType());
            if (response != null) {
                userInfo = response;
                updateValue(userInfo);
                SPUtils.saveUserMsg(userInfo);
            }
        }

        /*********************从网络拿*******************************/
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Member/getMemberInfo", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                userInfo = response.body().obj;
                updateValue(userInfo);
                SPUtils.saveUserMsg(userInfo);
                // The fresh record is stored under key, so the next visit can show it before the
                // network answers.
                SQLUtils.newInstance().put(key, userInfo);
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Keeps ImagePath in step with the picture shown, so saving reads the same path that is
     * displayed.
     */
    private void setImage(String path) {
        ImagePath = path;
        GlideUtils.getInstance().lodeCriImage(activity, ImagePath, imageUser, String.valueOf(""));
    }

    private void initView() {
        ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
        titlebar = (CustomTitleBar) findViewById(R.id.titlebar);
        right_text = (TextView) titlebar.getRight_button();

        rlUser = (RelativeLayout) findViewById(R.id.rlUser);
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
        rootView = (ViewGroup) findViewById(R.id.rootView);
        edtName = (EditText) findViewById(R.id.edtName);
        edtZhiye = (EditText) findViewById(R.id.edtZhiye);
        edtDanWei = (EditText) findViewById(R.id.edtDanWei);
        edtCard = (EditText) findViewById(R.id.edtCard);

        llGirl = (LinearLayout) findViewById(R.id.ll_girl);
        llMan = (LinearLayout) findViewById(R.id.ll_man);
        ivGirl = (ImageView) findViewById(R.id.iv_girl);
        ivMan = (ImageView) findViewById(R.id.iv_man);


        // The man option is selected by default to match isMan's starting value.
        ivMan.setSelected(true);
        llGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and its icon (here and below) apply the same three selections. imageUser
                // is selected only for man, mirroring updateValue.
                ivGirl.setSelected(true);
                imageUser.setSelected(false);
                ivMan.setSelected(false);
                isMan = false;
            }
        });

        llMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivGirl.setSelected(false);
                ivMan.setSelected(true);
                imageUser.setSelected(true);
                isMan = true;
            }
        });
        ivGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivGirl.setSelected(true);
                imageUser.setSelected(false);
                ivMan.setSelected(false);
                isMan = false;
            }
        });

        ivMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivGirl.setSelected(false);
                ivMan.setSelected(true);
                imageUser.setSelected(true);
                isMan = true;
            }
        });
    }

    public void enableView(View view) {
        view.setEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the "mine_info" page timing, which onPause ends. PersonalActivity uses the same
        // page name.
        PageStatisticsUtils.getInstants().onPageStart(activity, "mine_info");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatisticsUtils.getInstants().onPageEnd(activity, "mine_info");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The give-up dialog is shown, and the back key is consumed; other keys go on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both the title-bar back button and the back key open this confirmation instead of closing
     * the screen directly.
     */
    public void showGiveUpEdit() {
        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃编辑?", "是", "否", null);
    }

    /**
     * Returns true when the form holds no edits. Without userInfo, it is true only if all seven
     * fields are empty. Otherwise it is true only if each field's text equals the matching
     * userInfo value, with phone compared against member_phone.
     */
    public boolean iss() {
        boolean is = true;
        if (userInfo == null) {
            if (!(StringUtil.isEmpty(edtName) && StringUtil.isEmpty(tvBirthday) && StringUtil.isEmpty(tvPhone) &&
                    StringUtil.isEmpty(edtZhiye) && StringUtil.isEmpty(edtDanWei) && StringUtil.isEmpty(tvDiZhi) &&
                    StringUtil.isEmpty(edtCard))) {
                is = false;
            }
        } else {
            if (!(
                    istrue(edtName, userInfo.member_truename) && istrue(tvBirthday, userInfo.member_birthday) &&
                            istrue(tvPhone, userInfo.member_phone) &&
                            istrue(edtZhiye, userInfo.member_occupation) &&
                            istrue(edtDanWei, userInfo.member_company) &&
                            istrue(edtCard, userInfo.member_idcard) &&
                            istrue(tvDiZhi, userInfo.member_residence))
                    ) {
                is = false;
            }
        }
        return is;
    }

    /**
     * The avatar URL is ConnUrls.base plus member_avatar. Because that path is not under the cache
     * folder, saving without a new pick sends an empty avatar.
     */
    public void updateValue(SucessOkGoUserInfo userInfo) {
        this.userInfo = userInfo;
        setImage(ConnUrls.base + userInfo.member_avatar);
        // ivMan and imageUser are selected only for "1" and ivGirl only for "2". isMan, however,
        // is false only for "2", so any other value, including null, counts as man.
        ivMan.setSelected(TextUtils.equals("1", userInfo.member_sex));
        ivGirl.setSelected(TextUtils.equals("2", userInfo.member_sex));
        imageUser.setSelected(TextUtils.equals("1", userInfo.member_sex));
        isMan = !TextUtils.equals("2", userInfo.member_sex);
        tvBirthday.setText(userInfo.member_birthday);
        tvPhone.setText(userInfo.member_phone);
        edtName.setText(userInfo.member_truename);
        edtZhiye.setText(userInfo.member_occupation);
        edtDanWei.setText(userInfo.member_company);
        edtCard.setText(userInfo.member_idcard);
        tvDiZhi.setText(userInfo.member_residence);
    }

    /**
     * Uses TextUtils.equals, so a null str matches only null text, never "".
     */
    public boolean istrue(TextView textView, String str) {
        return TextUtils.equals(textView.getText().toString(), str);
    }

    /**
     * Enables each direct child of the group. Nested views are not reached.
     */
    public void enableRadioGroup(RadioGroup testRadioGroup) {
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            testRadioGroup.getChildAt(i).setEnabled(true);
        }
    }

}
