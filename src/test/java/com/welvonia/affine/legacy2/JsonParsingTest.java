package com.welvonia.affine.legacy2;

import com.welvonia.affine.bean.FriendsListInfo;
import com.welvonia.affine.utils.JsonParsing;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import affine.server.Members;
import affine.server.Relations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older hand-written parser, on the server's grouped list of relatives. */
public class JsonParsingTest extends Legacy2Case {

    @Test
    public void theGroupedRelativesAnswerIsParsedGroupByGroup() throws IOException {
        member();
        Map<String, Object> dad = server.member("13800000002", "张父");
        Map<String, Object> aunt = server.member("13800000003", "李姨");
        Relations.link(server.store, id(me), id(dad), "1", "4");
        Relations.link(server.store, id(me), id(aunt), "7", "4");

        FriendsListInfo info = new JsonParsing().FriendsReadJson(answer("/Affinity/getCommunicationList"));
        List<String> names = new ArrayList<>();
        for (FriendsListInfo.obj group : info.obj) {
            for (FriendsListInfo.list m : group.list) {
                names.add(m.member_truename + ":" + m.relations_member_id + ":" + m.member_account);
            }
        }
        assertEquals(27, info.obj.size());
        assertEquals(2, names.size());
        assertTrue(names.contains("张父:" + id(dad) + ":13800000002"));
        assertTrue(names.contains("李姨:" + id(aunt) + ":13800000003"));
    }

    /** The raw answer the server gives the signed-in member. */
    private String answer(String path) throws IOException {
        okhttp3.FormBody form = new okhttp3.FormBody.Builder().add("from", "1")
                .add("phone", (String) me.get("member_account")).add("id", id(me))
                .add("token", Members.md5(me.get("member_account") + id(me))).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.root() + "/Api.php" + path).post(form).build()).execute()) {
            return r.body().string();
        }
    }
}
