/*
 * Tests the dynamic detail screen and the reply screen opened from one of its comments. open()
 * seeds another member's post with two tags and one comment. It then builds the SecondMoreBean by
 * turning the server's view of the post for this member into JSON and back, and starts the detail
 * with it. The server's message table is read by index: row 0 is the seeded comment, and later
 * rows follow in the order the tests send them.
 */
package com.welvonia.affine.legacy2;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvonia.affine.bean.namelist.SecondMoreBean;
import com.welvonia.affine.qintuan.DTCommentDetailActivity;
import com.welvonia.affine.qintuan.DTDetailActivty;
import com.welvonia.affine.utils.Base64;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import affine.server.AffineServer;
import affine.server.Host;
import affine.server.Legacy2Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older "dynamic" detail: the post, its praise and comments, a comment's replies. */
public class DynamicTest extends Legacy2Case {
    /**
     * These fields are set by open(), so each test calls open() before reading them.
     */
    private Map<String, Object> other;
    private Map<String, Object> dynamic;

    private DTDetailActivty open() {
        member();
        other = server.member("13800000002", "李四");
        dynamic = Legacy2Api.dynamic(server.store, id(other), "今天去爬山", "", "户外,运动");
        // This seeded comment becomes message 0 of the table.
        Legacy2Api.comment(server.store, id(other), dynamic, "山顶风景好");
        // the bean the dynamic's list hands over, as the server shows the dynamic to this member
        SecondMoreBean bean = AffineServer.GSON.fromJson(AffineServer.GSON.toJson(
                Legacy2Api.dynamicView(server.store, dynamic, id(me))), SecondMoreBean.class);
        // The inherited open(Class, Intent) starts the detail with the bean under the key
        // "SECONDMOREBEAN".
        return open(DTDetailActivty.class, new Intent().putExtra("SECONDMOREBEAN", bean));
    }

    private static List<Map<String, Object>> msgs() {
        return server.store.table(Legacy2Api.MSGS);
    }

    @Test
    public void detailShowsThePostPraisesAndTakesAComment() {
        DTDetailActivty detail = open();
        shows(detail, "今天去爬山");
        shows(detail, "李四");
        shows(detail, "户外");
        shows(detail, "运动");
        shows(detail, "山顶风景好");

        click(detail, "ll_praise_state");
        settle();
        assertEquals("1", text(detail, "praise_count"));
        // The on-screen count of 1 and the single praise row on the server must agree.
        assertEquals(1, server.store.table(Legacy2Api.PRAISES).size());

        tapText(detail, "写评论...");
        send("真不错");
        assertEquals(2, msgs().size());
        // Comment text is stored Base64-encoded, so it is decoded with the app's Base64 before
        // comparing. A comment on the post is stored with type "0".
        assertEquals("真不错", Base64.decode((String) msgs().get(1).get("msg_content")));
        assertEquals("0", msgs().get(1).get("type"));
        // The count is 2: the seeded comment plus the new one.
        assertEquals("2", text(detail, "tv_comment_count"));
        // the newest comment comes first, under the post
        ListView list = view(detail, "listView");
        assertEquals("真不错", text(list.getChildAt(1).findViewById(id("tv_comment"))));
    }

    @Test
    public void aCommentsRepliesAreShownAnsweredAndCountedBack() {
        DTDetailActivty detail = open();
        tapText(detail, "山顶风景好");
        DTCommentDetailActivity replies = next(DTCommentDetailActivity.class);
        settle();
        shows(replies, "山顶风景好");
        // With no replies yet, the bar for the whole reply list is gone.
        assertEquals(View.GONE, ((View) view(replies, "ll_whole")).getVisibility());

        tapText(replies, "写回复...");
        send("谢谢分享");
        shows(replies, "谢谢分享");
        assertEquals("1", text(replies, "text_whole"));
        // answering a reply names the member answered
        tapText(replies, "谢谢分享");
        send("不客气");
        shows(replies, "回复 张三: 不客气");
        // Message 1 is the reply to the seeded comment: type "1", with the comment's author as
        // reply_member_id. Message 2 answers that reply: type "2", with the member as
        // reply_member_id, which is why its text is prefixed with the member's name.
        assertEquals("1", msgs().get(1).get("type"));
        assertEquals(id(other), msgs().get(1).get("reply_member_id"));
        assertEquals("2", msgs().get(2).get("type"));
        assertEquals(id(me), msgs().get(2).get("reply_member_id"));

        // returnResult hands the reply screen's result to the detail, whose comment row must then
        // show 2 replies.
        replies.onBackPressed();
        Host.returnResult(replies, detail);
        ListView list = view(detail, "listView");
        assertEquals("2", text(list.getChildAt(1).findViewById(id("tv_huifu_number"))));
    }

    @Test
    public void aCommentsPraiseIsGivenAndTakenBack() {
        DTDetailActivty detail = open();
        ListView list = view(detail, "listView");
        // Both views are taken from child 1, the seeded comment's row, before any tap and are
        // still read after the taps, so the row must be updated in place.
        View praise = list.getChildAt(1).findViewById(id("praise_state"));
        TextView count = list.getChildAt(1).findViewById(id("tv_commtent_praisenum"));
        click(praise);
        settle();
        assertEquals("1", text(count));
        assertEquals(1, server.store.table(Legacy2Api.MSG_PRAISES).size());
        // A second tap takes the praise back: the count returns to 0 and the comment-praise table
        // empties.
        click(praise);
        settle();
        assertEquals("0", text(count));
        assertTrue(server.store.table(Legacy2Api.MSG_PRAISES).isEmpty());
    }
}
