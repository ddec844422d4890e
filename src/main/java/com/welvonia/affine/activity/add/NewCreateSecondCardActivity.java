/*
 * Lets the user create or edit a managed account: pick an avatar, type a name and ID card, choose
 * a birthday and tap one of seven relation labels. startAdd opens the screen empty, and editor
 * passes a memberID that switches it to edit mode and loads the existing data into getData.
 * Tapping a relation label runs inittype, which updates the highlight, the hints, the default sex
 * (isMan) and relation_type. The send button checks the fields in order before handing off to the
 * view model. Image results come back through photoUtiles or onActivityResult and go to the view
 * model.
 */
package com.welvonia.affine.activity.add;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.Intent;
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
import com.welvonia.affine.bean.DGUserInfoBean;
import com.welvonia.affine.databinding.ActivityNewCreateSecondCardBinding;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DatePickerUtils;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SizeFilterWithTextAndLetter;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.viewmodle.NewCreateSecondCardVM;
import com.welvonia.affine.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewCreateSecondCardActivity extends BaseBindingActivity<ActivityNewCreateSecondCardBinding, NewCreateSecondCardVM> {
    public boolean isMan = true;
    public boolean sex = true;
    public String memberID;
    /**
     * Relation codes by label position: index j in textViews sends type[j], so positions 0..6 map
     * to "1","2","3","7","6","5","4".
     */
    public String[] type = new String[]{"1", "2", "3", "7", "6", "5", "4"};
    public String relation_type;
    /**
     * While one of these flags is false, inittype ignores a tap on label 0, 1 or 2 in that order.
     */
    public boolean isfather = true, ismather = true, ispeiou = true;
    public ArrayList<TextView> textViews;
    /**
     * Default sex per relation position, parallel to type; built in initView because position 2
     * depends on the stored sex.
     */
    public boolean[] sexs;
    public String imageBase64;
    PhotoUtiles photoUtiles = new PhotoUtiles(new PhotoUtiles.OnCallBack() {
        @Override
        public void onSussce(List<PhotoBean> beans) {
            ArrayList<ImageItem> images = new ArrayList<>();
            // Keeps only the leading run of beans that have an existing file; the first bean with
            // a missing file or empty path stops the loop, so if the first one fails nothing is
            // set.
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getFile() != null && !StringUtil.isEmpty(beans.get(i).getFilePath())) {
                    if (beans.get(i).getFile().exists()) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = beans.get(i).getFilePath();
                        images.add(imageItem);
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!images.isEmpty()) {
                mVm.setImageToView(images.get(0).path);
            }
        }

        @Override
        public void onErr() {

        }
    });

    /**
     * With no memberID extra, initView stays in create mode; the caller receives the result under
     * request code 1.
     */
    public static void startAdd(Activity activity) {
        Intent intent = new Intent(activity, NewCreateSecondCardActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The memberID extra is what initView uses to switch to edit mode.
     */
    public static void editor(Activity activity, String memberId) {

        Intent intent = new Intent(activity, NewCreateSecondCardActivity.class);
        intent.putExtra("memberID", memberId);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayout() {
        setStatusBar(true);
        return R.layout.activity_new_create_second_card;
    }

    @Override
    protected void initView() {
        setButtonSelect(mBinding.tvSend, true);
        // true when the stored "member_sex" is "1"; a missing value defaults to "1".
        sex = PrefUtils.getString("member_sex", "1").equals("1") ? true : false;
        int aInt = mBinding.llType1.getChildCount() + mBinding.llType2.getChildCount();
        textViews = new ArrayList<>(aInt);
        // The relation at position 2 gets the opposite of the user's own sex: if sex is true,
        // sexs[2] is false.
        sexs = new boolean[]{true, false, !sex, true, false, true, false};
        memberID = getIntent().getStringExtra("memberID");
        mBinding.tvSend.setText("确定创建");
        // A non-empty memberID means edit mode: the title and button text change and the existing
        // record is requested.
        if (!TextUtils.isEmpty(memberID)) {
            mBinding.titlebar.setTitle_text("编辑代管账号");
            mVm.getData(memberID);
            mBinding.tvSend.setText("确定修改");
        }
    }

    public void getData(DGUserInfoBean bean) {
        // member_avatar is a relative path appended to ConnUrls.base.
        GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + bean.member_avatar, mBinding.imageUser);
        isMan = TextUtils.equals("1", bean.member_sex);
        if (isMan) {
            mBinding.imageUser.setSelected(true);
        } else {
            mBinding.imageUser.setSelected(false);
        }
        mBinding.edtName.setText(bean.member_truename);
        mBinding.edtCard.setText(bean.member_idcard);
        // member_birthday is in seconds and is multiplied by 1000 for milliseconds, so "86400"
        // becomes 86400000 ms; a null or non-numeric value makes parseLong throw.
        mBinding.tvBirthday.setText(DateUtils.formatDate(Long.parseLong(bean.member_birthday) * 1000, "yyyy-MM-dd"));
        relation_type = bean.relations_type;
        // Reverse lookup from code to position, e.g. relations_type "7" finds index 3 and calls
        // inittype(3), which also replaces isMan and the avatar selection with sexs[3].
        for (int j = 0; j < type.length; j++) {
            if (type[j].equals(bean.relations_type)) {
                inittype(j);
            }
        }
    }

    public void inittype(int fini) {
        if (fini == 0 && !isfather) {
            return;
        }
        if (fini == 1 && !ismather) {
            return;
        }
        if (fini == 2 && !ispeiou) {
            return;
        }
        // Exactly one label gets the filled style and the rest are reset, so repeated taps leave
        // one selection; the chosen label's text becomes name for the hints below.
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
        isMan = sexs[fini];
        mBinding.imageUser.setSelected(sexs[fini]);
        // relation_type holds the code from type, not the label text, and the send check requires
        // it.
        relation_type = "" + type[fini];
    }

    /**
     * name is set only by inittype; imagePagh is read by the send check and by isss.
     */
    public String imagePagh, name;

    @Override
    protected void initData() {
        int aInt = mBinding.llType1.getChildCount() + mBinding.llType2.getChildCount();
        textViews = new ArrayList<>(aInt);
        // Labels are collected from llType1 and then llType2, skipping children that are not
        // TextViews, so their order must match the type and sexs arrays.
        for (int j = 0; j < mBinding.llType1.getChildCount(); j++) {
            final View view = mBinding.llType1.getChildAt(j);
            if (view instanceof TextView) {
                textViews.add(((TextView) view));
            }
        }
        for (int j = 0; j < mBinding.llType2.getChildCount(); j++) {
            final View view = mBinding.llType2.getChildAt(j);
            if (view instanceof TextView) {
                textViews.add(((TextView) view));
            }
        }
        for (int j = 0; j < textViews.size(); j++) {
            // Copies the loop index into a final local so each listener passes its own position to
            // inittype.
            final int finalI = j;
            textViews.get(j).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inittype(finalI);
                }
            });
        }
        mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHaveNet()) {
                    // Checks run in order and only the first failure is shown; the avatar is
                    // required only when creating, since an edited account already has one.
                    if (TextUtils.isEmpty(imagePagh) && TextUtils.isEmpty(memberID)) {
                        T.showToast("请选择头像");
                    } else if (TextUtils.isEmpty(mBinding.edtName.getText().toString().trim())) {
                        T.showToast("请填写姓名");
                    } else if (TextUtils.isEmpty(mBinding.tvBirthday.getText().toString().trim())) {
                        T.showToast("请选择生日");
                    } else if (TextUtils.isEmpty(relation_type)) {
                        T.showToast("关系不能为空");
                    } else {
                        mVm.send();
                    }
                }
            }
        });
        // Both limits of the name filter come from the same integer resource.
        mBinding.edtName.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(getResources().getInteger(R.integer.set_nick_name), getResources().getInteger(R.integer.set_nick_name))});
        mBinding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Warns once the name reaches exactly six characters, the length the warning text
                // gives as the maximum.
                if (editable.length() == 6) {
                    ToastUtil.showToast(NewCreateSecondCardActivity.this, "名字最多六个字");
                }
            }
        });
        mBinding.rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerUtils.getInstance().showCirlMultiMode(0, 0);
                ImagePickerUtils.getInstance().showdialogActivity(NewCreateSecondCardActivity.this, 0, photoUtiles);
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
    protected NewCreateSecondCardVM getMVm() {
        return new NewCreateSecondCardVM(this, this);
    }

    /**
     * True only in create mode with avatar path, name, birthday and relation all empty; in edit
     * mode it is always false, so leaving the edit screen always asks for confirmation.
     */
    public boolean isss() {
        return TextUtils.isEmpty(memberID) ? StringUtil.isEmpty(imagePagh) &&
                StringUtil.isEmpty(mBinding.edtName.getText().toString()) &&
                StringUtil.isEmpty(mBinding.tvBirthday.getText().toString()) && StringUtil.isEmpty(relation_type) : false;
    }

    /**
     * 弹出确定是否放弃编辑框
     */
    public void showGiveUpEdit() {
        // With nothing entered, the screen closes without the discard prompt.
        if (isss()) {
            finish();
            return;
        }
        CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃编辑?", "是", "否", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to photoUtiles first; then results coded 1004 or 1005 for request 100
        // are also read here.
        photoUtiles.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                // Code 1004 reads its images from "extra_result_items" and code 1005 reads them
                // from "extra_image_items"; either way only the first path is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    mVm.setImageToView(images.get(0).path);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null) {
                if (requestCode == 100) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    if (images != null) {
                        mVm.setImageToView(images.get(0).path);
                    }
                }
            }
        }

    }

    private void Daedilog() {
        // The current birthday text is passed as the starting value, so when editing, the picker
        // opens at the loaded date.
        DatePickerUtils.getInstance().showDate(this, mBinding.tvBirthday.getText().toString(), "生日选择", new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Writes the picked parts joined by dashes, matching the yyyy-MM-dd form used when
                // a record is loaded.
                mBinding.tvBirthday.setText(year + "-" + month + "-" + day);
            }
        });
    }
}
