/*
 * Holds one sent item's details: sender and recipient text, title, body, media file paths, open
 * state and two timestamps. Several getters return display text rather than the raw field. Sender
 * and recipient get a fixed prefix label. The body is Base64-decoded when BaseActivity.isBase64
 * says it is encoded. Second-based timestamps are formatted as "yyyy-MM-dd HH:mm" after a label,
 * or come back as "" when missing.
 */
package com.welvonia.affine.bean;

import android.text.TextUtils;

import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DateUtils;

public class DetailsBeanModel implements BaseBen {

    public String send_member_info;
    public String title;
    public String detail;
    public String file_img;
    public String file_voice;
    public String file_video;
    /**
     * Plain int, so it reads 0 until a value is set.
     */
    public int is_open;

    public String open_time;
    public String receive_time_stamp;
    public String receive_member_info;
    /**
     * Defaults to "1" when nothing sets it.
     */
    public String type = "1";
    public String member_id_send;


    /**
     * Prefixes a fixed Chinese label to the stored text; a null field gives the label followed by
     * null.
     */
    public String getSend_member_info() {
        return "来自" + send_member_info;
    }

    /**
     * Same pattern as the sender getter, with a different fixed label.
     */
    public String getReceive_member_info() {
        return "发给" + receive_member_info;
    }

    public void setReceive_member_info(String receive_member_info) {
        this.receive_member_info = receive_member_info;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSend_member_info(String send_member_info) {
        this.send_member_info = send_member_info;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Empty or null detail gives ""; otherwise the text is decoded with Base64.decode only if
     * BaseActivity.isBase64 accepts it, and returned unchanged if not.
     */
    public String getDetailStr(){
        if(!TextUtils.isEmpty(detail)){
            if(BaseActivity.isBase64(detail)){
                return Base64.decode(detail);
            }else{
                return detail;
            }
        }
        return "";
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFile_img() {
        return file_img;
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

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getReceive_time_stamp() {
        // Expects whole seconds as text: "1500" is parsed to 1500 and multiplied to 1500000 ms
        // before DateUtils formats it. An empty value skips the parse and gives "".
        return TextUtils.isEmpty(receive_time_stamp)?"":"送达时间 " + DateUtils.formatDate(Long.parseLong(receive_time_stamp)*1000,"yyyy-MM-dd HH:mm");
    }

    public void setReceive_time_stamp(String receive_time_stamp) {
        this.receive_time_stamp = receive_time_stamp;
    }

    /**
     * Uses the same seconds-to-milliseconds conversion and format as the delivery time, but with
     * its own label.
     */
    public String getOpen_time() {
        return TextUtils.isEmpty(open_time)?"":"开启时间 " + DateUtils.formatDate(Long.parseLong(open_time)*1000,"yyyy-MM-dd HH:mm");
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }
}
