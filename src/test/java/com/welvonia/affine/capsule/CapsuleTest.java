/*
 * Exercises time capsules through the home tab: writing one with text, photo or voice, the
 * received and sent lists, the details screen, deletion, and the refusals. family() signs me in
 * and seeds mum as a relative, keeping both in fields that choose and fromMum rely on, so it must
 * run first. Sent capsules are checked in the server's "capsule" records, and received ones are
 * seeded with fromMum and checked through the texts the screens render.
 */
package com.welvonia.affine.capsule;

import android.Manifest;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.ConnUrls;
import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.my.ChoiceReceiveActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleDetailsActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleIssueActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleMainActivity;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.view.RoundImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Time capsules: writing one with text, photo and voice, the lists, opening and deleting. */
public class CapsuleTest extends AppTest {
    /**
     * Set by family(). fromMum and the id(...) checks read them.
     */
    private Map<String, Object> me;
    private Map<String, Object> mum;

    private void family() {
        me = signIn("13800000001", "张三");
        mum = server.member("13800000002", "李梅");
        // Mum is a relative with types "2" and "5", and the contacts screen shows her next to my
        // own row.
        relatives(me, mum, "2", "5");
    }

    /** The received capsules, opened from the home tab as a user does. */
    private TimeCapsuleMainActivity capsules() {
        // start() gives the home screen, and its iv_time opens the received list.
        click(start(), "iv_time");
        TimeCapsuleMainActivity list = next(TimeCapsuleMainActivity.class);
        Host.run(500);
        return list;
    }

    /** Picks the receiver shown as name in the contacts screen (my own row heads it); the issue screen then shows to. */
    private void choose(TimeCapsuleIssueActivity issue, String name, String to) {
        click(issue, "rlSendObject");
        ChoiceReceiveActivity choice = next(ChoiceReceiveActivity.class);
        ListView contacts = view(choice, "contacts_list");
        // Two rows, my own and mum's, mean the contacts have loaded, so the tap below finds its
        // row.
        assertTrue(Host.waitFor(() -> contacts.getChildCount() == 2, 5000));
        tapText(contacts, name);
        click(choice, "right_button");
        // Returning the choice screen's result is what fills tvSendObject on the issue screen.
        Host.returnResult(choice, issue);
        // Choosing my own row shows "自己", not my name.
        assertEquals(to, text(issue, "tvSendObject"));
    }

