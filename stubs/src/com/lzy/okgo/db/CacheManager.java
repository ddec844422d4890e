// Stand-in for OkGo 3.x com.lzy.okgo.db.CacheManager: stored answers, one file per cache key under the app's cache dir.
package com.lzy.okgo.db;

import com.lzy.okgo.OkGo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.ByteString;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Drops the answer stored under key; true if there was one. */
    public synchronized boolean remove(String key) {
        return fileOf(key).delete();
    }

    /** Stores a good answer (status, message, content type and body) under key. */
    public synchronized void put(String key, okhttp3.Response raw, byte[] body) throws IOException {
        File file = fileOf(key);
        File tmp = new File(file.getPath() + ".tmp");
        MediaType type = raw.body() == null ? null : raw.body().contentType();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(raw.code());
            out.writeUTF(raw.message());
            out.writeUTF(type == null ? "" : type.toString());
            out.writeInt(body.length);
            out.write(body);
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot write " + file);
        }
    }

    /** The answer stored under key, rebuilt as a response to request; null if there is none. */
    public synchronized okhttp3.Response get(String key, okhttp3.Request request) throws IOException {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int code = in.readInt();
            String message = in.readUTF();
            String type = in.readUTF();
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            return new okhttp3.Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message(message)
                    .body(ResponseBody.create(type.isEmpty() ? null : MediaType.parse(type), body))
                    .build();
        }
    }

    private File fileOf(String key) {
        File dir = new File(OkGo.getInstance().getContext().getCacheDir(), "okgo_cache");
        dir.mkdirs();
        return new File(dir, ByteString.encodeUtf8(key).sha1().hex());
    }
}
