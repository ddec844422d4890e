/*
 * Hosts the circle page fragment and fills it by building its view model from the main screen and
 * the page, then calling initData and settling. The tests read the member's drawn name, the dot
 * for an unread voice, and the add-relatives dialog, looked up by its tag. They also follow the
 * more menu to the track screen.
 */
package com.welvonia.affine.legacy;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.dialog.QinHeMoreDialog;
import com.welvonia.affine.fragment.DialogFragmentQinHe;
import com.welvonia.affine.fragment.QinHeFragment;
import com.welvonia.affine.viewmodle.QinHeVM;

import org.junit.Test;

import java.util.Map;

import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The circle page with its data brought in by its view model: the member, the unread voice dot, the prompt to add relatives. */
public class QinHeTest extends LegacySteps {

    private static QinHeFragment open(MainActivity main) {
        QinHeFragment page = host(main, new QinHeFragment());
        // initData is called after hosting, so the fragment's views exist when the data is
        // applied.
        new QinHeVM(main, page).initData();
        settle();
        return page;
    }

    @Test
    public void pageShowsTheMemberAndADotForUnreadVoices() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        // One voice from the father to the member with is_send "0" is seeded, and it makes the
        // unread dot show.
        server.store.insert("voice", "talk_id", Store.row("send_member_id", dad.get("member_id"),
                "receive_member_id", me.get("member_id"), "voice", "upload/voice/a.amr", "time", "3", "addtime", "1600000000", "is_send", "0"));
        MainActivity main = start();
        QinHeFragment page = open(main);
        assertEquals("张三", drawnName(in(page, "user")));
        assertTrue(shown(in(page, "view_msg")));
        // With a relative present, no add-relatives dialog is shown.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DialogFragmentQinHe"));
    }

    @Test
    public void memberWithoutRelativesIsAskedToAddThem() {
        signIn("13800000001", "张三");
        MainActivity main = start();
        QinHeFragment page = open(main);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("DialogFragmentQinHe"));
        assertFalse("no unread voices", shown(in(page, "view_msg")));
    }

    @Test
    public void moreMenuOpensTheTrack() {
        signIn("13800000001", "张三");
        MainActivity main = start();
        QinHeFragment page = open(main);
        click(in(page, "ivTitleMore"));
        // The more button shows a dialog fragment that is found by its tag.
        QinHeMoreDialog more = (QinHeMoreDialog) main.getSupportFragmentManager().findFragmentByTag("QinHeMoreDialog");
        assertNotNull(more);
        click(more.getView().findViewById(id("iv_gui_ji")));
        settle();
        // Choosing the track entry launches the track screen and removes the dialog.
        next(LXYTrackActivity.class);
        assertFalse(more.isAdded());
    }
}
