// Part of the stand-in for the app's backend: chat groups and the IM user lookups.
package affine.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ChatApi {
    /** Chat groups: group_id, group_name, owner (a member id), members (member ids, the owner first). */
    static final String GROUP = "chat_group";

    private ChatApi() {
    }

    static void register(AffineServer s) {
        Store st = s.store;

        // Whether the member behind a chat key (the upper-case md5 of the id) is still the
        // caller's relative: state_del "0" yes, "1" no.
        s.on("/Affinity/getAffinityChatDel", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> m = Members.byKey(st, c.get("key"));
            boolean relative = m != null && Relations.between(st, Members.id(me), Members.id(m)) != null;
            return Store.row("state_del", relative ? "0" : "1");
        });

        // The name and avatar the chat shows for a chat key (sent as "phone"), as the member
        // "id" sees them. Answered the IM server's way ({code, userName, userPortrait}), outside
        // the app's envelope.
        s.on("/Login/getRyUserInfo", c -> {
            Map<String, Object> m = Members.byKey(st, c.get("phone"));
            Map<String, Object> out = new LinkedHashMap<>();
            if (m == null) {
                out.put("code", "404");
            } else {
                Map<String, Object> rel = Relations.between(st, c.get("id"), Members.id(m));
                String avatar = (String) m.get("member_avatar");
                out.put("code", "200");
                out.put("userName", Members.show(m, rel == null ? "" : (String) rel.get("remark")));
                out.put("userPortrait", avatar == null || avatar.isEmpty() ? "" : s.root() + avatar);
                out.put("member_nickname", rel == null ? "" : rel.get("remark"));
            }
            return new AffineServer.Page(AffineServer.GSON.toJson(out));
        });

        // A group of the caller and the relatives named in group_ids (member ids, comma separated).
        s.on("/Group/getCreateGroup", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<String> members = new ArrayList<>();
            members.add(Members.id(me));
            for (String other : c.get("group_ids").split(",")) {
                other = other.trim();
                if (other.isEmpty() || members.contains(other)) {
                    continue;
                }
                if (Relations.between(st, Members.id(me), other) == null) {
                    throw new AffineServer.Refused("只能选择您的亲友");
                }
                members.add(other);
            }
            if (members.size() < 2) {
                throw new AffineServer.Refused("没有选择联系人");
            }
            StringBuilder name = new StringBuilder();
            for (String m : members) {
                name.append(name.length() == 0 ? "" : "、").append(Members.show(Members.byId(st, m), ""));
            }
            st.insert(GROUP, "group_id", Store.row("group_name", name.length() > 10 ? name.substring(0, 10) : name.toString(),
                    "owner", Members.id(me), "members", members,
                    "group_createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())));
            return new AffineServer.Msg("创建成功", null);
        });

        // The caller's groups, each with its members.
        s.on("/Group/getGroupList", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : st.all(GROUP, r -> members(r).contains(Members.id(me)))) {
                out.add(group(st, me, g));
            }
            return out;
        });
        s.on("/Group/getGroupInfo", c -> group(st, Members.signed(st, c), mine(st, c)));

        // Only the owner renames a group.
        s.on("/Group/getGroupUpdate", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> g = mine(st, c);
            if (!Members.id(me).equals(g.get("owner"))) {
                throw new AffineServer.Refused("您还不是群主哦");
            }
            if (!"groupname".equals(c.get("method"))) {
                throw new AffineServer.Refused("不支持的修改");
            }
            String value = c.get("value").trim();
            if (value.isEmpty()) {
                throw new AffineServer.Refused("群名称不能为空");
            }
            g.put("group_name", value);
            return new AffineServer.Msg("修改成功", null);
        });

        // A member leaves; the owner disbands the group instead.
        s.on("/Group/getQuitGroup", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> g = mine(st, c);
            if (Members.id(me).equals(g.get("owner"))) {
                throw new AffineServer.Refused("群主不能退出群组，请解散群组");
            }
            members(g).remove(Members.id(me));
            return new AffineServer.Msg("已退出群组", null);
        });
        s.on("/Group/getDismissGroup", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> g = mine(st, c);
            if (!Members.id(me).equals(g.get("owner"))) {
                throw new AffineServer.Refused("只有群主可以解散群组");
            }
            st.remove(GROUP, r -> r == g);
            return new AffineServer.Msg("群组已解散", null);
        });
    }

    /** The group group_id when the caller is in it. */
    private static Map<String, Object> mine(Store st, AffineServer.Call c) {
        Map<String, Object> me = Members.signed(st, c);
        Map<String, Object> g = st.byKey(GROUP, "group_id", c.get("group_id"));
        if (g == null || !members(g).contains(Members.id(me))) {
            throw new AffineServer.Refused("您不在该群组中");
        }
        return g;
    }

    /** A group as the app's GroupList / GroupInfo read it, its members as the caller sees them. */
    private static Map<String, Object> group(Store st, Map<String, Object> me, Map<String, Object> g) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (String mid : members(g)) {
            Map<String, Object> m = Members.byId(st, mid);
            Map<String, Object> rel = Relations.between(st, Members.id(me), mid);
            Map<String, Object> u = new LinkedHashMap<>();
            for (String k : new String[]{"member_id", "member_account", "member_truename", "member_avatar", "member_sex"}) {
                u.put(k, m.get(k));
            }
            u.put("member_nickname", rel == null ? "" : rel.get("remark"));
            u.put("relations_member_id", mid);
            u.put("is_friend", rel != null || mid.equals(Members.id(me)) ? 1 : 0);
            users.add(u);
        }
        Map<String, Object> owner = Members.byId(st, (String) g.get("owner"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("group_id", g.get("group_id"));
        out.put("group_name", g.get("group_name"));
        out.put("group_head", "");
        out.put("group_main_account", owner.get("member_account"));
        out.put("group_user_id", String.join(",", members(g)));
        out.put("group_createtime", g.get("group_createtime"));
        out.put("group_data", "");
        out.put("group_notice", "");
        out.put("users", users);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> g) {
        return (List<String>) g.get("members");
    }
}
