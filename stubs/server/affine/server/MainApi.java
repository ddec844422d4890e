// Part of the stand-in for the app's backend: the main screen: member info and edits, the home tab, version, notices, feedback, location.
package affine.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The signed-in member's profile (with the counts the "me" tab shows), the home tab's relatives in
 * their four groups (from the shared relation table), the relatives of a group's members for the
 * relatives ring, published app versions (table "version": value, version, text, is_update; the
 * APK itself is the file apk/qinhe.apk), system notices (table "sys_notice"), feedback (table
 * "feedback") and the member's last location.
 */
public final class MainApi {
    public static final String VERSIONS = "version";
    public static final String NOTICES = "sys_notice";
    public static final String FEEDBACK = "feedback";
    /** Where a published version's APK is served (ConnUrls.base + this). */
    public static final String APK = "/apk/qinhe.apk";

    /** The home tab's groups: relations_id, relations_key and the relation codes in it. */
    private static final Object[][] GROUPS = {
            {1, "父亲母亲", new int[]{1, 2}},
            {2, "配偶", new int[]{3}},
            {3, "儿子女儿", new int[]{4, 5}},
            {4, "兄弟姐妹", new int[]{6, 7}},
    };
    /** A group shows at most this many on the home tab's cross; more makes it a ring. */
    private static final int CROSS = 4;

    private MainApi() {
    }

    /** Publishes a version of the app (tests put its APK with FilesApi.put("apk/qinhe.apk", ...)). */
    public static Map<String, Object> publish(Store store, double value, String version, String text, boolean forced) {
        return store.insert(VERSIONS, "id", Store.row("value", value, "version", version, "text", text,
                "is_update", forced ? "1" : "0", "addtime", now()));
    }

