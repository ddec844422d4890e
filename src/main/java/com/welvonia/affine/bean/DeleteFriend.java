/*
 * Holds one friend relation record, covering the relation row itself (ids, relation type,
 * nickname, sync and delete flags) and the related member's profile. Every field has a matching
 * getter and setter that read and write it with no checks or conversion. Two fields,
 * relations_type and is_syn, are also public, so they can be changed directly as well as through
 * their setters. All values are Strings, so flags and states are compared as text by whoever reads
 * them.
 */
package com.welvonia.affine.bean;

public class DeleteFriend implements BaseBen{

    /**
     * The fields up to relations_type_name describe the relation link itself; the member_ fields
     * that follow describe the related person's profile.
     */
    private String id;
    private String member_id;
    private String relations_member_id;
    private String relations_idcard;
    /**
     * Public as well as wrapped by accessors, so code may set it directly without going through
     * setRelations_type.
     */
    public String relations_type;
    private String relations_type_name;
    private String nick_name;
    private String create_time;
    /**
     * Also public, so it can be written both directly and through setIs_syn; the two paths change
     * the same value.
     */
    public String is_syn;
    private String is_del;
    private String member_account;
    private String member_truename;
    private String member_nickname;
    private String member_avatar;
    private String member_company;
    private String member_residence;
    private String member_occupation;
    private String member_sex;
    private String member_register_state;
    /**
     * A separate stored field that no setter derives from the names, so it only changes when
     * setPinyin is called.
     */
    private String pinyin;

    /**
     * The accessors below hand back and store the raw field values one for one, so a null or empty
     * value passes through unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getRelations_member_id() {
        return relations_member_id;
    }

    public void setRelations_member_id(String relations_member_id) {
        this.relations_member_id = relations_member_id;
    }

    public String getRelations_idcard() {
        return relations_idcard;
    }

    public void setRelations_idcard(String relations_idcard) {
        this.relations_idcard = relations_idcard;
    }

    public String getRelations_type() {
        return relations_type;
    }

    public void setRelations_type(String relations_type) {
        this.relations_type = relations_type;
    }

    public String getRelations_type_name() {
        return relations_type_name;
    }

    public void setRelations_type_name(String relations_type_name) {
        this.relations_type_name = relations_type_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_syn() {
        return is_syn;
    }

    public void setIs_syn(String is_syn) {
        this.is_syn = is_syn;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getMember_account() {
        return member_account;
    }

    public void setMember_account(String member_account) {
        this.member_account = member_account;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public void setMember_truename(String member_truename) {
        this.member_truename = member_truename;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getMember_company() {
        return member_company;
    }

    public void setMember_company(String member_company) {
        this.member_company = member_company;
    }

    public String getMember_residence() {
        return member_residence;
    }

    public void setMember_residence(String member_residence) {
        this.member_residence = member_residence;
    }

    public String getMember_occupation() {
        return member_occupation;
    }

    public void setMember_occupation(String member_occupation) {
        this.member_occupation = member_occupation;
    }

    public String getMember_sex() {
        return member_sex;
    }

    public void setMember_sex(String member_sex) {
        this.member_sex = member_sex;
    }

    public String getMember_register_state() {
        return member_register_state;
    }

    public void setMember_register_state(String member_register_state) {
        this.member_register_state = member_register_state;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
