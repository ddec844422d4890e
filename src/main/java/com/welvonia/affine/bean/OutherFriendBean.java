/*
 * Friend profile of public string fields, member_ details plus rem_name and is_send, with no
 * accessors or behavior.
 */
package com.welvonia.affine.bean;

public class OutherFriendBean {
    public String member_age;
    public String member_avatar;
    public String member_birthday;
    public String member_company;
    public String member_id;
    public String member_idcard;
    public String member_nickname;
    public String member_occupation;
    public String member_phone;
    public String member_register_state;
    public String member_residence;
    public String member_sex;
    public String member_truename;
    public String rem_name;
    public String is_send;
    public String member_account;

}
