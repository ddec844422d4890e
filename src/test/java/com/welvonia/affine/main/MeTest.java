/*
 * Exercises the "me" tab of MainActivity with the test server behind it. It covers the profile
 * header and its counters, each entry's target screen, the guard while the profile is still
 * loading, switching to a managed account and back, and uploading a new background. Every test
 * signs in past the guide. meTab() then opens the tab and waits until the username is filled,
 * which shows the profile has arrived. The background test reads UserFragment's private bagimage
 * field by reflection to see which picture is in place.
 */
package com.welvonia.affine.main;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.TwoweimaActivity;
import com.welvonia.affine.activity.energyNotes.EnergyNotesListActivity;
import com.welvonia.affine.activity.genealogy.GenealogyHomeActivity;
import com.welvonia.affine.activity.InviteActivity;
import com.welvonia.affine.activity.my.GCActivity;
import com.welvonia.affine.activity.my.NewPersonalDTActivity;
import com.welvonia.affine.activity.my.Personal1Activity;
import com.welvonia.affine.activity.my.UserSettingActivity;
import com.welvonia.affine.activity.my.daiguan.SencondLoginActivity;
import com.welvonia.affine.activity.my.qifu.MyQifuActivity;
import com.welvonia.affine.activity.qinhe.AboutUsActivity;
import com.welvonia.affine.activity.remind.RemindMainActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleMainActivity;
import com.welvonia.affine.fragment.UserFragment;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.zxing.ZXCaptureActivity;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

import affine.server.Host;
import affine.server.Members;
import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The "me" tab: the profile header, the background, and the entries that open other screens. */
public class MeTest extends MainSteps {
    private Map<String, Object> me;

    @Before
    public void signedIn() {
        me = signedInPastTheGuide();
    }

    private MainActivity meTab() {
        MainActivity main = start();
        click(main, "tab_user");
        // The username is polled for up to 5000 ms, because entries such as my_dynamic refuse to
        // open until the profile is in, as dynamicsWaitForTheProfile shows.
        assertTrue(Host.waitFor(() -> !text(main, "username").isEmpty(), 5000));
        return main;
    }

    @Test
    public void meTabShowsTheProfileAndOpensItsEntries() {
        Map<String, Object> dad = server.member("13800000002", "张父");
        relatives(me, dad, "1", "5");
        // a capsule that may be opened now, and a blessing from a relative
        server.store.insert("capsule", "capsule_id", Store.row("member_id_send", dad.get("member_id"),
                "receive_member_id", me.get("member_id"), "is_open", "0", "receive_del", false,
                "receive_time_stamp", System.currentTimeMillis() / 1000 - 60));
        server.store.insert("bless", "bless_id", Store.row("from_id", dad.get("member_id"), "to_id", me.get("member_id")));
        allow(Manifest.permission.CAMERA);
        MainActivity main = meTab();
        assertEquals("张三", text(main, "username"));
        assertEquals("代管账号", text(main, "tv_daiguan"));
        assertEquals("1", text(main, "tvJiaoNanNum"));
        assertTrue(shown(main, "ivNameFu"));
        assertFalse("no managed accounts to switch to", shown(main, "ll_group"));
        String[][] entries = {
                {"information", Personal1Activity.class.getName()},
                {"me_bag_imageView", Personal1Activity.class.getName()},
                {"image_twoweima", TwoweimaActivity.class.getName()},
                {"iv_scan", ZXCaptureActivity.class.getName()},
                {"rlset", UserSettingActivity.class.getName()},
                {"rlXing", GCActivity.class.getName()},
                {"ll_about_us", AboutUsActivity.class.getName()},
                {"myFamliy", RemindMainActivity.class.getName()},
                {"llenergy", EnergyNotesListActivity.class.getName()},
                {"jiaonang", TimeCapsuleMainActivity.class.getName()},
                {"llJiapu", GenealogyHomeActivity.class.getName()},
                {"rlMyQifu", MyQifuActivity.class.getName()},
                {"yaoqin_trail", InviteActivity.class.getName()},
                {"my_dynamic", NewPersonalDTActivity.class.getName()},
                {"daiguan", SencondLoginActivity.class.getName()},
        };
        // Each click must open the paired screen, and the entry id is the message on failure;
        // information and me_bag_imageView both lead to Personal1Activity.
        for (String[] e : entries) {
            click(main, e[0]);
            assertEquals(e[0], e[1], opened());
        }
    }

