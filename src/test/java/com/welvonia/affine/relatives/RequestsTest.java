package com.welvonia.affine.relatives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvonia.affine.ErWeiMaInfomation;
import com.welvonia.affine.QinHeApp;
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

    @Test
    public void acceptRequestInNewRelatives() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        postAs(li, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "5", "apply_phone", "13800000001");

        NewGroupNewFriendsActivity list = open(NewGroupNewFriendsActivity.class);
        View row = row(list);
        assertTrue(texts(row).contains("李四"));
        assertTrue(texts(row).contains("申请添加您为儿子"));
        click(row.findViewById(id("agree")));
        assertEquals("已同意", toast());
        assertEquals(View.VISIBLE, row(list).findViewById(id("areee_already")).getVisibility());

        // 李四 asked for 张三 as his son: 李四 is 张三's father
        assertEquals("5", Relations.between(server.store, id(li), id(me)).get("relations_type"));
        assertEquals("1", Relations.between(server.store, id(me), id(li)).get("relations_type"));
    }

    @Test
    public void listShowsRequestsThatArrivedSinceItWasLastOpened() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        Map<String, Object> wang = member("13800000003", "王五");
        postAs(li, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "7", "apply_phone", "13800000001");
        open(NewGroupNewFriendsActivity.class).finish();
        postAs(wang, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "6", "apply_phone", "13800000001");

        NewGroupNewFriendsActivity list = open(NewGroupNewFriendsActivity.class);
        RecyclerView rv = view(list, "rl_list");
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void refuseRequestFromTheApplicantsProfile() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        postAs(li, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "7", "apply_phone", "13800000001");

        NewGroupNewFriendsActivity list = open(NewGroupNewFriendsActivity.class);
        click(row(list).findViewById(id("ll_group")));
        ErWeiMaInfomation profile = next(ErWeiMaInfomation.class);
        settle();
        assertEquals("同意添加", ((TextView) view(profile, "tvAdd")).getText().toString());
        click(profile, "tvNo");
        assertTrue(profile.isFinishing());
        assertNull(Relations.between(server.store, id(me), id(li)));

        Host.start(new Intent(QinHeApp.getContext(), NewGroupNewFriendsActivity.class));
        settle();
        assertEquals("2", server.store.first("apply", r -> true).get("state"));
    }

    @Test
    public void acceptFromTheApplicantsProfileOpensTheirCard() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        postAs(li, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "7", "apply_phone", "13800000001");
        NewGroupNewFriendsActivity list = open(NewGroupNewFriendsActivity.class);
        click(row(list).findViewById(id("ll_group")));
        ErWeiMaInfomation profile = next(ErWeiMaInfomation.class);
        settle();
        click(profile, "tvAdd");
        assertEquals("已同意", toast());
        CardForMyselfActivity card = next(CardForMyselfActivity.class);
        settle();
        assertTrue(Host.texts(card).contains("李四"));
        assertTrue(Host.texts(card).contains("兄/弟"));
    }

    @Test
    public void olderRequestListAcceptsAndDeletes() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        Map<String, Object> wang = member("13800000003", "王五");
        postAs(li, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "7", "apply_phone", "13800000001");
        postAs(wang, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "6", "apply_phone", "13800000001");

        GroupNewFriendsActivity list = open(GroupNewFriendsActivity.class);
        ListView rows = ((com.hs.view.pulltorefresh.PullToRefreshListView) view(list, "pull_refresh_list")).getRefreshableView();
        // newest first, after the pull header's row
        View first = rows.getAdapter().getView(1, null, rows);
        assertTrue(texts(first).contains("王五"));
        assertTrue(texts(first).contains("申请添加您为姐/妹"));
        click(first.findViewById(id("agree")));
        assertEquals("已同意", toast());
        assertNotNull(Relations.between(server.store, id(me), id(wang)));

        View second = rows.getAdapter().getView(2, null, rows);
        second.findViewById(id("ll_group")).performLongClick();
        settle();
        click(dialog().findViewById(id("right")));
        assertEquals("删除成功", toast());
        assertEquals(1, server.store.table("apply").size());
    }

    @Test
    public void pushedRequestsAreAnsweredInTheNotice() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        Map<String, Object> wang = member("13800000003", "王五");
        postAs(li, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "7", "apply_phone", "13800000001");
        postAs(wang, "/Affinity/getAffinityAddApply", "rem_member_id", id(me), "relations_type", "6", "apply_phone", "13800000001");

        // what a friends_apply push carries, as ServiceHelper.startActivity1 hands it over
        PushBean.ExtrasBean extras = new PushBean.ExtrasBean();
        extras.user = new ArrayList<>();
        for (Map<String, Object> a : server.store.table("apply")) {
            PushBean.ExtrasBean.UserBean u = new PushBean.ExtrasBean.UserBean();
            u.apply_id = (String) a.get("apply_id");
            u.member_id = (String) a.get("member_id");
            u.member_truename = a.get("member_id").equals(id(li)) ? "李四" : "王五";
            u.relations_type_name = a.get("relations_type_id").equals("7") ? "兄/弟" : "姐/妹";
            extras.user.add(u);
        }
        Bundle b = new Bundle();
        b.putSerializable("PushBean", extras);
        b.putBoolean("type", false);
        ExFriendNotifyDialog notice = (ExFriendNotifyDialog) Host.start(new Intent(QinHeApp.getContext(), ExFriendNotifyDialog.class).putExtras(b));
        assertEquals("王五", ((TextView) view(notice, "tvName2")).getText().toString());
        click(notice, "btnNot2");
        assertEquals("已拒绝", toast());
        click(notice, "btnYes1");
        assertEquals("已同意", toast());
        assertNotNull(Relations.between(server.store, id(me), id(li)));
        assertNull(Relations.between(server.store, id(me), id(wang)));
    }

    private static String id(Map<String, Object> m) {
        return (String) m.get("member_id");
    }

    private static View row(NewGroupNewFriendsActivity list) {
        RecyclerView rv = view(list, "rl_list");
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(0);
    }
}
