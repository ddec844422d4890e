/*
 * Forced-logout dialog telling the user the account was signed in on another device. Stored
 * preferences are cleared through PrefUtils.delet as soon as it is shown, and back is disabled. OK
 * logs out of RongIM and opens the login flow. Cancel logs out and restarts this activity in a
 * fresh cleared task carrying a flag, and that new instance finishes at once.
 */
package com.welvonia.affine.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StartActivityUtils;
import com.welvonia.affine.utils.convertActivityFromTranslucentUtils;

import io.rong.imkit.RongIM;

public class ExLoginOutDialog extends BaseActivity {

    TextView connOutOk;
    TextView logoutText;
    TextView connOutCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        convertActivityFromTranslucentUtils.convertActivityToTranslucent(activity);
        // The flagged instance is the one launched by Cancel. It finishes without a layout, so the
        // cleared task is left with no visible screen.
        if (getIntent().getBooleanExtra("ExLoginOutDialog", false)) {
            finish();
        } else {
            setContentView(R.layout.dialog_loginout);
            initview();
        }

    }

    /**
     * Left empty so the dialog cannot be dismissed with back; only the two buttons close it.
     */
    @Override
    public void onBackPressed() {

    }

    private void initview() {
        // This runs on display, before either button is pressed, so both paths start from cleared
        // preferences.
        PrefUtils.delet(activity);
        connOutOk = (TextView) findViewById(R.id.conn_out_ok);
        logoutText = (TextView) findViewById(R.id.logout_text);
        connOutCancel = (TextView) findViewById(R.id.conn_out_cancel);

        // Full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT), centered like a
        // dialog.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        String s = "您的帐号在其他设备登录,您被迫下线！若非本人操作，可进入亲合设置页面更换绑定手机号。";
        logoutText.setText(Html.fromHtml(s));

        connOutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().logout();
                StartActivityUtils.startActivityLoginFlo(ExLoginOutDialog.this);
                finish();
            }
        });

        connOutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().logout();
                Intent intent=new Intent(activity,ExLoginOutDialog.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task before the
                // new instance starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("ExLoginOutDialog",true);
                startActivity(intent);
                finish();
            }
        });
    }
}
