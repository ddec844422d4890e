/*
 * Tests the family-event reminder screens: creating an event, listing events by type, opening,
 * editing and deleting one, and the checks that refuse a save. reminders() signs in, keeps the
 * member row in me and opens the reminder home from the user tab. stored() then writes "matter"
 * rows for that member straight into the server store, and Host.resume makes the screens read
 * them. at() and days() build the event times in seconds in the default time zone. After each step
 * the tests assert both the screen text and the row the app wrote.
 */
package com.welvonia.affine.capsule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.remind.EstablishActivity;
import com.welvonia.affine.activity.remind.RemindAllListActivity;
import com.welvonia.affine.activity.remind.RemindDetailsActiviity;
import com.welvonia.affine.activity.remind.RemindMainActivity;
import com.welvonia.affine.utils.Base64;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import affine.server.Host;
import affine.server.Store;
import cn.qqtheme.framework.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Family event reminders: create, list by type, open, edit and delete. */
public class RemindTest extends AppTest {
    /**
     * Holds the signed-in member, set by reminders(); stored() reads its member_id, so each test
     * calls reminders() before stored().
     */
    private Map<String, Object> me;

    /** The reminders, opened from the "me" tab as a user does. */
    private RemindMainActivity reminders() {
        me = signIn("13800000001", "张三");
        MainActivity main = start();
        click(main, "tab_user");
        Host.run(500);
        click(main, "myFamliy");
        RemindMainActivity home = next(RemindMainActivity.class);
        Host.run(500);
        return home;
    }

    /** A stored reminder of mine; times in seconds as the server keeps them. */
    private Map<String, Object> stored(String title, String type, String cycle, long happen, long remind, String week) {
        // Times are kept as decimal strings of seconds. A remind of 0 is stored as an empty
        // remind_time, and remark is stored as an empty string.
        return server.store.insert("matter", "matter_id", Store.row("member_id", me.get("member_id"), "title", title,
                "type", type, "cycle", cycle, "happen_time", String.valueOf(happen),
                "remind_time", remind == 0 ? "" : String.valueOf(remind), "week", week, "remark", ""));
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() removes the current time, so no leftover seconds or milliseconds remain, and the
        // month is 1-based here; at(2011, 3, 5, 8, 0) is 5 March 2011 at 08:00 local time, divided
        // by 1000 to give seconds.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis() / 1000;
    }

