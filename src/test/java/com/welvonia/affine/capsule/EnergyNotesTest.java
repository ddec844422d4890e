/*
 * Drives the energy-notes screens through the app's own UI against the test server, then checks
 * both what the screens show and what the server stored in its "diary" table. notes() signs in,
 * starts the main screen and walks from the user tab to the notes list, which each test continues
 * from. The first test writes a note through the issue screen, goes back to the list and then
 * opens the note's detail screen. The second test saves an empty note and checks that nothing is
 * stored.
 */
package com.welvonia.affine.capsule;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.energyNotes.EnergyNotesDetaliActivity;
import com.welvonia.affine.activity.energyNotes.EnergyNotesIssueActivity;
import com.welvonia.affine.activity.energyNotes.EnergyNotesListActivity;
import com.welvonia.affine.utils.Base64;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Energy notes: writing one, the list, opening one. */
public class EnergyNotesTest extends AppTest {

    /** The notes, opened from the "me" tab as a user does. */
    private EnergyNotesListActivity notes() {
        signIn("13800000001", "张三");
        MainActivity main = start();
        click(main, "tab_user");
        // Each Host.run(500) after a tap lets the screen that tap opened finish loading before the
        // test reads it or taps again.
        Host.run(500);
        click(main, "llenergy");
        EnergyNotesListActivity list = next(EnergyNotesListActivity.class);
        Host.run(500);
        return list;
    }

    @Test
    public void writeNoteThenListAndOpenIt() {
        EnergyNotesListActivity list = notes();
        // With no notes stored, the list shows the rl_err panel, and that panel's button
        // tv_err_btn is the only way into the issue screen that these tests use.
        assertTrue(shown(list, "rl_err"));
        click(list, "tv_err_btn");
        EnergyNotesIssueActivity issue = next(EnergyNotesIssueActivity.class);
        type(issue, "et_thankful", "妈妈做的早饭");
        type(issue, "et_message", "早点睡");
        // Filling in the fields changes the title label to "(已填)", which confirms the typed text
        // reached the screen.
        assertEquals("(已填)", text(issue, "tvTitle1"));
        click(issue, "right_button");
        Host.run(500);
        assertEquals("发布成功", toast());
        assertTrue(issue.isFinishing());
        // The predicate matches any row, which is enough here because only this one note exists;
        // the stored content is Base64, so it is decoded before the text is searched.
        Map<String, Object> note = server.store.first("diary", r -> true);
        assertTrue(Base64.decode((String) note.get("content")).contains("妈妈做的早饭"));

        // Resuming the list, as returning from the finished issue screen would, makes it reload
        // and drop the empty panel.
        Host.resume(list);
        Host.run(500);
        List<String> shown = Host.texts(list);
        assertEquals(View.GONE, ((View) view(list, "rl_err")).getVisibility());
        assertTrue(shown.toString(), shown.contains("1"));
        assertTrue(shown.toString(), shown.contains("今日感恩: 妈妈做的早饭\n明日寄语: 早点睡"));

        RecyclerView rows = view(list, "rv_list");
        click(rows.getChildAt(0));
        EnergyNotesDetaliActivity detail = next(EnergyNotesDetaliActivity.class);
        String text = text(detail, "tv_text");
        assertEquals("今日感恩:\n妈妈做的早饭\n\n明日寄语:\n早点睡\n\n", text);
        // The detail time must start with today's date in the default locale, then two spaces and
        // "星期", because the note was written during this test.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertTrue(text(detail, "tv_time"), text(detail, "tv_time").startsWith(today + "  星期"));
        // The detail's right button copies the full tv_text to the system clipboard, and the
        // clipboard must match it exactly.
        click(detail, "right_button");
        ClipboardManager clip = (ClipboardManager) QinHeApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyNoteIsRefused() {
        EnergyNotesListActivity list = notes();
        click(list, "tv_err_btn");
        EnergyNotesIssueActivity issue = next(EnergyNotesIssueActivity.class);
        // Saving with both fields empty must show the refusal toast, keep the issue screen open
        // and leave the diary table empty.
        click(issue, "right_button");
        Host.run(300);
        assertEquals("发布内容不能为空", toast());
        assertFalse(issue.isFinishing());
        assertTrue(server.store.all("diary", r -> true).isEmpty());
    }
}
