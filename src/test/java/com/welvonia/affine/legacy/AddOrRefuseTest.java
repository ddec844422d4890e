/*
 * Seeds an apply row from the father to the signed-in member and opens the request screen with a
 * GreatNewFriend carrying that apply's id, the sender's id and state "0". Agreeing must write the
 * relation, open the sender's card and finish with result code 1; refusing must mark the apply
 * with state "2" and write no relation. An id with no member behind it closes the screen with a
 * toast.
 */
package com.welvonia.affine.legacy;

import android.content.Intent;

import com.welvonia.affine.activity.qinhe.AddOrRefuseFriengActivity;
import com.welvonia.affine.bean.GreatNewFriend;

import org.junit.Test;

import java.util.Map;

import affine.server.Relations;
import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A relation request shown with its sender's profile, to agree to or refuse, opened from its manifest entry. */
public class AddOrRefuseTest extends LegacySteps {
    /**
     * Set by request(), which each test using them calls first.
     */
    private Map<String, Object> me;
    private Map<String, Object> dad;

    /** dad asks the member to be his son; the screen opens on that request. */
    private AddOrRefuseFriengActivity request() {
        me = signIn("13800000001", "张三");
        dad = server.member("13800000002", "张父");
        // Relation type "5" here is the type the agreeing test later expects on the stored
        // relation.
        Map<String, Object> apply = server.store.insert("apply", "apply_id", Store.row("member_id", dad.get("member_id"),
                "rem_member_id", me.get("member_id"), "relations_type_id", "5", "state", "0"));
        GreatNewFriend friend = new GreatNewFriend();
        friend.apply_id = (String) apply.get("apply_id");
        friend.member_id = (String) dad.get("member_id");
        friend.state = "0";
        return open(AddOrRefuseFriengActivity.class, new Intent().putExtra("GreatNewFriend", friend));
    }

    @Test
    public void agreeingMakesTheSenderARelativeAndOpensHisCard() {
        AddOrRefuseFriengActivity screen = request();
        assertEquals("张父", text(screen, "title_name"));
        assertEquals("联系方式：13800000002", text(screen, "text_phone"));
        assertTrue(shown(view(screen, "tvNo")));
        assertEquals("同意添加", text(screen, "tvLogin"));

        click(screen, "tvLogin");
        assertEquals("已同意", toast());
        assertEquals("5", Relations.between(server.store, (String) dad.get("member_id"), (String) me.get("member_id")).get("relations_type"));
        // Agreeing opens the sender's card, told apart by his token, and closes the request
        // screen.
        assertEquals(dad.get("member_token"), openedCard());
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
    }

    @Test
    public void refusingClosesTheRequest() {
        AddOrRefuseFriengActivity screen = request();
        click(screen, "tvNo");
        assertEquals("已拒绝", toast());
        assertEquals("2", server.store.table("apply").get(0).get("state"));
        // Refusal leaves no relation between the two members.
        assertNull(Relations.between(server.store, (String) dad.get("member_id"), (String) me.get("member_id")));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownSenderClosesTheScreen() {
        signIn("13800000001", "张三");
        GreatNewFriend friend = new GreatNewFriend();
        // Neither id matches a stored row, so the sender lookup finds no member.
        friend.apply_id = "1";
        friend.member_id = "42";
        friend.state = "0";
        AddOrRefuseFriengActivity screen = open(AddOrRefuseFriengActivity.class, new Intent().putExtra("GreatNewFriend", friend));
        assertEquals("该用户不存在", toast());
        assertTrue(screen.isFinishing());
    }
}
