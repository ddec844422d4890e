/*
 * Holds one AMapLocationClient built on the application Context and exposes listener registration,
 * option setting, start and stop on it. Options take effect only through setLocationOption;
 * getDefaultLocationClientOption just builds a reusable default for callers to pass in. start and
 * stop check isStarted first and share one class-wide lock, so repeated calls neither restart nor
 * double-stop the client.
 */
package com.welvonia.affine.service;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationServiceGaode {
    /**
     * The option last applied through setLocationOption; it stays null until then, and getOption
     * returns it as it is.
     */
    public AMapLocationClientOption mLocationOption;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mOption = null;

    public LocationServiceGaode(Context locationContext) {
        synchronized (this) {
            if (mLocationClient == null) {
                // The application Context is used so that the client does not keep an Activity
                // alive.
                mLocationClient = new AMapLocationClient(locationContext.getApplicationContext());
            }
        }
    }

    /**
     * 注册定位监听
     */
    public boolean registerListener(AMapLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            // A non-null listener is set on the client and gives true; a null one is rejected with
            // false.
            mLocationClient.setLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 注销定位监听
     */
    public void unregisterListener(AMapLocationListener listener) {
        if (listener != null) {
            mLocationClient.unRegisterLocationListener(listener);
        }
    }

    // 设置定位参数
    public boolean setLocationOption(AMapLocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            if (mLocationClient.isStarted()) {
                // A running client is stopped before the new option is applied and is not
                // restarted; call start afterwards to resume.
                mLocationClient.stopLocation();
            }
            mLocationOption = option;
            mLocationClient.setLocationOption(mLocationOption);
            isSuccess = true;
        }
        return isSuccess;
    }

    public AMapLocationClientOption getOption() {
        return mLocationOption;
    }

    //默认的定位参数
    public AMapLocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new AMapLocationClientOption();
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The interval is in milliseconds, so 100000 gives one fix every 100 seconds. The
            // option is built once, and the same object is returned on later calls.
            mOption.setInterval(100000);
        }
        return mOption;
    }

    // 启动定位
    public void start() {
        synchronized (LocationServiceGaode.class) {
            if (mLocationClient != null && !mLocationClient.isStarted()) {
                mLocationClient.startLocation();
            }
        }
    }

    public void stop() {
        synchronized (LocationServiceGaode.class) {
            if (mLocationClient != null && mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
        }
    }
}
