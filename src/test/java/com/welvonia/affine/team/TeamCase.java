package com.welvonia.affine.team;

import android.app.Activity;

import com.welvonia.affine.AppTest;
import com.welvonia.affine.activity.MainActivity;
import com.welvonia.affine.qintuan.qintuan.QTHuaTiDetailActivity;
import com.welvonia.affine.qintuan.qintuan.QTMyUserAcitivity;

import org.robolectric.annotation.Config;

import java.util.Map;

import affine.server.TeamApi;

/**
 * What the team tests share: a signed-in member, the team tab, a topic's page, one's own page and
 * who follows whom, on a tall screen (so a list's rows are all laid out).
 */
@Config(qualifiers = "w360dp-h1200dp")
abstract class TeamCase extends AppTest {
    protected Map<String, Object> me;
    protected Map<String, Object> other;

    /** Signs in as 张三 with 李四 as another member of the app. */
    protected void members() {
        me = signIn("13800000001", "张三");
        other = server.member("13800000002", "李四");
    }

    protected Map<String, Object> team(String name) {
        return TeamApi.team(server.store, name);
    }

    protected Map<String, Object> article(Map<String, Object> author, Map<String, Object> team, String title) {
        return TeamApi.article(server.store, author.get("member_id"), team.get("team_id"), title, "<p>" + title + "的正文</p>");
    }

    /** Starts the app signed in and opens the team tab of the main screen. */
    protected MainActivity teamTab() {
        MainActivity main = start();
        click(main, "tab_team");
        return main;
    }

    /** Taps the topic's title where the screen lists it and waits until its page shows the title. */
    protected static QTHuaTiDetailActivity openTopic(Activity from, String title) {
        tapText(from, title);
        QTHuaTiDetailActivity detail = next(QTHuaTiDetailActivity.class);
        shows(detail, title);
        return detail;
    }

    /** The signed-in member's own page, opened from the team tab. */
    protected QTMyUserAcitivity ownPage() {
        MainActivity main = teamTab();
        click(main, "ivUser");
        QTMyUserAcitivity page = next(QTMyUserAcitivity.class);
        shows(page, "张三");
        return page;
    }

    /** The stored following of whom by who, or null. */
    protected static Map<String, Object> follow(Map<String, Object> who, Map<String, Object> whom) {
        return server.store.first(TeamApi.FOLLOWS, f -> who.get("member_id").equals(f.get("member_id"))
                && whom.get("member_id").equals(f.get("follow_member_id")));
    }
}
