package com.welvonia.affine.legacy2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonia.affine.AppTest;

import org.robolectric.annotation.Config;

import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the older screens share: a signed-in member, finding and tapping what a
 * screen shows (on a tall screen, so a list's rows are all laid out), and the system's return of
 * a result.
 */
@Config(qualifiers = "w360dp-h1200dp")
abstract class Legacy2Case extends AppTest {
    protected Map<String, Object> me;

    protected void member() {
        me = signIn("13800000001", "张三");
    }

    protected static String id(Map<String, Object> member) {
        return (String) member.get("member_id");
    }

    /** Lets the app's requests finish and their answers be shown (answers may start more requests). */
    protected static void settle() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int round = 0; round < 3; round++) {
            assertTrue("requests still running", Host.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 10000));
            Host.run(100);
        }
    }

    /** Waits until the view shows the text. */
    protected static void shows(View root, String text) {
        assertTrue("should show " + text + " but shows " + texts(root), Host.waitFor(() -> find(root, text) != null, 10000));
    }

    protected static void shows(Activity a, String text) {
        shows(a.getWindow().getDecorView(), text);
    }

    /** Taps the shown text (or the row or button that holds it), as a finger does. */
    protected static void tap(View root, String text) {
        shows(root, text);
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.idle();
    }

    protected static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    protected static void click(View v) {
        assertNotNull(v);
        assertTrue("not clickable: " + v, v.performClick());
        Host.idle();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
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

    /** The dialog shown last. */
    protected static View dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /**
     * In the date-time picker shown last: moves the year wheel by years and confirms; returns the
     * picked time as "yyyy-MM-dd HH:mm".
     */
    protected static String pickDate(int years) {
        java.util.List<cn.qqtheme.framework.widget.WheelView> wheels = new java.util.ArrayList<>();
        wheels(dialog(), wheels);
        cn.qqtheme.framework.widget.WheelView year = wheels.get(0);
        year.setSelectedIndex(year.getSelectedIndex() + years);
        String[] v = new String[wheels.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = wheels.get(i).getItems().get(wheels.get(i).getSelectedIndex());
        }
        tap(dialog(), "确定");
        return v[0] + "-" + v[1] + "-" + v[2] + " " + v[3] + ":" + v[4];
    }

    private static void wheels(View v, java.util.List<cn.qqtheme.framework.widget.WheelView> out) {
        if (v instanceof cn.qqtheme.framework.widget.WheelView) {
            out.add((cn.qqtheme.framework.widget.WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The texts shown under root, in layout order. */
    protected static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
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

    private static void collect(View v, java.util.List<String> out) {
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
