/*
 * Collects a new user's profile (avatar, name, sex, birthday and company) and posts it to
 * "/Login/getSetUserInfo", then logs into the Rong IM client with the member_token from the
 * response. The avatar path reaches imagePagh through one of two routes: the photoUtiles callback,
 * or the 1004/1005 branches of onActivityResult. Both routes then call iniUserImage to show it.
 * setSelect recomputes the confirm button's look after every edit, birthday pick or avatar change,
 * and a tap checks name and birthday again before setUserInfo runs. The Rong login result picks
 * the ending: Donext opens MainActivity, while loginErr closes the earlier login screens and this
 * one.
 */
package com.welvonia.affine.activity.login.login_code;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.joker.api.Permissions4M;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.my.bind.WechatInputCodeActivity;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.lxy.activity.LXYBindingActivity;
import com.welvonia.affine.lxy.activity.LXYLogInActivity;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.Bimp;
import com.welvonia.affine.utils.DatePickerUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.SizeFilterWithTextAndLetter;
import com.welvonia.affine.utils.SoftInputUtil;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.ImageViewCanvas;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

public class LoginUserInfoActivity extends BaseActivity {

    /**
     * Root layout; tapping outside the fields hides the soft keyboard.
     */
    private RelativeLayout rootvView;

    private RelativeLayout rlUser;
    /**
     * Shows the picked avatar; its selected state is also switched by the sex handlers in initView
     * (selected for male, unselected for female).
     */
    private ImageViewCanvas imageUser;
    private EditText edtName, edtZhiye;
    private RelativeLayout llBirthday;
    /**
     * Holds the birthday as the hyphen-joined text from showData; it is sent as member_birthday,
     * and an empty value blocks submission.
     */
    private TextView tvBirthday;  //生日
    private LinearLayout llGirl, llMan;
    private ImageView ivGirl, ivMan;
    private TextView tvGirl, tvMan;
    private TextView tvLogin;
    /**
     * The picked avatar (from onActivityResult or the photoUtiles callback); setUserInfo uploads
     * whatever this holds.
     */
    private String imagePagh = "";
    /**
     * Starts true to match ivMan being pre-selected in initView; only the four sex click handlers
     * change it.
     */
    private boolean isMan = true;// true 男 false 女
    /**
     * Receives picker results and keeps the first usable image as the avatar; onErr leaves the
     * current avatar unchanged.
     */
    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> datas) {
            // 显示图片的配置
            ArrayList<ImageItem> images = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if ((datas.get(i).getFile() != null && !StringUtil.isEmpty(
                                                                            datas.get(i).getFilePath()))
                        && datas.get(i).getFile().exists()) {

                    ImageItem imageItem = new ImageItem();
                    imageItem.path = datas.get(i).getFilePath();
                    images.add(imageItem);

                } else {
                    // Stops at the first entry whose file is null, whose path is empty or whose
                    // file is missing on disk, so only a valid leading run is kept. For example,
                    // [valid A, missing B, valid C] gives images = [A] and the avatar becomes A.
                    break;
                }
            }
            // When the first entry is already invalid, images stays empty and any earlier avatar
            // is kept.
            if (!images.isEmpty()) {
                imagePagh = images.get(0).path;
                iniUserImage(images.get(0).path);
            }
        }

        @Override
        public void onErr() {

        }
    });

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView's findViewById calls, and initClick must come
        // after initView because its listeners use those views.
        setContentView(R.layout.activity_login_user_info);
        startusBar();
        initView();
        initData();
        initClick();
    }

    private void initClick() {
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Name and birthday are checked again on tap, and a toast names the first one
                // missing; company and avatar are optional.
                if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                    T.showToast("请填写名字");
                } else if (TextUtils.isEmpty(tvBirthday.getText().toString().trim())) {
                    T.showToast("请选择生日");
                } else {
                    setUserInfo();
                }


            }
        });
        rootvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.hideSoftInput(activity, rootvView);
            }
        });
        rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上传头像
                ImagePickerUtils.getInstance().showCirlMultiMode(0, 0);
                // Passing photoUtiles lets the picker report through its onSussce callback;
                // onActivityResult also forwards results to photoUtiles.
                ImagePickerUtils.getInstance().showdialogActivity(LoginUserInfoActivity.this, 0,
                                                                  photoUtiles);
            }
        });

        llBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showData();
            }
        });
        // Every edit of name or company recomputes the button state through setSelect.
        addTextChangedListener(edtName,
                               new onAfterTextChangedListener() {
                                   @Override
                                   public void afterTextChanged(Editable s) {
                                       setSelect();
                                   }
                               });
        addTextChangedListener(edtZhiye,
                               new onAfterTextChangedListener() {
                                   @Override
                                   public void afterTextChanged(Editable s) {
                                    setSelect();
                                   }
                               });
    }

    /**
     * Compresses the chosen avatar, sends it as Base64, and then submits the form. Sex is sent as
     * "1" for male and "2" for female. Without an avatar the form is sent with an empty one.
     */
    public void setUserInfo() {
        // With an avatar, the form is only posted from inside the compression onSuccess. A
        // compression error shows a toast and posts nothing.
        if (!TextUtils.isEmpty(imagePagh)) {
            Bimp.getInstance()
                .LuBanImage(activity, imagePagh, new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 用户头像
                        String path = "";
                        if (file != null) {
                            // If the compressed file can't be decoded, path stays empty and the
                            // form goes out without an avatar.
                            Bitmap bitmaps = BitmapFactory.decodeFile(file.getAbsolutePath());
                            if (bitmaps != null) {
                                path = Bimp.getBitmapStrBase64(bitmaps);
                            }
                        } else {
                            path = "";
                        }

                        // 性别
                        String sex;
                        if (isMan) {
                            sex = "1";
                        } else {
                            sex = "2";
                        }
                        // The loading dialog shown here is dismissed in Donext or loginErr once
                        // the Rong login reports back.
                        showLoad("");
                        Map<String, String> map = OkUtil.getMapToken();
                        map.put("member_avatar", path);
                        map.put("member_sex", sex);
                        map.put("member_name", edtName.getText().toString());
                        map.put("member_birthday", tvBirthday.getText().toString());
                        map.put("member_company", edtZhiye.getText().toString());
                        OkUtil.post("/Login/getSetUserInfo", this, map,
                                    new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
                                        @Override
                                        public void onSuccess(
                                                Response<ResponseBean<SucessOkGoUserInfo>> response) {
                                            // The user data is saved before the IM login, so it
                                            // stays stored even if loginErr runs.
                                            SPUtils.saveUserMsg(response.body().obj);

                                            LoginEase(response.body().obj.member_token);
                                        }

                                        @Override
                                        public void onError(
                                                Response<ResponseBean<SucessOkGoUserInfo>> response) {
                                            super.onError(response);
                                        }
                                    });

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showToast("图片压缩失败");

                    }
                });
        } else {
            // 用户头像
            String path = "";

            // 性别
            String sex;
            if (isMan) {
                sex = "1";
            } else {
                sex = "2";
            }
            showLoad("");
            Map<String, String> map = OkUtil.getMapToken();
            map.put("member_avatar", path);
            map.put("member_sex", sex);
            map.put("member_name", edtName.getText().toString());
            map.put("member_birthday", tvBirthday.getText().toString());
            map.put("member_company", edtZhiye.getText().toString());
            OkUtil.post("/Login/getSetUserInfo", this, map,
                        new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
                            @Override
                            public void onSuccess(
                                    Response<ResponseBean<SucessOkGoUserInfo>> response) {
                                SPUtils.saveUserMsg(response.body().obj);

                                LoginEase(response.body().obj.member_token);
                            }

                            @Override
                            public void onError(
                                    Response<ResponseBean<SucessOkGoUserInfo>> response) {
                                super.onError(response);
                            }
                        });
        }

    }

    /**
     * Hands the server-issued token to QinHeApp.loginRong; the callback then runs Donext on
     * success or loginErr on failure.
     */
    private void LoginEase(String r_token) {
        QinHeApp.getInst().loginRong(r_token, new StartActivityUtils.Logincallback() {
            @Override
            public void onSuccess(String s) {

                Donext();

            }

            @Override
            public void onError(final RongIMClient.ErrorCode errorCode) {
                loginErr();
            }
        });
    }

    /**
     * The profile is already saved at this point, but the user is sent back to log in: the listed
     * login-flow screens are finished, if present, and so is this one.
     */
    private void loginErr() {
        loadDismiss();
        T.showToast("聊天服务器登录失败，请重新登录");

        ActivityManager.getAppManager().finishActivity(LXYLogInActivity.class);
        ActivityManager.getAppManager().finishActivity(SetPwdActivity.class);
        ActivityManager.getAppManager().finishActivity(WechatInputCodeActivity.class);
        ActivityManager.getAppManager().finishActivity(LXYBindingActivity.class);
        finish();
    }

    /**
     * finishLogin runs before MainActivity starts; the "setpwdactivity" extra is set to true for
     * MainActivity.
     */
    private void Donext() {
        loadDismiss();
        ActivityManager.getAppManager().finishLogin();

        Intent intent1 = new Intent(activity, MainActivity.class);
        intent1.putExtra("setpwdactivity", true);
        startActivity(intent1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoUtiles sees every result first; the branches below then handle picker results that
        // arrive with request code 100.
        photoUtiles.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode ==
                    100) {
                // Result 1004 carries its images under "extra_result_items", while result 1005
                // uses "extra_image_items"; in both cases the first image becomes the avatar.
                ArrayList<ImageItem> images =
                        (ArrayList<ImageItem>) data.getSerializableExtra(
                                                                                 "extra_result_items");
                if (images == null) { return; }
                imagePagh = images.get(0).path;
                iniUserImage(imagePagh);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode ==
                    100) {
                ArrayList<ImageItem> images =
                        (ArrayList<ImageItem>) data.getSerializableExtra(
                                                                                 "extra_image_items");

                if (images == null) { return; }
                // 显示图片的配置
                imagePagh = images.get(0).path;
                iniUserImage(imagePagh);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to Permissions4M before the base class sees them.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Loads the path into imageUser through GlideUtils and refreshes the button, since a new
     * avatar is one of the changes setSelect follows.
     */
    private void iniUserImage(String imagePagh) {
        GlideUtils.getInstance().lodeCriImage(activity, imagePagh, imageUser);
        setSelect();
    }

    /**
     * The button is selected only when both the trimmed name and the trimmed birthday are
     * non-empty; a name of "  " trims to empty and gives false. Avatar and company don't affect
     * it.
     */
    public void setSelect() {
        setButtonSelect(tvLogin,
                        (!TextUtils.isEmpty(edtName.getText().toString().trim()))
                        &&
                        (!TextUtils.isEmpty(tvBirthday.getText().toString().trim())));
    }

    /**
     * The current birthday text is passed to the picker along with the title; a pick writes year,
     * month and day joined by hyphens and refreshes the button.
     */
    private void showData() {
        DatePickerUtils.getInstance()
                       .showDate(this, tvBirthday.getText().toString(), "生日选择",
                                 new DatePicker.OnYearMonthDayPickListener() {

                                     @Override
                                     public void onDatePicked(String year, String month,
                                                              String day) {

                                         tvBirthday.setText(year + "-" + month + "-" + day);
                                         setSelect();
                                     }
                                 });

    }

    private void initData() {

    }

    private void initView() {
        rootvView = (RelativeLayout) findViewById(R.id.rootvView);

        rlUser = (RelativeLayout) findViewById(R.id.rlUser);
        llBirthday = (RelativeLayout) findViewById(R.id.llBirthday);
        imageUser = (ImageViewCanvas) findViewById(R.id.imageUser);

        edtName = (EditText) findViewById(R.id.edtName);
        edtZhiye = (EditText) findViewById(R.id.edtZhiye);
        tvBirthday = (TextView) findViewById(R.id.tvBirthday);
        llGirl = (LinearLayout) findViewById(R.id.ll_girl);
        llMan = (LinearLayout) findViewById(R.id.ll_man);
        ivGirl = (ImageView) findViewById(R.id.iv_girl);
        ivMan = (ImageView) findViewById(R.id.iv_man);
        // Male is pre-selected on both the icon and imageUser, matching isMan's starting value.
        ivMan.setSelected(true);
        imageUser.setSelected(true);
        // The container and the icon for each sex have identical handlers, so tapping either one
        // sets isMan and the three selected states the same way.
        llGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivGirl.setSelected(true);
                imageUser.setSelected(false);
                ivMan.setSelected(false);
                isMan = false;

            }
        });
        llMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ivGirl.setSelected(false);
                ivMan.setSelected(true);
                imageUser.setSelected(true);
                isMan = true;
            }
        });
        ivGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivGirl.setSelected(true);
                imageUser.setSelected(false);
                ivMan.setSelected(false);
                isMan = false;

            }
        });
        ivMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ivGirl.setSelected(false);
                ivMan.setSelected(true);
                imageUser.setSelected(true);
                isMan = true;
            }
        });

        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setText("确定");
        // 限制输入字数
        edtName.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(
                getResources().getInteger(R.integer.set_nick_name),
                getResources().getInteger(R.integer.set_nick_name))});
        edtZhiye.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(15, 15)});

        // Starts unselected because name and birthday are empty when the screen opens.
        setButtonSelect(tvLogin,
                        false);
    }
}
