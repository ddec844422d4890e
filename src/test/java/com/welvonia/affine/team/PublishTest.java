/*
 * Tests topic publishing through the editor activity, whose body is a WebView page that talks to
 * Java over the bridge named qinhe. The tests play the page's side: they call the bridge's
 * selectImg and send directly and read back the last javascript: URL the app loaded. Publishing
 * takes two steps: the publish button loads sendArticlev, and only when the page answers through
 * send with JSON holding list_url and html_text does the app validate and post the topic.
 */
package com.welvonia.affine.team;

import android.view.View;
import android.webkit.WebView;

import com.welvonia.affine.ConnUrls;
import com.welvonia.affine.activity.HydrophilicGroupIssue;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.photo.PhotoBean;
import com.welvonia.affine.photo.PhotoUtiles;
import com.welvonia.affine.qintuan.qintuan.QTCirClesMainActivity;
import com.welvonia.affine.qintuan.qintuan.QTSendXZCirClesActivity;
import com.welvonia.affine.utils.JavaScriptUtils;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import affine.server.FilesApi;
import affine.server.Host;
import affine.server.TeamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a topic into a chosen circle with the editor page (its bridge "qinhe"). */
public class PublishTest extends TeamCase {

    @Test
    public void publishWithPictureIntoChosenCircle() {
        members();
        Map<String, Object> art = team("书法");
        team("摄影");
        // Only 书法 is joined, so the circle picker should list it and leave out 摄影.
        TeamApi.join(server.store, me.get("member_id"), art.get("team_id"));
        MainActivity main = teamTab();
        click(main, "iv_issue");
        HydrophilicGroupIssue editor = next(HydrophilicGroupIssue.class);
        WebView page = view(editor, "webView");
        // The editor loads its page from the server base.
        assertEquals(ConnUrls.base + "/Public/editor/index.html", shadowOf(page).getLastLoadedUrl());
        JavaScriptUtils qinhe = bridge(editor);

        tapText(editor, "选择话题圈子");
        QTSendXZCirClesActivity circles = next(QTSendXZCirClesActivity.class);
        shows(circles, "书法");
        assertTrue(!Host.texts(circles).contains("摄影"));
        tapText(circles, "书法");
        // returnResult hands the picker's choice back to the editor, which then labels the chosen
        // circle.
        Host.returnResult(circles, editor);
        shows(editor, "话题圈子:书法");
        type(editor, "et_title", "临帖心得");

        // the page's picture button (storage allowed), then the picker hands over the chosen picture
        allow(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permission is granted first; selectImg is what the page's picture button
        // calls.
        qinhe.selectImg();
        Host.idle();
        // Delivers one local picture through the picker's callback, as if the user had chosen it.
        PhotoUtiles.newInstance().onSussce(Collections.singletonList(new PhotoBean(photo("ink.jpg"))));
        // Once the picture is uploaded, its URL comes back to the page as a drawImg call.
        assertTrue(Host.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:drawImg("), 10000));
        // Strips the drawImg wrapper; for example, javascript:drawImg("U") becomes U.
        String url = shadowOf(page).getLastLoadedUrl().replaceAll("^javascript:drawImg\\(\"(.*)\"\\)$", "$1");
        // The URL is the base, a slash and a stored path: with base B and URL B/p,
        // substring(B.length()+1) yields p, which FilesApi must hold.
        assertTrue(url, url.startsWith(ConnUrls.base + "/") && FilesApi.has(url.substring(ConnUrls.base.length() + 1)));

        click(editor, "right_button");
        assertEquals("javascript:sendArticlev()", shadowOf(page).getLastLoadedUrl());
        // the page answers with what its editor holds
        qinhe.send("{\"list_url\":\"" + url + "\",\"html_text\":\"<p>先读后临</p><p><img src=\\\"" + url + "\\\"></p>\"}");
        settle();
        List<Map<String, Object>> topics = server.store.all(TeamApi.ARTICLES, a -> "临帖心得".equals(a.get("title")));
        assertEquals(1, topics.size());
        assertEquals(art.get("team_id"), topics.get(0).get("team_id"));
        // The topic stores list_url as the relative path, not the full URL the page sent.
        assertEquals(url.substring(ConnUrls.base.length() + 1), topics.get(0).get("list_url"));
        assertEquals("发布成功", toast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void publishFromACirclePageShowsThereAfterwards() {
        members();
        Map<String, Object> art = team("书法");
        MainActivity main = teamTab();
        QTCirClesMainActivity.start(main, (String) art.get("team_id"), 0);
        QTCirClesMainActivity circle = next(QTCirClesMainActivity.class);
        shows(circle, "书法");
        click(circle, "iamgBianJi");
        HydrophilicGroupIssue editor = next(HydrophilicGroupIssue.class);
        // Opened from a circle's page, the editor hides the circle chooser, because the circle is
        // already fixed.
        assertEquals(View.GONE, ((View) view(editor, "rlXZ")).getVisibility());
        type(editor, "et_title", "临帖心得");
        click(editor, "right_button");
        bridge(editor).send("{\"list_url\":\"\",\"html_text\":\"<p>先读后临</p>\"}");
        settle();
        assertTrue(editor.isFinishing());
        // The topic lands in the circle the editor was opened from, and the circle page lists it
        // once the editor closes.
        assertEquals(art.get("team_id"), server.store.first(TeamApi.ARTICLES, a -> true).get("team_id"));
        shows(circle, "临帖心得");
    }

    @Test
    public void publishNeedsTitleContentAndCircle() {
        members();
        TeamApi.join(server.store, me.get("member_id"), team("书法").get("team_id"));
        MainActivity main = teamTab();
        click(main, "iv_issue");
        HydrophilicGroupIssue editor = next(HydrophilicGroupIssue.class);
        View publish = view(editor, "right_button");
        // A paragraph holding only a line break counts as empty content.
        String empty = "{\"list_url\":\"\",\"html_text\":\"<p><br></p>\"}";
        String text = "{\"list_url\":\"\",\"html_text\":\"<p>先读后临</p>\"}";

        // Each publish click needs a send answer before validation runs; the checks come in the
        // order title, content, circle, and each failure stops the ones after it.
        publish.performClick();
        bridge(editor).send(text);
        assertEquals("文章标题不能为空", toast());
        type(editor, "et_title", "临帖心得");
        publish.performClick();
        bridge(editor).send(empty);
        assertEquals("发布内容不能为空", toast());
        publish.performClick();
        bridge(editor).send(text);
        // Joining 书法 is not enough, because no circle was chosen in the editor.
        assertEquals("请选择一个圈子发布", toast());
        settle();
        assertTrue(server.store.all(TeamApi.ARTICLES, a -> true).isEmpty());
        assertTrue(!editor.isFinishing());
    }

    private static JavaScriptUtils bridge(HydrophilicGroupIssue editor) {
        // Fetches the object the editor registered on its WebView under qinhe, through the
        // Robolectric shadow.
        return (JavaScriptUtils) shadowOf((WebView) view(editor, "webView")).getJavascriptInterface("qinhe");
    }
}
