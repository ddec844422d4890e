package com.welvonia.affine.legacy2;

import com.welvonia.affine.activity.my.MySendListActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleDetailsActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleIssueActivity;
import com.welvonia.affine.utils.Base64;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import affine.server.Store;

import static org.junit.Assert.assertEquals;

/** The older list of the capsules a member sent. */
public class SentCapsulesTest extends Legacy2Case {

    @Test
    public void sentCapsulesAreListedAndOpenAsTheSendersOwn() {
        member();
        Map<String, Object> dad = server.member("13800000002", "张父");
        long at = System.currentTimeMillis() / 1000 + 365L * 86400;
        Map<String, Object> capsule = server.store.insert("capsule", "capsule_id", Store.row("member_id_send", id(me),
                "receive_member_id", id(dad), "title", "", "detail", Base64.encode("一年后见"), "file_img", "",
                "file_voice", "", "file_video", "", "receive_time", "", "receive_time_stamp", at,
                "create_time", String.valueOf(at - 365L * 86400), "is_open", "0", "open_time", "",
                "send_del", false, "receive_del", false));
        MySendListActivity sent = open(MySendListActivity.class);
        shows(sent, "发给张父");
        shows(sent, "一年后见");
        shows(sent, "送达时间 " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at * 1000)));

        tapText(sent, "一年后见");
        TimeCapsuleDetailsActivity details = next(TimeCapsuleDetailsActivity.class);
        assertEquals(capsule.get("capsule_id"), details.getIntent().getStringExtra("id"));
        assertEquals("2", details.getIntent().getStringExtra("type"));
    }

    @Test
    public void withNoneSentItOffersToSendOne() {
        member();
        MySendListActivity sent = open(MySendListActivity.class);
        shows(sent, "暂时没有发出时间胶囊");
        tapText(sent, "发布时间胶囊");
        TimeCapsuleIssueActivity issue = next(TimeCapsuleIssueActivity.class);
        assertEquals("1", issue.getIntent().getExtras().getString("name"));
    }
}
