/*
 * Holds one day of a member's photos: date names the day, and list holds that day's photos. Each
 * ListBean repeats its own date and member id, so a photo can be used outside its day group. Both
 * levels are read through getters over public fields.
 */
package com.welvonia.affine.bean;

import java.util.List;

/**
 * One day of a member's photos: the day and the photos posted on it.
 */
public class PhotoGetMemberPhotoListBean implements BaseBen {
    public String date;
    public List<ListBean> list;

    public String getDate() {
        return date;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements BaseBen {
        public String photo_id;
        public String photo_url;
        public String member_id;
        public String date;

        public String getPhoto_id() {
            return photo_id;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getDate() {
            return date;
        }
    }
}
