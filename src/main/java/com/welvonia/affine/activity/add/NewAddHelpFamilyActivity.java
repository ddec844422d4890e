/*
 * A form for registering a relative: the user picks a relation from two rows of buttons, enters
 * name, phone and birthday, and picks an avatar. A relation click runs inittype, which highlights
 * the button and sets name, isMan and relation_type. An avatar result arrives through photoUtiles
 * or onActivityResult and passes through setImageToView, which compresses it and fills imagePagh
 * and imageBase64. The public fields are read by NewAddHelpFamilyVM, which getMVm builds with this
 * activity, when tvSend triggers mVm.send(). Pressing back closes the form at once only if nothing
 * was entered.
 */
package com.welvonia.affine.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.lzy.imagepicker.bean.ImageItem;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityNewAddHelpFamilyBinding;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.Bimp;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DatePickerUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SizeFilterWithTextAndLetter;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.viewmodle.NewAddHelpFamilyVM;
import com.welvonia.affine.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class NewAddHelpFamilyActivity extends BaseBindingActivity<ActivityNewAddHelpFamilyBinding, NewAddHelpFamilyVM> {

    /**
     * The gender of the person the form is filled for, taken from the "sex" extra in initView;
     * true matches a stored member_sex of "1".
     */
    boolean sex = true;
    ArrayList<TextView> textViews;
    /**
     * When one of these three is false, clicks on button index 0, 1 or 2 respectively are ignored
     * by inittype.
     */
    boolean isfather = true;
    boolean ismather = true;
    boolean ispeiou = true;
    public boolean isMan = true;

    public String name;
    public String imagePagh;
    public String imageBase64;
    public String relation_type;
    /**
     * Default avatar gender for each relation button, indexed by click position and filled in
     * initView.
     */
    boolean[] sexs;
    public String mobile;
    public String add_member_id;
    /**
     * Relation code sent for each button position, so index 3 sends "7" and index 6 sends "4".
     */
    int[] type = new int[]{1, 2, 3, 7, 6, 5, 4};
    public String myName;
    public static void startActivity(Activity activity, boolean sex, String id, String mobile, String name) {
        Intent intent = new Intent(activity, NewAddHelpFamilyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("mobile", mobile);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        activity.startActivity(intent);
    }
    /**
     * Takes the gender from the stored "member_sex" preference, defaulting to "1"; only "1" maps
     * to true.
     */
    public static void startActivity(Activity activity, String id, String mobile, String name) {
        String sex = PrefUtils.getString("member_sex", "1");
        boolean sexb = sex.equals("1")?true:false;
        Intent intent = new Intent(activity, NewAddHelpFamilyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("mobile", mobile);
        intent.putExtra("name", name);
        intent.putExtra("sex", sexb);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_add_help_family;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        setButtonSelect(mBinding.tvSend, true);
        sex = getIntent().getBooleanExtra("sex", true);
        mobile = getIntent().getStringExtra("mobile");
        add_member_id = getIntent().getStringExtra("id");
        myName=getIntent().getStringExtra("name");
        // Slot 2 is the opposite of sex, so sex=false makes index 2 true; every other slot is
        // fixed.
        sexs = new boolean[]{true, false, !sex, true, false, true, false,};
        mBinding.imageUser.setSelected(sex);
        if(StringUtil.isEmpty(myName)){
            // With no name supplied, the labels below read "我" instead.
            myName="我";
        }
        mBinding.tvTost.setText(myName);
        mBinding.tvUsername.setText("选择与" + myName + "的亲友关系");
        //收集两行关系类型按钮
        int i = mBinding.llType1.getChildCount();
        int j = mBinding.llType2.getChildCount();
        textViews = new ArrayList<>(i + j);
        for (int k = 0; k < mBinding.llType1.getChildCount(); k++) {
            View v = mBinding.llType1.getChildAt(k);
            if (v instanceof TextView) {
                textViews.add((TextView) v);
            }
        }
        for (int k = 0; k < mBinding.llType2.getChildCount(); k++) {
            View v = mBinding.llType2.getChildAt(k);
            if (v instanceof TextView) {
                textViews.add((TextView) v);
            }
        }
        for (int index = 0; index < textViews.size(); index++) {
            // Copied into a final local so the anonymous listener can capture this button's index.
            int finalI = index;
            textViews.get(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    inittype(finalI);

                }
            });
        }
    }

    public void inittype(int fini) {
        if (fini == 0 && !isfather) {

        } else if (fini == 1 && !ismather) {

        } else if (fini == 2 && !ispeiou) {

        } else {
            // Exactly one button ends highlighted, and name takes that button's label, which
            // drives the hints below.
            for (int j = 0; j < textViews.size(); j++) {
                if (j == fini) {
                    textViews.get(j).setBackgroundResource(R.drawable.bg_red_full);
                    textViews.get(j).setTextColor(getResources().getColor(R.color.white));
                    name = textViews.get(j).getText().toString();
                } else {
                    textViews.get(j).setBackgroundResource(R.drawable.bg_white_kuang);
                    textViews.get(j).setTextColor(getResources().getColor(R.color.black333));
                }
            }
            mBinding.tvName.setText("上传" + name + "的头像");
            mBinding.edtName.setHint(name + "的姓名");
            mBinding.edtCard.setHint("短信提示" + name + "登录亲合");
            mBinding.tvBirthday.setHint("别忘记" + name + "生日哦");
            mBinding.tvBeizhu.setText("备注：注册后，" + myName + "的" + name + "如果本人没登录激活，账号处于冻结状态，系统已经发短信提示他登录使用");
            // isMan and the avatar's selected state follow the relation's default, replacing the
            // gender from the intent.
            isMan = sexs[fini];

            mBinding.imageUser.setSelected(sexs[fini]);
            // Example: clicking the fourth button (index 3) gives relation_type "7".
            relation_type = type[fini] + "";

        }

    }

    @Override
    protected void initData() {
        // Pre-fills the phone field with the "mobile" extra passed to startActivity.
        mBinding.edtCard.setText(mobile);

        mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVm.send();
            }
        });
        // The same integer resource sets both limits of the name filter.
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
                // Fires only when the length reaches exactly six, as a warning at the limit, not
                // on every keystroke.
                if (s.length() == 6) {
                    ToastUtil.showToast(NewAddHelpFamilyActivity.this, "名字最多六个字");
                }

            }
        });
        mBinding.rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerUtils.getInstance().showCirlMultiMode(0, 0);
                // Passing photoUtiles routes the picked or captured image to its OnCallBack below.
                ImagePickerUtils.getInstance().showdialogActivity(NewAddHelpFamilyActivity.this, 0, photoUtiles);
            }
        });
        mBinding.rlBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Daedilog();
            }
        });
    }

    @Override
    protected NewAddHelpFamilyVM getMVm() {
        return new NewAddHelpFamilyVM(this, this);
    }

    @Override
    public void onBackPressed() {
        showGiveUpEdit();
    }


    public void showGiveUpEdit() {

        // Back closes immediately only when the avatar, name, phone and birthday are all empty and
        // no relation has been chosen. Otherwise it asks for confirmation.
        if (StringUtil.isEmpty(imagePagh) && StringUtil.isEmpty(mBinding.edtName) && StringUtil.isEmpty(mBinding.edtCard) && StringUtil.isEmpty(mBinding.tvBirthday) && StringUtil.isEmpty(name)) {
            finish();
        } else
            CommonDialogUtils.getInstance().showGiveUpEdit(this.activity, "是否放弃帮ta注册?", "是", "否", null);


    }


    /**
     * Created with the activity, so it already exists when initData wires the avatar click to it.
     */
    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> files) {
            ArrayList<ImageItem> items = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                // Accepts either a File or a path. The scan stops at the first entry without a
                // usable or existing file, keeping only the entries before it.
                if (files.get(i).getFile() != null || !StringUtil.isEmpty(files.get(i).getFilePath())) {
                    File file = files.get(i).getFile() != null ? files.get(i).getFile() : new File(files.get(i).getFilePath());
                    if (file.exists()) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = files.get(i).getFilePath();
                        items.add(imageItem);
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            //在这里显示压缩的效果
            if (!items.isEmpty()) {
                // Only the first image is used, since the avatar is a single picture.
                setImageToView(items.get(0).path);
            }
        }

        @Override
        public void onErr() {

        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoUtiles sees every result first; the checks below handle result code 1004 or 1005
        // for request 100.
        photoUtiles.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {


            if (data != null && requestCode == 100) {
                // Only null is checked here, so the returned list must hold at least one item.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    setImageToView(images.get(0).path);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    setImageToView(images.get(0).path);
                }
            }


        }


    }


    private void Daedilog() {


        // Opens on the current birthday text, and the result is stored as "year-month-day", e.g.
        // "1990-05-12", with parts kept as the picker gives them.
        DatePickerUtils.getInstance().showDate(this, mBinding.tvBirthday.getText().toString(), "生日选择", new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                mBinding.tvBirthday.setText(year + "-" + month + "-" + day);


            }
        });
    }

    protected void setImageToView(final String data) {
        // An empty path is ignored and leaves the current avatar as it is.
        if (!TextUtils.isEmpty(data)) {
            Bimp.getInstance().LuBanImage(activity, data, new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // The path and its Base64 form both describe the compressed file, not the
                    // original, and are read later when the form is sent.
                    imagePagh = file.getAbsolutePath();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imageBase64 = Bimp.getBitmapStrBase64(bitmap);
                    GlideUtils.getInstance().lodeCriImage(activity, file.getAbsolutePath(), mBinding.imageUser);

                }

                @Override
                public void onError(Throwable e) {
                    // On failure imagePagh and imageBase64 keep their previous values.
                    T.showToast("图片压缩失败");
                }
            });
        }

    }

}