    static void register(AffineServer s) {
        Store st = s.store;

        // --- the member
        s.on("/Member/getMemberInfo", c -> info(st, Members.signed(st, c)));
        s.on("/Member/getMemberInfoV2", c -> info(st, Members.signed(st, c)));
        // The profile screen sends every field at once; an empty avatar keeps the old one.
        s.on("/Member/getMemberInfoEditNew", c -> {
            Map<String, Object> m = Members.signed(st, c);
            if (c.get("name").trim().isEmpty()) {
                throw new AffineServer.Refused("姓名不能为空");
            }
            if (!c.get("idcard").isEmpty() && !c.get("idcard").matches("\\d{17}[\\dXx]|\\d{15}")) {
                throw new AffineServer.Refused("身份证号格式不正确");
            }
            m.put("member_truename", c.get("name"));
            m.put("member_company", c.get("company"));
            m.put("member_occupation", c.get("occupation"));
            m.put("member_residence", c.get("residence"));
            m.put("member_birthday", c.get("birthday"));
            m.put("member_idcard", c.get("idcard"));
            m.put("member_sex", "2".equals(c.get("sex")) ? "2" : "1");
            Members.avatar(m, c.get("avatar"));
            return new AffineServer.Msg("修改成功", null);
        });
        // The "me" tab's background: a path of an uploaded file.
        s.on("/Member/updateBackground", c -> {
            Map<String, Object> m = Members.signed(st, c);
            String path = c.get("member_background");
            if (path.isEmpty() || !FilesApi.has(path)) {
                throw new AffineServer.Refused("图片不存在");
            }
            m.put("member_background", path);
            return new AffineServer.Msg("上传成功", null);
        });
        s.on("/Member/getSetLocation", c -> {
            Map<String, Object> m = Members.signed(st, c);
            double jd;
            double wd;
            try {
                jd = Double.parseDouble(c.get("jd"));
                wd = Double.parseDouble(c.get("wd"));
            } catch (NumberFormatException e) {
                throw new AffineServer.Refused("定位信息无效");
            }
            if (Math.abs(jd) > 180 || Math.abs(wd) > 90) {
                throw new AffineServer.Refused("定位信息无效");
            }
            m.put("member_jd", String.valueOf(jd));
            m.put("member_wd", String.valueOf(wd));
            m.put("member_locationtime", now());
            return new AffineServer.Msg("定位成功", null);
        });

        // --- the home tab
        s.on("/Affinity/qinhe", c -> home(st, Members.signed(st, c)));
        // The relatives of a group's members (ids), for the ring the home tab's swipe opens.
        s.on("/Affinity/getAffinitySlideList", c -> {
            Map<String, Object> me = Members.signed(st, c);
            String myId = (String) me.get("member_id");
            Set<String> group = new LinkedHashSet<>();
            for (String id : c.get("member_realtions_ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    if (Relations.between(st, myId, id.trim()) == null) {
                        throw new AffineServer.Refused("不是您的亲友");
                    }
                    group.add(id.trim());
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            Set<String> shown = new LinkedHashSet<>(group);
            shown.add(myId);
            for (String g : group) {
                for (Map<String, Object> r : Relations.of(st, g)) {
                    String id = (String) r.get("rem_member_id");
                    if (shown.add(id)) {
                        Map<String, Object> row = relative(st, r);
                        if (row != null) {
                            List<Map<String, Object>> others = new ArrayList<>();
                            for (Map<String, Object> o : Relations.of(st, id)) {
                                String oid = (String) o.get("rem_member_id");
                                if (!shown.contains(oid) && !oid.equals(id)) {
                                    Map<String, Object> orow = relative(st, o);
                                    if (orow != null) {
                                        others.add(orow);
                                    }
                                }
                            }
                            row.put("OtherList", others);
                            out.add(row);
                        }
                    }
                }
            }
            return out.isEmpty() ? new AffineServer.Msg("暂无更多亲友", out) : out;
        });

        // --- versions
        // state 0 when a newer version than the app's is published, refused otherwise.
        s.on("/Version/getCheckVersion", c -> {
            Map<String, Object> v = latest(st);
            double have;
            try {
                have = Double.parseDouble(c.get("version"));
            } catch (NumberFormatException e) {
                have = 0;
            }
            if (v == null || ((Number) v.get("value")).doubleValue() <= have) {
                throw new AffineServer.Refused("已是最新版本");
            }
            return version(s, v);
        });
        // The newest published version (value 0 when none is).
        s.on("/Version/getNewVersion", c -> {
            Map<String, Object> v = latest(st);
            if (v == null) {
                return Store.row("value", 0, "version", "", "text", "", "is_update", "0", "addtime", "", "down_url", "");
            }
            return version(s, v);
        });

        // --- notices and feedback
        s.on("/Member/getSysNotice", c -> {
            List<Map<String, Object>> out = new ArrayList<>(st.all(NOTICES, r -> true));
            out.sort((a, b) -> Integer.compare(Integer.parseInt(String.valueOf(b.get("notice_sort"))),
                    Integer.parseInt(String.valueOf(a.get("notice_sort")))));
            return out;
        });
        s.on("/Member/getMemberOpinion", c -> {
            Map<String, Object> m = Members.signed(st, c);
            if (c.get("content").trim().isEmpty()) {
                throw new AffineServer.Refused("反馈内容不能为空");
            }
            st.insert(FEEDBACK, "id", Store.row("member_id", m.get("member_id"), "content", c.get("content"), "addtime", now()));
            return new AffineServer.Msg("提交成功", null);
        });
        // The app's product page (AboutUsActivity's 主页).
        s.onRaw("/Public/forApp/", c -> "<html><head><meta charset=\"utf-8\"><title>亲合</title></head>"
                + "<body><h1>亲合</h1><p>亲人之间的联络: 亲友圈、亲团、相册、时光胶囊、生命轨迹。</p></body></html>");
    }

    /** The member as the app's SucessOkGoUserInfo reads it, with the counts the "me" tab shows. */
    static Map<String, Object> info(Store st, Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        String id = (String) m.get("member_id");
        v.put("member_phone", m.get("member_account"));
        v.putIfAbsent("member_background", "");
        v.putIfAbsent("member_new_bgui", "");
        v.putIfAbsent("member_is_pwd", "0");
        v.putIfAbsent("member_pwd_life", "");
        // capsules that reached the member and may be opened now, and whether blessings went either way
        long now = System.currentTimeMillis() / 1000;
        v.put("capsule_num", String.valueOf(st.all(CapsuleApi.CAPSULE, r -> id.equals(r.get("receive_member_id"))
                && !Boolean.TRUE.equals(r.get("receive_del")) && "0".equals(r.get("is_open"))
                && ((Number) r.get("receive_time_stamp")).longValue() <= now).size()));
        v.put("have_matter", "0");
        v.put("bless_send", blessed(st, "from_id", id));
        v.put("bless_receive", blessed(st, "to_id", id));
        // the managed accounts the member may switch to
        List<Map<String, Object>> escrow = new ArrayList<>();
        for (Map<String, Object> t : st.all(Members.TABLE, r -> id.equals(r.get("add_id")))) {
            escrow.add(Store.row("member_id", t.get("member_id"), "member_avatar", t.get("member_avatar"), "member_truename", t.get("member_truename")));
        }
        for (Map<String, Object> e : st.all(AccountApi.ESCROW, r -> id.equals(r.get("open_id")))) {
            Map<String, Object> t = Members.byId(st, (String) e.get("member_id"));
            if (t != null) {
                escrow.add(Store.row("member_id", t.get("member_id"), "member_avatar", t.get("member_avatar"), "member_truename", t.get("member_truename")));
            }
        }
        v.put("escrowlist", escrow);
        return v;
    }

    /** The home tab: the member, the relatives in the four groups, and all relatives in data. */
    static Map<String, Object> home(Store st, Map<String, Object> me) {
        String myId = (String) me.get("member_id");
        List<Map<String, Object>> relations = Relations.of(st, myId);
        List<Map<String, Object>> data = new ArrayList<>();
        List<Map<String, Object>> groups = new ArrayList<>();
        // each relation's row, built once (null when the relative is gone)
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : relations) {
            rows.add(relative(st, r));
        }
        boolean ring = false;
        int placed = 0;
        for (Object[] g : GROUPS) {
            List<Map<String, Object>> list = new ArrayList<>();
            List<Integer> codes = new ArrayList<>();
            for (int code : (int[]) g[2]) {
                codes.add(code);
                for (int i = 0; i < relations.size(); i++) {
                    if (String.valueOf(code).equals(relations.get(i).get("relations_type")) && rows.get(i) != null) {
                        list.add(rows.get(i));
                    }
                }
            }
            placed += list.size();
            ring |= list.size() > CROSS;
            groups.add(Store.row("relations_id", g[0], "relations_key", g[1], "relations_type", codes,
                    "List", list, "ListOther", new ArrayList<>()));
        }
        for (Map<String, Object> row : rows) {
            if (row != null) {
                data.add(row);
            }
        }
        // relatives the cross has no place for (other relatives, or more than it shows) make it a ring
        ring |= placed < data.size();
        Map<String, Object> memb = new LinkedHashMap<>(info(st, me));
        memb.remove("escrowlist");
        return Store.row("info_memb", memb, "list_custom", groups, "data", data,
                "family_number", data.size(), "is_one", data.isEmpty() ? 1 : 0, "notshake", 0,
                "type", ring ? 2 : 1, "capsule_num", memb.get("capsule_num"), "other_face", "");
    }

