/*
 * family() signs in 张三, adds two relatives and inserts bless rows: 李梅 blesses 张三 twice, 张父 once,
 * and 张三 blesses 李梅 once. The tests then read the resulting counts from the member's own blessings
 * screen and from the family ranking. Both screens are reached through myBlessings().
 */
package com.welvonia.affine.track;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.activity.my.qifu.MyQifuActivity;
import com.welvonia.affine.activity.my.qifu.QiFuRuleActivity;
import com.welvonia.affine.activity.my.qifu.QifuBangActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import affine.server.Host;
import affine.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Blessings: one's own summary with who blessed whom, the family ranking, the rules. */
public class BlessingTest extends AppTest {
    private Map<String, Object> me;
    private Map<String, Object> mum;
    private Map<String, Object> dad;

    private void family() {
        me = signIn("13800000001", "张三");
        mum = server.member("13800000002", "李梅");
        dad = server.member("13800000003", "张父");
        relatives(me, mum, "2", "3");
        relatives(me, dad, "1", "3");
        // Worked totals: 张三 receives 3 (2 from 李梅, 1 from 张父) and sends 1; 李梅 receives 1 and sends
        // 2.
        bless(mum, me);
        bless(mum, me);
        bless(dad, me);
        bless(me, mum);
    }

    @Test
    public void showsOnesBlessingsAndTheRules() {
        family();
        MyQifuActivity mine = myBlessings();
        shows(mine, "我的祈福");
        List<String> texts = Host.texts(mine);
        // Each count is shown just before its label, so the text one place earlier is read: 3
        // received is 李梅's 2 plus 张父's 1, and 1 sent is the blessing to 李梅.
        assertEquals("3", texts.get(texts.indexOf("收到祝福") - 1));
        assertEquals("1", texts.get(texts.indexOf("送出祝福") - 1));
        String received = String.join(" ", texts);
        assertTrue(received, received.contains("李梅 贡献 2") && received.contains("张父 贡献 1"));

        click(mine, "rlMySend");
        // rlMySend switches the list to blessings sent, where 张三's single one to 李梅 appears under
        // her name.
        assertTrue(String.join(" ", Host.texts(mine)).contains("李梅 送出 1"));

        click(mine, "rlTItleGZ");
        assertTrue(Host.texts(next(QiFuRuleActivity.class)).contains("祈福规则"));
    }

    @Test
    public void ranksTheFamilyByBlessings() {
        family();
        MyQifuActivity mine = myBlessings();
        click(mine, "tvBang");
        QifuBangActivity bang = next(QifuBangActivity.class);
        // The ranking fills in after loading, so the first row is waited for before the whole text
        // is read.
        assertTrue(Host.waitFor(() -> String.join(" ", Host.texts(bang)).contains("1 张三"), 10000));
        String received = String.join(" ", Host.texts(bang));
        // 张三 ranks first with 3 received, and 李梅 ranks second with the one from 张三.
        assertTrue(received, received.contains("1 张三 1 收到 3") && received.contains("2 李梅 1 收到 1"));

        click(bang, "rlMySend");
        String sent = String.join(" ", Host.texts(bang));
        // Among senders, 李梅 leads with her 2 blessings.
        assertTrue(sent, sent.contains("1 李梅 1 送出 2"));
    }

    private MyQifuActivity myBlessings() {
        MainActivity main = start();
        click(main, "tab_user");
        // Gives the user tab time to show before its rlMyQifu row is clicked.
        Host.run(500);
        click(main, "rlMyQifu");
        return next(MyQifuActivity.class);
    }

    private static void bless(Map<String, Object> from, Map<String, Object> to) {
        // addtime is the current time in whole seconds, stored as a string.
        server.store.insert("bless", "bless_id", Store.row("from_id", id(from), "to_id", id(to),
                "addtime", String.valueOf(System.currentTimeMillis() / 1000)));
    }
}
