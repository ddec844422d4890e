// Part of the stand-in for the app's backend: the family photo wall, family portraits and the family tree.
// Photos and portraits are the keys the app uploaded through the OSS path (FilesApi); a member sees
// their own and their relatives' (the shared Relations table).
package affine.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PhotoApi {
    static final String PHOTOS = "photo";
    static final String PORTRAITS = "familyphoto";
    /** A member's chosen cover portrait: member_id, f_id. */
    static final String COVERS = "familyphoto_cover";

    private PhotoApi() {
    }

    static void register(AffineServer s) {
        Store st = s.store;

        // New photos on the wall: photoUrl is the comma list of the uploaded keys.
        s.on("/Photo/getPhoto", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<String> keys = keys(c.get("photoUrl"));
            if (keys.isEmpty()) {
                throw new AffineServer.Refused("请选择照片");
            }
            long now = System.currentTimeMillis();
            for (String key : keys) {
                st.insert(PHOTOS, "photo_id", Store.row("member_id", Members.id(me), "photo_url", key,
                        "date_stamp", String.valueOf(now / 1000)));
            }
            return null;
        });

        // The wall: the member's photos and their relatives', newest first, pageSize a page.
        s.on("/Photo/getPhotoList", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<String> family = Relations.family(st, Members.id(me));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : newest(st.all(PHOTOS, p -> family.contains(p.get("member_id"))))) {
                Map<String, Object> row = photo(p);
                row.put("member_name", name(st, Members.id(me), (String) p.get("member_id")));
                out.add(row);
            }
            return Store.page(out, c.get("page"), size(c.get("pageSize")));
        });

        // The wall by member: the member and each relative with their photo count and newest photo.
        s.on("/Photo/getlistbyfamily", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String who : Relations.family(st, Members.id(me))) {
                List<Map<String, Object>> theirs = newest(st.all(PHOTOS, p -> who.equals(p.get("member_id"))));
                out.add(Store.row("member_id", who, "nickname", name(st, Members.id(me), who), "num", theirs.size(),
                        "photo_url", theirs.isEmpty() ? "" : theirs.get(0).get("photo_url")));
            }
            return Store.page(out, c.get("page"), size(c.get("pageSize")));
        });

        // One member's photos, newest first, count a page, grouped by day.
        s.on("/Photo/getmemberphotolist", c -> {
            Map<String, Object> me = Members.signed(st, c);
            String who = c.get("rem_member_id");
            if (!Relations.family(st, Members.id(me)).contains(who)) {
                throw new AffineServer.Refused("对方还不是您的亲友");
            }
            List<Map<String, Object>> page = Store.page(newest(st.all(PHOTOS, p -> who.equals(p.get("member_id")))),
                    c.get("page"), size(c.get("count")));
            Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
            for (Map<String, Object> p : page) {
                Map<String, Object> row = photo(p);
                days.computeIfAbsent((String) row.get("date"), d -> new ArrayList<>()).add(row);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> d : days.entrySet()) {
                out.add(Store.row("date", d.getKey(), "list", d.getValue()));
            }
            return out;
        });

        // Deletes a photo of the wall; only the member who posted it may.
        s.on("/Photo/getPhotoDel", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> p = st.byKey(PHOTOS, "photo_id", c.get("photo_id"));
            if (p == null) {
                throw new AffineServer.Refused("照片不存在");
            }
            if (!Members.id(me).equals(p.get("member_id"))) {
                throw new AffineServer.Refused("只能删除自己上传的照片");
            }
            st.remove(PHOTOS, r -> r == p);
            return null;
        });

        // A new family portrait: photo is the uploaded key, date the day it was taken (yyyy-MM-dd).
        s.on("/Photo/addFamilyphoto", c -> {
            Map<String, Object> me = Members.signed(st, c);
            List<String> keys = keys(c.get("photo"));
            if (keys.isEmpty()) {
                throw new AffineServer.Refused("请选择一张全家福");
            }
            Date taken;
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setLenient(false);
                taken = f.parse(c.get("date"));
            } catch (ParseException e) {
                throw new AffineServer.Refused("请选择上传时间");
            }
            return st.insert(PORTRAITS, "f_id", Store.row("member_id", Members.id(me), "photo", keys.get(0),
                    "time", taken.getTime() / 1000)).get("f_id");
        });

        // The portraits of the member's family, newest added first, count a page.
        s.on("/Photo/getFamilyphotolist", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> cover = cover(st, Members.id(me));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : portraits(st, Members.id(me))) {
                Map<String, Object> rel = Relations.between(st, Members.id(me), (String) p.get("member_id"));
                Map<String, Object> owner = Members.byId(st, (String) p.get("member_id"));
                out.add(Store.row("f_id", p.get("f_id"), "member_id", p.get("member_id"), "photo", p.get("photo"),
                        "time", p.get("time"), "rem_name", rel == null ? "" : rel.get("remark"),
                        "member_truename", owner == null ? "" : owner.get("member_truename"),
                        "is_cover", p == cover ? 1 : 0));
            }
            return Store.row("list", Store.page(out, c.get("page"), size(c.get("count"))));
        });

        // The cover of the family portraits: the one the member chose, else the newest; an empty
        // photo when the family has none.
        s.on("/Photo/getFamilyphotocover", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> p = cover(st, Members.id(me));
            if (p == null) {
                return Store.row("name", "", "time", "0", "f_id", "", "photo", "", "member_id", "");
            }
            return Store.row("name", name(st, Members.id(me), (String) p.get("member_id")), "time", String.valueOf(p.get("time")),
                    "f_id", p.get("f_id"), "photo", p.get("photo"), "member_id", p.get("member_id"));
        });

        // Makes a portrait of the family the member's cover.
        s.on("/Photo/setFamilyphotocover", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> p = st.byKey(PORTRAITS, "f_id", c.get("f_id"));
            if (p == null || !Relations.family(st, Members.id(me)).contains(p.get("member_id"))) {
                throw new AffineServer.Refused("照片不存在");
            }
            st.remove(COVERS, r -> Members.id(me).equals(r.get("member_id")));
            st.insert(COVERS, "cover_id", Store.row("member_id", Members.id(me), "f_id", p.get("f_id")));
            return null;
        });

        // Deletes a portrait; only the member who added it may.
        s.on("/Photo/delFamilyphoto", c -> {
            Map<String, Object> me = Members.signed(st, c);
            Map<String, Object> p = st.byKey(PORTRAITS, "f_id", c.get("f_id"));
            if (p == null) {
                throw new AffineServer.Refused("照片不存在");
            }
            if (!Members.id(me).equals(p.get("member_id"))) {
                throw new AffineServer.Refused("只能删除自己上传的全家福");
            }
            st.remove(PORTRAITS, r -> r == p);
            st.remove(COVERS, r -> p.get("f_id").equals(r.get("f_id")));
            return null;
        });

        // The family tree of rem_member_id as a plain page: the member in the middle, elders above,
        // the same generation beside, children below; shown to the member and their relatives.
        s.on("/Genealogy/getGenealogyPreview", c -> {
            Map<String, Object> me = Members.signed(st, c);
            String who = c.get("rem_member_id").isEmpty() ? Members.id(me) : c.get("rem_member_id");
            Map<String, Object> root = Members.byId(st, who);
            if (root == null || !Relations.family(st, Members.id(me)).contains(who)) {
                return new AffineServer.Page(page("家谱", "<p class=\"none\">无权查看该家谱</p>"));
            }
            StringBuilder body = new StringBuilder();
            body.append(generation(st, who, "长辈", "1", "2"));
            StringBuilder middle = new StringBuilder(person(root, "本人"));
            for (Map<String, Object> r : kin(st, who, "3", "6", "7")) {
                middle.append(person(Members.byId(st, (String) r.get("rem_member_id")), relation(r)));
            }
            body.append("<div class=\"gen\"><h3>同辈</h3>").append(middle).append("</div>");
            body.append(generation(st, who, "晚辈", "4", "5"));
            body.append(generation(st, who, "其他亲友", "8"));
            return new AffineServer.Page(page(root.get("member_truename") + "的家谱", body.toString()));
        });
    }

    /** How the member sees someone of the family: themselves by name, a relative by remark or name. */
    static String name(Store st, String me, String who) {
        Map<String, Object> rel = Relations.between(st, me, who);
        if (rel != null && rel.get("remark") != null && !rel.get("remark").toString().isEmpty()) {
            return rel.get("remark").toString();
        }
        Map<String, Object> m = Members.byId(st, who);
        return m == null ? "" : String.valueOf(m.get("member_truename"));
    }

    static Map<String, Object> photo(Map<String, Object> p) {
        long stamp = Long.parseLong((String) p.get("date_stamp"));
        return Store.row("photo_id", p.get("photo_id"), "photo_url", p.get("photo_url"), "member_id", p.get("member_id"),
                "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(stamp * 1000)), "date_stamp", p.get("date_stamp"));
    }

    /** Newest first: rows are kept in the order they were added. */
    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    private static List<Map<String, Object>> portraits(Store st, String me) {
        List<String> family = Relations.family(st, me);
        return newest(st.all(PORTRAITS, p -> family.contains(p.get("member_id"))));
    }

    private static Map<String, Object> cover(Store st, String me) {
        List<Map<String, Object>> all = portraits(st, me);
        Map<String, Object> chosen = st.byKey(COVERS, "member_id", me);
        for (Map<String, Object> p : all) {
            if (chosen != null && chosen.get("f_id").equals(p.get("f_id"))) {
                return p;
            }
        }
        return all.isEmpty() ? null : all.get(0);
    }

    private static List<String> keys(String list) {
        List<String> out = new ArrayList<>();
        for (String k : list.split(",")) {
            if (!k.trim().isEmpty()) {
                out.add(k.trim());
            }
        }
        return out;
    }

    private static int size(String s) {
        return s.isEmpty() ? 20 : Math.max(1, Integer.parseInt(s));
    }

    private static List<Map<String, Object>> kin(Store st, String who, String... types) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Relations.of(st, who)) {
            for (String t : types) {
                if (t.equals(r.get("relations_type")) && Members.byId(st, (String) r.get("rem_member_id")) != null) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** The name of a relation row's code; an unknown code shows as 其他亲友 ("8"). */
    private static String relation(Map<String, Object> r) {
        String name = Relations.name(String.valueOf(r.get("relations_type")));
        return name.isEmpty() ? Relations.name("8") : name;
    }

    private static String generation(Store st, String who, String title, String... types) {
        List<Map<String, Object>> rows = kin(st, who, types);
        if (rows.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("<div class=\"gen\"><h3>" + title + "</h3>");
        for (Map<String, Object> r : rows) {
            sb.append(person(Members.byId(st, (String) r.get("rem_member_id")), relation(r)));
        }
        return sb.append("</div>").toString();
    }

    /** One person; a tap opens their card through the app's "qinhe" bridge (key = their token). */
    private static String person(Map<String, Object> m, String relation) {
        return "<a class=\"person\" href=\"javascript:qinhe.qinHe_startUserInfo('" + m.get("member_token") + "')\">"
                + "<span class=\"rel\">" + html(relation) + "</span><span class=\"name\">"
                + html(String.valueOf(m.get("member_truename"))) + "</span></a>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + html(title) + "</title><style>body{font-family:sans-serif;text-align:center}"
                + ".gen{margin:12px 0}.person{display:inline-block;margin:4px;padding:8px;border:1px solid #ccc;"
                + "border-radius:6px;color:#333;text-decoration:none}.rel{display:block;color:#888;font-size:12px}</style>"
                + "</head><body><h2>" + html(title) + "</h2>" + body + "</body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
