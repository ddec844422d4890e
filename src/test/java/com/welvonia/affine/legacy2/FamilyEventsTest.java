/*
 * Tests the family event list, the create and edit screen, and the details screen against events
 * in the server's matter table. list() launches the list from the application context, event()
 * seeds one event for the member with a time in epoch seconds, and stored() returns the first row
 * or null. Screens pass changes back through Host.returnResult, after which the receiving screen
 * must show the new state. Expected texts are built by shown(), which formats with
 * SimpleDateFormat in the default time zone.
 */
package com.welvonia.affine.legacy2;

import android.view.View;
import android.widget.CheckBox;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.my.famliy.CreatFamliyActivity;
import com.welvonia.affine.activity.my.famliy.FamliyActivity;
import com.welvonia.affine.activity.my.famliy.FamliyDetailsActivity;
import com.welvonia.affine.view.UserRlEdtOrTextView1;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import affine.server.Host;
import affine.server.Legacy2Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older family events: the list, making an event, its details, editing and deleting it. */
public class FamilyEventsTest extends Legacy2Case {

    private FamliyActivity list() {
        FamliyActivity.start(QinHeApp.getContext());
        FamliyActivity list = next(FamliyActivity.class);
        settle();
        return list;
    }

    private Map<String, Object> event(String title, long when) {
        // The "3" and "0" are passed through as given to the seeded event, and when is in epoch
        // seconds.
        return Legacy2Api.event(server.store, id(me), title, "3", "0", when);
    }

    /**
     * Multiplies by 1000 because events hold seconds while Date takes milliseconds, e.g.
     * 1600000000 s becomes 1600000000000 ms.
     */
    private static String shown(long seconds, String format) {
        return new SimpleDateFormat(format).format(new Date(seconds * 1000));
    }

    private static Map<String, Object> stored() {
        // The predicate accepts any row, so this gives the first event, or null on an empty table,
        // which is what the failure and delete tests check.
        return server.store.first("matter", r -> true);
    }

    @Test
    public void anEventIsMadeFromTheEmptyListAndListed() throws Exception {
        member();
        FamliyActivity list = list();
        tapText(list, "还没有家庭事件，点击新建");
        CreatFamliyActivity create = next(CreatFamliyActivity.class);
        ((UserRlEdtOrTextView1) view(create, "edtTitle")).getEdtText().setText("妈妈生日");
        tapText(create, "标签");
        tapInDialog("生日");
        click(create, "rlSelectTime");
        // pickDate(1) returns the chosen time as text in yyyy-MM-dd HH:mm form, which is parsed
        // below.
        String when = pickDate(1);
        tapText(create, "每年提醒");
        assertTrue(((CheckBox) view(create, "dis_select")).isChecked());
        tapText(create, "保存");
        settle();
        assertEquals("新建成功", toast());
        // The create screen's result goes back to the list, which must then show the new event.
        Host.returnResult(create, list);
        settle();

        // The parsed time has no seconds part, so happen_time must be a whole minute in epoch
        // seconds; dividing by 1000 drops the milliseconds.
        long seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(when).getTime() / 1000;
        shows(list, "妈妈生日");
        shows(list, "每年" + shown(seconds, "MM月dd日HH时mm分"));
        Map<String, Object> event = stored();
        // After choosing a tag and ticking the yearly box, the stored event has type "1" and cycle
        // "1".
        assertEquals("1", event.get("type"));
        assertEquals("1", event.get("cycle"));
        assertEquals(String.valueOf(seconds), event.get("happen_time"));
    }

    @Test
    public void anEventNeedsATitleAndATime() {
        member();
        FamliyActivity list = list();
        tapText(list, "还没有家庭事件，点击新建");
        CreatFamliyActivity create = next(CreatFamliyActivity.class);
        tapText(create, "保存");
        // The title is checked first and the time second, and neither failure closes the screen or
        // stores an event.
        assertEquals("标题不能为空", toast());
        ((UserRlEdtOrTextView1) view(create, "edtTitle")).getEdtText().setText("体检");
        tapText(create, "保存");
        assertEquals("提醒日期不能为空", toast());
        assertFalse(create.isFinishing());
        assertNull(stored());
    }

    @Test
    public void detailsShowTheEventAndDeleteIt() {
        member();
        // 30 * 24 * 3600 = 2592000 s puts the event 30 days ahead, so its reminder has not gone
        // off yet.
        long when = System.currentTimeMillis() / 1000 + 30 * 24 * 3600;
        event("体检", when);
        FamliyActivity list = list();
        tapText(list, "体检");
        FamliyDetailsActivity details = next(FamliyDetailsActivity.class);
        settle();
        assertEquals("体检", text(details, "tvDetails"));
        assertEquals(shown(when, "yyyy年MM月dd日HH时mm分"), text(details, "tvTime"));

        // Deleting removes the server row, and the list, once handed the result, falls back to its
        // empty-state text.
        click(details, "ivDelet");
        settle();
        Host.returnResult(details, list);
        shows(list, "还没有家庭事件，点击新建");
        assertNull(stored());
    }

    @Test
    public void anEventEditedFromItsDetailsIsShownChanged() {
        member();
        event("体检", System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
        FamliyActivity list = list();
        tapText(list, "体检");
        FamliyDetailsActivity details = next(FamliyDetailsActivity.class);
        settle();
        click(details, "ivUpager");
        // Editing reuses the create screen, titled for editing and prefilled with the event's tag.
        CreatFamliyActivity edit = next(CreatFamliyActivity.class);
        shows(edit, "修改事件");
        shows(edit, "健康");
        ((UserRlEdtOrTextView1) view(edit, "edtTitle")).getEdtText().setText("全家体检");
        tapText(edit, "保存");
        settle();
        assertEquals("修改成功", toast());
        Host.returnResult(edit, details);
        settle();
        assertEquals("全家体检", text(details, "tvDetails"));

        // Going back from the details passes the change on to the list, which must show the new
        // title, as the server row does.
        details.onBackPressed();
        Host.returnResult(details, list);
        settle();
        shows(list, "全家体检");
        assertEquals("全家体检", stored().get("title"));
    }

    @Test
    public void anEventWhoseReminderWentOffIsMarkedUntilOpened() {
        member();
        // A time one hour (3600 s) in the past means the reminder has already gone off, so the
        // list marks it with a dot.
        event("结婚纪念日", System.currentTimeMillis() / 1000 - 3600);
        FamliyActivity list = list();
        View dot = view(list, "msg_num_dian");
        assertTrue(shown(dot));
        tapText(list, "结婚纪念日");
        FamliyDetailsActivity details = next(FamliyDetailsActivity.class);
        settle();
        details.onBackPressed();
        Host.returnResult(details, list);
        // Returning from the details clears the dot on the list that is already open.
        assertEquals(View.GONE, ((View) view(list, "msg_num_dian")).getVisibility());
        // opened on the server too: a new list shows no mark
        assertEquals(View.GONE, ((View) view(list(), "msg_num_dian")).getVisibility());
    }
}
