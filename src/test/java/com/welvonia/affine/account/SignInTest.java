/*
 * Signs in from the app's start with a phone and an SMS code. signInWithCode drives the code
 * screen. A new number continues to LoginUserInfoActivity for the profile, while a known member
 * goes straight to MainActivity. Checks cover the stored member fields, the saved id, the chat
 * connection, and the server's refusal of wrongly signed code requests.
 */
package com.welvonia.affine.account;

import android.graphics.BitmapFactory;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.login.login_code.LoginUserInfoActivity;
import com.welvonia.affine.lxy.activity.LXYLogInActivity;
import com.welvonia.affine.utils.PrefUtils;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;
import affine.server.Members;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signing in with a phone and an SMS code, from the app's start. */
public class SignInTest extends AccountSteps {

    @Test
    public void newMemberSignsInWithCodeAndCompletesProfile() throws Exception {
        // An 800x600 picture is installed and media access granted, so the local upload has an
        // image to choose.
        Host.Media.install();
        Host.Media.picture("DCIM/IMG_1.jpg", 800, 600);
        allowMedia();
        signInWithCode(loginScreen(), "13900000001");
        LoginUserInfoActivity info = next(LoginUserInfoActivity.class);
        click(info, "rlUser");
        tapInDialog("本地上传");
        pickOnePicture();
        type(info, "edtName", "王小明");
        // Accepting the birthday dialog's default is enough to give a birthday.
        click(info, "llBirthday");
        tapInDialog("确定");
        click(info, "ll_girl");
        click(info, "tvLogin");
        next(MainActivity.class);
        assertEquals("王小明", member("13900000001", "member_truename"));
        assertEquals("2", member("13900000001", "member_sex"));
        // is_success becomes "1" once the profile is complete.
        assertEquals("1", member("13900000001", "is_success"));
        byte[] avatar = served((String) member("13900000001", "member_avatar"));
        // The served avatar is 200 px wide, although the chosen picture is 800 wide.
        assertEquals(200, BitmapFactory.decodeByteArray(avatar, 0, avatar.length).getWidth());
    }

    @Test
    public void profileNeedsNameAndBirthdayButNoAvatar() {
        signInWithCode(loginScreen(), "13900000005");
        LoginUserInfoActivity info = next(LoginUserInfoActivity.class);
        type(info, "edtName", "赵五");
        // With a name but no birthday the button stays disabled. Once the birthday is set, sign-in
        // goes through with no avatar, which is stored as an empty string.
        assertFalse(view(info, "tvLogin").isEnabled());
        click(info, "llBirthday");
        tapInDialog("确定");
        click(info, "tvLogin");
        next(MainActivity.class);
        assertEquals("赵五", member("13900000005", "member_truename"));
        assertEquals("", member("13900000005", "member_avatar"));
    }

    @Test
    public void knownMemberSignsInWithCodeAndConnectsChat() {
        Map<String, Object> m = server.member("13900000002", "李四");
        signInWithCode(loginScreen(), "13900000002");
        next(MainActivity.class);
        assertEquals(m.get("member_id"), PrefUtils.getMumberId(QinHeApp.getContext()));
        // The chat connection uses the member's token as its user id, not member_id.
        assertEquals(m.get("member_token"), RongIM.getInstance().getCurrentUserId());
        assertTrue(QinHeApp.getInst().showOne());
    }

    @Test
    public void wrongCodeShowsServerMessageAndSignsNobodyIn() {
        LXYLogInActivity login = loginScreen();
        type(login, "etName", "13900000003");
        click(login, "tv_send");
        String code = sms("13900000003");
        // Types a code sure to differ from the real one, the same way the reset test does.
        type(login, "etCode", code.equals("000000") ? "111111" : "000000");
        click(login, "tvLogin");
        toastShown("验证码错误");
        // A wrong code opens no screen and creates no member for a new number.
        assertFalse(Host.nextIntentPending());
        assertNull(Members.byPhone(server.store, "13900000003"));
        // the code is still good for the right entry
        type(login, "etCode", code);
        click(login, "tvLogin");
        next(LoginUserInfoActivity.class);
    }

    @Test
    public void sendButtonNeedsElevenDigitsAndCodesNeedTheAppsSignature() {
        LXYLogInActivity login = loginScreen();
        // Ten digits keep the send button disabled, and eleven enable it.
        type(login, "etName", "1390000000");
        assertFalse(view(login, "tv_send").isEnabled());
        type(login, "etName", "13900000004");
        assertTrue(view(login, "tv_send").isEnabled());
        // a request not signed the way the app signs it (md5 of phone and time) gets no SMS
        String answer = post("/Login/getQuickVerifCode", "phone", "13900000004",
                "time", String.valueOf(System.currentTimeMillis() / 1000), "token", "0123");
        assertTrue(answer, answer.contains("\"state\":104"));
        assertNull(affine.server.AccountApi.lastCode(server, "13900000004"));
    }
}
