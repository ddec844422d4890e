/*
 * Offers two actions on the stored password. Changing it goes through SMS verification in
 * GuijiUpdaterPwdOneAcitivity. Deleting it asks for confirmation in a dialog, posts to
 * "/Life/offSetpwd" and clears the locally stored password state.
 */
package com.welvonia.affine.activity.my.guiji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.view.dialog.CommonDialog;

import java.util.Map;

public class GuijiPwdDeletAndUpdaterAcitivity extends BaseActivity {

    private RelativeLayout rlUpdater,rlDelet;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuijiPwdDeletAndUpdaterAcitivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guiji_pwd_delet_updater);
        startusBar();
        rlUpdater = findViewById(R.id.rlUpdater);
        rlDelet = findViewById(R.id.rlDelet);
        rlUpdater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true makes the verification screen go on to GuijiUpdaterPwdTwoAcitivity
                // rather than to GuijiSetPwdAcitivity.
                GuijiUpdaterPwdOneAcitivity.start(activity,true);
            }
        });
        rlDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the right-hand button reaches saveData, so nothing is sent until the user
                // confirms the deletion.
                CommonDialogUtils.getInstance().showGiveUpEdit(activity, "是否删除密码?", "删除", "取消", new CommonDialogUtils.rightlistener() {
                    @Override
                    public void onRightClick(CommonDialog dialog) {
                        saveData();
                    }
                });
            }
        });
    }

    private void saveData() {
        Map<String, String> map = OkUtil.getMapToken();
        // Sends just the token map and toasts the server's message on success.
        OkUtil.post("/Life/offSetpwd", this, map, new DialogCallback<ResponseBean>(activity,"",true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast(response.body().msg);
                // Resets the local prefs to member_is_pwd "0" and an empty member_pwd_life, the
                // opposite of what GuijiSetPwdAcitivity writes after a password is set.
                SPUtils.put("member_is_pwd","0");
                SPUtils.put("member_pwd_life","");
                // finish is called only from onSuccess, so a failed request leaves this screen
                // open for another try.
                finish();
            }
        });
    }
}
