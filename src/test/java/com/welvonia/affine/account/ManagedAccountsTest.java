/*
 * Drives the managed-account screens the way a user would, then checks the server's stored records
 * and the app's saved preferences. Most tests sign a member in, seed a managed member with
 * managed(...), open the list through accounts(), and follow each tap to the next activity with
 * next(...). Assertions then read member rows, two-way relation records and escrow records from
 * server.store, and the signed-in id from PrefUtils. Two tests also post straight to server paths,
 * to check that the server refuses or grants what the screens alone cannot show.
 */
package com.welvonia.affine.account;

import android.view.View;
import android.widget.GridView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.activity.DiguanHelpActivity;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.add.AddCreateSucceedActivity;
import com.welvonia.affine.activity.add.NewCreateSecondCardActivity;
import com.welvonia.affine.activity.my.daiguan.CreateSecondCardActivity;
import com.welvonia.affine.activity.my.daiguan.RelationListActivity;
import com.welvonia.affine.activity.my.daiguan.RevisePwdActivity;
import com.welvonia.affine.activity.my.daiguan.SencondLoginActivity;
import com.welvonia.affine.activity.my.daiguan.SetRelationFriendActivity;
import com.welvonia.affine.utils.PrefUtils;

import org.junit.Test;

import java.util.Map;

import affine.server.Host;
import affine.server.Members;
import affine.server.Relations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Managed ("代管") accounts: creating, switching, editing, handing over, opening to relatives. */
public class ManagedAccountsTest extends AccountSteps {

    /** The managed-account list, opened as the "my" tab opens it. */
    private SencondLoginActivity accounts() {
        // The extra "num" set to "1" is what the list screen receives here. Every test reaches the
        // list through this helper, so they all see it in the same state.
        SencondLoginActivity list = open(SencondLoginActivity.class, "num", "1");
        // Runs the host for 500 ms so the list's load has finished before callers look for rows or
        // for the "ui" view.
        Host.run(500);
        return list;
    }

    @Test
    public void createsManagedAccountWithPhotoAndSignsIntoIt() throws Exception {
        // A 640x480 picture is put in device media and media access is granted, so the picker grid
        // has an image to offer.
        Host.Media.install();
        Host.Media.picture("DCIM/IMG_2.jpg", 640, 480);
        allowMedia();
        Map<String, Object> me = signIn("13500000001", "陈一");
        SencondLoginActivity list = accounts();
        assertTrue(Host.waitFor(() -> shown(list, "ui"), 5000));
        click(list, "tv_add");
        NewCreateSecondCardActivity create = next(NewCreateSecondCardActivity.class);
        // The relation is chosen before anything else. It decides the success title checked below
        // and the relation types 1 and 5 written to the server.
        tapText(create, "父亲");
        click(create, "rlUser");
        // Choosing to take a photo with no camera app still leads to ImageGridActivity, and the
        // toast below confirms that this fallback was taken.
        tapInDialog("拍摄照片");
        ImageGridActivity grid = next(ImageGridActivity.class);
        toastShown("没有可用的相机应用");
        // Taps grid position 1 in the first GridView under the picker's decor view.
        tapItem(first(grid.getWindow().getDecorView(), GridView.class), 1);
        Host.returnResult(grid, create);
        // Compression runs asynchronously and imageBase64 stays null until it ends, so the test
        // polls for up to 10 s before filling in the rest.
        assertTrue("the photo is compressed", Host.waitFor(() -> create.imageBase64 != null, 10000));
        type(create, "edtName", "陈父");
        click(create, "rlBirthday");
        tapInDialog("确定");
        click(create, "tv_send");
        AddCreateSucceedActivity done = next(AddCreateSucceedActivity.class);
        assertEquals("我的父亲", text(done, "tv_title_name"));
        // The new member is found by true name, and its add_id must be the creating member's id.
        Map<String, Object> father = server.store.byKey(Members.TABLE, "member_truename", "陈父");
        assertEquals(me.get("member_id"), father.get("add_id"));
        // Relations are stored in both directions with different types: 1 from the manager to the
        // new member, 5 back the other way.
        assertEquals("1", Relations.between(server.store, (String) me.get("member_id"), (String) father.get("member_id")).get("relations_type"));
        assertEquals("5", Relations.between(server.store, (String) father.get("member_id"), (String) me.get("member_id")).get("relations_type"));
        assertTrue(served((String) father.get("member_avatar")).length > 0);
        // Continuing from the success screen signs the app into the new account. That is why the
        // saved member id becomes the father's id and the saved phone is empty.
        click(done, "tv_next");
        next(MainActivity.class);
        assertEquals(father.get("member_id"), PrefUtils.getMumberId(QinHeApp.getContext()));
        assertEquals("", PrefUtils.getMumberPhone(QinHeApp.getContext()));
    }

