/*
 * Shows the details of one reminder and lets the user edit or delete it. initView reads the
 * matter_id and type extras, picks a provisional background and wires the edit and delete rows.
 * RemindDetailsVM, created by getMVm, loads the data from initData and onResume. setData then
 * fills the views and keeps the bean for the edit button. delect posts matter_id to the server and
 * closes the screen once the server reports success.
 */
package com.welvonia.affine.activity.remind;

import android.content.Intent;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.bean.RemindDetailBena;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityRemindDetailsBinding;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.viewmodle.RemindDetailsVM;

import java.util.List;
import java.util.Map;

public class RemindDetailsActiviity extends BaseBindingActivity<ActivityRemindDetailsBinding, RemindDetailsVM> {

    /**
     * Reminder id read from the intent in initView and sent by delect; it holds "" until initView
     * runs.
     */
    public String matter_id = "";
    /**
     * Category code "1" to "5" that chooses the background before the details arrive.
     */
    public String type = "";
    /**
     * Details last passed to setData; null until then, and the edit button forwards whatever it
     * holds.
     */
    RemindDetailBena bean;

    /**
     * The extra keys written here must match the ones initView reads back with getStringExtra.
     */
    public static void startActivity(String matter_id,String type) {
        Intent intent = new Intent(getActivity(), RemindDetailsActiviity.class);
        intent.putExtra("matter_id", matter_id);
        intent.putExtra("type", type);
        getActivity().startActivity(intent);
    }


    @Override
    protected int getLayout() {

        return R.layout.activity_remind_details;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        matter_id = getIntent().getStringExtra("matter_id");
        type = getIntent().getStringExtra("type");
        // An empty type falls back to "1", so a missing extra still gets the birthday background.
        if(StringUtil.isEmpty(  type)){
            type = "1";
        }
        // Codes outside "1" to "5" match no case and leave the layout's own background; setData
        // later replaces this choice using the bean's type.
        switch (type) {
            case "1":
                mBinding.rlBg.setBackgroundResource(R.mipmap.birthday_details);
                break;
            case "2":
                mBinding.rlBg.setBackgroundResource(R.mipmap.jinian_details);
                break;
            case "3":
                mBinding.rlBg.setBackgroundResource(R.mipmap.jiankang_details);
                break;
            case "4":
                mBinding.rlBg.setBackgroundResource(R.mipmap.ziyou_details);
                break;
            case "5":
                mBinding.rlBg.setBackgroundResource(R.mipmap.huodong_details);
                break;
        }
        mBinding.llEditext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with the loaded bean; if setData has not run yet, this passes
                // null.
                EstablishActivity.startActivity(bean);
            }
        });
        mBinding.llDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from the dialog's right-hand button; the other button just
                // closes the dialog.
                CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否删除家庭事件?", "删除", "取消", new CommonDialogUtils.rightlistener() {
                    @Override
                    public void onRightClick(CommonDialog dialog) {
                        delect();
                    }
                });
            }
        });
    }

    /**
     * 删除
     */
    public void delect() {
        String url = "//Matter/matterDel";
        // The request map starts from OkUtil's token parameters, and matter_id is added to it.
        Map<String, String> map = OkUtil.getMapToken();
        map.put("matter_id", matter_id);
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<List<RemindDetailBena>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<RemindDetailBena>>> response) {
                toast("删除成功");
                // Closing on success returns the user to the screen that opened these details.
                finish();
            }

            @Override
            public void onError(Response<ResponseBean<List<RemindDetailBena>>> response) {
                // Failures go to JsonCallback's default handling, and the screen stays open.
                super.onError(response);

            }
        });
    }

    @Override
    protected void initData() {
        // First load; onResume asks the view model to load again.
        mVm.initData();
    }

    /**
     * Fills the views from one loaded reminder and keeps it for editing. The cycle code picks both
     * the label and the time format. For example, cycle "2" with week "3" sets the label to weekly
     * and shows "每周三" before the HH:mm time.
     */
    public void setData(RemindDetailBena bean) {

        this.bean = bean;
        mBinding.tvTitle.setText(bean.getTitle());
        // "1" is yearly, "2" weekly, "3" monthly and "4" daily. "0" is a one-off reminder that
        // shows both remind_time and happen_time with the full date. Any other code leaves both
        // texts unchanged.
        switch (bean.getCycle()) {
            case "1":
                mBinding.tvTiemTwo.setText("每年提醒");
                mBinding.tvTime.setText(DateUtils.formatDate(bean.getHappen_time(), "MM月dd日 HH:mm"));
                break;
            case "2":
                mBinding.tvTiemTwo.setText("每周提醒");
                String week = "";
                // Codes "1" to "7" map to Monday through Sunday; any other value leaves the prefix
                // empty.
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
                mBinding.tvTime.setText(week + DateUtils.formatDate(bean.getHappen_time(), "HH:mm"));
                break;
            case "3":
                mBinding.tvTiemTwo.setText("每月提醒");
                mBinding.tvTime.setText(DateUtils.formatDate(bean.getHappen_time(), "dd日 HH:mm"));
                break;
            case "4":
                mBinding.tvTiemTwo.setText("每日提醒");
                mBinding.tvTime.setText(DateUtils.formatDate(bean.getHappen_time(), "HH:mm"));
                break;
            case "0":
                mBinding.tvTiemTwo.setText(DateUtils.formatDate(bean.getRemind_time(), "yyyy年MM月dd日 HH:mm"));
                mBinding.tvTime.setText(DateUtils.formatDate(bean.getHappen_time(), "yyyy年MM月dd日 HH:mm"));
                break;


        }
        // The bean's own type replaces the background chosen from the intent in initView.
        switch (bean.getType()) {
            case "1":
                mBinding.rlBg.setBackgroundResource(R.mipmap.birthday_details);
                break;
            case "2":
                mBinding.rlBg.setBackgroundResource(R.mipmap.jinian_details);
                break;
            case "3":
                mBinding.rlBg.setBackgroundResource(R.mipmap.jiankang_details);
                break;
            case "4":
                mBinding.rlBg.setBackgroundResource(R.mipmap.ziyou_details);
                break;
            case "5":
                mBinding.rlBg.setBackgroundResource(R.mipmap.huodong_details);
                break;
        }
        // The remark row is hidden when there is no remark text.
        if (StringUtil.isEmpty(bean.getRemark())) {
            mBinding.llRemark.setVisibility(View.GONE);
        } else {
            mBinding.llRemark.setVisibility(View.VISIBLE);
            mBinding.tvRemark.setText(bean.getRemark());
        }

    }


    @Override
    protected RemindDetailsVM getMVm() {
        return new RemindDetailsVM(this, this);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume lets changes made in EstablishActivity appear when the user
        // comes back.
        super.onResume();
        mVm.initData();
    }
}
