/*
 * Tests comment threads on a topic page: replying inside a thread, deleting one's own comment,
 * deleting one's own topic, opening a topic removed in the meantime, and deleting a thread's root
 * comment along with its reply. Data is seeded straight into server.store through TeamApi or
 * posted as 李四. The detail and thread screens are then driven, and both the store and the shown
 * texts are checked.
 */
package com.welvonia.affine.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.qintuan.qintuan.QTHuaTiDetailActivity;
import com.welvonia.affine.qintuan.qintuan.QTPingLunAllActivity;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;
import affine.server.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Replies in a comment thread, and deleting one's own comment or topic. */
public class CommentsTest extends TeamCase {

    @Test
    public void replyInACommentThread() {
        members();
        Map<String, Object> topic = article(other, team("书法"), "兰亭序临摹");
        // 李四's root comment; its c_id is what the reply should point back to.
        Map<String, Object> first = TeamApi.comment(server.store, other.get("member_id"), topic, "笔力遒劲");
        QTHuaTiDetailActivity detail = openTopic(teamTab(), "兰亭序临摹");

        tapText(detail, "笔力遒劲");
        QTPingLunAllActivity thread = next(QTPingLunAllActivity.class);
        shows(thread, "笔力遒劲");
        tapText(thread, "写回复...");
        send("同感");
        shows(thread, "同感");
        // The reply is stored as a child of the tapped comment, found by root_id, and is written
        // as 张三.
        Map<String, Object> reply = server.store.first(TeamApi.COMMENTS, r -> first.get("c_id").equals(r.get("root_id")));
        assertEquals(me.get("member_id"), reply.get("member_id"));

        click(thread, "left_button");
        // Host.returnResult delivers the thread's result to the topic page, which then shows the
        // reply as the name, a full-width colon and the text.
        Host.returnResult(thread, detail);
        settle();
        shows(detail, "张三： 同感");
    }

    @Test
    public void deleteOwnCommentOnly() {
        members();
        Map<String, Object> topic = article(other, team("书法"), "兰亭序临摹");
        TeamApi.comment(server.store, other.get("member_id"), topic, "笔力遒劲");
        Map<String, Object> mine = TeamApi.comment(server.store, me.get("member_id"), topic, "学习了");
        QTHuaTiDetailActivity detail = openTopic(teamTab(), "兰亭序临摹");
        // The count covers both comments.
        shows(detail, "2评论");
        RecyclerView list = view(detail, "mRecyclerView");
        // 张三's comment, added last, is row 1, and 李四's is row 2.
        View mineRow = row(list, 1);
        View theirs = row(list, 2);
        // Element 2 is copied from the row itself, so the check pins the name, the delete label
        // and the content while accepting any value in that slot.
        assertEquals("[张三, 删除, " + texts(mineRow).get(2) + ", 学习了]", texts(mineRow).toString());
        // The delete label is hidden on another member's comment.
        assertEquals(View.GONE, theirs.findViewById(id("tvDelet")).getVisibility());

        click(mineRow.findViewById(id("tvDelet")));
        // Deleting removes the row from the store, not only from the screen.
        assertNull(server.store.byKey(TeamApi.COMMENTS, "c_id", mine.get("c_id")));
        shows(detail, "1评论");
        assertTrue(!Host.texts(detail).contains("学习了"));
    }

    @Test
    public void deleteOwnTopic() {
        members();
        Map<String, Object> topic = article(me, team("书法"), "我的习作");
        QTHuaTiDetailActivity detail = openTopic(teamTab(), "我的习作");
        tapText(detail, "删除");
        click(dialog().findViewById(id("right")));
        // Deleting a topic keeps its row and sets state to 1, the same value the next test uses to
        // mark a topic deleted.
        assertEquals("1", topic.get("state"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void topicDeletedMeanwhileClosesWithNotice() {
        members();
        Map<String, Object> topic = article(other, team("书法"), "兰亭序临摹");
        MainActivity main = teamTab();
        shows(main, "兰亭序临摹");
        // The topic is marked deleted after the list has shown it, so the list still offers it,
        // but the detail page's own load finds it gone.
        topic.put("state", "1");
        tapText(main, "兰亭序临摹");
        QTHuaTiDetailActivity detail = next(QTHuaTiDetailActivity.class);
        settle();
        assertEquals("当前话题已删除", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void deletingTheThreadsOwnCommentClosesItAndDropsItFromTheTopic() {
        members();
        Map<String, Object> topic = article(other, team("书法"), "兰亭序临摹");
        Map<String, Object> mine = TeamApi.comment(server.store, me.get("member_id"), topic, "学习了");
        // The reply is posted with cid set to 张三's comment, and its content is Base64-encoded with
        // flag 2, Android's NO_WRAP.
        postAs(other, "/Team/addComment", "article_id", (String) topic.get("article_id"), "cid", (String) mine.get("c_id"),
                "content", android.util.Base64.encodeToString("不客气".getBytes(), 2));
        QTHuaTiDetailActivity detail = openTopic(teamTab(), "兰亭序临摹");
        // The count is 1 although two comments exist, so the reply is not counted at topic level.
        shows(detail, "1评论");
        tapText(detail, "学习了");
        QTPingLunAllActivity thread = next(QTPingLunAllActivity.class);
        shows(thread, "不客气");
        tapText(thread, "删除");
        settle();
        assertTrue(thread.isFinishing());
        // Deleting the root comment removes its reply too, leaving the comments table empty.
        assertTrue(server.store.all(TeamApi.COMMENTS, r -> true).isEmpty());
        shows(detail, "0评论");
        assertTrue(!Host.texts(detail).contains("学习了"));
    }
}
