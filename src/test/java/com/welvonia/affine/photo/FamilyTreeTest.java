/*
 * Checks the genealogy preview page that MyJiaPuActivity1 loads into its WebView by fetching the
 * same URL from the test server and searching its HTML. Setup signs in 张三 and links three
 * relatives through relation code pairs. 路人 is left unrelated, so the page can be checked for
 * leaks and for refusal. shownPage first asserts the loaded URL is the preview endpoint, so a
 * wrong page fails before any text check.
 */
package com.welvonia.affine.photo;

import android.webkit.WebView;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.genealogy.GenealogyHomeActivity;
import com.welvonia.affine.activity.my.MyJiaPuActivity1;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import affine.server.Members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The family tree: the server's page of a member's relatives, shown in the tree screen. */
public class FamilyTreeTest extends AppTest {
    private Map<String, Object> me;
    /**
     * Kept as a field because the second test opens dad's own tree by his id.
     */
    private Map<String, Object> dad;

    @Before
    public void family() {
        me = signIn("13800000001", "张三");
        dad = server.member("13800000002", "张父");
        Map<String, Object> son = server.member("13800000003", "张小");
        Map<String, Object> sister = server.member("13800000004", "张妹");
        server.member("13800000009", "路人");
        // The codes given here decide where the page places each relative, as the ordering checks
        // in the first test show.
        relatives(me, dad, "1", "5");
        relatives(me, son, "5", "1");
        relatives(me, sister, "6", "7");
    }

    /** The page the tree screen loaded. */
    private static String shownPage(MyJiaPuActivity1 tree) {
        WebView web = view(tree, "web_jiapu");
        // The shadow only records the last URL loaded; nothing is rendered, hence the fetch below.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.root() + "/Api.php/Genealogy/getGenealogyPreview?"));
        // Removing the server root leaves the path and query for served(); the bytes are decoded
        // as UTF-8 so Chinese text can be searched.
        return new String(served(url.substring(server.root().length())), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void myTreeShowsMyRelativesByGeneration() {
        MainActivity main = start();
        click(main, "tab_user");
        click(main, "llJiapu");
        GenealogyHomeActivity home = next(GenealogyHomeActivity.class);
        click(home, "ll_shu");
        MyJiaPuActivity1 tree = next(MyJiaPuActivity1.class);
        assertEquals("我的家谱", text(tree, "tv_jiapu_title"));

        String page = shownPage(tree);
        int elders = page.indexOf("长辈");
        int self = page.indexOf("本人");
        int children = page.indexOf("晚辈");
        // Section headings must come in the order 长辈, 本人, 晚辈, and each relative is then located
        // between those indexes.
        assertTrue(page, elders >= 0 && elders < self && self < children);
        assertTrue(page.indexOf("张父") > elders && page.indexOf("张父") < self);
        assertTrue(page.indexOf("姐/妹") > self && page.indexOf("张妹") < children);
        assertTrue(page.indexOf("张小") > children);
        // A tap calls a JavaScript hook with the upper-case MD5 of dad's id, so cards are opened
        // by that hash.
        assertTrue("a tap opens the card", page.contains("qinHe_startUserInfo('" + Members.md5(id(dad)).toUpperCase() + "')"));
        assertFalse(page.contains("路人"));
    }

    @Test
    public void relativesTreeIsTheirsAndStrangersIsRefused() {
        MainActivity main = start();
        MyJiaPuActivity1.start(main, id(dad));
        MyJiaPuActivity1 tree = next(MyJiaPuActivity1.class);
        assertEquals("ta的家谱", text(tree, "tv_jiapu_title"));
        String page = shownPage(tree);
        assertTrue(page, page.contains("张父的家谱") && page.indexOf("儿子") < page.indexOf("张三"));
        // 张妹 is linked to 张三, not to 张父, so she must not appear in his tree.
        assertFalse("only the member's own relatives", page.contains("张妹"));

        // Looked up by phone because setup did not keep this member's map.
        Map<String, Object> stranger = Members.byPhone(server.store, "13800000009");
        MyJiaPuActivity1.start(main, id(stranger));
        // A stranger's tree still loads, but the page carries the refusal text instead of
        // relatives.
        assertTrue(shownPage(next(MyJiaPuActivity1.class)).contains("无权查看该家谱"));
    }
}
