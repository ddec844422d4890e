// Part of the stand-in for the app's backend: who is whose relative. A row of table "relation"
// says that rem_member_id is, to member_id, a relative of relations_type (the app's codes, e.g.
// "1" 父亲 ... "7" 兄/弟), with member_id's remark for them. Each link is kept in both directions.
package affine.server;

import java.util.List;
import java.util.Map;

public final class Relations {
    public static final String TABLE = "relation";

    private Relations() {
    }

    /** Makes a and b relatives: b is typeOfB to a, and a is typeOfA to b. */
    public static void link(Store store, String a, String b, String typeOfB, String typeOfA) {
        unlink(store, a, b);
        store.insert(TABLE, "relation_id", Store.row("member_id", a, "rem_member_id", b, "relations_type", typeOfB, "remark", ""));
        store.insert(TABLE, "relation_id", Store.row("member_id", b, "rem_member_id", a, "relations_type", typeOfA, "remark", ""));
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
}
