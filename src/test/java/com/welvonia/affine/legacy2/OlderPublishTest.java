package com.welvonia.affine.legacy2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.SendDynamicsActivity;
import com.welvonia.affine.circle.Gallery;
import com.welvonia.affine.utils.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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
        return (SendDynamicsActivity) Host.start(new Intent(QinHeApp.getContext(), SendDynamicsActivity.class));
    }

    private static void pick(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void textAndPhotosArePublishedToTheCircle() {
        shadowOf(QinHeApp.getInst()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Gallery.install();
        Gallery.picture("a.jpg");
        Gallery.picture("b.jpg");
        SendDynamicsActivity send = open();
        pick(view(send, "noScrollgridview"), 0);
        tap(dialog(), "发布图片");
        ImageGridActivity picker = next(ImageGridActivity.class);
        GridView pictures = first(picker.getWindow().getDecorView());
        pick(pictures, 1);
        pick(pictures, 2);
        tap(picker, "完成");
        returnTo(send, picker);
        GridView grid = view(send, "noScrollgridview");
        assertTrue("two photos and the add cell", Host.waitFor(() -> grid.getAdapter().getCount() == 3, 5000));

        ((EditText) view(send, "edit_content")).setText("春游");
        tap(send, "发表");
        assertTrue("published", Host.waitFor(send::isFinishing, 20000));
        assertTrue(shadowOf(send).getResultIntent().getBooleanExtra("isFresh", false));
        Map<String, Object> post = server.store.table("circle_post").get(0);
        assertEquals(id(me), post.get("article_member_id"));
        assertEquals("春游", Base64.decode((String) post.get("article_content")));
        String[] photos = ((String) post.get("article_photo")).split(",");
        assertEquals(2, photos.length);
        for (String p : photos) {
            assertTrue(p, FilesApi.has(p));
        }
    }

    @Test
    public void anEmptyPostIsNotSent() {
        SendDynamicsActivity send = open();
        ((EditText) view(send, "edit_content")).setText("  ");
        tap(send, "发表");
        Host.run(300);
        assertEquals("亲友圈发布内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertTrue(server.store.table("circle_post").isEmpty());
    }

    private static GridView first(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = first(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }
}
