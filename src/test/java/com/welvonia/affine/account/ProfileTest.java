/*
 * Edits the nickname, job and work unit on three screens, each opened directly. Each save finishes
 * its screen with a result intent, and the change shows up in the member map returned by signIn,
 * which the server updates. The nickname is also saved locally through SPUtils.
 */
package com.welvonia.affine.account;

import com.welvonia.affine.activity.ModifiedNichengActivity;
import com.welvonia.affine.activity.ModifiedPostActivity;
import com.welvonia.affine.activity.ModifiedWorkUnitActivity;
import com.welvonia.affine.utils.SPUtils;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing nickname, job and work unit (choosing a theme: main.MainScreenTest). */
public class ProfileTest extends AccountSteps {

    @Test
    public void editsNicknameJobAndWorkUnit() {
        Map<String, Object> m = signIn("13400000001", "林一");
        ModifiedNichengActivity nick = open(ModifiedNichengActivity.class);
        // Confirm stays disabled until something is typed.
        assertFalse(view(nick, "post_determine").isEnabled());
        type(nick, "edt_post", "一哥");
        click(nick, "post_determine");
        assertTrue(Host.waitFor(nick::isFinishing, 5000));
        // Returns result code 6 with the new nickname in the "nicheng" extra. The server stores it
        // as member_new_nickname.
        assertEquals(6, shadowOf(nick).getResultCode());
        assertEquals("一哥", shadowOf(nick).getResultIntent().getStringExtra("nicheng"));
        assertEquals("一哥", m.get("member_new_nickname"));
        assertEquals("一哥", SPUtils.getNicheng());

        ModifiedPostActivity job = open(ModifiedPostActivity.class);
        type(job, "edt_post", "工程师");
        click(job, "post_determine");
        assertTrue(Host.waitFor(job::isFinishing, 5000));
        // The job comes back in the "post" extra and is stored as member_occupation. Its result
        // code is not checked.
        assertEquals("工程师", shadowOf(job).getResultIntent().getStringExtra("post"));
        assertEquals("工程师", m.get("member_occupation"));

        ModifiedWorkUnitActivity unit = open(ModifiedWorkUnitActivity.class);
        // The work-unit screen keeps the same rule: confirm stays disabled while the field is
        // empty.
        assertFalse(view(unit, "work_unit_determine").isEnabled());
        type(unit, "edt_work_unit", "亲合公司");
        click(unit, "work_unit_determine");
        assertTrue(Host.waitFor(unit::isFinishing, 5000));
        // The work-unit screen returns result code 5.
        assertEquals(5, shadowOf(unit).getResultCode());
        assertEquals("亲合公司", m.get("member_company"));
    }
}
