// Part of the stand-in for the app's backend: the paths of the older home screens (the relatives
// circle and its photo strip, the voice-message counts) that no later screen calls.
package affine.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LegacyApi {
    private LegacyApi() {
    }

    static void register(AffineServer s) {
        Store st = s.store;

        // The older home page's circle: the same groups the home tab shows.
        s.on("/Affinity/getAffinityList", c -> MainApi.home(st, Members.signed(st, c)));

        // The home page's photo strip: the photos of the member and their relatives, newest first.
        s.on("/Photo/getPhotoAffinityList", c -> {
            String me = (String) Members.signed(st, c).get("member_id");
            List<String> family = Relations.family(st, me);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : PhotoApi.newest(st.all(PhotoApi.PHOTOS, p -> family.contains(p.get("member_id"))))) {
                Map<String, Object> row = PhotoApi.photo(p);
                row.put("member_name", PhotoApi.name(st, me, (String) p.get("member_id")));
                out.add(row);
            }
            return out;
        });

        // Unread voice messages to the member: a count for each sender, and other_num 1 when there is any.
        s.on("/Talk/getVoicedata", c -> {
            String me = (String) Members.signed(st, c).get("member_id");
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> v : st.all(TrackApi.VOICE, r -> me.equals(r.get("receive_member_id")) && "0".equals(r.get("is_send")))) {
                counts.merge((String) v.get("send_member_id"), 1, Integer::sum);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                list.add(Store.row("rem_member_id", e.getKey(), "num", String.valueOf(e.getValue())));
            }
            return Store.row("other_num", counts.isEmpty() ? 0 : 1, "list_num", list);
        });
    }
}
