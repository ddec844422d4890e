package com.welvonia.affine.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.message.GroupNewFriendsActivity;
import com.welvonia.affine.activity.remind.RemindDetailsActiviity;
import com.welvonia.affine.bean.VoiceNewsBean;
import com.welvonia.affine.bean.event.CircleBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.rongcloud.ServiceHelper;
import com.welvonia.affine.utils.SPUtils;

import io.rong.eventbus.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes JPush broadcasts by action. Parsed values are stored in fields and overwritten by each
 * notification this instance handles.
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	private NotificationManager nm;
	private String push_type;
	private String time;
	private String send_member_truename;
	private String messageing;
	private String send_member_avatar;
	private String member_id;
	private String article_content;
	private String article_id;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The manager is looked up once and reused for later broadcasts to the same instance.
		if (null == nm) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		}
		else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			String messge = bundle.getString("cn.jpush.android.MESSAGE");
			String title = bundle.getString("cn.jpush.android.TITLE");
			String jpush = bundle.getString("cn.jpush.android.EXTRA");
			Intent intentput = new Intent();
			intentput.setAction("com.qinhe.cn");
			Map data = new HashMap<>();
			Log.i("LLL", "onReceive------: " + jpush);
			try {
				JSONObject jsonObject = new JSONObject(jpush);
				Log.i("LLL", "onReceive: " + jsonObject.optString("extras"));
				// Here push_type is read from the top level of EXTRA. receivingNotification reads
				// it from the nested "extras" object instead.
				push_type = jsonObject.optString("push_type");
				Log.i("YUYUYU", "receivingNotification: --------");
				Log.i("AAAff", "receivingNotification: " + push_type);

				intentput.putExtra("push_type", push_type);

			} catch (JSONException e) {
			}
			// This is sent whether or not parsing succeeded. After a JSON error the relay carries
			// no push_type extra.
			context.sendBroadcast(intentput);

		}
		else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
			// This runs first, so the unread flags and the relay broadcast happen before
			// navigation and the EventBus posts.
			receivingNotification(context, bundle);
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			LogUtils.e("extras", extras);
			// The same EXTRA string is parsed again with Gson, which expects a top-level "extras"
			// object.
			PushBean map = new Gson().fromJson(extras, PushBean.class);
			String type = map.extras.push_type;
			ServiceHelper.startActivity1(ActivityManager.getAppManager().currentActivity(), type, map);
			// Only the first user entry is forwarded for voice_news.
			if (map.extras.push_type.equals("voice_news") && map.extras.user.size() > 0) {
				EventBus.getDefault().post(new VoiceNewsBean(map.extras.user.get(0).member_id, map.extras.user.get(0).is_family, map.extras.user.get(0).num));
			}
			if (type.equals("circle_add")) {
				EventBus.getDefault().post(new CircleBean());

			}
		}
		else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			PushBean map = new Gson().fromJson(extras, PushBean.class);
			String type = map.extras.push_type;
			Log.e(TAG, "[MyReceiver] 用户点击打开了通知 == " + type);
			// Only friends_apply and important_days have dedicated screens. Every other type opens
			// MainActivity with the original bundle.
			Class clzz = null;
			if (TextUtils.equals(type, "friends_apply")) {
				clzz = GroupNewFriendsActivity.class;
			}
			else if (TextUtils.equals(type, "important_days")) {
				clzz = RemindDetailsActiviity.class;
			}
			if (null != clzz) {
				ServiceHelper.startActivity(ActivityManager.getAppManager().currentActivity(), clzz, type, map);

			}
			else {
				// 点击通知栏目
				Intent i = new Intent(context, MainActivity.class);
				i.putExtras(bundle);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// This replaces the previous flags, so the result is NEW_TASK | CLEAR_TOP.
				// NEW_TASK is required because a receiver context is not an activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}

		}
		else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		}
		else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		}
		else {
			Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}

	}

	/**
	 * Records unread flags for friends_apply and important_days, then relays the nested "extras"
	 * fields as a "com.qinhe.cn" broadcast.
	 */
	private void receivingNotification(Context context, Bundle bundle) {
		String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
		Log.e(TAG, " title : " + title);
		String message = bundle.getString("cn.jpush.android.ALERT");
		Log.e(TAG, "message : " + message);
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		Log.e(TAG, "extras : " + extras);
		Intent intentput = new Intent();
		intentput.setAction("com.qinhe.cn");
		try {
			JSONObject jsonObject = new JSONObject(extras);
			Log.i("LLL", "onReceive: " + jsonObject.optString("extras"));// 取 JPush 传递的 extras
			String data = jsonObject.optString("extras");

			// A missing "extras" key yields "", which throws JSONException here. The broadcast
			// then goes out with no extras.
			JSONObject json = new JSONObject(data);
			push_type = json.optString("push_type");
			if (TextUtils.equals("friends_apply", push_type)) {
				SPUtils.put("MESSAGEFRAGMENT", true);
			}
			else if (TextUtils.equals("important_days", push_type)) {
				SPUtils.put("MFAMLIY_MESSAGE", true);
			}

			send_member_truename = json.optString("send_member_truename");
			messageing = json.optString("message");
			send_member_avatar = json.optString("send_member_avatar");
			member_id = json.optString("send_member_id");
			time = json.optString("time");
			article_content = json.optString("article_content");
			article_id = json.optString("article_id");
			Log.i("YUYUYU", "receivingNotification: --------" + data);
			Log.i("AAAff", "receivingNotification: " + push_type);

			intentput.putExtra("push_type", push_type);
			intentput.putExtra("send_member_truename", send_member_truename);
			intentput.putExtra("message", messageing);
			intentput.putExtra("send_member_avatar", send_member_avatar);
			intentput.putExtra("send_member_id", member_id);
			intentput.putExtra("time", time);
			intentput.putExtra("article_content", article_content);
			intentput.putExtra("article_id", article_id);

		} catch (JSONException e) {
		}
		// This is always sent, with extras only when both JSON levels parsed.
		context.sendBroadcast(intentput);

	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// NOTIFICATION_ID and CONNECTION_CHANGE are read with their own types. EXTRA is expanded
		// to one line per JSON key.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}
			else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty EXTRA adds nothing to the output and is only logged.
				if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}

			}
			else {
				// Bundle.getString returns null for non-string values, so such values print as
				// null.
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
