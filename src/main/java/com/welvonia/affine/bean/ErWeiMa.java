package com.welvonia.affine.bean;

/**
 * A member's card as found by id or phone. is_friend is 1 when the member is already a relative
 * of the current user; member_register_state is 0 for a member who has not signed up yet.
 */
public class ErWeiMa implements BaseBen {
    public String member_id;
    public String member_truename;
    public String member_account;
    public String member_avatar;
    public String member_company;
    public String member_occupation;
    public String member_birthday;
    public String member_residence;
    public String member_sex;
    public int member_register_state;
    public int is_friend;

    public int getIs_friend() {
        return is_friend;
    }

    public String getMember_id() {
        return member_id;
    }
}
