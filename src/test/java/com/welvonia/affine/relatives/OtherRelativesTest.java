/*
 * Checks the list of other relatives, the relatives of one's relatives, and its once-a-day
 * reminder. 王五 is related to 李四 but not to me, so he appears in the list. Tapping remind changes
 * the button's text and stores a notice for him. Reopening the list the same day keeps the
 * reminded state.
 */
package com.welvonia.affine.relatives;

import android.view.View;
import android.widget.TextView;

import com.welvonia.affine.activity.qinhe.OutherFriendActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Other relatives (the relatives of one's relatives) and reminding them to add relatives. */
public class OtherRelativesTest extends RelativesAppTest {

    @Test
    public void listsRelativesOfRelativesAndRemindsThemOncePerDay() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = server.member("13800000002", "李四");
        Map<String, Object> wang = server.member("13800000003", "王五");
        relatives(me, li, "7", "7");
        // 王五 is linked only to 李四, so he can reach this list only as a relative of a relative.
        relatives(li, wang, "3", "3");

        OutherFriendActivity others = open(OutherFriendActivity.class);
        View row = row(others, "mRecyclerView", 0);
        assertTrue(texts(row).contains("王五"));
        TextView remind = row.findViewById(id("tv_tixing"));
        assertEquals("提醒添加亲友", remind.getText().toString());
        click(remind);
        assertEquals("今日已提醒", remind.getText().toString());
        // The notice's send_id is the member reminded, 王五.
        assertEquals(id(wang), server.store.first("notice", r -> true).get("send_id"));

        // the list says so when it is opened again the same day
        others = open(OutherFriendActivity.class);
        // The reminded state comes back from the server when the list is rebuilt, not from the old
        // row.
        assertEquals("今日已提醒", ((TextView) row(others, "mRecyclerView", 0).findViewById(id("tv_tixing"))).getText().toString());
    }
}
