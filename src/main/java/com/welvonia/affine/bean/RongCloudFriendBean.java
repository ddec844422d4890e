package com.welvonia.affine.bean;

/**
 * Holds five public strings for one friend entry: code, user name, portrait, creation time and
 * nickname.
 */
public class RongCloudFriendBean implements BaseBen {
    public String code;
    public String userName;
    public String userPortrait;
    public String createTime;
    public String member_nickname;

    @Override
    public String toString() {
        // Prints every field quoted, so an unset value appears as 'null'.
        return "RongCloudFriendBean{" +
                "code='" + code + '\'' +
                ", userName='" + userName + '\'' +
                ", userPortrait='" + userPortrait + '\'' +
                ", createTime='" + createTime + '\'' +
                ", member_nickname='" + member_nickname + '\'' +
                '}';
    }
}
