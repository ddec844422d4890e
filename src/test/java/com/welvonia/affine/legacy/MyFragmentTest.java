/*
 * Hosts the "me" page fragment for a member who has a father relative and has sent him one
 * blessing. It checks the name, the account-kind label and which badges show, then taps two
 * entries and reads the screens they launch.
 */
package com.welvonia.affine.legacy;

import com.welvonia.affine.activity.my.Personal1Activity;
import com.welvonia.affine.activity.track.LXYTrackActivity;
import com.welvonia.affine.fragment.MyFragment;

import org.junit.Test;

import java.util.Map;

import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older "me" page: the member's name, account kind and badges, and the entries it opens. */
public class MyFragmentTest extends LegacySteps {

    @Test
    public void pageShowsTheMemberAndOpensTheirScreens() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        // Only a blessing from the member to the father is stored, so the sent badge shows and the
        // received one stays hidden.
        server.store.insert("bless", "id", Store.row("from_id", me.get("member_id"), "to_id", dad.get("member_id")));
        MyFragment page = host(start(), new MyFragment());

        assertEquals("张三", text(in(page, "username")));
        assertEquals("代管账号", text(in(page, "tv_daiguan")));
        assertTrue("a blessing was sent", shown(in(page, "ivNameXiao")));
        assertFalse("none was received", shown(in(page, "ivNameFu")));
        assertFalse("no capsule to open", shown(in(page, "tvJiaoNanNum")));

        // Each entry is checked by the class name of the activity it launches.
        click(in(page, "life"));
        assertEquals(LXYTrackActivity.class.getName(), opened());
        click(in(page, "information"));
        assertEquals(Personal1Activity.class.getName(), opened());
    }
}
