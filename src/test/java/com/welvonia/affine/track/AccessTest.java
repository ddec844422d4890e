/*
 * Covers reading access to a life track. The signed-in owner grants access to a relative through
 * the friend picker and withdraws it, a reader holding a grant opens a relative's track from the
 * access screen, and a reader without one is refused. Each grant is a life_read row with owner_id
 * and reader_id, which the tests either create through the screens or insert directly.
 */
package com.welvonia.affine.track;

import android.content.Intent;
import android.view.View;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.my.guiji.GuijiFriendActivity;
import com.welvonia.affine.activity.my.guiji.GuijiOpenAccessActivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;
import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Who may read one's life track: granting, withdrawing, and reading a relative's track. */
public class AccessTest extends AppTest {

    @Test
    public void grantsAndWithdrawsReadAccess() {
        Map<String, Object> mum = signIn("13800000002", "李梅");
        Map<String, Object> son = server.member("13800000001", "张三");
        relatives(mum, son, "3", "2");
        LXYTrackActivity track = TrackTest.openTrack();
        click(track, "tv_quanxian");
        GuijiOpenAccessActivity access = next(GuijiOpenAccessActivity.class);
        click(access, "rlOpen");
        // The access screen starts the friend picker through an intent, which the test takes from
        // Host and starts itself.
        Intent pick = Host.nextIntent();
        GuijiFriendActivity friends = (GuijiFriendActivity) Host.start(pick);
        tapText(friends, "张三");
        friends.findViewById(id("right_button")).performClick();
        assertTrue(Host.waitFor(friends::isFinishing, 10000));
        // Exactly one row must link the owner to the chosen reader.
        assertEquals(1, server.store.all("life_read", r -> id(mum).equals(r.get("owner_id")) && id(son).equals(r.get("reader_id"))).size());

        // The picker's result is handed back to the access screen so that it lists the reader just
        // granted.
        Host.returnResult(friends, access);
        shows(access, "张三");
        tapText(access, "取消开放");
        // right confirms the withdrawal in the dialog.
        click(dialog().findViewById(id("right")));
        assertTrue(Host.waitFor(() -> !Host.texts(access).contains("张三"), 10000));
        // Confirming the withdrawal deletes the grant, leaving no rows at all.
        assertTrue(server.store.table("life_read").isEmpty());
    }

    @Test
    public void opensARelativesTrackWhenAllowed() {
        Map<String, Object> son = signIn("13800000001", "张三");
        Map<String, Object> mum = server.member("13800000002", "李梅");
        relatives(son, mum, "2", "3");
        // A grant inserted straight into the store lets 张三 read 李梅's track.
        server.store.insert("life_read", "read_id", Store.row("owner_id", id(mum), "reader_id", id(son)));
        TrackTest.entry(mum, "妈妈的毕业照", 0);
        LXYTrackActivity mine = TrackTest.openTrack();
        click(mine, "tv_quanxian");
        GuijiOpenAccessActivity access = next(GuijiOpenAccessActivity.class);
        // rlMySend switches to the tracks opened to the signed-in member.
        click(access, "rlMySend");
        tapText(access, "查看李梅的人生轨迹");
        LXYTrackActivity hers = next(LXYTrackActivity.class);
        shows(hers, "妈妈的毕业照");
        assertTrue(Host.texts(hers).contains("ta的人生轨迹"));
        assertFalse("only the owner adds entries", ((View) view(hers, "iv_add")).isShown());
    }

    @Test
    public void aTrackNotOpenedToTheReaderIsRefused() {
        Map<String, Object> son = signIn("13800000001", "张三");
        Map<String, Object> mum = server.member("13800000002", "李梅");
        relatives(son, mum, "2", "3");
        TrackTest.entry(mum, "妈妈的毕业照", 0);
        // The own track is opened first and given time, then 李梅's track is started by id with no
        // grant row in the store.
        TrackTest.openTrack();
        Host.run(500);
        LXYTrackActivity.startActivity(id(mum));
        LXYTrackActivity hers = next(LXYTrackActivity.class);
        assertTrue(Host.waitFor(() -> "ta未向你开放人生轨迹".equals(toast()), 10000));
        Host.run(500);
        // After more time the entry must still be absent, so the refused track never shows her
        // entry.
        assertFalse(Host.texts(hers).contains("妈妈的毕业照"));
    }
}
