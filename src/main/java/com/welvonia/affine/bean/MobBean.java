package com.welvonia.affine.bean;

/**
 * A sign-in account as the share SDK exports it (its platform data read back with Gson): the
 * account's user id on that platform, nickname, avatar address and WeChat unionid.
 */
public class MobBean implements BaseBen {
    public String userID;
    public String nickname;
    public String icon;
    public String unionid;

    @Override
    public String toString() {
        return "MobBean{" +
                "userID='" + userID + '\'' +
                ", nickname='" + nickname + '\'' +
                ", icon='" + icon + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
