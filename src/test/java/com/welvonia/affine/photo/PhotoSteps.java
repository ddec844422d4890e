package com.welvonia.affine.photo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welvonia.affine.QinHeApp;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import affine.server.AffineServer;
import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user and the device do on the photo screens: taps, pulls, picks, and the system's results. */
final class PhotoSteps {
    private PhotoSteps() {
    }

    /** The user has allowed the camera and the storage. */
    static void grant() {
        shadowOf(QinHeApp.getInst()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void click(View v) {
        assertNotNull(v);
        assertTrue("not clickable: " + v, v.performClick());
        Host.idle();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The row at position of a list once it is laid out. */
    static View row(RecyclerView list, int position) {
        assertTrue("no row " + position, Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the view showing this text in the dialog shown last. */
    static void tapInDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " in the dialog", v);
        click(v);
    }

    static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Hands the result of a finished screen to the screen that started it, as the system does. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(from + " is still open", from.isFinishing());
        ShadowActivity s = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), s.getResultCode(), s.getResultIntent());
        Host.idle();
    }

    /** The user comes back to a screen: it resumes. */
    static void backTo(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        Host.idle();
    }

    /** In the image picker: taps the picture at position (0 is the camera), then 完成. */
    static void pick(Activity picker, int position) {
        GridView grid = first(picker.getWindow().getDecorView(), GridView.class);
        assertNotNull("no picture grid", grid);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        click(find(picker.getWindow().getDecorView(), "完成"));
    }

    static <V extends View> V first(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Pulls the list of a pull-to-refresh layout up past its end, as a finger does. */
    static void pullUp(ViewGroup refresh, RecyclerView list) {
        list.scrollToPosition(count(list) - 1);
        Host.idle();
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * 0.8f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        Host.idle();
    }

    /** A photo member posted on the wall at the given time (seconds), with its file stored. */
    static Map<String, Object> posted(AffineServer server, Map<String, Object> member, String key, long seconds) {
        FilesApi.put(key, MediaShelf.jpeg(40, 30));
        return server.store.insert("photo", "photo_id", Store.row("member_id", member.get("member_id"),
                "photo_url", key, "date_stamp", String.valueOf(seconds)));
    }

    /** The bytes the server serves at a stored key, or null. */
    static byte[] served(AffineServer server, String key) {
        try (InputStream in = new URL(server.root() + "/" + key).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    static String page(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                out.write(b, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
