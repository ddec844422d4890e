/*
 * Static helpers that the IM screens call to set up their UI-kit layouts. The two fragments hand
 * their conversation and contact layouts to initList and initAddressBook. startChatLayout opens
 * ChatLayoutActivity, which then calls initChatLayout with the ChatInfo it received.
 */
package com.welvonia.affine.im;

import android.app.Activity;
import android.app.Application;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class QQIMUtils {
    // IM SDK app id
    public static final int SDKAPPID = 0;

    public static void init(Application application) {
    }

    public static void login(String userId, String userSig) {
    }

    private static void autoLogin(String userId) {
    }

    public static void outlogin() {
    }

    public static void initList(Activity activity, ConversationLayout conversationLayout) {
    }

    public static void initAddressBook(final Activity activity, ContactLayout mContactLayout) {
    }

    /**
     * Lets callers open a chat without referring to the activity class; the ChatInfo travels as an
     * Intent extra.
     */
    public static void startChatLayout(Activity activity, ChatInfo chatInfo) {
        ChatLayoutActivity.start(activity, chatInfo);
    }

    public static void initChatLayout(ChatLayout qqChatLayout, ChatInfo chatInfo) {
       // The layout is set to its defaults first, and only then is it bound to the conversation
       // described by chatInfo.
       qqChatLayout.initDefault();
       qqChatLayout.setChatInfo(chatInfo);
    }



}
