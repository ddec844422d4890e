/*
 * Reads the active network from ConnectivityManager to tell whether the device is online and
 * whether that connection is Wi-Fi.
 */
package com.welvonia.affine.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	/** 非wifi连接或网络未连接 */
	public static final int	NETWORK_TYPE_MOBILE				= 0;
	/** wifi连接 */
	public static final int	NETWORK_TYPE_WIFI					= 1;

	//	判断网络可用！！
	public static boolean isNetworkAvaliable(Context ctx){
		ConnectivityManager   connectivityManager= (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net=connectivityManager.getActiveNetworkInfo();
		// Online needs an active network that is both available and connected; unlike
		// getNetworkType, a null ConnectivityManager is not checked here.
		if(net!=null&&net.isAvailable()&&net.isConnected()){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 方法描述：判断网络情况
	 * 
	 * @param context
	 *            上下文
	 * @return NETWORK_TYPE_WIFI表示wifi连接，否则为NETWORK_TYPE_MOBILE
	 */
	public static int getNetworkType(Context context) {
		// 获得网络状态管理器
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The mobile default is also returned for a null manager, no active network or an
		// unavailable one, so this cannot tell offline apart from mobile.
		int netType = NETWORK_TYPE_MOBILE;
		if (connectivityManager == null) {
			return netType;
		} else {
			// 获取当前网络状态的信息
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					netType = NETWORK_TYPE_WIFI;
				}
			}
		}
		return netType;
	}

}
