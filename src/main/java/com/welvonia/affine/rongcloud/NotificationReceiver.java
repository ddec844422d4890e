/*
 * Receives RongIM push notification events and routes taps on them into the app. Arrivals are only
 * logged, and the method returns false. A tap builds an empty PushBean and asks ServiceHelper to
 * open MainActivity with the "type_message" type from the current foreground activity. None of the
 * notification's own content is copied into the bean. The method returns true for the tap.
 */
package com.welvonia.affine.rongcloud;

import android.content.Context;
import android.util.Log;

import com.welvonia.affine.ActivityManager;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.receiver.PushBean;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class NotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType,
                                                PushNotificationMessage pushNotificationMessage) {
        Log.e("TAG", "onNotificationMessageArrived == " + pushNotificationMessage.getSenderId());
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType,
                                                PushNotificationMessage pushNotificationMessage) {
        Log.i("kkk", "onNotificationMessageClicked: ");
        // ExtrasBean is created before handing off, so the receiving code gets a non-null extras
        // object.
        PushBean bean = new PushBean();
        bean.extras = new PushBean.ExtrasBean();
        ServiceHelper.startActivity(ActivityManager.getAppManager().currentActivity(),
                MainActivity.class, "type_message", bean);
        // Returning true reports the tap as handled by this receiver.
        return true;
    }
}
