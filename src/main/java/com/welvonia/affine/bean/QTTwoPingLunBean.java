package com.welvonia.affine.bean;

/**
 * Reply-level comment record carrying both the commenter and to_member target, all as strings.
 */
public class QTTwoPingLunBean implements BaseBen {

    public String member_id;
    public String member_nickname;
    public String member_avatar;
    public String c_id;
    public String to_member_id;
    public String comment;
    public String to_member_nickname;
    public String article_id;
    public String content;
    public String state;
    public String addtime;
    public String del_power;

}
