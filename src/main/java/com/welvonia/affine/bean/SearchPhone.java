package com.welvonia.affine.bean;

/**
 * The member found by a phone search: is_friend is 1 when that member is already a relative.
 */
public class SearchPhone implements BaseBen {
    public String member_id;
    public int is_friend;

    public boolean IsFriend() {
        return is_friend == 1;
    }

    public String getMember_id() {
        return member_id;
    }

    @Override
    public String toString() {
        return "SearchPhone{" +
                "member_id='" + member_id + '\'' +
                ", is_friend=" + is_friend +
                '}';
    }
}
