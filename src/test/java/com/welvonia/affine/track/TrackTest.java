/*
 * Exercises the life track from its list screen. entry() inserts stored rows dated a chosen number
 * of years back, openTrack() reaches the list from the main screen's iv_track, and the tests open,
 * list, delete, add and edit entries. Entry text is kept Base64-encoded in the detail column, so
 * checks on stored rows decode it. The row maps entry() returns are the stored rows: changing one
 * before the screen opens changes what the app reads, and after an edit the map holds the new
 * values.
 */
package com.welvonia.affine.track;

import android.Manifest;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.my.guiji.GuijiMyList1Activity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.activity.track.LXYTrackDetailsActivity;
import com.welvonia.affine.activity.track.LXYTrackIssueActivity;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.view.dialog.LoadDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The life track: the list by year, one entry, adding, editing and deleting entries. */
public class TrackTest extends AppTest {

    @Test
    public void listsEntriesByYearAndOpensOne() {
        Map<String, Object> me = signIn("13800000001", "张三");
        // an entry stored without pictures has no picture field
        entry(me, "今年春游", 0).put("file_img", null);
        entry(me, "去年搬家", 1);
        LXYTrackActivity track = openTrack();
        // older years load as the list is scrolled
        shows(track, "去年搬家");
        tapText(track, "今年春游");
        LXYTrackDetailsActivity details = next(LXYTrackDetailsActivity.class);
        assertTrue(Host.texts(details).contains("今年春游"));
    }

    @Test
    public void listsAllEntriesNewestFirst() {
        Map<String, Object> me = signIn("13800000001", "张三");
        entry(me, "去年搬家", 1);
        entry(me, "今年春游", 0);
        LXYTrackActivity track = openTrack();
        click(track, "tv_all");
        GuijiMyList1Activity all = next(GuijiMyList1Activity.class);
        shows(all, "去年搬家");
        List<String> texts = Host.texts(all);
        // The older entry was inserted first, so listing in insertion order would fail; newest
        // first puts 今年春游 before 去年搬家.
        assertTrue(texts.toString(), texts.contains("全部人生轨迹") && texts.indexOf("今年春游") < texts.indexOf("去年搬家"));
        tapText(all, "去年搬家");
        assertTrue(Host.texts(next(LXYTrackDetailsActivity.class)).contains("去年搬家"));
    }

    @Test
    public void deletesAnEntryWithItsVoice() {
        Map<String, Object> me = signIn("13800000001", "张三");
        // The voice file exists among the server's files and the entry points to it, so its
        // removal on delete can be observed.
        FilesApi.put("mp3/2026-01-01/1.mp3", new byte[]{1, 2, 3});
        Map<String, Object> e = entry(me, "旧日记", 0);
        e.put("file_voice", "mp3/2026-01-01/1.mp3");
        LXYTrackActivity track = openTrack();
        tapText(track, "旧日记");
        LXYTrackDetailsActivity details = next(LXYTrackDetailsActivity.class);
        click(details, "rl_right_imageview");
        // The detail's right button opens a popup menu, and the application shadow keeps the
        // latest one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText(menu.getContentView(), "删除");
        // right confirms the deletion in the dialog.
        click(dialog().findViewById(id("right")));
        assertTrue(Host.waitFor(details::isFinishing, 10000));
        assertTrue(server.store.table("life").isEmpty());
        assertTrue("the entry's voice is removed", Host.waitFor(() -> !FilesApi.has("mp3/2026-01-01/1.mp3"), 10000));
        LXYTrackActivity again = openTrack();
        // Gives the list time to load, so the absence below is not just an unloaded list.
        Host.run(1000);
        assertFalse(Host.texts(again).contains("旧日记"));
    }

    @Test
    public void addsAnEntryWithTextAndVoice() throws Exception {
        allow(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> me = signIn("13800000001", "张三");
        LXYTrackActivity track = openTrack();
        Host.run(500);
        // On a track with no entries, tv_err_btn leads to the new-entry screen.
        click(track, "tv_err_btn");
        LXYTrackIssueActivity issue = next(LXYTrackIssueActivity.class);
        type(issue, "et_message", "第一天上学");
        recordVoiceNote(issue);
        // a publish that fails closes its loading dialog and keeps the screen
        server.down.add("/life/getorbitadd");
        click(issue, "right_button");
        // Waits until no LoadDialog shows; the screen must then still be open.
        assertTrue(Host.waitFor(() -> !loading(), 15000));
        assertFalse(issue.isFinishing());
        // With the path working again, the same button publishes and the screen closes.
        server.down.clear();
        click(issue, "right_button");
        assertTrue(Host.waitFor(issue::isFinishing, 15000));

        // Only one life row exists, so the first one is the published entry.
        Map<String, Object> e = server.store.first("life", r -> true);
        assertEquals(me.get("member_id"), e.get("member_id"));
        assertEquals("第一天上学", Base64.decode((String) e.get("detail")));
        // The stored file_voice names a file that was uploaded.
        assertTrue((String) e.get("file_voice"), FilesApi.has((String) e.get("file_voice")));
        LXYTrackActivity again = openTrack();
        shows(again, "第一天上学");
    }

    @Test
    public void editsAnEntry() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> e = entry(me, "去公园", 0);
        LXYTrackActivity track = openTrack();
        tapText(track, "去公园");
        LXYTrackDetailsActivity details = next(LXYTrackDetailsActivity.class);
        click(details, "rl_right_imageview");
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "编辑");
        LXYTrackIssueActivity issue = next(LXYTrackIssueActivity.class);
        EditText text = view(issue, "et_message");
        // The edit screen starts filled with the entry's decoded text.
        assertEquals("去公园", text.getText().toString());
        text.setText("去公园放风筝");
        click(issue, "right_button");
        assertTrue(Host.waitFor(issue::isFinishing, 10000));
        assertTrue("the entry's screen closes with the old text", details.isFinishing());
        assertEquals("去公园放风筝", Base64.decode((String) e.get("detail")));
        // An edit without pictures saves file_img as an empty string.
        assertEquals("", e.get("file_img"));
        LXYTrackActivity again = openTrack();
        shows(again, "去公园放风筝");
    }

    private static boolean loading() {
        // True while any shown dialog is a LoadDialog.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadDialog && d.isShowing());
    }

    static LXYTrackActivity openTrack() {
        // Each call taps iv_track on a newly started main screen, so it can be used again after
        // other screens close.
        click(start(), "iv_track");
        return next(LXYTrackActivity.class);
    }

    /** A stored entry of the member's track, yearsAgo years back from now. */
    static Map<String, Object> entry(Map<String, Object> member, String text, int yearsAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -yearsAgo);
        // One more hour keeps a yearsAgo 0 entry before now: 0 gives an hour ago, and 1 gives a
        // year and an hour ago.
        c.add(Calendar.HOUR, -1);
        // Stores the time in whole seconds, the text Base64-encoded and empty strings for every
        // file column, with the member as both owner and sender; the inserted row is returned.
        return server.store.insert("life", "life_id", Store.row("member_id", member.get("member_id"), "detail", Base64.encode(text),
                "address", "", "file_img", "", "hide_img", "", "file_voice", "", "file_video", "",
                "create_time_stamp", String.valueOf(c.getTimeInMillis() / 1000), "member_id_send", member.get("member_id")));
    }

}
