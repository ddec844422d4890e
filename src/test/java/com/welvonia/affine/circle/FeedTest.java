/*
 * Drives the circle tab end to end against the in-process server. Each test seeds members and
 * stored posts through the shared steps, opens the feed, acts on rows found by view id, then
 * checks both the rendered rows and the server's store. Wherever a result depends on a server
 * round trip, the test polls with Host.waitFor instead of asserting right after the click. Rows
 * are looked up through row(), which scrolls first, so positions past the visible window still
 * resolve.
 */
package com.welvonia.affine.circle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.VideoPlayActivity;
import com.welvonia.affine.adapter.BaseAdapter;
import com.welvonia.affine.bean.CircleItemBean;
import com.welvonia.affine.view.RoundImageView;
import com.welvonia.affine.widget.lxyphoto.PreviewPictureActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle tab: the feed, paging, likes, deleting posts, a post's video and the header background. */
public class FeedTest extends CircleSteps {

    @Test
    public void feedShowsOwnAndRelativesPostsTwentyAtATime() {
        family();
        // A post by a member who is not a relative; it must never reach the feed, which the loop
        // over items below checks.
        post(server.member("13800000009", "李四"), "外人的动态");
        // Twenty-four father posts plus one own post make 25 visible posts, so the first page of
        // 20 is full and a second page holds the remaining 5.
        for (int i = 1; i <= 24; i++) {
            post(dad, "爸爸的动态" + i);
        }
        // Inserted last and expected at row 0, with the father's posts following from 24
        // downwards, so the feed is expected in reverse insertion order; post() gives every row
        // the same creation time.
        post(me, "我的动态");
        MainActivity main = openCircle();
        assertEquals(20, count(main));
        assertEquals("张三", text(row(main, 0), "tv_name"));
        assertEquals("我的动态", text(row(main, 0), "tv_context"));
        assertEquals("爸爸的动态24", text(row(main, 1), "tv_context"));

        // Pulling up on the refresh layout asks for the next page: 20 + 5 = 25 items, the earliest
        // father post at the last position, 24.
        pullUp(view(main, "smart"), list(main));
        assertEquals(25, count(main));
        assertEquals("爸爸的动态1", text(row(main, 24), "tv_context"));
        // Checks every loaded item, not just the shown rows, so the outsider's post can't hide off
        // screen.
        for (CircleItemBean item : items(main)) {
            assertTrue(item.article_member_id.equals(id(me)) || item.article_member_id.equals(id(dad)));
        }
        // A further pull finds no more posts, and the count must stay at 25.
        pullUp(view(main, "smart"), list(main));
        assertEquals("no page after the last", 25, count(main));
    }

    @Test
    public void likeIsStoredAndTakenBack() {
        family();
        post(dad, "今天很开心");
        MainActivity main = openCircle();
        // The praise control toggles: the first tap must leave one circle_like row owned by the
        // signed-in member and a visible list of likers.
        view(row(main, 0), "ll_praise").performClick();
        assertTrue(Host.waitFor(() -> "1".equals(text(row(main, 0), "praiseNumber")), 10000));
        // The always-true filter just takes whichever like row exists, as there should be exactly
        // one.
        assertEquals(id(me), server.store.first("circle_like", r -> true).get("member_id"));
        assertTrue(((View) view(row(main, 0), "praiseListView")).getVisibility() == View.VISIBLE);

        // A second tap on the same control must take the like back and empty the table.
        view(row(main, 0), "ll_praise").performClick();
        assertTrue(Host.waitFor(() -> "0".equals(text(row(main, 0), "praiseNumber")), 10000));
        assertTrue(server.store.table("circle_like").isEmpty());
    }

    @Test
    public void aPostsPhotoOpensLarge() {
        family();
        post(dad, "两张照片", "upload/app/p1.jpg", "upload/app/p2.jpg");
        MainActivity main = openCircle();
        // Index 1 is the post's second photo view; the preview must open on it, shown as "2/2" and
        // as pager item 1, counted from zero.
        click(all(row(main, 0), RoundImageView.class).get(1));
        PreviewPictureActivity preview = next(PreviewPictureActivity.class);
        assertEquals("2/2", text(preview, "tv_position"));
        assertEquals(1, ((ViewPager) view(preview, "viewpager")).getCurrentItem());
    }

    @Test
    public void onlyOwnPostsCanBeDeleted() {
        family();
        post(dad, "爸爸的动态");
        // Inserted after the father's post, so it is row 0 and the first delete acts on the
        // signed-in member's own post.
        post(me, "我的动态", "upload/app/2024-01-01/a.jpg");
        MainActivity main = openCircle();

        // Deleting one's own post removes its row from the list and the store, then its stored
        // photo file too.
        view(row(main, 0), "tv_delect").performClick();
        tapInDialog("删除");
        assertTrue(Host.waitFor(() -> count(main) == 1, 10000));
        assertNull(server.store.byKey("circle_post", "article_member_id", id(me)));
        assertTrue("its photo is removed", Host.waitFor(() -> !FilesApi.has("upload/app/2024-01-01/a.jpg"), 10000));

        // Row 0 is now the father's post; deleting it must fail with a toast and leave both the
        // list and the store unchanged.
        view(row(main, 0), "tv_delect").performClick();
        tapInDialog("删除");
        assertTrue(Host.waitFor(() -> "只能删除自己的动态".equals(toast()), 10000));
        assertEquals(1, count(main));
        assertNotNull(server.store.byKey("circle_post", "article_member_id", id(dad)));
    }

    @Test
    public void postVideoPlays() {
        family();
        FilesApi.put("mp4/2024-01-01/v.mp4", new byte[]{0, 0, 0, 24});
        // The video key is set on the row post() returns, since post() always stores an empty
        // video.
        post(dad, "看视频").put("article_video", "mp4/2024-01-01/v.mp4");
        MainActivity main = openCircle();
        view(row(main, 0), "rl_videoPlay").performClick();
        VideoPlayActivity play = next(VideoPlayActivity.class);
        android.widget.VideoView video = view(play, "video_view");
        // The player's address is expected to be the server root joined to the stored key with a
        // slash.
        assertEquals(server.root() + "/mp4/2024-01-01/v.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void headerBackgroundIsUploadedAndSaved() {
        family();
        Host.Media.picture("DCIM/bg.jpg", 60, 40);
        MainActivity main = openCircle();
        ImageView header = view(main, "user_bj");
        header.performClick();
        tapInDialog("本地上传");
        ImageGridActivity picker = next(ImageGridActivity.class);
        tapItem(first(picker.getWindow().getDecorView(), GridView.class), 1);
        // Passes the picker's result back to the main activity, which must upload the picture and
        // save its key on the member.
        Host.returnResult(picker, main);
        Map<String, Object> member = Members.byId(server.store, id(me));
        assertTrue("the background is saved", Host.waitFor(() -> member.get("member_new_bgui") != null, 15000));
        String key = (String) member.get("member_new_bgui");
        // The key is the assertion message, so a failure shows the stored value.
        assertTrue(key, key.startsWith("upload/app/") && FilesApi.has(key));
        assertNotNull(header.getDrawable());
    }

    /**
     * Copies the adapter's data into a new list so the caller's loop is not affected by later
     * changes; the cast assumes the feed adapter is a BaseAdapter of CircleItemBean and fails with
     * ClassCastException otherwise.
     */
    @SuppressWarnings("unchecked")
    private static List<CircleItemBean> items(MainActivity main) {
        return new ArrayList<>(((BaseAdapter<CircleItemBean, ?>) list(main).getAdapter()).getDatas());
    }
}
