/*
 * Drives the relatives screens against an in-process server. Each test signs 张三 in, has other
 * members post relation requests to him, then answers them from the new-relatives list, the older
 * pull-to-refresh list, an applicant's profile or a pushed notice. Results are checked on screen
 * (rows, toasts, visibility) and in server.store, through Relations.between and the apply table.
 * The helpers must run in order: requestFromLi sets me before ask runs, because every request is
 * addressed to me's member id and phone.
 */
package com.welvonia.affine.relatives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.welvonia.affine.ErWeiMaInfomation;
import com.welvonia.affine.activity.message.GroupNewFriendsActivity;
import com.welvonia.affine.activity.message.NewGroupNewFriendsActivity;
import com.welvonia.affine.activity.my.ExFriendNotifyDialog;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.receiver.PushBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

import affine.server.Host;
import affine.server.Relations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Answering relation requests: accept or refuse, after which both members are (or are not) relatives. */
public class RequestsTest extends RelativesAppTest {
    /**
     * Member rows returned by signIn and server.member; tests read their ids with id(...) to query
     * Relations and to match apply rows.
     */
    private Map<String, Object> me;
    private Map<String, Object> li;
    private Map<String, Object> wang;

    /** 张三 signed in, and 李四's request to be his relative of this type ("7" brother, ...). */
    private void requestFromLi(String type) {
        me = signIn("13800000001", "张三");
        li = server.member("13800000002", "李四");
        ask(li, type);
    }

