package com.welvonia.affine.bean;

/**
 * A photo on the family photo wall: its storage path (photo_url), who posted it, the day (date)
 * and the posting time in seconds (date_stamp). height is the shown height in px once the image
 * has been measured, 0 before.
 */
public class PhotoListBean implements BaseBen {
    public String photo_id;
    public String photo_url;
    public String member_id;
    public String member_name;
    public String date;
    public String date_stamp;
    public int height;

    public String getPhoto_id() {
        return photo_id;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getDate() {
        return date;
    }
}
