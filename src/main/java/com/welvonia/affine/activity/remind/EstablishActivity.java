/*
 * Lets the user create a new entry or change an existing RemindDetailBena, using a form with a
 * title, a remark, a type, a time and a preset time. The two static startActivity overloads choose
 * the mode through the "isBianji" extra, and initView reads that extra back. When a bean arrives,
 * initView fills the form from it and builds the EstablishDilog with the bean; otherwise it builds
 * the dialog without one. The type, time and preset-time pickers and saving all go through that
 * one dialog instance. Leaving by the back key or the title-bar left button runs showGiveUpEdit.
 */
package com.welvonia.affine.activity.remind;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.bean.RemindDetailBena;
import com.welvonia.affine.databinding.ActivityEstablishBinding;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.BaseVM;

public class EstablishActivity extends BaseBindingActivity<ActivityEstablishBinding, BaseVM> {
    /**
     * Holds "4" only until initView runs, which replaces it with the bean's type or with the
     * "type" extra.
     */
    public String type = "4";
    /**
     * Created in initView before any click listener is attached, so each listener can use it
     * without a null check.
     */
    public EstablishDilog dialog;
    public boolean isBianji = false;
    public RemindDetailBena bean;

    /**
     * Opens the empty form and passes the caller's type under the "type" key.
     */
    public static void startActivity(String type) {
        Intent intent = new Intent(getActivity(), EstablishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isBianji", false);
        getActivity().startActivity(intent);
    }

    /**
     * Sends the bean under the "RemindDetailBena" key, and initView reads it back with
     * getSerializableExtra under that same key.
     */
    public static void startActivity(RemindDetailBena bena) {
        Intent intent = new Intent(getActivity(), EstablishActivity.class);
        intent.putExtra("RemindDetailBena", bena);
        intent.putExtra("isBianji", true);
        getActivity().startActivity(intent);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        // The system may not supply the service, so the null check skips hiding instead of
        // failing; the flag 0 adds no extra hide options.
        InputMethodManager immHide = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (immHide != null) {
            immHide.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayout() {
        // Has a side effect: the status-bar setup runs here, before the layout id is returned.
        setStatusBar(true);
        return R.layout.activity_establish;
    }

    @Override
    protected void initView() {
        mBinding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses an equality test, so the warning appears when the length reaches exactly
                // 15, not on every later change.
                if (s.length() == 15) {
                    toast("输入内容不能超过15字");
                }
            }
        });
        mBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same check as the title field, at 100 characters.
                if (s.length() == 100) {
                    toast("输入内容不能超过100字");
                }
            }
        });
        // Both starters set this extra explicitly, and the default false applies only when another
        // caller leaves it out.
        isBianji = getIntent().getBooleanExtra("isBianji", false);
        if (isBianji) {
            mBinding.titleBar.setTitle_text("编辑事件");
            bean = (RemindDetailBena) getIntent().getSerializableExtra("RemindDetailBena");
            type = bean.getType();
            dialog=new EstablishDilog(this , mBinding,bean);
            mBinding.etRemark.setText(bean.getRemark());
            mBinding.etTitle.setText(bean.getTitle());
            // Shows the raw happen_time first, so a cycle value that none of the cases below match
            // keeps this unformatted text.
            mBinding.tvTime.setText(bean.getHappen_time());
            // Uses month-day format by default; cycle "0" replaces it below with a format that
            // includes the year.
            mBinding.tvPresetTime.setText(com.welvonia.affine.utils.DateUtils.formatDate(bean.getRemind_time(), "MM月dd日 HH:mm"));

            // Chooses how happen_time is shown from the cycle: "1" month and day, "2" weekday plus
            // time, "3" day of month, "4" time only, "0" full date with year. For example, cycle
            // "2" with week "3" and a happen time at 08:30 shows "每周三08:30".
            switch (bean.getCycle()) {
                case "1":
                    mBinding.tvTime.setText(com.welvonia.affine.utils.DateUtils.formatDate(bean.getHappen_time(), "MM月dd日 HH:mm"));

                    break;

                case "2":
                    String week = "";
                    // If the week value matches none of the cases, the prefix stays empty and only
                    // the time is shown.
                    switch (bean.getWeek()) {
                        case "1":
                            week = "每周一";
                            break;
                        case "2":
                            week = "每周二";
                            break;
                        case "3":
                            week = "每周三";
                            break;
                        case "4":
                            week = "每周四";
                            break;
                        case "5":
                            week = "每周五";
                            break;
                        case "6":
                            week = "每周六";
                            break;
                        case "7":
                            week = "每周日";
                            break;
                    }
                    mBinding.tvTime.setText(week + com.welvonia.affine.utils.DateUtils.formatDate(bean.getHappen_time(), "HH:mm"));

                    break;
                case "3":
                    mBinding.tvTime.setText(com.welvonia.affine.utils.DateUtils.formatDate(bean.getHappen_time(), "dd日 HH:mm"));

                    break;

                case "4":
                    mBinding.tvTime.setText(com.welvonia.affine.utils.DateUtils.formatDate(bean.getHappen_time(), "HH:mm"));
                    break;
                case "0":
                    mBinding.tvTime.setText(com.welvonia.affine.utils.DateUtils.formatDate(bean.getHappen_time(), "yyyy年MM月dd日 HH:mm"));
                    mBinding.tvPresetTime.setText(com.welvonia.affine.utils.DateUtils.formatDate(bean.getRemind_time(), "yyyy年MM月dd日 HH:mm"));
                    // Only cycle "0" makes the preset-time row visible here; for any other cycle
                    // it keeps whatever visibility the layout gives it.
                    mBinding.llPresetTime.setVisibility(View.VISIBLE);
                    break;

            }


            // Parses the cycle as an index into the dialog's list, so "2" picks the third entry. A
            // non-numeric cycle throws NumberFormatException.
            mBinding.tvType.setText(dialog.stringList.get(Integer.parseInt(bean.getCycle())));

        } else {
             type = getIntent().getStringExtra("type");
             // This constructor takes no bean, so the dialog starts without prefilled values.
             dialog=new EstablishDilog(this , mBinding);
            mBinding.titleBar.setTitle_text("新建事件");
        }
        mBinding.llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard first so it does not cover the picker that opens next.
                hideSoftInput(getActivity(), mBinding.llType);
                dialog.showType();
            }

        });
        mBinding.llTiime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(getActivity(), mBinding.llTiime);
                dialog.show();
            }

        });
        mBinding.llPresetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(getActivity(), mBinding.llPresetTime);

                dialog.showTvPresetTime();
            }

        });
        mBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs only when isHaveNet reports a connection; otherwise the click does
                // nothing.
                if (isHaveNet()) {
                    dialog.save();
                }
            }

        });
    }

    @Override
    protected void initData() {
        // Makes the title-bar back button behave the same as the system back key.
        mBinding.titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                showGiveUpEdit();

            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }



    @Override
    public void onBackPressed() {
        showGiveUpEdit();
    }

    public void showGiveUpEdit() {
        // Closes at once only when all four fields are blank after trimming; otherwise it asks for
        // confirmation. When a bean was loaded, the fields are prefilled, so the question appears
        // unless every one of them is blank.
        if (StringUtil.isEmpty(mBinding.etRemark.getText().toString().trim())
                && StringUtil.isEmpty(mBinding.etTitle.getText().toString().trim())
                && StringUtil.isEmpty(mBinding.tvType.getText().toString().trim())
                && StringUtil.isEmpty(mBinding.tvTime.getText().toString().trim())
        ) {
            finish();
        } else
            CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否放弃编辑?", "是", "否", null);
    }
}
