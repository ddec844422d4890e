/*
 * Shows a centred password dialog over the given activity and acts on the entered text. A trimmed
 * input equal to pwd closes the dialog and opens LXYTrackActivity for the member id read through
 * PrefUtils. A mismatch only shows a toast and leaves the dialog open. The change-password link
 * closes the dialog and opens GuijiUpdaterPwdOneAcitivity, and cancel just closes it.
 */
package com.welvonia.affine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.activity.my.guiji.GuijiUpdaterPwdOneAcitivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;

/**
 * 功能描述: 密码弹框
 */
public class GuijiMimaDialog {
    public static void diloglife(Activity activity, String pwd) {
        View dialog = LayoutInflater.from(activity).inflate(R.layout.pwd_life, null);
        EditText userpwd = dialog.findViewById(R.id.userpwd);
        Button cancle = dialog.findViewById(R.id.cancle);
        Button sure = dialog.findViewById(R.id.sure);
        TextView tvUpdaterPwd = dialog.findViewById(R.id.tvUpdaterPwd);

        // The dialog is created before the listeners are set so that each click handler can
        // dismiss it.
        final Dialog dialog1 = new Dialog(activity, R.style.WinDialog);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_pwd = userpwd.getText().toString().trim();
                // The input is trimmed but pwd is not, so a pwd of " 1234" can never match; a null
                // pwd always fails.
                if(user_pwd.equals(pwd)){
                    dialog1.dismiss();
                    // The member id is read using BaseActivity.getActivity(), not the activity
                    // passed in.
                    LXYTrackActivity.start(PrefUtils.getMumberId(BaseActivity.getActivity()), true);
                }else{
                    T.showToast("密码不正确");
                }
            }
        });
        tvUpdaterPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                GuijiUpdaterPwdOneAcitivity.start(activity,false);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog1.setContentView(dialog);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置为居中
        dialogWindow.getAttributes();  //获取对话框当前的参数值

        dialogWindow.setGravity(Gravity.CENTER);
        // Outside touches no longer close the dialog; the back key still can, because the Dialog
        // stays cancelable.
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();


    }
}
