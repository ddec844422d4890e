// Part of the stand-in for the app's backend: relatives, relation requests, remarks, invitations and families.
package affine.server;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RelativesApi {
    /** Relation requests: member_id asks rem_member_id to be its relative of relations_type_id; state 0 open, 1 agreed, 2 refused. */
    static final String APPLY = "apply";
    /** Reminders sent to another relative (send_id) by member_id, one a day. */
    static final String NOTICE = "notice";
    /** Members who joined through member_id's invitation link (invitee_id); state 0 open, 1 added, 2 ignored. */
    static final String INVITE = "invite";

    private RelativesApi() {
    }

    static void register(AffineServer s) {
        Store st = s.store;

        // A member found by phone, with is_friend 1 when already the caller's relative.
        s.on("/Member/getMemberInfoByPhone", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> m = Members.byPhone(st, c.get("seach_phone"));
            if (m == null || c.get("seach_phone").isEmpty()) {
                throw new AffineServer.Refused("该用户不存在");
            }
            return found(st, me, m);
        });
        s.on("/Member/getMemberInfoById", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> m = Members.byId(st, c.get("seach_id"));
            if (m == null) {
                throw new AffineServer.Refused("该用户不存在");
            }
            return found(st, me, m);
        });

        // A member's card by key (the upper-case md5 of the member id), as the caller sees it.
        s.on("/Member/getMemberInfoByKey", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> m = Members.byKey(st, c.get("key"));
            if (m == null) {
                throw new AffineServer.Refused("该用户不存在");
            }
            return card(st, me, m);
        });

        // Which of father, mother and spouse a member already has. The app signs this with the
        // member it asks for (the caller, or a managed relative with the searched phone).
        s.on("/Affinity/getMyrelations", c -> {
            Members.checkToken(c);
            Map<String, Object> m = Members.byId(st, c.get("id"));
            if (m == null) {
                throw new AffineServer.Refused("该用户不存在");
            }
            String id = Members.id(m);
            return Store.row("hasfather", has(st, id, "1"), "hasmother", has(st, id, "2"), "hasspouse", has(st, id, "3"));
        });

        // A relation request from the caller (or from the managed relative add_member_id).
        s.on("/Affinity/getAffinityAddApply", c -> {
            Map<String, Object> me = Members.signed(st, c);
            String from = c.get("add_member_id").isEmpty() ? Members.id(me) : c.get("add_member_id");
            String to = c.get("rem_member_id");
            if (Members.byId(st, to) == null || Members.byId(st, from) == null) {
                throw new AffineServer.Refused("该用户不存在");
            }
            if (from.equals(to)) {
                throw new AffineServer.Refused("不能添加自己为亲友");
            }
            if (Relations.between(st, from, to) != null) {
                throw new AffineServer.Refused("对方已经是您的亲友");
            }
            if (Relations.name(c.get("relations_type")).isEmpty()) {
                throw new AffineServer.Refused("请选择角色");
            }
            st.remove(APPLY, r -> from.equals(r.get("member_id")) && to.equals(r.get("rem_member_id")) && "0".equals(r.get("state")));
            long now = System.currentTimeMillis();
            st.insert(APPLY, "apply_id", Store.row("member_id", from, "rem_member_id", to,
                    "relations_type_id", c.get("relations_type"), "invitation_phone", c.get("apply_phone"),
                    "is_inv", c.get("is_inv").isEmpty() ? "0" : c.get("is_inv"), "is_send", "1", "state", "0",
                    "create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(now)),
                    "create_date_stamp", String.valueOf(now / 1000)));
            return new AffineServer.Msg("申请已发送，等待对方同意", null);
        });

        // The requests sent to the caller, newest last, with the requester's name and avatar.
        s.on("/Affinity/getAffinityApplyList", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : st.all(APPLY, r -> Members.id(me).equals(r.get("rem_member_id")))) {
                Map<String, Object> from = Members.byId(st, (String) a.get("member_id"));
                Map<String, Object> row = new LinkedHashMap<>(a);
                row.put("member_truename", from.get("member_truename"));
                row.put("member_account", from.get("member_account"));
                row.put("member_avatar", from.get("member_avatar"));
                row.put("member_state", a.get("state"));
                out.add(row);
            }
            return out;
        });
        s.on("/Affinity/getAffinityApplyAgree", c -> {
            Map<String, Object> a = applyTo(st, Members.signed(st, c), c.get("apply_id"));
            String from = (String) a.get("member_id");
            String to = (String) a.get("rem_member_id");
            String type = (String) a.get("relations_type_id");
            Relations.link(st, from, to, type);
            a.put("state", "1");
            return new AffineServer.Msg("已同意", null);
        });
        s.on("/Affinity/getAffinityApplyRefuse", c -> {
            applyTo(st, Members.signed(st, c), c.get("apply_id")).put("state", "2");
            return new AffineServer.Msg("已拒绝", null);
        });
        s.on("/Affinity/getAffinityApplyDel", c -> {
            Map<String, Object> me = Members.signed(st, c);
            if (st.remove(APPLY, r -> c.get("apply_id").equals(r.get("apply_id")) && Members.id(me).equals(r.get("rem_member_id"))) == 0) {
                throw new AffineServer.Refused("申请不存在");
            }
            return new AffineServer.Msg("删除成功", null);
        });

        // Registers a relative on their behalf: a frozen account (register state 0) linked to the
        // caller or to the managed relative add_member_id. A phone already registered is answered
        // with that member's id and nothing is created.
        s.on("/Affinity/addFrozenaccount", c -> {
            Map<String, Object> me = Members.signed(st, c);
            String owner = c.get("add_member_id").isEmpty() ? Members.id(me) : c.get("add_member_id");
            Map<String, Object> ownerRow = Members.byId(st, owner);
            String mobile = c.get("mobile");
            List<Map<String, Object>> taken = new ArrayList<>();
            Map<String, Object> existing = mobile.isEmpty() ? null : Members.byPhone(st, mobile);
            if (existing != null) {
                taken.add(Store.row("member_id", Members.id(existing)));
                return new AffineServer.Msg("该用户已注册", taken);
            }
            if (ownerRow == null) {
                throw new AffineServer.Refused("该用户不存在");
            }
            if (c.get("truename").isEmpty() || Relations.name(c.get("relations_type")).isEmpty()) {
                throw new AffineServer.Refused("请填写完整信息");
            }
            Map<String, Object> m = Members.create(st, mobile, c.get("truename"));
            m.put("member_sex", "2".equals(c.get("sex")) ? "2" : "1");
            m.put("member_birthday", c.get("birth"));
            m.put("member_register_state", "0");
            m.put("manager_id", Members.id(me));
            if (!c.get("photo").isEmpty()) {
                String path = "upload/avatar/" + Members.id(m) + ".jpg";
                FilesApi.put(path, Base64.getMimeDecoder().decode(c.get("photo")));
                m.put("member_avatar", "/" + path);
            }
            String type = c.get("relations_type");
            Relations.link(st, owner, Members.id(m), type);
            AffineServer.log("sms to " + (mobile.isEmpty() ? "(no phone)" : mobile) + ": you were registered by " + me.get("member_truename"));
            return new AffineServer.Msg("注册成功", taken);
        });

        // Binds a phone to a frozen relative so they can sign in with it.
        s.on("/Affinity/bindAccount", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> m = Members.byId(st, c.get("rem_member_id"));
            String mobile = c.get("mobile");
            if (m == null || Relations.between(st, Members.id(me), Members.id(m)) == null) {
                throw new AffineServer.Refused("对方不是您的亲友");
            }
            if (!mobile.matches("1\\d{10}")) {
                throw new AffineServer.Refused("请输入正确的手机号");
            }
            if (Members.byPhone(st, mobile) != null) {
                throw new AffineServer.Refused("该手机号已注册");
            }
            m.put("member_account", mobile);
            return new AffineServer.Msg("绑定成功", null);
        });

        // The caller's remark for a relative.
        s.on("/Affinity/getFriendRemark", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> r = Relations.between(st, Members.id(me), c.get("relations_member_id"));
            if (r == null) {
                throw new AffineServer.Refused("对方不是您的亲友");
            }
            r.put("remark", c.get("remark"));
            return new AffineServer.Msg("修改成功", null);
        });

        // Ends a relation for both members.
        s.on("/Affinity/getAffinityDel", c -> {
            Map<String, Object> me = Members.signed(st, c);
            String other = c.get("relations_member_id");
            if (Relations.between(st, Members.id(me), other) == null) {
                throw new AffineServer.Refused("对方不是您的亲友");
            }
            Relations.unlink(st, Members.id(me), other);
            return new AffineServer.Msg("删除成功", null);
        });

        // Other relatives: the relatives of the caller's relatives who are not the caller's own,
        // with whose relative they are (rem_name) and whether the caller reminded them today.
        s.on("/Affinity/getOtherlist", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Map<String, Object>> out = new LinkedHashMap<>();
            for (Map<String, Object> mine : Relations.of(st, Members.id(me))) {
                String via = (String) mine.get("rem_member_id");
                for (Map<String, Object> theirs : Relations.of(st, via)) {
                    String other = (String) theirs.get("rem_member_id");
                    if (other.equals(Members.id(me)) || Relations.between(st, Members.id(me), other) != null || out.containsKey(other)) {
                        continue;
                    }
                    Map<String, Object> m = Members.byId(st, other);
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : new String[]{"member_id", "member_account", "member_truename", "member_avatar", "member_sex",
                            "member_birthday", "member_company", "member_occupation", "member_residence", "member_register_state"}) {
                        row.put(k, m.get(k));
                    }
                    row.put("member_nickname", "");
                    row.put("member_phone", m.get("member_account"));
                    row.put("rem_name", Members.show(Members.byId(st, via), (String) mine.get("remark")));
                    row.put("is_send", remindedToday(st, Members.id(me), other) ? "1" : "0");
                    out.put(other, row);
                }
            }
            return new ArrayList<>(out.values());
        });
        s.on("/Affinity/getNoticesend", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> to = Members.byId(st, c.get("send_id"));
            if (to == null) {
                throw new AffineServer.Refused("该用户不存在");
            }
            if (remindedToday(st, Members.id(me), Members.id(to))) {
                throw new AffineServer.Refused("今日已提醒");
            }
            st.insert(NOTICE, "notice_id", Store.row("member_id", Members.id(me), "send_id", Members.id(to), "date", today()));
            AffineServer.log("notice to " + to.get("member_account") + ": " + me.get("member_truename") + " asks you to add relatives");
            return new AffineServer.Msg("提醒成功", null);
        });

        // The relatives' last positions (the member row's member_jd = longitude, member_wd =
        // latitude, as /Member/getSetLocation stores them).
        s.on("/Member/getQinLocationList", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : Relations.of(st, Members.id(me))) {
                Map<String, Object> m = Members.byId(st, (String) r.get("rem_member_id"));
                if (m == null || m.get("member_jd") == null || m.get("member_wd") == null) {
                    continue;
                }
                out.add(Store.row("relations_member_id", Members.id(m), "info", Store.row(
                        "member_account", m.get("member_account"), "member_avatar", m.get("member_avatar"),
                        "member_is_online", m.get("member_is_online"), "member_jd", m.get("member_jd"),
                        "member_register_state", m.get("member_register_state"),
                        "member_truename", Members.show(m, (String) r.get("remark")), "member_wd", m.get("member_wd"))));
            }
            return out;
        });

        // The caller's relatives grouped by the first letter of the name shown (A-Z, then "Other").
        s.on("/Affinity/getCommunicationList", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (char l = 'A'; l <= 'Z'; l++) {
                groups.put(String.valueOf(l), new ArrayList<>());
            }
            groups.put("Other", new ArrayList<>());
            List<Map<String, Object>> rels = Relations.of(st, Members.id(me));
            for (Map<String, Object> r : rels) {
                Map<String, Object> m = Members.byId(st, (String) r.get("rem_member_id"));
                String letter = letter(Members.show(m, (String) r.get("remark")));
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", r.get("relation_id"));
                f.put("member_id", m.get("member_token"));
                f.put("relations_member_id", Members.id(m));
                for (String k : new String[]{"member_account", "member_truename", "member_avatar", "member_company",
                        "member_occupation", "member_residence", "member_sex", "member_register_state"}) {
                    f.put(k, m.get(k));
                }
                f.put("member_nickname", r.get("remark"));
                f.put("nick_name", r.get("remark"));
                f.put("relations_type", Integer.parseInt((String) r.get("relations_type")));
                f.put("relations_type_name", Relations.name((String) r.get("relations_type")));
                f.put("pinyin", letter);
                groups.get(letter).add(f);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
                out.add(Store.row("item", e.getKey(), "list", e.getValue()));
            }
            return out;
        });

        // The members who joined through the caller's invitation link and are not answered yet.
        s.on("/Member/invitelist", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> i : st.all(INVITE, r -> Members.id(me).equals(r.get("member_id")) && "0".equals(r.get("state")))) {
                Map<String, Object> m = Members.byId(st, (String) i.get("invitee_id"));
                out.add(Store.row("invite_id", i.get("invite_id"), "member_truename", Members.show(m, ""), "member_avatar", m.get("member_avatar")));
            }
            return out;
        });
        // type 1 ignores invite_id, type 2 ignores them all.
        s.on("/Member/inviteignore", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<Map<String, Object>> mine = st.all(INVITE, r -> Members.id(me).equals(r.get("member_id")) && "0".equals(r.get("state"))
                    && ("2".equals(c.get("type")) || c.get("invite_id").equals(r.get("invite_id"))));
            if (mine.isEmpty()) {
                throw new AffineServer.Refused("邀请不存在");
            }
            for (Map<String, Object> i : mine) {
                i.put("state", "2");
            }
            return new AffineServer.Msg("已忽略", null);
        });
        // Makes an invitee the caller's relative of the chosen type.
        s.on("/Affinity/addfamilybyinvite", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> i = st.first(INVITE, r -> c.get("invite_id").equals(r.get("invite_id")) && Members.id(me).equals(r.get("member_id")));
            if (i == null || !"0".equals(i.get("state"))) {
                throw new AffineServer.Refused("邀请不存在");
            }
            String type = c.get("type");
            if (Relations.name(type).isEmpty()) {
                throw new AffineServer.Refused("请选择关系");
            }
            String other = (String) i.get("invitee_id");
            if (Relations.between(st, Members.id(me), other) != null) {
                throw new AffineServer.Refused("对方已经是您的亲友");
            }
            Relations.link(st, Members.id(me), other, type);
            i.put("state", "1");
            return new AffineServer.Msg("添加成功", null);
        });
    }

    /**
     * What the invitation page (a web page outside the app) does when someone opens a member's
     * link (…/Invitation?mstring=<share id>) and signs up: the new member is listed in the
     * inviter's invitations. The share id is the app's UserUtils.getShoreId(): the member id
     * Base64-encoded twice, its '=' padding replaced by their count in front.
     */
    public static Map<String, Object> joinByInvitation(Store st, String mstring, String phone, String name) {
        int pad = mstring.charAt(0) - '0';
        StringBuilder b64 = new StringBuilder(mstring.substring(1));
        for (int i = 0; i < pad; i++) {
            b64.append('=');
        }
        String once = new String(Base64.getDecoder().decode(b64.toString()), StandardCharsets.UTF_8);
        String inviter = new String(Base64.getDecoder().decode(once), StandardCharsets.UTF_8);
        if (Members.byId(st, inviter) == null) {
            throw new IllegalArgumentException("no member " + inviter);
        }
        Map<String, Object> m = Members.create(st, phone, name);
        st.insert(INVITE, "invite_id", Store.row("member_id", inviter, "invitee_id", Members.id(m), "state", "0"));
        return m;
    }

    private static String has(Store st, String id, String type) {
        return Relations.of(st, id).stream().anyMatch(r -> type.equals(r.get("relations_type"))) ? "1" : "0";
    }

    private static Map<String, Object> applyTo(Store st, Map<String, Object> me, String applyId) {
        Map<String, Object> a = st.first(APPLY, r -> applyId.equals(r.get("apply_id")) && Members.id(me).equals(r.get("rem_member_id")));
        if (a == null) {
            throw new AffineServer.Refused("申请不存在");
        }
        if (!"0".equals(a.get("state"))) {
            throw new AffineServer.Refused("该申请已处理");
        }
        return a;
    }

    private static Map<String, Object> found(Store st, Map<String, Object> me, Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"member_id", "member_truename", "member_account", "member_avatar", "member_company",
                "member_occupation", "member_birthday", "member_residence", "member_sex"}) {
            out.put(k, m.get(k));
        }
        out.put("member_register_state", Integer.parseInt((String) m.get("member_register_state")));
        out.put("is_friend", Relations.between(st, Members.id(me), Members.id(m)) != null ? 1 : 0);
        return out;
    }

    private static Map<String, Object> card(Store st, Map<String, Object> me, Map<String, Object> m) {
        Map<String, Object> rel = Relations.between(st, Members.id(me), Members.id(m));
        boolean self = Members.id(me).equals(Members.id(m));
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"member_id", "member_account", "member_truename", "member_avatar", "member_company",
                "member_occupation", "member_birthday", "member_residence", "member_sex", "member_background"}) {
            out.put(k, m.get(k) == null ? "" : m.get(k));
        }
        String account = (String) m.get("member_account");
        out.put("member_register_state", Integer.parseInt((String) m.get("member_register_state")));
        out.put("is_setphone", account == null || account.isEmpty() ? 0 : 1);
        out.put("member_nickname", rel == null ? "" : rel.get("remark"));
        String type = rel == null ? "0" : (String) rel.get("relations_type");
        out.put("relations_type_id", Integer.parseInt(type));
        out.put("relations_type_name", Relations.name(type));
        out.put("del_type", rel != null && !Members.id(me).equals(m.get("manager_id")) ? "1" : "0");
        // 1: may be blessed today; 3: blessed today by the caller
        out.put("member_status", rel == null ? "0" : TrackApi.blessedToday(st, Members.id(me), Members.id(m)) ? "3" : "1");
        out.put("is_inherit", "0");
        out.put("bless_send", MainApi.blessed(st, "from_id", Members.id(m)));
        out.put("bless_receive", MainApi.blessed(st, "to_id", Members.id(m)));
        out.put("article_photo", "");
        out.put("life_photo", "");
        out.put("power", "");
        out.put("g_id", 0);
        // A frozen relative the caller registered: the card lists their relatives and lets the
        // caller register more on their behalf.
        boolean manages = !self && Members.id(me).equals(m.get("manager_id"));
        out.put("is_add", manages ? 1 : 0);
        List<Map<String, Object>> family = new ArrayList<>();
        if (manages) {
            for (Map<String, Object> r : Relations.of(st, Members.id(m))) {
                Map<String, Object> f = Members.byId(st, (String) r.get("rem_member_id"));
                Map<String, Object> mine = Relations.between(st, Members.id(me), Members.id(f));
                family.add(Store.row("member_id", Members.id(f), "nick_name", mine == null ? "" : mine.get("remark"),
                        "member_truename", f.get("member_truename"), "member_avatar", f.get("member_avatar"),
                        "member_ry_key", f.get("member_token"), "member_register_state", Integer.parseInt((String) f.get("member_register_state"))));
            }
        }
        out.put("family", family);
        return out;
    }

    private static boolean remindedToday(Store st, String from, String to) {
        String day = today();
        return st.first(NOTICE, r -> from.equals(r.get("member_id")) && to.equals(r.get("send_id")) && day.equals(r.get("date"))) != null;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The index letter of a name: an ASCII letter itself, a common Chinese character by its
     * pinyin initial (GB2312's first level is in pinyin order: each letter starts at the code
     * below), else "Other".
     */
    static String letter(String name) {
        if (name == null || name.isEmpty()) {
            return "Other";
        }
        char ch = name.charAt(0);
        if (ch < 128) {
            return Character.isLetter(ch) ? String.valueOf(Character.toUpperCase(ch)) : "Other";
        }
        int[] starts = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858,
                4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
        String letters = "ABCDEFGHJKLMNOPQRSTWXYZ";
        byte[] g = String.valueOf(ch).getBytes(Charset.forName("GB2312"));
        if (g.length == 2) {
            int code = ((g[0] & 0xff) - 160) * 100 + ((g[1] & 0xff) - 160);
            for (int i = 0; i < letters.length(); i++) {
                if (code >= starts[i] && code < starts[i + 1]) {
                    return String.valueOf(letters.charAt(i));
                }
            }
        }
        return "Other";
    }
}
