/*
 * Drives the app from launch through its welcome screen and checks where it routes. A first run
 * goes through the guide pages to sign-in, after which the guide is marked as seen. A stored
 * member goes to the main screen unless the member's registration flag is "0". A startup ad row on
 * the server is loaded and counted down before routing. The tests move time with Host.run and
 * Host.idle, then use next to check the screen that follows.
 */
package com.welvonia.affine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.login.GuidepagesActivity;
import com.welvonia.affine.activity.login.WelcomeActivity;
import com.welvonia.affine.lxy.activity.LXYLogInActivity;
import com.welvonia.affine.utils.SPUtils;

import org.junit.Test;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The program's start: splash, guide pages, startup ad and routing. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsGuideThenLogin() {
        assertTrue(Host.launch() instanceof WelcomeActivity);
        Host.run(1600);
        // Host.run lets the welcome screen's delay pass, so next finds the guide pages on a first
        // run.
        GuidepagesActivity guide = next(GuidepagesActivity.class);
        android.support.v4.view.ViewPager pager = view(guide, "viewpager");
        // The open button ivOpenFour is looked up after moving to page index 4 and idling the
        // host, so the pager has settled before the click.
        pager.setCurrentItem(4);
        Host.idle();
        View open = view(guide, "ivOpenFour");
        open.performClick();
        LXYLogInActivity login = next(LXYLogInActivity.class);
        assertNotNull(view(login, "tvLogin"));
        // Finishing the guide clears showGuide, so later launches skip it;
        // guideSeenOpensLoginWithoutMember sets this state directly with finishGuide.
        assertFalse("the guide is shown once", QinHeApp.getInst().showGuide());
    }

    @Test
    public void guideSeenOpensLoginWithoutMember() {
        QinHeApp.getInst().finishGuide();
        Host.launch();
        next(LXYLogInActivity.class);
    }

    @Test
    public void storedMemberOpensMain() {
        signIn("13800000001", "张三");
        Host.launch();
        next(MainActivity.class);
    }

    @Test
    public void memberWithUnfinishedRegistrationGoesToLogin() {
        signIn("13800000002", "李四");
        // Overwriting is_success with "0" after signIn keeps the stored member but makes routing
        // send the app to sign-in instead of main.
        SPUtils.put("is_success", "0");
        Host.launch();
        next(LXYLogInActivity.class);
    }

    @Test
    public void broughtToFrontFinishesAtOnce() {
        Intent intent = new Intent(QinHeApp.getContext(), WelcomeActivity.class);
        // Started with FLAG_ACTIVITY_BROUGHT_TO_FRONT, the welcome screen is expected to finish at
        // once rather than route anywhere.
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Activity welcome = Host.start(intent);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void startupAdIsShownAndCountedDown() {
        FilesApi.put("ad/start.png", jpeg(1, 1));
        // The ad row has time 3, so by the existing rule the count starts at 5; its image URL
        // points at the file stored just above.
        server.store.insert("startup", "id", Store.row("type", "1", "url", "", "image",
                server.root() + "/ad/start.png", "time", 3, "position", "2"));
        QinHeApp.getInst().finishGuide();
        WelcomeActivity welcome = (WelcomeActivity) Host.launch();
        ImageView banner = view(welcome, "banner");
        TextView skip = view(welcome, "skip_left");
        assertTrue("the ad is loaded", Host.waitFor(() -> banner.getDrawable() != null, 10000));
        // the count starts at time + 2; the ad and its skip label show when it reaches time
        assertEquals(View.INVISIBLE, banner.getVisibility());
        Host.run(2000);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.GONE, ((View) view(welcome, "skip")).getVisibility());
        // After 2000 of run time the count has gone from 5 to 3, so the label reads 3 and the
        // plain skip view stays gone.
        assertEquals("跳过3s", skip.getText().toString());
        Host.run(1000);
        assertEquals("跳过2s", skip.getText().toString());
        // At a count of 2 no next screen has been requested yet.
        assertFalse(Host.nextIntentPending());
        // Running 3500 more carries the count past zero; with the guide finished and no member
        // stored, routing opens sign-in.
        Host.run(3500);
        next(LXYLogInActivity.class);
    }
}
