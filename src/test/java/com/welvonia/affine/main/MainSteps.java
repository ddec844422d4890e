package com.welvonia.affine.main;

import com.welvonia.affine.AppTest;

import java.util.Map;

import affine.server.Members;

/** What the main-screen tests share: what the server stored for a member. */
abstract class MainSteps extends AppTest {

    static Object member(Map<String, Object> m, String key) {
        return Members.byId(server.store, (String) m.get("member_id")).get(key);
    }
}