    private void ask(Map<String, Object> from, String type) {
        // Posts as the applicant, addressing 张三 both by member id and by the phone number he
        // signed in with.
        postAs(from, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", type, "apply_phone", "13800000001");
    }

    @Test
    public void acceptRequestInNewRelatives() {
        requestFromLi("5");

        NewGroupNewFriendsActivity list = open(NewGroupNewFriendsActivity.class);
        View row = row(list, "rl_list", 0);
        assertTrue(texts(row).contains("李四"));
        // The row renders type 5 with the wording 儿子.
        assertTrue(texts(row).contains("申请添加您为儿子"));
        click(row.findViewById(id("agree")));
        assertEquals("已同意", toast());
        // Looking the row up again checks the list as it stands after the click, where the agreed
        // marker is shown.
        assertEquals(View.VISIBLE, row(list, "rl_list", 0).findViewById(id("areee_already")).getVisibility());

        // 李四 asked for 张三 as his son: 李四 is 张三's father
        assertEquals("5", Relations.between(server.store, id(li), id(me)).get("relations_type"));
        // The stored pair is asymmetric: the requested type 5 sits on 李四→张三, and the reverse entry
        // holds 1.
        assertEquals("1", Relations.between(server.store, id(me), id(li)).get("relations_type"));
    }

    @Test
    public void listShowsRequestsThatArrivedSinceItWasLastOpened() {
        requestFromLi("7");
        wang = server.member("13800000003", "王五");
        // Opening and closing the list first makes 王五's request arrive after a visit, so a count
        // of 2 shows that the second open fetches both requests.
        open(NewGroupNewFriendsActivity.class).finish();
        ask(wang, "6");

        NewGroupNewFriendsActivity list = open(NewGroupNewFriendsActivity.class);
        RecyclerView rv = view(list, "rl_list");
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void refuseRequestFromTheApplicantsProfile() {
        requestFromLi("7");

        NewGroupNewFriendsActivity list = open(NewGroupNewFriendsActivity.class);
        click(row(list, "rl_list", 0).findViewById(id("ll_group")));
        ErWeiMaInfomation profile = next(ErWeiMaInfomation.class);
        // settle lets the profile finish loading before its button text is read.
        settle();
        assertEquals("同意添加", text(profile, "tvAdd"));
        click(profile, "tvNo");
        assertTrue(profile.isFinishing());
        // Refusing creates no relation entry.
        assertNull(Relations.between(server.store, id(me), id(li)));

        open(NewGroupNewFriendsActivity.class);
        // The list is reopened before the check; the single apply row is expected to hold state 2
        // after the refusal.
        assertEquals("2", server.store.first("apply", r -> true).get("state"));
    }

    @Test
    public void acceptFromTheApplicantsProfileOpensTheirCard() {
        requestFromLi("7");
        NewGroupNewFriendsActivity list = open(NewGroupNewFriendsActivity.class);
        click(row(list, "rl_list", 0).findViewById(id("ll_group")));
        ErWeiMaInfomation profile = next(ErWeiMaInfomation.class);
        settle();
        click(profile, "tvAdd");
        assertEquals("已同意", toast());
        CardForMyselfActivity card = next(CardForMyselfActivity.class);
        settle();
        assertTrue(Host.texts(card).contains("李四"));
        // Type 7 appears on the card as 兄/弟.
        assertTrue(Host.texts(card).contains("兄/弟"));
    }

    @Test
    public void olderRequestListAcceptsAndDeletes() {
        requestFromLi("7");
        wang = server.member("13800000003", "王五");
        ask(wang, "6");

        GroupNewFriendsActivity list = open(GroupNewFriendsActivity.class);
        // pullList gets the ListView inside the pull-to-refresh view, whose header takes adapter
        // position 0.
        ListView rows = pullList(view(list, "pull_refresh_list"));
        // newest first, after the pull header's row
        View first = rows.getAdapter().getView(1, null, rows);
        assertTrue(texts(first).contains("王五"));
        assertTrue(texts(first).contains("申请添加您为姐/妹"));
        click(first.findViewById(id("agree")));
        assertEquals("已同意", toast());
        assertNotNull(Relations.between(server.store, id(me), id(wang)));

        // getView with a null convertView builds a fresh row; position 2 holds the older request,
        // 李四's.
        View second = rows.getAdapter().getView(2, null, rows);
        second.findViewById(id("ll_group")).performLongClick();
        settle();
        click(dialog().findViewById(id("right")));
        assertEquals("删除成功", toast());
        // Only 王五's accepted request remains once 李四's is deleted.
        assertEquals(1, server.store.table("apply").size());
    }

    @Test
    public void pushedRequestsAreAnsweredInTheNotice() {
        requestFromLi("7");
        wang = server.member("13800000003", "王五");
        ask(wang, "6");
        Map<String, Object> zhao = server.member("13800000004", "赵六");
        ask(zhao, "6");

        // what a friends_apply push carries, as ServiceHelper.startActivity1 hands it over
        PushBean.ExtrasBean extras = new PushBean.ExtrasBean();
        extras.user = new ArrayList<>();
        // Users are added in the apply table's order, 李四, 王五, 赵六, so slot 1 holds 李四 and slot 2
        // holds 王五.
        for (Map<String, Object> a : server.store.table("apply")) {
            PushBean.ExtrasBean.UserBean u = new PushBean.ExtrasBean.UserBean();
            u.apply_id = (String) a.get("apply_id");
            u.member_id = (String) a.get("member_id");
            u.member_truename = a.get("member_id").equals(id(li)) ? "李四" : a.get("member_id").equals(id(wang)) ? "王五" : "赵六";
            // Only types 7 and 6 are in play, so any other id maps to 姐/妹.
            u.relations_type_name = a.get("relations_type_id").equals("7") ? "兄/弟" : "姐/妹";
            extras.user.add(u);
        }
        Bundle b = new Bundle();
        b.putSerializable("PushBean", extras);
        b.putBoolean("type", false);
        ExFriendNotifyDialog notice = open(ExFriendNotifyDialog.class, new Intent().putExtras(b));
        assertEquals("王五", text(notice, "tvName2"));
        // Refusing 王五 in slot 2 and then accepting 李四 in slot 1 leaves 赵六 as the only pending
        // request.
        click(notice, "btnNot2");
        assertEquals("已拒绝", toast());
        click(notice, "btnYes1");
        assertEquals("已同意", toast());
        // the one left is now first, and refused there
        assertEquals("赵六", text(notice, "tvName1"));
        click(notice, "btnNot1");
        assertEquals("已拒绝", toast());
        // Index 2 is 赵六's row, the third inserted, now refused.
        assertEquals("2", server.store.table("apply").get(2).get("state"));
        assertNotNull(Relations.between(server.store, id(me), id(li)));
        // 王五 was refused, so only 李四 ends up a relative.
        assertNull(Relations.between(server.store, id(me), id(wang)));
    }
}
