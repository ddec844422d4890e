/*
 * Holds one member who liked a circle post: id, names, avatar and account.
 */
package com.welvonia.affine.bean;

public class CircleLikeList  implements BaseBen {
    public String member_id;
    public String member_nickname;
    public String member_avatar;
    public String member_truename;
    public String member_account;

    /**
     * Copies the five values into the public fields without checking them, so nulls are stored as
     * given.
     */
    public CircleLikeList(String member_id, String member_nickname,
                          String member_avatar, String member_truename,
                          String member_account) {
        super();
        this.member_id = member_id;
        this.member_nickname = member_nickname;
        this.member_avatar = member_avatar;
        this.member_truename = member_truename;
        this.member_account = member_account;
    }

    /**
     * Creates an empty instance whose fields stay null until they are set directly.
     */
    public CircleLikeList() {
        super();
    }

    @Override
    public String toString() {
        return "CircleLikeList{" +
                "member_id='" + member_id + '\'' +
                ", member_nickname='" + member_nickname + '\'' +
                ", member_avatar='" + member_avatar + '\'' +
                ", member_truename='" + member_truename + '\'' +
                ", member_account='" + member_account + '\'' +
                '}';
    }
}
