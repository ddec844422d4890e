/*
 * Describes one group member: id, account, names, avatar, sex, relation member id and a friend
 * flag.
 */
package com.welvonia.affine.bean;

public class GroupUsers implements BaseBen {
    private static final long serialVersionUID = 917134461L;
    public String member_id;
    public String member_account;
    public String member_truename;
    public String member_nickname;
    public String member_avatar;
    public String relations_member_id;
    public String member_sex;
    public String member_firstname;
    public String member_secondname;
    /**
     * is_friend starts at 0 and stays there unless something assigns another value.
     */
    public int is_friend = 0;


}
