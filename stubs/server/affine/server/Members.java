// Part of the stand-in for the app's backend: members and the request signature the app's
// BaseUtils makes (token = md5(phone + id) when signed in; token = md5(phone + time) before).
package affine.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;

public final class Members {
    public static final String TABLE = "member";

    private Members() {
    }

    /** A new member with the fields the app's SucessOkGoUserInfo reads. */
    public static Map<String, Object> create(Store store, String phone, String name) {
        Map<String, Object> m = store.insert(TABLE, "member_id", Store.row(
                "member_account", phone, "member_truename", name, "member_nickname", name,
                "member_new_nickname", name, "member_avatar", "", "member_sex", "1", "member_pwd", "",
                "is_success", "1", "is_state", "1", "member_is_online", "1", "member_register_state", "2",
                "member_birthday", "", "member_company", "", "member_occupation", "", "member_residence", "",
                "member_wx_openid", "", "member_qq_openid", "", "member_style", "0", "isInv", "0"));
        m.put("member_token", md5((String) m.get("member_id")).toUpperCase());
        return m;
    }

    public static Map<String, Object> byPhone(Store store, String phone) {
        return store.byKey(TABLE, "member_account", phone);
    }

    public static Map<String, Object> byId(Store store, String id) {
        return store.byKey(TABLE, "member_id", id);
    }

    /** The member whose chat key (member_token: the upper-case md5 of the id, the app's BaseUtils.toMD5RONGYUN) this is. */
    public static Map<String, Object> byKey(Store store, String key) {
        return store.byKey(TABLE, "member_token", key);
    }

    public static String id(Map<String, Object> m) {
        return (String) m.get("member_id");
    }

    /** The name shown for a member: the remark, else the true name, else the account. */
    static String show(Map<String, Object> m, String remark) {
        if (remark != null && !remark.isEmpty()) {
            return remark;
        }
        String t = (String) m.get("member_truename");
        return t == null || t.isEmpty() ? (String) m.get("member_account") : t;
    }

    /** The signed-in member a request comes from; refuses a wrong signature as the app expects. */
    public static Map<String, Object> signed(Store store, AffineServer.Call c) {
        Map<String, Object> m = byId(store, c.get("id"));
        if (m == null || !c.get("phone").equals(m.get("member_account"))) {
            throw new AffineServer.Refused(104, "用户授权信息无效");
        }
        checkToken(c);
        return m;
    }

    /** Checks a signed request's token (md5(phone + id)); refuses a wrong one as the app expects. */
    public static void checkToken(AffineServer.Call c) {
        if (!md5(c.get("phone") + c.get("id")).equals(c.get("token"))) {
            throw new AffineServer.Refused(104, "用户授权信息无效");
        }
    }

    /** Checks the signature of a request made before signing in (phone, time, token). */
    public static void checkUnsigned(AffineServer.Call c) {
        String phone = c.get("phone");
        long time = c.get("time").isEmpty() ? 0 : Long.parseLong(c.get("time"));
        if (!md5(phone + time).equals(c.get("token")) && !md5(phone + (time - 1)).equals(c.get("token"))) {
            throw new AffineServer.Refused(104, "用户授权信息无效");
        }
    }

    /** Stores a Base64 picture the app sent as the member's avatar (served at the stored path); a blank one keeps the old avatar. */
    static void avatar(Map<String, Object> m, String base64) {
        if (base64.trim().isEmpty()) {
            return;
        }
        byte[] bytes = Base64.getMimeDecoder().decode(base64.getBytes(StandardCharsets.US_ASCII));
        String key = "upload/avatar/" + m.get("member_id") + "_" + System.nanoTime() + ".jpg";
        FilesApi.put(key, bytes);
        m.put("member_avatar", "/" + key);
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
