// Part of the stand-in for the app's backend: the text forms several areas share: Base64 fields as
// the app sends them, and times as the app's lists show them.
package affine.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

final class Texts {
    private Texts() {
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** The text of a Base64 field as the app sends it; a field that is not Base64 is taken as it is. */
    static String unb64(String s) {
        try {
            return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
    }
}