    @Test
    public void writeToRelativeWithTextAndVoice() throws IOException {
        family();
        // Grants storage and audio permissions, which the voice recording needs.
        allow(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        TimeCapsuleMainActivity received = capsules();
        // tv_err_btn on the received list opens the issue screen.
        click(received, "tv_err_btn");
        TimeCapsuleIssueActivity issue = next(TimeCapsuleIssueActivity.class);

        choose(issue, "李梅", "李梅");

        click(issue, "rlSendTime");
        // pickDate returns the chosen date as shown, and the same string must be stored as
        // receive_time.
        String date = pickDate(1);
        assertEquals(date, text(issue, "tvSendTime"));
        type(issue, "edtMessage", "十年后再看");

        recordVoiceNote(issue);
        assertEquals("点击播放", text(issue, "tv_type"));

        click(issue, "right_button");
        // Sending opens a new list of sent capsules and finishes the received list.
        TimeCapsuleMainActivity sent = next(TimeCapsuleMainActivity.class);
        Host.run(500);
        assertTrue(received.isFinishing());
        List<String> shown = Host.texts(sent);
        assertTrue(shown.toString(), shown.contains("我发出的胶囊"));
        assertTrue(shown.toString(), shown.contains("发出时间胶囊 1个"));
        assertTrue(shown.toString(), shown.contains("发给李梅"));
        assertTrue(shown.toString(), shown.contains("十年后再看"));

        Map<String, Object> c = server.store.first("capsule", r -> true);
        assertEquals(id(me), c.get("member_id_send"));
        assertEquals(id(mum), c.get("receive_member_id"));
        // The message is stored Base64-encoded.
        assertEquals("十年后再看", Base64.decode((String) c.get("detail")));
        assertTrue((String) c.get("file_voice"), FilesApi.has((String) c.get("file_voice")));
        assertEquals(date, c.get("receive_time"));
    }

    @Test
    public void writeToSelfWithTextAndPhotoStaysClosedUntilItsDate() {
        family();
        Host.Media.install();
        Host.Media.picture("DCIM/a.jpg", 60, 40);
        allow(Manifest.permission.READ_EXTERNAL_STORAGE);
        TimeCapsuleMainActivity received = capsules();
        // The home screen is kept so the received list can be reopened from it later.
        MainActivity main = (MainActivity) MainActivity.getMainActivity();
        click(received, "tv_err_btn");
        TimeCapsuleIssueActivity issue = next(TimeCapsuleIssueActivity.class);

        choose(issue, "张三", "自己");
        click(issue, "rlSendTime");
        pickDate(1);
        type(issue, "edtMessage", "给一年后的自己");

        click(issue, "rl_add");
        pickPictures(1);
        // One image is attached after picking a single picture.
        assertEquals(1, issue.mBinding.issBotten.getImages().size());

        click(issue, "right_button");
        TimeCapsuleMainActivity sent = next(TimeCapsuleMainActivity.class);
        Host.run(500);
        List<String> shown = Host.texts(sent);
        assertTrue(shown.toString(), shown.contains("发给张三"));
        assertTrue(shown.toString(), shown.contains("给一年后的自己"));
        Map<String, Object> c = server.store.first("capsule", r -> true);
        assertEquals(id(me), c.get("receive_member_id"));
        assertTrue((String) c.get("file_img"), FilesApi.has((String) c.get("file_img")));

        // Reopened before its date, my capsule to myself is neither counted nor shown among the
        // received ones.
        click(main, "iv_time");
        TimeCapsuleMainActivity again = next(TimeCapsuleMainActivity.class);
        Host.run(500);
        shown = Host.texts(again);
        assertTrue(shown.toString(), shown.contains("收到时间胶囊 0个"));
        assertFalse(shown.toString(), shown.contains("给一年后的自己"));
    }

    /** A capsule from mum to me that opens seconds (from now) later. */
    private Map<String, Object> fromMum(String text, long opensIn) {
        // at is the opening time in epoch seconds. The second time passed is 86400 s earlier, so
        // with opensIn -3600 the capsule opened an hour ago and the other time is a day and an
        // hour ago.
        long at = System.currentTimeMillis() / 1000 + opensIn;
        return capsule(mum, me, text, at, at - 86400);
    }

    @Test
    public void receivedCapsuleIsClosedUntilItsDateThenOpens() {
        family();
        Map<String, Object> birthday = fromMum("生日快乐", -3600);
        // Puts an image and a voice file at the paths the capsule points to, so the details screen
        // can load them.
        FilesApi.put("upload/app/2026-01-01/1.png", jpeg(1, 1));
        FilesApi.put("mp3/2026-01-01/1.mp3", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        birthday.put("file_img", "upload/app/2026-01-01/1.png");
        birthday.put("file_voice", "mp3/2026-01-01/1.mp3");
        // what the device's player would find in the voice note: 5 s of sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ConnUrls.base + "/mp3/2026-01-01/1.mp3"),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A capsule that opens 365 days later must not appear yet.
        fromMum("明年再打开", 365L * 86400);
        TimeCapsuleMainActivity received = capsules();
        List<String> shown = Host.texts(received);
        assertTrue(shown.toString(), shown.contains("收到时间胶囊 1个"));
        assertTrue(shown.toString(), shown.contains("来自李梅"));
        assertTrue(shown.toString(), shown.contains("未读"));
        assertFalse("not open before its date", shown.toString().contains("明年再打开"));

        RecyclerView rows = view(received, "rv_list");
        // Tapping the first child of the first row opens the details.
        click(((ViewGroup) rows.getChildAt(0)).getChildAt(0));
        TimeCapsuleDetailsActivity details = next(TimeCapsuleDetailsActivity.class);
        Host.run(500);
        assertEquals("来自李梅", text(details, "tv_name"));
        assertTrue(Host.texts(details).toString(), Host.texts(details).contains("生日快乐"));
        assertTrue(shown(details, "ll_reply"));
        assertEquals("5\"", text(details, "tvAudeoTime"));
        ViewGroup photos = view(details, "rl_imageview");
        assertTrue(shown(photos));
        assertTrue(Host.waitFor(() -> first(photos, RoundImageView.class).getDrawable() != null, 5000));
        // Opening the details sets the record's is_open to "1".
        assertEquals("1", server.store.first("capsule", r -> "生日快乐".equals(Base64.decode((String) r.get("detail")))).get("is_open"));

        click(details, "left_button");
        Host.returnResult(details, received);
        Host.run(500);
        shown = Host.texts(received);
        // After returning, the row shows "已读".
        assertTrue(shown.toString(), shown.contains("已读"));
        assertTrue(shown.toString(), shown.contains("生日快乐"));
    }

    @Test
    public void deleteReceivedCapsule() {
        family();
        fromMum("生日快乐", -3600);
        TimeCapsuleMainActivity received = capsules();
        RecyclerView rows = view(received, "rv_list");
        click(((ViewGroup) rows.getChildAt(0)).getChildAt(0));
        TimeCapsuleDetailsActivity details = next(TimeCapsuleDetailsActivity.class);
        Host.run(500);
        click(details, "right_button");
        tapInDialog("删除");
        Host.run(500);
        // Returning to the list after the delete makes it show the updated count.
        Host.returnResult(details, received);
        List<String> shown = Host.texts(received);
        assertTrue(shown.toString(), shown.contains("收到时间胶囊 0个"));
        assertFalse(shown.toString(), shown.contains("来自李梅"));
        // Deletion flags receive_del, and the record stays in the store.
        assertEquals(true, server.store.first("capsule", r -> true).get("receive_del"));
    }

    @Test
    public void deleteSentCapsuleFromTheList() {
        family();
        Map<String, Object> mine = fromMum("等你长大", 86400);
        mine.put("member_id_send", id(me));
        mine.put("receive_member_id", id(mum));
        TimeCapsuleMainActivity received = capsules();
        click(received, "tv_send");
        TimeCapsuleMainActivity sent = next(TimeCapsuleMainActivity.class);
        Host.run(500);
        assertTrue(Host.texts(sent).toString(), Host.texts(sent).contains("发给李梅"));
        RecyclerView rows = view(sent, "rv_list");
        // The row's second child starts deletion from the sent list.
        click(((ViewGroup) rows.getChildAt(0)).getChildAt(1));
        tapInDialog("删除");
        Host.run(500);
        List<String> shown = Host.texts(sent);
        assertTrue(shown.toString(), shown.contains("发出时间胶囊 0个"));
        assertFalse(shown.toString(), shown.contains("发给李梅"));
        // Only the sender's flag is set. The receiver's stays false.
        assertEquals(true, mine.get("send_del"));
        assertEquals("still on its way to mum", false, mine.get("receive_del"));
    }

    @Test
    public void emptyCapsuleOrPastDateIsRefused() {
        family();
        TimeCapsuleMainActivity received = capsules();
        click(received, "tv_err_btn");
        TimeCapsuleIssueActivity issue = next(TimeCapsuleIssueActivity.class);
        // An empty capsule is refused first, then a missing time, then a past date.
        click(issue, "right_button");
        assertEquals("时间胶囊内容不能为空", toast());

        type(issue, "edtMessage", "给自己");
        choose(issue, "张三", "自己");
        click(issue, "right_button");
        assertEquals("请设置开启时间", toast());

        click(issue, "rlSendTime");
        // pickDate(-1) picks a date in the past.
        pickDate(-1);
        click(issue, "right_button");
        assertEquals("请把时间调向未来", toast());
        Host.run(500);
        assertFalse(issue.isFinishing());
        // No refusal stores a capsule or finishes the screen.
        assertEquals(0, server.store.all("capsule", r -> true).size());
    }

    @Test
    public void withoutRelativesTheAddRelativesDialogOpensInstead() {
        // Without relatives, iv_time opens no screen. It shows the "AddFriendsDialog" fragment
        // instead.
        signIn("13800000001", "张三");
        MainActivity main = start();
        click(main, "iv_time");
        Host.run(300);
        assertFalse(Host.nextIntentPending());
        DialogFragment ask = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AddFriendsDialog");
        assertTrue(ask != null);
        // The dialog's tv_blue_next leads to adding family.
        click(ask.getView().findViewById(id("tv_blue_next")));
        next(AddNewFaminlyActivity.class);
    }
}
