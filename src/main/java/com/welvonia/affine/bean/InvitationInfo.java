/*
 * Combines response-level fields (state, msg, isNoScan, list) with the fields of one invitation
 * record in a single bean. The fields are public and also have getters, setters and a toString
 * that prints every field. Values are not validated or converted; each is kept exactly as
 * assigned.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class InvitationInfo implements BaseBen{
    /**
     * state is an int that defaults to 0; every other field is a String or a raw List that starts
     * null.
     */
    public int state;
    public String msg;
    public String isNoScan;//门禁未被扫描时返回1 否则是0
    /**
     * A raw List with no element type, so callers cast each element themselves.
     */
    public List list;
    public String id;
    public String from_member_id;
    /**
     * Two string forms of the creation time kept side by side; neither is computed from the other
     * here.
     */
    public String create_time;
    public String create_time_stamp;
    public String invitations_type_id;
    public String invitations_model_id;
    public String invitations_id;
    /**
     * Stored independently of from_member_id; nothing in this class checks these ids against each
     * other.
     */
    public String send_member_id;
    public String send_member_idcard;
    public String is_scan;//是否扫描门禁读取白名单该条记录
    public String member_truename;

    /**
     * The accessors mirror the public fields, so setting a value directly or through its setter
     * has the same effect.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIsNoScan() {
        return isNoScan;
    }

    public void setIsNoScan(String isNoScan) {
        this.isNoScan = isNoScan;
    }

    public List getList() {
        return list;
    }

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

    public String getMember_truename() {
        return member_truename;
    }

    public void setMember_truename(String member_truename) {
        this.member_truename = member_truename;
    }

    @Override
    public String toString() {
        // Wraps each String field in single quotes but prints state and list bare, with list shown
        // through its own toString. A null String appears as msg='null', because string
        // concatenation turns null into the text null.
        return "InvitationInfo{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                ", isNoScan='" + isNoScan + '\'' +
                ", list=" + list +
                ", id='" + id + '\'' +
                ", from_member_id='" + from_member_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", create_time_stamp='" + create_time_stamp + '\'' +
                ", invitations_type_id='" + invitations_type_id + '\'' +
                ", invitations_model_id='" + invitations_model_id + '\'' +
                ", invitations_id='" + invitations_id + '\'' +
                ", send_member_id='" + send_member_id + '\'' +
                ", send_member_idcard='" + send_member_idcard + '\'' +
                ", is_scan='" + is_scan + '\'' +
                ", member_truename='" + member_truename + '\'' +
                '}';
    }
}
