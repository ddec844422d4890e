package com.welvonia.affine.circle;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.MainActivity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Steps the circle tests share: members, stored posts, the circle tab and the device's pickers. */
abstract class CircleSteps extends AppTest {
    Map<String, Object> me;
    Map<String, Object> dad;

    /** The signed-in member 张三 and his father 张父, relatives of each other. */
    void family() {
        me = signIn("13800000001", "张三");
        dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "4");
        allow("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_COARSE_LOCATION");
        Host.Media.install();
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
        MainActivity main = start();
        click(main, "tab_close_loop");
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

    static int count(Activity a) {
        return list(a).getAdapter().getItemCount();
    }
}
