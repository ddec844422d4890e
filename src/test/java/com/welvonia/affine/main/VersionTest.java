/*
 * Checks upgrade offers against the test server. MainApi.publish sets the latest version code,
 * name, notes and forced flag, and FilesApi.put serves the download. Setup grants external storage
 * writing and signs in past the guide. The download tests serve bytes that are not an APK, so the
 * expected outcome is a 下载出错 toast and no install intent.
 */
package com.welvonia.affine.main;

import android.Manifest;
import android.view.View;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.widget.DialogUtils;

import org.junit.Before;
import org.junit.Test;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.MainApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** New versions: the home's upgrade dialog, the main screen's own check, and what gets installed. */
public class VersionTest extends MainSteps {

    @Before
    public void storageAllowed() {
        allow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signedInPastTheGuide();
    }

    @Test
    public void homeOffersANewerVersionAndInstallsOnlyAnApkSignedLikeTheApp() {
        // Code 2 is above code 1, which the no-dialog test treats as current, and forced is false,
        // so a dismissable dialog is expected.
        MainApi.publish(server.store, 2, "1.1", "修复了已知问题", false);
        FilesApi.put("apk/qinhe.apk", "not an apk".getBytes());
        MainActivity main = start();
        DialogUtils upgrade = fragment(main, DialogUtils.class);
        assertNotNull("the home offers the new version", upgrade);
        assertEquals("修复了已知问题", upgrade.getTextView(id("tv_text")).getText().toString());
        assertTrue(shown(upgrade.getTextView(id("tv_dismiss"))));
        upgrade.getTextView(id("tv_update")).performClick();
        // the download arrives, but what it holds is no APK of this app, so it is not installed
        toastShown("下载出错");
        // No next intent means no installer was started for the refused file.
        assertNull(Host.nextIntent());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() {
        MainApi.publish(server.store, 2, "1.1", "必须更新", true);
        MainActivity main = start();
        DialogUtils upgrade = fragment(main, DialogUtils.class);
        // With forced set, the dismiss text is GONE, leaving only the update action.
        assertEquals(View.GONE, upgrade.getTextView(id("tv_dismiss")).getVisibility());
    }

    @Test
    public void noDialogWithoutANewerVersion() {
        MainApi.publish(server.store, 1, "1.0", "当前版本", false);
        MainActivity main = start();
        // Runs the looper 1000 ms so any check has had time to show a dialog before asserting
        // there is none.
        Host.run(1000);
        assertNull(fragment(main, DialogUtils.class));
    }

    @Test
    public void mainScreenChecksAfterAWhileAndDownloadsTheNewVersion() {
        MainApi.publish(server.store, 3, "1.2", "新功能", false);
        FilesApi.put("apk/qinhe.apk", "not an apk".getBytes());
        MainActivity main = start();
        // No dialog exists right after start; running 15500 ms carries the main screen past its
        // delayed check.
        assertNull(main.dialog);
        Host.run(15500);
        // downloaded with a progress dialog, then refused as not signed like the app
        assertNotNull(main.dialog);
        toastShown("下载出错");
        // The progress dialog was created but is dismissed once the download is refused.
        assertFalse(main.dialog.isShowing());
        assertNull(Host.nextIntent());
    }
}
