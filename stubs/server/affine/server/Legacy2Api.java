// Part of the stand-in for the app's backend: what the older screens ask for that no newer area
// answers: the "dynamic" module (posts with comments and replies) and the older list of family
// events.
package affine.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A dynamic ("dynamic": text Base64 as the app sends it, photo keys, labels) is praised
 * ("dynamic_praise") and commented ("dynamic_msg"). A comment on the dynamic has type "0" and
 * parent "0"; a reply keeps its comment in parent: type "1" answers the comment's sender, type "2"
 * another reply's sender (reply_member_id). Comments are praised too ("dynamic_msg_praise").
 */
public final class Legacy2Api {
    public static final String DYNAMICS = "dynamic";
    public static final String PRAISES = "dynamic_praise";
    public static final String MSGS = "dynamic_msg";
    public static final String MSG_PRAISES = "dynamic_msg_praise";

    private Legacy2Api() {
    }

    /** Adds a dynamic for a member, as the older module's publisher did. */
    public static Map<String, Object> dynamic(Store st, Object memberId, String text, String photos, String labels) {
        Date now = new Date();
        return st.insert(DYNAMICS, "id", Store.row("member_id", String.valueOf(memberId), "content", Texts.b64(text),
                "photo", photos, "lable_name", labels, "date", Texts.time(now), "date_stamp", String.valueOf(now.getTime())));
    }

    /** Comments on a dynamic for a member, as /Dynamic/get_dynamic_msg_add does with type "0". */
    public static Map<String, Object> comment(Store st, Object memberId, Map<String, Object> dynamic, String text) {
        return msg(st, dynamic.get("id"), "0", "0", String.valueOf(memberId), "0", Texts.b64(text));
    }

    /** A dynamic as a member sees it: the author, the counts and whether the member praised it. */
    public static Map<String, Object> dynamicView(Store st, Map<String, Object> d, String me) {
        String id = (String) d.get("id");
        Map<String, Object> author = Members.byId(st, (String) d.get("member_id"));
        Map<String, Object> out = Store.row("id", id, "member_id", d.get("member_id"), "content", d.get("content"),
                "photo", d.get("photo"), "lable_name", d.get("lable_name"), "date", d.get("date"),
                "date_stamp", d.get("date_stamp"));
        out.putAll(member(author, ""));
        out.put("member_sex", "0".equals(author.get("member_sex")) ? 0 : 1);
        out.put("msg_count", String.valueOf(st.all(MSGS, m -> id.equals(m.get("dynamic_id")) && "0".equals(m.get("parent"))).size()));
        out.put("praise_count", String.valueOf(st.all(PRAISES, p -> id.equals(p.get("dynamic_id"))).size()));
        out.put("is_praise", st.first(PRAISES, p -> id.equals(p.get("dynamic_id")) && me.equals(p.get("member_id"))) == null ? "0" : "1");
        return out;
    }

    /**
     * Adds a family event for a member, as the older event screen makes it with /Matter/matterAdd:
     * it happens and is reminded of at when (seconds), once (cycle "0") or every year ("1").
     */
    public static Map<String, Object> event(Store st, Object memberId, String title, String type, String cycle, long when) {
        return st.insert(CapsuleApi.MATTER, "matter_id", Store.row("member_id", String.valueOf(memberId), "title", title,
                "type", type, "cycle", cycle, "happen_time", String.valueOf(when), "remind_time", String.valueOf(when),
                "week", "", "remark", ""));
    }

