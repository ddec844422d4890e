/*
 * Checks a member's own post page, reached from the circle feed through that member's card, and
 * the comment flow on it. Each test seeds the father's post, and sometimes comments Base64-encoded
 * like the app sends them, straight into the store, then walks avatar, card and post page through
 * openDadsPosts. Comments are written through the popup's static edit and send views, and the
 * results are checked in the circle_comment table as well as in the page's texts. Tests that count
 * rows rely on that table starting empty.
 */
package com.welvonia.affine.circle;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.my.NewPersonalDTActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.databinding.ItemClostLoopBinding;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.view.LXYcommentPopuWindow;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import affine.server.Host;
import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A member's own posts (from their card): comments, replies and deleting one's comment. */
public class MemberPostsTest extends CircleSteps {

    /** From the circle tab, the father's avatar, his card and his posts. */
    private NewPersonalDTActivity openDadsPosts() {
        MainActivity main = openCircle();
        // The father's post is taken from the last feed row: in these tests it is inserted before
        // any own post, and the feed lists later inserts first.
        View avatar = view(row(main, count(main) - 1), "iv_icon");
        avatar.performClick();
        CardForMyselfActivity card = next(CardForMyselfActivity.class);
        // Gives the card half a second to load before its "亲圈动态" entry is tapped.
        Host.run(500);
        tapText(card, "亲圈动态");
        NewPersonalDTActivity posts = next(NewPersonalDTActivity.class);
        // Both checks are needed: list() can still be null before the page is laid out, and the
        // adapter arrives only with the data.
        assertTrue(Host.waitFor(() -> list(posts) != null && list(posts).getAdapter() != null, 10000));
        return posts;
    }

    @Test
    public void memberCardOpensOnlyThatMembersPosts() {
        family();
        post(dad, "爸爸的动态");
        post(me, "我的动态");
        NewPersonalDTActivity posts = openDadsPosts();
        // The signed-in member's own post is stored too, yet only the father's appears here.
        assertEquals(1, count(posts));
        assertEquals("爸爸的动态", text(row(posts, 0), "contentTv"));
        // The author's name is read through the row's data binding rather than by view id.
        ItemClostLoopBinding item = DataBindingUtil.getBinding(row(posts, 0));
        assertEquals("张父", item.nameTv.getText().toString());
    }

    @Test
    public void commentIsStored() {
        family();
        post(dad, "爸爸的动态");
        NewPersonalDTActivity posts = openDadsPosts();
        view(row(posts, 0), "btn_comment").performClick();
        Host.run(500);
        // The popup's edit and send views are static fields, so the test reaches them without
        // holding the popup.
        LXYcommentPopuWindow.popup_live_comment_edit.setText("拍得真好");
        LXYcommentPopuWindow.popup_live_comment_send.performClick();
        Map<String, Object> comment = waitForComment();
        // The message is stored Base64-encoded and decoded here with the app's own Base64 utility.
        assertEquals("拍得真好", Base64.decode((String) comment.get("message")));
        assertEquals(id(me), comment.get("send_member_id"));
        // A comment on a post is addressed to the post's author.
        assertEquals(id(dad), comment.get("to_member_id"));
        assertTrue(Host.texts(posts).contains("拍得真好"));
    }

    @Test
    public void everyCommentShowsAndOwnSecondIsDeleted() {
        family();
        Map<String, Object> post = post(dad, "爸爸的动态");
        comment(post, dad, "第一条");
        comment(post, me, "拍得真好");
        comment(post, dad, "第三条");
        NewPersonalDTActivity posts = openDadsPosts();
        RecyclerView comments = view(row(posts, 0), "rv_comment");
        // Name and text sit in two views; joined they must read "name : text", so the separator is
        // part of what those views show.
        String[] shown = {"张父 : 第一条", "张三 : 拍得真好", "张父 : 第三条"};
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder h = comments.findViewHolderForAdapterPosition(i);
            // A positive height proves each of the three comments is laid out, not just bound to a
            // holder.
            assertTrue("comment " + i + " is laid out", h != null && h.itemView.getHeight() > 0);
            assertEquals(shown[i], text(h.itemView, "tv_name") + text(h.itemView, "tv_context"));
        }
        // Tapping one's own comment, the second, offers deletion; the store drops from 3 to 2 rows
        // and only that text leaves the page.
        click(comments.findViewHolderForAdapterPosition(1).itemView);
        tapInDialog("删除");
        assertTrue(Host.waitFor(() -> server.store.table("circle_comment").size() == 2, 10000));
        assertTrue(Host.waitFor(() -> !Host.texts(posts).contains("拍得真好"), 10000));
        assertTrue(Host.texts(posts).containsAll(Arrays.asList("第一条", "第三条")));
    }

    @Test
    public void tappingAnothersCommentRepliesToThem() {
        family();
        Map<String, Object> post = post(dad, "爸爸的动态");
        comment(post, dad, "谢谢");
        NewPersonalDTActivity posts = openDadsPosts();
        RecyclerView comments = view(row(posts, 0), "rv_comment");
        // Tapping another member's comment opens the popup as a reply whose hint names that
        // member.
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.run(500);
        assertEquals("回复 张父", LXYcommentPopuWindow.popup_live_comment_edit.getHint().toString());
        LXYcommentPopuWindow.popup_live_comment_edit.setText("不客气");
        LXYcommentPopuWindow.popup_live_comment_send.performClick();
        assertTrue(Host.waitFor(() -> server.store.table("circle_comment").size() == 2, 10000));
        // Index 1 is the sent reply, after the seeded comment; it must carry type "1" where seeded
        // comments carry "0", and be addressed to the father.
        Map<String, Object> reply = server.store.table("circle_comment").get(1);
        assertEquals("1", reply.get("type"));
        assertEquals(id(dad), reply.get("to_member_id"));
    }

    /** A comment on the post the server already holds, from a member to the post's author. */
    private static void comment(Map<String, Object> post, Map<String, Object> from, String text) {
        // Addressed to the post's author, with type "0" and the text Base64-encoded, matching what
        // the app itself stores for a plain comment.
        server.store.insert("circle_comment", "com_id", Store.row("article_id", post.get("article_id"),
                "send_member_id", id(from), "to_member_id", post.get("article_member_id"), "type", "0",
                "message", java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), "voice", "", "voice_time", "",
                "create_time", "2024-01-01 11:00", "create_time_stamp", "1704078000", "is_del", "0"));
    }

    private static Map<String, Object> waitForComment() {
        // Returns the first row once any exists.
        assertTrue(Host.waitFor(() -> !server.store.table("circle_comment").isEmpty(), 10000));
        return server.store.table("circle_comment").get(0);
    }
}
