/*
 * Drives the family photo wall opened from the home's photo button. It covers uploads through the
 * album list and picture grid, the members menu and per-member albums grouped by day, and saving
 * and deleting in the viewer. It also covers ordering, hiding strangers and paging. Seeded photos
 * come from PhotoSteps.posted, which stores a small JPEG and a wall row at a time in seconds,
 * while device pictures come from Host.Media. openWall waits for an exact row count, which also
 * bounds the rows each test may index.
 */
package com.welvonia.affine.photo;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.familyAlbum.LXYFamilyAlbumActivity;
import com.welvonia.affine.activity.familyAlbum.LXYFamilyAlbumMenuActivity;
import com.welvonia.affine.activity.familyAlbum.LXYFamilyAlbumTwoActivity;
import com.welvonia.affine.widget.lxyphoto.FamilyAlbumTheViewreActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Relations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The family photo wall: upload, browse by member, view, save and delete photos. Pictures are
 * decoded and written as on a device (the system's gallery entry of a saved photo needs it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoWallTest extends PhotoSteps {
    /**
     * Seconds in a day, since wall rows hold times in seconds.
     */
    private static final long DAY = 24 * 3600;

    /** The wall as the home screen's photo button opens it, once its first page has come. */
    private LXYFamilyAlbumActivity openWall(int photos) {
        MainActivity main = start();
        click(main, "iv_photo");
        LXYFamilyAlbumActivity wall = next(LXYFamilyAlbumActivity.class);
        RecyclerView list = view(wall, "rv_list");
        // Waiting for an exact count keeps a test from reading a partly loaded page.
        assertTrue(Host.waitFor(() -> count(list) == photos, 10000));
        return wall;
    }

    private static String day(long seconds) {
        // The day text the album and viewer show; seconds are multiplied by 1000 for Date.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    @Test
    public void pickedPhotosAreCompressedUploadedAndShownFirstOnTheWall() throws Exception {
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        // Dad's two photos are a day old, so the uploads, stamped later, come first on the wall.
        long before = System.currentTimeMillis() / 1000 - DAY;
        posted(dad, "upload/app/d1.jpg", before);
        posted(dad, "upload/app/d2.jpg", before + 60);
        // The first picture's file is kept so its size can be compared with what the server
        // stored.
        File taken = Host.Media.picture("Camera/IMG_0001.jpg", 1600, 1200);
        Host.Media.picture("Camera/IMG_0002.jpg", 1600, 1200);
        LXYFamilyAlbumActivity wall = openWall(2);
        click(wall, "rl_right_imageview");
        tapInDialog("本地上传");
        PhotoAlbunmDialogFragment albums = next(PhotoAlbunmDialogFragment.class);
        RecyclerView folders = view(albums, "recycle");
        // Row 1 of the album list is the Camera folder; row 0 is 全部, as the next test uses.
        assertEquals("Camera", text(find(row(folders, 1), "Camera")));
        click(row(folders, 1));
        LXYPhotoActivity grid = next(LXYPhotoActivity.class);
        // Grid row 0 is the camera cell, so rows 1 and 2 are the two pictures; ticking both makes
        // the button read 2 of a limit of 20.
        click(row(view(grid, "recycler"), 1).findViewById(id("fl_pson")));
        click(row(view(grid, "recycler"), 2).findViewById(id("fl_pson")));
        assertEquals("确定(2/20)", text(grid, "tv_right_text"));
        click(grid, "tv_right_text");
        assertTrue(grid.isFinishing() && albums.isFinishing());

        RecyclerView list = view(wall, "rv_list");
        assertTrue("the wall shows the uploads", Host.waitFor(() -> count(list) == 4, 20000));
        // Index 2 is the first uploaded row, after dad's two seeded ones.
        Map<String, Object> photo = server.store.table("photo").get(2);
        assertEquals(me.get("member_id"), photo.get("member_id"));
        byte[] stored = served((String) photo.get("photo_url"));
        assertNotNull("the picture reached the file store", stored);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the dimensions are read, without decoding the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(stored, 0, stored.length, size);
        // The 1600-pixel-wide picture arrives 800 wide and smaller than the file taken.
        assertEquals("compressed before upload", 800, size.outWidth);
        assertTrue(stored.length < taken.length());
        // Rows 0 and 1 are the two uploads, and rows 2 and 3 are dad's older photos.
        for (int i = 0; i < 4; i++) {
            assertEquals("row " + i, i < 2 ? "张三" : "张父", text(row(list, i).findViewById(id("tv_name"))));
        }
    }

    @Test
    public void pictureIsPickedInItsFullView() {
        // One picture in Camera and one in Download, so 全部 shows both.
        Host.Media.picture("Camera/IMG_0001.jpg", 400, 300);
        Host.Media.picture("Download/IMG_0002.jpg", 400, 300);
        LXYFamilyAlbumActivity wall = openWall(0);
        click(wall, "rl_right_imageview");
        tapInDialog("本地上传");
        PhotoAlbunmDialogFragment albums = next(PhotoAlbunmDialogFragment.class);
        click(row(view(albums, "recycle"), 0));
        LXYPhotoActivity grid = next(LXYPhotoActivity.class);
        assertTrue("全部 closes the album list", albums.isFinishing());
        RecyclerView cells = view(grid, "recycler");
        assertEquals("the camera and both pictures", 3, count(cells));
        // Tapping the image rather than the tick opens the full view, here at the second picture.
        click(row(cells, 2).findViewById(id("iv_image")));

        TheViewerActivity full = next(TheViewerActivity.class);
        assertEquals("2/2", text(full, "tv_position"));
        // Ticking in the full view numbers the picture 1; back in the grid after resuming, the
        // count and that cell's number match.
        click(full, "rl_blue");
        assertEquals("1", text(full, "tv_blue"));
        full.finish();
        Host.resume(grid);
        assertEquals("确定(1/20)", text(grid, "tv_right_text"));
        assertEquals("1", text(row(cells, 2).findViewById(id("tv_pson"))));
        assertEquals("", text(row(cells, 1).findViewById(id("tv_pson"))));
    }

    @Test
    public void membersAlbumOpensTheirPhotosByDay() {
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        Relations.between(server.store, (String) me.get("member_id"), (String) dad.get("member_id")).put("remark", "爸爸");
        // Dad's photos fall on two days and mine on a third, all within the last ten days.
        long t = System.currentTimeMillis() / 1000 - 10 * DAY;
        posted(dad, "upload/app/d1.jpg", t);
        posted(dad, "upload/app/d2.jpg", t + DAY);
        posted(me, "upload/app/m1.jpg", t + 2 * DAY);
        LXYFamilyAlbumActivity wall = openWall(3);

        click(wall, "rl_photo_menu");
        LXYFamilyAlbumMenuActivity menu = next(LXYFamilyAlbumMenuActivity.class);
        RecyclerView members = view(menu, "rv_list");
        // The menu lists the member first, then dad under his remark.
        assertTrue(Host.waitFor(() -> count(members) == 2, 10000));
        assertEquals("张三", text(row(members, 0).findViewById(id("tv_name"))));
        assertEquals("爸爸", text(row(members, 1).findViewById(id("tv_name"))));
        click(row(members, 1));

        LXYFamilyAlbumTwoActivity album = next(LXYFamilyAlbumTwoActivity.class);
        assertEquals("爸爸的相册", text(album, "title"));
        RecyclerView days = view(album, "rv_list");
        // Dad's album groups his photos by day, newest day first: two days with one photo each.
        assertTrue(Host.waitFor(() -> count(days) == 2, 10000));
        assertEquals(day(t + DAY), text(row(days, 0).findViewById(id("tv_time"))));
        assertEquals(day(t), text(row(days, 1).findViewById(id("tv_time"))));
        // Opens the first photo in the older day's nested list.
        click(row(row(days, 1).findViewById(id("rv_item")), 0));

        FamilyAlbumTheViewreActivity viewer = next(FamilyAlbumTheViewreActivity.class);
        assertEquals("爸爸", text(viewer, "tv_name"));
        assertEquals(day(t), text(viewer, "tv_time"));
        assertEquals("only the poster may delete", View.INVISIBLE, ((View) view(viewer, "ll_delet")).getVisibility());
    }

    @Test
    public void savedPhotoIsDownloadedToTheDevice() throws Exception {
        Map<String, Object> photo = posted(me, "upload/app/m1.jpg", System.currentTimeMillis() / 1000);
        LXYFamilyAlbumActivity wall = openWall(1);
        click(row(view(wall, "rv_list"), 0));
        FamilyAlbumTheViewreActivity viewer = next(FamilyAlbumTheViewreActivity.class);
        click(viewer, "ll_save");
        // Saved photos are expected under 下载/亲合 in external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "下载/亲合");
        assertTrue(Host.waitFor(() -> "保存成功".equals(toast()), 10000));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("m1.jpg"));
        // The single saved file must equal, byte for byte, what the server serves for that key.
        assertArrayEquals(served((String) photo.get("photo_url")), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void deletedPhotoLeavesTheServerAndTheWall() {
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        long t = System.currentTimeMillis() / 1000;
        posted(dad, "upload/app/d1.jpg", t - 60);
        posted(me, "upload/app/m1.jpg", t);
        LXYFamilyAlbumActivity wall = openWall(2);
        RecyclerView list = view(wall, "rv_list");
        // Row 0 is the member's own photo, 60 seconds newer than dad's, so the viewer offers
        // deleting.
        click(row(list, 0));
        FamilyAlbumTheViewreActivity viewer = next(FamilyAlbumTheViewreActivity.class);
        assertTrue(shown(viewer, "ll_delet"));
        click(viewer, "ll_delet");

        assertTrue(Host.waitFor(viewer::isFinishing, 10000));
        // byKey by member id returning null shows the member has no photo row left.
        assertNull(server.store.byKey("photo", "member_id", me.get("member_id")));
        // The stored file goes asynchronously, so its absence is polled.
        assertTrue("the stored file is deleted", Host.waitFor(() -> !FilesApi.has("upload/app/m1.jpg"), 10000));
        // The wall drops the deleted row without being reopened.
        assertEquals(1, count(list));
        assertEquals("张父", text(row(list, 0).findViewById(id("tv_name"))));
    }

    @Test
    public void wallShowsTheFamilysPhotosNewestFirstAndNoStrangers() {
        Map<String, Object> dad = server.member("13800000002", "张父");
        Map<String, Object> stranger = server.member("13800000009", "路人");
        relatives(me, dad, "1", "5");
        long t = System.currentTimeMillis() / 1000;
        posted(me, "upload/app/m1.jpg", t - 120);
        // The stranger's photo falls between the two family ones in time but is unrelated, so the
        // wall shows only two rows.
        posted(stranger, "upload/app/s1.jpg", t - 90);
        posted(dad, "upload/app/d1.jpg", t - 60);
        LXYFamilyAlbumActivity wall = openWall(2);
        RecyclerView list = view(wall, "rv_list");
        assertEquals("张父", text(row(list, 0).findViewById(id("tv_name"))));
        assertEquals("张三", text(row(list, 1).findViewById(id("tv_name"))));
    }

    @Test
    public void wallLoadsTheNextPageWhenPulledPastItsEnd() {
        long t = System.currentTimeMillis() / 1000 - 100;
        // 23 photos one second apart: the first page holds 20, and pulling up loads the other 3.
        for (int i = 0; i < 23; i++) {
            posted(me, "upload/app/p" + i + ".jpg", t + i);
        }
        LXYFamilyAlbumActivity wall = openWall(20);
        RecyclerView list = view(wall, "rv_list");
        pullUp(view(wall, "smart"), list);
        assertTrue(Host.waitFor(() -> count(list) == 23, 10000));
        // Scrolling to the end lays out the last row so it can be read.
        list.scrollToPosition(22);
        assertNotNull(row(list, 22));
    }

    @Test
    public void relativeWithoutPhotosHasNoAlbumToOpen() {
        Map<String, Object> mum = server.member("13800000003", "李母");
        // The mother is related but has posted nothing, yet the menu still lists her.
        relatives(me, mum, "2", "5");
        LXYFamilyAlbumActivity wall = openWall(0);
        click(wall, "rl_photo_menu");
        LXYFamilyAlbumMenuActivity menu = next(LXYFamilyAlbumMenuActivity.class);
        RecyclerView members = view(menu, "rv_list");
        assertTrue(Host.waitFor(() -> count(members) == 2, 10000));
        click(row(members, 1));
        assertEquals("对方尚未上传照片", toast());
        // No pending intent means no album screen was started for her.
        assertFalse(Host.nextIntentPending());
    }
}
