package com.welvonia.affine.chat;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.message.GroupCreateActivity;
import com.welvonia.affine.activity.message.GroupListActivity;
import com.welvonia.affine.rongcloud.ChangetGroupNameActivity;
import com.welvonia.affine.rongcloud.ConversationActivity;
import com.welvonia.affine.rongcloud.GroupControlActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Chat groups: create from relatives, the group list, the group chat, its members, renaming, leaving and disbanding. */
public class GroupTest extends ChatSteps {

    @Test
    public void createAGroupOfRelativesAndOpenItsChat() {
        Map<String, Object> me = signIn("13800000001", "张三");
        relatives(me, member("13800000002", "李四"));
        relatives(me, member("13800000003", "王五"));
        MainActivity main = start();
        GroupListActivity groups = groups(main);
        assertTrue(Host.texts(groups).contains("暂无群组"));
        tap(groups, "right_button");
        GroupCreateActivity create = next(GroupCreateActivity.class);
        settle();
        ListView rows = view(create, "dis_friendlistview");
        tapRow(rows, "李四");
        tapRow(rows, "王五");
        tap(create, "right_button");
        back(create, groups);
        assertEquals("张三、李四、王五", server.store.first("chat_group", r -> true).get("group_name"));

        tapRow(pullList(view(groups, "pull_refresh_list")), "张三、李四、王五");
        ConversationActivity chat = next(ConversationActivity.class);
        settle();
        assertEquals("张三、李四、王五", title(chat));
        send(chat, "大家好");
        assertTrue(Host.texts(chat).contains("大家好"));
    }

    @Test
    public void seeTheMembersAndRenameTheGroup() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        relatives(me, li);
        postAs(me, "/Group/getCreateGroup", "group_ids", id(li));
        MainActivity main = start();
        ConversationActivity chat = groupChat(main, "张三、李四");
        GroupControlActivity control = settings(chat);
        assertTrue(Host.texts(control).containsAll(Arrays.asList("张三", "李四", "解散群组")));

        tap(control, "group_name_c");
        ChangetGroupNameActivity rename = next(ChangetGroupNameActivity.class);
        ((EditText) view(rename, "et_name_forgroup")).setText("一家人");
        tap(rename, "tvLogin");
        assertEquals("修改成功", toast());
        back(rename, control);
        assertEquals("一家人", ((TextView) view(control, "xing")).getText().toString());
        assertEquals("一家人", server.store.first("chat_group", r -> true).get("group_name"));
        tap(control, "left_button");
        back(control, chat);
        assertEquals("一家人", title(chat));
    }

    @Test
    public void aMemberLeavesTheGroup() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        relatives(me, li);
        postAs(li, "/Group/getCreateGroup", "group_ids", id(me));
        MainActivity main = start();
        ConversationActivity chat = groupChat(main, "李四、张三");
        send(chat, "我先走了");
        GroupControlActivity control = settings(chat);
        tapText(control, "退出群组");
        back(control, chat);
        assertTrue(chat.isFinishing());
        assertEquals(Collections.singletonList(id(li)), server.store.first("chat_group", r -> true).get("members"));
        tap(main, "xiaoxi_btn");
        assertNull(row(view(main, "rc_list"), "李四、张三"));
    }

    @Test
    public void theOwnerDisbandsTheGroup() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        relatives(me, li);
        postAs(me, "/Group/getCreateGroup", "group_ids", id(li));
        MainActivity main = start();
        ConversationActivity chat = groupChat(main, "张三、李四");
        GroupControlActivity control = settings(chat);
        tapText(control, "解散群组");
        back(control, chat);
        assertTrue(chat.isFinishing());
        assertTrue(server.store.table("chat_group").isEmpty());
    }

    @Test
    public void aGroupNeedsRelativesAndSomeoneChosen() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        MainActivity main = start();
        GroupListActivity groups = groups(main);
        tap(groups, "right_button");
        assertEquals("还没有亲友哦，请先添加亲友", toast());
        assertFalse(Host.nextIntentPending());
        tap(groups, "left_button");

        relatives(me, li);
        tap(main, "xiaoxi_btn");
        groups = groups(main);
        tap(groups, "right_button");
        GroupCreateActivity create = next(GroupCreateActivity.class);
        settle();
        ListView rows = view(create, "dis_friendlistview");
        tapRow(rows, "李四");
        tapRow(rows, "李四");
        tap(create, "right_button");
        assertEquals("没有选择联系人", toast());
        assertFalse(create.isFinishing());
        assertTrue(server.store.table("chat_group").isEmpty());
    }

    @Test
    public void onlyTheOwnerRenamesTheGroup() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        relatives(me, li);
        postAs(li, "/Group/getCreateGroup", "group_ids", id(me));
        GroupControlActivity control = settings(groupChat(start(), "李四、张三"));
        tap(control, "group_name_c");
        assertEquals("您还不是群主哦", toast());
        assertFalse(Host.nextIntentPending());
    }

    /** The group list, from the contacts page of the message tab. */
    private static GroupListActivity groups(MainActivity main) {
        tap(main, "tab_message");
        tap(main, "txl_btn");
        tapText(main, "群聊");
        GroupListActivity groups = next(GroupListActivity.class);
        settle();
        return groups;
    }

    private static ConversationActivity groupChat(MainActivity main, String name) {
        GroupListActivity groups = groups(main);
        tapRow(pullList(view(groups, "pull_refresh_list")), name);
        ConversationActivity chat = next(ConversationActivity.class);
        settle();
        return chat;
    }

    /** The group's settings, from the icon on the chat's title bar. */
    private static GroupControlActivity settings(ConversationActivity chat) {
        tap(chat, "rl_right_imageview");
        GroupControlActivity control = next(GroupControlActivity.class);
        settle();
        return control;
    }
}
