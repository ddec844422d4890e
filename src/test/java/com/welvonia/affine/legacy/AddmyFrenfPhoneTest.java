/*
 * Drives the phone search screen through its static start method and checks where a typed phone
 * leads. Each test seeds the test server with members, opens the screen from the main activity,
 * types a number and taps the result row. A phone that belongs to a member opens the search result
 * screen. A phone nobody has opens the helper form when a relative's id is given, or an invite
 * dialog when it is null.
 */
package com.welvonia.affine.legacy;

import android.content.Intent;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.activity.qinhe.AddmyFrenfPhoneActivity;
import com.welvonia.affine.activity.qinhe.SearchPhoneActivity;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Searching a phone for a relative the member manages (or for the member), opened by its start method. */
public class AddmyFrenfPhoneTest extends LegacySteps {

    /**
     * Every call here passes "-1" as the third start argument. next() picks up the activity that
     * start launched, and it is settled before the caller reads its views.
     */
    private static AddmyFrenfPhoneActivity search(MainActivity main, String addMemberId, String name) {
        AddmyFrenfPhoneActivity.startActivity(main, addMemberId, "-1", name);
        AddmyFrenfPhoneActivity search = next(AddmyFrenfPhoneActivity.class);
        settle();
        return search;
    }

    /**
     * The result row must be shown before it is tapped, so a missing row fails here rather than at
     * the screen that should open afterwards.
     */
    private static void search(AddmyFrenfPhoneActivity a, String phone) {
        type(a, "text", phone);
        assertTrue(shown(view(a, "ll_item")));
        click(a, "ll_item");
    }

    @Test
    public void phoneOfAMemberIsShownToBeAskedForTheManagedRelative() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("", "张父");
        relatives(me, dad, "1", "5");
        server.member("13800000003", "张姑");
        MainActivity main = start();
        AddmyFrenfPhoneActivity a = search(main, (String) dad.get("member_id"), "张父");
        // The hint carries the name passed to the start method, which proves the name argument
        // reached the screen.
        assertEquals("搜索张父直系亲友手机号，查看是否已经注册", text(a, "tv_tost"));
        search(a, "13800000003");
        // The search screen must get the managed relative's id and the typed phone under these
        // exact extra keys, spelled as the app spells them.
        Intent found = opened(SearchPhoneActivity.class);
        assertEquals(dad.get("member_id"), found.getStringExtra("add_member_id"));
        assertEquals("13800000003", found.getStringExtra("seach_phone"));
    }

    @Test
    public void unregisteredPhoneIsRegisteredForTheManagedRelativeOrInvited() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("", "张父");
        relatives(me, dad, "1", "5");
        MainActivity main = start();
        AddmyFrenfPhoneActivity a = search(main, (String) dad.get("member_id"), "张父");
        search(a, "13900000009");
        Intent help = opened(NewAddHelpFamilyActivity.class);
        // The helper form gets the typed phone as "mobile" and the relative's id as "id".
        assertEquals("13900000009", help.getStringExtra("mobile"));
        assertEquals(dad.get("member_id"), help.getStringExtra("id"));

        // for the member themselves the phone's owner is invited instead
        AddmyFrenfPhoneActivity mine = search(main, null, null);
        // With a null id and name the hint view stays hidden.
        assertFalse(shown(view(mine, "tv_tost")));
        search(mine, "13900000009");
        // Nothing is launched for the member's own search; the only outcome is the dialog, found
        // by its text.
        assertFalse(Host.nextIntentPending());
        assertNotNull(find(dialog(), "还不是亲合亲友"));
    }
}
