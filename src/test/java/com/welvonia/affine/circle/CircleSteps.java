package com.welvonia.affine.circle;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.photo.LXYPhotoActivity;
import com.welvonia.affine.photo.PhotoAlbunmDialogFragment;

import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Relations;
import affine.server.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the circle tests share: members, stored posts, the circle tab and the device's pickers. */
abstract class CircleSteps extends AppTest {
    Map<String, Object> me;
    Map<String, Object> dad;

    /** The signed-in member 张三 and his father 张父, relatives of each other. */
    void family() {
        me = signIn("13800000001", "张三");
        dad = server.member("13800000002", "张父");
        Relations.link(server.store, id(me), id(dad), "1", "4");
        shadowOf(QinHeApp.getInst()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.ACCESS_COARSE_LOCATION");
        Gallery.install();
    }

    static String id(Map<String, Object> member) {
        return (String) member.get("member_id");
    }

    /** A post the server already holds (text as the app sends it, Base64); photos are stored files. */
    static Map<String, Object> post(Map<String, Object> author, String text, String... photos) {
        for (String p : photos) {
            FilesApi.put(p, new byte[]{1, 2, 3});
        }
        return server.store.insert("circle_post", "article_id", Store.row("article_member_id", id(author),
                "article_content", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)),
                "article_photo", String.join(",", photos), "article_video", "", "address", "",
                "article_createtime", "2024-01-01 10:00", "article_is_del", "0"));
    }

    /** Starts the app and opens the circle tab. */
    static MainActivity openCircle() {
        Host.launch();
        MainActivity main = next(MainActivity.class);
        ((View) view(main, "tab_close_loop")).performClick();
        Host.run(500);
        assertTrue("the feed arrives", Host.waitFor(() -> list(main).getAdapter() != null, 10000));
        return main;
    }

    static RecyclerView list(Activity a) {
        return view(a, "rv_list");
    }

    /** The feed's row at an adapter position, scrolled into view. */
    static View row(Activity a, int position) {
        RecyclerView rv = list(a);
        rv.scrollToPosition(position);
        Host.run(100);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", h);
        return h.itemView;
    }

    static <V extends View> V in(View root, String idName) {
        return root.findViewById(id(idName));
    }

    static String text(View root, String idName) {
        return ((TextView) in(root, idName)).getText().toString();
    }

    static int count(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    /** Taps the view showing this text inside root (the touch reaches its nearest clickable view). */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" on screen", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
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

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        return d.getWindow().getDecorView();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Host.run(200);
    }

    /** In the device's picker (album list, then "全部"), picks the first n pictures and confirms. */
    static void pickPictures(int n) {
        PhotoAlbunmDialogFragment album = next(PhotoAlbunmDialogFragment.class);
        Host.run(300);
        tap(album.getWindow().getDecorView(), "全部");
        LXYPhotoActivity grid = next(LXYPhotoActivity.class);
        Host.run(300);
        RecyclerView cells = view(grid, "recycler");
        for (int i = 1; i <= n; i++) {
            in(cells.findViewHolderForAdapterPosition(i).itemView, "fl_pson").performClick();
        }
        ((View) view(grid, "tv_right_text")).performClick();
        Host.run(300);
    }

    /** Drags the list's refresh layout up past its end, as a user asks for more. */
    static void pullUp(Activity a) {
        RecyclerView rv = list(a);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Host.run(200);
        View smart = view(a, "smart");
        long t = SystemClock.uptimeMillis();
        float x = smart.getWidth() / 2f;
        float y = smart.getHeight() * 0.8f;
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, -40},
                {MotionEvent.ACTION_MOVE, -500}, {MotionEvent.ACTION_UP, -500}}) {
            MotionEvent e = MotionEvent.obtain(t, t, (int) step[0], x, y + step[1], 0);
            smart.dispatchTouchEvent(e);
            e.recycle();
        }
        Host.run(500);
    }
}