    @Test
    public void dynamicsWaitForTheProfile() {
        // The profile endpoint is marked down, so the profile never arrives and my_dynamic only
        // toasts instead of opening a screen.
        server.down.add("/member/getmemberinfov2");
        MainActivity main = start();
        click(main, "tab_user");
        click(main, "my_dynamic");
        toastShown("正在初始化，请稍后再试");
        assertFalse(Host.nextIntentPending());
    }

    @Test
    public void switchingToAManagedAccountAndBackFromTheHome() {
        Map<String, Object> kid = Members.create(server.store, "", "张小宝");
        // These two fields tie the new member to the signed-in one as a managed account, so
        // ll_group gets a slot whose first child is tapped below.
        kid.put("member_register_state", "1");
        kid.put("add_id", me.get("member_id"));
        // offline, so no screen asks for the location on the way
        me.put("member_is_online", "0");
        kid.put("member_is_online", "0");
        MainActivity main = meTab();
        LinearLayout slot = (LinearLayout) ((LinearLayout) view(main, "ll_group")).getChildAt(0);
        slot.performClick();
        MainActivity asKid = next(MainActivity.class);
        // Switching finishes the old main screen and stores the kid's id as the current member id
        // in the preferences.
        assertTrue(main.isFinishing());
        assertEquals(kid.get("member_id"), PrefUtils.getMumberId(QinHeApp.getContext()));
        Host.run(500);
        assertEquals("张小宝的家", text(asKid, "tv_home_name"));
        // a managed account's home leads back to the member who manages it
        assertTrue(shown(asKid, "tv_fanhui"));
        click(asKid, "tv_fanhui");
        next(MainActivity.class);
        // After tv_fanhui, the stored id is the managing member's again.
        assertEquals(me.get("member_id"), PrefUtils.getMumberId(QinHeApp.getContext()));
    }

    /** The background the "me" tab shows: a picture's path or address, empty for the bundled one. */
    private static String background(MainActivity main) {
        try {
            // Reflection reads the private field. Failures become AssertionError, so the test
            // fails rather than having to declare the checked exception.
            Field bagimage = UserFragment.class.getDeclaredField("bagimage");
            bagimage.setAccessible(true);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserFragment) {
                    // The first UserFragment found is used, and String.valueOf turns the field's
                    // value into text; with no UserFragment at all, the AssertionError below is
                    // thrown.
                    return String.valueOf(bagimage.get(f));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no me tab");
    }

    @Test
    public void theBackgroundIsUploadedAndShown() {
        Host.Media.install();
        // A 1200x900 picture in the media store is what pickOnePicture chooses both times.
        Host.Media.picture("DCIM/garden.jpg", 1200, 900);
        allow(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = meTab();
        // a background the server did not save does not stay in place of the stored one
        server.down.add("/member/updatebackground");
        click(main, "iv_bg");
        pickOnePicture();
        toastShown("网络连接失败，请稍后再试");
        // After the failed upload, the background is polled for up to 10000 ms until it is empty
        // again, which means the bundled one is back.
        assertTrue("the stored background is back: " + background(main), Host.waitFor(() -> background(main).isEmpty(), 10000));
        // Clearing server.down restores the endpoint, so the second pick uploads for real.
        server.down.clear();
        click(main, "iv_bg");
        pickOnePicture();
        toastShown("上传成功");
        String path = (String) me.get("member_background");
        // The saved path starts with upload/app/, and the bytes served for it must decode as a
        // bitmap, proving a real image reached the server.
        assertTrue(path, path.startsWith("upload/app/"));
        byte[] picture = served(path);
        assertNotNull(BitmapFactory.decodeByteArray(picture, 0, picture.length));
    }
}
