/*
 * Shows a one-time guide that steps through four images, one per tap. show displays the dialog
 * only while the app-wide flag allows it, then marks the guide as finished. Each tap on the root
 * view calls Guide with the current step. That call hides the earlier images, reveals the next
 * one, and dismisses after the last.
 */
package com.welvonia.affine.dialog;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.databinding.DialogShowGuideBinding;

public class GuideDialog extends BaseBindingDailog<DialogShowGuideBinding> {
    @Override
    protected int getLayout() {
        activity=getActivity();
        return R.layout.dialog_show_guide;
    }
    Activity activity;
    @Override
    public void initView() {
        // The step resets whenever the view is built, so a rebuilt view starts again from the
        // first image.
        guide=1;
        ivOne=mBinding.ivOne;
        ivTwo=mBinding.ivTwo;
        ivThere=mBinding.ivThere;
        ivFour=mBinding.ivFour;
        RelativeLayout dialogrlRootView=mBinding.rlRootView;
        dialogrlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Guide(guide);
            }
        });
    }
    View ivOne;
    View ivTwo;
    View ivThere;
    View ivFour;
    int guide=1;
    @Override
    public void initData() {

    }
    public void show(FragmentManager manager) {
        // The finished flag is written only after super.show, so a guide that was never shown
        // stays pending.
        if (QinHeApp.getInst().showGuideDialog()){
            super.show(manager, "GuideDialog");
            QinHeApp.getInst().finishGuideDialog();

        }
    }

    /**
     * Trace: guide starts at 1. The first tap shows ivTwo, the second ivThere and the third
     * ivFour. The fourth tap calls Guide(4), which dismisses. Each call ends by setting guide to
     * i+1.
     */
    public void Guide(int i){
        guide=i;
        if (i==1){
            ivOne.setVisibility(View.INVISIBLE);
            ivTwo.setVisibility(View.VISIBLE);
        }else if (i==2){
            ivOne.setVisibility(View.INVISIBLE);
            ivTwo.setVisibility(View.INVISIBLE);
            ivThere.setVisibility(View.VISIBLE);

        }  else if (i==3){
            ivOne.setVisibility(View.INVISIBLE);
            ivTwo.setVisibility(View.INVISIBLE);
            ivThere.setVisibility(View.INVISIBLE);
            ivFour.setVisibility(View.VISIBLE);

        }else {
            dismiss();
        }
        guide++;

    }

}
