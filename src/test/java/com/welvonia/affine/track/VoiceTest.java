/*
 * Voice messages between 张三 and his relative 李梅, seeded as voice rows and files on the test
 * server. Two tests reach the thread list by delivering a notification-opened intent through
 * voiceList() and open 李梅's thread in a dialog through dialog(); one plays a message and the other
 * records a reply. A third records from the ring of relatives opened off the home tab. Recording
 * goes through record(), which presses the talk button with synthetic touches, holds past the
 * minimum length and releases; sent() then waits for the server's voice row and checks it.
 */
package com.welvonia.affine.track;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.AVoiceListsActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.qinhe.NewRelativesCycleActivity;
import com.welvonia.affine.fragment.DialogFragmentAVoiceList;
import com.welvonia.affine.fragment.DialogFragmentCommunication;
import com.welvonia.affine.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Voice messages: the list of threads, playing one, recording one to a relative. */
public class VoiceTest extends AppTest {

    @Test
    public void listsThreadsAndPlaysOne() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> mum = server.member("13800000002", "李梅");
        relatives(me, mum, "2", "3");
        FilesApi.put("mp3/2026-01-01/1.mp3", new byte[]{1, 2, 3});
        // An unread 5-second message from 李梅 (is_send 0) pointing at the file put just above.
        server.store.insert("voice", "talk_id", Store.row("send_member_id", id(mum), "receive_member_id", id(me),
                "voice", "mp3/2026-01-01/1.mp3", "time", "5", "addtime", String.valueOf(System.currentTimeMillis() / 1000), "is_send", "0"));
        String url = server.root() + "/mp3/2026-01-01/1.mp3";
        // The shadow media player only plays sources it has info for: this one lasts 5000 ms and
        // prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each player the app creates is collected so that the test can see what was played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        AVoiceListsActivity list = voiceList();
        tapText(list, "李梅");
        // The thread's bubble shows the stored time 5 followed by two quotes.
        DialogFragmentAVoiceList dialog = dialog(list, "5''");
        tapText(dialog.getView(), "5''");
        Host.run(100);
        // Tapping the bubble creates exactly one player, set to the file's URL under the server
        // root, and starts it.
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Playing the message sets is_send to 1 in the stored row.
        assertEquals("the thread is read", "1", server.store.table("voice").get(0).get("is_send"));
    }

    @Test
    public void recordsAVoiceMessageToARelativeOnTheRing() throws Exception {
        allow(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> mum = server.member("13800000002", "李梅");
        relatives(me, mum, "2", "3");
        MainActivity main = start();
        // a swipe down on the home tab opens the ring of parents
        fragment(main, HomeFragment.class).showTop();
        NewRelativesCycleActivity ring = next(NewRelativesCycleActivity.class);
        // Gives the ring time to lay out its pictures before one is looked for to press.
        Host.run(1000);
        longClickable(ring.getWindow().getDecorView()).performLongClick();
        // Runs pending work so the dialog fragment opened by the long press can be found by its
        // tag.
        Host.idle();
        Fragment f = ring.getSupportFragmentManager().findFragmentByTag("DialogFragmentCommunication");
        assertTrue("the voice dialog is shown", f instanceof DialogFragmentCommunication && ((DialogFragmentCommunication) f).getDialog().isShowing());
        // progress_small is the talk button held down to record.
        View talk = f.getView().findViewById(id("progress_small"));
        record(talk);
        Map<String, Object> sent = sent(me, mum);
        // The dialog shows the new message with its stored length.
        shows(f.getView(), sent.get("time") + "''");
    }

    @Test
    public void repliesInAVoiceThread() throws Exception {
        allow(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> mum = server.member("13800000002", "李梅");
        relatives(me, mum, "2", "3");
        // This row is only listed and answered, never played, so no file or media info is set up
        // for it.
        server.store.insert("voice", "talk_id", Store.row("send_member_id", id(mum), "receive_member_id", id(me),
                "voice", "mp3/2026-01-01/1.mp3", "time", "9", "addtime", String.valueOf(System.currentTimeMillis() / 1000), "is_send", "0"));
        AVoiceListsActivity list = voiceList();
        tapText(list, "李梅");
        DialogFragmentAVoiceList dialog = dialog(list, "9''");
        record(dialog.getView().findViewById(id("progress_small")));
        Map<String, Object> sent = sent(me, mum);
        shows(dialog.getView(), sent.get("time") + "''");
    }

    /** Holds the talk button for more than the 3 s a message needs, then lets go on it. */
    private static void record(View talk) throws Exception {
        touch(talk, MotionEvent.ACTION_DOWN);
        // Both the sleep and Host.run(3300) span 3300 ms, 300 over the minimum, so the hold is
        // long enough in real time and in the time Host runs.
        Thread.sleep(3300);
        Host.run(3300);
        speak();
        touch(talk, MotionEvent.ACTION_UP);
    }

    /** The message from one to the other the server stored last, after checking its voice was uploaded. */
    private static Map<String, Object> sent(Map<String, Object> from, Map<String, Object> to) {
        // Waits for a voice row from the sender, then reads that same row.
        assertTrue("the message is stored", Host.waitFor(() -> server.store.first("voice", r -> id(from).equals(r.get("send_member_id"))) != null, 15000));
        Map<String, Object> sent = server.store.first("voice", r -> id(from).equals(r.get("send_member_id")));
        assertEquals(id(to), sent.get("receive_member_id"));
        assertTrue("the stored voice is the uploaded file " + sent.get("voice"), FilesApi.has((String) sent.get("voice")));
        // The stored length of a hold over 3 s must be at least 3.
        assertTrue(Integer.parseInt((String) sent.get("time")) >= 3);
        return sent;
    }

    /** The first relative on the ring: a long press on a relative's picture. */
    private static View longClickable(View v) {
        // Depth-first: returns the view itself if it is shown and long-clickable, otherwise the
        // first match among its children in order, otherwise null.
        if (v.isLongClickable() && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = longClickable(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Opening a voice-message notification leads through the main screen to the voice list. */
    private static AVoiceListsActivity voiceList() {
        // The extras JSON carries push_type voice_news, the kind of push that leads to the voice
        // list.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"extras\":{\"push_type\":\"voice_news\"}}");
        Host.deliver(opened);
        // The notification starts the main screen first, which then starts the voice list.
        next(MainActivity.class);
        return next(AVoiceListsActivity.class);
    }

    private static DialogFragmentAVoiceList dialog(AVoiceListsActivity list, String bubble) {
        // Runs pending work so that the dialog fragment is added before it is looked up by its
        // tag.
        Host.idle();
        Fragment f = list.getSupportFragmentManager().findFragmentByTag("AVoiceListsActivity");
        assertTrue("the voice dialog is shown", f instanceof DialogFragmentAVoiceList && f.isAdded());
        DialogFragmentAVoiceList d = (DialogFragmentAVoiceList) f;
        assertTrue(d.getDialog().isShowing());
        shows(d.getView(), bubble);
        return d;
    }

    private static void touch(View v, int action) {
        // the finger on the button (raw coordinates are screen coordinates)
        int[] at = new int[2];
        // Screen coordinates make the raw coordinates land on the button, one pixel in from its
        // top-left corner.
        v.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, at[0] + 1, at[1] + 1, 0);
        v.dispatchTouchEvent(e);
        // The event is recycled after dispatch, and the work it caused is run with Host.idle().
        e.recycle();
        Host.idle();
    }
}
