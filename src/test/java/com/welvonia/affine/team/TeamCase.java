package com.welvonia.affine.team;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.MainActivity;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import affine.server.Host;
import affine.server.TeamApi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the team tests share: a signed-in member, the team tab, and finding what a screen shows
 * (on a tall screen, so a list's rows are all laid out).
 */
@Config(qualifiers = "w360dp-h1200dp")
abstract class TeamCase extends AppTest {
    protected Map<String, Object> me;
    protected Map<String, Object> other;

    /** Signs in as 张三 with 李四 as another member of the app. */
    protected void members() {
        me = signIn("13800000001", "张三");
        other = server.member("13800000002", "李四");
    }

    protected Map<String, Object> team(String name) {
        return TeamApi.team(server.store, name);
    }

    protected Map<String, Object> article(Map<String, Object> author, Map<String, Object> team, String title) {
        return TeamApi.article(server.store, author.get("member_id"), team.get("team_id"), title, "<p>" + title + "的正文</p>");
    }

    /** Posts to the server as another member's phone would (signed with that member's id). */
    protected static void as(Map<String, Object> member, String path, String... params) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder()
                .add("from", "1").add("phone", (String) member.get("member_account")).add("id", (String) member.get("member_id"))
                .add("token", affine.server.Members.md5(member.get("member_account") + "" + member.get("member_id")));
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.root() + "/Api.php" + path).post(form.build()).build()).execute()) {
            assertTrue(r.body().string().contains("\"state\":0"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app signed in and opens the team tab of the main screen. */
    protected MainActivity teamTab() {
        Host.launch();
        MainActivity main = next(MainActivity.class);
        ((View) view(main, "tab_team")).performClick();
        settle();
        return main;
    }

    /** Lets the app's requests finish and their answers be shown (answers may start more requests). */
    protected static void settle() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int round = 0; round < 3; round++) {
            assertTrue("requests still running", Host.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 10000));
            Host.run(100);
        }
    }

    /** Waits until the screen shows the text. */
    protected static void shows(Activity a, String text) {
        assertTrue(a.getClass().getSimpleName() + " should show " + text + " but shows " + Host.texts(a),
                Host.waitFor(() -> find(a.getWindow().getDecorView(), text) != null, 10000));
    }

    /** Taps the shown text (or the row or button that holds it), as a finger does. */
    protected static void tap(Activity a, String text) {
        shows(a, text);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.idle();
    }

    /** Hands the result of a finished screen to the screen that asked for it, as Android does. */
    protected static void returnTo(Activity caller, Activity done) {
        assertTrue(done.getClass().getSimpleName() + " is still open", done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Host.idle();
    }

    /** Types into the comment input the app popped up and sends it. */
    protected static void send(String text) {
        android.widget.PopupWindow input = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no comment input", input != null && input.isShowing());
        ((android.widget.EditText) input.getContentView().findViewById(id("popup_live_comment_edit"))).setText(text);
        input.getContentView().findViewById(id("popup_live_comment_send")).performClick();
        settle();
    }

    /** The texts shown in one part of a screen. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The row at position of a list, laid out. */
    protected static View row(RecyclerView list, int position) {
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
