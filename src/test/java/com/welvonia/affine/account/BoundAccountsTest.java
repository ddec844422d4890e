/*
 * Covers WeChat and QQ sign-in and binding, and changing the bound phone. Where no WeChat or QQ
 * client can answer, the tests build the account with account() and pass it straight to
 * loginWxAndQQ or bindWXAndQQ. Members are seeded with server.member or signIn, and the returned
 * maps are read after each flow to check the openids, password and phone the server stored. Codes
 * come from sms(), which waits for the server to have sent one.
 */
package com.welvonia.affine.account;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.login.VerifyCodeView;
import com.welvonia.affine.activity.login.login_code.LoginUserInfoActivity;
import com.welvonia.affine.activity.login.login_code.SetPwdActivity;
import com.welvonia.affine.activity.my.UserSettingActivity;
import com.welvonia.affine.activity.my.bind.BinderPhoneActivity;
import com.welvonia.affine.activity.my.bind.BinderPhoneTwoActivity;
import com.welvonia.affine.activity.my.bind.BinderWxActivity;
import com.welvonia.affine.activity.my.bind.UserBinderActivity;
import com.welvonia.affine.activity.my.bind.WechatInputCodeActivity;
import com.welvonia.affine.bean.MobBean;
import com.welvonia.affine.lxy.activity.LXYBindingActivity;
import com.welvonia.affine.lxy.activity.LXYLogInActivity;
import com.welvonia.affine.utils.PrefUtils;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;
import affine.server.Members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat and QQ sign-in and binding, and changing the bound phone. */
public class BoundAccountsTest extends AccountSteps {

    /** What the share SDK hands the app once a WeChat or QQ client has signed the user in. */
    private static MobBean account(String id, String nickname) {
        // Only the id and nickname vary; icon and unionid are left empty for every account built
        // here.
        MobBean bean = new MobBean();
        bean.userID = id;
        bean.nickname = nickname;
        bean.icon = "";
        bean.unionid = "";
        return bean;
    }

    @Test
    public void wechatAndQqSignInSayTheyGotNothingWithoutAClient() {
        LXYLogInActivity login = loginScreen();
        // With no client to answer, both buttons show the same failure toast and, as the last
        // check shows, open no screen.
        click(login, "ivWechat");
        toastShown("获取信息失败");
        click(login, "ivQQ");
        toastShown("获取信息失败");
        assertFalse(Host.nextIntentPending());
    }

    @Test
    public void newWechatAccountIsBoundToAPhoneOnSignIn() {
        LXYLogInActivity login = loginScreen();
        // Type 1 goes with WeChat here (its openid ends up in member_wx_openid) and type 2 with
        // QQ; an openid no member holds leads to the binding screen.
        login.getmVm().loginWxAndQQ(1, account("wx-openid-1", "小明的微信"));
        LXYBindingActivity binding = next(LXYBindingActivity.class);
        type(binding, "et_name", "13600000001");
        click(binding, "tv_send");
        type(binding, "etCode", sms("13600000001"));
        click(binding, "tvLogin");
        // The phone had no member before, so binding ends on the user-info screen, and the new
        // member row carries the WeChat openid and nickname.
        next(LoginUserInfoActivity.class);
        assertEquals("wx-openid-1", member("13600000001", "member_wx_openid"));
        assertEquals("小明的微信", member("13600000001", "member_wx_nickname"));
    }

    @Test
    public void boundQqAccountSignsStraightIn() {
        // Seeding member_qq_openid before sign-in makes the QQ account match, so sign-in skips
        // binding and stores this member's id.
        Map<String, Object> m = server.member("13600000002", "钱二");
        m.put("member_qq_openid", "qq-openid-2");
        LXYLogInActivity login = loginScreen();
        login.getmVm().loginWxAndQQ(2, account("qq-openid-2", "钱二的QQ"));
        next(MainActivity.class);
        assertEquals(m.get("member_id"), PrefUtils.getMumberId(QinHeApp.getContext()));
    }

