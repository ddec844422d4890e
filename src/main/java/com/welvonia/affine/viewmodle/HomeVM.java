/*
 * Drives the home fragment and account switching. init shows the locally stored home user data,
 * then refreshes it from /Affinity/qinhe, skipping calls that come too soon after the last
 * accepted one. setTv_login fetches the linked accounts and, when there is at least one, dateceshi
 * signs in again as the first. That step stops push, then posts the push registration id and
 * member id. On success it clears preferences, connects RongIM with the new token, restarts
 * MainActivity and saves the new user and register state.
 */
package com.welvonia.affine.viewmodle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.bean.DaiguaiListBean;
import com.welvonia.affine.bean.HomeUserBean;
import com.welvonia.affine.bean.SencondLoginBean;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.HomeFragment;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;
import com.welvonia.affine.utils.UserUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.Map;

public class HomeVM extends BaseVM<Activity, HomeFragment> {
    public HomeVM(Activity activity, HomeFragment mView) {
        super(activity, mView);
    }

    /**
     * Value of DateUtil.getLongTime at the last accepted init call; it is 0 until then.
     */
    long time = 0;

    public void init() {
        long ltime = DateUtil.getLongTime();
        // With time at 1000, a call at 1050 is ignored and a call at 1100 or later goes ahead; the
        // unit is whatever getLongTime returns.
        if (ltime - time >= 100) {
            time = DateUtil.getLongTime();
            HomeUserBean bean = UserUtils.getHomeUserBean();
            if (bean != null) {
                mView.setData(bean);
            }
            Map<String, String> map = OkUtil.getMapToken();
            OkUtil.post("/Affinity/qinhe", this, map, new JsonCallback<ResponseBean<HomeUserBean>>(true) {
                @Override
                public void onSuccess(Response<ResponseBean<HomeUserBean>> response) {
                    mView.setData(response.body().obj);
                    // Saved through UserUtils, which init reads before it sends its own request.
                    UserUtils.setHomeUserBean(response.body().obj);
                }

                @Override
                public void onError(Response<ResponseBean<HomeUserBean>> response) {
                    super.onError(response);
                }
            });
        }
    }

    public void setTv_login() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Affinity/getAffinityAccountList", this, map, new JsonCallback<ResponseBean<List<DaiguaiListBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<DaiguaiListBean>>> response) {
                List<DaiguaiListBean> daiguaiListBean = response.body().obj;
                // A null or empty account list ends the flow without a second sign-in.
                if (daiguaiListBean != null && daiguaiListBean.size() != 0) {
                    dateceshi(daiguaiListBean);
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<DaiguaiListBean>>> response) {
                super.onError(response);
            }
        });
    }

    private void dateceshi(List<DaiguaiListBean> daiguaiListBean) {
        // Push is stopped before the sign-in request is sent, so it stays stopped even if that
        // request fails.
        stopPush();
        Map<String, String> map = OkUtil.getMapToken();
        map.put("member_registration_id", QinHeApp.getRegistrationId());
        // Only the first account in the list is used.
        map.put("member_id", daiguaiListBean.get(0).member_id);
        OkUtil.post("/Login/getAccountSignInAgain", this, map, new DialogCallback<ResponseBean<SencondLoginBean>>(mActivity, "", true) {

            @Override
            public void onSuccess(Response<ResponseBean<SencondLoginBean>> response) {
                SencondLoginBean sencondLoginBean = response.body().obj;
                // Preferences are cleared before anything new is written, so the two putString
                // calls below keep their values.
                PrefUtils.delet(mActivity);
                connect(sencondLoginBean.getMember_token());
                // The running MainActivity is finished and a new one is started after the user
                // data is saved.
                ActivityManager.getAppManager().finishActivity(MainActivity.class);
                saveUserMsg(sencondLoginBean);
                Intent intent = new Intent(mActivity, MainActivity.class);
                mActivity.startActivity(intent);
                PrefUtils.putString(mActivity, "member_isaccount", sencondLoginBean.member_register_state);
                PrefUtils.putString(mActivity, "member_register_state", sencondLoginBean.member_register_state);


            }
        });
    }
    /**
     * 停止推送和删除别名
     */
    public void stopPush() {
        JPushInterface.stopPush(mActivity);
        JPushInterface.deleteAlias(mActivity, 0);
        SPUtils.put("JIGUANG_PUSHI_ALIAS", true);
    }

    /**
     * 把从 APP 服务器获取的 token ，与 融云服务器进行连接。

     * @param token
     */
    private void connect(String token) {
        // The results are only logged under the LOGINACTIVITY tag; dateceshi neither waits for
        // them nor reacts to them.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userid) {

                Log.e("LOGINACTIVITY",userid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Log.e("LOGINACTIVITY","ERROR");

            }

            @Override
            public void onTokenIncorrect() {

                Log.e("LOGINACTIVITY","CUOWU");
            }
        });
    }

    /**
     * 保存用户信息
     * @param objBean
     */
    private void saveUserMsg(SencondLoginBean objBean) {
        SPUtils.saveUserMsg(objBean);
    }
}
