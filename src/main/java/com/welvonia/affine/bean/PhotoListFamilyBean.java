package com.welvonia.affine.bean;

/**
 * One relative's album: the relative, how many photos they posted and the newest one's path.
 */
public class PhotoListFamilyBean implements BaseBen {
    public String member_id;
    public String nickname;
    public int num;
    public String photo_url;

    public String getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNum() {
        return num;
    }

    public String getPhoto_url() {
        return photo_url;
    }
}
