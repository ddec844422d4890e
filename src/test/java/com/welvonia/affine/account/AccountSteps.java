package com.welvonia.affine.account;

import com.welvonia.affine.AppTest;

import affine.server.AccountApi;
import affine.server.Host;

import static org.junit.Assert.assertTrue;

/** What the account tests share: the SMS the server sent, managed accounts, stored members. */
abstract class AccountSteps extends AppTest {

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
        return server.store.byKey("member", "member_account", phone).get(key);
    }
}
