/*
 * Opens the older register-on-behalf form straight from an Intent with empty id, mobile and name
 * extras, fills it step by step (photo, sex, relation from a wheel, name, phone, birthday) and
 * checks the member and relation rows the server writes. A second test shows the form refuses to
 * send before a photo is chosen.
 */
package com.welvonia.affine.legacy;

import android.content.Intent;

import com.welvonia.affine.activity.AddHelpFamilyActivity;
import com.welvonia.affine.activity.add.AddHelpSucceedActivity;

import org.junit.Test;

import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Members;
import affine.server.Relations;

import cn.qqtheme.framework.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older form that registers a relative on their behalf, opened from its manifest entry. */
public class AddHelpFamilyTest extends LegacySteps {

    private static AddHelpFamilyActivity form() {
        return open(AddHelpFamilyActivity.class, new Intent().putExtra("id", "").putExtra("mobile", "").putExtra("name", ""));
    }

    @Test
    public void registerMotherOnHerBehalf() {
        Map<String, Object> me = signIn("13800000001", "张三");
        AddHelpFamilyActivity help = form();
        // With no name passed in, the form reads "我".
        assertEquals("我", text(help, "tv_tost"));

        allowMedia();
        click(help, "rlUser");
        tapInDialog("拍摄照片");
        picked(help, "mother.jpg");
        // imagePagh is set once the taken photo is compressed; sending earlier would go without
        // it.
        assertTrue("the photo is compressed", Host.waitFor(() -> help.imagePagh != null, 10000));
        click(help, "ll_girl");
        click(help, "rlGuangXi");
        // Wheel index 1 is expected to read "母亲".
        first(dialog(), WheelView.class).setSelectedIndex(1);
        tapInDialog("确定");
        assertEquals("母亲", text(help, "tvGuangXi"));
        type(help, "edtName", "李母");
        type(help, "edtCard", "13800000005");
        click(help, "rlBirthday");
        tapInDialog("确定");
        click(help, "tv_send");

        AddHelpSucceedActivity done = next(AddHelpSucceedActivity.class);
        assertTrue(Host.texts(done).contains("李母"));
        assertTrue(help.isFinishing());
        Map<String, Object> mother = Members.byPhone(server.store, "13800000005");
        // The new member is expected with register state "0", sex "2" from the girl choice, and an
        // avatar that is a stored file.
        assertEquals("0", mother.get("member_register_state"));
        assertEquals("2", mother.get("member_sex"));
        assertTrue(FilesApi.has((String) mother.get("member_avatar")));
        // The relation from the signed-in member to the new member carries type "2".
        assertEquals("2", Relations.between(server.store, (String) me.get("member_id"), (String) mother.get("member_id")).get("relations_type"));
    }

    @Test
    public void nothingIsSentWithoutAPhoto() {
        signIn("13800000001", "张三");
        AddHelpFamilyActivity help = form();
        type(help, "edtName", "李母");
        click(help, "tv_send");
        assertEquals("请选择头像", toast());
        // Only the signed-in member's row: nothing was created.
        assertEquals(1, server.store.table("member").size());
    }
}
