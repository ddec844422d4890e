// Part of the stand-in for the app's backend: the life track, blessings and voice messages.
package affine.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Registers the handlers for the life track, track reading rights, track password, blessings and
 * voice messages on the given server, and puts five generated single-colour JPEG pictures into
 * FilesApi. Every handler reads and writes rows in the server's shared Store tables named by the
 * constants. Each handler except the SMS-code one first finds the signed-in member through
 * Members.signed. A handler then checks ownership, a READ grant or a relation, and throws Refused
 * with the text the app shows. The private helpers build the member rows, counts and levels that
 * the app's lists expect.
 */
final class TrackApi {
    /** Life-track entries: the app's GuijiListBean.DataBean keys. */
    static final String LIFE = "life";
    /** Who may read whose track: owner_id opened it to reader_id. */
    static final String READ = "life_read";
    /** SMS codes sent before changing the track password. */
    static final String SMS = "life_sms";
    /** Blessings: from_id blessed to_id. */
    static final String BLESS = "bless";
    /** Voice messages: the app's DialogCommunicationBean keys. */
    static final String VOICE = "voice";
    private static final int LIFE_PAGE = 10;
    private static final int BANG_PAGE = 20;
    private static final Random random = new Random();

    private TrackApi() {
    }

    static void register(AffineServer s) {
        Store st = s.store;
        // the stock pictures the app shows for entries with little text and no picture
        for (int i = 1; i <= 5; i++) {
            FilesApi.put("upload/courseoflife/track" + i + ".jpg", picture(new Color(120 + 25 * i, 160, 200 - 20 * i)));
        }

        // ---- life track ----
        s.on("/Life/getlifeListbyyear", c -> {
            String me = Members.id(Members.signed(st, c));
            String owner = c.get("rem_member_id");
            checkReader(st, owner, me);
            int year = Integer.parseInt(c.get("year"));
            List<Map<String, Object>> out = st.all(LIFE, r -> owner.equals(r.get("member_id")) && year(r) == year);
            out.sort(Comparator.comparingLong(TrackApi::stamp));
            return out;
        });
        s.on("/Life/getlifeList", c -> {
            String me = Members.id(Members.signed(st, c));
            String owner = c.get("member_inherit_id");
            checkReader(st, owner, me);
            List<Map<String, Object>> all = st.all(LIFE, r -> owner.equals(r.get("member_id")));
            all.sort(Comparator.comparingLong(TrackApi::stamp).reversed());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("power", owner.equals(me) ? "1" : "0");
            out.put("data", Store.page(all, c.get("page"), LIFE_PAGE));
            return out;
        });
        s.on("/Life/getOrbitAdd", c -> {
            String me = Members.id(Members.signed(st, c));
            String owner = owner(c.get("member_id"), me);
            if (!owner.equals(me)) {
                throw new AffineServer.Refused("只能发布自己的人生轨迹");
            }
            Map<String, Object> row = Store.row("member_id", owner, "detail", c.get("detail"), "address", "",
                    "file_img", c.get("file_img"), "hide_img", "", "file_voice", c.get("file_voice"),
                    "file_video", c.get("file_video"), "create_time_stamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "member_id_send", me);
            st.insert(LIFE, "life_id", row);
            return new AffineServer.Msg("发布成功", null);
        });
        s.on("/Life/getOrbitUpdate", c -> {
            Map<String, Object> row = ownEntry(st, c);
            for (String key : new String[]{"detail", "file_img", "file_voice", "file_video"}) {
                row.put(key, c.get(key));
            }
            return new AffineServer.Msg("修改成功", null);
        });
        s.on("/Life/getOrbitDel", c -> {
            Map<String, Object> row = ownEntry(st, c);
            st.remove(LIFE, r -> r == row);
            return new AffineServer.Msg("删除成功", null);
        });

        // ---- who may read the track ----
        s.on("/Life/readLifeset", c -> {
            String me = Members.id(Members.signed(st, c));
            List<Map<String, Object>> open = new ArrayList<>();
            List<Map<String, Object>> read = new ArrayList<>();
            List<String> face = new ArrayList<>();
            for (Map<String, Object> r : st.all(READ, r -> me.equals(r.get("owner_id")))) {
                Map<String, Object> m = person(st, me, (String) r.get("reader_id"));
                open.add(m);
                face.add((String) m.get("member_avatar"));
            }
            for (Map<String, Object> r : st.all(READ, r -> me.equals(r.get("reader_id")))) {
                read.add(person(st, me, (String) r.get("owner_id")));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("read_data", read);
            out.put("open_data", open);
            out.put("face", face);
            return out;
        });
        s.on("/Life/openUserlist", c -> {
            String me = Members.id(Members.signed(st, c));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rel : Relations.of(st, me)) {
                String other = (String) rel.get("rem_member_id");
                Map<String, Object> m = person(st, me, other);
                m.put("is_open", canRead(st, me, other) ? 1 : 0);
                out.add(m);
            }
            return out;
        });
        s.on("/Life/addReadlife", c -> {
            String me = Members.id(Members.signed(st, c));
            for (String reader : c.get("openuser").split(",")) {
                if (Relations.between(st, me, reader) == null) {
                    throw new AffineServer.Refused("只能向亲友开放");
                }
                if (!canRead(st, me, reader)) {
                    st.insert(READ, "read_id", Store.row("owner_id", me, "reader_id", reader));
                }
            }
            return new AffineServer.Msg("开放成功", null);
        });
        s.on("/Life/cancelReadlife", c -> {
            String me = Members.id(Members.signed(st, c));
            String reader = c.get("member_inherit_id");
            st.remove(READ, r -> me.equals(r.get("owner_id")) && reader.equals(r.get("reader_id")));
            return new AffineServer.Msg("已取消开放", null);
        });

        // ---- track password (kept on the member, as the member info carries it) ----
        s.on("/Life/newLifepwd", c -> {
            Map<String, Object> m = Members.signed(st, c);
            String pwd = c.get("newpwd");
            if (!pwd.matches("\\d{6,8}")) {
                throw new AffineServer.Refused("密码为6-8位数字");
            }
            m.put("member_is_pwd", "1");
            m.put("member_pwd_life", pwd);
            return new AffineServer.Msg("密码设置成功", null);
        });
        s.on("/Life/offSetpwd", c -> {
            Map<String, Object> m = Members.signed(st, c);
            m.put("member_is_pwd", "0");
            m.put("member_pwd_life", "");
            return new AffineServer.Msg("密码已删除", null);
        });
        s.on("/Life/sendSms", c -> {
            Members.checkUnsigned(c);
            Map<String, Object> m = Members.byId(st, c.get("id"));
            if (m == null || !c.get("phone").equals(m.get("member_account"))) {
                throw new AffineServer.Refused("手机号与账号不符");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            st.remove(SMS, r -> c.get("id").equals(r.get("member_id")));
            st.insert(SMS, "sms_id", Store.row("member_id", c.get("id"), "code", code));
            AffineServer.log("sms to " + c.get("phone") + ": track password code " + code);
            return new AffineServer.Msg("验证码已发送", null);
        });
        s.on("/Life/smsVerificat", c -> {
            String me = Members.id(Members.signed(st, c));
            Map<String, Object> sms = st.first(SMS, r -> me.equals(r.get("member_id")));
            if (sms == null || !sms.get("code").equals(c.get("code"))) {
                throw new AffineServer.Refused("验证码错误");
            }
            return new AffineServer.Msg("验证成功", null);
        });
        s.on("/Life/oldSetpwd", c -> {
            Map<String, Object> m = Members.signed(st, c);
            if (!c.get("pwd").equals(m.get("member_pwd_life"))) {
                throw new AffineServer.Refused("原密码错误");
            }
            if (!c.get("newpwd").matches("\\d{6,8}")) {
                throw new AffineServer.Refused("密码为6-8位数字");
            }
            m.put("member_is_pwd", "1");
            m.put("member_pwd_life", c.get("newpwd"));
            return new AffineServer.Msg("密码修改成功", null);
        });

        // ---- blessings ----
        s.on("/Bless/blessInfo", c -> {
            String me = Members.id(Members.signed(st, c));
            String who = c.get("bless_member_id");
            Map<String, Object> m = Members.byId(st, who);
            if (m == null) {
                throw new AffineServer.Refused("用户不存在");
            }
            // Asked for a relative, the call blesses them from the signed-in member, once a day; a
            // second call that day stores nothing and answers 2, which opens the blessings list.
            int state = 0;
            if (!who.equals(me) && Relations.between(st, me, who) != null) {
                if (blessedToday(st, me, who)) {
                    state = 2;
                } else {
                    st.insert(BLESS, "bless_id", Store.row("from_id", me, "to_id", who,
                            "addtime", String.valueOf(System.currentTimeMillis() / 1000)));
                }
            }
            int received = st.all(BLESS, r -> who.equals(r.get("to_id"))).size();
            int sent = st.all(BLESS, r -> who.equals(r.get("from_id"))).size();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("send_num", String.valueOf(sent));
            out.put("is_me", who.equals(me) ? "1" : "0");
            out.put("received_num", String.valueOf(received));
            out.put("received_vip", level(received));
            out.put("send_vip", level(sent));
            out.put("face", m.get("member_avatar"));
            out.put("send_data", counted(st, me, who, "from_id", "to_id"));
            out.put("received_data", counted(st, me, who, "to_id", "from_id"));
            return new AffineServer.Msg(state, state == 0 ? "成功" : "今天已祈福", out);
        });
        s.on("/Bless/clanTop", c -> {
            String me = Members.id(Members.signed(st, c));
            String key = "1".equals(c.get("type")) ? "to_id" : "from_id";
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : Relations.family(st, me)) {
                Map<String, Object> m = person(st, me, id);
                int n = st.all(BLESS, r -> id.equals(r.get(key))).size();
                m.put("num", String.valueOf(n));
                m.put("level", level(n));
                out.add(m);
            }
            out.sort(Comparator.comparingInt((Map<String, Object> r) -> Integer.parseInt((String) r.get("num"))).reversed());
            return Store.page(out, c.get("page"), BANG_PAGE);
        });

        // ---- voice messages ----
        s.on("/Talk/getAddvoice", c -> {
            String me = Members.id(Members.signed(st, c));
            String to = c.get("rem_member_id");
            if (Members.byId(st, to) == null) {
                throw new AffineServer.Refused("用户不存在");
            }
            if (c.get("voice").isEmpty()) {
                throw new AffineServer.Refused("语音不能为空");
            }
            st.insert(VOICE, "talk_id", Store.row("send_member_id", me, "receive_member_id", to, "voice", c.get("voice"),
                    "time", c.get("time"), "addtime", String.valueOf(System.currentTimeMillis() / 1000), "is_send", "0"));
            return new AffineServer.Msg("发送成功", null);
        });
        s.on("/Talk/getMembertalk", c -> {
            String me = Members.id(Members.signed(st, c));
            String other = c.get("rem_member_id");
            List<Map<String, Object>> talk = st.all(VOICE, r -> between(r, me, other));
            talk.sort(Comparator.comparingInt((Map<String, Object> r) -> Integer.parseInt((String) r.get("talk_id"))).reversed());
            List<Map<String, Object>> page = Store.page(talk, c.get("page"), Integer.parseInt(c.get("count")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : page) {
                out.add(new LinkedHashMap<>(r));
                if (me.equals(r.get("receive_member_id"))) {
                    r.put("is_send", "1");
                }
            }
            return out;
        });
        s.on("/Talk/getVoicelist", c -> {
            String me = Members.id(Members.signed(st, c));
            Map<String, Map<String, Object>> threads = new LinkedHashMap<>();
            List<Map<String, Object>> all = st.all(VOICE, r -> me.equals(r.get("send_member_id")) || me.equals(r.get("receive_member_id")));
            all.sort(Comparator.comparingInt((Map<String, Object> r) -> Integer.parseInt((String) r.get("talk_id"))).reversed());
            for (Map<String, Object> r : all) {
                String other = me.equals(r.get("send_member_id")) ? (String) r.get("receive_member_id") : (String) r.get("send_member_id");
                Map<String, Object> t = threads.get(other);
                if (t == null) {
                    Map<String, Object> p = person(st, me, other);
                    t = Store.row("rem_member_id", other, "addtime", r.get("addtime"), "member_truename", p.get("member_truename"),
                            "notread", "0", "member_avatar", p.get("member_avatar"), "rem_name", p.get("rem_name"));
                    threads.put(other, t);
                }
                if (me.equals(r.get("receive_member_id")) && "0".equals(r.get("is_send"))) {
                    t.put("notread", String.valueOf(Integer.parseInt((String) t.get("notread")) + 1));
                }
            }
            return Store.page(new ArrayList<>(threads.values()), c.get("page"), Integer.parseInt(c.get("count")));
        });
    }

    private static long stamp(Map<String, Object> r) {
        return Long.parseLong((String) r.get("create_time_stamp"));
    }

    private static int year(Map<String, Object> r) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(stamp(r) * 1000);
        return cal.get(Calendar.YEAR);
    }

    /** The app sends "0" for the signed-in member's own track and "0" + id for another's. */
    private static String owner(String sent, String me) {
        String id = sent.replaceFirst("^0+", "");
        return id.isEmpty() ? me : id;
    }

    private static boolean canRead(Store st, String owner, String reader) {
        return st.first(READ, r -> owner.equals(r.get("owner_id")) && reader.equals(r.get("reader_id"))) != null;
    }

    private static void checkReader(Store st, String owner, String me) {
        if (Members.byId(st, owner) == null) {
            throw new AffineServer.Refused("用户不存在");
        }
        if (!owner.equals(me) && !canRead(st, owner, me)) {
            throw new AffineServer.Refused("ta未向你开放人生轨迹");
        }
    }

    private static Map<String, Object> ownEntry(Store st, AffineServer.Call c) {
        String me = Members.id(Members.signed(st, c));
        Map<String, Object> row = st.byKey(LIFE, "life_id", c.get("life_id"));
        if (row == null) {
            throw new AffineServer.Refused("轨迹不存在");
        }
        if (!me.equals(row.get("member_id"))) {
            throw new AffineServer.Refused("只能修改自己的人生轨迹");
        }
        return row;
    }

    /** A member as the app's lists show them, with the viewer's remark for them. */
    private static Map<String, Object> person(Store st, String viewer, String id) {
        Map<String, Object> m = Members.byId(st, id);
        Map<String, Object> rel = Relations.between(st, viewer, id);
        return Store.row("member_id", id, "member_truename", m.get("member_truename"), "member_avatar", m.get("member_avatar"),
                "member_sex", m.get("member_sex"), "member_ry_key", Members.md5(id), "rem_name", rel == null ? "" : rel.get("remark"),
                "add_id", "");
    }

    /** The members who, with who in column mine, appear in column theirs, each with how often. */
    private static List<Map<String, Object>> counted(Store st, String viewer, String who, String mine, String theirs) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> r : st.all(BLESS, r -> who.equals(r.get(mine)))) {
            counts.merge((String) r.get(theirs), 1, Integer::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, Object> p = person(st, viewer, e.getKey());
            out.add(Store.row("member_truename", p.get("member_truename"), "num", String.valueOf(e.getValue()),
                    "member_avatar", p.get("member_avatar"), "member_ry_key", p.get("member_ry_key")));
        }
        out.sort(Comparator.comparingInt((Map<String, Object> r) -> Integer.parseInt((String) r.get("num"))).reversed());
        return out;
    }

    /** Whether from blessed to since this day began. */
    static boolean blessedToday(Store st, String from, String to) {
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return st.first(BLESS, r -> from.equals(r.get("from_id")) && to.equals(r.get("to_id"))
                && r.get("addtime") != null && Long.parseLong((String) r.get("addtime")) >= start) != null;
    }

    /** The blessing level: one level for each ten blessings, starting at 1. */
    private static String level(int n) {
        return String.valueOf(1 + n / 10);
    }

    private static byte[] picture(Color color) {
        BufferedImage image = new BufferedImage(131, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static boolean between(Map<String, Object> r, String a, String b) {
        return (a.equals(r.get("send_member_id")) && b.equals(r.get("receive_member_id")))
                || (b.equals(r.get("send_member_id")) && a.equals(r.get("receive_member_id")));
    }
}
