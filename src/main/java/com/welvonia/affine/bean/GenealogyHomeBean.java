/*
 * Holds a header record (name, a seconds timestamp, f_id, photo and member_id) plus a list of
 * ListBean entries. Both classes implement Serializable. Their getTime methods multiply seconds by
 * 1000 and format the result through DateUtil as year, month and day. ListBean adds helpers that
 * turn its fields into View visibility constants and a display name.
 */
package com.welvonia.affine.bean;

import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class GenealogyHomeBean implements Serializable {

    /**
     * These four fields are package-private, so code in the same package can set them without the
     * setters.
     */
    String name;
    String time;
    String f_id;
    String photo;
    private String member_id;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }


    public String getTime() {
        // time is a string here, unlike the long in ListBean. Long.parseLong throws
        // NumberFormatException when it is null or not numeric. For example, "1600000000" becomes
        // 1600000000000 ms before formatting.
        return DateUtil.getStringByFormat(Long.parseLong(time) * 1000, "yyyy年MM月dd日");
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * The annotations fill f_idX and photoX from the JSON keys f_id and photo.
         */
        @SerializedName("f_id")
        private String f_idX;
        private String member_id;
        @SerializedName("photo")
        private String photoX;
        private long time;
        private String rem_name;
        private String member_truename;
        private int is_cover;

        public String getF_idX() {
            return f_idX;
        }

        public void setF_idX(String f_idX) {
            this.f_idX = f_idX;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getPhotoX() {
            return photoX;
        }

        public void setPhotoX(String photoX) {
            this.photoX = photoX;
        }

        public int getVisibility() {
            // An is_cover of 0 hides the view; any other value, such as 1 or 2, shows it.
            return is_cover == 0 ? View.GONE : View.VISIBLE;
        }

        public int getDelectVisibility(String delectId) {
            // Returns VISIBLE only when member_id equals delectId. member_id must be non-null,
            // while a null delectId simply yields GONE.
            return member_id.equals(delectId) ? View.VISIBLE : View.GONE;
        }

        public String getTime() {
            return DateUtil.getStringByFormat(time * 1000, "yyyy年MM月dd日");
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getRem_name() {
            return rem_name;
        }

        public void setRem_name(String rem_name) {
            this.rem_name = rem_name;
        }


        public String getMember_truename() {
            return member_truename;
        }

        public String getName() {


            // The remark name wins unless StringUtil.isEmpty reports it empty. In that case
            // member_truename is returned as is, even if it is also empty.
            return StringUtil.isEmpty(rem_name) ? member_truename : rem_name;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }

        public int getIs_cover() {
            return is_cover;
        }

        public void setIs_cover(int is_cover) {
            this.is_cover = is_cover;
        }
    }
}
