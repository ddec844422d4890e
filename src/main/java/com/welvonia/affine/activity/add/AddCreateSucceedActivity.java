/*
 * Shows the confirmation screen after a family member's account is created, and on "next" signs
 * the app in as that new member. The screen's values come from intent extras that start() packs
 * and getLayout unpacks into fields for initView. The click sends member_id with the stored
 * registration id and token map to "/Login/getAccountSignIn". On success it clears the stored
 * preferences, connects RongIM with the returned token, saves the returned profile, closes the
 * running MainActivity and opens a fresh one.
 */
package com.welvonia.affine.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseBindingActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.bean.SencondLoginBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.databinding.ActivityAddCreateSucceedBinding;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.viewmodle.BaseVM;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Map;

public class AddCreateSucceedActivity extends BaseBindingActivity<ActivityAddCreateSucceedBinding, BaseVM> {


    String name;
    String userName;
    String type;
    String icon;
    /**
     * Starts empty rather than null, but getLayout overwrites it with whatever the intent carries.
     */
    String member_id="";
    public static void start(Activity activity, String name, String userName, String type, String icon,String member_id) {
        Intent intent = new Intent(activity, AddCreateSucceedActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("userName", userName);
        intent.putExtra("type", type);
        intent.putExtra("icon", icon);
        intent.putExtra("member_id",member_id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // Extras are unpacked here, not in initView, because initView reads these fields and must
        // find them already set.
        name = getIntentString("name");
        userName = getIntentString("userName");
        type = getIntentString("type");
        icon = getIntentString("icon");
        member_id=getIntentString("member_id");
        return R.layout.activity_add_create_succeed;
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        // Joins the creator's name and the relation with "的", so name "张三" and type "父亲" show
        // "张三的父亲".
        mBinding.tvTitleName.setText(name + "的" + type);
        mBinding.ivIcon.setCircle(this, icon);
        mBinding.tvName.setText(userName);
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs right after the request is sent, without waiting for the reply;
                // the callback still uses the activity reference and finishes it again on success.
                dateforMain(member_id);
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
    public void dateforMain(String memberid_ada) {
        // Starts from the map OkUtil.getMapToken builds, so the request also carries whatever that
        // map already holds.
        Map<String, String> map = OkUtil.getMapToken();
        map.put("member_registration_id", QinHeApp.getRegistrationId());
        map.put("member_id", memberid_ada);
        OkUtil.post("/Login/getAccountSignIn", this, map, new DialogCallback<ResponseBean<SencondLoginBean>>(activity, "", true) {
            @Override
            public void onSuccess(Response<ResponseBean<SencondLoginBean>> response) {
                SencondLoginBean sencondLoginBean = response.body().obj;

                // Stored preferences are cleared before saveUserMsg writes the new member's
                // values, so nothing from the previous account stays alongside them.
                PrefUtils.delet(activity);
                connect(sencondLoginBean.getMember_token());
                saveUserMsg(sencondLoginBean);
                // The old MainActivity is closed first, and the new one is started with
                // FLAG_ACTIVITY_CLEAR_TOP, so the main screen is rebuilt under the new login.
                ActivityManager.getAppManager().finishActivity(MainActivity.class);
                //重启主界面
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }



    /**
     * Writes member_account under both "phone" and "member_account". It also sets "sexchoice",
     * "is_success" and "member_register_state" to "1" whatever the server returned, and keeps
     * member_id in the static PrefUtils.mumberId for in-memory use.
     */
    private void saveUserMsg(SencondLoginBean objBean) {
        PrefUtils.putString(activity, "phone", objBean.member_account);
        PrefUtils.putString(activity, "member_avatar", objBean.getMember_avatar());
        PrefUtils.putString(activity, "member_id", objBean.member_id);
        PrefUtils.putString(activity, "member_truename", objBean.member_truename);
        PrefUtils.putString(activity, "member_account", objBean.member_account);
        PrefUtils.putString(activity, "member_token", objBean.member_token);
        PrefUtils.putString(activity, "member_is_pwd", objBean.member_is_pwd);
        PrefUtils.putString(activity, "member_pwd_life", objBean.member_pwd_life);

        PrefUtils.putString(activity, "sexchoice", "1");
        //是否注册成功
        PrefUtils.putString(activity, "is_success", "1");
        //用户的注册状态
        PrefUtils.putString(activity, "member_register_state", "1");
        //保存用户Id
        PrefUtils.mumberId = objBean.member_id;
    }


    /**
     * 连接融云服务器。
     *
     * @param token 从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String token) {
        // Each callback only logs, so a failed or rejected token does not stop the sign-in flow
        // that called this method.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.e("LOGINACTIVITY", userId);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("LOGINACTIVITY", "ERROR");

            }

            @Override
            public void onTokenIncorrect() {
                Log.e("LOGINACTIVITY", "CUOWU");

            }
        });
    }
}
