package com.welvonia.affine.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import affine.server.Host;
import affine.server.Members;
import affine.server.Relations;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What a user does on the main screen and the screens it opens. */
abstract class MainSteps extends AppTest {

    /** Signs in and starts the app the way the launcher does, up to the main screen. */
    MainActivity start() {
        Host.launch();
        MainActivity main = next(MainActivity.class);
        Host.run(500);
        return main;
    }

    /** Makes b a relative of a: b is typeOfB to a ("1" father ... "8" other), a is typeOfA to b. */
    static void relatives(Map<String, Object> a, Map<String, Object> b, String typeOfB, String typeOfA) {
        Relations.link(server.store, (String) a.get("member_id"), (String) b.get("member_id"), typeOfB, typeOfA);
    }

    static void tap(Activity a, String id) {
        View v = view(a, id);
        assertNotNull("no view " + id, v);
        v.performClick();
        Host.idle();
    }

    static void type(Activity a, String id, String text) {
        ((EditText) view(a, id)).setText(text);
        Host.idle();
    }

    static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    static boolean shown(Activity a, String id) {
        return ((View) view(a, id)).getVisibility() == View.VISIBLE;
    }

    /** Waits until the app shows this toast. */
    static void toastShown(String text) {
        assertTrue("no toast \"" + text + "\" (last: " + ShadowToast.getTextOfLatestToast() + ")",
                Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Taps the view showing this text in the dialog shown last. */
    static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        v.performClick();
        Host.idle();
    }

    /** The dialog fragment of this class the screen shows, waiting for it a little. */
    static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> type) {
        Object[] found = new Object[1];
        Host.waitFor(() -> (found[0] = find(a.getSupportFragmentManager().getFragments(), type)) != null, 5000);
        return type.cast(found[0]);
    }

    private static Object find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) {
                return f;
            }
            Object inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A finger moving across the view by dx, dy. */
    static void swipe(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100;
        float y = 100;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        Host.idle();
    }

    /** Taps the item at a position of a list on the screen (or a view with this id inside it). */
    static void tapItem(Activity a, String listId, int position, String innerId) {
        android.support.v7.widget.RecyclerView list = view(a, listId);
        assertTrue("the list shows no item " + position,
                Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (innerId == null ? item : item.findViewById(id(innerId))).performClick();
        Host.idle();
    }

    /** The class of the screen the app asked to open next. */
    static String opened() {
        android.content.Intent next = Host.nextIntent();
        assertNotNull("the app opened no screen", next);
        return next.getComponent().getClassName();
    }

    /** The bytes the server serves at a path (as the app loads it: server root + path). */
    static byte[] served(String path) {
        try (java.io.InputStream in = new java.net.URL(server.root() + (path.startsWith("/") ? "" : "/") + path).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError("nothing served at " + path, e);
        }
    }

    static Object member(Map<String, Object> m, String key) {
        return Members.byId(server.store, (String) m.get("member_id")).get(key);
    }
}
