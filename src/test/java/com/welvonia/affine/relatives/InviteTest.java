/*
 * Covers InviteActivity, listing members who joined through the user's invitation, and the share
 * screen LXYShareActivity. Joins are made straight on the server with the id from
 * UserUtils.getShoreId(). A member added through the relation dialog leaves the list, so the next
 * member moves up to row 0. An ignored member also leaves the list and their invite row gets state
 * "2". Reopening with nothing left to answer shows the empty image.
 */
package com.welvonia.affine.relatives;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welvonia.affine.activity.InviteActivity;
import com.welvonia.affine.activity.LXYShareActivity;
import com.welvonia.affine.activity.add.NewAddHelpFamilyActivity;
import com.welvonia.affine.utils.UserUtils;

import org.junit.Test;

import java.util.Map;

import affine.server.RelativesApi;
import affine.server.Relations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Invitations: the link shared, the members who joined through it added as relatives or ignored. */
public class InviteTest extends RelativesAppTest {

    @Test
    public void membersWhoJoinedThroughTheLinkAreAddedOrIgnored() {
        Map<String, Object> me = signIn("13800000001", "张三");
        // 李四 and 王五 opened the link the app shares and signed up on the invitation page
        Map<String, Object> li = RelativesApi.joinByInvitation(server.store, UserUtils.getShoreId(), "13800000002", "李四");
        Map<String, Object> wang = RelativesApi.joinByInvitation(server.store, UserUtils.getShoreId(), "13800000003", "王五");

        InviteActivity invite = open(InviteActivity.class);
        assertTrue(texts(row(invite, "rl_list", 0)).contains("李四"));
        click(row(invite, "rl_list", 0).findViewById(id("tv_add")));
        // tv_add opens a dialog fragment under the tag CombinatorsDialog rather than an activity.
        DialogFragment choose = (DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("CombinatorsDialog");
        click(choose.getView().findViewById(id("tv_next")));
        // tv_next with no relation picked gives a toast and adds nothing.
        assertEquals("请选择关系", toast());
        // The first tile in ll_rootView creates type "1" from me to 李四 and "5" back.
        click(((ViewGroup) choose.getView().findViewById(id("ll_rootView"))).getChildAt(0));
        click(choose.getView().findViewById(id("tv_next")));
        assertEquals("添加成功", toast());
        assertEquals("1", Relations.between(server.store, id(me), id(li)).get("relations_type"));
        assertEquals("5", Relations.between(server.store, id(li), id(me)).get("relations_type"));

        assertTrue(texts(row(invite, "rl_list", 0)).contains("王五"));
        // 王五 is now row 0 because the added 李四 has left the list.
        click(row(invite, "rl_list", 0).findViewById(id("tv_hulve")));
        assertEquals(0, ((RecyclerView) view(invite, "rl_list")).getAdapter().getItemCount());
        assertEquals("2", server.store.first("invite", r -> id(wang).equals(r.get("invitee_id"))).get("state"));

        // nothing is left to answer when the screen is opened again
        invite = open(InviteActivity.class);
        assertTrue(shown(invite, "iv_null"));
    }

    @Test
    public void shareSaysNoClientIsInstalledAndOffersToRegister() {
        signIn("13800000001", "张三");
        LXYShareActivity share = open(LXYShareActivity.class);
        click(share, "ll_share_qq");
        // With no QQ client present, the share button only shows a toast.
        assertEquals("QQ client is not installed", toast());
        click(share, "tv_help_add");
        next(NewAddHelpFamilyActivity.class);
    }
}
