/*
 * Drives the life-track password through the screens and checks what is shown and the member row
 * the server keeps, which is the me map returned by signIn. Tests that need an existing password
 * write member_is_pwd and member_pwd_life into that row directly. The helpers chain: manageScreen
 * opens the app, answers the password dialog and reaches password management. codeScreen then
 * requests an SMS code and waits for it in life_sms, and changeScreen enters that code to reach
 * the new-password screen.
 */
package com.welvonia.affine.track;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.my.guiji.GuijiPwdDeletAndUpdaterAcitivity;
import com.welvonia.affine.activity.my.guiji.GuijiSetPwdAcitivity;
import com.welvonia.affine.activity.my.guiji.GuijiUpdaterPwdOneAcitivity;
import com.welvonia.affine.activity.my.guiji.GuijiUpdaterPwdTwoAcitivity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The life-track password: set, asked for, changed after an SMS code, removed. */
public class PasswordTest extends AppTest {

    @Before
    public void allowed() {
        // granted before, so the main screen asks for nothing when the app is opened again
        allow(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void setPasswordIsAskedForBeforeTheTrackOpens() {
        Map<String, Object> me = signIn("13800000001", "张三");
        LXYTrackActivity track = TrackTest.openTrack();
        click(track, "tv_pwd");
        GuijiSetPwdAcitivity set = next(GuijiSetPwdAcitivity.class);
        type(set, "reset_new_pwd", "123456");
        click(set, "tvLogin");
        assertTrue(Host.waitFor(set::isFinishing, 10000));
        // Saving on the screen updates the server row, which is why me shows the new password.
        assertEquals("123456", me.get("member_pwd_life"));

        click(start(), "iv_track");
        // With a password set, tapping the track shows the dialog instead of starting the track
        // screen.
        assertFalse("the track waits for the password", Host.nextIntentPending());
        enterPassword("123456");
        next(LXYTrackActivity.class);
    }

    @Test
    public void aWrongPasswordKeepsTheTrackClosed() {
        Map<String, Object> me = signIn("13800000001", "张三");
        // The password is seeded straight into the stored member row, with the flag marking that
        // one is set.
        me.put("member_is_pwd", "1");
        me.put("member_pwd_life", "123456");
        click(start(), "iv_track");
        enterPassword("654321");
        assertEquals("密码不正确", toast());
        // A wrong password starts nothing.
        assertFalse(Host.nextIntentPending());
    }

    @Test
    public void changesThePasswordAfterAnSmsCode() {
        Map<String, Object> me = signIn("13800000001", "张三");
        me.put("member_is_pwd", "1");
        me.put("member_pwd_life", "123456");
        GuijiUpdaterPwdTwoAcitivity two = changeScreen(me);
        type(two, "reset_new_pwd", "123456");
        type(two, "reset_pwd", "888888");
        click(two, "tvLogin");
        assertTrue(Host.waitFor(two::isFinishing, 10000));
        assertEquals("888888", me.get("member_pwd_life"));
        // The new password is also kept in local preferences.
        assertEquals("888888", SPUtils.get("member_pwd_life", ""));
    }

    @Test
    public void aWrongCodeOrOldPasswordChangesNothing() {
        Map<String, Object> me = signIn("13800000001", "张三");
        me.put("member_is_pwd", "1");
        me.put("member_pwd_life", "123456");
        GuijiUpdaterPwdOneAcitivity one = codeScreen();
        // Enters a code sure to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(one, "edCode", "000000".equals(code()) ? "111111" : "000000");
        click(one, "tvLogin");
        assertTrue(Host.waitFor(() -> "验证码错误".equals(toast()), 10000));
        // A rejected code does not lead on to the second screen.
        assertFalse(Host.nextIntentPending());

        // The second half uses the real code but gives 654321 as the old password, which does not
        // match the stored 123456.
        GuijiUpdaterPwdTwoAcitivity two = changeScreen(me);
        type(two, "reset_new_pwd", "654321");
        type(two, "reset_pwd", "888888");
        click(two, "tvLogin");
        assertTrue(Host.waitFor(() -> "原密码错误".equals(toast()), 10000));
        // The stored password stays as it was after the rejected change.
        assertEquals("123456", me.get("member_pwd_life"));
    }

    @Test
    public void removesThePassword() {
        Map<String, Object> me = signIn("13800000001", "张三");
        me.put("member_is_pwd", "1");
        me.put("member_pwd_life", "123456");
        GuijiPwdDeletAndUpdaterAcitivity manage = manageScreen();
        click(manage, "rlDelet");
        click(dialog().findViewById(id("right")));
        assertTrue(Host.waitFor(manage::isFinishing, 10000));
        // Removal sets member_is_pwd to 0, so the track below opens with no dialog.
        assertEquals("0", me.get("member_is_pwd"));

        click(start(), "iv_track");
        next(LXYTrackActivity.class);
    }

    /** From the app's start through the password dialog to the track's password management. */
    private GuijiPwdDeletAndUpdaterAcitivity manageScreen() {
        click(start(), "iv_track");
        enterPassword("123456");
        LXYTrackActivity track = next(LXYTrackActivity.class);
        click(track, "tv_pwd");
        return next(GuijiPwdDeletAndUpdaterAcitivity.class);
    }

    private GuijiUpdaterPwdOneAcitivity codeScreen() {
        GuijiPwdDeletAndUpdaterAcitivity manage = manageScreen();
        click(manage, "rlUpdater");
        GuijiUpdaterPwdOneAcitivity one = next(GuijiUpdaterPwdOneAcitivity.class);
        click(one, "sendCode");
        // code() returns an empty string until a life_sms row exists, so this polls until the
        // server has kept a code.
        assertTrue("the code is sent", Host.waitFor(() -> !code().isEmpty(), 10000));
        return one;
    }

    private GuijiUpdaterPwdTwoAcitivity changeScreen(Map<String, Object> me) {
        GuijiUpdaterPwdOneAcitivity one = codeScreen();
        // The real code is typed back, so the first screen leads on to the second.
        type(one, "edCode", code());
        click(one, "tvLogin");
        return next(GuijiUpdaterPwdTwoAcitivity.class);
    }

    /** The code the server "sent" by SMS (it logs it and keeps it). */
    private static String code() {
        // An empty table gives an empty string rather than an exception, and otherwise the first
        // kept code is read.
        return server.store.table("life_sms").isEmpty() ? "" : (String) server.store.table("life_sms").get(0).get("code");
    }

    private static void enterPassword(String pwd) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a message instead of a null-pointer error when no dialog is showing.
        assertTrue("the password is asked for", dialog != null && dialog.isShowing());
        ((EditText) dialog.findViewById(id("userpwd"))).setText(pwd);
        // sure submits the typed password.
        click(dialog.findViewById(id("sure")));
    }
}
