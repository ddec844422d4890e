// Part of the stand-in for the app's backend: team circles, topics, comments, follows and notices.
package affine.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Circles ("team") are made by the operator; members join and leave them (table "team_join"),
 * publish topics into them ("team_article"), like, collect, report and read them ("team_like",
 * "team_collect", "team_report", "team_history"), comment and reply ("team_comment": a reply keeps
 * its thread's root in root_id and the comment it answers in to_cid), follow one another
 * ("team_follow") and get notices ("team_news": comment, like and system, unread until listed).
 * Text arrives Base64-encoded and is stored and answered so. A deleted topic keeps its row with
 * state "1"; its detail answers that state and the lists leave it out.
 */
public final class TeamApi {
    public static final String TEAMS = "team";
    public static final String JOINS = "team_join";
    public static final String ARTICLES = "team_article";
    public static final String LIKES = "team_like";
    public static final String COLLECTS = "team_collect";
    public static final String HISTORY = "team_history";
    public static final String REPORTS = "team_report";
    public static final String COMMENTS = "team_comment";
    public static final String FOLLOWS = "team_follow";
    public static final String NEWS = "team_news";
    /** The cover the app takes for "no picture". */
    static final String NO_COVER = "bless/2019-01-18/1547796494549412.jpg";
    private static final int PAGE = 20;
    private static final int HOT = 10;
    private static final long DAY = 24 * 3600;

    private TeamApi() {
    }

    /** Adds a circle as the operator does. */
    public static Map<String, Object> team(Store st, String name) {
        return st.insert(TEAMS, "team_id", Store.row("name", name, "url", ""));
    }

    /** Makes a member join a circle, as /Team/setJointeam does. */
    public static void join(Store st, Object memberId, Object teamId) {
        st.insert(JOINS, "join_id", Store.row("team_id", String.valueOf(teamId), "member_id", String.valueOf(memberId), "addtime", now()));
    }

    /** Publishes a topic for a member, as /Team/addArticlev2 does with the editor's page. */
    public static Map<String, Object> article(Store st, Object memberId, Object teamId, String title, String html) {
        return publish(st, String.valueOf(memberId), String.valueOf(teamId), title, Texts.b64(html), "");
    }

    /** Comments on a topic for a member, as /Team/addComment does without cid. */
    public static Map<String, Object> comment(Store st, Object memberId, Map<String, Object> article, String text) {
        return st.insert(COMMENTS, "c_id", Store.row("article_id", article.get("article_id"), "member_id", String.valueOf(memberId),
                "content", Texts.b64(text), "addtime", now(), "root_id", "0", "to_cid", "0", "to_member_id", ""));
    }

    /** Sends a member a system notice, as the operator does. */
    public static Map<String, Object> notice(Store st, Object memberId, String text) {
        return st.insert(NEWS, "news_id", Store.row("member_id", String.valueOf(memberId), "type", "system",
                "content", text, "addtime", now(), "is_read", "0"));
    }

    static void register(AffineServer s) {
        Store st = s.store;

        // --- circles
        s.on("/Team/home", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<Map<String, Object>> joined = joinedTeams(st, Members.id(me));
            return Store.row("is_set", "1".equals(me.get("team_nickname_set")) ? "1" : "0",
                    "is_join", joined.isEmpty() ? "0" : "1", "team", joined);
        });
        s.on("/Team/getAllteam", c -> {
            String me = Members.id(Members.signed(st, c));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.all(TEAMS, r -> true)) {
                out.add(teamView(st, t, me));
            }
            return Store.page(out, c.get("page"), PAGE);
        });
        s.on("/Team/getJointeam", c -> joinedTeams(st, Members.id(Members.signed(st, c))));
        s.on("/Team/getTeaminfo", c -> teamView(st, teamOf(st, c.get("team_id")), Members.id(Members.signed(st, c))));
        s.on("/Team/setJointeam", c -> {
            String me = Members.id(Members.signed(st, c));
            String teamId = String.valueOf(teamOf(st, c.get("team_id")).get("team_id"));
            st.remove(JOINS, r -> teamId.equals(r.get("team_id")) && me.equals(r.get("member_id")));
            if ("1".equals(c.get("type"))) {
                join(st, me, teamId);
                return new AffineServer.Msg("加入成功", null);
            }
            return new AffineServer.Msg("已退出圈子", null);
        });

        // --- topics
        s.on("/Team/addArticlev2", c -> {
            String me = Members.id(Members.signed(st, c));
            teamOf(st, c.get("team_id"));
            if (c.get("title").trim().isEmpty()) {
                throw new AffineServer.Refused("文章标题不能为空");
            }
            if (text(Texts.unb64(c.get("html_text"))).isEmpty() && !Texts.unb64(c.get("html_text")).contains("<img")) {
                throw new AffineServer.Refused("发布内容不能为空");
            }
            publish(st, me, c.get("team_id"), c.get("title"), c.get("html_text"), c.get("list_url"));
            return new AffineServer.Msg("发布成功", null);
        });
        s.on("/Team/getArticlelist", c -> {
            String me = Members.id(Members.signed(st, c));
            String teamId = c.get("team_id");
            String type = c.get("type");
            String title = c.get("title").trim();
            String author = c.get("look_member_id");
            List<Map<String, Object>> rows = st.all(ARTICLES, a -> "0".equals(a.get("state"))
                    && (teamId.isEmpty() || teamId.equals(a.get("team_id")))
                    && (title.isEmpty() || String.valueOf(a.get("title")).contains(title))
                    && (author.isEmpty() || author.equals(a.get("member_id")))
                    && (!"hot".equals(type) || "1".equals(a.get("is_hot")))
                    && (!"expert".equals(type) || expert(st, a.get("member_id"))));
            rows.sort(Comparator.comparing((Map<String, Object> a) -> !"1".equals(a.get("is_top")))
                    .thenComparing(a -> -Long.parseLong((String) a.get("addtime")))
                    .thenComparing(a -> -Integer.parseInt((String) a.get("article_id"))));
            return listView(st, Store.page(rows, c.get("page"), PAGE));
        });
        s.on("/Team/getHotarticle", c -> {
            Members.signed(st, c);
            List<Map<String, Object>> rows = st.all(ARTICLES, a -> "0".equals(a.get("state")));
            rows.sort(Comparator.comparing(a -> -(Integer) a.get("look_num")));
            return listView(st, rows.subList(0, Math.min(HOT, rows.size())));
        });
        s.on("/Team/getArticleinfo", c -> {
            String me = Members.id(Members.signed(st, c));
            Map<String, Object> a = st.byKey(ARTICLES, "article_id", c.get("article_id"));
            if (a == null) {
                throw new AffineServer.Refused("话题不存在");
            }
            if ("0".equals(a.get("state"))) {
                a.put("look_num", (Integer) a.get("look_num") + 1);
                String articleId = (String) a.get("article_id");
                st.remove(HISTORY, r -> articleId.equals(r.get("article_id")) && me.equals(r.get("member_id")));
                st.insert(HISTORY, "history_id", Store.row("article_id", articleId, "member_id", me, "addtime", now()));
            }
            Map<String, Object> out = listView(st, a);
            Map<String, Object> author = Members.byId(st, (String) a.get("member_id"));
            out.put("html_text", "<html><head><meta charset=\"utf-8\"></head><body>" + a.get("html_text")
                    + "<script>var m=document.getElementsByTagName('img');for(var i=0;i<m.length;i++){m[i].style.maxWidth='100%';}</script></body></html>");
            out.put("content", Texts.b64(text(Texts.unb64((String) a.get("html_text")))));
            out.put("type", "1");
            out.put("state", a.get("state"));
            out.put("image", "");
            out.put("is_follow", follows(st, me, author) ? "1" : "0");
            out.put("follow_me", follows(st, (String) a.get("member_id"), me) ? "1" : "0");
            out.put("is_like", has(st, LIKES, articleId(a), me) ? "1" : "0");
            out.put("is_collection", has(st, COLLECTS, articleId(a), me) ? "1" : "0");
            out.put("power", me.equals(a.get("member_id")) ? 1 : 0);
            return out;
        });
        s.on("/Team/delArticle", c -> {
            String me = Members.id(Members.signed(st, c));
            Map<String, Object> a = liveArticle(st, c.get("article_id"));
            if (!me.equals(a.get("member_id"))) {
                throw new AffineServer.Refused("只能删除自己的话题");
            }
            a.put("state", "1");
            return new AffineServer.Msg("删除成功", null);
        });
        s.on("/Team/setLikearticle", c -> {
            String me = Members.id(Members.signed(st, c));
            Map<String, Object> a = liveArticle(st, c.get("article_id"));
            String articleId = articleId(a);
            boolean had = has(st, LIKES, articleId, me);
            st.remove(LIKES, r -> articleId.equals(r.get("article_id")) && me.equals(r.get("member_id")));
            if ("1".equals(c.get("type"))) {
                st.insert(LIKES, "like_id", Store.row("article_id", articleId, "member_id", me, "addtime", now()));
                if (!had) {
                    news(st, a.get("member_id"), me, "like", a, "", "", "1");
                }
                return new AffineServer.Msg("点赞成功", null);
            }
            return new AffineServer.Msg("取消点赞", null);
        });
        s.on("/Team/collectionArticle", c -> {
            String me = Members.id(Members.signed(st, c));
            String articleId = articleId(liveArticle(st, c.get("article_id")));
            st.remove(COLLECTS, r -> articleId.equals(r.get("article_id")) && me.equals(r.get("member_id")));
            if ("1".equals(c.get("type"))) {
                st.insert(COLLECTS, "collect_id", Store.row("article_id", articleId, "member_id", me, "addtime", now()));
                return new AffineServer.Msg("收藏成功", null);
            }
            return new AffineServer.Msg("取消收藏", null);
        });
        s.on("/Team/addReport", c -> {
            String me = Members.id(Members.signed(st, c));
            String articleId = articleId(liveArticle(st, c.get("article_id")));
            if (c.get("title").trim().isEmpty()) {
                throw new AffineServer.Refused("请选择举报原因");
            }
            st.insert(REPORTS, "report_id", Store.row("article_id", articleId, "member_id", me,
                    "title", c.get("title"), "addtime", now()));
            return new AffineServer.Msg("举报成功", null);
        });

        // --- comments
        s.on("/Team/addComment", c -> {
            String me = Members.id(Members.signed(st, c));
            Map<String, Object> a = liveArticle(st, c.get("article_id"));
            if (Texts.unb64(c.get("content")).trim().isEmpty()) {
                throw new AffineServer.Refused("评论内容不能为空");
            }
            Map<String, Object> to = c.get("cid").isEmpty() ? null : st.byKey(COMMENTS, "c_id", c.get("cid"));
            if (!c.get("cid").isEmpty() && (to == null || !articleId(a).equals(to.get("article_id")))) {
                throw new AffineServer.Refused("评论已删除");
            }
            String root = to == null ? "0" : "0".equals(to.get("root_id")) ? (String) to.get("c_id") : (String) to.get("root_id");
            st.insert(COMMENTS, "c_id", Store.row("article_id", articleId(a), "member_id", me, "content", c.get("content"),
                    "addtime", now(), "root_id", root, "to_cid", to == null ? "0" : to.get("c_id"),
                    "to_member_id", to == null ? "" : to.get("member_id")));
            if (to == null) {
                news(st, a.get("member_id"), me, "comment", a, c.get("content"), "", "1");
            } else {
                news(st, to.get("member_id"), me, "comment", a, c.get("content"), (String) to.get("content"), "0");
            }
            return new AffineServer.Msg("评论成功", null);
        });
        s.on("/Team/getArticlecomment", c -> {
            String me = Members.id(Members.signed(st, c));
            String articleId = c.get("article_id");
            List<Map<String, Object>> roots = st.all(COMMENTS, r -> articleId.equals(r.get("article_id")) && "0".equals(r.get("root_id")));
            newestFirst(roots);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : Store.page(roots, c.get("page"), PAGE)) {
                Map<String, Object> row = commentView(st, r, me);
                List<Map<String, Object>> replies = st.all(COMMENTS, x -> r.get("c_id").equals(x.get("root_id")));
                List<Map<String, Object>> next = new ArrayList<>();
                for (Map<String, Object> x : replies.subList(0, Math.min(2, replies.size()))) {
                    next.add(Store.row("member_nickname", nickname(st, x.get("member_id")), "content", x.get("content")));
                }
                row.put("count", String.valueOf(replies.size()));
                row.put("next_data", next);
                out.add(row);
            }
            return out;
        });
        s.on("/Team/getCommentlist", c -> {
            String me = Members.id(Members.signed(st, c));
            String root = c.get("cid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : Store.page(st.all(COMMENTS, x -> root.equals(x.get("root_id"))), c.get("page"), PAGE)) {
                Map<String, Object> row = commentView(st, r, me);
                Map<String, Object> to = st.byKey(COMMENTS, "c_id", r.get("to_cid"));
                boolean toRoot = root.equals(r.get("to_cid"));
                row.put("to_member_id", r.get("to_member_id"));
                row.put("to_member_nickname", nickname(st, r.get("to_member_id")));
                row.put("comment", to == null ? "" : to.get("content"));
                row.put("state", toRoot ? "0" : "1");
                out.add(row);
            }
            return out;
        });
        s.on("/Team/delComment", c -> {
            String me = Members.id(Members.signed(st, c));
            Map<String, Object> cm = st.byKey(COMMENTS, "c_id", c.get("cid"));
            if (cm == null) {
                throw new AffineServer.Refused("评论已删除");
            }
            if (!me.equals(cm.get("member_id"))) {
                throw new AffineServer.Refused("只能删除自己的评论");
            }
            String cid = (String) cm.get("c_id");
            st.remove(COMMENTS, r -> cid.equals(r.get("c_id")) || cid.equals(r.get("root_id")));
            return new AffineServer.Msg("删除成功", null);
        });
        s.on("/Team/getMycomment", c -> {
            String me = Members.id(Members.signed(st, c));
            List<Map<String, Object>> mine = st.all(COMMENTS, r -> me.equals(r.get("member_id")));
            newestFirst(mine);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : Store.page(mine, c.get("page"), PAGE)) {
                Map<String, Object> a = st.byKey(ARTICLES, "article_id", r.get("article_id"));
                out.add(Store.row("c_id", r.get("c_id"), "content", r.get("content"), "addtime", r.get("addtime"),
                        "article_id", r.get("article_id"), "member_id", me, "title", a.get("title"), "list_url", cover(a)));
            }
            return out;
        });

        // --- what a member has read and kept
        s.on("/Team/getArticlehistory", c -> articlesOf(st, HISTORY, Members.id(Members.signed(st, c)), ""));
        s.on("/Team/getArticlecollection", c -> articlesOf(st, COLLECTS, Members.id(Members.signed(st, c)), c.get("page")));

        // --- members, follows and nicknames
        s.on("/Team/getMemberinfo", c -> {
            String me = Members.id(Members.signed(st, c));
            String look = c.get("look_member_id").isEmpty() ? me : c.get("look_member_id");
            Map<String, Object> m = Members.byId(st, look);
            if (m == null) {
                throw new AffineServer.Refused("用户不存在");
            }
            List<Map<String, Object>> articles = st.all(ARTICLES, a -> look.equals(a.get("member_id")) && "0".equals(a.get("state")));
            int likes = 0;
            for (Map<String, Object> a : articles) {
                likes += st.all(LIKES, l -> a.get("article_id").equals(l.get("article_id"))).size();
            }
            List<Map<String, Object>> joined = joinedTeams(st, look);
            return Store.row("member_id", look, "member_nickname", m.get("member_nickname"), "member_avatar", m.get("member_avatar"),
                    "article_num", String.valueOf(articles.size()),
                    "follow_num", String.valueOf(st.all(FOLLOWS, f -> look.equals(f.get("member_id"))).size()),
                    "fans_num", String.valueOf(st.all(FOLLOWS, f -> look.equals(f.get("follow_member_id"))).size()),
                    "like_num", String.valueOf(likes),
                    "news_num", look.equals(me) ? String.valueOf(st.all(NEWS, n -> me.equals(n.get("member_id")) && "0".equals(n.get("is_read"))).size()) : "0",
                    "power", "0", "is_expert", expert(st, look) ? "1" : "0",
                    "is_follow", follows(st, me, m) ? "1" : "0", "follow_me", follows(st, look, me) ? "1" : "0",
                    "join_team", joined);
        });
        s.on("/Team/setFollowmember", c -> {
            String me = Members.id(Members.signed(st, c));
            String other = c.get("follow_member_id");
            if (Members.byId(st, other) == null) {
                throw new AffineServer.Refused("用户不存在");
            }
            if (me.equals(other)) {
                throw new AffineServer.Refused("不能关注自己");
            }
            st.remove(FOLLOWS, f -> me.equals(f.get("member_id")) && other.equals(f.get("follow_member_id")));
            if ("1".equals(c.get("type"))) {
                st.insert(FOLLOWS, "follow_id", Store.row("member_id", me, "follow_member_id", other, "addtime", now()));
                return new AffineServer.Msg("关注成功", null);
            }
            return new AffineServer.Msg("取消成功", null);
        });
        s.on("/Team/getFanslist", c -> {
            String me = Members.id(Members.signed(st, c));
            String other = c.get("other_member_id");
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> fans = st.all(FOLLOWS, f -> other.equals(f.get("follow_member_id")));
            newestFirst(fans);
            for (Map<String, Object> f : Store.page(fans, c.get("page"), PAGE)) {
                String fan = (String) f.get("member_id");
                out.add(Store.row("member_id", fan, "member_nickname", nickname(st, fan), "member_avatar", avatar(st, fan),
                        "is_follow", follows(st, other, fan) ? "1" : "0", "follow_member_id", other, "addtime", f.get("addtime")));
            }
            return out;
        });
        // The app signs this one with the listed member's id: token = md5(phone + id).
        s.on("/Team/getFollowlist", c -> {
            String other = c.get("id");
            if (Members.byPhone(st, c.get("phone")) == null || c.get("phone").isEmpty()) {
                throw new AffineServer.Refused(104, "用户授权信息无效");
            }
            Members.checkToken(c);
            if (Members.byId(st, other) == null) {
                throw new AffineServer.Refused("用户不存在");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> follows = st.all(FOLLOWS, f -> other.equals(f.get("member_id")));
            newestFirst(follows);
            for (Map<String, Object> f : Store.page(follows, c.get("page"), PAGE)) {
                String followed = (String) f.get("follow_member_id");
                out.add(Store.row("member_id", other, "follow_member_id", followed, "member_nickname", nickname(st, followed),
                        "member_avatar", avatar(st, followed), "is_follow", "1", "addtime", f.get("addtime")));
            }
            return out;
        });
        s.on("/Team/setNickname", c -> {
            Map<String, Object> me = Members.signed(st, c);
            String name = c.get("nickname").trim();
            if (name.isEmpty()) {
                throw new AffineServer.Refused("昵称不能为空");
            }
            me.put("member_nickname", name);
            me.put("team_nickname_set", "1");
            return new AffineServer.Msg("修改成功", null);
        });

        // --- notices
        s.on("/Team/getNewstype", c -> {
            String me = Members.id(Members.signed(st, c));
            return Store.row("comment_news", unread(st, me, "comment"), "like_news", unread(st, me, "like"),
                    "system_news", unread(st, me, "system"));
        });
        s.on("/Team/getNewslist", c -> {
            String me = Members.id(Members.signed(st, c));
            String type = c.get("type");
            List<Map<String, Object>> rows = st.all(NEWS, n -> me.equals(n.get("member_id")) && type.equals(n.get("type")));
            newestFirst(rows);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : Store.page(rows, c.get("page"), PAGE)) {
                n.put("is_read", "1");
                if ("system".equals(type)) {
                    out.add(Store.row("content", n.get("content"), "addtime", n.get("addtime")));
                    continue;
                }
                Map<String, Object> a = st.byKey(ARTICLES, "article_id", n.get("article_id"));
                out.add(Store.row("article_id", n.get("article_id"), "content", n.get("content"), "comment", n.get("comment"),
                        "is_one", n.get("is_one"), "member_nickname", nickname(st, n.get("from_id")),
                        "member_avatar", avatar(st, n.get("from_id")), "title", a.get("title"), "list_url", cover(a),
                        "addtime", n.get("addtime")));
            }
            return out;
        });

        // --- the editor page HydrophilicGroupIssue loads: it calls the app's bridge "qinhe"
        s.onRaw("/Public/editor/", c -> EDITOR);
    }

    private static final String EDITOR = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>编辑</title>"
            + "<style>#editor{min-height:300px;padding:12px;outline:none}#editor img{max-width:100%}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"><p><br></p></div>"
            + "<button onclick=\"window.qinhe.selectImg()\">插入图片</button>"
            + "<script>"
            + "function drawImg(urls){var e=document.getElementById('editor');urls.split(',').forEach(function(u){"
            + "var p=document.createElement('p');var i=document.createElement('img');i.src=u;p.appendChild(i);e.appendChild(p);});}"
            + "function sendArticlev(){var e=document.getElementById('editor');var i=e.getElementsByTagName('img');"
            + "window.qinhe.send(JSON.stringify({list_url:i.length?i[0].getAttribute('src'):'',html_text:e.innerHTML}));}"
            + "</script></body></html>";

    private static Map<String, Object> publish(Store st, String member, String teamId, String title, String html, String cover) {
        return st.insert(ARTICLES, "article_id", Store.row("team_id", teamId, "member_id", member, "title", title,
                "html_text", html, "list_url", cover == null ? "" : cover, "addtime", now(), "look_num", 0,
                "state", "0", "is_hot", "0", "is_top", "0"));
    }

    private static void news(Store st, Object to, String from, String type, Map<String, Object> a, String content, String comment, String isOne) {
        if (from.equals(to)) {
            return;
        }
        st.insert(NEWS, "news_id", Store.row("member_id", to, "from_id", from, "type", type, "article_id", a.get("article_id"),
                "content", content, "comment", comment, "is_one", isOne, "addtime", now(), "is_read", "0"));
    }

    private static String unread(Store st, String me, String type) {
        return String.valueOf(st.all(NEWS, n -> me.equals(n.get("member_id")) && type.equals(n.get("type")) && "0".equals(n.get("is_read"))).size());
    }

    private static List<Map<String, Object>> articlesOf(Store st, String table, String me, String page) {
        List<Map<String, Object>> marks = st.all(table, r -> me.equals(r.get("member_id")));
        newestFirst(marks);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : marks) {
            Map<String, Object> a = st.byKey(ARTICLES, "article_id", m.get("article_id"));
            if (a != null && "0".equals(a.get("state"))) {
                rows.add(a);
            }
        }
        return listView(st, page.isEmpty() ? rows : Store.page(rows, page, PAGE));
    }

    private static Map<String, Object> teamOf(Store st, String teamId) {
        Map<String, Object> t = st.byKey(TEAMS, "team_id", teamId);
        if (t == null) {
            throw new AffineServer.Refused("圈子不存在");
        }
        return t;
    }

    private static List<Map<String, Object>> joinedTeams(Store st, String member) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : st.all(JOINS, r -> member.equals(r.get("member_id")))) {
            out.add(teamView(st, st.byKey(TEAMS, "team_id", j.get("team_id")), member));
        }
        return out;
    }

    private static Map<String, Object> teamView(Store st, Map<String, Object> t, String me) {
        Object id = t.get("team_id");
        return Store.row("team_id", id, "name", t.get("name"), "url", t.get("url"),
                "is_join", st.first(JOINS, j -> id.equals(j.get("team_id")) && me.equals(j.get("member_id"))) != null ? "1" : "0",
                "join_num", st.all(JOINS, j -> id.equals(j.get("team_id"))).size(),
                "article_num", String.valueOf(st.all(ARTICLES, a -> id.equals(a.get("team_id")) && "0".equals(a.get("state"))).size()));
    }

    private static Map<String, Object> liveArticle(Store st, String articleId) {
        Map<String, Object> a = st.byKey(ARTICLES, "article_id", articleId);
        if (a == null || !"0".equals(a.get("state"))) {
            throw new AffineServer.Refused("当前话题已删除");
        }
        return a;
    }

    private static List<Map<String, Object>> listView(Store st, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : rows) {
            out.add(listView(st, a));
        }
        return out;
    }

    /** A topic as the lists show it (CirClesListBean). */
    private static Map<String, Object> listView(Store st, Map<String, Object> a) {
        String id = articleId(a);
        Object author = a.get("member_id");
        Map<String, Object> m = Members.byId(st, String.valueOf(author));
        Map<String, Object> t = st.byKey(TEAMS, "team_id", a.get("team_id"));
        return Store.row("article_id", id, "member_id", author, "list_url", cover(a), "title", a.get("title"),
                "addtime", a.get("addtime"), "member_avatar", avatar(m), "member_nickname", nickname(m),
                "name", t == null ? "" : t.get("name"), "look_num", String.valueOf(a.get("look_num")),
                "like_num", String.valueOf(st.all(LIKES, l -> id.equals(l.get("article_id"))).size()),
                "comment_num", String.valueOf(st.all(COMMENTS, r -> id.equals(r.get("article_id")) && "0".equals(r.get("root_id"))).size()),
                "is_expert", expert(m) ? "1" : "0",
                "is_new", Long.parseLong(now()) - Long.parseLong((String) a.get("addtime")) < DAY ? "1" : "0",
                "is_hot", a.get("is_hot"), "is_top", a.get("is_top"));
    }

    private static Map<String, Object> commentView(Store st, Map<String, Object> r, String me) {
        Map<String, Object> m = Members.byId(st, String.valueOf(r.get("member_id")));
        return Store.row("member_id", r.get("member_id"), "member_nickname", nickname(m),
                "member_avatar", avatar(m), "c_id", r.get("c_id"), "article_id", r.get("article_id"),
                "content", r.get("content"), "addtime", r.get("addtime"), "del_power", me.equals(r.get("member_id")) ? "1" : "0");
    }

    private static String cover(Map<String, Object> a) {
        String url = a == null ? "" : String.valueOf(a.get("list_url"));
        return url.isEmpty() ? NO_COVER : url;
    }

    private static boolean follows(Store st, String who, Object whom) {
        Object id = whom instanceof Map ? ((Map<?, ?>) whom).get("member_id") : whom;
        return st.first(FOLLOWS, f -> who.equals(f.get("member_id")) && String.valueOf(id).equals(f.get("follow_member_id"))) != null;
    }

    private static boolean has(Store st, String table, String articleId, String me) {
        return st.first(table, r -> articleId.equals(r.get("article_id")) && me.equals(r.get("member_id"))) != null;
    }

    private static boolean expert(Store st, Object member) {
        return expert(Members.byId(st, String.valueOf(member)));
    }

    private static boolean expert(Map<String, Object> m) {
        return m != null && "1".equals(m.get("is_expert"));
    }

    private static String nickname(Store st, Object member) {
        return nickname(Members.byId(st, String.valueOf(member)));
    }

    private static String nickname(Map<String, Object> m) {
        return m == null ? "" : String.valueOf(m.get("member_nickname"));
    }

    private static String avatar(Store st, Object member) {
        return avatar(Members.byId(st, String.valueOf(member)));
    }

    private static String avatar(Map<String, Object> m) {
        return m == null ? "" : String.valueOf(m.get("member_avatar"));
    }

    private static void newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((Map<String, Object> r) -> -Long.parseLong(String.valueOf(r.get("addtime")))));
    }

    private static String articleId(Map<String, Object> a) {
        return (String) a.get("article_id");
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String text(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }
}
