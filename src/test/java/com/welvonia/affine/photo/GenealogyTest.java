/*
 * Tests family portraits across GenealogyHomeActivity and its upload, list and viewer screens,
 * using the signed-in member, permissions and media store from PhotoSteps. Portraits are seeded
 * straight into the familyphoto table with a JPEG in the file store. The time column is in
 * seconds, and shown(long) formats it the way the screens display days. The home shows the cover's
 * day plus 拍摄, or tv_tost when there is no portrait. The cover is the newest portrait unless one
 * is chosen in the list.
 */
package com.welvonia.affine.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.genealogy.FamilyPhotoTheViewreActivity;
import com.welvonia.affine.activity.genealogy.GenealogyHomeActivity;
import com.welvonia.affine.activity.genealogy.GenealogyListActivity;
import com.welvonia.affine.activity.genealogy.GenealogyUpdataLodingActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Relations;
import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Family portraits (全家福): add, list, view, delete, and the cover. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenealogyTest extends PhotoSteps {

    /** The portraits screen as the user tab's 族谱 row opens it. */
    private GenealogyHomeActivity openPortraits() {
        MainActivity main = start();
        click(main, "tab_user");
        click(main, "llJiapu");
        GenealogyHomeActivity home = next(GenealogyHomeActivity.class);
        // Gives the home 500 ms for its first load before a test reads it; tests needing more
        // still wait on their own conditions.
        Host.run(500);
        return home;
    }

    /** A portrait member added, taken on the given day (seconds). */
    private Map<String, Object> portrait(Map<String, Object> member, String key, long taken) {
        // The 60x40 JPEG is stored first, so the row points at a file the server can serve.
        FilesApi.put(key, jpeg(60, 40));
        // The row is keyed by f_id, and the returned map lets the delete test look the same row up
        // again.
        return server.store.insert("familyphoto", "f_id", Store.row("member_id", member.get("member_id"),
                "photo", key, "time", taken));
    }

    private static String shown(long seconds) {
        // Rows hold seconds and Date wants milliseconds; with a UTC default zone, 86400 formats as
        // 1970年01月02日.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(seconds * 1000));
    }

    @Test
    public void addedPortraitIsStoredAndBecomesTheCover() {
        // A single 1200x900 picture gives the picker one item to choose.
        Host.Media.picture("Camera/IMG_0002.jpg", 1200, 900);
        GenealogyHomeActivity home = openPortraits();
        assertTrue(shown(home, "tv_tost"));
        click(home, "iv_icon");
        GenealogyUpdataLodingActivity upload = next(GenealogyUpdataLodingActivity.class);

        click(upload, "iv_icon");
        ImageGridActivity picker = next(ImageGridActivity.class);
        pick(picker, 1);
        // Hands the picker's result back to the upload screen, which is how the chosen picture
        // reaches it.
        Host.returnResult(picker, upload);
        click(upload, "ll_time");
        // Confirming the date dialog without changes picks today, which tv_time is expected to
        // start with.
        tapInDialog("确定");
        Calendar today = Calendar.getInstance();
        assertTrue(text(upload, "tv_time").startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(today.getTime())));
        click(upload, "tv_updata_loding");

        // Allows up to 20000 ms because the picture is uploaded before the row is stored.
        assertTrue("the upload screen closes once stored", Host.waitFor(upload::isFinishing, 20000));
        Map<String, Object> stored = server.store.table("familyphoto").get(0);
        assertEquals(me.get("member_id"), stored.get("member_id"));
        assertTrue(FilesApi.has((String) stored.get("photo")));
        // Resuming makes the home reload, which is how it learns of the new portrait.
        Host.resume(home);
        assertTrue(Host.waitFor(() -> shown(home, "tv_time"), 10000));
        assertEquals(shown((Long) stored.get("time")) + "拍摄", text(home, "tv_time"));
        assertEquals(View.GONE, ((View) view(home, "tv_tost")).getVisibility());
    }

    @Test
    public void portraitNeedsAPictureAndADay() {
        Host.Media.picture("Camera/IMG_0002.jpg", 200, 150);
        GenealogyHomeActivity home = openPortraits();
        click(home, "iv_icon");
        GenealogyUpdataLodingActivity upload = next(GenealogyUpdataLodingActivity.class);
        click(upload, "tv_updata_loding");
        // Submitting with nothing chosen is refused first for the picture and then, once picked,
        // for the day.
        assertEquals("请选择一张全家福", toast());
        click(upload, "iv_icon");
        ImageGridActivity picker = next(ImageGridActivity.class);
        pick(picker, 1);
        Host.returnResult(picker, upload);
        click(upload, "tv_updata_loding");
        assertEquals("请选择上传时间", toast());
        Host.run(500);
        // After another 500 ms the table is still empty, so neither refusal sent anything.
        assertTrue(server.store.table("familyphoto").isEmpty());
    }

    @Test
    public void familysPortraitsAreListedAndViewed() {
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        // The remark on the relation row is what the list shows, so dad's name appears as 爸爸.
        Relations.between(server.store, (String) me.get("member_id"), (String) dad.get("member_id")).put("remark", "爸爸");
        long day = 24 * 3600;
        // Mine is 400 days back and dad's one day later, so dad's is the newest: it is the cover
        // and the first list row.
        long t = System.currentTimeMillis() / 1000 - 400 * day;
        portrait(me, "upload/app/f1.jpg", t);
        portrait(dad, "upload/app/f2.jpg", t + day);
        GenealogyHomeActivity home = openPortraits();
        assertEquals(shown(t + day) + "拍摄", text(home, "tv_time"));
        click(home, "tv_all_list");

        GenealogyListActivity list = next(GenealogyListActivity.class);
        RecyclerView rows = view(list, "rv_list");
        assertTrue(Host.waitFor(() -> count(rows) == 2, 10000));
        View dads = row(rows, 0);
        View mine = row(rows, 1);
        assertEquals("爸爸", text(dads.findViewById(id("tv_name"))));
        assertEquals(shown(t + day), text(dads.findViewById(id("tv_time"))));
        assertTrue("the newest is the cover", shown(dads.findViewById(id("iv_jiaobiao"))));
        // Only the member's own portraits offer deleting; dad's row hides the icon.
        assertEquals(View.GONE, dads.findViewById(id("iv_delect")).getVisibility());
        assertEquals("张三", text(mine.findViewById(id("tv_name"))));
        assertTrue(shown(mine.findViewById(id("iv_delect"))));
        click(mine);

        FamilyPhotoTheViewreActivity viewer = next(FamilyPhotoTheViewreActivity.class);
        assertEquals("张三", text(viewer, "tv_name"));
        assertEquals(shown(t), text(viewer, "tv_time"));
        assertTrue(shown(viewer, "ll_delet"));
    }

    @Test
    public void deletedPortraitLeavesTheList() {
        Map<String, Object> f = portrait(me, "upload/app/f1.jpg", System.currentTimeMillis() / 1000);
        GenealogyHomeActivity home = openPortraits();
        click(home, "tv_all_list");
        GenealogyListActivity list = next(GenealogyListActivity.class);
        RecyclerView rows = view(list, "rv_list");
        assertTrue(Host.waitFor(() -> count(rows) == 1, 10000));
        click(row(rows, 0).findViewById(id("iv_delect")));
        tapInDialog("删除");
        assertTrue(Host.waitFor(() -> count(rows) == 0, 10000));
        // byKey returning null shows the row was removed on the server, not just from the list.
        assertNull(server.store.byKey("familyphoto", "f_id", f.get("f_id")));
    }

    @Test
    public void chosenCoverIsShownInsteadOfTheNewest() {
        long t = System.currentTimeMillis() / 1000;
        // The old portrait is three days before the new one, so the home first shows the new one's
        // day.
        portrait(me, "upload/app/old.jpg", t - 3 * 24 * 3600);
        portrait(me, "upload/app/new.jpg", t);
        GenealogyHomeActivity home = openPortraits();
        assertEquals(shown(t) + "拍摄", text(home, "tv_time"));
        click(home, "tv_all_list");
        GenealogyListActivity list = next(GenealogyListActivity.class);
        RecyclerView rows = view(list, "rv_list");
        assertTrue(Host.waitFor(() -> count(rows) == 2, 10000));
        // Row 1 is the older portrait; choosing it as cover moves the corner mark off row 0.
        click(row(rows, 1).findViewById(id("tv_setting")));
        tapInDialog("确定");
        assertTrue(Host.waitFor(() -> shown(row(rows, 1).findViewById(id("iv_jiaobiao"))), 10000));
        assertEquals(View.GONE, row(rows, 0).findViewById(id("iv_jiaobiao")).getVisibility());
        Host.resume(home);
        // After resuming, the home shows the chosen older day instead of the newest.
        assertTrue(Host.waitFor(() -> (shown(t - 3 * 24 * 3600) + "拍摄").equals(text(home, "tv_time")), 10000));
    }
}
