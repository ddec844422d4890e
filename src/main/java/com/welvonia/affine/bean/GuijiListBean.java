/*
 * Holds a power string and a list of DataBean records, each with text detail, address, image,
 * voice and video fields and a seconds timestamp. DataBean's getters derive display values: detail
 * is Base64-decoded when that yields something, and image and video paths gain resize or snapshot
 * query strings. The timestamp is turned into milliseconds text and formatted through DateUtil as
 * a year-month, a full date, a year or a Chinese month name. equals compares records by that
 * year-month string.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

public class GuijiListBean implements BaseBen {

    public String power;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String life_id;
        public String member_id;
        public String detail;
        public String address;
        public String file_img;
        public String hide_img;
        public String file_voice;
        public String file_video;
        public String create_time_stamp;
        public String member_id_send;
        /**
         * height starts at 0 and changes only through setHeight or direct assignment.
         */
        public int height = 0;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getLife_id() {
            return life_id;
        }

        public void setLife_id(String life_id) {
            this.life_id = life_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getDetail() {
            // Decodes twice, once for the emptiness test and once for the result. When detail is
            // empty or decodes to nothing, detail is returned unchanged.
            return !StringUtil.isEmpty(detail) && !StringUtil.isEmpty(Base64.decode(detail)) ? new String(Base64.decode(detail)) : detail;
        }

        public static boolean isBase64(String str) {
            // The length must be a multiple of four, drawn from the Base64 alphabet, with at most
            // two '=' at the end. "QUJD" and "QUI=" match; "QUI" and the empty string do not. A
            // null str makes Pattern.matches throw NullPointerException.
            String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
            return Pattern.matches(base64Pattern, str);
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getFile_img() {
            String[] files = file_img.split(",");
            // Keeps only the text before the first comma, so "a.jpg,b.jpg" yields a.jpg plus a
            // resize query whose width is BaseActivity.dp2pxs(131.0F). A null file_img throws
            // NullPointerException on split.
            return files[0] + "?x-oss-process=image/resize,m_mfit,w_" + BaseActivity.dp2pxs(131.0F);
        }

        public void setFile_img(String file_img) {
            this.file_img = file_img;
        }

        public void setHide_img(String file_img) {
            this.hide_img = file_img;
        }

        public String getHide_img() {
            return hide_img;
        }

        public String getFile_voice() {
            return file_voice;
        }

        public void setFile_voice(String file_voice) {
            this.file_voice = file_voice;
        }

        public String getFile_video() {
            // Appends a query that asks for a jpg snapshot of the video, so this getter never
            // returns the bare stored path.
            return file_video + "?x-oss-process=video/snapshot,t_00000,f_jpg,ar_auto";
        }

        public void setFile_video(String file_video) {
            this.file_video = file_video;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreate_time_stamp() {
            return create_time_stamp;
        }

        public void setCreate_time_stamp(String create_time_stamp) {
            this.create_time_stamp = create_time_stamp;
        }

        public String getTime() {
            // Appending "000" turns seconds text into milliseconds text, e.g. "1600000000" becomes
            // "1600000000000", before DateUtil formats it. getYMD, getYYYY and getMM use the same
            // step with other patterns.
            return DateUtil.getTime(create_time_stamp + "000", "yyyy-MM");
        }

        public String getYMD() {
            return DateUtil.getTime(create_time_stamp + "000", "yyyy年MM月dd日");
        }

        public String getYYYY() {
            return DateUtil.getTime(create_time_stamp + "000", "yyyy");
        }

        public String getMM() {
            String month = DateUtil.getTime(create_time_stamp + "000", "MM");
            // Maps "01" through "12" to Chinese month names. Any other result falls to the
            // default, which formats again with the "MM月" pattern.
            switch (month) {
                case "01":
                    return "一月";
                case "02":
                    return "二月";
                case "03":
                    return "三月";
                case "04":
                    return "四月";
                case "05":
                    return "五月";
                case "06":
                    return "六月";
                case "07":
                    return "七月";
                case "08":
                    return "八月";
                case "09":
                    return "九月";
                case "10":
                    return "十月";
                case "11":
                    return "十一月";
                case "12":
                    return "十二月";
                default:
                    return DateUtil.getTime(create_time_stamp + "000", "MM月");

            }

        }

        @Override
        public boolean equals(Object obj) {

            // instanceof alone already returns false for null, so the null check does not change
            // the outcome.
            if (obj == null || !(obj instanceof DataBean)) {
                return false;
            }
            // two entries are equal when they fall in the same year and month
            return ((DataBean) obj).getTime().equals(this.getTime());

        }
    }
}
