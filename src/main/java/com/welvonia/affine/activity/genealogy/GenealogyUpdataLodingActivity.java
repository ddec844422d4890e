/*
 * Lets the user pick one image and a shooting date, then hands both to the view model for upload.
 * Tapping the icon opens the image grid picker with request code 100 and a limit of one, and
 * onActivityResult stores the returned list in images and shows its first path. Tapping the time
 * row opens a date-time picker whose callback fills tvTime and sets time. Tapping the upload text
 * passes images and time as they stand to the view model, so either is still null if its step was
 * skipped.
 */
package com.welvonia.affine.activity.genealogy;

import android.content.Intent;
import android.view.View;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.databinding.ActivityGenealogyUpdataLodingBinding;
import com.welvonia.affine.utils.DatePickerUtils;
import com.welvonia.affine.utils.ImagePickerUtils;
import com.welvonia.affine.viewmodle.GenealogyUpdataLodingVM;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Description:上传族谱页面
 */
public class GenealogyUpdataLodingActivity extends BaseBindingActivity<ActivityGenealogyUpdataLodingBinding, GenealogyUpdataLodingVM> {


    /**
     * Holds the picker result; null until onActivityResult gets a non-null list, and replaced as a
     * whole on each later pick.
     */
    ArrayList<ImageItem> images;

    /**
     * Null until a date is picked.
     */
    String time;


    /**
     * Parsed from the picked fields in show(); it stays null if parsing throws, and nothing else
     * in this class reads it.
     */
    Date date = null;

    /**
     * Called from a static context, so the base class's getActivity() serves as both the intent
     * context and the launcher; no extras are passed.
     */
    public static void start() {
        Intent intent = new Intent(getActivity(), GenealogyUpdataLodingActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_genealogy_updata_loding;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        GlideApp.with(this)
                .load(R.mipmap.genealogy_null_icon)
                .thumbnail(0.1f)
                .centerCrop()
                .into(mBinding.ivIcon);

    }

    @Override
    protected void initData() {

        mBinding.tvUpdataLoding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVm.updataImage(images, time);
            }
        });
        mBinding.llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });

        mBinding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerUtils.getInstance().showMultiMode(true, 1, 0, 0, 2, false);
                // Caps the grid at one selection, which is why only images.get(0) is ever
                // displayed.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(activity, ImageGridActivity.class);
                // Request code 100 is the value onActivityResult checks before reading either
                // result extra.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected GenealogyUpdataLodingVM getMVm() {
        return new GenealogyUpdataLodingVM(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes store and display the list the same way, but each reads a different
        // extra: RESULT_CODE_ITEMS carries EXTRA_RESULT_ITEMS, RESULT_CODE_BACK carries
        // EXTRA_IMAGE_ITEMS.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    this.images = images;
                    mBinding.ivIcon.setFile(activity, images.get(0).path);
                }
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    this.images = images;
                    mBinding.ivIcon.setFile(activity, images.get(0).path);
                }
            }
        }
    }


    public void show() {

        DatePickerUtils.getInstance().showDate(this, "选择拍摄时间", new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(final String year, String month, String day, String hour, String minute) {
                // The pattern matches the display string built below, so the picked values parse
                // into date without reformatting.
                DateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                try {
                    date = df.parse(year + "年" + month + "月" + day + "日" + " " + hour + ":" + minute);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mBinding.tvTime.setText(year + "年" + month + "月" + day + "日" + " " + hour + ":" + minute);
                // The upload gets only year, month and day joined by hyphens; the hour and minute
                // shown in tvTime are not sent.
                time = year + "-" + month + "-" + day;
            }
        });
    }


}
