/*
 * Exercises the team tab's circle screens against the in-process server: the all-circles list with
 * its join buttons and paging, and a circle's page with its counts, topic tabs and join/leave
 * toggle. Membership is checked through the JOINS table rather than on screen, and topic
 * visibility by matching the activity's shown texts.
 */
package com.welvonia.affine.team;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.qintuan.qintuan.QTCirClesMainActivity;
import com.welvonia.affine.qintuan.qintuan.QTMoreCirClesActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import affine.server.Host;
import affine.server.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** All circles, a circle's page, joining and leaving. */
public class CirclesTest extends TeamCase {

    /**
     * True when a JOINS row pairs this team with the signed-in member; a null from first means not
     * joined.
     */
    private boolean joined(Map<String, Object> team) {
        return server.store.first(TeamApi.JOINS, j -> team.get("team_id").equals(j.get("team_id"))
                && me.get("member_id").equals(j.get("member_id"))) != null;
    }

    @Test
    public void allCirclesJoinAndCirclePageLeave() {
        members();
        Map<String, Object> art = team("书法");
        Map<String, Object> photo = team("摄影");
        // 李四 joins 书法 and posts there, so that circle has one member and one topic before 张三 looks
        // at it.
        TeamApi.join(server.store, other.get("member_id"), art.get("team_id"));
        article(other, art, "兰亭序临摹");

        MainActivity main = teamTab();
        click(main, "iv_more");
        QTMoreCirClesActivity more = next(QTMoreCirClesActivity.class);
        shows(more, "书法");
        shows(more, "摄影");
        RecyclerView list = view(more, "mRecyclerView");
        // Row 1 is 摄影, the second circle created; its add button joins it at once, and its member
        // count becomes 1.
        click(row(list, 1).findViewById(id("ivAdd")));
        assertTrue(joined(photo));
        assertEquals("1成员", ((TextView) row(list, 1).findViewById(id("tvChengYuan"))).getText().toString());

        tapText(more, "书法");
        QTCirClesMainActivity page = next(QTCirClesMainActivity.class);
        shows(page, "兰亭序临摹");
        assertEquals("书法", text(page, "tvTitle"));
        // Both counts are 1: 李四 is the only member and his topic the only one, since 张三 has not
        // joined yet.
        assertEquals("1", text(page, "tvUserNum"));
        assertEquals("1", text(page, "tvHuaTiNub"));
        // ivAdd toggles membership: the first tap joins, the second leaves.
        click(page, "ivAdd");
        assertTrue(joined(art));
        click(page, "ivAdd");
        assertFalse(joined(art));
    }

    @Test
    public void allCirclesShowTheLaterCirclesAfterLoadingMore() {
        members();
        for (int i = 1; i <= 25; i++) {
            team("圈子" + i);
        }
        MainActivity main = teamTab();
        click(main, "iv_more");
        QTMoreCirClesActivity more = next(QTMoreCirClesActivity.class);
        shows(more, "圈子1");
        RecyclerView list = view(more, "mRecyclerView");
        // The first page holds 20 of the 25 circles.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        Host.run(200);
        // With the last loaded row in view, a 600-pixel drag asks for the next page, which brings
        // the remaining 5.
        swipe(list, 0, -600);
        assertTrue("the later circles arrive", Host.waitFor(() -> list.getAdapter().getItemCount() == 25, 10000));
        list.scrollToPosition(24);
        shows(more, "圈子25");
    }

    @Test
    public void circlePageTabsSplitAllHotAndExpertTopics() {
        members();
        Map<String, Object> expert = server.member("13800000003", "王五");
        // Flagging 王五 as an expert makes his topic the one expected under 达人专区.
        expert.put("is_expert", "1");
        Map<String, Object> art = team("书法");
        article(other, art, "普通话题");
        // is_hot marks only this topic for the 精华话题 tab.
        article(other, art, "精华话题一").put("is_hot", "1");
        article(expert, art, "达人话题");

        MainActivity main = teamTab();
        QTCirClesMainActivity.start(main, (String) art.get("team_id"), 0);
        QTCirClesMainActivity page = next(QTCirClesMainActivity.class);
        shows(page, "达人话题");
        // The first tab lists all three topics.
        assertTrue(Host.texts(page).toString(), Host.texts(page).containsAll(Arrays.asList("普通话题", "精华话题一")));
        tapText(page, "精华话题");
        shows(page, "精华话题一");
        assertEquals(Collections.emptyList(), visibleTitles(page, "普通话题", "达人话题"));
        tapText(page, "达人专区");
        shows(page, "达人话题");
        assertEquals(Collections.emptyList(), visibleTitles(page, "普通话题", "精华话题一"));
    }

    /**
     * Returns the given titles that appear among the activity's texts, so an empty list means none
     * of them is shown.
     */
    private static List<String> visibleTitles(android.app.Activity a, String... titles) {
        List<String> shown = new ArrayList<>(Arrays.asList(titles));
        shown.retainAll(Host.texts(a));
        return shown;
    }
}
