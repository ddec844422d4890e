/*
 * Stores every value as a String, ids and times included, so callers parse numbers or timestamps
 * themselves. All fields start null and stay so until a setter fills them.
 */
package com.welvonia.affine.bean;

/**
 * 单个聊天室的信息
 */
public class Informessagelist implements BaseBen {
    private String g_id;//对于聊天室的id
    private String member_id;//对于聊天室的创建人的id
    /**
     * Nothing here links model_id to model_photo; each is set and read on its own.
     */
    private String model_id;//模板id
    private String g_name;//聊天室名称
    private String g_detail_end;//聊天室描述
    private String g_instructions;//聊天室介绍
    private String g_photo_cover;//封面
    /**
     * g_create_date and g_updatetime are separate strings. Neither is derived from the other, and
     * no format is checked.
     */
    private String g_create_date;//创建时间
    private String model_photo;//背景封面
    private String g_updatetime;//聊天室更新时间戳

    /**
     * Every accessor in this class returns or stores the raw string, with no trimming, parsing or
     * null check.
     */
    public String getG_updatetime() {
        return g_updatetime;
    }

    public void setG_updatetime(String g_updatetime) {
        this.g_updatetime = g_updatetime;
    }

    public String getModel_photo() {
        return model_photo;
    }

    public void setModel_photo(String model_photo) {
        this.model_photo = model_photo;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getG_name() {
        return g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public String getG_detail_end() {
        return g_detail_end;
    }

    public void setG_detail_end(String g_detail_end) {
        this.g_detail_end = g_detail_end;
    }

    public String getG_instructions() {
        return g_instructions;
    }

    public void setG_instructions(String g_instructions) {
        this.g_instructions = g_instructions;
    }

    public String getG_photo_cover() {
        return g_photo_cover;
    }

    public void setG_photo_cover(String g_photo_cover) {
        this.g_photo_cover = g_photo_cover;
    }

    public String getG_create_date() {
        return g_create_date;
    }

    public void setG_create_date(String g_create_date) {
        this.g_create_date = g_create_date;
    }
}
