/*
 * Walks from the main screen's "me" tab to the about page and the screens it opens, all backed by
 * the test server's store. Each test first signs in past the guide. about() then starts the main
 * activity and clicks through to AboutUsActivity. The tests cover the version text, the
 * common-questions list and one notice's detail, feedback checking and storage, the product page
 * address handed to the web view, and the version check both with and without a newer published
 * release.
 */
package com.welvonia.affine.main;

import android.content.Intent;
import android.widget.ListView;

import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.my.FeedBackActivity;
import com.welvonia.affine.activity.my.SysNoticeActivity;
import com.welvonia.affine.activity.my.SysNoticeDetailActivity;
import com.welvonia.affine.activity.qinhe.AboutUsActivity;
import com.welvonia.affine.activity.qinhe.WebViewActivity;
import com.welvonia.affine.widget.DialogUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import affine.server.Host;
import affine.server.MainApi;
import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** About, the common questions, feedback and the product page, from the "me" tab. */
public class AboutTest extends MainSteps {
    private Map<String, Object> me;
    private MainActivity main;

    @Before
    public void signedIn() {
        me = signedInPastTheGuide();
    }

    /**
     * Starts a fresh main screen on each call, so it depends on signedIn having run first.
     */
    private AboutUsActivity about() {
        main = start();
        click(main, "tab_user");
        click(main, "ll_about_us");
        return next(AboutUsActivity.class);
    }

    @Test
    public void aboutShowsTheVersionAndTheCommonQuestions() {
        // Both notices are stored before the about screen is reached, with sort values 1 and 2 and
        // different add times.
        server.store.insert(MainApi.NOTICES, "id", Store.row("notice_title", "如何添加亲人", "notice_desc", "在首页点 +",
                "notice_content", "<p>在首页点右上角的 <b>+</b></p>", "notice_addtime", "2024-01-02", "notice_sort", "1"));
        server.store.insert(MainApi.NOTICES, "id", Store.row("notice_title", "忘记密码", "notice_desc", "用验证码登录",
                "notice_content", "<p>用验证码登录后在设置里修改</p>", "notice_addtime", "2024-01-01", "notice_sort", "2"));
        AboutUsActivity about = about();
        assertEquals("1.0", text(about, "tv_versiom"));
        click(about, "common_problem");
        SysNoticeActivity notices = next(SysNoticeActivity.class);
        ListView list = view(notices, "list_view");
        // The list fills after its request returns, so the count of 2 is polled for up to 5000 ms.
        assertTrue(Host.waitFor(() -> list.getCount() == 2, 5000));
        // the higher sort first
        list.performItemClick(null, 0, 0);
        // With sort 2 placed above sort 1, position 0 is the notice 忘记密码, which is what the detail
        // must show.
        SysNoticeDetailActivity detail = next(SysNoticeDetailActivity.class);
        assertEquals("忘记密码", text(detail, "title1"));
        // The stored content is HTML; the detail shows only its text, trimmed here of surrounding
        // whitespace.
        assertEquals("用验证码登录后在设置里修改", text(detail, "content").trim());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsNot() {
        AboutUsActivity about = about();
        click(about, "feedback");
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // Three spaces count as empty: only the toast appears, and the feedback table stays empty.
        type(feedback, "feedback_edt", "   ");
        click(feedback, "tvLogin");
        toastShown("反馈内容不能为空");
        assertTrue(server.store.all(MainApi.FEEDBACK, r -> true).isEmpty());
        type(feedback, "feedback_edt", "希望能加上家谱打印");
        click(feedback, "tvLogin");
        toastShown("意见反馈提交成功");
        List<Map<String, Object>> sent = server.store.all(MainApi.FEEDBACK, r -> true);
        assertEquals(1, sent.size());
        assertEquals("希望能加上家谱打印", sent.get(0).get("content"));
        // The stored row carries the signed-in member's id, not just the text.
        assertEquals(me.get("member_id"), sent.get(0).get("member_id"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void theProductPageOpensInTheWebView() {
        AboutUsActivity about = about();
        click(about, "rl_home");
        Intent page = opened(WebViewActivity.class);
        // The address is built on the test server's root, so the page points at the same server
        // the app talks to.
        assertEquals(server.root() + "/Public/forApp/forAppIndex.html", page.getStringExtra("url"));
    }

    @Test
    public void checkingForAVersionSaysWhenThereIsNoNewerOne() {
        AboutUsActivity about = about();
        click(about, "rlUpdaterVersion");
        toastShown("当前已是最新版本");
    }

    @Test
    public void aboutOffersAVersionPublishedAfterTheHomeChecked() {
        AboutUsActivity about = about();
        // The release is published only after the main screen has started, so only the click on
        // rlUpdaterVersion can find it.
        MainApi.publish(server.store, 2, "1.1", "新版本说明", false);
        click(about, "rlUpdaterVersion");
        DialogUtils upgrade = fragment(about, DialogUtils.class);
        assertNotNull(upgrade);
        assertEquals("新版本说明", upgrade.getTextView(id("tv_text")).getText().toString());
        click(upgrade.getTextView(id("tv_dismiss")));
        // Tapping tv_dismiss removes the upgrade dialog's fragment.
        assertFalse(upgrade.isAdded());
    }
}
