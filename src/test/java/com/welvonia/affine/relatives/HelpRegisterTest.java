/*
 * Registers a relative on their behalf through NewAddHelpFamilyActivity, filling the form with the
 * `fill` helper. The main test checks the success screen and the frozen member created, with
 * register state "0" and an uploaded avatar. It also checks the relation rows written in both
 * directions. Other tests cover the form's order of checks and the case of a phone that is already
 * registered, which leads to SearchPhoneActivity instead of creating a member.
 */
package com.welvonia.affine.relatives;

import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.activity.LXYShareActivity;
import com.welvonia.affine.activity.add.AddHelpSucceedActivity;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.activity.qinhe.SearchPhoneActivity;

import org.junit.Test;

import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.Members;
import affine.server.Relations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registering a relative on their behalf: a frozen account linked to the member who registered it. */
public class HelpRegisterTest extends RelativesAppTest {

    @Test
    public void registerFatherOnHisBehalf() {
        Map<String, Object> me = signIn("13800000001", "张三");
        AddNewFaminlyActivity add = open(AddNewFaminlyActivity.class, "relation_type", "-1");
        click(add, "ll_help_add");
        NewAddHelpFamilyActivity help = next(NewAddHelpFamilyActivity.class);
        // fill uses the camera path for the photo, so the test needs the media permissions granted
        // inside fill.
        fill(help, "父亲", "张父", "13800000005");
        click(help, "tv_send");

        AddHelpSucceedActivity done = next(AddHelpSucceedActivity.class);
        assertTrue(Host.texts(done).contains("我的父亲"));
        assertTrue(Host.texts(done).contains("张父"));
        Map<String, Object> father = Members.byPhone(server.store, "13800000005");
        // The new member is frozen, with register state "0", and can be found by the phone
        // entered.
        assertEquals("0", father.get("member_register_state"));
        assertTrue(FilesApi.has((String) father.get("member_avatar")));
        assertEquals("1", Relations.between(server.store, (String) me.get("member_id"), (String) father.get("member_id")).get("relations_type"));
        // The two directions hold different types: "1" from me to the father and "5" from the
        // father back to me.
        assertEquals("5", Relations.between(server.store, (String) father.get("member_id"), (String) me.get("member_id")).get("relations_type"));

        // From the success screen, tv_next goes on to the share screen.
        click(done, "tv_next");
        next(LXYShareActivity.class);
    }

    @Test
    public void formChecksPhotoNameAndPhone() {
        signIn("13800000001", "张三");
        NewAddHelpFamilyActivity help = open(NewAddHelpFamilyActivity.class, "id", "", "mobile", "", "name", "");
        click(help, "tv_send");
        // The photo is checked first: with nothing filled in, the toast asks for an avatar before
        // anything else.
        assertEquals("请选择头像", toast());
        fill(help, "母亲", "张母", "1380000");
        click(help, "tv_send");
        // A seven-digit phone fails after the photo and name have passed. The member table still
        // holds only the signed-in user.
        assertEquals("请填写正确的手机号", toast());
        assertEquals(1, server.store.table("member").size());
    }

    @Test
    public void registeredPhoneGoesToTheMemberFound() {
        signIn("13800000001", "张三");
        server.member("13800000002", "李四");
        NewAddHelpFamilyActivity help = open(NewAddHelpFamilyActivity.class, "id", "", "mobile", "", "name", "");
        fill(help, "兄/弟", "李四", "13800000002");
        click(help, "tv_send");
        // The registered number gets a toast and opens the found member's result screen, and no
        // member is added.
        assertEquals("该用户已注册", toast());
        SearchPhoneActivity found = next(SearchPhoneActivity.class);
        settle();
        assertTrue(Host.texts(found).contains("李四"));
        assertEquals(2, server.store.table("member").size());

        // asking 李四 to be a relative instead closes the search result and the form behind it
        click(found, "tvAdd");
        chooseRelation("兄/弟");
        assertEquals("申请已发送，等待对方同意", toast());
        assertTrue(found.isFinishing());
        // Sending the request also finishes the form that led to the result screen.
        assertTrue(help.isFinishing());
    }

    /** Picks the relation, a photo (from the camera screen), the name, the phone and a birthday. */
    private static void fill(NewAddHelpFamilyActivity help, String relation, String name, String phone) {
        // The relation is chosen by tapping its label inside the form's scroll view.
        tapText(view(help, "scroll"), relation);
        allowMedia();
        click(help, "rlUser");
        tapInDialog("拍摄照片");
        picked(help, "father.jpg");
        // The photo is set only once imagePagh is non-null, so the test waits up to 10000 ms for
        // it before typing.
        assertTrue("the photo is compressed", Host.waitFor(() -> help.imagePagh != null, 10000));
        type(help, "edtName", name);
        type(help, "edtCard", phone);
        click(help, "rlBirthday");
        tapInDialog("确定");
        // Confirming the date dialog without changes still fills tvBirthday.
        assertFalse(text(help, "tvBirthday").isEmpty());
    }
}
