package com.welvonia.affine.legacy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.activity.qinhe.RelativesCycleActivity;
import com.welvonia.affine.fragment.Fragment2;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older ring: a group of the circle with their relatives around it, opened by a swipe on the older relatives page. */
public class RelativesCycleTest extends LegacySteps {

    @Test
    public void swipeOpensTheParentsWithTheirRelativesAround() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> dad = server.member("13800000002", "张父");
        Map<String, Object> mom = server.member("13800000003", "李母");
        Map<String, Object> aunt = server.member("13800000004", "张姑");
        Map<String, Object> uncle = server.member("13800000005", "王姑父");
        relatives(me, dad, "1", "5");
        relatives(me, mom, "2", "5");
        relatives(dad, mom, "3", "3");
        relatives(dad, aunt, "6", "7");
        relatives(aunt, uncle, "3", "3");
        MainActivity main = start();
        Fragment2 home = host(main, new Fragment2());

        // a finger moving down brings the parents (above) into view
        swipe(in(home, "rl_normal"), 0, 400);
        RelativesCycleActivity ring = next(RelativesCycleActivity.class);
        settle();
        assertFalse("the tabs hide while the ring shows", shown(view(main, "ll_tabs")));
        assertEquals("向上滑动返回", text(ring, "tvTop"));
        assertTrue(shown(view(ring, "two")));
        click(ring, "task_two_two");
        assertEquals(mom.get("member_token"), card("2"));

        // around them: their relatives other than the member and themselves, the aunt
        ViewGroup circle = view(ring, "rotate_listview");
        assertEquals(1, circle.getChildCount());
        // and the chosen one's own relatives below: the aunt's husband
        RecyclerView others = view(ring, "correspond_data");
        assertTrue(shown(others));
        assertEquals(1, others.getAdapter().getItemCount());
        click(circle.getChildAt(0));
        assertEquals(aunt.get("member_token"), card("3"));
        click(row(others, 0).findViewById(id("image")));
        assertEquals(uncle.get("member_token"), card("3"));

        swipe(view(ring, "rootView"), 0, 400);
        assertFalse("only the way back closes it", ring.isFinishing());
        swipe(view(ring, "rootView"), 0, -400);
        assertTrue(ring.isFinishing());
    }

    @Test
    public void groupWithoutRelativesOpensNothing() {
        Map<String, Object> me = signIn("13800000001", "张三");
        relatives(me, server.member("13800000002", "张父"), "1", "5");
        Fragment2 home = host(start(), new Fragment2());
        swipe(in(home, "rl_normal"), -400, 0);
        assertEquals("还未添加配偶，请添加", toast());
        assertFalse(Host.nextIntentPending());
    }

    /** The card the app opened: its member key, after checking how it was opened. */
    private static String card(String how) {
        Intent card = opened(CardForMyselfActivity.class);
        assertEquals(how, card.getStringExtra(CardForMyselfActivity.CARDFORMYSELFACTIVITY_BIAOSHI));
        return card.getStringExtra(CardForMyselfActivity.CARDFORMYSELFACTIVITY_KEY);
    }
}
