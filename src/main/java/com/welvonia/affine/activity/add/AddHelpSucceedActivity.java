/*
 * Shows the confirmation screen after the user registers a relative on that person's behalf. It is
 * built from the same four extras as the account-created screen. Its "next" button opens
 * LXYShareActivity and closes this screen.
 */
package com.welvonia.affine.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.activity.LXYShareActivity;
import com.welvonia.affine.databinding.ActivityAddHelpSucceedBinding;
import com.welvonia.affine.viewmodle.BaseVM;

public class AddHelpSucceedActivity extends BaseBindingActivity<ActivityAddHelpSucceedBinding, BaseVM> {


    String name;
    String userName;
    String type;
    String icon;

    /**
     * Packs the values initView displays; start() must supply all four, or the title and avatar
     * show null.
     */
    public static void start(Activity activity, String name, String userName, String type, String icon) {
        Intent intent = new Intent(activity, AddHelpSucceedActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("userName", userName);
        intent.putExtra("type", type);
        intent.putExtra("icon", icon);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Unpacked here so the fields are set before initView reads them.
        name = getIntentString("name");
        userName = getIntentString("userName");
        type = getIntentString("type");
        icon = getIntentString("icon");
        return R.layout.activity_add_help_succeed;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        mBinding.tvTitleName.setText(name + "的" + type);
        mBinding.ivIcon.setCircle(this, icon);
        mBinding.tvName.setText(userName);
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on to sharing instead of signing in; finish() keeps this screen off the
                // back stack.
                LXYShareActivity.startActivity();
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BaseVM getMVm() {
        return null;
    }
}
