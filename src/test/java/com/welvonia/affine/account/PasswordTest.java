/*
 * Covers signing in with a password, refusals, the forgotten-password reset, changing the password
 * from settings, and the older two-screen reset. memberWithPassword seeds a member whose stored
 * password is an md5 digest, the same form the tests later compare against after each change.
 * passwordScreen reaches the password screen the way a user does, through the code screen.
 * Refusals are checked by toast text and by Host.nextIntentPending staying false.
 */
package com.welvonia.affine.account;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.ResetpassActivity;
import com.welvonia.affine.activity.ResetpassOneActivity;
import com.welvonia.affine.activity.my.UserSettingActivity;
import com.welvonia.affine.lxy.activity.LXYForgetPwdActivity;
import com.welvonia.affine.lxy.activity.LXYLogInActivity;
import com.welvonia.affine.lxy.activity.LXYPwdLogInActivity;
import com.welvonia.affine.lxy.activity.LXYSettingForgetPwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collection;
import java.util.Map;

import affine.server.Host;
import affine.server.Members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Passwords: signing in with one, forgetting it, changing it, and the older reset screens. */
public class PasswordTest extends AccountSteps {

    /**
     * Only the digest is stored, since every check below compares member_pwd with Members.md5 of
     * the expected password.
     */
    private Map<String, Object> memberWithPassword(String phone, String password) {
        Map<String, Object> m = server.member(phone, "张三");
        m.put("member_pwd", Members.md5(password));
        return m;
    }

    /** From the app's start to the password screen, with the number typed on the code screen. */
    private LXYPwdLogInActivity passwordScreen(String phone) {
        LXYLogInActivity login = loginScreen();
        // The number typed on the code screen is carried over, and the first test checks it in the
        // password screen's etName.
        type(login, "etName", phone);
        click(login, "tv_pwd_login");
        return next(LXYPwdLogInActivity.class);
    }

    @Test
    public void signsInWithPasswordAfterReadingTheAgreement() {
        Map<String, Object> m = memberWithPassword("13700000001", "secret1");
        LXYPwdLogInActivity pwd = passwordScreen("13700000001");
        assertEquals("13700000001", ((com.welvonia.affine.lxy.widget.LogInItem) view(pwd, "etName")).getText());
        click(pwd, "tv_xieyi");
        // The agreement dialog must open, then close again after "我知道了".
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapInDialog("我知道了");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(pwd, "etCode", "secret1");
        click(pwd, "tvLogin");
        next(MainActivity.class);
        assertEquals(m.get("member_id"), com.welvonia.affine.utils.PrefUtils.getMumberId(QinHeApp.getContext()));
        // neither the password nor its digest is kept on the device
        for (String file : new String[]{"QinHeApp", "Affine", "userInfo"}) {
            Collection<?> kept = QinHeApp.getContext().getSharedPreferences(file, 0).getAll().values();
            assertFalse(file, kept.contains("secret1") || kept.contains(Members.md5("secret1")));
        }
    }

    @Test
    public void wrongOrShortPasswordIsRefused() {
        memberWithPassword("13700000002", "secret1");
        LXYPwdLogInActivity pwd = passwordScreen("13700000002");
        // Five characters trip the six-character minimum.
        type(pwd, "etCode", "12345");
        click(pwd, "tvLogin");
        toastShown("密码最少为6位");
        type(pwd, "etCode", "secret2");
        click(pwd, "tvLogin");
        toastShown("密码错误");
        // A refused sign-in must leave no pending activity start.
        assertFalse(Host.nextIntentPending());
        // This member has no password set, so the password screen sends the user back to code
        // sign-in.
        server.member("13700000003", "无密码");
        type(pwd, "etName", "13700000003");
        click(pwd, "tvLogin");
        toastShown("该账号未设置密码，请使用验证码登录");
    }

    @Test
    public void forgottenPasswordIsResetWithCodeAndSignsIn() {
        memberWithPassword("13700000004", "secret1");
        LXYPwdLogInActivity pwd = passwordScreen("13700000004");
        click(pwd, "tv_forget_pswd");
        LXYForgetPwdActivity forget = next(LXYForgetPwdActivity.class);
        type(forget, "et_name", "13700000004");
        click(forget, "tv_send");
        type(forget, "etCode", sms("13700000004"));
        type(forget, "et_new_pwd", "newpass1");
        click(forget, "tvLogin");
        next(MainActivity.class);
        assertEquals(Members.md5("newpass1"), member("13700000004", "member_pwd"));
    }

    @Test
    public void signedInMemberChangesPasswordFromSettings() {
        signIn("13700000005", "王五");
        UserSettingActivity settings = open(UserSettingActivity.class);
        click(settings, "modify_password");
        LXYSettingForgetPwdActivity change = next(LXYSettingForgetPwdActivity.class);
        shows(change, "当前账号为137****0005");
        click(change, "tv_send");
        type(change, "etCode", sms("13700000005"));
        type(change, "et_new_pwd", "newpass2");
        click(change, "tvLogin");
        assertTrue(Host.waitFor(change::isFinishing, 5000));
        next(MainActivity.class);
        assertEquals(Members.md5("newpass2"), member("13700000005", "member_pwd"));
    }

    @Test
    public void olderResetScreensSetANewPassword() {
        signIn("13700000006", "赵六");
        ResetpassOneActivity one = open(ResetpassOneActivity.class);
        click(one, "sendCode");
        // Types a code sure to differ from the one sent: "111111" if the real code is "000000",
        // otherwise "000000".
        type(one, "edCode", "000000".equals(sms("13700000006")) ? "111111" : "000000");
        click(one, "tvLogin");
        toastShown("验证码错误");
        // A new code is requested, and sms() is read afterwards so that the latest code is typed.
        click(one, "sendCode");
        type(one, "edCode", sms("13700000006"));
        click(one, "tvLogin");
        next(ResetpassActivity.class);
        // with the server down the stored answer is used, and it opens the next screen once
        server.down.add("/login/getcheckcodebypassword");
        click(one, "tvLogin");
        ResetpassActivity reset = next(ResetpassActivity.class);
        // Exactly one reset screen was started.
        assertFalse(Host.nextIntentPending());
        type(reset, "reset_new_pwd", "newpass3");
        type(reset, "reset_pwd", "newpass4");
        click(reset, "tvLogin");
        // Mismatched entries are refused before anything is saved.
        toastShown("两次密码不一致");
        type(reset, "reset_pwd", "newpass3");
        click(reset, "tvLogin");
        toastShown("修改成功");
        // Success finishes both the reset screen and the first screen.
        assertTrue(reset.isFinishing() && one.isFinishing());
        assertEquals(Members.md5("newpass3"), member("13700000006", "member_pwd"));
    }
}
