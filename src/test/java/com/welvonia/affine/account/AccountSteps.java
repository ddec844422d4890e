package com.welvonia.affine.account;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.lxy.activity.LXYLogInActivity;

import affine.server.AccountApi;
import affine.server.Host;
import affine.server.Members;

import static org.junit.Assert.assertTrue;

/** What the account tests share: the sign-in screen, the SMS the server sent, managed accounts, stored members. */
abstract class AccountSteps extends AppTest {

    /** From the app's start (the guide seen before) to the sign-in screen. */
    static LXYLogInActivity loginScreen() {
        QinHeApp.getInst().finishGuide();
        Host.launch();
        return next(LXYLogInActivity.class);
    }

    /** Signs in on the sign-in screen with the phone and the SMS code the server sent it. */
    static void signInWithCode(LXYLogInActivity login, String phone) {
        type(login, "etName", phone);
        click(login, "tv_send");
        type(login, "etCode", sms(phone));
        click(login, "tvLogin");
    }

    /** The SMS code the server sent to the phone. */
    static String sms(String phone) {
        assertTrue("no SMS to " + phone, Host.waitFor(() -> AccountApi.lastCode(server, phone) != null, 10000));
        return AccountApi.lastCode(server, phone);
    }

    /** A managed account the member creates (through the server, as the create screen does). */
    static String managed(java.util.Map<String, Object> creator, String name, String relation) {
        postAs(creator, "/Affinity/getAffinityAddOrdinary", "true_name", name, "sex", "1",
                "birth", "1975-03-04", "relations_type", relation, "photo", "", "is_account", "1");
        return (String) server.store.byKey("member", "member_truename", name).get("member_id");
    }

    static Object member(String phone, String key) {
        return Members.byPhone(server.store, phone).get(key);
    }
}
