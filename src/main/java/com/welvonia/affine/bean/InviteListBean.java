package com.welvonia.affine.bean;

/**
 * An invitation waiting for the current user's answer, with the inviting member's name and avatar.
 */
public class InviteListBean implements BaseBen {
    public String invite_id;
    public String member_truename;
    public String member_avatar;

    public String getInvite_id() {
        return invite_id;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public String getMember_avatar() {
        return member_avatar;
    }
}
