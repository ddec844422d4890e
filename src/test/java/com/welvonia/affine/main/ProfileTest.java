/*
 * Drives the profile editor, Personal1Activity, against the test server's member record. It checks
 * that the fields load, that edits are saved back into that record and that an empty name is
 * refused. It also checks that the older PersonalActivity page shows the edits once the editor
 * returns its result. Setup writes sex and company onto the record before any screen opens, so the
 * form's first load sees them. The assertions on `me` after saving rely on that map being the
 * server's live row.
 */
package com.welvonia.affine.main;

import android.view.View;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.my.Personal1Activity;
import com.welvonia.affine.activity.my.PersonalActivity;
import com.welvonia.affine.view.CustomTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's own profile: shown, edited and saved. */
public class ProfileTest extends MainSteps {
    /**
     * The signed-in member's server record, read after each save to see what actually reached the
     * server.
     */
    private Map<String, Object> me;

    @Before
    public void signedIn() {
        me = signedInPastTheGuide();
        // With sex "2" the loaded form is expected to select iv_girl, which the first test checks.
        me.put("member_sex", "2");
        me.put("member_company", "旧单位");
    }

    private Personal1Activity profile() {
        MainActivity main = start();
        click(main, "tab_user");
        click(main, "information");
        Personal1Activity profile = next(Personal1Activity.class);
        // The record arrives asynchronously, so this polls up to 5000 ms for the name; asserting
        // at once could read an empty field.
        assertTrue(Host.waitFor(() -> "张三".equals(text(profile, "edtName")), 5000));
        return profile;
    }

    private static void save(Personal1Activity profile) {
        // Saving is the title bar's right button, which has no id of its own, so it is reached
        // through CustomTitleBar.
        click(((CustomTitleBar) view(profile, "titlebar")).getRight_button());
    }

    @Test
    public void theProfileIsShownEditedAndSaved() {
        Personal1Activity profile = profile();
        assertEquals("13800000001", text(profile, "tvPhone"));
        assertEquals("旧单位", text(profile, "edtDanWei"));
        assertTrue(((View) view(profile, "iv_girl")).isSelected());
        type(profile, "edtName", "张三丰");
        type(profile, "edtDanWei", "亲合科技");
        type(profile, "edtZhiye", "教师");
        click(profile, "rlDiZhi");
        // The address picker is a dialog; waiting until the latest one shows avoids touching its
        // wheels before they exist.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // Moving only the first wheel to index 1 is expected to give the 上海 上海 黄浦区 address
        // asserted next.
        all(dialog(), cn.qqtheme.framework.widget.WheelView.class).get(0).setSelectedIndex(1);
        tapInDialog("确定");
        assertEquals("上海 上海 黄浦区", text(profile, "tvDiZhi"));
        save(profile);
        toastShown("修改成功");
        assertTrue(profile.isFinishing());
        // 102 is the result code the editor must finish with after a successful save.
        assertEquals(102, shadowOf(profile).getResultCode());
        assertEquals("张三丰", me.get("member_truename"));
        assertEquals("亲合科技", me.get("member_company"));
        assertEquals("教师", me.get("member_occupation"));
        assertEquals("上海 上海 黄浦区", me.get("member_residence"));
        // untouched, the sex stays as it was
        assertEquals("2", me.get("member_sex"));
    }

    @Test
    public void anEmptyNameIsRefused() {
        Personal1Activity profile = profile();
        type(profile, "edtName", "");
        save(profile);
        toastShown("姓名不能为空");
        assertFalse(profile.isFinishing());
        // The record still holds the original name, so the refused save sent nothing.
        assertEquals("张三", me.get("member_truename"));
    }

    @Test
    public void theOlderProfilePageShowsTheEditsOnReturn() {
        PersonalActivity page = open(PersonalActivity.class);
        assertEquals("张三", text(page, "edtName"));
        click(page, "ll_contact");
        Personal1Activity profile = next(Personal1Activity.class);
        assertTrue(Host.waitFor(() -> "张三".equals(text(profile, "edtName")), 5000));
        type(profile, "edtName", "张三丰");
        save(profile);
        // The save has to complete before the result is handed back, since the older page reloads
        // its name on return.
        settle();
        Host.returnResult(profile, page);
        settle();
        assertEquals("张三丰", text(page, "edtName"));
    }
}
