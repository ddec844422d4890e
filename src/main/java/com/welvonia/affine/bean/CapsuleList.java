/*
 * Holds one capsule entry: ids, send and receive times, open state, sender fields, title, and the
 * text and media file fields. Most fields are public, but member_account and member_avatar are
 * private and reachable only through their accessors. Every accessor except getDetail reads or
 * assigns its field directly. getDetail builds display text by decoding the stored text when
 * BaseActivity.isBase64 accepts it and, when the stored text is blank, by naming the attached
 * media instead.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.StringUtil;

/**
 * 胶囊列表
 */

public class CapsuleList implements BaseBen {
    public String capsule_id;

    /**
     * The receive time is kept twice, as a long stamp and as a string; the two accessor pairs are
     * independent and nothing keeps them in step.
     */
    public long receive_time_stamp;
    public String receive_time;
    public String is_open;
    public String member_id_send;
    public String create_time;
    public String send_member_info;
    public String title;
    public String open_time;
    public String member_truename;
    private String member_account;
    private String member_avatar;
    public String file_img;
    /**
     * Holds the raw stored text; getDetail returns a derived text, so code that needs the raw
     * value reads this field directly.
     */
    public String detail;
    public String file_voice;
    public String file_video;

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public void setMember_truename(String member_truename) {
        this.member_truename = member_truename;
    }

    public String getFile_img() {
        return file_img;
    }

    public void setFile_img(String file_img) {
        this.file_img = file_img;
    }

    /**
     * detail must be non-null, because the blank check calls detail.trim(), which throws a
     * NullPointerException on null.
     */
    public String getDetail() {
        String title;
        if (!BaseActivity.isBase64(detail)) {
            title = detail;
        } else {
            title = Base64.decode(detail);
        }
        // Without text, describe the capsule by its attachments
        if (StringUtil.isEmpty(detail.trim())) {
            if (StringUtil.isEmpty(file_video)) {
                if (!StringUtil.isEmpty(file_img)) {
                    title += "图片";
                }
                if (!StringUtil.isEmpty(file_voice)) {
                    // The plus sign is added only when something already precedes it, so a
                    // voice-only capsule has no leading +.
                    if (!StringUtil.isEmpty(title)) {
                        title += "+";
                    }
                    title += "语音";
                }
                // 胶囊 is appended only after a media word or leftover text, so with neither image
                // nor voice and an empty text no suffix is added.
                if (!StringUtil.isEmpty(title)) {
                    title += "胶囊";
                }
            } else {
                // A video file takes precedence over images and voice: those are not mentioned,
                // and 视频胶囊 is appended alone.
                title += "视频胶囊";
            }
        }
        // Last fallback, so the returned text is never one that StringUtil.isEmpty rejects: blank
        // text with no media returns [空].
        if (StringUtil.isEmpty(title)) {
            title = "[空]";
        }
        return title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getCapsule_id() {
        return capsule_id;
    }

    public void setCapsule_id(String capsule_id) {
        this.capsule_id = capsule_id;
    }

    public long getReceive_time_stamp() {
        return receive_time_stamp;
    }

    public void setReceive_time_stamp(long receive_time_stamp) {
        this.receive_time_stamp = receive_time_stamp;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getMember_id_send() {
        return member_id_send;
    }

    public void setMember_id_send(String member_id_send) {
        this.member_id_send = member_id_send;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSend_member_info() {
        return send_member_info;
    }

    public void setSend_member_info(String send_member_info) {
        this.send_member_info = send_member_info;
    }

    /**
     * Leaves out the file fields, detail, member_account and member_avatar, so its output shows no
     * media, text or avatar.
     */
    @Override
    public String toString() {
        return "CapsuleList{" +
                "capsule_id='" + capsule_id + '\'' +
                ", receive_time_stamp=" + receive_time_stamp +
                ", receive_time='" + receive_time + '\'' +
                ", is_open='" + is_open + '\'' +
                ", member_id_send='" + member_id_send + '\'' +
                ", create_time='" + create_time + '\'' +
                ", send_member_info='" + send_member_info + '\'' +
                ", title='" + title + '\'' +
                ", open_time='" + open_time + '\'' +
                ", member_truename='" + member_truename + '\'' +
                '}';
    }

    public String getMember_account() {
        return member_account;
    }

    public void setMember_account(String member_account) {
        this.member_account = member_account;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }
}
