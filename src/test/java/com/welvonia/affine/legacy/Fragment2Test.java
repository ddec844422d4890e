/*
 * Hosts the relatives page fragment in the main screen in place of its tabs. It checks the circle
 * of groups, the photo strip, and an upload made from an empty strip. Circle slots are reached
 * with slot(group, row, index), and their names are read by drawnName from the avatar's private
 * name field, since the avatars draw names rather than hold them in text views. Data is seeded on
 * the server before the fragment is hosted.
 */
package com.welvonia.affine.legacy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.qinhe.AddInfomationActivity;
import com.welvonia.affine.fragment.DialogFragmentCommunication;
import com.welvonia.affine.fragment.Fragment2;
import com.welvonia.affine.widget.lxyphoto.FamilyAlbumTheViewreActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The older relatives page: the circle of groups, its photo strip and the photos added from it. */
public class Fragment2Test extends LegacySteps {

    @Test
    public void circleShowsTheRelativesInTheirGroupsAndWhatCanBeAdded() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        // These relation codes are the reverse of the father's ("5", "1"), and this relative lands
        // in the bottom group instead of the top one.
        relatives(me, server.member("13800000003", "张小"), "5", "1");
        Fragment2 home = host(start(), new Fragment2());

        View top = in(home, "flTop");
        assertEquals("张三", drawnName(in(home, "user")));
        assertEquals("张父", drawnName(slot(top, 0, 0)));
        // Only one relative is in the top group, so its second slot is hidden.
        assertFalse(shown(slot(top, 0, 1)));
        assertEquals("张小", drawnName(slot(in(home, "flbuttom"), 0, 0)));
        // no siblings yet: a brother and a sister can be added there
        View left = in(home, "flLeft");
        assertTrue(shown(slot(left, 0, 0)) && shown(slot(left, 0, 1)));
        assertEquals("兄/弟", drawnName(slot(left, 0, 0)));
        assertEquals("姐妹", drawnName(slot(left, 0, 1)));

        click(slot(top, 0, 0));
        // A tap on a filled avatar opens that relative's card, keyed by his member token.
        assertEquals(dad.get("member_token"), openedCard());

        // The long press shows a dialog fragment; idle() lets the fragment transaction run before
        // the lookup by tag.
        slot(top, 0, 0).performLongClick();
        Host.idle();
        assertNotNull("a long press opens the voice message to him",
                home.getFragmentManager().findFragmentByTag("DialogFragmentCommunication"));

        // This taps the second placeholder of the left group. The add screen gets relation type
        // "6" and the list "1", "0", "0" under isShowAdd.
        click(slot(left, 0, 1));
        Intent add = opened(AddInfomationActivity.class);
        assertEquals("6", add.getStringExtra("relation_type"));
        assertEquals(Arrays.asList("1", "0", "0"), add.getStringArrayListExtra("isShowAdd"));
    }

    @Test
    public void photoStripShowsTheFamilysNewestPhotos() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        wallPhoto(id(dad), "upload/app/a.jpg", 1500000000);
        wallPhoto(id(me), "upload/app/b.jpg", 1600000000);
        // A photo by member "99", who is no relative, is also seeded; the strip count of 2 below
        // shows it is left out.
        wallPhoto("99", "upload/app/c.jpg", 1600000000);
        Fragment2 home = host(start(), new Fragment2());

        RecyclerView strip = in(home, "correspond_data");
        assertTrue(shown(strip));
        assertTrue(shown(in(home, "tvMore")));
        // With photos present the add-photo image is hidden and the more link is shown.
        assertFalse(shown(in(home, "iamgeView_addAlbum")));
        assertEquals(2, strip.getAdapter().getItemCount());
        View first = row(strip, 0);
        assertEquals("张三", text(first.findViewById(id("tvName"))));
        assertEquals("张父", text(row(strip, 1).findViewById(id("tvName"))));
        // opened() without an argument returns the class name of the launched screen.
        click(first.findViewById(id("imageview")));
        assertEquals(FamilyAlbumTheViewreActivity.class.getName(), opened());
    }

    @Test
    public void photosPickedFromTheEmptyStripAreUploaded() {
        Map<String, Object> me = signIn("13800000001", "张三");
        MainActivity main = start();
        Fragment2 home = host(main, new Fragment2());
        // For an account with no photos the strip is hidden, leaving the add image as the way in.
        assertFalse(shown(in(home, "correspond_data")));

        click(in(home, "iamgeView_addAlbum"));
        picked(main, "p1.jpg");
        RecyclerView strip = in(home, "correspond_data");
        // The upload is polled for up to 20000 ms, until the strip's adapter holds exactly one
        // item.
        assertTrue("the strip shows the upload", Host.waitFor(() -> strip.getAdapter().getItemCount() == 1, 20000));
        settle();
        Map<String, Object> photo = server.store.table("photo").get(0);
        assertEquals(me.get("member_id"), photo.get("member_id"));
        assertTrue(FilesApi.has((String) photo.get("photo_url")));
        assertTrue(shown(strip));
    }
}
