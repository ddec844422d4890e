// Part of the stand-in for the app's backend: circle posts, likes and comments. A post is seen by
// its author and the author's relatives; its photos and video are the keys the app uploaded
// through the OSS path (FilesApi).
package affine.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

final class CircleApi {
    static final String POSTS = "circle_post";
    static final String LIKES = "circle_like";
    static final String COMMENTS = "circle_comment";
    /** Posts per page (the app asks for the next page after 20). */
    static final int PAGE = 20;

    private CircleApi() {
    }

    static void register(AffineServer s) {
        Store st = s.store;

        // A new post: text (Base64 as the app sends it), photo keys as a JSON array, a video key,
        // an address. A post with none of text, photos and video is refused.
        s.on("/QinCircle/getCircleAdd", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<String> photos = new ArrayList<>();
            if (!c.get("goodsArr").trim().isEmpty()) {
                JsonElement arr = JsonParser.parseString(c.get("goodsArr"));
                if (arr.isJsonArray()) {
                    for (JsonElement e : (JsonArray) arr) {
                        photos.add(e.getAsString());
                    }
                }
            }
            String text = Texts.unb64(c.get("content")).trim();
            if (text.isEmpty() && photos.isEmpty() && c.get("article_video").isEmpty()) {
                throw new AffineServer.Refused("亲友圈发布内容不能为空");
            }
            return st.insert(POSTS, "article_id", Store.row("article_member_id", me.get("member_id"),
                    "article_content", c.get("content"), "article_photo", String.join(",", photos),
                    "article_video", c.get("article_video"), "address", c.get("address"),
                    "article_createtime", Texts.time(new Date()), "article_is_del", "0")).get("article_id");
        });

        // The circle: the signed member's posts and their relatives', newest first, a page at a time.
        s.on("/QinCircle/getCircleList", c -> {
            Map<String, Object> me = Members.signed(st, c);
            return items(st, me, postsBy(st, Relations.family(st, (String) me.get("member_id"))), c.get("page"));
        });

        // One member's posts (member_sel_id "0" is the signed member), for the member and their
        // relatives; msg carries the member's background, obj its new background and the page.
        s.on("/QinCircle/getMyCircleList_V2", c -> {
            Map<String, Object> me = Members.signed(st, c);
            String sel = c.get("member_sel_id");
            Map<String, Object> owner = sel.isEmpty() || "0".equals(sel) ? me : Members.byId(st, sel);
            if (owner == null) {
                throw new AffineServer.Refused("该用户不存在");
            }
            if (owner != me && Relations.between(st, (String) me.get("member_id"), sel) == null) {
                throw new AffineServer.Refused("对方还不是您的亲友");
            }
            List<Map<String, Object>> list = items(st, me,
                    postsBy(st, Collections.singletonList((String) owner.get("member_id"))), c.get("page"));
            return new AffineServer.Msg(str(owner.get("member_bgui")),
                    Store.row("member_new_bgui", str(owner.get("member_new_bgui")), "list", list));
        });

