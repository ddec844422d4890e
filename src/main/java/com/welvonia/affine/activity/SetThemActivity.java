/*
 * Shows a two-option theme picker and marks the selected row from the view model's stored theme.
 * initView paints the starting marks from mVm.getThem(). Each row's click listener then repaints
 * both rows and writes the new value through mVm.setThem, so the screen and the stored value
 * change together. initData wires the button that goes back to the main screen, and getMVm builds
 * the ThemVM that this screen reads and writes.
 */
package com.welvonia.affine.activity;

import android.content.Intent;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.databinding.ActivityThemBinding;
import com.welvonia.affine.viewmodle.ThemVM;

public class SetThemActivity extends BaseBindingActivity<ActivityThemBinding, ThemVM>{


    /**
     * getActivity() serves as both the Intent context and the launcher, so callers need not pass
     * an Activity.
     */
    public static void startActivity() {
        Intent intent = new Intent(getActivity(),SetThemActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_them;
    }

    @Override
    protected void initView() {
        setStatusBar(true);

        // true selects the black row and false selects the white one. The click handlers below
        // store "1" for black and "0" for white, so the two mappings must stay in step.
        if (mVm.getThem()){
            //黑色主题
            mBinding.ivBlack.setImageResource(R.mipmap.yes_icon);
            mBinding.tvBlack.setText("已选择");
            mBinding.tvBlack.setTextColor(getResources().getColor(R.color.black333));
            mBinding.ivWhite.setImageResource(R.mipmap.no_icon);
            mBinding.tvWhite.setText("未选择");
            mBinding.tvWhite.setTextColor(getResources().getColor(R.color.black999));
        }else {
            //白色主题
            mBinding.ivWhite.setImageResource(R.mipmap.yes_icon);
            mBinding.tvWhite.setText("已选择");
            mBinding.tvWhite.setTextColor(getResources().getColor(R.color.black333));
            mBinding.ivBlack.setImageResource(R.mipmap.no_icon);
            mBinding.tvBlack.setText("未选择");
            mBinding.tvBlack.setTextColor(getResources().getColor(R.color.black999));
        }

        // Each listener repaints both rows, not only the tapped one, so exactly one row reads as
        // selected after any tap. A repeat tap on the current choice still stores the value and
        // shows the toast.
        mBinding.rlWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.ivWhite.setImageResource(R.mipmap.yes_icon);
                mBinding.tvWhite.setText("已选择");
                mBinding.tvWhite.setTextColor(getResources().getColor(R.color.black333));
                mBinding.ivBlack.setImageResource(R.mipmap.no_icon);
                mBinding.tvBlack.setText("未选择");
                mBinding.tvBlack.setTextColor(getResources().getColor(R.color.black999));
                mVm.setThem("0");
                toast("主题更换成功");
            }
        });

        mBinding.rlBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.ivBlack.setImageResource(R.mipmap.yes_icon);
                mBinding.tvBlack.setText("已选择");
                mBinding.tvBlack.setTextColor(getResources().getColor(R.color.black333));
                mBinding.ivWhite.setImageResource(R.mipmap.no_icon);
                mBinding.tvWhite.setText("未选择");
                mBinding.tvWhite.setTextColor(getResources().getColor(R.color.black999));
                mVm.setThem("1");
                toast("主题更换成功");
            }
        });
    }



    @Override
    protected void initData() {
        mBinding.btGohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goHome is passed 2; what that argument means is decided inside MainActivity.
                MainActivity.goHome(2);
            }
        });
    }

    @Override
    protected ThemVM getMVm() {
        // A new ThemVM is built with this activity passed as both arguments.
        return new ThemVM(this,this);
    }

}
