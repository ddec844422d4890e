/*
 * Shows a form for adding or editing a managed account, with avatar, name, sex, birthday and
 * relation. onCreate picks the mode from the "memberID" extra: in edit mode getData loads the
 * record into the fields, and in add mode an optional "relation_type" extra fills in the relation
 * and locks it. Both avatar sources, the PhotoUtiles callback and the picker results in
 * onActivityResult, go through setImageToView, which compresses the image, base64-encodes it and
 * shows it. The right title button checks the fields and calls surebackUser, which posts them and
 * finishes with result 101. Back and the left title button both go through showGiveUpEdit.
 */
package com.welvonia.affine.activity.my.daiguan;

import com.welvonia.affine.ConnUrls;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.joker.api.Permissions4M;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.bean.DGUserInfoBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.Bimp;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DatePickerUtils;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.PageStatisticsUtils;
import com.welvonia.affine.utils.SizeFilterWithTextAndLetter;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

public class CreateSecondCardActivity extends BaseActivity {

    private Object data;
    private CustomTitleBar titlebar;
    private RelativeLayout rlUser;
    private RelativeLayout rlBirthday;
    private EditText edtName;
    private EditText edtCard;
    private TextView tvBirthday;
    private RelativeLayout rlGuangXi;
    private TextView tvGuangXi;
    private ImageView ivGirl;
    private ImageView ivMan;
    private ImageView imageUser;
    private LinearLayout llGirl;
    private LinearLayout llMan;
    /**
     * Selected sex, true by default to match the initial selected icons; surebackUser sends it as
     * "1" for man and "2" for woman.
     */
    private boolean isMan = true;
    /**
     * Relation codes "1" to "7" mapped to their labels; filled in initView, so it is ready before
     * onCreate or getData look up a label by code.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Relation code sent as relations_type; it is set from the intent extra, from the picker
     * choice or from the loaded record.
     */
    String relation_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_second_card);
        startusBar();
        // initView must run before initOnclic, which attaches listeners to the views it looks up
        // and sets imageUser's selected state.
        initView();
        initOnclic();

        // Listeners read memberID only when clicked, so it is enough to set it after they are
        // attached.
        memberID = getIntent().getStringExtra("memberID");

        if (!TextUtils.isEmpty(memberID)) {
            titlebar.setTitle_text("编辑代管账号");
            getData();
        } else {
            relation_type = getIntent().getStringExtra("relation_type");
            if (TextUtils.isEmpty(relation_type)) {
                rlGuangXi.setEnabled(true);
            } else {
                rlGuangXi.setEnabled(false);
                // An unknown code gives a null label, which the TextView shows as empty, so the
                // submit check then stops with "关系不能为空".
                tvGuangXi.setText(map.get(relation_type));
            }
        }
    }

    private void initOnclic() {
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {
                if (isHaveNet()) {
                    // An avatar is required only in add mode; in edit mode imageBase64 can still
                    // be null when the form is posted.
                    if (TextUtils.isEmpty(imagePagh) && TextUtils.isEmpty(memberID)) {
                        T.showToast("请选择头像");
                    } else if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                        T.showToast("请填写姓名");
                    } else if (TextUtils.isEmpty(tvBirthday.getText().toString().trim())) {
                        T.showToast("请选择生日");
                    } else if (TextUtils.isEmpty(tvGuangXi.getText().toString().trim())) {
                        T.showToast("关系不能为空");
                    } else {
                        surebackUser();
                    }
                }
            }
        });

        rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerUtils.getInstance().showCirlMultiMode(0, 0);
                ImagePickerUtils.getInstance().showdialogActivity(CreateSecondCardActivity.this, 0, photoUtiles);
            }
        });
        rlBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Daedilog();
            }
        });
        // Looked up here and not in initView; it must be set before its listener is attached
        // further down.
        llGirl = findViewById(R.id.ll_girl);

        rlGuangXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relation();
            }
        });
        llMan = findViewById(R.id.ll_man);

        ivGirl = findViewById(R.id.iv_girl);
        ivMan = findViewById(R.id.iv_man);
        ivMan.setSelected(true);
        // imageUser's selected state follows the man choice, both here and in every sex listener.
        imageUser.setSelected(true);
        // The row and the icon for each sex run the same three setSelected calls and the same
        // isMan update, so tapping either one gives the same state.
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
    }

    private void initView() {
        titlebar = findViewById(R.id.titlebar);
        rlUser = findViewById(R.id.rlUser);
        rlBirthday = findViewById(R.id.rlBirthday);
        rlGuangXi = findViewById(R.id.rlGuangXi);
        imageUser = findViewById(R.id.imageUser);
        edtName = findViewById(R.id.edtName);
        edtCard = findViewById(R.id.edtCard);
        tvBirthday = findViewById(R.id.tvBirthday);
        tvGuangXi = findViewById(R.id.tvGuangXi);

        // Limits the name field with SizeFilterWithTextAndLetter, passing the same integer
        // resource as both arguments.
        edtName.setFilters(new InputFilter[]{
                new SizeFilterWithTextAndLetter(
                        getResources().getInteger(R.integer.set_nick_name),
                        getResources().getInteger(R.integer.set_nick_name))
        });

        map.put("1", "父亲");
        map.put("2", "母亲");
        map.put("3", "配偶");
        map.put("4", "女儿");
        map.put("5", "儿子");
        map.put("6", "姐/妹");
        map.put("7", "兄/弟");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes permission results to Permissions4M before the base class handles them.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page statistics under "account_create"; onPause ends the same key, so each
        // visible period is counted once.
        PageStatisticsUtils.getInstants().onPageStart(activity, "account_create");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatisticsUtils.getInstants().onPageEnd(activity, "account_create");
    }

    private void relation() {
        // The labels are in a different order from the codes (兄/弟 comes before 姐/妹, 儿子 before 女儿),
        // so the picked index is not used as the code.
        OptionPicker picker = new OptionPicker(this, new String[]{
                "父亲", "母亲", "配偶", "兄/弟", "姐/妹", "儿子", "女儿"
        });
        picker.setOffset(2);
        // Index 2 is "配偶", which is shown first.
        picker.setSelectedIndex(2);
        DatePickerUtils.getInstance().setAttribute(this, picker);
        picker.setTitleText("选择关系");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvGuangXi.setText(item);
                // Finds the code by matching the label against the map values. Picking "儿子" (index
                // 5) matches key "5". Labels are unique, so at most one key matches.
                for (Map.Entry<String, String> m : map.entrySet()) {
                    if (TextUtils.equals(item, m.getValue())) {
                        relation_type = m.getKey();
                    }
                }
            }
        });
        picker.show();
    }

    private void surebackUser() {
        String sex;
        if (isMan) {
            sex = "1";
        } else {
            sex = "2";
        }

        // This local map hides the relation map field. It starts from the token map that OkUtil
        // supplies.
        Map<String, String> map = OkUtil.getMapToken();
        map.put("true_name", edtName.getText().toString().trim());
        map.put("sex", sex);
        // Sends the birthday exactly as shown: the joined picker values, or the yyyy-MM-dd text
        // from a loaded record.
        map.put("birth", tvBirthday.getText().toString().trim());
        map.put("relations_type", relation_type);
        // imageBase64 is set only after a successful compression in setImageToView.
        map.put("photo", imageBase64);
        map.put("is_account", "1");

        String url;
        // With no memberID the form is posted to the add endpoint; otherwise it goes to the update
        // endpoint with relations_member_id added.
        if (TextUtils.isEmpty(memberID)) {
            url = "/Affinity/getAffinityAddOrdinary";
        } else {
            url = "/Affinity/updateEscrow";
            map.put("relations_member_id", memberID);
        }
        OkUtil.post(url, this, map, new DialogCallback<ResponseBean>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast(response.body().msg);

                Intent intent = new Intent();
                // Result code 101 tells the calling screen that a save succeeded.
                setResult(101, intent);
                finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);

            }
        });
    }

    private void Daedilog() {
        // Passes the current text so the picker can open at the date already shown.
        DatePickerUtils.getInstance().showDate(this, tvBirthday.getText().toString(), "生日选择", new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picked parts with dashes; year "1980", month "05" and day "07" become
                // "1980-05-07".
                tvBirthday.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * Formats a Date as yyyy-MM-dd with a new SimpleDateFormat on each call, so no formatter is
     * shared between calls.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Path of the compressed avatar; the submit check and isss use its emptiness to tell whether
     * an avatar was chosen.
     */
    String imagePagh;
    String imageBase64;
    /**
     * Collects entries from the start of the list until one has no usable file. It stops at an
     * entry with neither file nor path, or at one whose file does not exist. For [ok, missing, ok]
     * only the first is kept, and only the first kept path is shown.
     */
    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> list) {
            ArrayList<ImageItem> images = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getFile() == null && StringUtil.isEmpty(list.get(j).getFilePath())) {
                    break;
                }
                if (list.get(j).getFile() != null && list.get(j).getFile().exists()) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = list.get(j).getFilePath();
                    images.add(imageItem);
                } else {
                    break;
                }
            }
            if (!images.isEmpty())
                setImageToView(images.get(0).path);

        }

        @Override
        public void onErr() {
        }
    });

    /**
     * An empty path is ignored. Otherwise the image is compressed through Bimp with Luban, and the
     * result sets imagePagh and imageBase64 and loads the image into imageUser.
     */
    protected void setImageToView(String data) {
        if (!TextUtils.isEmpty(data)) {
            Bimp.getInstance().LuBanImage(CreateSecondCardActivity.this.activity, data, new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    imagePagh = file.getAbsolutePath();
                    Bitmap photo = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imageBase64 = Bimp.getBitmapStrBase64(photo);
                    GlideUtils.getInstance().lodeCriImage(CreateSecondCardActivity.this.activity, file.getAbsolutePath(), imageUser);
                }

                @Override
                public void onError(Throwable e) {
                    // When compression fails, imagePagh and imageBase64 keep their earlier values.
                    T.showToast("图片压缩失败");

                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoUtiles sees every result first; the picker results below are handled only for
        // request code 100.
        photoUtiles.onActivityResult(requestCode, resultCode, data);
        // Result 1004 reads "extra_result_items" and result 1005 reads "extra_image_items"; in
        // both cases only the first item's path is used.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    setImageToView(images.get(0).path);
                }
            }
        } else if (resultCode == 1005) {

            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null)
                    setImageToView(images.get(0).path);
            }
        }
    }

    /**
     * The last record loaded by getData.
     */
    DGUserInfoBean item;
    /**
     * Non-empty means edit mode; it is read from the intent in onCreate.
     */
    private String memberID;

    /**
     * Posts relations_member_id to the info endpoint and, on success, fills every form field from
     * the returned record.
     */
    public void getData() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("relations_member_id", memberID);
        OkUtil.post("/Affinity/getEscrowinfo", this, map, new DialogCallback<ResponseBean<DGUserInfoBean>>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<DGUserInfoBean>> response) {
                item = response.body().obj;

                // The avatar field is a relative path, joined to ConnUrls.base before loading.
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + item.member_avatar, imageUser);
                // Only "1" counts as man; any other value selects woman.
                isMan = TextUtils.equals("1", item.member_sex);
                if (isMan) {
                    ivGirl.setSelected(false);
                    ivMan.setSelected(true);
                    imageUser.setSelected(true);
                } else {
                    ivGirl.setSelected(true);
                    ivMan.setSelected(false);
                    imageUser.setSelected(false);
                }
                edtName.setText(item.member_truename);
                edtCard.setText(item.member_idcard);
                // member_birthday is read as seconds and multiplied by 1000 for milliseconds; for
                // example 86400 becomes 86400000, one day after the epoch.
                tvBirthday.setText(DateUtils.formatDate(Long.parseLong(item.member_birthday) * 1000, "yyyy-MM-dd"));

                relation_type = item.relations_type;
                // Refers to the relation map field through the outer instance, because the local
                // map in getData hides it.
                tvGuangXi.setText(CreateSecondCardActivity.this.map.get(relation_type));
            }

            @Override
            public void onError(Response<ResponseBean<DGUserInfoBean>> response) {
                super.onError(response);

            }
        });
    }

    /**
     * 放弃编辑
     */
    public void showGiveUpEdit() {
        // Closes at once when nothing has been entered; otherwise it shows a confirmation dialog.
        if (isss()) {
            finish();
        } else {
            CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃编辑?", "是", "否", null);
        }

    }

    /**
     * 是否未做任何编辑（可直接退出）
     *
     * @return 添加模式下未填写任何内容时为 true
     */
    public boolean isss() {
        // In edit mode this always returns false, so leaving always asks first. In add mode the ID
        // card field is not checked, and a relation preset from the intent already makes the
        // result false.
        if (TextUtils.isEmpty(memberID)) {
            //添加
            if (StringUtil.isEmpty(imagePagh) && isMan && StringUtil.isEmpty(edtName.getText().toString())
                    && StringUtil.isEmpty(tvBirthday.getText().toString())
                    && StringUtil.isEmpty(tvGuangXi.getText().toString())
            ) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same give-up check as the left title button.
        showGiveUpEdit();
    }

}
