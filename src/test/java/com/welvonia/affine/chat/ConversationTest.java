/*
 * Tests the message tab's chats with relatives using the steps from ChatSteps. Each test signs in,
 * links the relatives on the server and goes online. It then opens a chat through contacts or
 * through the conversation list and checks the screen text. A chat is refused and dropped once the
 * two members are no longer linked. The Tencent chat screen opens when it is given an empty
 * ChatInfo.
 */
package com.welvonia.affine.chat;

import android.widget.ListView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.im.ChatLayoutActivity;
import com.welvonia.affine.im.QQIMUtils;
import com.welvonia.affine.rongcloud.ConversationActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import affine.server.Host;
import affine.server.Relations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The conversation list on the message tab and the chat with a relative. */
public class ConversationTest extends ChatSteps {

    @Test
    public void chatWithARelativeAndOpenItFromTheList() {
        Map<String, Object> me = signIn("13800000001", "张三");
        // The relatives are linked before online(), so the contacts list already includes 李四 when
        // it loads.
        relatives(me, server.member("13800000002", "李四"), "7", "7");
        MainActivity main = online();
        ConversationActivity chat = chatWith(main, "李四");
        assertEquals("李四", text(chat, "title"));
        send(chat, "晚上回家吃饭");
        // the sender's name comes from the app's user provider (the server's IM user lookup)
        assertTrue(Host.texts(chat).containsAll(Arrays.asList("张三", "晚上回家吃饭")));
        click(chat, "left_button");
        assertTrue(chat.isFinishing());

        click(main, "xiaoxi_btn");
        ListView list = view(main, "rc_list");
        assertTrue(texts(row(list, "李四")).contains("晚上回家吃饭"));
        tapRow(list, "李四");
        ConversationActivity again = next(ConversationActivity.class);
        settle();
        assertEquals("李四", text(again, "title"));
        assertTrue(Host.texts(again).contains("晚上回家吃饭"));
    }

    @Test
    public void aChatWithSomeoneNoLongerARelativeIsRefusedAndDropped() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = server.member("13800000002", "李四");
        relatives(me, li, "7", "7");
        MainActivity main = online();
        ConversationActivity chat = chatWith(main, "李四");
        send(chat, "在吗");
        click(chat, "left_button");
        // The link is removed on the server after the conversation exists, so the list still shows
        // the row until the row is tapped.
        Relations.unlink(server.store, id(me), id(li));

        click(main, "xiaoxi_btn");
        ListView list = view(main, "rc_list");
        tapRow(list, "李四");
        assertEquals("对方还不是您的亲友，请先添加", toast());
        // The refused tap starts no screen, and it removes the conversation row from the list.
        assertFalse(Host.nextIntentPending());
        assertNull(row(list, "李四"));
    }

    @Test
    public void theTencentChatScreenOpensWithItsConversation() {
        signIn("13800000001", "张三");
        MainActivity main = start();
        // An empty ChatInfo is enough to open the screen, which then shows the service text
        // asserted below.
        QQIMUtils.startChatLayout(main, new ChatInfo());
        ChatLayoutActivity chat = next(ChatLayoutActivity.class);
        assertTrue(Host.texts(chat).contains("Chat service is not available"));
    }
}
