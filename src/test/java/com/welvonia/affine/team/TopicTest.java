/*
 * Each test opens a 书法 article by the other member from the team tab through open(), then drives
 * one action on its page. It checks both the screen and the rows the server keeps, through
 * stored() or direct store lookups. The topic field holds the article row that open() inserted,
 * and the tests read it for its id and its updated read count.
 */
package com.welvonia.affine.team;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.welvonia.affine.qintuan.qintuan.QTHuaTiDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import affine.server.Host;
import affine.server.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic's page: reading it, liking, collecting, reporting, following its author, sharing. */
public class TopicTest extends TeamCase {
    private Map<String, Object> topic;

    /** Opens a topic 李四 published in 书法 from the team tab. */
    private QTHuaTiDetailActivity open(String cover) {
        members();
        topic = article(other, team("书法"), "兰亭序临摹");
        // list_url is set after the insert and before the page opens; most tests give an empty
        // cover, and the sharing test gives a stored file path.
        topic.put("list_url", cover);
        return openTopic(teamTab(), "兰亭序临摹");
    }

    /**
     * True when the table has a row for this topic by the signed-in member, so liking, unliking
     * and collecting can be checked on the server side.
     */
    private boolean stored(String table) {
        return server.store.first(table, r -> topic.get("article_id").equals(r.get("article_id"))
                && me.get("member_id").equals(r.get("member_id"))) != null;
    }

    @Test
    public void readsTopicWithAuthorAndCounts() {
        QTHuaTiDetailActivity detail = open("");
        shows(detail, "李四");
        shows(detail, "1阅读");
        shows(detail, "0评论");
        // Opening the page once raises the stored read count to 1, matching the "1阅读" on screen.
        assertEquals(1, topic.get("look_num"));
        // The body is rendered into the web view with loadDataWithBaseURL, and the shadow keeps
        // the last HTML passed to it.
        String page = shadowOf((android.webkit.WebView) view(detail, "webView")).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>兰亭序临摹的正文</p>"));
    }

    @Test
    public void likeThenUnlike() {
        QTHuaTiDetailActivity detail = open("");
        View like = view(detail, "ivDianZan");
        click(like);
        assertTrue(stored(TeamApi.LIKES));
        assertTrue(like.isSelected());
        shows(detail, "1点赞");
        // A second tap on the same button removes the like row and brings the count back to 0.
        click(like);
        assertTrue(!stored(TeamApi.LIKES));
        shows(detail, "0点赞");
    }

    @Test
    public void collect() {
        QTHuaTiDetailActivity detail = open("");
        View collect = view(detail, "ivShouChang");
        click(collect);
        assertTrue(stored(TeamApi.COLLECTS));
        assertTrue(collect.isSelected());
        assertEquals("收藏成功", toast());
    }

    @Test
    public void reportWithReason() {
        QTHuaTiDetailActivity detail = open("");
        click(detail, "rl_right_imageview");
        // The report button opens a reasons dialog; its tvThere entry is stored as the report
        // title 广告骚扰.
        Dialog reasons = ShadowDialog.getLatestDialog();
        click(((TextView) reasons.findViewById(id("tvThere"))));
        Map<String, Object> report = server.store.first(TeamApi.REPORTS, r -> topic.get("article_id").equals(r.get("article_id")));
        assertNotNull(report);
        assertEquals("广告骚扰", report.get("title"));
        assertEquals("举报成功", toast());
    }

    @Test
    public void followAuthor() {
        QTHuaTiDetailActivity detail = open("");
        click(detail, "ivGuangZhu");
        assertNotNull(follow(me, other));
        assertEquals("关注成功", toast());
    }

    @Test
    public void comment() {
        QTHuaTiDetailActivity detail = open("");
        tapText(detail, "写评论...");
        send("笔力遒劲");
        shows(detail, "笔力遒劲");
        shows(detail, "1评论");
        // The comment row is found by article id and must belong to the signed-in member.
        Map<String, Object> c = server.store.first(TeamApi.COMMENTS, r -> topic.get("article_id").equals(r.get("article_id")));
        assertEquals(me.get("member_id"), c.get("member_id"));
    }

    @Test
    public void shareOffersThePanel() {
        // The cover file must exist on the server so sharing can load it; with no share client
        // installed, the expected outcome is that toast.
        affine.server.FilesApi.put("upload/cover.png", jpeg(4, 4));
        QTHuaTiDetailActivity detail = open("upload/cover.png");
        click(detail, "ivFenXian");
        assertTrue(Host.waitFor(() -> "No share client is installed".equals(toast()), 10000));
    }
}
