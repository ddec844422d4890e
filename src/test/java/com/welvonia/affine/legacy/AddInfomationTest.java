/*
 * Hosts the older relatives fragment in the main activity, taps an empty place to open the
 * add-by-phone screen, and checks what a phone search does. A found member opens the search-result
 * screen with the place's relation extras, an existing relative opens their card instead, and an
 * unknown phone gives a toast and a visible notice.
 */
package com.welvonia.affine.legacy;

import android.content.Intent;

import com.welvonia.affine.activity.qinhe.AddInfomationActivity;
import com.welvonia.affine.activity.qinhe.SearchPhoneActivity;
import com.welvonia.affine.fragment.Fragment2;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Adding a relative by phone, opened from an empty place of the older relatives page. */
public class AddInfomationTest extends LegacySteps {

    /** Taps the sister's place of the empty siblings' group. */
    private static AddInfomationActivity openForSister() {
        Fragment2 home = host(start(), new Fragment2());
        click(slot(in(home, "flLeft"), 0, 1));
        AddInfomationActivity add = next(AddInfomationActivity.class);
        // Lets the new screen finish starting before typing into it.
        settle();
        return add;
    }

    private static void search(AddInfomationActivity add, String phone) {
        type(add, "text", phone);
        // The typed phone is echoed into the search row before that row is tapped.
        assertEquals(phone, text(add, "text_phone"));
        click(add, "rl_item");
    }

    @Test
    public void foundMemberIsShownToBeAskedAsSister() {
        signIn("13800000001", "张三");
        server.member("13800000002", "张妹");
        AddInfomationActivity add = openForSister();
        search(add, "13800000002");
        Intent found = opened(SearchPhoneActivity.class);
        assertEquals("13800000002", found.getStringExtra("seach_phone"));
        // The tapped place sends relations_type "6", an empty add_member_id and three "0" flags.
        assertEquals("6", found.getStringExtra("relations_type"));
        assertEquals("", found.getStringExtra("add_member_id"));
        assertEquals(Arrays.asList("0", "0", "0"), found.getStringArrayListExtra("isShowAdd"));
    }

    @Test
    public void relativeOpensTheirCardAndUnknownPhoneIsSaid() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        AddInfomationActivity add = openForSister();
        search(add, "13800000002");
        // For a member who is already a relative, the search opens that member's card, told apart
        // by token, instead of the result screen.
        assertEquals(dad.get("member_token"), openedCard());

        // The same screen is reused for a second search.
        search(add, "13900000009");
        assertEquals("搜索的用户不存在", toast());
        assertTrue(shown(view(add, "tv_tost")));
    }
}
