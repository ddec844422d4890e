/*
 * Hosts the two team topic-list fragments directly on a bare FragmentActivity and checks what they
 * list from the teams and articles stored on the test server. Every topic is written by a second
 * member through TeamApi. The first list shows topics of every team and opens the tapped topic's
 * detail with its article_id. The second list, given one team and "hot", shows only that team's
 * topics marked is_hot.
 */
package com.welvonia.affine.legacy2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.welvonia.affine.bean.TeamBean;
import com.welvonia.affine.qintuan.qintuan.QTHuaTiDetailActivity;
import com.welvonia.affine.qintuan.qintuan.fragment.LXYQTMainList1Fragment;
import com.welvonia.affine.qintuan.qintuan.fragment.LXYQTMainList2Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import affine.server.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The two topic-list fragments nothing in the app places: each is hosted on a plain screen as a
 * page of the team area would host it.
 */
public class TopicListsTest extends Legacy2Case {
    /**
     * The author of every topic; it must be set before topic() is called, since topic reads its
     * id.
     */
    private Map<String, Object> other;

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists when settle() lets its loading
        // finish.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return host;
    }

    private Map<String, Object> topic(Map<String, Object> team, String title) {
        // The body is the title wrapped in a paragraph; the returned map is what the tests use to
        // mark a topic hot.
        return TeamApi.article(server.store, id(other), team.get("team_id"), title, "<p>" + title + "</p>");
    }

    @Test
    public void allTopicsAreListedAndOneOpens() {
        member();
        other = server.member("13800000002", "李四");
        Map<String, Object> art = TeamApi.team(server.store, "书法");
        Map<String, Object> photo = TeamApi.team(server.store, "摄影");
        Map<String, Object> first = topic(art, "兰亭序临摹");
        topic(photo, "晨光");
        FragmentActivity host = host(LXYQTMainList1Fragment.newInstance());
        shows(host, "晨光");
        tapText(host, "兰亭序临摹");
        QTHuaTiDetailActivity detail = next(QTHuaTiDetailActivity.class);
        assertEquals(first.get("article_id"), detail.getIntent().getStringExtra("article_id"));
    }

    @Test
    public void aCirclesListShowsOnlyItsTopicsOfTheType() {
        member();
        other = server.member("13800000002", "李四");
        Map<String, Object> art = TeamApi.team(server.store, "书法");
        Map<String, Object> photo = TeamApi.team(server.store, "摄影");
        // Only 兰亭序临摹 is both in the art team and hot. 普通话题 is in the same team but not hot, and 晨光
        // is hot but in the other team, so each filter rule is checked once.
        topic(art, "兰亭序临摹").put("is_hot", "1");
        topic(art, "普通话题");
        topic(photo, "晨光").put("is_hot", "1");
        TeamBean team = new TeamBean();
        team.team_id = (String) art.get("team_id");
        FragmentActivity host = host(LXYQTMainList2Fragment.newInstance(team, "hot"));
        shows(host, "兰亭序临摹");
        // find gives null when no view shows the text, so assertNull proves the topic was left
        // out.
        assertNull(find(host.getWindow().getDecorView(), "普通话题"));
        assertNull(find(host.getWindow().getDecorView(), "晨光"));
    }
}
