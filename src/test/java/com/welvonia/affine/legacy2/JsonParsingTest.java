/*
 * Checks that the hand-written JSON reader turns the server's grouped contact-list answer into
 * groups of members. Two relatives are linked to the signed-in member and the list is fetched as
 * that member. Each listed member's name, relation id and account are then joined into one string,
 * so both relatives can be found whichever group holds them.
 */
package com.welvonia.affine.legacy2;

import com.welvonia.affine.bean.FriendsListInfo;
import com.welvonia.affine.utils.JsonParsing;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older hand-written parser, on the server's grouped list of relatives. */
public class JsonParsingTest extends Legacy2Case {

    @Test
    public void theGroupedRelativesAnswerIsParsedGroupByGroup() {
        member();
        Map<String, Object> dad = server.member("13800000002", "张父");
        Map<String, Object> aunt = server.member("13800000003", "李姨");
        relatives(me, dad, "1", "4");
        relatives(me, aunt, "7", "4");

        // The raw answer of the list endpoint goes straight into the reader, so only parsing is
        // exercised here, not a screen.
        FriendsListInfo info = new JsonParsing().FriendsReadJson(postAs(me, "/Affinity/getCommunicationList"));
        List<String> names = new ArrayList<>();
        for (FriendsListInfo.obj group : info.obj) {
            for (FriendsListInfo.list m : group.list) {
                names.add(m.member_truename + ":" + m.relations_member_id + ":" + m.member_account);
            }
        }
        // There are 27 groups but only two linked members, so most groups come back empty and add
        // nothing to names.
        assertEquals(27, info.obj.size());
        assertEquals(2, names.size());
        assertTrue(names.contains("张父:" + id(dad) + ":13800000002"));
        assertTrue(names.contains("李姨:" + id(aunt) + ":13800000003"));
    }
}
