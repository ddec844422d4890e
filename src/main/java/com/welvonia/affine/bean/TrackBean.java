/*
 * Holds one record's server fields as strings; some getters derive display values instead of raw
 * data. Detail text is Base64-decoded when that yields content, the image URL gets a resize query
 * appended, and the seconds timestamp is formatted by DateUtil into several date patterns.
 * Equality uses only the year-month string.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.StringUtil;

import java.io.Serializable;
import java.util.regex.Pattern;

public class TrackBean implements Serializable {
    private String life_id;
    private String member_id;
    private String file_img;
    private String file_video;
    private String file_voice;
    private String address;
    private String create_time_stamp;
    private String detail;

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
        // Decodes once to test for non-empty output per StringUtil.isEmpty, then again to build
        // the String with the platform default charset; otherwise the stored value, even null,
        // comes back unchanged.
        if (!StringUtil.isEmpty(detail) && !StringUtil.isEmpty(Base64.decode(detail))) {
            return new String(Base64.decode(detail));
        } else {
            return detail;
        }
    }

    /**
     * Base64判读
     */
    public static boolean isBase64(String base64) {
        // Needs one or more 4-character groups of A–Z, a–z, 0–9, + or /, with = or == allowed only
        // at the very end: "abcd" and "ab==" match, "abc" does not.
        String str = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        return Pattern.matches(str, base64);
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFile_img() {
        // Appends the resize parameter with the width that BaseActivity.dp2pxs returns for 131.0F.
        return file_img + "?x-oss-process=image/resize,m_mfit,w_" + BaseActivity.dp2pxs(131.0F);
    }

    public void setFile_img(String file_img) {
        this.file_img = file_img;
    }

    public String getFile_voice() {
        return file_voice;
    }

    public void setFile_voice(String file_voice) {
        this.file_voice = file_voice;
    }

    public String getFile_video() {
        return file_video;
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
        // Adding "000" turns seconds into milliseconds, e.g. "1234567890" becomes "1234567890000";
        // the three getters below do the same with other patterns.
        return DateUtil.getTime(create_time_stamp + "000", "yyyy-MM");
    }

    public String getYMD() {
        return DateUtil.getTime(create_time_stamp + "000", "yyyy年MM月dd日");
    }

    public String getYYYY() {
        return DateUtil.getTime(create_time_stamp + "000", "yyyy");
    }

    public String getMM() {
        return DateUtil.getTime(create_time_stamp + "000", "MM");
    }


    @Override
    public boolean equals(Object obj) {

        // Two records are equal whenever their getTime() strings match, so List.contains finds any
        // record with the same yyyy-MM value.
        return obj != null && obj instanceof TrackBean && ((TrackBean) obj).getTime().equals(this.getTime());
    }
}
