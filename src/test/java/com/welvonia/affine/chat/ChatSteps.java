package com.welvonia.affine.chat;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.rongcloud.ConversationActivity;

import org.junit.Before;

import affine.server.Host;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the chat tests share: the app connected to the IM service, the message tab's lists, a chat. */
abstract class ChatSteps extends AppTest {

    /** The IM stand-in keeps its conversations for the process: each test starts with none. */
    @Before
    public void noConversations() {
        RongIM.getInstance().logout();
        Host.idle();
    }

    /** Starts the app as the launcher does, up to the main screen, connected to the IM service. */
    static MainActivity online() {
        MainActivity main = start();
        assertTrue("not connected", Host.waitFor(() -> RongIM.getInstance().getCurrentUserId() != null, 5000));
        return main;
    }

    /** Opens the chat with a relative as a user does: contacts, their card, "send a message". */
    static ConversationActivity chatWith(MainActivity main, String name) {
        click(main, "tab_message");
        click(main, "txl_btn");
        tapRow(pullList(view(main, "lv")), name);
        CardForMyselfActivity card = next(CardForMyselfActivity.class);
        settle();
        click(card, "ll_contact");
        ConversationActivity chat = next(ConversationActivity.class);
        settle();
        return chat;
    }

    /** Hands the result of a finished screen to the screen that started it, then shows that screen again, as the system does. */
    static void back(Activity from, Activity to) {
        Host.returnResult(from, to);
        Host.resume(to);
        settle();
    }

    /** The list of a screen's pull-to-refresh list. */
    /**
     * Taps what shows this text in a list: the nearest view around the text that takes taps, else
     * the list's row.
     */
    static void tapRow(AdapterView<?> list, String text) {
        View row = row(list, text);
        assertNotNull("no row \"" + text + "\" in " + texts(list), row);
        for (View v = find(row, text); v != row; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                click(v);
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
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Types a message in a chat and sends it. */
    static void send(Activity chat, String text) {
        EditText input = first(chat.getWindow().getDecorView(), EditText.class);
        assertNotNull("no input", input);
        input.setText(text);
        tapText(chat, "Send");
    }
}
