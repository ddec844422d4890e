// Part of the stand-in for the app's backend: the file store behind the app's uploads. Uploads the
// app sends to Aliyun OSS come here (the OSS endpoint is the server setting): PUT /<bucket>/<key>
// stores the bytes, DELETE removes them, GET /<key> or /<bucket>/<key> serves them back.
package affine.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FilesApi {
    public static final String BUCKET = "/qinhe";
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private FilesApi() {
    }

    /** Stores a file under a key such as "upload/app/a.jpg" (tests use it too). */
    public static void put(String key, byte[] bytes) {
        files.put(key.startsWith("/") ? key.substring(1) : key, bytes);
    }

    public static boolean has(String key) {
        return files.containsKey(key.startsWith("/") ? key.substring(1) : key);
    }

    static void register(AffineServer s) {
        s.onRaw("/", c -> {
            String key = c.path.startsWith(BUCKET + "/") ? c.path.substring(BUCKET.length() + 1) : c.path.substring(1);
            switch (c.method) {
                case "PUT":
                case "POST":
                    put(key, c.body);
                    AffineServer.log("stored file " + key + " (" + c.body.length + " bytes)");
                    return new byte[0];
                case "DELETE":
                    files.remove(key);
                    return new byte[0];
                default:
                    AffineServer.log("get file " + key + (files.containsKey(key) ? "" : " (none)"));
                    return files.get(key);
            }
        });
    }
}
