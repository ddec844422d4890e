/*
 * Exercises the settings screen reached from the user tab: the cache size label and clearing it,
 * the online toggle and when it is saved, and signing out. It also checks the dialog shown when
 * the account is signed in elsewhere. settings() keeps the MainActivity it started in `main`, so
 * the sign-out test can check that the main screen closed too. Each test starts from a member
 * signed in past the guide.
 */
package com.welvonia.affine.main;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.my.ExLoginOutDialog;
import com.welvonia.affine.activity.my.UserSettingActivity;
import com.welvonia.affine.lxy.activity.LXYLogInActivity;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.view.ToggleButton;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Settings: the cache, being online, signing out; and being signed out from elsewhere. */
public class SettingsTest extends MainSteps {
    private Map<String, Object> me;
    /**
     * Set only by settings(); it stays null in the test that opens ExLoginOutDialog directly.
     */
    private MainActivity main;

    @Before
    public void signedIn() {
        me = signedInPastTheGuide();
    }

    private UserSettingActivity settings() {
        main = start();
        click(main, "tab_user");
        click(main, "rlset");
        return next(UserSettingActivity.class);
    }

    @Test
    public void theCacheSizeIsShownAndCleared() throws IOException {
        // A 3 MB file in the app's cache dir, written before the screen opens, gives the size
        // label something in MB to show on first display.
        File cached = new File(QinHeApp.getContext().getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        UserSettingActivity settings = settings();
        // The label itself is the failure message, so a wrong unit shows what was read.
        assertTrue(text(settings, "num"), text(settings, "num").endsWith("MB"));
        click(settings, "clear_cache");
        tapInDialog("清除");
        toastShown("清除成功");
        // After clearing, the label reads 0K and the file is gone; a second clear then shows a
        // different toast.
        assertEquals("0K", text(settings, "num"));
        assertFalse(cached.exists());
        // nothing left to clear
        click(settings, "clear_cache");
        toastShown("还没有缓存");
    }

    @Test
    public void goingOfflineIsSavedWhenLeaving() {
        UserSettingActivity settings = settings();
        ToggleButton online = view(settings, "btnview");
        // the member is online, and the toggle says so
        assertTrue(Host.waitFor(online::ToggleIsOpen, 3000));
        click(online);
        assertFalse(online.ToggleIsOpen());
        // Toggling flips the app's flag at once, but the server still says "1"; only leaving the
        // screen sends the change.
        assertFalse(QinHeApp.getInst().getCheck());
        assertEquals("1", me.get("member_is_online"));
        settings.onBackPressed();
        assertTrue(Host.waitFor(settings::isFinishing, 5000));
        assertEquals("0", me.get("member_is_online"));
    }

    @Test
    public void signingOutForgetsTheMemberAndOpensLogin() {
        UserSettingActivity settings = settings();
        click(settings, "tvLogin");
        tapInDialog("确定");
        assertEquals(LXYLogInActivity.class.getName(), opened());
        // An empty member id in preferences is how the forgotten sign-in is checked.
        assertEquals("", PrefUtils.getMumberId(QinHeApp.getContext()));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void signedOutElsewhereForgetsTheMemberAndOffersLogin() {
        ExLoginOutDialog dialog = open(ExLoginOutDialog.class);
        assertTrue(text(dialog, "logout_text").startsWith("您的帐号在其他设备登录"));
        assertEquals("", PrefUtils.getMumberId(QinHeApp.getContext()));
        click(dialog, "conn_out_ok");
        assertEquals(LXYLogInActivity.class.getName(), opened());
        assertTrue(dialog.isFinishing());
        // The server record keeps its id: being signed out elsewhere clears only the local state.
        assertNotEquals("", me.get("member_id"));
    }
}
