/*
 * Checks what the app does with push intents delivered as the system would deliver them.
 * relationRequest() reads the open "apply" rows for a member from the server store and builds the
 * JSON extras of a friends_apply push. notification() wraps those extras in a JPush
 * NOTIFICATION_RECEIVED intent and delivers it. The tests check the message badges, the request
 * dialog, its accept and view actions, and where a clicked RongCloud push leads.
 */
package com.welvonia.affine.chat;

import android.content.Intent;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.login.WelcomeActivity;
import com.welvonia.affine.activity.message.GroupNewFriendsActivity;
import com.welvonia.affine.activity.my.ExFriendNotifyDialog;
import com.welvonia.affine.rongcloud.MessageFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import affine.server.Host;
import affine.server.Members;
import affine.server.Relations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Pushes delivered to the app's JPush receiver and what the app does with them. */
public class PushTest extends ChatSteps {

    @Test
    public void aRelationRequestPushShowsTheRequestAndTheBadges() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> wang = server.member("13800000003", "王五");
        // The request is stored before going online, so it is still open (state "0") when the push
        // extras are built.
        postAs(wang, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "1");
        MainActivity main = online();
        click(main, "tab_message");
        // Even with a request stored, no badge shows until the push arrives.
        assertFalse(shown(main, "msg_num"));
        notification(relationRequest(me));
        assertTrue(view(main, "msg_num").isShown());
        assertTrue(view(main, "tongxulu_tubiao").isShown());
        assertTrue("the request row above the conversations", fragment(main, MessageFragment.class).getView().findViewById(id("rl")).isShown());
        ExFriendNotifyDialog dialog = next(ExFriendNotifyDialog.class);
        settle();
        // The dialog names the sender and shows relation type "1" as 父亲.
        assertTrue(Host.texts(dialog).containsAll(Arrays.asList("王五", "申请添加您为父亲")));

        // Accepting creates the relation on the server, closes the dialog and hides both badges.
        click(dialog, "btnYes1");
        assertEquals("已同意", toast());
        assertNotNull(Relations.between(server.store, id(me), id(wang)));
        assertTrue(dialog.isFinishing());
        assertFalse(view(main, "msg_num").isShown());
        assertFalse(view(main, "tongxulu_tubiao").isShown());
    }

    @Test
    public void manyRequestsAreSummedUpAndLeadToTheRequestList() {
        Map<String, Object> me = signIn("13800000001", "张三");
        // i runs from 2 to 5, giving four senders, so the dialog sums them up as 4 requests
        // instead of naming them.
        for (int i = 2; i <= 5; i++) {
            postAs(server.member("1380000000" + i, "亲友" + i), "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "8");
        }
        online();
        notification(relationRequest(me));
        ExFriendNotifyDialog dialog = next(ExFriendNotifyDialog.class);
        settle();
        assertTrue(Host.texts(dialog).contains("您收到4个亲友申请通知"));
        tapText(dialog, "查看");
        next(GroupNewFriendsActivity.class);
    }

    @Test
    public void aTappedChatNotificationOpensTheMessages() {
        signIn("13800000001", "张三");
        MainActivity main = online();
        click(main, "tab_user");
        // A clicked RongCloud push goes through WelcomeActivity and then MainActivity, which opens
        // on the message tab.
        Host.deliver(new Intent("io.rong.push.intent.MESSAGE_CLICKED").putExtra("senderId", "2"));
        settle();
        next(WelcomeActivity.class);
        MainActivity again = next(MainActivity.class);
        settle();
        assertTrue(view(again, "tab_message").isSelected());
        assertTrue(fragment(again, MessageFragment.class).isVisible());
    }

    /** The extras of a relation-request push: the open requests to this member, with their senders. */
    private static String relationRequest(Map<String, Object> to) {
        try {
            JSONArray users = new JSONArray();
            // Only requests to this member that are still open (state "0") are included, each with
            // its sender's name, avatar and relation name.
            for (Map<String, Object> apply : server.store.all("apply", r -> id(to).equals(r.get("rem_member_id")) && "0".equals(r.get("state")))) {
                Map<String, Object> from = Members.byId(server.store, (String) apply.get("member_id"));
                users.put(new JSONObject().put("apply_id", apply.get("apply_id")).put("member_id", id(from))
                        .put("member_truename", from.get("member_truename")).put("member_avatar", from.get("member_avatar"))
                        .put("relations_type_name", Relations.name((String) apply.get("relations_type_id"))));
            }
            return new JSONObject().put("extras", new JSONObject().put("push_type", "friends_apply").put("user", users)).toString();
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** A notification the push service hands to the receiver the app's manifest names for it, as the system does. */
    private static void notification(String extra) {
        // The extras string goes in cn.jpush.android.EXTRA, beside a fixed notification id, title
        // and alert.
        Host.deliver(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "亲合")
                .putExtra("cn.jpush.android.ALERT", "您有新的亲友申请")
                .putExtra("cn.jpush.android.EXTRA", extra));
        settle();
    }
}
