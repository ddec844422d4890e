// Part of the stand-in for the app's backend: sign-in, registration, passwords, bound WeChat/QQ ids and managed accounts.
package affine.server;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Members sign in with an SMS code (a new phone number becomes a new member, who then completes
 * the profile) or a password. SMS codes are written to the server's log and kept in table
 * "sms_code" until used. Passwords are kept as md5. A WeChat or QQ id is bound to a member when
 * the member signs in with a code carrying it, or from the settings. Managed ("代管") accounts are
 * members without a phone (member_register_state "1") created by another member (add_id), who
 * may open them to relatives (table "escrow") and hand them over to a phone of their own.
 */
public final class AccountApi {
    public static final String CODES = "sms_code";
    static final String ESCROW = "escrow";
    static final String SEEN = "oauth_seen";
    private static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    /** The last SMS code sent to a phone (tests read what the member would read on the phone). */
    public static String lastCode(AffineServer s, String phone) {
        List<Map<String, Object>> rows = s.store.all(CODES, r -> phone.equals(r.get("phone")));
        return rows.isEmpty() ? null : (String) rows.get(rows.size() - 1).get("code");
    }

    static void register(AffineServer s) {
        Store st = s.store;

        // --- SMS codes
        s.on("/Login/getQuickVerifCode", c -> send(st, c, "login", true));
        s.on("/Login/getWxPhoneVerifCode", c -> send(st, c, "login", true));
        s.on("/Login/getPasswordVerifCode", c -> {
            if (Members.byPhone(st, c.get("phone")) == null) {
                throw new AffineServer.Refused("该手机号未注册");
            }
            return send(st, c, "password", true);
        });
        s.on("/Login/getPhoneVerifCode", c -> {
            free(st, c.get("phone"));
            return send(st, c, "phone", false);
        });
        s.on("/Login/getRegisterSmall", c -> {
            free(st, c.get("phone"));
            return send(st, c, "handover", true);
        });

        // --- signing in
        s.on("/Login/getQuickSignIn", c -> {
            String phone = c.get("phone");
            checkCode(st, phone, "login", c.get("code"));
            Map<String, Object> m = Members.byPhone(st, phone);
            String type = c.get("member_wx_openid").isEmpty() ? "qq" : "wx";
            String openid = c.get("member_" + type + "_openid");
            if (!openid.isEmpty()) {
                bindable(st, m, type, openid);
            }
            if (m == null) {
                m = Members.create(st, phone, "");
                m.put("is_success", "0");
                m.put("member_register_state", "2");
                AffineServer.log("new member " + m.get("member_id") + " for " + phone);
            }
            if (!openid.isEmpty()) {
                bind(st, m, type, openid, null);
            }
            return signedIn(m, c);
        });
        s.on("/Login/getSignIn", c -> {
            Map<String, Object> m = Members.byPhone(st, c.get("phone"));
            if (m == null || c.get("phone").isEmpty()) {
                throw new AffineServer.Refused("该手机号未注册");
            }
            if (String.valueOf(m.get("member_pwd")).isEmpty()) {
                throw new AffineServer.Refused("该账号未设置密码，请使用验证码登录");
            }
            if (!Members.md5(c.get("password")).equals(m.get("member_pwd"))) {
                throw new AffineServer.Refused("密码错误");
            }
            return signedIn(m, c);
        });
        // A WeChat or QQ sign-in: a bound id signs its member in (is_state "1"); an unknown one
        // answers is_state "0" with the id, and the app asks for a phone to bind it to.
        s.on("/Login/getWxQQInfo", c -> {
            String type = c.get("member_wx_openid").isEmpty() ? "qq" : "wx";
            String openid = c.get("member_" + type + "_openid");
            if (openid.isEmpty()) {
                throw new AffineServer.Refused("授权信息无效");
            }
            Map<String, Object> m = st.byKey(Members.TABLE, "member_" + type + "_openid", openid);
            if (m != null) {
                return signedIn(m, c);
            }
            st.remove(SEEN, r -> openid.equals(r.get("openid")));
            st.insert(SEEN, "seen_id", Store.row("openid", openid, "nickname", c.get(type + "_nickname")));
            return Store.row("is_state", "0", "member_" + type + "_openid", openid);
        });

        // --- passwords and profile
        s.on("/Login/getSetPassword", c -> {
            Map<String, Object> m = Members.signed(st, c);
            m.put("member_pwd", password(c.get("value")));
            return new AffineServer.Msg("密码设置成功", view(m));
        });
        s.on("/Login/setnewpassword", c -> {
            String phone = c.get("phone");
            Map<String, Object> m = Members.byPhone(st, phone);
            if (m == null || phone.isEmpty()) {
                throw new AffineServer.Refused("该手机号未注册");
            }
            checkCode(st, phone, "password", c.get("code"));
            m.put("member_pwd", password(c.get("password")));
            return new AffineServer.Msg("密码修改成功", null);
        });
        // The older reset: a right code answers the member id, with which the app signs the edit.
        s.on("/Login/getCheckCodeByPassword", c -> {
            Map<String, Object> m = Members.byPhone(st, c.get("phone"));
            if (m == null || c.get("phone").isEmpty()) {
                throw new AffineServer.Refused("该手机号未注册");
            }
            checkCode(st, c.get("phone"), "password", c.get("code"));
            return m.get("member_id");
        });
        s.on("/Login/getSetUserInfo", c -> {
            Map<String, Object> m = Members.signed(st, c);
            if (c.get("member_name").trim().isEmpty()) {
                throw new AffineServer.Refused("请填写名字");
            }
            m.put("member_truename", c.get("member_name"));
            m.put("member_nickname", c.get("member_name"));
            if (String.valueOf(m.get("member_new_nickname")).isEmpty()) {
                m.put("member_new_nickname", c.get("member_name"));
            }
            m.put("member_sex", c.get("member_sex"));
            m.put("member_birthday", c.get("member_birthday"));
            m.put("member_company", c.get("member_company"));
            Members.avatar(m, c.get("member_avatar"));
            m.put("is_success", "1");
            return new AffineServer.Msg("资料已保存", view(m));
        });
        // One field of the signed-in member's profile, named by "method".
        s.on("/Member/getMemberInfoEdit", c -> {
            Map<String, Object> m = Members.signed(st, c);
            String value = c.get("value");
            switch (c.get("method")) {
                case "password":
                    if (value.length() < 6) {
                        throw new AffineServer.Refused("密码最少为6位");
                    }
                    m.put("member_pwd", password(value));
                    break;
                case "new_nickname":
                    m.put("member_new_nickname", value);
                    break;
                case "occupation":
                    m.put("member_occupation", value);
                    break;
                case "company":
                    m.put("member_company", value);
                    break;
                case "member_style":
                    m.put("member_style", value);
                    break;
                case "is_online":
                    m.put("member_is_online", value);
                    break;
                case "member_new_bgui":
                    m.put("member_new_bgui", value);
                    break;
                default:
                    throw new AffineServer.Refused("不能修改该项");
            }
            return new AffineServer.Msg("修改成功", null);
        });

        // --- bound WeChat / QQ ids and the bound phone
        s.on("/Member/getBdWxQqInfo", c -> {
            Map<String, Object> m = Members.signed(st, c);
            String type = c.get("member_wx_openid").isEmpty() ? "qq" : "wx";
            if (c.get("member_" + type + "_openid").isEmpty()) {
                throw new AffineServer.Refused("授权信息无效");
            }
            bind(st, m, type, c.get("member_" + type + "_openid"), c.get(type + "_nickname"));
            return new AffineServer.Msg("绑定成功", bound(m));
        });
        s.on("/Member/getUntyingWxQq", c -> {
            Map<String, Object> m = Members.signed(st, c);
            String type = c.p.containsKey("member_wx_openid") ? "wx" : "qq";
            String openid = c.get("member_" + type + "_openid");
            if (openid.isEmpty() || !openid.equals(m.get("member_" + type + "_openid"))) {
                throw new AffineServer.Refused("未绑定该账号");
            }
            m.put("member_" + type + "_openid", "");
            m.put("member_" + type + "_nickname", "");
            return new AffineServer.Msg("解绑成功", bound(m));
        });
        s.on("/Login/getChangPhone", c -> {
            free(st, c.get("phone"));
            checkCode(st, c.get("phone"), "phone", c.get("code"));
            st.insert(CODES, "code_id", Store.row("phone", c.get("phone"), "purpose", "phone-checked",
                    "code", "", "time", System.currentTimeMillis()));
            return new AffineServer.Msg("验证成功", null);
        });
        s.on("/Login/getCheckPwd", c -> {
            Map<String, Object> m = Members.byId(st, c.get("id"));
            if (m == null) {
                throw new AffineServer.Refused("账号不存在");
            }
            if (String.valueOf(m.get("member_pwd")).isEmpty() || !Members.md5(c.get("password")).equals(m.get("member_pwd"))) {
                throw new AffineServer.Refused("密码错误");
            }
            String phone = c.get("new_phone");
            free(st, phone);
            if (st.remove(CODES, r -> phone.equals(r.get("phone")) && "phone-checked".equals(r.get("purpose"))
                    && System.currentTimeMillis() - (Long) r.get("time") < CODE_LIFE) == 0) {
                throw new AffineServer.Refused("请先验证新手机号");
            }
            m.put("member_account", phone);
            return new AffineServer.Msg("改绑成功", null);
        });

        // --- managed accounts
        s.on("/Affinity/getAffinityAccountList", c -> {
            Map<String, Object> m = Members.signed(st, c);
            List<Map<String, Object>> out = new ArrayList<>();
            String id = (String) m.get("member_id");
            if (managed(m)) {
                // a managed account lists the members who manage it, to go back to
                List<String> admins = new ArrayList<>();
                admins.add(String.valueOf(m.get("add_id")));
                for (Map<String, Object> e : st.all(ESCROW, r -> id.equals(r.get("member_id")))) {
                    admins.add((String) e.get("open_id"));
                }
                for (String admin : admins) {
                    Map<String, Object> a = Members.byId(st, admin);
                    if (a != null) {
                        Map<String, Object> rel = Relations.between(st, id, admin);
                        out.add(listRow(st, a, "3", rel == null ? "" : relationName(rel.get("relations_type"))));
                    }
                }
                return out;
            }
            for (Map<String, Object> t : st.all(Members.TABLE, r -> managed(r) && id.equals(r.get("add_id")))) {
                out.add(listRow(st, t, "1", relationName(t.get("relations_type"))));
            }
            for (Map<String, Object> e : st.all(ESCROW, r -> id.equals(r.get("open_id")))) {
                Map<String, Object> t = Members.byId(st, (String) e.get("member_id"));
                if (t != null) {
                    out.add(listRow(st, t, "2", relationName(t.get("relations_type"))));
                }
            }
            return out;
        });
        s.on("/Login/getAccountSignIn", c -> {
            Map<String, Object> m = Members.signed(st, c);
            Map<String, Object> t = Members.byId(st, c.get("member_id"));
            if (t == null || !managed(t) || !manages(st, m, t)) {
                throw new AffineServer.Refused("无权登录该账号");
            }
            return signedIn(t, c);
        });
        s.on("/Login/getAccountSignInAgain", c -> {
            Map<String, Object> m = Members.signed(st, c);
            Map<String, Object> t = Members.byId(st, c.get("member_id"));
            if (t == null || !managed(m) || !manages(st, t, m)) {
                throw new AffineServer.Refused("无权登录该账号");
            }
            return signedIn(t, c);
        });
        s.on("/Affinity/getAffinityAddOrdinary", c -> {
            Map<String, Object> m = Members.signed(st, c);
            if (c.get("true_name").trim().isEmpty()) {
                throw new AffineServer.Refused("请填写姓名");
            }
            relationName(c.get("relations_type"));
            Map<String, Object> t = Members.create(st, "", c.get("true_name"));
            t.put("member_register_state", "1");
            t.put("add_id", m.get("member_id"));
            fillManaged(st, m, t, c);
            return new AffineServer.Msg("创建成功", Store.row("member_id", t.get("member_id")));
        });
        s.on("/Affinity/updateEscrow", c -> {
            Map<String, Object> m = Members.signed(st, c);
            Map<String, Object> t = created(st, m, c.get("relations_member_id"));
            if (c.get("true_name").trim().isEmpty()) {
                throw new AffineServer.Refused("请填写姓名");
            }
            relationName(c.get("relations_type"));
            t.put("member_truename", c.get("true_name"));
            t.put("member_nickname", c.get("true_name"));
            t.put("member_new_nickname", c.get("true_name"));
            fillManaged(st, m, t, c);
            return new AffineServer.Msg("修改成功", Store.row("member_id", t.get("member_id")));
        });
        s.on("/Affinity/getEscrowinfo", c -> {
            Map<String, Object> m = Members.signed(st, c);
            Map<String, Object> t = Members.byId(st, c.get("relations_member_id"));
            if (t == null || !managed(t) || !manages(st, m, t)) {
                throw new AffineServer.Refused("该代管账号不存在");
            }
            String birthday = "0";
            try {
                birthday = String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse((String) t.get("member_birthday")).getTime() / 1000);
            } catch (ParseException e) {
                // no birthday stored
            }
            return Store.row("member_id", t.get("member_id"), "member_truename", t.get("member_truename"),
                    "member_avatar", t.get("member_avatar"), "member_birthday", birthday,
                    "member_idcard", t.containsKey("member_idcard") ? t.get("member_idcard") : "",
                    "member_sex", t.get("member_sex"), "relations_type", t.get("relations_type"),
                    "relations_type_name", relationName(t.get("relations_type")));
        });
        s.on("/Affinity/getAffinityAccountDel", c -> {
            Map<String, Object> m = Members.signed(st, c);
            Map<String, Object> t = created(st, m, c.get("relations_member_id"));
            String id = (String) t.get("member_id");
            st.remove(Members.TABLE, r -> r == t);
            st.remove(ESCROW, r -> id.equals(r.get("member_id")));
            st.remove(Relations.TABLE, r -> id.equals(r.get("member_id")) || id.equals(r.get("rem_member_id")));
            return new AffineServer.Msg("删除成功", null);
        });
        // Hand over: the managed account gets a phone and password of its own and is no longer managed.
        s.on("/Affinity/getAffinityAccountEdit", c -> {
            Map<String, Object> m = Members.signed(st, c);
            Map<String, Object> t = created(st, m, c.get("member_id"));
            String phone = c.get("member_account");
            free(st, phone);
            checkCode(st, phone, "handover", c.get("code"));
            if (!c.get("member_pwd").equals(c.get("member_pwdn"))) {
                throw new AffineServer.Refused("两次密码输入不一致");
            }
            t.put("member_account", phone);
            t.put("member_pwd", password(c.get("member_pwd")));
            t.put("member_register_state", "2");
            String id = (String) t.get("member_id");
            st.remove(ESCROW, r -> id.equals(r.get("member_id")));
            return new AffineServer.Msg("移交成功", null);
        });
        // The relatives a managed account is opened to, and opening or closing it to them.
        s.on("/Affinity/getEscrowlist", c -> {
            Map<String, Object> m = Members.signed(st, c);
            Map<String, Object> t = created(st, m, c.get("relations_member_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : st.all(ESCROW, r -> t.get("member_id").equals(r.get("member_id")))) {
                Map<String, Object> a = Members.byId(st, (String) e.get("open_id"));
                if (a != null) {
                    out.add(relative(st, m, a));
                }
            }
            return out;
        });
        s.on("/Affinity/setEscrowlist", c -> {
            Map<String, Object> m = Members.signed(st, c);
            Map<String, Object> t = created(st, m, c.get("relations_member_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rel : Relations.of(st, (String) m.get("member_id"))) {
                Map<String, Object> a = Members.byId(st, (String) rel.get("rem_member_id"));
                if (a != null && !managed(a)) {
                    Map<String, Object> row = relative(st, m, a);
                    row.put("is_open", opened(st, t, a) ? 1 : 0);
                    out.add(row);
                }
            }
            return out;
        });
        s.on("/Affinity/addEscrow", c -> {
            Map<String, Object> m = Members.signed(st, c);
            Map<String, Object> t = created(st, m, c.get("relations_member_id"));
            for (String open : c.get("openuser").split(",")) {
                Map<String, Object> a = Members.byId(st, open.trim());
                if (a == null || managed(a) || Relations.between(st, (String) m.get("member_id"), open.trim()) == null) {
                    throw new AffineServer.Refused("只能开放给您的亲友");
                }
                if (!opened(st, t, a)) {
                    st.insert(ESCROW, "escrow_id", Store.row("member_id", t.get("member_id"), "open_id", a.get("member_id")));
                }
            }
            return new AffineServer.Msg("开放成功", null);
        });
        s.on("/Affinity/cancelEscrow", c -> {
            Map<String, Object> m = Members.signed(st, c);
            Map<String, Object> t = created(st, m, c.get("relations_member_id"));
            String open = c.get("open_member_id");
            if (st.remove(ESCROW, r -> t.get("member_id").equals(r.get("member_id")) && open.equals(r.get("open_id"))) == 0) {
                throw new AffineServer.Refused("未开放给该亲友");
            }
            return new AffineServer.Msg("已取消开放", null);
        });
    }

    // --- SMS codes

    private static Object send(Store st, AffineServer.Call c, String purpose, boolean signed) {
        String phone = c.get("phone");
        if (signed) {
            Members.checkUnsigned(c);
        }
        if (!phone.matches("1\\d{10}")) {
            throw new AffineServer.Refused("请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.remove(CODES, r -> phone.equals(r.get("phone")) && purpose.equals(r.get("purpose")));
        st.insert(CODES, "code_id", Store.row("phone", phone, "purpose", purpose, "code", code,
                "time", System.currentTimeMillis()));
        AffineServer.log("SMS to " + phone + ": 验证码 " + code);
        return new AffineServer.Msg("验证码已发送", null);
    }

    /** Uses up a code sent to the phone for this purpose; refuses a wrong or old one. */
    private static void checkCode(Store st, String phone, String purpose, String code) {
        Map<String, Object> row = st.first(CODES, r -> phone.equals(r.get("phone")) && purpose.equals(r.get("purpose")));
        if (row == null || code.isEmpty() || !code.trim().equals(row.get("code"))) {
            throw new AffineServer.Refused("验证码错误");
        }
        st.remove(CODES, r -> r == row);
        if (System.currentTimeMillis() - (Long) row.get("time") > CODE_LIFE) {
            throw new AffineServer.Refused("验证码已过期");
        }
    }

    private static void free(Store st, String phone) {
        if (!phone.isEmpty() && Members.byPhone(st, phone) != null) {
            throw new AffineServer.Refused("该手机号已注册");
        }
    }

    // --- members

    private static String password(String value) {
        if (value.length() < 6) {
            throw new AffineServer.Refused("密码最少为6位");
        }
        return Members.md5(value);
    }

    /** The member as the app reads it after a sign-in, with the device's push id kept. */
    private static Map<String, Object> signedIn(Map<String, Object> m, AffineServer.Call c) {
        m.put("member_registration_id", c.get("member_registration_id"));
        return view(m);
    }

    private static Map<String, Object> view(Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        v.put("member_phone", m.get("member_account"));
        v.put("is_state", "1");
        return v;
    }

    private static Map<String, Object> bound(Map<String, Object> m) {
        return Store.row("member_wx_openid", m.get("member_wx_openid"), "member_qq_openid", m.get("member_qq_openid"),
                "member_wx_nickname", m.get("member_wx_nickname"), "member_qq_nickname", m.get("member_qq_nickname"));
    }

    /** Binds a WeChat ("wx") or QQ ("qq") id to the member; an id is bound to one member only. */
    private static void bind(Store st, Map<String, Object> m, String type, String openid, String nickname) {
        bindable(st, m, type, openid);
        String key = "member_" + type + "_openid";
        if (nickname == null) {
            Map<String, Object> seen = st.byKey(SEEN, "openid", openid);
            nickname = seen == null ? "" : (String) seen.get("nickname");
        }
        m.put(key, openid);
        m.put("member_" + type + "_nickname", nickname);
    }

    /** Refuses an id already bound to another member than m (m may be null: a new member). */
    private static void bindable(Store st, Map<String, Object> m, String type, String openid) {
        Map<String, Object> other = st.byKey(Members.TABLE, "member_" + type + "_openid", openid);
        if (other != null && other != m) {
            throw new AffineServer.Refused("wx".equals(type) ? "该微信已绑定其他账号" : "该QQ已绑定其他账号");
        }
    }

    // --- managed accounts

    private static boolean managed(Map<String, Object> m) {
        return "1".equals(m.get("member_register_state")) && String.valueOf(m.get("member_account")).isEmpty();
    }

    /** Whether member a created managed account t or t is opened to a. */
    private static boolean manages(Store st, Map<String, Object> a, Map<String, Object> t) {
        return a.get("member_id").equals(t.get("add_id")) || opened(st, t, a);
    }

    private static boolean opened(Store st, Map<String, Object> t, Map<String, Object> a) {
        return st.first(ESCROW, r -> t.get("member_id").equals(r.get("member_id")) && a.get("member_id").equals(r.get("open_id"))) != null;
    }

    /** A managed account the member created; refuses any other id. */
    private static Map<String, Object> created(Store st, Map<String, Object> m, String id) {
        Map<String, Object> t = Members.byId(st, id);
        if (t == null || !managed(t) || !m.get("member_id").equals(t.get("add_id"))) {
            throw new AffineServer.Refused("该代管账号不存在");
        }
        return t;
    }

    private static void fillManaged(Store st, Map<String, Object> m, Map<String, Object> t, AffineServer.Call c) {
        t.put("member_sex", "2".equals(c.get("sex")) ? "2" : "1");
        t.put("member_birthday", c.get("birth"));
        t.put("relations_type", c.get("relations_type"));
        Members.avatar(t, c.get("photo"));
        Relations.link(st, (String) m.get("member_id"), (String) t.get("member_id"), c.get("relations_type"));
    }

    private static Map<String, Object> listRow(Store st, Map<String, Object> t, String status, String relation) {
        Map<String, Object> add = Members.byId(st, String.valueOf(t.get("add_id")));
        List<Map<String, Object>> escrow = new ArrayList<>();
        if ("1".equals(status)) {
            for (Map<String, Object> e : st.all(ESCROW, r -> t.get("member_id").equals(r.get("member_id")))) {
                Map<String, Object> a = Members.byId(st, (String) e.get("open_id"));
                escrow.add(Store.row("member_avatar", a == null ? "" : a.get("member_avatar")));
            }
        }
        return Store.row("member_id", t.get("member_id"), "member_truename", t.get("member_truename"),
                "member_avatar", t.get("member_avatar"), "relations_type_name", relation,
                "member_account", t.get("member_account"), "status", status,
                "add_id", add == null ? "" : add.get("member_id"), "add_truename", add == null ? "" : add.get("member_truename"),
                "add_avatar", add == null ? "" : add.get("member_avatar"),
                "escrow_count", String.valueOf(escrow.size()), "escrow_data", escrow);
    }

    /** A relative of m as the escrow screens list them, with m's remark for them. */
    private static Map<String, Object> relative(Store st, Map<String, Object> m, Map<String, Object> a) {
        Map<String, Object> rel = Relations.between(st, (String) m.get("member_id"), (String) a.get("member_id"));
        return Store.row("member_id", a.get("member_id"), "member_truename", a.get("member_truename"),
                "member_avatar", a.get("member_avatar"), "member_sex", a.get("member_sex"),
                "rem_name", rel == null || rel.get("remark") == null ? "" : rel.get("remark"));
    }

    /** The name of a relation code ("1" 父亲 ... "8" 其他亲友); refuses any other code. */
    private static String relationName(Object code) {
        try {
            String name = Relations.name(String.valueOf(Integer.parseInt(String.valueOf(code))));
            if (!name.isEmpty()) {
                return name;
            }
        } catch (NumberFormatException e) {
            // below
        }
        throw new AffineServer.Refused("关系不能为空");
    }
}
