/*
 * Exercises the relative's card, CardForMyselfActivity, which every test opens through the `card`
 * helper just as the contacts list does. The tests cover what the card shows, the remark round
 * trip through NickActivity and back to the card, its call, text, capsule and chat links, and
 * deleting the relation. They also cover a frozen account's phone binding and help-register link,
 * and the daily blessing recorded from the card. Server state is read straight from server.store
 * to confirm what each action saved.
 */
package com.welvonia.affine.relatives;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.activity.my.qifu.MyQifuActivity;
import com.welvonia.affine.activity.qinhe.CardForMyselfActivity;
import com.welvonia.affine.activity.qinhe.NickActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleIssueActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import affine.server.Host;
import affine.server.Members;
import affine.server.Relations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A relative's card: what it shows, its links, the remark, ending the relation, a frozen relative's phone. */
public class CardTest extends RelativesAppTest {

    @Test
    public void cardShowsRelativeAndTakesARemark() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = server.member("13800000002", "李四");
        relatives(me, li, "7", "7");
        // The card shows the relation name 兄/弟 for relation type "7", and 点击设置备注 while no remark
        // is set.
        CardForMyselfActivity card = card(li);
        assertTrue(Host.texts(card).contains("李四"));
        assertTrue(Host.texts(card).contains("兄/弟"));
        assertTrue(Host.texts(card).contains("联系方式：138****0002"));
        assertTrue(Host.texts(card).contains("点击设置备注"));

        click(card, "mem_nickname");
        // The remark screen is started by hand from the intent the card asked for, so the result
        // can later be handed back with returnResult.
        Intent asked = Host.nextIntent();
        NickActivity nick = (NickActivity) Host.start(asked);
        type(nick, "ed_nick", "二哥");
        click(nick, "tvLogin");
        assertEquals("修改成功", toast());
        assertTrue(nick.isFinishing());
        // NickActivity finishes with result code 7. Returning that result to the card makes it
        // reload and show the new remark.
        assertEquals(7, shadowOf(nick).getResultCode());
        Host.returnResult(nick, card);
        settle();
        assertTrue(Host.texts(card).contains("备注：二哥"));
        // The remark is stored on the relation row that runs from me to 李四.
        assertEquals("二哥", Relations.between(server.store, id(me), id(li)).get("remark"));
    }

    @Test
    public void cardLinksCallTextChatCapsuleAndEndTheRelation() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = server.member("13800000002", "李四");
        relatives(me, li, "7", "7");
        CardForMyselfActivity card = card(li);

        click(card, "ll_phone");
        // Call and text links go to the relative's raw phone number, not to the masked one on
        // screen.
        assertEquals("tel:13800000002", Host.nextIntent().getDataString());
        click(card, "ll_msg");
        assertEquals("smsto:13800000002", Host.nextIntent().getDataString());
        click(card, "my_famliy");
        Intent capsule = opened(TimeCapsuleIssueActivity.class);
        // The time capsule screen gets the relative's member id as its member_id extra.
        assertEquals(id(li), capsule.getStringExtra("member_id"));
        click(card, "ll_contact");
        assertTrue(Host.nextIntent().getDataString().startsWith("rong://"));

        // A fresh card is opened before deleting, after the link taps above.
        card = card(li);
        click(card.findViewById(id("right_button")));
        // right_button asks for confirmation, and only the dialog's right button performs the
        // delete.
        click(dialog().findViewById(id("right")));
        assertEquals("删除成功", toast());
        assertTrue(card.isFinishing());
        assertNull(Relations.between(server.store, id(me), id(li)));
        // Deleting removes both directions of the relation, not only the row from me.
        assertNull(Relations.between(server.store, id(li), id(me)));
    }

    @Test
    public void frozenRelativesCardBindsAPhoneAndRegistersTheirFamily() {
        Map<String, Object> me = signIn("13800000001", "张三");
        // The frozen relative is created with an empty mobile, so the card starts with no phone to
        // show.
        postAs(me, "/Affinity/addFrozenaccount", "truename", "张父", "relations_type", "1", "sex", "1", "mobile", "", "birth", "1950-1-1");
        // The new frozen member is looked up by id "2".
        Map<String, Object> father = Members.byId(server.store, "2");
        CardForMyselfActivity card = card(father);
        // A frozen relative's card shows tv_start and the ll_family entry.
        assertTrue(shown(card, "tv_start"));
        assertTrue(shown(card, "ll_family"));

        click(card, "llCard_binding");
        DialogFragment bind = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("BindMobileDialog");
        EditText phone = bind.getView().findViewById(id("et_text"));
        // Seven digits are rejected with a toast before anything is saved.
        phone.setText("1380000");
        click(bind.getView().findViewById(id("right")));
        assertEquals("请填写正确的手机号", toast());
        phone.setText("13800000005");
        click(bind.getView().findViewById(id("right")));
        // An 11-digit number is written to the member's member_account at once, and the card
        // refreshes to the masked form.
        assertEquals("13800000005", father.get("member_account"));
        assertTrue(Host.texts(card).contains("联系方式：138****0005"));

        click(card, "ll_add");
        NewAddHelpFamilyActivity help = next(NewAddHelpFamilyActivity.class);
        assertTrue(Host.texts(help).contains("张父"));
        // The help-register form is opened for this frozen member, with its add_member_id set to
        // the father's id.
        assertEquals(id(father), help.add_member_id);
    }

    @Test
    public void blessingFromTheCardIsRecordedOnceADay() {
        Map<String, Object> me = signIn("13800000001", "张三");
        Map<String, Object> li = server.member("13800000002", "李四");
        relatives(me, li, "7", "7");
        // The first tap on my_step records a blessing from me to 李四.
        click(card(li), "my_step");
        settle();
        MyQifuActivity.start(QinHeApp.getContext(), id(me));
        // My own blessing page counts one blessing sent.
        assertEquals("1", blessings(next(MyQifuActivity.class), "送出祝福"));

        CardForMyselfActivity again = card(li);
        // After a blessing today, the card's ivFu background is the fudaole drawable.
        assertEquals("福到了", R.drawable.fudaole, shadowOf(again.findViewById(id("ivFu")).getBackground()).getCreatedFromResId());
        click(again, "my_step");
        // The second tap opens the relative's blessing page instead of recording again.
        MyQifuActivity theirs = next(MyQifuActivity.class);
        assertEquals("1", blessings(theirs, "收到祝福"));
        assertTrue(Host.texts(theirs).contains("ta的祈福"));
        // The bless table still holds a single row after both taps.
        assertEquals("the second tap stores nothing", 1, server.store.table("bless").size());
    }

    /** The count shown before a label of a member's blessings page, once its answer has come. */
    private static String blessings(MyQifuActivity page, String label) {
        // The count is read from the text just before the label. If the label is missing, indexOf
        // returns -1 and get(-2) throws IndexOutOfBoundsException.
        settle();
        List<String> texts = Host.texts(page);
        return texts.get(texts.indexOf(label) - 1);
    }

    /** A relative's card, opened as the contacts list opens it. */
    private static CardForMyselfActivity card(Map<String, Object> m) {
        // The "3" is passed as the contacts list passes it, and next then collects the card that
        // opened.
        CardForMyselfActivity.startActivity(QinHeApp.getContext(), id(m), "3");
        CardForMyselfActivity card = next(CardForMyselfActivity.class);
        settle();
        return card;
    }
}
