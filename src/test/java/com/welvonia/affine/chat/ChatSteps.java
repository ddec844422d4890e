package com.welvonia.affine.chat;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hs.view.pulltorefresh.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.rongcloud.ConversationActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import affine.server.Host;
import affine.server.Members;
import affine.server.Relations;
import io.rong.imkit.RongIM;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the chat tests share: members and relatives, the main screen's message tab, taps, lists and toasts. */
abstract class ChatSteps extends AppTest {

    /** The IM stand-in keeps its conversations for the process: each test starts with none. */
    @Before
    public void noConversations() {
        RongIM.getInstance().logout();
        Host.idle();
    }

    static Map<String, Object> member(String phone, String name) {
        return Members.create(server.store, phone, name);
    }

    static void relatives(Map<String, Object> a, Map<String, Object> b) {
        Relations.link(server.store, id(a), id(b), "7", "7");
    }

    static String id(Map<String, Object> m) {
        return (String) m.get("member_id");
    }

    /** Starts the app as the launcher does, up to the main screen, connected to the IM service. */
    static MainActivity start() {
        Host.launch();
        MainActivity main = next(MainActivity.class);
        settle();
        assertTrue("not connected", Host.waitFor(() -> RongIM.getInstance().getCurrentUserId() != null, 5000));
        return main;
    }

    /** Opens the chat with a relative as a user does: contacts, their card, "send a message". */
    static ConversationActivity chatWith(MainActivity main, String name) {
        tap(main, "tab_message");
        tap(main, "txl_btn");
        tapRow(pullList(view(main, "lv")), name);
        CardForMyselfActivity card = next(CardForMyselfActivity.class);
        settle();
        tap(card, "ll_contact");
        ConversationActivity chat = next(ConversationActivity.class);
        settle();
        return chat;
    }

    /** The title a screen's title bar shows. */
    static String title(Activity a) {
        return ((TextView) view(a, "title")).getText().toString();
    }

    /** Hands the result of a finished screen to the screen that started it, then shows that screen again, as the system does. */
    static void back(Activity from, Activity to) {
        assertTrue(from + " is still open", from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        ins.callActivityOnPause(to);
        ins.callActivityOnResume(to);
        settle();
    }

    /** A request another member's own app makes (signed as that member). */
    static void postAs(Map<String, Object> m, String path, String... params) {
        String phone = (String) m.get("member_account");
        FormBody.Builder form = new FormBody.Builder().add("from", "1").add("phone", phone).add("id", id(m))
                .add("token", Members.md5(phone + id(m)));
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request r = new Request.Builder().url(server.root() + "/Api.php" + path).post(form.build()).build();
        try {
            new OkHttpClient().newCall(r).execute().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list of a screen's pull-to-refresh list. */
    static ListView pullList(View v) {
        return ((PullToRefreshListView) v).getRefreshableView();
    }

    /** Runs the main looper until the app's requests (and those their answers start) have all answered. */
    static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 3; i++) {
            Host.run(50);
            quiet = d.runningCallsCount() == 0 && d.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    static void tap(View v) {
        assertNotNull(v);
        v.performClick();
        settle();
    }

    static void tap(Activity a, String id) {
        tap(view(a, id));
    }

    /**
     * Taps what shows this text in a list: the nearest view around the text that takes taps, else
     * the list's row.
     */
    static void tapRow(AdapterView<?> list, String text) {
        View row = row(list, text);
        assertNotNull("no row \"" + text + "\" in " + texts(list), row);
        for (View v = textView(row, text); v != row; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                tap(v);
                return;
            }
        }
        int position = list.getPositionForView(row);
        if (!row.performClick()) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        settle();
    }

    static View row(AdapterView<?> list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View textView(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows this text on a screen (or the nearest view around it that takes taps). */
    static void tapText(Activity a, String text) {
        View v = textView(a.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in " + Host.texts(a), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Types a message in a chat and sends it. */
    static void send(Activity chat, String text) {
        EditText input = first(chat.getWindow().getDecorView(), EditText.class);
        assertNotNull("no input", input);
        input.setText(text);
        tapText(chat, "Send");
    }

    static <V extends View> V first(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment of this class the screen shows. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        T f = find(a.getSupportFragmentManager().getFragments(), type);
        assertNotNull("no " + type.getSimpleName(), f);
        return f;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
