/*
 * Drives the compose screen opened from the circle tab's add button, keeping the main activity in
 * a field so publish() can hand the compose result back to it and later checks can read the
 * reloaded feed. Media is seeded through Host.Media, pickers are walked screen by screen with
 * next(), and their results are passed back explicitly with Host.returnResult. Each publish is
 * checked against the single circle_post row it should create. The place tests feed the location
 * screen a search result directly.
 */
package com.welvonia.affine.circle;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welvonia.affine.activity.LocationActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.NewSendDynamicsActivity;
import com.welvonia.affine.activity.VideoRecorderActivity;
import com.welvonia.affine.photo.LXYPhotoActivity;
import com.welvonia.affine.utils.Base64;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing from the circle tab: text and photos, a video, a place; an empty post is refused. */
public class PublishTest extends CircleSteps {
    /**
     * Set by compose(); publish() and the feed checks read it, so compose() must run first.
     */
    private MainActivity main;

    private NewSendDynamicsActivity compose() {
        main = openCircle();
        click(main, "rl_add");
        return next(NewSendDynamicsActivity.class);
    }

    /** Types the text and taps "发表"; waits for the screen to close and hands its result back. */
    private Map<String, Object> publish(NewSendDynamicsActivity send, String text) {
        type(send, "edit_content", text);
        tapText(send, "发表");
        // The compose screen finishes only once publishing succeeds; its result is then handed to
        // the main activity by hand.
        assertTrue("published", Host.waitFor(send::isFinishing, 15000));
        Host.returnResult(send, main);
        // Exactly one row, since no test here seeds posts before publishing.
        assertEquals(1, server.store.table("circle_post").size());
        return server.store.table("circle_post").get(0);
    }

    private static void tapAddSlot(NewSendDynamicsActivity send) {
        RecyclerView grid = view(send, "recycler");
        // With no media picked, position 0 of the grid is the add slot.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void textAndPhotosArePublishedAndShownInTheFeed() {
        family();
        Host.Media.picture("DCIM/a.jpg", 60, 40);
        Host.Media.picture("DCIM/b.jpg", 60, 40);
        Host.Media.picture("DCIM/c.jpg", 60, 40);
        NewSendDynamicsActivity send = compose();
        tapAddSlot(send);
        tapInDialog("发布图片");
        pickPictures(2);
        // Two picked photos plus the add slot give 3 items.
        assertEquals("two photos and the add slot", 3, ((RecyclerView) view(send, "recycler")).getAdapter().getItemCount());

        Map<String, Object> post = publish(send, "春天来了");
        assertEquals("春天来了", Base64.decode((String) post.get("article_content")));
        // Photo keys are stored comma-joined, each under upload/app/ and present as a stored file.
        String[] photos = ((String) post.get("article_photo")).split(",");
        assertEquals(2, photos.length);
        for (String p : photos) {
            assertTrue(p, p.startsWith("upload/app/") && FilesApi.has(p));
        }
        assertTrue("the feed is reloaded", Host.waitFor(() -> count(main) == 1, 10000));
        assertEquals("春天来了", text(row(main, 0), "tv_context"));
        // A short run lets the row's photo grid inflate before its image views are counted.
        Host.run(200);
        RelativeLayout grid = view(row(main, 0), "ll_imageview");
        assertEquals(photos.length, all(grid, com.welvonia.affine.view.RoundImageView.class).size());
    }

    @Test
    public void emptyPostIsRefused() {
        family();
        NewSendDynamicsActivity send = compose();
        // Text of spaces only counts as empty: a toast, the screen stays open and nothing is
        // stored.
        type(send, "edit_content", "   ");
        tapText(send, "发表");
        Host.run(500);
        assertEquals("亲友圈发布内容不能为空", toast());
        assertFalse(send.isFinishing());
        assertTrue(server.store.table("circle_post").isEmpty());
    }

    @Test
    public void backKeyOnATypedPostAsksBeforeGivingItUp() {
        family();
        NewSendDynamicsActivity send = compose();
        type(send, "edit_content", "写了一半");
        // Both key down and key up are sent, making a full back press.
        send.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        send.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.idle();
        shows(dialog(), "是否放弃编辑?");
        assertFalse("the typed post is given up without asking", send.isFinishing());
    }

    @Test
    public void videoFromTheGalleryIsPublished() throws Exception {
        family();
        File video = Host.Media.video("DCIM/v.mp4", 12000);
        NewSendDynamicsActivity send = compose();
        tapAddSlot(send);
        tapInDialog("发布视频");
        VideoRecorderActivity recorder = next(VideoRecorderActivity.class);
        click(recorder, "iv_xiangce");
        LXYPhotoActivity videos = next(LXYPhotoActivity.class);
        Host.run(300);
        RecyclerView cells = view(videos, "recycler");
        // Taps the image of the first cell to choose the seeded video.
        view(cells.findViewHolderForAdapterPosition(0).itemView, "iv_image").performClick();
        Host.run(300);
        // The result goes back from the recorder screen, which opened the video list, to the
        // compose screen.
        Host.returnResult(recorder, send);
        assertTrue(shown(send, "ll_video"));

        Map<String, Object> post = publish(send, "看我的视频");
        String key = (String) post.get("article_video");
        assertTrue(key, key.startsWith("mp4/"));
        // The bytes the server serves under the stored key must equal the seeded video file
        // exactly.
        assertArrayEquals("the server serves the uploaded video", Files.readAllBytes(video.toPath()),
                served(key));
    }

    @Test
    public void pickedPlaceIsPublished() {
        family();
        NewSendDynamicsActivity send = compose();
        click(send, "ll_location");
        LocationActivity place = next(LocationActivity.class);
        // AMap's servers can't be reached here: the test gives the answer its nearby search gives
        ArrayList<PoiItem> pois = new ArrayList<>();
        // A single place, so the list below shows one found entry to tap.
        pois.add(new PoiItem("B001", new LatLonPoint(39.9, 116.4), "人民公园", "人民路1号"));
        place.onPoiSearched(PoiResult.createPagedResult(new PoiSearch.Query("", "", ""), null, null, null, 40, 1, pois), 1000);
        Host.idle();
        tapText(place, "人民公园");
        Host.returnResult(place, send);
        assertEquals("人民公园", text(send, "tv_location"));

        // The stored address is the place's title, and the feed shows it after "来自：".
        assertEquals("人民公园", publish(send, "公园散步").get("address"));
        assertTrue(Host.waitFor(() -> count(main) == 1, 10000));
        assertEquals("来自：人民公园", text(row(main, 0), "tv_address"));
    }

    @Test
    public void failedPlaceSearchLeavesOnlyNoPlace() {
        family();
        NewSendDynamicsActivity send = compose();
        click(send, "ll_location");
        LocationActivity place = next(LocationActivity.class);
        // With no search result given, the list holds only one entry, the "不设置地址" option.
        Host.run(1000);
        assertEquals(1, ((android.widget.ListView) view(place, "list_address")).getAdapter().getCount());
        tapText(place, "不设置地址");
        Host.returnResult(place, send);
        // Choosing no place puts the label back to "所在位置", and the post stores an empty address.
        assertEquals("所在位置", text(send, "tv_location"));
        assertEquals("", publish(send, "没有地点").get("address"));
    }
}
