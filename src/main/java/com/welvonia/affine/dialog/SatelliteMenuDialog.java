/*
 * Shows a radial menu that spreads the TextView children of rlRootView around a circle. initView
 * counts the children and posts its work so that the root already has a measured size. The posted
 * work derives orbitRadius from the width, makes the root visible and animates each TextView with
 * AnimationUtil. Each one moves from near the centre to the slot that initCalculate computes for
 * its child index.
 */
package com.welvonia.affine.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.databinding.DialogSatelliteMenuBinding;
import com.welvonia.affine.utils.AnimationUtil;

import java.util.ArrayList;

public class SatelliteMenuDialog extends BaseBindingDailog<DialogSatelliteMenuBinding>{

    @Override
    protected int getLayout() {
        return R.layout.dialog_satellite_menu;
    }

    public static void show(FragmentManager manager) {
        SatelliteMenuDialog dialog=new SatelliteMenuDialog();
        dialog.show(manager,"SatelliteMenuDialog");
    }

    /**
     * Only forwards to super.show with the given tag.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    int orbitRadius;//轨道半径
    int itemSize = BaseActivity.dp2pxs(60);
    @Override
    public void initView() {
        // Every child is counted, so non-TextView children still take up slots on the circle.
        size=mBinding.rlRootView.getChildCount();
        list=new ArrayList<>(size);
        mBinding.rlRootView.post(new Runnable() {
            @Override
            public void run(){
                // Example: with a width of 600 px and an itemSize of 180 px, the radius is 300 -
                // 90 = 210.
                orbitRadius = mBinding.rlRootView.getWidth() / 2 - itemSize / 2;
                mBinding.rlRootView.setVisibility(View.VISIBLE);
                for (int i=0;i<size;i++){
                    if (mBinding.rlRootView.getChildAt(i) instanceof TextView){
                        TextView textView=(TextView)mBinding.rlRootView.getChildAt(i);
                        list.add(textView);
                        int[] initCalculate= initCalculate(i,size,0);
                        AnimationUtil.with().pingyixy(textView,mBinding.rlRootView.getWidth()/2-itemSize,mBinding.rlRootView.getHeight()/2-itemSize,initCalculate[0],initCalculate[1]);
                    }
                }
            }
        });



    }
    int size;
    ArrayList<TextView> list;
    @Override
    public void initData() {

    }


    public int[] initCalculate(int pson, int size, double jiaodu) {
        // 360 / size is integer division done before the multiply. With 7 children the step is 51
        // degrees, so index 6 sits at 306 degrees. jiaodu then rotates the whole set.
        double angle = 360 / size * pson;
        angle = (angle + jiaodu) % 360;
        // The results lie between 0 and 2 * orbitRadius. An angle of 0 gives (2r, r) and an angle
        // of 90 gives (r, 2r).
        int x = (int) (orbitRadius + orbitRadius * Math.cos(Math.toRadians(angle)));
        int y = (int) (orbitRadius + orbitRadius * Math.sin(Math.toRadians(angle)));
        return new int[]{x, y};
    }
}
