package com.welvonia.affine.relatives;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvonia.affine.activity.qinhe.OutherFriendActivity;

import org.junit.Test;

import java.util.Map;

import affine.server.Relations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Other relatives (the relatives of one's relatives) and reminding them to add relatives. */
public class OtherRelativesTest extends RelativesAppTest {

    @Test
    public void listsRelativesOfRelativesAndRemindsThemOncePerDay() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = member("13800000002", "李四");
        Map<String, Object> wang = member("13800000003", "王五");
        Relations.link(server.store, id(me), id(li), "7", "7");
        Relations.link(server.store, id(li), id(wang), "3", "3");

        OutherFriendActivity others = open(OutherFriendActivity.class);
        View row = row(others);
        assertTrue(texts(row).contains("王五"));
        TextView remind = row.findViewById(id("tv_tixing"));
        assertEquals("提醒添加亲友", remind.getText().toString());
        click(remind);
        assertEquals("今日已提醒", remind.getText().toString());
        assertEquals(id(wang), server.store.first("notice", r -> true).get("send_id"));

        // the list says so when it is opened again the same day
        others = open(OutherFriendActivity.class);
        assertEquals("今日已提醒", ((TextView) row(others).findViewById(id("tv_tixing"))).getText().toString());
    }

    private static String id(Map<String, Object> m) {
        return (String) m.get("member_id");
    }

    private static View row(OutherFriendActivity a) {
        RecyclerView rv = view(a, "mRecyclerView");
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(0);
    }
}
