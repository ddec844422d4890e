/*
 * Shows one saved note passed in through the launching intent: start() puts the bean under the
 * "bean" key, and initView reads it back, fills the time and text views and picks a weekday icon.
 * It also wires the title bar so the left button closes the screen and the right one hands the
 * note text to BaseActivity.copy.
 */
package com.welvonia.affine.activity.energyNotes;

import android.content.Intent;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.bean.EnergyNotesListBean;
import com.welvonia.affine.databinding.ActivityEnergyNotesDetailBinding;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.viewmodle.EnergyNotesDetailVM;

public class EnergyNotesDetaliActivity extends BaseBindingActivity<ActivityEnergyNotesDetailBinding, EnergyNotesDetailVM> {
    EnergyNotesListBean bean;
    /**
     * The bean travels as a Serializable extra, so this key must stay the same as the one read
     * back in initView.
     */
    public static void start(EnergyNotesListBean bean){
        Intent intent =new Intent(getActivity(), EnergyNotesDetaliActivity.class);
        intent.putExtra("bean",bean);
        getActivity().startActivity(intent);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_energy_notes_detail;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        // Every later line in this method uses bean, so this read must come before the listeners
        // and text setters; the cast matches the Serializable extra written by start.
        bean= (EnergyNotesListBean) getIntent().getSerializableExtra("bean");
        mBinding.titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                BaseActivity.copy(bean.getContent().toString());
            }
        });
        mBinding.tvTime.setText(bean.getAddtime()+"  "+bean.getWhatDay());
        mBinding.tvText.setText(bean.getContent().toString());
        // Picks an icon by the weekday name string from getWhatDay; a value that matches none of
        // the seven cases leaves the icon untouched.
        switch (bean.getWhatDay()){

            case "星期一":
                mBinding.ivIcon.setImageResource(R.mipmap.zhouyi);
                break;
            case "星期二":
                mBinding.ivIcon.setImageResource(R.mipmap.zhouer);
                break;
            case "星期三":
                mBinding.ivIcon.setImageResource(R.mipmap.zhousan);
                break;

            case "星期四":
                mBinding.ivIcon.setImageResource(R.mipmap.zhousi);
                break;

            case "星期五":
                mBinding.ivIcon.setImageResource(R.mipmap.zhouwu);
                break;

            case "星期六":
                mBinding.ivIcon.setImageResource(R.mipmap.zhouliu);
                break;

            case "星期日":
                mBinding.ivIcon.setImageResource(R.mipmap.zhouri);
                break;

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected EnergyNotesDetailVM getMVm() {
        return new EnergyNotesDetailVM(this,this);
    }

}