    @Test
    public void switchesToAManagedAccountAndBack() {
        Map<String, Object> me = signIn("13500000002", "陈二");
        // Seeds a managed member with relation "2" and keeps its id. The list row then reads
        // "母亲的账号".
        String mother = managed(me, "陈母", "2");
        SencondLoginActivity list = accounts();
        shows(list, "母亲的账号");
        // Taps the ll_contact view inside row 0 of mRecyclerView, which switches accounts rather
        // than opening the edit options.
        tapItem(list, "mRecyclerView", 0, "ll_contact");
        MainActivity main = next(MainActivity.class);
        assertEquals(mother, PrefUtils.getMumberId(QinHeApp.getContext()));
        // A switched-into account is saved with register state "1". Compare the "2" written when
        // an account is handed over.
        assertEquals("1", PrefUtils.getString(QinHeApp.getContext(), "member_register_state", ""));
        // signed in as the managed account, the home screen offers the way back to the manager
        assertTrue(Host.waitFor(() -> view(main, "tv_fanhui").isShown(), 8000));
        click(main, "tv_fanhui");
        next(MainActivity.class);
        assertEquals(me.get("member_id"), PrefUtils.getMumberId(QinHeApp.getContext()));
        // nobody else's account can be entered
        Map<String, Object> other = server.member("13500000003", "外人");
        // The token is md5 of the phone followed by the member id, as the app signs it. The
        // refusal therefore comes from the outsider having no right to the account, not from a bad
        // signature.
        String answer = post("/Login/getAccountSignIn", "phone", "13500000003", "id", (String) other.get("member_id"),
                "token", Members.md5("13500000003" + other.get("member_id")), "member_id", mother);
        assertTrue(answer, answer.contains("无权登录该账号"));
    }

    @Test
    public void editsThenDeletesAManagedAccount() {
        Map<String, Object> me = signIn("13500000004", "陈四");
        String son = managed(me, "陈小四", "5");
        SencondLoginActivity list = accounts();
        // The row's edit control opens a dialog. "重新编辑" reopens the create screen in edit mode,
        // prefilled from the stored member, with its send button relabelled.
        tapItem(list, "mRecyclerView", 0, "llBianJI");
        tapInDialog("重新编辑");
        NewCreateSecondCardActivity edit = next(NewCreateSecondCardActivity.class);
        Host.run(200);
        assertEquals("陈小四", text(edit, "edtName"));
        assertEquals("1975-03-04", text(edit, "tvBirthday"));
        assertEquals("确定修改", text(edit, "tv_send"));
        type(edit, "edtName", "陈四儿");
        click(edit, "tv_send");
        toastShown("修改成功");
        // The rename must reach the stored member row, not only the screen.
        assertEquals("陈四儿", Members.byId(server.store, son).get("member_truename"));
        // A fresh list is opened to reach the row's dialog again for deletion.
        list = accounts();
        tapItem(list, "mRecyclerView", 0, "llBianJI");
        tapInDialog("删除账号");
        // Deletion takes two dialog taps, the option and then the confirmation.
        tapInDialog("删除");
        toastShown("删除成功");
        assertNull(Members.byId(server.store, son));
        // accounts() is called inside the lambda, so each poll opens a new list until the "ui"
        // view shows, for up to 5 s.
        assertTrue(Host.waitFor(() -> shown(accounts(), "ui"), 5000));
    }

    @Test
    public void olderCreateScreenNeedsAPhotoAndTakesTheRelationFromItsPicker() throws Exception {
        Host.Media.install();
        Host.Media.picture("DCIM/IMG_3.jpg", 500, 500);
        allowMedia();
        Map<String, Object> me = signIn("13500000005", "陈五");
        // The older create screen is opened directly, not from the list.
        CreateSecondCardActivity create = open(CreateSecondCardActivity.class);
        type(create, "edtName", "陈妻");
        click(create, "rlBirthday");
        tapInDialog("确定");
        // Confirming the relation picker without moving it gives "配偶", which is saved as
        // relations_type "3".
        click(create, "rlGuangXi");
        tapInDialog("确定");
        assertEquals("配偶", text(create, "tvGuangXi"));
        // ll_girl selects the sex that is stored as "2".
        click(create, "ll_girl");
        // Finishing without a photo is refused with a toast, and nothing is created yet.
        tapText(create, "完成");
        toastShown("请选择头像");
        click(create, "rlUser");
        tapInDialog("本地上传");
        pickOnePicture();
        // The condition never holds, so this is simply a fixed one-second wait.
        Host.waitFor(() -> false, 1000); // the picture is compressed in the background
        tapText(create, "完成");
        toastShown("创建成功");
        Map<String, Object> wife = server.store.byKey(Members.TABLE, "member_truename", "陈妻");
        // On this screen the relation type is read from the member row itself, not from a relation
        // record between the two members.
        assertEquals("3", wife.get("relations_type"));
        assertEquals("2", wife.get("member_sex"));
        assertEquals(me.get("member_id"), wife.get("add_id"));
    }

