/*
 * Checks the home tab of MainActivity against relatives stored on the test server. It covers which
 * slots of the cross are filled, the feature bubbles, swipes toward a group, the ring layout that
 * appears when a relative fits no slot, and the first-run guide. Each test signs in, links members
 * with relatives(a, b, code, code), and only then calls start(), so the home loads those links. A
 * swipe on rl_root either opens the ring screen for that direction or toasts when the group is
 * empty.
 */
package com.welvonia.affine.main;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.familyAlbum.LXYFamilyAlbumActivity;
import com.welvonia.affine.activity.qinhe.MapActivity;
import com.welvonia.affine.activity.qinhe.NewRelativesCycleActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleMainActivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.dialog.GuideDialog;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab: the member and the relatives in their groups, the swipe to the ring, the guide. */
public class HomeTest extends MainSteps {

    @Test
    public void homeShowsTheMemberAndTheRelativesInTheirGroups() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        relatives(me, server.member("13800000003", "张小"), "5", "1");
        // Started after the links are stored, so the first load already has both relatives.
        MainActivity main = start();
        assertEquals("张三的家", text(main, "tv_home_name"));
        // the father in the parents' row, the son in the children's row, the rest as they were
        assertTrue(shown(main, "t1"));
        assertFalse(shown(main, "t2"));
        assertTrue(shown(main, "b1"));
        assertFalse(shown(main, "b2"));
        // an empty group shows what can be added there
        assertTrue(shown(main, "l1"));
        assertTrue(shown(main, "l2"));
        // one feature bubble for each relative
        assertTrue(Host.waitFor(() -> shown(main, "red"), 3000));
        assertTrue(shown(main, "blue"));
        assertFalse(shown(main, "violet"));
        assertFalse(shown(main, "tv_tost"));
        click(main, "t1");
        // A filled slot opens that relative's card; openedCard() reports the token of the member
        // whose card opened.
        assertEquals(dad.get("member_token"), openedCard());
    }

    @Test
    public void swipeOpensTheRingOfTheGroupsRelatives() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("13800000002", "张父");
        Map<String, Object> mom = server.member("13800000003", "李母");
        Map<String, Object> aunt = server.member("13800000004", "张姑");
        relatives(me, dad, "1", "5");
        relatives(me, mom, "2", "5");
        relatives(dad, mom, "3", "3");
        relatives(dad, aunt, "6", "7");
        relatives(aunt, server.member("13800000005", "王姑父"), "3", "3");
        // Traced from the links above: the father links to the member, the mother and the aunt,
        // and the mother links to the member and the father. Leaving out the member and both
        // parents leaves only the aunt, while 王姑父 is linked to the aunt alone.
        MainActivity main = start();
        // a finger moving down brings the parents (above) into view
        swipe(view(main, "rl_root"), 0, 400);
        NewRelativesCycleActivity ring = next(NewRelativesCycleActivity.class);
        assertFalse("the tabs hide while the ring shows", shown(main, "ll_tabs"));
        assertEquals("向上滑动返回", text(ring, "tvTop"));
        ViewGroup circle = view(ring, "rotate_listview");
        // the parents' relatives other than the member and the parents themselves: the aunt
        assertTrue(Host.waitFor(() -> circle.getChildCount() == 1, 5000));
        circle.getChildAt(0).performClick();
        assertEquals(aunt.get("member_token"), openedCard());
        // Swiping up by 400 on the ring's root finishes the ring screen.
        swipe(view(ring, "rootView"), 0, -400);
        assertTrue(ring.isFinishing());
    }

    @Test
    public void theBubblesOpenTheFamilyFeatures() {
        Map<String, Object> me = signIn("13800000001", "张三");
        for (int i = 2; i <= 5; i++) {
            // Four relatives are added, with phones ending 2 to 5 and first codes "4" to "7" (i +
            // 2).
            relatives(me, server.member("1380000000" + i, "亲人" + i), String.valueOf(i + 2), "1");
        }
        allow(Manifest.permission.ACCESS_COARSE_LOCATION);
        // offline: the map opens without sending the member's own location first
        me.put("member_is_online", "0");
        MainActivity main = start();
        // Bubbles appear after loading, so yellow is awaited for up to 3000 ms before any click.
        assertTrue(Host.waitFor(() -> shown(main, "yellow"), 3000));
        String[][] bubbles = {
                {"blue", LXYFamilyAlbumActivity.class.getName()},
                {"red", MapActivity.class.getName()},
                {"violet", LXYTrackActivity.class.getName()},
                {"yellow", TimeCapsuleMainActivity.class.getName()},
                {"iv_add", AddNewFaminlyActivity.class.getName()},
        };
        // Each click must open the paired activity; the bubble id is the assertion message, so a
        // failure names it.
        for (String[] b : bubbles) {
            click(main, b[0]);
            assertEquals(b[0], b[1], opened());
        }
    }

    @Test
    public void swipeTowardsAnEmptyGroupSaysWhatToAdd() {
        signIn("13800000001", "张三");
        MainActivity main = start();
        assertTrue(shown(main, "tv_tost"));
        // With no spouse linked, a swipe of -400 across only toasts, and no screen is opened.
        swipe(view(main, "rl_root"), -400, 0);
        toastShown("还未添加配偶，请添加");
        assertFalse(Host.nextIntentPending());
        // the placeholders open the screen that adds a relative
        click(main, "t1");
        assertEquals(AddNewFaminlyActivity.class.getName(), opened());
    }

    @Test
    public void relativesTheCrossCannotPlaceMakeItARing() {
        Map<String, Object> me = signIn("13800000001", "张三");
        relatives(me, server.member("13800000002", "张父"), "1", "5");
        relatives(me, server.member("13800000003", "赵友"), "8", "8");
        MainActivity main = start();
        // With the 8/8 link present, the home switches to layout_yuan and hides the cross rl_root.
        assertTrue(Host.waitFor(() -> shown(main, "layout_yuan"), 3000));
        assertFalse(shown(main, "rl_root"));
        ViewGroup ring = view(main, "rotun");
        // both relatives, and the place that adds one
        assertTrue(Host.waitFor(() -> ring.getChildCount() == 3, 3000));
    }

    @Test
    public void guideShowsOnceAndStepsThroughOnTaps() {
        signIn("13800000001", "张三");
        MainActivity main = start();
        GuideDialog guide = fragment(main, GuideDialog.class);
        assertNotNull("the guide shows on the first home", guide);
        // Each tap on the guide's root shows the next step's image, three times in turn.
        View root = guide.getDialog().findViewById(id("rl_rootView"));
        for (String step : new String[]{"iv_two", "iv_there", "iv_four"}) {
            click(root);
            assertTrue(shown(guide.getDialog().findViewById(id(step))));
        }
        // The fourth tap closes the guide and clears the app's flag. Switching away and back, then
        // running 500 ms, must not bring the guide back.
        click(root);
        assertFalse(guide.isAdded());
        assertFalse(QinHeApp.getInst().showGuideDialog());
        click(main, "tab_user");
        click(main, "tab_home");
        Host.run(500);
        assertNull(fragment(main, GuideDialog.class));
    }
}
