/*
 * Checks the family photo wall against photos seeded on the test server, and against a photo
 * picked and uploaded from the empty wall. open() starts the main screen and launches the wall
 * from it, so each test signs in and seeds its data before calling it.
 */
package com.welvonia.affine.legacy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.qinhe.FamilyAlbumActivity;
import com.welvonia.affine.widget.lxyphoto.FamilyAlbumTheViewreActivity;

import org.junit.Test;

import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older photo wall of the family, opened by its start method. */
public class FamilyAlbumTest extends LegacySteps {

    private static FamilyAlbumActivity open() {
        MainActivity main = start();
        FamilyAlbumActivity.start(main);
        FamilyAlbumActivity wall = next(FamilyAlbumActivity.class);
        settle();
        return wall;
    }

    @Test
    public void wallShowsTheFamilysPhotosAndOpensOne() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        // The father's photo is older (1500000000) than the member's (1600000000), and the grid
        // below lists the member first, so the wall orders its photos newest first.
        wallPhoto(id(dad), "upload/app/a.jpg", 1500000000);
        wallPhoto(id(me), "upload/app/b.jpg", 1600000000);
        FamilyAlbumActivity wall = open();
        RecyclerView grid = view(wall, "mRecyclerView");
        assertEquals("张三", text(row(grid, 0).findViewById(id("tvName"))));
        assertEquals("张父", text(row(grid, 1).findViewById(id("tvName"))));
        click(row(grid, 1));
        Intent viewer = opened(FamilyAlbumTheViewreActivity.class);
        // Tapping the second row passes its adapter index, 1, as the viewer's start position; -1
        // is only the fallback for a missing extra.
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void pickedPhotosAreUploadedToTheEmptyWall() {
        Map<String, Object> me = signIn("13800000001", "张三");
        FamilyAlbumActivity wall = open();
        assertTrue("the empty wall says so", Host.texts(wall).contains("暂无记录"));

        // Media access is granted before the button is tapped, because the pick follows straight
        // on from the choice made in the dialog.
        allowMedia();
        click(wall, "right_button");
        tapInDialog("拍摄照片");
        picked(wall, "p1.jpg");
        RecyclerView grid = view(wall, "mRecyclerView");
        // The upload finishes later, so the grid is polled for up to 20000 ms until it has a first
        // row.
        assertTrue("the wall shows the upload", Host.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null, 20000));
        settle();
        // The first row of the server's photo table must belong to the signed-in member and point
        // at a file the files API holds.
        Map<String, Object> photo = server.store.table("photo").get(0);
        assertEquals(me.get("member_id"), photo.get("member_id"));
        assertTrue(FilesApi.has((String) photo.get("photo_url")));
        assertEquals("张三", text(row(grid, 0).findViewById(id("tvName"))));
    }
}
