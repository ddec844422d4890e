// Stand-in for ShareSDK's PlatformDb: the stored account of a platform. No client is installed, so it stays empty.
package cn.sharesdk.framework;

import com.google.gson.Gson;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> data = new HashMap<>();

    public String getToken() {
        return data.get("token");
    }

    public String getUserGender() {
        return data.get("gender");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    /** The stored account as JSON ("{}" when there is none). */
    public String exportData() {
        return new Gson().toJson(data);
    }

    void clear() {
        data.clear();
    }
}