    /** Tomorrow (or days from today) at hour:minute, in seconds. */
    private static long days(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Counts days from now, and a negative count goes back: days(-1, 9, 0) is yesterday at
        // 09:00. Seconds and milliseconds are zeroed so that two calls in one test give the same
        // value.
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** The first event of the list of all events, opened from the reminders. */
    private static RemindDetailsActiviity firstOfAll(RemindMainActivity home) {
        click(home, "ll_all");
        RemindAllListActivity all = next(RemindAllListActivity.class);
        Host.run(500);
        // Each list row is a group, and its first child is the part that opens the details.
        click(((ViewGroup) row(view(all, "rv_list"), 0)).getChildAt(0));
        RemindDetailsActiviity details = next(RemindDetailsActiviity.class);
        Host.run(500);
        return details;
    }

    @Test
    public void createOneOffReminder() {
        RemindMainActivity home = reminders();
        RecyclerView types = view(home, "rv_list");
        assertEquals(5, types.getChildCount());
        assertEquals("家人生日", text(row(types, 0), "tv_title"));
        click(row(types, 0).findViewById(id("iv_add")));
        EstablishActivity create = next(EstablishActivity.class);
        assertEquals("新建事件", text(view(create, "title_bar"), "title"));

        type(create, "et_title", "妈妈生日");
        click(create, "ll_type");
        // Accepting the type dialog's default gives 一次性提醒, which the app stores as cycle "0".
        tapInDialog("确定");
        assertEquals("一次性提醒", text(create, "tv_type"));
        click(create, "ll_tiime");
        tapInDialog("确定");
        click(create, "ll_preset_time");
        all(dialog(), WheelView.class).get(3).setSelectedIndex(0);
        tapInDialog("确定");
        type(create, "et_remark", "记得买蛋糕");
        click(create, "tvSave");
        Host.run(500);
        assertEquals("创建成功", toast());
        assertTrue(create.isFinishing());

        Map<String, Object> m = server.store.first("matter", r -> true);
        assertEquals("妈妈生日", m.get("title"));
        assertEquals("1", m.get("type"));
        assertEquals("0", m.get("cycle"));
        assertEquals("记得买蛋糕", Base64.decode((String) m.get("remark")));
        long happen = Long.parseLong((String) m.get("happen_time"));
        long remind = Long.parseLong((String) m.get("remind_time"));
        // Only whole hours are compared, because both sides are divided by 3600, so any minute in
        // tomorrow's first hour passes.
        assertEquals("reminded tomorrow in the first hour", days(1, 0, 0) / 3600, remind / 3600);
        assertTrue(remind <= happen);

        Host.resume(home);
        Host.run(500);
        // After resuming, the birthday row counts one event and hides its tv_tost view.
        assertEquals("1", text(row(types, 0), "tv_num").trim());
        assertEquals(View.INVISIBLE, row(types, 0).findViewById(id("tv_tost")).getVisibility());
    }

    @Test
    public void listByTypeOpenAndEdit() {
        RemindMainActivity home = reminders();
        // Three rows of different types: a yearly birthday in 2011, a weekly hike with week "6",
        // and a one-off event from yesterday whose remind time was the day before.
        stored("爸爸生日", "1", "1", at(2011, 3, 5, 8, 0), 0, "");
        stored("周末爬山", "5", "2", at(2019, 1, 1, 7, 30), 0, "6");
        stored("旧事", "4", "0", days(-1, 9, 0), days(-2, 9, 0), "");
        Host.resume(home);
        Host.run(500);

        click(home, "ll_all");
        RemindAllListActivity all = next(RemindAllListActivity.class);
        Host.run(500);
        List<String> shown = Host.texts(all);
        assertTrue(shown.toString(), shown.contains("已建全部事件"));
        // A yearly event shows its month, day and time with no year, and a weekly event shows 每周
        // plus the weekday taken from week.
        assertTrue(shown.toString(), shown.contains("03月05日 08:00"));
        assertTrue(shown.toString(), shown.contains("每周六 07:30"));
        // The one-off event that has already passed is third in the list of all events, at index
        // 2.
        assertEquals("a past one-off event comes last", "旧事", text(row(view(all, "rv_list"), 2), "tv_title"));

        RecyclerView types = view(home, "rv_list");
        // Tapping a type row itself, rather than its add icon, lists only the events of that type.
        click(row(types, 0));
        RemindAllListActivity birthdays = next(RemindAllListActivity.class);
        Host.run(500);
        shown = Host.texts(birthdays);
        assertTrue(shown.toString(), shown.contains("家人生日事件提醒"));
        assertTrue(shown.toString(), shown.contains("爸爸生日"));
        assertFalse(shown.toString(), shown.contains("周末爬山"));

        click(((ViewGroup) row(view(birthdays, "rv_list"), 0)).getChildAt(0));
        RemindDetailsActiviity details = next(RemindDetailsActiviity.class);
        Host.run(500);
        assertEquals("爸爸生日", text(details, "tv_title"));
        assertEquals("每年提醒", text(details, "tv_tiem_two"));
        assertEquals("03月05日 08:00", text(details, "tv_time"));

        click(details, "ll_editext");
        EstablishActivity edit = next(EstablishActivity.class);
        assertEquals("编辑事件", text(view(edit, "title_bar"), "title"));
        assertEquals("每年提醒", text(edit, "tv_type"));
        assertEquals("爸爸生日", ((EditText) view(edit, "et_title")).getText().toString());
        type(edit, "et_title", "爸爸六十大寿");
        click(edit, "tvSave");
        Host.run(500);
        assertEquals("修改成功", toast());
        Host.resume(details);
        Host.run(500);
        assertEquals("爸爸六十大寿", text(details, "tv_title"));
        // Of the three stored rows, only the birthday has type "1".
        Map<String, Object> m = server.store.first("matter", r -> "1".equals(r.get("type")));
        assertEquals("爸爸六十大寿", m.get("title"));
        assertEquals(String.valueOf(at(2011, 3, 5, 8, 0)), m.get("happen_time"));
    }

    @Test
    public void remindTimeOfAnEditedEventEndsWhenItHappens() {
        RemindMainActivity home = reminders();
        // The event happens tomorrow at 00:30, and its remind time is tomorrow at 00:10.
        Map<String, Object> m = stored("体检", "3", "0", days(1, 0, 30), days(1, 0, 10), "");
        RemindDetailsActiviity details = firstOfAll(home);
        click(details, "ll_editext");
        EstablishActivity edit = next(EstablishActivity.class);
        click(edit, "ll_preset_time");
        // the latest remind time the picker offers
        for (WheelView w : all(dialog(), WheelView.class)) {
            // The last index of every wheel; after saving, the row returned by stored() must have
            // its remind_time equal to its happen_time.
            w.setSelectedIndex(w.getItems().size() - 1);
        }
        tapInDialog("确定");
        click(edit, "tvSave");
        Host.run(500);
        assertEquals("修改成功", toast());
        assertEquals(m.get("happen_time"), m.get("remind_time"));
    }

    @Test
    public void deleteFromDetails() {
        RemindMainActivity home = reminders();
        stored("周末爬山", "5", "2", at(2019, 1, 1, 7, 30), 0, "6");
        RemindDetailsActiviity details = firstOfAll(home);
        // The weekly event (cycle "2") shows 每周提醒 on its details.
        assertEquals("每周提醒", text(details, "tv_tiem_two"));
        click(details, "ll_delect");
        // Deleting asks for confirmation in a dialog; after 删除 the details screen finishes and the
        // matter table is empty.
        tapInDialog("删除");
        Host.run(500);
        assertEquals("删除成功", toast());
        assertTrue(details.isFinishing());
        assertTrue(server.store.all("matter", r -> true).isEmpty());
    }

    @Test
    public void titleAndTimeAreNeededAndAPastEventCannotBeSaved() {
        RemindMainActivity home = reminders();
        RecyclerView types = view(home, "rv_list");
        click(row(types, 3).findViewById(id("iv_add")));
        EstablishActivity create = next(EstablishActivity.class);
        // The checks run in this order: title first, then choosing a time before a mode is set,
        // then saving without a time. Each toast is asserted with no Host.run in between.
        click(create, "tvSave");
        assertEquals("请输入标题", toast());
        type(create, "et_title", "家庭会议");
        click(create, "ll_tiime");
        assertEquals("请先选择提醒模式", toast());
        click(create, "tvSave");
        assertEquals("请选择发生时间", toast());

        // Editing an event whose happen and remind times have both passed is refused with a toast,
        // and the stored title stays 旧事.
        stored("旧事", "4", "0", days(-1, 9, 0), days(-2, 9, 0), "");
        RemindDetailsActiviity details = firstOfAll(home);
        click(details, "ll_editext");
        EstablishActivity edit = next(EstablishActivity.class);
        type(edit, "et_title", "旧事重提");
        click(edit, "tvSave");
        Host.run(500);
        assertEquals("提醒时间已过期,请选重新择提醒时间", toast());
        assertFalse(edit.isFinishing());
        assertEquals("旧事", server.store.first("matter", r -> true).get("title"));
    }
}