    @Test
    public void handsAManagedAccountOverToItsOwnPhone() {
        Map<String, Object> me = signIn("13500000006", "陈六");
        String daughter = managed(me, "陈女", "4");
        SencondLoginActivity list = accounts();
        // llYiJiao on the row opens the hand-over screen, where the managed account gets its own
        // phone and password.
        tapItem(list, "mRecyclerView", 0, "llYiJiao");
        RevisePwdActivity hand = next(RevisePwdActivity.class);
        type(hand, "number", "13500000007");
        click(hand, "btn_sendmessage");
        // sms() reads the code the server sent to the new number.
        type(hand, "pwd_yan", sms("13500000007"));
        type(hand, "pwd", "secret7");
        // A mismatched confirmation is refused first, and the same screen is then reused with the
        // matching value.
        type(hand, "sure_pwd", "secret8");
        tapText(hand, "完成");
        toastShown("两次密码输入不正确");
        type(hand, "sure_pwd", "secret7");
        tapText(hand, "完成");
        // On success the screen finishes, which is what the test waits for.
        assertTrue(Host.waitFor(hand::isFinishing, 5000));
        Map<String, Object> d = Members.byId(server.store, daughter);
        assertEquals("13500000007", d.get("member_account"));
        assertEquals(Members.md5("secret7"), d.get("member_pwd"));
        // After hand-over the account holds the new phone, the md5 of the password and register
        // state "2". It can then sign in on its own, as the next post shows.
        assertEquals("2", d.get("member_register_state"));
        String answer = post("/Login/getSignIn", "phone", "13500000007", "password", "secret7");
        assertTrue(answer, answer.contains("\"state\":0"));
    }

    @Test
    public void opensAManagedAccountToARelativeAndClosesItAgain() {
        Map<String, Object> me = signIn("13500000008", "陈八");
        Map<String, Object> brother = server.member("13500000009", "陈九");
        // Makes the brother a relative with type "7" both ways, so he appears in the picker used
        // below.
        relatives(me, brother, "7", "7");
        String father = managed(me, "陈老八", "1");
        SencondLoginActivity list = accounts();
        // Before it is opened to anyone, the row offers "开放他人管理". Afterwards the same row reads
        // "管理员1人".
        shows(list, "开放他人管理");
        tapItem(list, "mRecyclerView", 0, "llGuanLian");
        SetRelationFriendActivity pick = next(SetRelationFriendActivity.class);
        Host.run(200);
        shows(pick, "陈九");
        android.widget.ListView friends = view(pick, "dis_friendlistview");
        // getChildAt(0) needs the list already laid out, which the 200 ms run above allows for.
        friends.getChildAt(0).findViewById(id("dis_frienditem")).performClick();
        tapText(pick, "确定");
        assertTrue(Host.waitFor(pick::isFinishing, 5000));
        // Opening the account writes an escrow record keyed by the managed member's id.
        assertNotNull(server.store.first("escrow", r -> father.equals(r.get("member_id"))));
        // the relative now finds the account in their own list
        String answer = postAs(brother, "/Affinity/getAffinityAccountList");
        // The relative's own list now carries the account with status "2".
        assertTrue(answer, answer.contains("\"status\":\"2\"") && answer.contains("陈老八"));
        list = accounts();
        shows(list, "管理员1人");
        // Once admins exist, the same llGuanLian control opens the admin list instead of the
        // picker.
        tapItem(list, "mRecyclerView", 0, "llGuanLian");
        RelationListActivity admins = next(RelationListActivity.class);
        Host.run(200);
        shows(admins, "开放给 1 位亲友管理");
        tapItem(admins, "mRecyclerView", 0, "tvCancel");
        tapInDialog("确定");
        toastShown("已取消开放");
        // Cancelling removes the escrow record.
        assertNull(server.store.first("escrow", r -> father.equals(r.get("member_id"))));
    }

    @Test
    public void helpExplainsManagedAccounts() {
        signIn("13500000010", "陈十");
        // ll_tost on the list opens the help screen.
        click(accounts(), "ll_tost");
        DiguanHelpActivity help = next(DiguanHelpActivity.class);
        assertTrue(shown(help, "tv2"));
        // Only tv2 is shown. tv1 is set to GONE.
        assertEquals(View.GONE, view(help, "tv1").getVisibility());
        assertTrue(text(help, "tv2").startsWith("代管账号是"));
    }
}