    /** A relative (rem_member_id of a relation row) with the relation's type and remark. */
    private static Map<String, Object> relative(Store st, Map<String, Object> r) {
        Map<String, Object> a = Members.byId(st, (String) r.get("rem_member_id"));
        if (a == null) {
            return null;
        }
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"member_id", "member_account", "member_idcard", "member_nickname", "member_truename",
                "member_avatar", "member_sex", "member_birthday", "member_company", "member_occupation",
                "member_residence", "member_register_state", "member_is_online"}) {
            row.put(k, a.get(k) == null ? "" : a.get(k));
        }
        row.put("member_phone", a.get("member_account"));
        row.put("member_id_my", a.get("member_id"));
        row.put("relations_member_id", a.get("member_id"));
        row.put("relations_type", r.get("relations_type"));
        String remark = r.get("remark") == null ? "" : (String) r.get("remark");
        row.put("nick_name", remark);
        if (!remark.isEmpty()) {
            row.put("member_nickname", remark);
        }
        row.put("bless_send", blessed(st, "from_id", (String) a.get("member_id")));
        row.put("bless_receive", blessed(st, "to_id", (String) a.get("member_id")));
        return row;
    }

    /** "1" when the member (in column key of the blessings) sent or got a blessing, else "0". */
    static String blessed(Store st, String key, String id) {
        return st.first(TrackApi.BLESS, r -> id.equals(r.get(key))) == null ? "0" : "1";
    }

    private static Map<String, Object> latest(Store st) {
        Map<String, Object> best = null;
        for (Map<String, Object> v : st.all(VERSIONS, r -> true)) {
            if (best == null || ((Number) v.get("value")).doubleValue() > ((Number) best.get("value")).doubleValue()) {
                best = v;
            }
        }
        return best;
    }

    private static Map<String, Object> version(AffineServer s, Map<String, Object> v) {
        Map<String, Object> out = new LinkedHashMap<>(v);
        out.put("down_url", FilesApi.has(APK) ? s.root() + APK : "");
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
