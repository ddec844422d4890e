/*
 * Collects the details for registering another person as a family member: name, phone, birthday,
 * gender, relation and a profile photo. initView reads the id, mobile and name extras and wires
 * the form widgets, and initData fills the phone field and hooks up sending, photo picking and
 * relation picking. The public fields (isMan, imagePagh, imageBase64, relation_type and the
 * extras) hold form state that is not kept in views, and getMVm hands this activity to
 * AddHelpFamilyVM, whose send runs on the send button. Photos arrive either through the
 * PhotoUtiles callback or through onActivityResult, and both routes go to setImageToView, which
 * compresses the image before storing it. Leaving by back press or the title bar's left button
 * goes through a give-up check.
 */
package com.welvonia.affine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.databinding.ActivityAddHelpFamilyBinding;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.Bimp;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DatePickerUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.SizeFilterWithTextAndLetter;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.AddHelpFamilyVM;
import com.welvonia.affine.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class AddHelpFamilyActivity extends BaseBindingActivity<ActivityAddHelpFamilyBinding, AddHelpFamilyVM> {

    private LinearLayout llMan;
    private LinearLayout llGirl;
    private ImageView ivMan;
    private ImageView ivGirl;
    private TextView tvMan;
    private TextView tvGirl;
    /**
     * Gender defaults to man, matching the man icon and the user image being preselected in
     * initView.
     */
    public boolean isMan = true;
    public String imageBase64;
    public String imagePagh;
    public String relation_type;
    public String mobile;
    public String add_member_id;
    public String name;

    /**
     * Starts NewAddHelpFamilyActivity with the id, mobile and name passed as extras, under the
     * same keys that initView reads.
     */
    public static void startActivity(Activity context, String id, String mobile, String name) {
        Intent intent = new Intent(context, NewAddHelpFamilyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("mobile", mobile);
        intent.putExtra("name", name);
        context.startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        showGiveUpEdit();
    }

    /**
     * Finishes at once only when nothing has been entered: no photo, gender still man, and empty
     * name, phone, birthday and relation fields. Otherwise it asks for confirmation. Because
     * initData copies mobile into edtCard, a non-empty mobile extra always leads to the dialog.
     */
    public void showGiveUpEdit() {
        if (StringUtil.isEmpty(imagePagh) && isMan && StringUtil.isEmpty(mBinding.edtName) && StringUtil.isEmpty(mBinding.edtCard)
                && StringUtil.isEmpty(mBinding.tvBirthday) && StringUtil.isEmpty(mBinding.tvGuangXi)) {
            finish();
        } else {
            CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃帮ta注册?", "是",
                    "否", null);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_help_family;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        setButtonSelect(mBinding.tvSend, true);
        mobile = getIntent().getStringExtra("mobile");
        add_member_id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // A missing name falls back to "我", so the tvTost label is never left blank.
        if (StringUtil.isEmpty(name)) {
            name = "我";
        }

        mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();
            }

            @Override
            public void onRightClick() {
            }
        });
        mBinding.tvTost.setText(name);
        mBinding.edtName.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(getResources().getInteger(R.integer.set_nick_name), getResources().getInteger(R.integer.set_nick_name))});
        mBinding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires when the name reaches exactly six characters, not on each later
                // edit.
                if (s.length() == 6) {
                    ToastUtil.showToast(AddHelpFamilyActivity.this, "名字最多六个字");
                }

            }
        });
        mBinding.rlBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Daedilog();
            }
        });
        // The four gender click handlers below keep ivMan, ivGirl, the user image and isMan in
        // step. The user image is selected exactly when man is chosen, and both the row and the
        // icon of each gender give the same result.
        llGirl = (LinearLayout) findViewById(R.id.ll_girl);
        llMan = (LinearLayout) findViewById(R.id.ll_man);
        ivGirl = (ImageView) findViewById(R.id.iv_girl);
        ivMan = (ImageView) findViewById(R.id.iv_man);
        ivMan.setSelected(true);
        mBinding.imageUser.setSelected(true);
        llGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivGirl.setSelected(true);
                mBinding.imageUser.setSelected(false);
                ivMan.setSelected(false);
                isMan = false;
            }
        });

        llMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivGirl.setSelected(false);
                ivMan.setSelected(true);
                mBinding.imageUser.setSelected(true);
                isMan = true;
            }
        });
        ivGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivGirl.setSelected(true);
                mBinding.imageUser.setSelected(false);
                ivMan.setSelected(false);
                isMan = false;
            }
        });

        ivMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivGirl.setSelected(false);
                ivMan.setSelected(true);
                mBinding.imageUser.setSelected(true);
                isMan = true;
            }
        });

    }

    /**
     * Opens the date picker starting from the birthday already shown, then writes the pick back as
     * year-month-day joined with hyphens.
     */
    private void Daedilog() {
        DatePickerUtils.getInstance().showDate(this,
                mBinding.tvBirthday.getText().toString(),
                "生日选择", new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        mBinding.tvBirthday.setText(year + "-" + month + "-" + day);
                    }
                });
    }


    @Override
    protected void initData() {
        mBinding.edtCard.setText(mobile);
        mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVm.send();
            }
        });
        mBinding.rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Configures the picker before opening the photo source dialog, whose result comes
                // back through photoUtiles.
                ImagePickerUtils.getInstance().showCirlMultiMode(0, 0);
                ImagePickerUtils.getInstance().showdialogActivity(AddHelpFamilyActivity.this, 0, photoUtiles);
            }
        });


        mBinding.rlGuangXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relation();
            }
        });
    }

    /**
     * Offers seven relations and preselects index 2, which is "配偶".
     */
    public void relation() {
        final OptionPicker picker = new OptionPicker(this, new String[]{
                "父亲", "母亲", "配偶", "女儿", "儿子", "姐/妹", "兄/弟"
        });
        picker.setOffset(2);//偏移量
        picker.setSelectedIndex(2);
        DatePickerUtils.getInstance().setAttribute(this, picker);
        picker.setTitleText("选择关系");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mBinding.tvGuangXi.setText(item);
                // The stored code is the 1-based position in the option list, so picking "母亲" at
                // index 1 gives relation_type "2".
                relation_type = "" + (index + 1);
            }
        });
        picker.show();
    }


    @Override
    protected AddHelpFamilyVM getMVm() {
        return new AddHelpFamilyVM(this, this);
    }

    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> photoBeans) {
            ArrayList<ImageItem> images = new ArrayList<>();
            for (int i = 0; i < photoBeans.size(); i++) {
                if (photoBeans.get(i).getFile() == null && StringUtil.isEmpty(photoBeans.get(i).getFilePath())) {
                    break;
                } else if (photoBeans.get(i).getFile() != null && photoBeans.get(i).getFile().exists()) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = photoBeans.get(i).getFilePath();
                    images.add(imageItem);
                } else {
                    break;
                }
            }
            if (images != null && !images.isEmpty()) setImageToView(images.get(0).path);
        }

        @Override
        public void onErr() {
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to photoUtiles first so that its camera or album flow can finish. Picker
        // results with request code 100 are then read here, and the result code decides which
        // extra key holds the image list.
        photoUtiles.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) setImageToView(images.get(0).path);
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) setImageToView(images.get(0).path);
            }
        }
    }

    /**
     * An empty path is ignored. On successful compression, the compressed file's path, its Base64
     * bitmap and a circular preview all replace the earlier photo together. On failure only a
     * toast is shown, and any earlier photo state stays as it was.
     */
    protected void setImageToView(String path) {
        if (!TextUtils.isEmpty(path)) {
            Bimp.getInstance().LuBanImage(activity, path, new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    imagePagh = file.getAbsolutePath();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imageBase64 = Bimp.getBitmapStrBase64(bitmap);
                    GlideUtils.getInstance().lodeCriImage(activity, file.getAbsolutePath(), mBinding.imageUser);
                }

                @Override
                public void onError(Throwable e) {
                    T.showToast("图片压缩失败");
                }
            });
        }
    }
}
