// Part of the stand-in for the app's backend: time capsules, energy notes and family event reminders.
package affine.server;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CapsuleApi {
    /** A capsule from member_id_send to receive_member_id, opened on receive_time_stamp (seconds). */
    static final String CAPSULE = "capsule";
    /** An energy note (member_id, content as the app posts it, created in ms). */
    static final String DIARY = "diary";
    /** A family event reminder; happen_time and remind_time in seconds, as the app reads them. */
    static final String MATTER = "matter";

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private CapsuleApi() {
    }

    static void register(AffineServer s) {
        Store st = s.store;

        // --- time capsules
        // One capsule for each receiver named (the caller or the caller's relatives), with the
        // media the app uploaded before.
        s.on("/Genealogy/getCapsuleAdd", c -> {
            Map<String, Object> me = Members.signed(st, c);
            String myId = Members.id(me);
            long open = seconds(c.get("receive_time"), "yyyy-MM-dd HH:mm");
            if (open < 0) {
                throw new AffineServer.Refused("请设置开启时间");
            }
            if (open * 1000 <= System.currentTimeMillis()) {
                throw new AffineServer.Refused("请把时间调向未来");
            }
            if (c.get("detail").trim().isEmpty() && c.get("img").isEmpty() && c.get("voice").isEmpty()
                    && c.get("video").isEmpty()) {
                throw new AffineServer.Refused("时间胶囊内容不能为空");
            }
            for (String key : (c.get("img") + "," + c.get("voice") + "," + c.get("video")).split(",")) {
                if (!key.isEmpty() && !FilesApi.has(key)) {
                    throw new AffineServer.Refused("文件未上传: " + key);
                }
            }
            List<String> to = new ArrayList<>();
            for (String id : c.get("receive_member_id").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                if (!id.trim().equals(myId) && Relations.between(st, myId, id.trim()) == null) {
                    throw new AffineServer.Refused("只能发给自己或亲人");
                }
                to.add(id.trim());
            }
            if (to.isEmpty()) {
                throw new AffineServer.Refused("发送对象不能为空");
            }
            for (String id : to) {
                st.insert(CAPSULE, "capsule_id", Store.row("member_id_send", myId, "receive_member_id", id,
                        "title", c.get("title"), "detail", c.get("detail"), "file_img", c.get("img"),
                        "file_voice", c.get("voice"), "file_video", c.get("video"),
                        "receive_time", c.get("receive_time"), "receive_time_stamp", open,
                        "create_time", String.valueOf(System.currentTimeMillis() / 1000),
                        "is_open", "0", "open_time", "", "send_del", false, "receive_del", false));
            }
            return null;
        });

        // Capsules the caller received whose open date has come, newest first; send_num counts
        // the caller's own sent capsules.
        s.on("/Genealogy/getCapsuleListV3", c -> {
            String myId = Members.id(Members.signed(st, c));
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> got = st.all(CAPSULE, r -> myId.equals(r.get("receive_member_id"))
                    && !(Boolean) r.get("receive_del") && (Long) r.get("receive_time_stamp") <= now);
            got.sort(Comparator.comparing((Map<String, Object> r) -> (Long) r.get("receive_time_stamp")).reversed());
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> r : Store.page(got, c.get("page"), size(c.get("pageSize")))) {
                page.add(item(st, r, (String) r.get("member_id_send")));
            }
            int sent = st.all(CAPSULE, r -> myId.equals(r.get("member_id_send")) && !(Boolean) r.get("send_del")).size();
            return Store.row("count", got.size(), "send_num", sent, "list", page);
        });

        // Capsules the caller sent, opened or not, newest first.
        s.on("/capsule/getmysendcapsule", c -> {
            String myId = Members.id(Members.signed(st, c));
            List<Map<String, Object>> sent = st.all(CAPSULE, r -> myId.equals(r.get("member_id_send")) && !(Boolean) r.get("send_del"));
            sent.sort(Comparator.comparing((Map<String, Object> r) -> Long.parseLong((String) r.get("capsule_id"))).reversed());
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> r : Store.page(sent, c.get("page"), size(c.get("pageSize")))) {
                page.add(item(st, r, (String) r.get("receive_member_id")));
            }
            // the older list (my/MySendListActivity) reads the same rows as data
            return Store.row("count", sent.size(), "send_num", sent.size(), "list", page, "data", page);
        });

        // One capsule: type "1" as its receiver (closed until its open date; the first look
        // opens it), type "2" as its sender.
        s.on("/Genealogy/getCapsuledata", c -> {
            String myId = Members.id(Members.signed(st, c));
            Map<String, Object> r = st.byKey(CAPSULE, "capsule_id", c.get("capsule_id"));
            boolean asReceiver = "1".equals(c.get("type"));
            if (r == null || (asReceiver ? (Boolean) r.get("receive_del") || !myId.equals(r.get("receive_member_id"))
                    : (Boolean) r.get("send_del") || !myId.equals(r.get("member_id_send")))) {
                throw new AffineServer.Refused("胶囊不存在");
            }
            if (asReceiver) {
                if ((Long) r.get("receive_time_stamp") * 1000 > System.currentTimeMillis()) {
                    throw new AffineServer.Refused("胶囊还未到开启时间");
                }
                if ("0".equals(r.get("is_open"))) {
                    r.put("is_open", "1");
                    r.put("open_time", String.valueOf(System.currentTimeMillis() / 1000));
                }
            }
            return Store.row("send_member_info", name(st, (String) r.get("member_id_send")),
                    "receive_member_info", name(st, (String) r.get("receive_member_id")),
                    "title", r.get("title"), "detail", r.get("detail"), "file_img", r.get("file_img"),
                    "file_voice", r.get("file_voice"), "file_video", r.get("file_video"),
                    "is_open", Integer.parseInt((String) r.get("is_open")), "open_time", r.get("open_time"),
                    "receive_time_stamp", String.valueOf(r.get("receive_time_stamp")),
                    "type", asReceiver ? "1" : "2", "member_id_send", r.get("member_id_send"));
        });

        // The receiver drops a capsule from its list, the sender from its own.
        s.on("/Genealogy/getCapsuleDel", c -> drop(st, c, "receive_member_id", "receive_del"));
        s.on("/Capsule/delmycapsule", c -> drop(st, c, "member_id_send", "send_del"));

        // --- energy notes
        s.on("/Diary/addDiary", c -> {
            String myId = Members.id(Members.signed(st, c));
            String content = c.get("content");
            if (content.isEmpty() || !hasText(decode(content))) {
                throw new AffineServer.Refused("发布内容不能为空");
            }
            st.insert(DIARY, "id", Store.row("member_id", myId, "content", content, "created", System.currentTimeMillis()));
            return null;
        });

        // The caller's notes, newest first, each with its day and weekday; count is the number
        // of notes in all.
        s.on("/Diary/getDiarylist", c -> {
            String myId = Members.id(Members.signed(st, c));
            List<Map<String, Object>> notes = st.all(DIARY, r -> myId.equals(r.get("member_id")));
            notes.sort(Comparator.comparing((Map<String, Object> r) -> (Long) r.get("created")).reversed());
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> r : Store.page(notes, c.get("page"), size(c.get("count")))) {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis((Long) r.get("created"));
                page.add(Store.row("id", r.get("id"),
                        "addtime", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime()),
                        "whatDay", WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1], "content", r.get("content")));
            }
            return Store.row("count", String.valueOf(notes.size()), "list", page);
        });

        // --- family event reminders
        s.on("/Matter/matterAdd", c -> {
            String myId = Members.id(Members.signed(st, c));
            Map<String, Object> m = Store.row("member_id", myId);
            fill(m, c);
            st.insert(MATTER, "matter_id", m);
            return null;
        });
        s.on("/Matter/matterUpdate", c -> {
            fill(own(st, c), c);
            return null;
        });
        s.on("/Matter/matterDel", c -> {
            Map<String, Object> m = own(st, c);
            st.remove(MATTER, r -> r == m);
            return new AffineServer.Msg("删除成功", null);
        });
        s.on("/Matter/matterInfo", c -> {
            Map<String, Object> m = own(st, c);
            // when it was last opened, for the older list's unread mark (Legacy2Api)
            m.put("seen", System.currentTimeMillis() / 1000);
            return matter(m);
        });

        // The caller's reminders of one type ("0" all), the next to come first and the past
        // one-off ones last.
        s.on("/Matter/getmatterlist", c -> {
            String myId = Members.id(Members.signed(st, c));
            String type = c.get("type");
            List<Map<String, Object>> list = st.all(MATTER, r -> myId.equals(r.get("member_id"))
                    && ("0".equals(type) || type.isEmpty() || type.equals(r.get("type"))));
            long now = System.currentTimeMillis();
            list.sort(Comparator.comparing((Map<String, Object> r) -> next(r, now)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : Store.page(list, c.get("page"), size(c.get("pageSize")))) {
                out.add(matter(r));
            }
            return out;
        });

        // How many reminders the caller has of each of the five types.
        s.on("/Matter/gethomelist", c -> {
            String myId = Members.id(Members.signed(st, c));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int t = 1; t <= 5; t++) {
                String type = String.valueOf(t);
                int n = st.all(MATTER, r -> myId.equals(r.get("member_id")) && type.equals(r.get("type"))).size();
                out.add(Store.row("type", type, "num", String.valueOf(n)));
            }
            return out;
        });
    }

    /** A row of the capsule lists; member_truename is the other side (sender or receiver). */
    private static Map<String, Object> item(Store st, Map<String, Object> r, String other) {
        Map<String, Object> m = Members.byId(st, other);
        return Store.row("capsule_id", r.get("capsule_id"), "receive_time_stamp", r.get("receive_time_stamp"),
                "receive_time", r.get("receive_time"), "is_open", r.get("is_open"),
                "member_id_send", r.get("member_id_send"), "create_time", r.get("create_time"),
                "send_member_info", name(st, (String) r.get("member_id_send")), "title", r.get("title"),
                "open_time", r.get("open_time"), "member_truename", name(st, other),
                "member_account", m == null ? "" : m.get("member_account"),
                "member_avatar", m == null ? "" : m.get("member_avatar"),
                "file_img", r.get("file_img"), "detail", r.get("detail"),
                "file_voice", r.get("file_voice"), "file_video", r.get("file_video"));
    }

    private static Object drop(Store st, AffineServer.Call c, String owner, String flag) {
        String myId = Members.id(Members.signed(st, c));
        Map<String, Object> r = st.byKey(CAPSULE, "capsule_id", c.get("capsule_id"));
        if (r == null || !myId.equals(r.get(owner)) || (Boolean) r.get(flag)) {
            throw new AffineServer.Refused("胶囊不存在");
        }
        r.put(flag, true);
        if ((Boolean) r.get("send_del") && (Boolean) r.get("receive_del")) {
            st.remove(CAPSULE, x -> x == r);
        }
        return new AffineServer.Msg("删除成功", null);
    }

    /** The caller's reminder named by matter_id. */
    private static Map<String, Object> own(Store st, AffineServer.Call c) {
        String myId = Members.id(Members.signed(st, c));
        Map<String, Object> m = st.byKey(MATTER, "matter_id", c.get("matter_id"));
        if (m == null || !myId.equals(m.get("member_id"))) {
            throw new AffineServer.Refused("事件不存在");
        }
        return m;
    }

    /**
     * Checks a reminder as the app sends it (times as "yyyy-MM-dd HH:mm:ss"; cycle 0 once, 1
     * yearly, 2 weekly on week 1-7, 3 monthly, 4 daily) and writes it into m.
     */
    private static void fill(Map<String, Object> m, AffineServer.Call c) {
        String title = c.get("title").trim();
        String type = c.get("type");
        String cycle = c.get("cycle");
        if (title.isEmpty()) {
            throw new AffineServer.Refused("请输入标题");
        }
        if (!type.matches("[1-5]")) {
            throw new AffineServer.Refused("事件类型无效");
        }
        if (!cycle.matches("[0-4]")) {
            throw new AffineServer.Refused("请选择提醒类型");
        }
        // The older event screen (my/famliy) sends no happen_time: its remind_time, as
        // "yyyy-MM-dd HH:mm", is when the event happens and is reminded of (cycle 0 or 1).
        boolean older = !c.p.containsKey("happen_time");
        long happen = older ? seconds(c.get("remind_time"), "yyyy-MM-dd HH:mm") : seconds(c.get("happen_time"), "yyyy-MM-dd HH:mm:ss");
        if (happen < 0) {
            throw new AffineServer.Refused("请选择发生时间");
        }
        String remind = older ? String.valueOf(happen) : "";
        if ("0".equals(cycle)) {
            long r = older ? happen : seconds(c.get("remind_time"), "yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis() / 1000;
            if (r < 0 || r <= now || happen <= now) {
                throw new AffineServer.Refused("提醒时间已过期,请选重新择提醒时间");
            }
            if (r > happen) {
                throw new AffineServer.Refused("提醒时间不能晚于发生时间");
            }
            remind = String.valueOf(r);
        }
        if ("2".equals(cycle) && !c.get("week").matches("[1-7]")) {
            throw new AffineServer.Refused("请选择提醒时间");
        }
        m.put("title", title);
        m.put("type", type);
        m.put("cycle", cycle);
        m.put("happen_time", String.valueOf(happen));
        m.put("remind_time", remind);
        m.put("week", "2".equals(cycle) ? c.get("week") : "");
        m.put("remark", c.get("remark"));
    }

    /** A reminder as the app's RemindDetailBena reads it; is_lost 1 for a one-off one gone by. */
    private static Map<String, Object> matter(Map<String, Object> r) {
        boolean lost = "0".equals(r.get("cycle")) && Long.parseLong((String) r.get("happen_time")) * 1000 < System.currentTimeMillis();
        return Store.row("matter_id", r.get("matter_id"), "title", r.get("title"), "type", r.get("type"),
                "remind_time", r.get("remind_time"), "cycle", r.get("cycle"), "remark", r.get("remark"),
                "happen_time", r.get("happen_time"), "week", r.get("week"), "is_lost", lost ? 1 : 0);
    }

    /**
     * When a reminder next happens after now (ms), by its cycle; a past one-off one sorts after
     * every other.
     */
    private static long next(Map<String, Object> r, long now) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(Long.parseLong((String) r.get("happen_time")) * 1000);
        String cycle = (String) r.get("cycle");
        if ("0".equals(cycle)) {
            return at.getTimeInMillis() < now ? Long.MAX_VALUE : at.getTimeInMillis();
        }
        Calendar n = Calendar.getInstance();
        n.setTimeInMillis(now);
        Calendar next = (Calendar) n.clone();
        next.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, at.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        int step;
        switch (cycle) {
            case "1":
                next.set(Calendar.MONTH, at.get(Calendar.MONTH));
                next.set(Calendar.DAY_OF_MONTH, Math.min(at.get(Calendar.DAY_OF_MONTH), next.getActualMaximum(Calendar.DAY_OF_MONTH)));
                step = Calendar.YEAR;
                break;
            case "2":
                // week 1 is Monday ... 7 Sunday
                next.set(Calendar.DAY_OF_WEEK, Integer.parseInt((String) r.get("week")) % 7 + 1);
                step = Calendar.WEEK_OF_YEAR;
                break;
            case "3":
                next.set(Calendar.DAY_OF_MONTH, Math.min(at.get(Calendar.DAY_OF_MONTH), next.getActualMaximum(Calendar.DAY_OF_MONTH)));
                step = Calendar.MONTH;
                break;
            default:
                step = Calendar.DAY_OF_YEAR;
                break;
        }
        while (next.getTimeInMillis() < now) {
            next.add(step, 1);
        }
        while (next.getTimeInMillis() - now > 400L * 24 * 3600 * 1000) {
            next.add(step, -1);
        }
        return next.getTimeInMillis();
    }

    /** Seconds of a time the app wrote in format, or -1 when it can't be read. */
    private static long seconds(String text, String format) {
        try {
            Date d = new SimpleDateFormat(format, Locale.getDefault()).parse(text.trim());
            return d.getTime() / 1000;
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The note's JSON as EnergyNotesBean.toJson wrote it, or "" when it is not Base64. */
    private static String decode(String content) {
        try {
            return new String(Base64.getDecoder().decode(content.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** Whether a note's JSON holds any filled part. */
    private static boolean hasText(String json) {
        try {
            Map<?, ?> m = AffineServer.GSON.fromJson(json, Map.class);
            if (m != null) {
                for (Object v : m.values()) {
                    if (v != null && !v.toString().trim().isEmpty()) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    private static int size(String s) {
        try {
            return Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return 20;
        }
    }

    private static String name(Store st, String id) {
        Map<String, Object> m = Members.byId(st, id);
        return m == null ? "" : (String) m.get("member_truename");
    }
}
