/*
 * Runs the main screen's background work: it fetches and saves the member profile, logs the member
 * into RongIM with the saved token, schedules a version check 15000 ms later and a location upload
 * 2000 ms later, and reacts to messages posted to its Handler. A RongIM token rejection loops back
 * through getUserData, whose success calls mView.checkRong. The location client, its options and
 * the last coordinates are static, so every instance shares them, and obtain tears down any
 * earlier client before making a new one. The update path runs requestVersion, then a storage
 * permission request, then mView.download.
 */
package com.welvonia.affine.viewmodle;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.ConnecStatic;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.bean.SucessOkGoUserInfo;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.Fragment1;
import com.welvonia.affine.rongcloud.WyAppContext;
import com.welvonia.affine.utils.MyPermissionUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MainActivityVM extends BaseVM<MainActivity, MainActivity> {

    public MainActivityVM(MainActivity mActivity, MainActivity mView) {
        super(mActivity, mView);
    }
    /**
     * 获取用户信息
     */
    public void getUserData() {
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post("/Member/getMemberInfo", this, map, new JsonCallback<ResponseBean<SucessOkGoUserInfo>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                // The profile is saved before mView.checkRong is called, so the stored profile is
                // already updated when the RongIM check runs.
                SucessOkGoUserInfo sucessOkGoUserInfo = response.body().obj;
                SPUtils.saveUserMsg(sucessOkGoUserInfo);
                mView.checkRong();
            }

            @Override
            public void onError(Response<ResponseBean<SucessOkGoUserInfo>> response) {
                super.onError(response);
            }
        });
    }
    /**
     * 登录融云
     */
    public void logInRongIM() {
        // Connects only when the status is DISCONNECTED; any other state, such as connected or
        // connecting, skips the call so a second connect is not started on top of the first.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
            //融云连接
            RongIM.connect(PrefUtils.getString(mActivity, "member_token", ""), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userid) {
                    Log.e("TAG", "登录成功  =  " + userid);
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("TAG", "登录失败 == " + errorCode.getMessage() + "   " + errorCode.getValue());
                }

                @Override
                public void onTokenIncorrect() {
                    Log.e("TAG", "token 已过期");
                    // A rejected token triggers a fresh profile fetch, so the step after the
                    // refresh is mView.checkRong rather than a direct reconnect here.
                    getUserData();
                }
            });
        }
    }
    /**
     * Static, so one location client and one set of last coordinates are shared by all instances;
     * obtain replaces the client, and its listener writes longitude and dmensions before addData
     * reads them.
     */
    public static AMapLocationClient mlocationClient;
    public static AMapLocationClientOption mLocationOption = null;
    /**
     * dmensions holds the latitude and longitude the longitude from the last successful fix; both
     * stay 0.0 until a fix arrives.
     */
    public static double dmensions;
    public static double longitude;
    /**
     * Application context read when the class loads; addData uses it as the request tag instead of
     * this instance.
     */
    public static Context tag = QinHeApp.getContext();

    /**
     * Dispatches on what: 1 carries a push type string in obj, 2 closes the progress dialog and
     * installs the package, and 3 carries download progress in arg1. A Handler built with no
     * looper binds to the looper of the thread that creates this VM.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj must be a String or the cast fails; a null type skips every branch
                    // below.
                    String type = (String) msg.obj;

                    if (type != null && type.equals("circle_add")) {
                    }
                    if (type != null && type.equals("important_days")) {
                    }
                    // A friend request makes each badge view visible. Each view is null-checked
                    // because it may not be set yet, and Fragment1 also rebuilds its header.
                    if (type != null && type.equals("friends_apply")) {
                        if(MainActivity.getMsg_num() != null){
                            MainActivity.getMsg_num().setVisibility(View.VISIBLE);
                        }
                        if(ConnecStatic.tubiao != null){
                            ConnecStatic.tubiao.setVisibility(View.VISIBLE);
                        }
                        if(Fragment1.top_tubiao != null){
                            Fragment1.top_tubiao.setVisibility(View.VISIBLE);
                        }
                        if (mView.mFragment1 != null && mView.mFragment1 instanceof Fragment1) {
                            ((Fragment1) mView.mFragment1).addHearder();
                        }
                    }
                    if (type != null && !type.equals("")) {
                        if (type.equals("circle_msg")) {
                        }
                    }
                    if (type != null && type.equals("InvitationCard")) {
                    }
                    break;
                case 2:
                    // The dialog is dismissed only if it is showing, but the install runs either
                    // way.
                    if (mView.dialog != null && mView.dialog.isShowing()) {
                        mView.dialog.dismiss();
                    }
                    mView.installApk();
                    break;
                case 3:
                    Log.i("progress", "" + msg.arg1);
                    // Progress in arg1 is applied only while the dialog is showing; values that
                    // arrive after dismissal are only logged.
                    if (mView.dialog != null && mView.dialog.isShowing())
                        mView.dialog.setProgress(msg.arg1);
                    break;
            }
        }
    };
    //检查当前版本
    public void requestVersion() {
        //一段时间后检查版本
        QinHeApp.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 15000 ms after requestVersion on QinHeApp.handler and sends the installed
                // version code. Inside the Runnable, this refers to the Runnable, so the request
                // is tagged with it and not with the VM.
                Map<String, String> map = OkUtil.getMap();
                map.put("version", QinHeApp.getAppVersionCode(mActivity));
                OkUtil.get("/Version/getCheckVersion", this, map, new JsonCallback<ResponseBean>(false) {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        Log.e("TAG", "版本更新 == " + response.body().toString());
                        // A state of 0 is read as an update being available; any other state ends
                        // the check without notice.
                        if (response.body().state == 0) {
                            checkPermission_Upadapter();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean> response) {
                        Log.e("TAG", "版本更新 onError== " + response.getException());
                    }
                });
            }
        }, 15000);
    }

    /**
     * Asks for external storage write permission and starts mView.download only after it is
     * granted; denial and other outcomes do nothing.
     */
    private void checkPermission_Upadapter() {
        String permissions[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        MyPermissionUtil.requestPermissions(mActivity, permissions, new MyPermissionUtil.premissionAction<Integer>() {
            @Override
            public void onActionOk(Integer data) {
                mView.download();
            }

            @Override
            public void onActionErr(Integer data) {
            }

            @Override
            public void onActionOther(Integer data) {
            }
        });
    }

    public void location() {
        // Does nothing unless myApp.getCheck() is true. Otherwise, 2000 ms later, it sets the
        // RongIM user info from saved preferences, ignoring any exception so that the location
        // request still runs, and then asks for coarse location before calling obtain.
        if (mView.myApp.getCheck()) {
            QinHeApp.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        //设置融云参数
                        WyAppContext.setRongIMUserInfo(PrefUtils.getMumberId(mActivity), PrefUtils.getAv(mActivity), PrefUtils.getMember_truename(mActivity));
                    } catch (Exception e) {
                    }
                    String permissions[] = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
                    MyPermissionUtil.requestPermissions(mActivity, permissions, new MyPermissionUtil.premissionAction<Integer>() {
                        @Override
                        public void onActionOk(Integer data) {
                            obtain();
                        }

                        @Override
                        public void onActionErr(Integer data) {
                        }

                        @Override
                        public void onActionOther(Integer data) {
                        }
                    });
                }
            }, 2000);
        }
    }

    public void obtain() {
        // Any previous client is stopped and destroyed first, because the static field is about to
        // be overwritten with a new client.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(QinHeApp.getContext());
        mLocationOption = new AMapLocationClientOption();
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Error code 0 means a valid fix. Only then are the coordinates stored and
                    // uploaded, so a failed fix is logged and leaves the previous values in place.
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(amapLocation.getTime());
                        df.format(date);//定位时间
                        longitude = amapLocation.getLongitude();
                        dmensions = amapLocation.getLatitude();
                        addData();

                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        };
        mlocationClient.setLocationListener(mLocationListener);
        // Requests a single high-accuracy fix; the result arrives asynchronously through the
        // listener set above.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        // 异步获取定位结果
        mlocationClient.startLocation();
    }

    //上传定位的经纬度
    private void addData() {
        Map<String, String> map = OkUtil.getMapToken();
        // The coordinates are sent as decimal strings, jd for longitude and wd for latitude;
        // before any fix both are 0.0.
        map.put("jd", "" + longitude);
        map.put("wd", "" + dmensions);
        OkUtil.post("/Member/getSetLocation", tag, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                Log.e("TAG", response.body().toString() + " 定位成功");
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }
        });
    }
}
