/*
 * Drives the add-relative screens end to end against the in-test server, each test signing in as
 * 张三 first. A relative is reached in one of two ways: typing a phone number into
 * AddNewFaminlyActivity, or scanning a member's code in ZXCaptureActivity. Either way a result
 * screen with a tvAdd button opens, then the relation dialog, and the test checks the toast and
 * the rows in the server's apply table. The `search` helper holds the shared steps from typing a
 * number to a settled SearchPhoneActivity.
 */
package com.welvonia.affine.relatives;

import android.Manifest;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welvonia.affine.ErWeiMaInfomation;
import com.welvonia.affine.activity.AddNewFaminlyActivity;
import com.welvonia.affine.activity.LXYShareActivity;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.activity.qinhe.SearchPhoneActivity;
import com.welvonia.affine.zxing.ZXCaptureActivity;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Adding a relative: search by phone or scan their code, see the member found, send a relation request. */
public class AddRelativeTest extends RelativesAppTest {

    @Test
    public void searchPhoneAndSendRequest() {
        signIn("13800000001", "张三");
        // 李四 exists only on the server, so everything the result screen shows about him comes from
        // the lookup.
        Map<String, Object> li = server.member("13800000002", "李四");
        SearchPhoneActivity found = search("13800000002");
        assertTrue(Host.texts(found).contains("李四"));
        // The phone is shown with its middle four digits masked, so 13800000002 appears as
        // 138****0002.
        assertTrue(Host.texts(found).contains("联系方式：138****0002"));

        click(found, "tvAdd");
        chooseRelation("兄/弟");
        assertEquals("申请已发送，等待对方同意", toast());
        // A request that was sent closes the result screen. Compare noRequestToOneself, where a
        // refused request leaves it open.
        assertTrue(found.isFinishing());
        // No other request has been made in this test, so the first apply row is the one just
        // sent.
        Map<String, Object> apply = server.store.first("apply", r -> true);
        assertEquals(li.get("member_id"), apply.get("rem_member_id"));
        // Choosing 兄/弟 is stored as relation type "7" on the request, and the target is the member
        // found, not the sender.
        assertEquals("7", apply.get("relations_type_id"));
    }

    @Test
    public void scanRelativesCodeAndSendRequest() {
        signIn("13800000001", "张三");
        Map<String, Object> li = server.member("13800000002", "李四");
        allow(Manifest.permission.CAMERA);
        AddNewFaminlyActivity add = open(AddNewFaminlyActivity.class, "relation_type", "-1");
        click(add, "ll_first");
        ZXCaptureActivity scan = next(ZXCaptureActivity.class);
        // what the camera would decode from 李四's QR code (TwoweimaActivity)
        type(scan, "et_scan_result", "http://family.example/?id=" + li.get("member_id"));
        // Confirming the typed result stands in for a camera decode, and it leads to
        // ErWeiMaInfomation rather than SearchPhoneActivity.
        click(scan, "tv_scan_ok");
        ErWeiMaInfomation card = next(ErWeiMaInfomation.class);
        settle();
        assertTrue(Host.texts(card).contains("李四"));

        click(card, "tvAdd");
        chooseRelation("父亲");
        assertEquals("申请已发送，等待对方同意", toast());
        // Here 父亲 is stored as relation type "1", and the row is picked by 李四's id.
        assertEquals("1", server.store.first("apply", r -> li.get("member_id").equals(r.get("rem_member_id"))).get("relations_type_id"));
    }

    @Test
    public void unknownPhoneOffersToInviteOrRegister() {
        signIn("13800000001", "张三");
        AddNewFaminlyActivity add = open(AddNewFaminlyActivity.class, "relation_type", "-1");
        type(add, "text", "13800000009");
        settle();
        // An 11-digit number with no member behind it keeps the user on the same screen and
        // switches to layout_two, with no result screen opened.
        assertTrue(shown(add, "layout_two"));
        assertEquals("搜索的用户不存在", text(add, "tv_msg"));

        click(add, "tv_add_two");
        next(LXYShareActivity.class);
        click(add, "tv_help_add_two");
        NewAddHelpFamilyActivity help = next(NewAddHelpFamilyActivity.class);
        // The help-register form opens with the searched number already in its phone field.
        assertEquals("13800000009", ((EditText) view(help, "edtCard")).getText().toString());
    }

    @Test
    public void phoneFieldNeedsElevenDigits() {
        signIn("13800000001", "张三");
        AddNewFaminlyActivity add = open(AddNewFaminlyActivity.class, "relation_type", "-1");
        EditText text = view(add, "text");
        // This is ten digits, one short, so typing alone must not start a lookup.
        text.setText("1380000000");
        settle();
        assertFalse("no lookup before 11 digits", Host.nextIntentPending());
        assertTrue(shown(add, "layout_one"));
        text.setText("");
        // An empty field sent through the keyboard's send action gets a toast instead of a search.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(Host.nextIntentPending());
    }

    @Test
    public void noRequestToOneself() {
        signIn("13800000001", "张三");
        // The user's own number still produces a result screen; the refusal only comes when the
        // request is sent.
        SearchPhoneActivity found = search("13800000001");
        click(found, "tvAdd");
        chooseRelation("兄/弟");
        assertEquals("不能添加自己为亲友", toast());
        // The refused request leaves the screen open and writes nothing to the apply table.
        assertFalse(found.isFinishing());
        assertTrue(server.store.table("apply").isEmpty());
    }

    @Test
    public void existingRelativeOpensTheirCardAndTakesNoRequest() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = server.member("13800000002", "李四");
        Map<String, Object> wang = server.member("13800000003", "王五");
        relatives(me, li, "7", "7");
        AddNewFaminlyActivity add = open(AddNewFaminlyActivity.class, "relation_type", "-1");
        type(add, "text", "13800000002");
        // A number that already belongs to a relative opens that relative's card instead of the
        // search result.
        next(CardForMyselfActivity.class);

        // 王五 becomes a relative while his search result is open: the request is refused
        SearchPhoneActivity found = search("13800000003");
        // The relation is created after the result screen has loaded, so the refusal must come
        // from the check made when the request is sent.
        relatives(me, wang, "6", "7");
        click(found, "tvAdd");
        chooseRelation("兄/弟");
        assertEquals("对方已经是您的亲友", toast());
        assertTrue(server.store.table("apply").isEmpty());
    }

    /**
     * Opens the add screen in its relation_type "-1" mode, types the number, and returns the
     * result screen after its lookup has settled.
     */
    private SearchPhoneActivity search(String phone) {
        AddNewFaminlyActivity add = open(AddNewFaminlyActivity.class, "relation_type", "-1");
        type(add, "text", phone);
        SearchPhoneActivity found = next(SearchPhoneActivity.class);
        settle();
        return found;
    }
}
