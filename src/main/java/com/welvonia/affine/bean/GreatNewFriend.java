/*
 * Holds one application record: a member id, an invitation phone, a relation type id, a creation
 * date in two forms, several string flags and the member's name, account and avatar. Every field
 * is public, and each one except member_state also has a getter and setter, so member_state can
 * only be reached through the field.
 */
package com.welvonia.affine.bean;

public class GreatNewFriend implements BaseBen {

    public String apply_id;
    public String member_id;
    public String invitation_phone;
    /**
     * relations_type_id is text, while FriendInfo.relations_type is an int, so comparing the two
     * needs a parse first.
     */
    public String relations_type_id;
    public String create_date;
    /**
     * create_date and create_date_stamp are stored independently, and setting one does not update
     * the other.
     */
    public String create_date_stamp;
    /**
     * is_inv, is_send and state are strings, so any test on them compares text, e.g.
     * "1".equals(getState()).
     */
    public String is_inv;
    public String is_send;
    public String state;
    public String member_truename;
    public String member_account;
    public String member_avatar;

    public String member_state;

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getInvitation_phone() {
        return invitation_phone;
    }

    public void setInvitation_phone(String invitation_phone) {
        this.invitation_phone = invitation_phone;
    }

    public String getRelations_type_id() {
        return relations_type_id;
    }

    public void setRelations_type_id(String relations_type_id) {
        this.relations_type_id = relations_type_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_date_stamp() {
        return create_date_stamp;
    }

    public void setCreate_date_stamp(String create_date_stamp) {
        this.create_date_stamp = create_date_stamp;
    }

    public String getIs_inv() {
        return is_inv;
    }

    public void setIs_inv(String is_inv) {
        this.is_inv = is_inv;
    }

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public void setMember_truename(String member_truename) {
        this.member_truename = member_truename;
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
