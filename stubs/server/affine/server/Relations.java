// Part of the stand-in for the app's backend: who is whose relative. A row of table "relation"
// says that rem_member_id is, to member_id, a relative of relations_type (the app's codes, e.g.
// "1" 父亲 ... "7" 兄/弟), with member_id's remark for them. Each link is kept in both directions.
package affine.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Relations {
    public static final String TABLE = "relation";
    /** The app's relation names by code (utils.Utils.FriendName). */
    private static final String[] NAMES = {"", "父亲", "母亲", "配偶", "女儿", "儿子", "姐/妹", "兄/弟", "其他亲友"};

    private Relations() {
    }

    /** Makes a and b relatives: b is typeOfB to a, and a is typeOfA to b. */
    public static void link(Store store, String a, String b, String typeOfB, String typeOfA) {
        unlink(store, a, b);
        store.insert(TABLE, "relation_id", Store.row("member_id", a, "rem_member_id", b, "relations_type", typeOfB, "remark", ""));
        store.insert(TABLE, "relation_id", Store.row("member_id", b, "rem_member_id", a, "relations_type", typeOfA, "remark", ""));
    }

    /** Makes a and b relatives: b is typeOfB to a, and a is to b what inverse gives for a's sex. */
    public static void link(Store store, String a, String b, String typeOfB) {
        link(store, a, b, typeOfB, inverse(typeOfB, (String) Members.byId(store, a).get("member_sex")));
    }

    public static void unlink(Store store, String a, String b) {
        store.remove(TABLE, r -> (a.equals(r.get("member_id")) && b.equals(r.get("rem_member_id")))
                || (b.equals(r.get("member_id")) && a.equals(r.get("rem_member_id"))));
    }

    /** a's row for b, or null when they are not relatives. */
    public static Map<String, Object> between(Store store, String a, String b) {
        return store.first(TABLE, r -> a.equals(r.get("member_id")) && b.equals(r.get("rem_member_id")));
    }

    /** a's rows, one per relative. */
    public static List<Map<String, Object>> of(Store store, String a) {
        return store.all(TABLE, r -> a.equals(r.get("member_id")));
    }

    /** The member and their relatives, the member first. */
    public static List<String> family(Store store, String a) {
        List<String> out = new ArrayList<>();
        out.add(a);
        for (Map<String, Object> r : of(store, a)) {
            out.add((String) r.get("rem_member_id"));
        }
        return out;
    }

    /** The name of a relation code ("1" 父亲 ... "8" 其他亲友), "" for any other. */
    public static String name(String code) {
        for (int i = 1; i < NAMES.length; i++) {
            if (String.valueOf(i).equals(code)) {
                return NAMES[i];
            }
        }
        return "";
    }

    /**
     * What a member a of sex sexOfA ("2" female) is to b, when b is a's relative of the given code:
     * a father's child, a son's parent, ...
     */
    public static String inverse(String code, String sexOfA) {
        boolean male = !"2".equals(sexOfA);
        switch (code) {
            case "1":
            case "2":
                return male ? "5" : "4";
            case "4":
            case "5":
                return male ? "1" : "2";
            case "6":
            case "7":
                return male ? "7" : "6";
            default:
                return code;
        }
    }
}
