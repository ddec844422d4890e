// Stand-in for RongCloud's PushNotificationMessage: the sender of a pushed notification.
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String senderId;

    public PushNotificationMessage(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderId() {
        return senderId;
    }
}
