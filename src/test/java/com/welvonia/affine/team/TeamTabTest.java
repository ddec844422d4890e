/*
 * Sets up two circles, joins only 书法 and has the other member publish one article in each, then
 * checks the team tab. The "全部" page lists both articles, and only the joined circle gets a tab,
 * whose page lists only that circle's article. The tabs are still shown after leaving the tab and
 * coming back, and a topic opens from the 全部 page.
 */
package com.welvonia.affine.team;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.welvonia.affine.activity.MainActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import affine.server.Host;
import affine.server.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The team tab: a "全部" list and one list per joined circle. */
public class TeamTabTest extends TeamCase {

    @Test
    public void tabListsAllTopicsAndEachJoinedCircle() {
        members();
        Map<String, Object> art = team("书法");
        Map<String, Object> photo = team("摄影");
        // Only 书法 is joined, so 摄影 gets no tab and its article can appear only on the 全部 page.
        TeamApi.join(server.store, me.get("member_id"), art.get("team_id"));
        article(other, art, "兰亭序临摹");
        article(other, photo, "海边日落");

        MainActivity main = teamTab();
        TabLayout tabs = view(main, "tablayout");
        // Two tabs means 全部 plus the one joined circle; a tab for the unjoined 摄影 would make
        // three.
        Host.waitFor(() -> tabs.getTabCount() == 2, 10000);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("书法", tabs.getTabAt(1).getText().toString());
        ViewPager pager = view(main, "viewpager");
        // Waiting on 海边日落 proves the 全部 page holds an article from a circle the member has not
        // joined.
        Host.waitFor(() -> texts(pager.getChildAt(0)).contains("海边日落"), 10000);
        assertTrue(texts(pager.getChildAt(0)).contains("兰亭序临摹"));

        tabs.getTabAt(1).select();
        // settle() runs before page 1 is read so that the selected circle's list has loaded.
        settle();
        List<String> circle = texts(pager.getChildAt(1));
        assertTrue(circle.toString(), circle.contains("兰亭序临摹"));
        assertFalse(circle.contains("海边日落"));

        // leaving the tab and coming back restyles the circle tabs
        click(main, "tab_home");
        click(main, "tab_team");
        // The same TabLayout found before leaving must be shown again after returning.
        assertTrue(tabs.isShown());

        openTopic(main, "海边日落");
    }
}
