// Stand-in for ShareSDK's PlatformDb: the stored account of a platform. No client is installed, so it stays empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getToken() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    /** The stored account as JSON: "{}", as there is none. */
    public String exportData() {
        return "{}";
    }
}
