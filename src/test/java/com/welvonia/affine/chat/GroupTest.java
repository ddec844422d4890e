/*
 * Tests chat groups through the message tab's screens and the server's "chat_group" table.
 * groupChat(boolean) links 张三 and 李四 and posts the group's creation as either one. It then opens
 * the group's chat from the group list and sets the fields me, li and main for tests that need
 * them later. A group's default name joins its members with 、 and puts the creator first. Tests
 * that sign in themselves use local variables that hide these fields.
 */
package com.welvonia.affine.chat;

import android.widget.ListView;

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
    /**
     * These three fields are set only by groupChat(boolean).
     */
    private Map<String, Object> me;
    private Map<String, Object> li;
    private MainActivity main;

    @Test
    public void createAGroupOfRelativesAndOpenItsChat() {
        Map<String, Object> me = signIn("13800000001", "张三");
        relatives(me, server.member("13800000002", "李四"), "7", "7");
        relatives(me, server.member("13800000003", "王五"), "7", "7");
        MainActivity main = online();
        GroupListActivity groups = groups(main);
        // With no groups, the list shows 暂无群组.
        assertTrue(Host.texts(groups).contains("暂无群组"));
        click(groups, "right_button");
        GroupCreateActivity create = next(GroupCreateActivity.class);
        settle();
        ListView rows = view(create, "dis_friendlistview");
        tapRow(rows, "李四");
        tapRow(rows, "王五");
        click(create, "right_button");
        // back() hands the create screen's result to the group list and resumes it, so the new
        // group can be found in the list.
        back(create, groups);
        assertEquals("张三、李四、王五", server.store.first("chat_group", r -> true).get("group_name"));

        tapRow(pullList(view(groups, "pull_refresh_list")), "张三、李四、王五");
        ConversationActivity chat = next(ConversationActivity.class);
        settle();
        assertEquals("张三、李四、王五", text(chat, "title"));
        send(chat, "大家好");
        assertTrue(Host.texts(chat).contains("大家好"));
    }

    @Test
    public void everyRelativeOfALetterIsListedAfterOneNotYetRegistered() {
        Map<String, Object> me = signIn("13800000001", "张三");
        // A relative with no account is added with an empty mobile number. That relative is not
        // chosen, so the group holds only 张三 and 李四.
        postAs(me, "/Affinity/addFrozenaccount", "truename", "李父", "relations_type", "1", "mobile", "");
        relatives(me, server.member("13800000002", "李四"), "7", "7");
        MainActivity main = online();
        GroupListActivity groups = groups(main);
        click(groups, "right_button");
        GroupCreateActivity create = next(GroupCreateActivity.class);
        settle();
        ListView rows = view(create, "dis_friendlistview");
        tapRow(rows, "李四");
        click(create, "right_button");
        back(create, groups);
        assertEquals("张三、李四", server.store.first("chat_group", r -> true).get("group_name"));
    }

    @Test
    public void seeTheMembersAndRenameTheGroup() {
        ConversationActivity chat = groupChat(true);
        GroupControlActivity control = settings(chat);
        // The owner's settings list the members and offer 解散群组.
        assertTrue(Host.texts(control).containsAll(Arrays.asList("张三", "李四", "解散群组")));

        click(control, "group_name_c");
        ChangetGroupNameActivity rename = next(ChangetGroupNameActivity.class);
        type(rename, "et_name_forgroup", "一家人");
        // The rename toast appears before the screen is left. Going back carries the new name to
        // the settings, and going back again carries it to the chat title.
        click(rename, "tvLogin");
        assertEquals("修改成功", toast());
        back(rename, control);
        assertEquals("一家人", text(control, "xing"));
        assertEquals("一家人", server.store.first("chat_group", r -> true).get("group_name"));
        click(control, "left_button");
        back(control, chat);
        assertEquals("一家人", text(chat, "title"));
    }

    @Test
    public void aMemberLeavesTheGroup() {
        ConversationActivity chat = groupChat(false);
        send(chat, "我先走了");
        GroupControlActivity control = settings(chat);
        tapText(control, "退出群组");
        back(control, chat);
        assertTrue(chat.isFinishing());
        // In a group made by 李四, 张三 leaving leaves 李四's id as the only member.
        assertEquals(Collections.singletonList(id(li)), server.store.first("chat_group", r -> true).get("members"));
        click(main, "xiaoxi_btn");
        assertNull(row(view(main, "rc_list"), "李四、张三"));
    }

    @Test
    public void theOwnerDisbandsTheGroup() {
        ConversationActivity chat = groupChat(true);
        GroupControlActivity control = settings(chat);
        tapText(control, "解散群组");
        back(control, chat);
        assertTrue(chat.isFinishing());
        // Disbanding removes the group's row from the server.
        assertTrue(server.store.table("chat_group").isEmpty());
    }

    @Test
    public void aGroupNeedsRelativesAndSomeoneChosen() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = server.member("13800000002", "李四");
        MainActivity main = online();
        GroupListActivity groups = groups(main);
        click(groups, "right_button");
        // With no relatives, creating a group is refused with a toast and no screen is started.
        assertEquals("还没有亲友哦，请先添加亲友", toast());
        assertFalse(Host.nextIntentPending());
        click(groups, "left_button");

        relatives(me, li, "7", "7");
        click(main, "xiaoxi_btn");
        groups = groups(main);
        click(groups, "right_button");
        GroupCreateActivity create = next(GroupCreateActivity.class);
        settle();
        ListView rows = view(create, "dis_friendlistview");
        tapRow(rows, "李四");
        // The second tap clears the choice, so the save that follows is refused.
        tapRow(rows, "李四");
        click(create, "right_button");
        assertEquals("没有选择联系人", toast());
        assertFalse(create.isFinishing());
        assertTrue(server.store.table("chat_group").isEmpty());
    }

    @Test
    public void onlyTheOwnerRenamesTheGroup() {
        GroupControlActivity control = settings(groupChat(false));
        click(control, "group_name_c");
        // Only the creator may rename; for anyone else the tap only shows this toast.
        assertEquals("您还不是群主哦", toast());
        assertFalse(Host.nextIntentPending());
    }

    /**
     * 张三 signed in, his relative 李四, and the group of both that 张三 (or 李四) made; its chat
     * opened from the group list.
     */
    private ConversationActivity groupChat(boolean mine) {
        me = signIn("13800000001", "张三");
        li = server.member("13800000002", "李四");
        relatives(me, li, "7", "7");
        // Posted as the creator, with the other member in group_ids, so the name is either 张三、李四
        // or 李四、张三.
        postAs(mine ? me : li, "/Group/getCreateGroup", "group_ids", id(mine ? li : me));
        main = online();
        return groupChat(main, mine ? "张三、李四" : "李四、张三");
    }

    /** The group list, from the contacts page of the message tab. */
    private static GroupListActivity groups(MainActivity main) {
        click(main, "tab_message");
        click(main, "txl_btn");
        // Groups are reached from the 群聊 entry on the contacts page.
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
        // The title bar's right icon opens the group settings.
        click(chat, "rl_right_imageview");
        GroupControlActivity control = next(GroupControlActivity.class);
        settle();
        return control;
    }
}
