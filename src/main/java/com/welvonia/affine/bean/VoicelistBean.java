/*
 * Holds one message-list row, and its getters turn raw fields into display values. addtime is
 * formatted by DateUtil.getMsgListTime, the remark name falls back to the real name, and the
 * unread marker maps to a View visibility constant.
 */
package com.welvonia.affine.bean;

import android.view.View;

import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.StringUtil;

public class VoicelistBean {

    private String rem_member_id;
    private String addtime;
    private String member_truename;
    /**
     * Defaults to "0", so isNotread yields View.GONE before any server value arrives; it must stay
     * non-null because isNotread calls equals on it.
     */
    private String notread = "0";
    private String member_avatar;
    private String rem_name; //名字


    public String getRem_member_id() {
        return rem_member_id;
    }

    public void setRem_member_id(String rem_member_id) {
        this.rem_member_id = rem_member_id;
    }

    public String getAddtime() {

        return DateUtil.getMsgListTime(addtime);
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getNotread() {
        return notread;
    }

    public int isNotread() {
        // Only the exact string "0" hides; any other value, such as "3" or "00", gives
        // View.VISIBLE.
        return notread.equals("0") ? View.GONE : View.VISIBLE;
    }

    public void setNotread(String notread) {
        this.notread = notread;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public void setMember_truename(String member_truename) {
        this.member_truename = member_truename;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getRem_name() {
        // An empty remark, by StringUtil.isEmpty, returns member_truename instead.
        return StringUtil.isEmpty(rem_name) ? member_truename : rem_name;
    }

    public void setRem_name(String rem_name) {
        this.rem_name = rem_name;
    }
}
