/*
 * Holds the wx and qq openids and nicknames, and its getters normalize missing values. A null or
 * empty openid reads as "", and a null or empty nickname reads as the default "已绑定". The fields
 * are public too, so reading them directly skips this normalization.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.utils.StringUtil;

public class bindWXAndQQBean implements BaseBen {
    public String member_wx_openid; //微信openid
    public String member_qq_openid; // qqopenid
    /**
     * Same default the nickname getters fall back to, so an unset nickname and an emptied one both
     * read "已绑定".
     */
    public String member_wx_nickname="已绑定"; // 微信昵称
    public String member_qq_nickname="已绑定"; // qq昵称


    public String getMember_wx_openid() {
        return (member_wx_openid == null || member_wx_openid.isEmpty()) ? "" : member_wx_openid;
    }

    public void setMember_wx_openid(String member_wx_openid) {
        this.member_wx_openid = member_wx_openid;
    }

    public String getMember_qq_openid() {
        return (member_qq_openid == null || member_qq_openid.isEmpty()) ? "" : member_qq_openid;
    }

    public void setMember_qq_openid(String member_qq_openid) {
        this.member_qq_openid = member_qq_openid;
    }

    public String getMember_wx_nickname() {
        return (member_wx_nickname == null || member_wx_nickname.isEmpty()) ? "已绑定" : member_wx_nickname;
    }

    public void setMember_wx_nickname(String member_wx_nickname) {
        this.member_wx_nickname = member_wx_nickname;
    }

    public String getMember_qq_nickname() {
        return (member_qq_nickname == null || member_qq_nickname.isEmpty()) ? "已绑定" : member_qq_nickname;
    }

    public void setMember_qq_nickname(String member_qq_nickname) {
        this.member_qq_nickname = member_qq_nickname;
    }


}