        // Likes or, when already liked, unlikes a post.
        s.on("/QinCircle/getCircleLike", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> post = post(st, c.get("article_id"));
            String id = (String) me.get("member_id");
            if (st.remove(LIKES, r -> id.equals(r.get("member_id")) && post.get("article_id").equals(r.get("article_id"))) > 0) {
                return new AffineServer.Msg("取消点赞", null);
            }
            st.insert(LIKES, "like_id", Store.row("article_id", post.get("article_id"), "member_id", id));
            return new AffineServer.Msg("点赞成功", null);
        });

        // Deletes a post with its likes and comments; only its author may.
        s.on("/QinCircle/getCircleDel", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> post = post(st, c.get("article_id"));
            if (!me.get("member_id").equals(post.get("article_member_id"))) {
                throw new AffineServer.Refused("只能删除自己的动态");
            }
            st.remove(POSTS, r -> r == post);
            st.remove(LIKES, r -> post.get("article_id").equals(r.get("article_id")));
            st.remove(COMMENTS, r -> post.get("article_id").equals(r.get("article_id")));
            return new AffineServer.Msg("删除成功", null);
        });

        // A comment on a post (type "0", to its author) or a reply to a commenter (type "1"):
        // text (Base64) or a voice key with its length.
        s.on("/QinCircle/getCircleComment", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> post = post(st, c.get("article_id"));
            if (Texts.unb64(c.get("message")).trim().isEmpty() && c.get("voice").isEmpty()) {
                throw new AffineServer.Refused("评论内容不能为空");
            }
            String to = "1".equals(c.get("type")) ? c.get("to_member_id") : (String) post.get("article_member_id");
            if (Members.byId(st, to) == null) {
                throw new AffineServer.Refused("该用户不存在");
            }
            Date now = new Date();
            Map<String, Object> row = st.insert(COMMENTS, "com_id", Store.row("article_id", post.get("article_id"),
                    "send_member_id", me.get("member_id"), "to_member_id", to,
                    "type", "1".equals(c.get("type")) ? "1" : "0", "message", c.get("message"),
                    "voice", c.get("voice"), "voice_time", c.get("voice_time"),
                    "create_time", Texts.time(now), "create_time_stamp", String.valueOf(now.getTime() / 1000), "is_del", "0"));
            return Store.row("com_id", row.get("com_id"));
        });

        // Deletes a comment; only the member who wrote it may.
        s.on("/QinCircle/getCircleMsgDel", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> comment = st.byKey(COMMENTS, "com_id", c.get("com_id"));
            if (comment == null) {
                throw new AffineServer.Refused("评论不存在");
            }
            if (!me.get("member_id").equals(comment.get("send_member_id"))) {
                throw new AffineServer.Refused("只能删除自己的评论");
            }
            st.remove(COMMENTS, r -> r == comment);
            return new AffineServer.Msg("删除成功", null);
        });
    }

    private static Map<String, Object> post(Store st, String id) {
        Map<String, Object> post = st.byKey(POSTS, "article_id", id);
        if (post == null) {
            throw new AffineServer.Refused("动态已删除");
        }
        return post;
    }

    private static List<Map<String, Object>> postsBy(Store st, List<String> authors) {
        List<Map<String, Object>> posts = st.all(POSTS, r -> authors.contains(r.get("article_member_id")));
        // newest first: ids grow with time
        posts.sort((a, b) -> Integer.compare(Integer.parseInt((String) b.get("article_id")), Integer.parseInt((String) a.get("article_id"))));
        return posts;
    }

    /** One page of posts as the app's CircleItemBean reads them, seen by member me. */
    private static List<Map<String, Object>> items(Store st, Map<String, Object> me, List<Map<String, Object>> posts, String page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.page(posts, page, PAGE)) {
            Map<String, Object> author = Members.byId(st, (String) p.get("article_member_id"));
            List<Map<String, Object>> likes = new ArrayList<>();
            boolean liked = false;
            for (Map<String, Object> l : st.all(LIKES, r -> p.get("article_id").equals(r.get("article_id")))) {
                Map<String, Object> m = Members.byId(st, (String) l.get("member_id"));
                likes.add(Store.row("member_id", m.get("member_id"), "member_nickname", m.get("member_nickname"),
                        "member_avatar", m.get("member_avatar"), "member_truename", m.get("member_truename"),
                        "member_account", m.get("member_account")));
                liked |= me.get("member_id").equals(m.get("member_id"));
            }
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> cm : st.all(COMMENTS, r -> p.get("article_id").equals(r.get("article_id")))) {
                Map<String, Object> from = Members.byId(st, (String) cm.get("send_member_id"));
                Map<String, Object> to = Members.byId(st, (String) cm.get("to_member_id"));
                Map<String, Object> row = Store.row("article_id", cm.get("article_id"), "com_id", cm.get("com_id"),
                        "type", cm.get("type"), "message", cm.get("message"), "voice", cm.get("voice"),
                        "voice_time", cm.get("voice_time"), "create_time", cm.get("create_time"),
                        "create_time_stamp", cm.get("create_time_stamp"), "is_del", "0",
                        "send_member_id", cm.get("send_member_id"), "to_member_id", cm.get("to_member_id"));
                person(row, "send_member_", from);
                person(row, "to_member_", to);
                row.put("member_account", from == null ? "" : from.get("member_account"));
                comments.add(row);
            }
            Map<String, Object> item = Store.row("article_id", p.get("article_id"), "article_content", p.get("article_content"),
                    "article_photo", p.get("article_photo"), "article_video", p.get("article_video"),
                    "article_member_id", p.get("article_member_id"), "article_createtime", p.get("article_createtime"),
                    "article_like", String.valueOf(likes.size()), "article_comment", String.valueOf(comments.size()),
                    "article_is_del", "0", "address", p.get("address"),
                    "member_nickname", author.get("member_nickname"), "member_truename", author.get("member_truename"),
                    "member_avatar", author.get("member_avatar"), "member_account", author.get("member_account"),
                    "LikeList", likes, "LikeComment", comments, "state", liked ? 1 : 0, "type", "0");
            out.add(item);
        }
        return out;
    }

    private static void person(Map<String, Object> row, String prefix, Map<String, Object> m) {
        row.put(prefix + "nickname", m == null ? "" : m.get("member_nickname"));
        row.put(prefix + "truename", m == null ? "" : m.get("member_truename"));
        row.put(prefix + "avatar", m == null ? "" : m.get("member_avatar"));
        row.put(prefix + "account", m == null ? "" : m.get("member_account"));
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }
}
