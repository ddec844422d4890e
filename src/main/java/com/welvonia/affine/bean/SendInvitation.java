/*
 * Describes one invitation record as public fields with plain accessors: mostly Strings, plus an
 * int state, a String mas and a raw List. The accessors read and write the fields directly with no
 * checks, so nulls pass through.
 */
package com.welvonia.affine.bean;

import java.util.List;

/**
 * With no constructor declared, the String fields and the list start as null and state starts as
 * 0.
 */
public class SendInvitation implements BaseBen {

    public String id;
    public String from_member_id;
    public String create_time_stamp;
    /**
     * create_time and create_time_stamp are separate Strings, and setting one does not update the
     * other.
     */
    public String create_time;
    public String invitations_type_id;
    public String invitations_model_id;
    public String invitations_id;
    public String send_member_id;
    public String send_member_idcard;
    /**
     * is_scan and is_del are text flags, so comparisons must be made as strings.
     */
    public String is_scan;
    public String is_del;
    public String member_truename;
    /**
     * A primitive int, so an unset state reads as 0.
     */
    public int state;
    public String mas;
    /**
     * A raw List with no element type, so its elements come back as Object and each must be cast
     * by the caller.
     */
    public List list;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMas() {
        return mas;
    }

    public void setMas(String mas) {
        this.mas = mas;
    }

    /**
     * Returns the stored List itself, so changes made through the returned list show up in this
     * object; null if the list was never set.
     */
    public List getList() {
        return list;
    }

    /**
     * Stores the caller's List reference as given, so later changes to that list are visible here.
     */
    public void setList(List list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_member_id() {
        return from_member_id;
    }

    public void setFrom_member_id(String from_member_id) {
        this.from_member_id = from_member_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time_stamp() {
        return create_time_stamp;
    }

    public void setCreate_time_stamp(String create_time_stamp) {
        this.create_time_stamp = create_time_stamp;
    }

    public String getInvitations_type_id() {
        return invitations_type_id;
    }

    public void setInvitations_type_id(String invitations_type_id) {
        this.invitations_type_id = invitations_type_id;
    }

    public String getInvitations_model_id() {
        return invitations_model_id;
    }

    public void setInvitations_model_id(String invitations_model_id) {
        this.invitations_model_id = invitations_model_id;
    }

    public String getInvitations_id() {
        return invitations_id;
    }

    public void setInvitations_id(String invitations_id) {
        this.invitations_id = invitations_id;
    }

    public String getSend_member_id() {
        return send_member_id;
    }

    public void setSend_member_id(String send_member_id) {
        this.send_member_id = send_member_id;
    }

    public String getSend_member_idcard() {
        return send_member_idcard;
    }

    public void setSend_member_idcard(String send_member_idcard) {
        this.send_member_idcard = send_member_idcard;
    }

    public String getIs_scan() {
        return is_scan;
    }

    public void setIs_scan(String is_scan) {
        this.is_scan = is_scan;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public void setMember_truename(String member_truename) {
        this.member_truename = member_truename;
    }
}
