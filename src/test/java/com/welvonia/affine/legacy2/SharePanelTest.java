/*
 * Opens the classic theme's share panels on a bare activity, with one extra copy-link entry and a
 * customizing callback that records each platform name. The portrait page shows a 4-column grid;
 * tapping Wechat runs the callback, closes the dialog and toasts that the client is missing. The
 * landscape page asks for sensor landscape and lays out 6 columns, and tapping the extra entry
 * runs only that entry's listener. JUnit makes a new instance per test, so both recording lists
 * start empty each time.
 */
package com.welvonia.affine.legacy2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.GridView;

import com.welvonia.affine.ConnUrls;
import com.welvonia.affine.classic.CustomerLogo;
import com.welvonia.affine.classic.OnekeyShareThemeImpl;
import com.welvonia.affine.classic.land.PlatformPageLand;
import com.welvonia.affine.classic.port.PlatformPagePort;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The share panels of the classic theme, over a device with no share client installed. */
public class SharePanelTest extends Legacy2Case {
    /**
     * Names the theme passed to the customizing callback, in the order it called it.
     */
    private final List<String> customized = new ArrayList<>();
    /**
     * Labels of extra entries whose own listener ran.
     */
    private final List<String> ran = new ArrayList<>();

    private OnekeyShareThemeImpl theme(Activity host) {
        HashMap<String, Object> content = new HashMap<>();
        content.put("title", "亲合");
        content.put("text", "一起来亲合");
        content.put("url", ConnUrls.base + "/Public/Web/#/signUpPhone");
        CustomerLogo copy = new CustomerLogo();
        copy.label = "复制链接";
        copy.listener = v -> ran.add("复制链接");
        // The extra entries go in a mutable ArrayList rather than the fixed-size list from
        // singletonList.
        return new OnekeyShareThemeImpl(host, content, new ArrayList<>(Collections.singletonList(copy)),
                (platform, params) -> customized.add(platform.getName()));
    }

    @Test
    public void thePortraitPanelSharesAndSaysNoClientIsInstalled() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PlatformPagePort(theme(host)).onCreate();
        // Runs the queued main-thread work, so the panel's dialog is showing before dialog() looks
        // it up.
        Host.idle();
        View panel = dialog();
        shows(panel, "Wechat");
        shows(panel, "QQ");
        shows(panel, "复制链接");
        assertEquals(4, first(panel, GridView.class).getNumColumns());

        tapCell(first(panel, GridView.class), "Wechat");
        Host.idle();
        // The failed share still closes the panel, and the callback ran once, for Wechat only.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Collections.singletonList("Wechat"), customized);
        assertEquals("分享失败：Wechat client is not installed", toast());
    }

    @Test
    public void theLandscapePanelTurnsTheScreenAndRunsAnExtraEntry() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PlatformPageLand(theme(host)).onCreate();
        Host.idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, host.getRequestedOrientation());
        View panel = dialog();
        assertEquals(6, first(panel, GridView.class).getNumColumns());
        tapCell(first(panel, GridView.class), "复制链接");
        assertEquals(Collections.singletonList("复制链接"), ran);
        // Tapping an extra entry goes to its listener and never through the platform callback.
        assertTrue(customized.isEmpty());
    }

    /** Taps the panel's cell that shows the label, as a finger does. */
    private static void tapCell(GridView grid, String label) {
        // find returns the view showing the label, which may sit deeper inside the cell; climbing
        // parents until the parent is the grid yields the cell itself, whose position the grid can
        // report.
        View cell = find(grid, label);
        while (cell.getParent() != grid) {
            cell = (View) cell.getParent();
        }
        int position = grid.getPositionForView(cell);
        // Clicking with the cell, its position and its item id reaches the grid's item-click
        // listener the way a real tap does.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        Host.idle();
    }
}
