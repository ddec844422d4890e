/*
 * Checks the older list of sent capsules against capsules stored on the test server. Each row
 * names the receiver and shows either the capsule's text or 图片 for a picture-only capsule, along
 * with the delivery time formatted as yyyy-MM-dd HH:mm. Tapping a row opens the details with the
 * capsule id and type "2". With no capsules, the empty state leads to the issue screen with name
 * "1".
 */
package com.welvonia.affine.legacy2;

import com.welvonia.affine.activity.my.MySendListActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleDetailsActivity;
import com.welvonia.affine.activity.timecapsule.TimeCapsuleIssueActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The older list of the capsules a member sent. */
public class SentCapsulesTest extends Legacy2Case {

    @Test
    public void sentCapsulesAreListedAndOpenAsTheSendersOwn() {
        member();
        Map<String, Object> dad = server.member("13800000002", "张父");
        // at is in seconds, one year (365 × 86400 = 31536000 s) ahead; the last capsule argument,
        // at - 31536000, is therefore the current second.
        long at = System.currentTimeMillis() / 1000 + 365L * 86400;
        Map<String, Object> capsule = capsule(me, dad, "一年后见", at, at - 365L * 86400);
        MySendListActivity sent = open(MySendListActivity.class);
        shows(sent, "发给张父");
        shows(sent, "一年后见");
        // The expected text is formatted in the device's default time zone from at × 1000 ms, the
        // same instant the list shows.
        shows(sent, "送达时间 " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at * 1000)));

        tapText(sent, "一年后见");
        TimeCapsuleDetailsActivity details = next(TimeCapsuleDetailsActivity.class);
        assertEquals(capsule.get("capsule_id"), details.getIntent().getStringExtra("id"));
        assertEquals("2", details.getIntent().getStringExtra("type"));
    }

    @Test
    public void aSentCapsuleWithOnlyAPictureIsListedAsPicture() {
        member();
        Map<String, Object> dad = server.member("13800000002", "张父");
        long at = System.currentTimeMillis() / 1000 + 365L * 86400;
        Map<String, Object> capsule = capsule(me, dad, "", at, at - 365L * 86400);
        // Clearing detail and setting file_img leaves the capsule with only a picture, so the row
        // has no text to show and must show 图片 instead.
        capsule.put("detail", null);
        capsule.put("file_img", "img/2026-12-17/capsule.jpg");
        MySendListActivity sent = open(MySendListActivity.class);
        shows(sent, "发给张父");
        shows(sent, "图片");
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
