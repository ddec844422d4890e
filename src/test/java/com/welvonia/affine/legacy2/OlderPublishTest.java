/*
 * Drives the older circle publisher against the test server. Photos are picked through the image
 * picker, text is typed, and the stored circle post is then checked field by field. The second
 * test shows that whitespace-only text stops the send with a toast and leaves the post table
 * empty.
 */
package com.welvonia.affine.legacy2;

import android.widget.GridView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvonia.affine.activity.SendDynamicsActivity;
import com.welvonia.affine.utils.Base64;

import org.junit.Test;

import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older circle publisher: text and photos go to the circle. */
public class OlderPublishTest extends Legacy2Case {

    private SendDynamicsActivity open() {
        member();
        return open(SendDynamicsActivity.class);
    }

    @Test
    public void textAndPhotosArePublishedToTheCircle() {
        // Storage permissions are granted and two 60x40 pictures are placed in the media store
        // before the screen opens, so the picker has these two to offer.
        allow(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Host.Media.install();
        Host.Media.picture("DCIM/a.jpg", 60, 40);
        Host.Media.picture("DCIM/b.jpg", 60, 40);
        SendDynamicsActivity send = open();
        // While no photo is chosen, cell 0 of the grid is the add cell; the dialog choice below
        // then opens the picker.
        tapItem((GridView) view(send, "noScrollgridview"), 0);
        tapInDialog("发布图片");
        ImageGridActivity picker = next(ImageGridActivity.class);
        pick(picker, 1, 2);
        Host.returnResult(picker, send);
        GridView grid = view(send, "noScrollgridview");
        // The grid is refreshed after the picker's result comes back, so the count is polled for
        // up to 5000 ms rather than read once.
        assertTrue("two photos and the add cell", Host.waitFor(() -> grid.getAdapter().getCount() == 3, 5000));

        type(send, "edit_content", "春游");
        tapText(send, "发表");
        // Publishing includes sending both photos to the file store, hence the long 20000 ms wait;
        // the screen then finishes with isFresh set to true in its result.
        assertTrue("published", Host.waitFor(send::isFinishing, 20000));
        assertTrue(shadowOf(send).getResultIntent().getBooleanExtra("isFresh", false));
        Map<String, Object> post = server.store.table("circle_post").get(0);
        assertEquals(id(me), post.get("article_member_id"));
        // The post's text is stored Base64-encoded, so it is decoded before comparing.
        assertEquals("春游", Base64.decode((String) post.get("article_content")));
        // article_photo holds the uploaded paths joined by commas; each one must exist in the file
        // store.
        String[] photos = ((String) post.get("article_photo")).split(",");
        assertEquals(2, photos.length);
        for (String p : photos) {
            assertTrue(p, FilesApi.has(p));
        }
    }

    @Test
    public void anEmptyPostIsNotSent() {
        SendDynamicsActivity send = open();
        type(send, "edit_content", "  ");
        tapText(send, "发表");
        // Waiting 300 ms gives the toast time to appear, and gives a send that did go out time to
        // reach the table checked below.
        Host.run(300);
        assertEquals("亲友圈发布内容不能为空", toast());
        assertFalse(send.isFinishing());
        assertTrue(server.store.table("circle_post").isEmpty());
    }
}
