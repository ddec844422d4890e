/*
 * Tests the team message centre: a comment, a like and a system notice aimed at 张三 raise unread
 * counts, each category opens its own list, and listing them clears the counts. shownText reads a
 * badge as empty when it is not visible, so a hidden badge and an empty one compare the same.
 */
package com.welvonia.affine.team;

import android.view.View;
import android.widget.TextView;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.qintuan.qintuan.QTCommentNotifyActivity;
import com.welvonia.affine.qintuan.qintuan.QTDefNotifyActivity;
import com.welvonia.affine.qintuan.qintuan.QTMessageNotifyActivity;
import com.welvonia.affine.qintuan.qintuan.QTMyUserAcitivity;
import com.welvonia.affine.qintuan.qintuan.QTZanNotifyActivity;

import org.junit.Test;

import java.util.Map;

import affine.server.TeamApi;

import static org.junit.Assert.assertEquals;

/** The message centre: comment, like and system notices, unread until listed. */
public class NoticesTest extends TeamCase {

    private static String shownText(android.app.Activity a, String id) {
        TextView v = view(a, id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    @Test
    public void messageCentreCountsAndLists() {
        members();
        Map<String, Object> topic = article(me, team("书法"), "我的习作");
        String id = (String) topic.get("article_id");
        // The comment body is posted Base64-encoded with flag 2 (NO_WRAP), and the like request is
        // sent with type set to 1.
        postAs(other, "/Team/addComment", "article_id", id, "content", android.util.Base64.encodeToString("好字".getBytes(), 2));
        postAs(other, "/Team/setLikearticle", "article_id", id, "type", "1");
        TeamApi.notice(server.store, me.get("member_id"), "您的话题已被推荐");

        QTMyUserAcitivity page = ownPage();
        // The page's badge totals the three notices: one comment, one like and one system notice.
        shows(page, "3");
        click(page, "tvNum");
        QTMessageNotifyActivity centre = next(QTMessageNotifyActivity.class);
        settle();
        assertEquals("1", shownText(centre, "tvOneNum"));
        assertEquals("1", shownText(centre, "tvTwoNum"));
        // Each category has one unread notice.
        assertEquals("1", shownText(centre, "tvThereNum"));

        tapText(centre, "评论/回复");
        QTCommentNotifyActivity comments = next(QTCommentNotifyActivity.class);
        shows(comments, "李四");
        shows(comments, "好字");
        shows(comments, "我的习作");
        // The categories are opened from the same centre in turn, and each opening lists that
        // category.
        tapText(centre, "收到的赞");
        QTZanNotifyActivity likes = next(QTZanNotifyActivity.class);
        shows(likes, "给您点了个赞");
        tapText(centre, "亲团通知");
        QTDefNotifyActivity system = next(QTDefNotifyActivity.class);
        shows(system, "您的话题已被推荐");

        click(page, "rl_right_imageview");
        QTMessageNotifyActivity again = next(QTMessageNotifyActivity.class);
        settle();
        // Opened again from another entry point, the centre shows no counts, since every category
        // has been listed once.
        assertEquals("", shownText(again, "tvOneNum") + shownText(again, "tvTwoNum") + shownText(again, "tvThereNum"));
    }

    @Test
    public void replyToMyCommentIsNoticed() {
        members();
        Map<String, Object> topic = article(other, team("书法"), "兰亭序临摹");
        Map<String, Object> mine = TeamApi.comment(server.store, me.get("member_id"), topic, "笔力遒劲");
        // 李四 replies to 张三's comment by passing its c_id as cid.
        postAs(other, "/Team/addComment", "article_id", (String) topic.get("article_id"), "cid", (String) mine.get("c_id"),
                "content", android.util.Base64.encodeToString("谢谢".getBytes(), 2));

        MainActivity main = teamTab();
        QTCommentNotifyActivity.start(main);
        QTCommentNotifyActivity comments = next(QTCommentNotifyActivity.class);
        // A reply notice joins the reply, a fixed marker and the original comment into one line.
        shows(comments, "谢谢// 回复了您的评论： 笔力遒劲");
    }
}
