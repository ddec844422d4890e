/*
 * Tests a member's team page and the fans and following lists reached from it. Each test seeds
 * joins, topics, comments, collects, likes and follows directly in server.store. It then opens the
 * page from the team tab, or from a topic's author picture, and checks counters, pager tabs and
 * follow rows. The same ivNickName view opens the nickname dialog on one's own page but toggles
 * following on another member's page.
 */
package com.welvonia.affine.team;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.welvonia.affine.qintuan.qintuan.QTFansListActivity;
import com.welvonia.affine.qintuan.qintuan.QTGuanZhuListActivity;
import com.welvonia.affine.qintuan.qintuan.QTHuaTiDetailActivity;
import com.welvonia.affine.qintuan.qintuan.QTMyUserAcitivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import affine.server.Host;
import affine.server.Store;
import affine.server.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A member's page, with its lists, and the fans and following lists. */
public class MemberTest extends TeamCase {

    private void follows(Map<String, Object> who, Map<String, Object> whom) {
        // Inserts a follow row keyed by follow_id; the fixed addtime, in Unix seconds, is what the
        // fans list renders as its date line.
        server.store.insert(TeamApi.FOLLOWS, "follow_id", Store.row("member_id", who.get("member_id"),
                "follow_member_id", whom.get("member_id"), "addtime", "1700049600"));
    }

    @Test
    public void ownPageCountsCirclesAndTabs() {
        members();
        Map<String, Object> art = team("书法");
        TeamApi.join(server.store, me.get("member_id"), art.get("team_id"));
        Map<String, Object> mine = article(me, art, "我的习作");
        Map<String, Object> theirs = article(other, art, "兰亭序临摹");
        TeamApi.comment(server.store, me.get("member_id"), theirs, "笔力遒劲");
        // 张三 collects 李四's topic, so it should appear on the collects tab.
        server.store.insert(TeamApi.COLLECTS, "collect_id", Store.row("article_id", theirs.get("article_id"),
                "member_id", me.get("member_id"), "addtime", "1700000000"));
        // 李四 likes 张三's topic; this single like is what tv_praise shows as 1.
        server.store.insert(TeamApi.LIKES, "like_id", Store.row("article_id", mine.get("article_id"),
                "member_id", other.get("member_id"), "addtime", "1700000000"));
        follows(other, me);

        QTMyUserAcitivity page = ownPage();
        // Only his own topic counts; 李四's topic in the same circle does not.
        assertEquals("1", text(page, "tvTopic"));
        assertEquals("0", text(page, "tvUserNum"));
        assertEquals("1", text(page, "tvHuaTiNub"));
        assertEquals("1", text(page, "tv_praise"));
        shows(page, "书法");
        ViewPager pager = view(page, "mViewPager");
        // One's own page has four tabs; another member's page has one.
        assertEquals(4, pager.getAdapter().getCount());
        // The first tab loads asynchronously, so the test waits before checking that it holds only
        // 张三's own topic.
        Host.waitFor(() -> texts(pager.getChildAt(0)).contains("我的习作"), 5000);
        assertFalse(texts(pager.getChildAt(0)).contains("兰亭序临摹"));

        tapText(page, "评论");
        // The comments tab lists the comment text together with the title of the topic it was made
        // on.
        assertTrue(texts(pager.getChildAt(1)).toString(), texts(pager.getChildAt(1)).containsAll(java.util.Arrays.asList("笔力遒劲", "兰亭序临摹")));
        tapText(page, "收藏");
        // Tapping 收藏 moves the pager to index 3, past the tab at index 2.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(texts(pager.getChildAt(3)).contains("兰亭序临摹"));
    }

    @Test
    public void otherMembersPageFollowAndUnfollow() {
        members();
        article(other, team("书法"), "兰亭序临摹");
        QTHuaTiDetailActivity detail = openTopic(teamTab(), "兰亭序临摹");
        shows(detail, "李四");
        click(detail, "ivUser");
        QTMyUserAcitivity page = next(QTMyUserAcitivity.class);
        shows(page, "李四");
        // Another member's page has a single tab and hides the collects entry.
        assertEquals(1, ((ViewPager) view(page, "mViewPager")).getAdapter().getCount());
        assertEquals(View.GONE, ((View) view(page, "rlMyShouChang")).getVisibility());

        View follow = view(page, "ivNickName");
        // Each tap flips the follow state in the store: the first creates the row, and the second
        // removes it.
        click(follow);
        assertNotNull(follow(me, other));
        click(follow);
        assertNull(follow(me, other));
    }

    @Test
    public void fansListFollowBack() {
        members();
        follows(other, me);
        QTMyUserAcitivity page = ownPage();
        click(page, "llFans");
        QTFansListActivity fans = next(QTFansListActivity.class);
        shows(fans, "李四");
        // The date line comes from the addtime stored by follows.
        shows(fans, "2023年11月15日 关注了您");
        // ivAdd on a fan's row follows them back.
        click(fans, "ivAdd");
        assertNotNull(follow(me, other));
    }

    @Test
    public void followingListUnfollowAfterConfirming() {
        members();
        follows(me, other);
        QTMyUserAcitivity page = ownPage();
        click(page, "llGuangZhu");
        QTGuanZhuListActivity following = next(QTGuanZhuListActivity.class);
        shows(following, "李四");
        click(following, "ivAdd");
        // Unfollowing asks first; only the confirm button removes the row from the store and from
        // the list.
        click(dialog().findViewById(id("right")));
        assertNull(follow(me, other));
        assertFalse(Host.texts(following).contains("李四"));
    }

    @Test
    public void changeTeamNickname() {
        members();
        QTMyUserAcitivity page = ownPage();
        click(page, "ivNickName");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id("userpwd"))).setText("墨香");
        // Confirming writes the nickname into the member row and into the page title at once.
        click(dialog.findViewById(id("sure")));
        assertEquals("墨香", me.get("member_nickname"));
        assertEquals("墨香", text(page, "tvNickName"));
    }
}
