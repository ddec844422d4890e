package com.welvonia.affine.bean;

/**
 * One fan-list row of member id, nickname, avatar, follow flag, followed member id and add time,
 * all as strings.
 */
public class QTFansListBean implements BaseBen {
    /**
     * member_id : 154
     * member_nickname : qwerty
     * is_follow : 0
     * follow_member_id : 123
     * addtime : 1469497684
     */
    public String member_id;
    public String member_nickname;
    public String member_avatar;
    public String is_follow;
    public String follow_member_id;
    public String addtime;
}