    static void register(AffineServer s) {
        Store st = s.store;

        // --- the older "dynamic" module
        // A dynamic with its comments, oldest first; each comment with its praise and reply counts.
        s.on("/Dynamic/get_dynamic_detail", c -> {
            String me = Members.id(Members.signed(st, c));
            Map<String, Object> d = dynamicOf(st, c.get("dynamic_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : msgs(st, d.get("id"), "0")) {
                Map<String, Object> out = msgView(st, m, me);
                out.put("member_count", String.valueOf(msgs(st, d.get("id"), m.get("msg_id")).size()));
                list.add(out);
            }
            return Store.row("detail", dynamicView(st, d, me), "list_msg", list);
        });

        // Praises the dynamic, or takes the praise back when given before.
        s.on("/Dynamic/get_dynamic_praise_add", c -> {
            String me = Members.id(Members.signed(st, c));
            Object id = dynamicOf(st, c.get("dynamic_id")).get("id");
            if (st.remove(PRAISES, p -> id.equals(p.get("dynamic_id")) && me.equals(p.get("member_id"))) > 0) {
                return new AffineServer.Msg("已取消", null);
            }
            st.insert(PRAISES, "praise_id", Store.row("dynamic_id", id, "member_id", me));
            return new AffineServer.Msg("点赞成功", null);
        });

        // A comment (type "0") or a reply under comment msg_id (type "1" to its sender, "2" to
        // reply_member_id).
        s.on("/Dynamic/get_dynamic_msg_add", c -> {
            String me = Members.id(Members.signed(st, c));
            Object dynamicId = dynamicOf(st, c.get("dynamic_id")).get("id");
            String type = c.get("type");
            if (!type.matches("[012]")) {
                throw new AffineServer.Refused("回复类型无效");
            }
            if (unb64(c.get("msg_content")).trim().isEmpty()) {
                throw new AffineServer.Refused("回复内容不能为空");
            }
            String parent = "0";
            String to = "0";
            if (!"0".equals(type)) {
                Map<String, Object> comment = st.first(MSGS, m -> c.get("msg_id").equals(m.get("msg_id"))
                        && dynamicId.equals(m.get("dynamic_id")) && "0".equals(m.get("parent")));
                if (comment == null) {
                    throw new AffineServer.Refused("评论不存在");
                }
                parent = (String) comment.get("msg_id");
                to = "1".equals(type) ? (String) comment.get("send_member_id") : c.get("reply_member_id");
                if (Members.byId(st, to) == null) {
                    throw new AffineServer.Refused("该用户不存在");
                }
            }
            msg(st, dynamicId, parent, type, me, to, c.get("msg_content"));
            return new AffineServer.Msg("回复成功", null);
        });

        // A comment with its replies, oldest first.
        s.on("/Dynamic/get_dynamic_msg_reply", c -> {
            String me = Members.id(Members.signed(st, c));
            Object dynamicId = dynamicOf(st, c.get("dynamic_id")).get("id");
            Map<String, Object> comment = st.first(MSGS, m -> c.get("msg_id").equals(m.get("msg_id"))
                    && dynamicId.equals(m.get("dynamic_id")) && "0".equals(m.get("parent")));
            if (comment == null) {
                throw new AffineServer.Refused("评论不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : msgs(st, dynamicId, comment.get("msg_id"))) {
                Map<String, Object> out = msgView(st, m, me);
                Map<String, Object> to = Members.byId(st, (String) m.get("reply_member_id"));
                out.put("reply_member_truename", to == null ? "" : to.get("member_truename"));
                out.put("reply_member_account", to == null ? "" : to.get("member_account"));
                out.put("reply_member_new_nickname", to == null ? "" : to.get("member_new_nickname"));
                list.add(out);
            }
            return Store.row("detail", Store.row("msg_id", comment.get("msg_id"), "dynamic_id", dynamicId,
                    "msg_content", comment.get("msg_content"), "date", comment.get("date"),
                    "date_stamp", comment.get("date_stamp"), "send_member_id", comment.get("send_member_id")), "list_msg", list);
        });

        // Praises a comment, or takes the praise back when given before.
        s.on("/Dynamic/get_dynamic_msg_praise_add", c -> {
            String me = Members.id(Members.signed(st, c));
            Object dynamicId = dynamicOf(st, c.get("dynamic_id")).get("id");
            Map<String, Object> m = st.first(MSGS, r -> c.get("msg_id").equals(r.get("msg_id")) && dynamicId.equals(r.get("dynamic_id")));
            if (m == null) {
                throw new AffineServer.Refused("评论不存在");
            }
            Object msgId = m.get("msg_id");
            if (st.remove(MSG_PRAISES, p -> msgId.equals(p.get("msg_id")) && me.equals(p.get("member_id"))) > 0) {
                return new AffineServer.Msg("已取消", null);
            }
            st.insert(MSG_PRAISES, "praise_id", Store.row("msg_id", msgId, "member_id", me));
            return new AffineServer.Msg("点赞成功", null);
        });

        // --- the older list of family events (CapsuleApi keeps them)
        // The caller's events, newest first. remind_time is when the event is reminded of (for an
        // event the newer screens made to repeat, when it happens); is_read is "0" while its
        // reminder has gone off since it was last opened (/Matter/matterInfo).
        s.on("/Matter/getmyMatter", c -> {
            String me = Members.id(Members.signed(st, c));
            List<Map<String, Object>> events = st.all(CapsuleApi.MATTER, r -> me.equals(r.get("member_id")));
            events.sort(Comparator.comparing((Map<String, Object> r) -> -Long.parseLong((String) r.get("matter_id"))));
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> r : events) {
                String remind = ((String) r.get("remind_time")).isEmpty() ? (String) r.get("happen_time") : (String) r.get("remind_time");
                long seen = r.get("seen") == null ? 0 : (Long) r.get("seen");
                boolean unread = Long.parseLong(remind) <= now && seen < Long.parseLong(remind);
                data.add(Store.row("matter_id", r.get("matter_id"), "title", r.get("title"), "type", r.get("type"),
                        "remind_time", remind, "cycle", r.get("cycle"), "is_read", unread ? "0" : "1"));
            }
            return Store.row("page", 1, "count", data.size(), "data", data);
        });
    }

    private static Map<String, Object> dynamicOf(Store st, String id) {
        Map<String, Object> d = st.byKey(DYNAMICS, "id", id);
        if (d == null) {
            throw new AffineServer.Refused("动态不存在");
        }
        return d;
    }

    private static Map<String, Object> msg(Store st, Object dynamicId, String parent, String type, String from, String to, String content) {
        Date now = new Date();
        return st.insert(MSGS, "msg_id", Store.row("dynamic_id", dynamicId, "parent", parent, "type", type,
                "send_member_id", from, "reply_member_id", to, "msg_content", content,
                "date", Texts.time(now), "date_stamp", String.valueOf(now.getTime())));
    }

    /** Comments of a dynamic under parent ("0": those on the dynamic itself), oldest first. */
    private static List<Map<String, Object>> msgs(Store st, Object dynamicId, Object parent) {
        return st.all(MSGS, m -> dynamicId.equals(m.get("dynamic_id")) && parent.equals(m.get("parent")));
    }

    private static Map<String, Object> msgView(Store st, Map<String, Object> m, String me) {
        Object msgId = m.get("msg_id");
        Map<String, Object> out = Store.row("msg_id", msgId, "msg_content", m.get("msg_content"),
                "dynamic_id", m.get("dynamic_id"), "send_member_id", m.get("send_member_id"),
                "reply_member_id", m.get("reply_member_id"), "type", m.get("type"), "date", m.get("date"),
                "date_stamp", m.get("date_stamp"),
                "praise_count", String.valueOf(st.all(MSG_PRAISES, p -> msgId.equals(p.get("msg_id"))).size()),
                "is_praise", st.first(MSG_PRAISES, p -> msgId.equals(p.get("msg_id")) && me.equals(p.get("member_id"))) == null ? "0" : "1");
        out.putAll(member(Members.byId(st, (String) m.get("send_member_id")), "send_"));
        return out;
    }

    /** A member's name, account and avatar under the given prefix. */
    private static Map<String, Object> member(Map<String, Object> m, String prefix) {
        return Store.row(prefix + "member_truename", m.get("member_truename"), prefix + "member_account", m.get("member_account"),
                prefix + "member_avatar", m.get("member_avatar"), prefix + "member_new_nickname", m.get("member_new_nickname"));
    }

    private static String unb64(String s) {
        try {
            return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