    @Test
    public void olderBindingScreensAskForCodeThenAPassword() {
        Map<String, Object> m = server.member("13600000003", "孙三");
        // STATE 2 with a QQ openid as USERID; at the end that openid is saved as member_qq_openid.
        BinderWxActivity phone = open(BinderWxActivity.class,
                new Intent().putExtra(BinderWxActivity.STATE, 2).putExtra(BinderWxActivity.USERID, "qq-openid-3"));
        type(phone, "edtPhoen", "13600000003");
        click(phone, "tvLogin");
        WechatInputCodeActivity code = next(WechatInputCodeActivity.class);
        assertEquals("13600000003", text(code, "tvPhone"));
        VerifyCodeView boxes = view(code, "verify_code_view");
        ((EditText) ((ViewGroup) boxes).getChildAt(1)).setText(sms("13600000003"));
        Host.idle();
        click(code, "tvLogin");
        SetPwdActivity set = next(SetPwdActivity.class);
        type(set, "edtPwd", "secret9");
        type(set, "edtCfigPwd", "secret8");
        click(set, "tvLogin");
        // Mismatched passwords show a toast and keep the screen open; the retry with matching ones
        // goes through to main.
        toastShown("两次密码不一致");
        type(set, "edtCfigPwd", "secret9");
        click(set, "tvLogin");
        next(MainActivity.class);
        assertEquals("qq-openid-3", m.get("member_qq_openid"));
        // The stored password is compared with Members.md5 of the entered text.
        assertEquals(Members.md5("secret9"), m.get("member_pwd"));
    }

    @Test
    public void settingsUnbindAndBindWechatAndQq() {
        Map<String, Object> m = server.member("13600000004", "李四");
        m.put("member_wx_openid", "wx-openid-4");
        m.put("member_wx_nickname", "阿四");
        signInWithCode(loginScreen(), "13600000004");
        next(MainActivity.class);
        UserSettingActivity settings = open(UserSettingActivity.class);
        click(settings, "rl_phone");
        UserBinderActivity binder = next(UserBinderActivity.class);
        // The seeded WeChat binding fills the second row with its label and nickname, while the QQ
        // row reads unbound.
        assertEquals("微信登录", text(binder, "tvLeftTwo"));
        assertEquals("阿四", text(binder, "tvTwo"));
        assertEquals("未绑定", text(binder, "tvThere"));
        click(binder, "rlUpdaterTwo");
        tapInDialog("确定");
        toastShown("解绑成功");
        // Unbinding goes through a confirm dialog and leaves member_wx_openid as an empty string.
        assertEquals("", m.get("member_wx_openid"));
        assertEquals("未绑定", text(binder, "tvTwo"));
        click(binder, "rlUpdaterThere");
        toastShown("获取信息失败");
        // Tapping the QQ row fails for lack of a client, so the account is handed to bindWXAndQQ
        // directly with type 2.
        binder.bindWXAndQQ(2, account("qq-openid-4", "阿四的QQ"));
        toastShown("绑定成功");
        assertEquals("qq-openid-4", m.get("member_qq_openid"));
        // After the QQ binding, the second row's label is expected to read QQ login.
        assertEquals("QQ登录", text(binder, "tvLeftTwo"));
    }

    @Test
    public void boundPhoneIsChangedWithCodeAndPassword() {
        Map<String, Object> m = signIn("13600000005", "周五");
        m.put("member_pwd", Members.md5("secret5"));
        server.member("13600000006", "吴六");
        UserSettingActivity settings = open(UserSettingActivity.class);
        click(settings, "rl_phone");
        click(next(UserBinderActivity.class), "rlUpdaterPhone");
        BinderPhoneActivity first = next(BinderPhoneActivity.class);
        type(first, "edtPhone", "13600000006");
        click(first, "tvGetCode");
        // A phone that already has a member is refused before any code is sent; the next phone is
        // unused and gets one.
        toastShown("该手机号已注册");
        type(first, "edtPhone", "13600000007");
        click(first, "tvGetCode");
        type(first, "edtCode", sms("13600000007"));
        click(first, "tvLogin");
        BinderPhoneTwoActivity second = next(BinderPhoneTwoActivity.class);
        type(second, "edtPwd", "secret6");
        click(second, "tvLogin");
        // The second screen checks the entered password against the member's stored hash, so the
        // wrong one fails and the right one succeeds.
        toastShown("密码错误");
        type(second, "edtPwd", "secret5");
        click(second, "tvLogin");
        shows(dialog(), "改绑成功");
        // The success dialog has only a confirm button.
        assertNull("the success dialog offers no way back to the old phone", find(dialog(), "取消"));
        tapInDialog("确定");
        assertEquals("13600000007", m.get("member_account"));
        assertEquals("13600000007", PrefUtils.getMumberPhone(QinHeApp.getContext()));
        // Confirming updates both the server's member_account and the locally stored phone, and
        // closes both binding screens.
        assertTrue(second.isFinishing() && first.isFinishing());
    }
}
