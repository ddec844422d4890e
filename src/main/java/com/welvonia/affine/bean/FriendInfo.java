/*
 * Describes one friend or relation entry with account and profile strings, relation data and a
 * pinyin key. getName picks the first non-empty of nickname, true name and account. compareTo
 * orders entries by pinyin, and toString prints most fields.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.utils.StringUtil;

public class FriendInfo implements Comparable<FriendInfo>, BaseBen {

    /**
     * relations_type starts at 9 and keeps that value until something assigns another.
     */
    public int relations_type = 9;
    public String id;
    public String member_id;

    public String member_account;
    public String member_truename;
    public String member_nickname;
    public String member_avatar;
    public String member_company;

    public String member_city;

    public String member_occupation;
    public String member_residence;
    public String member_sex;
    public String member_register_state;

    public String rem_name;
    public String relations_type_name;

    public String relations_member_id;
    public String relations_idcard;

    public String nick_name;
    public String create_time;
    public String is_syn;
    public String is_del;

    public String is_open;

    public String pinyin;
    /**
     * isSelect is a plain flag with no accessors. It is left out of toString.
     */
    public boolean isSelect;

    public String getPinyin() {
        return pinyin;
    }

    public String getName() {
        // Falls through in order: nickname unless StringUtil.isEmpty reports it empty, then true
        // name, then account, else "". For example, an empty nickname with true name "Li" yields
        // "Li".
        return StringUtil.isEmpty(member_nickname) ? StringUtil.isEmpty(member_truename) ? StringUtil.isEmpty(member_account) ? "" : member_account : member_truename : member_nickname;
    }

    @Override
    public int compareTo(FriendInfo friendInfo) {
        // Uses plain String.compareTo on pinyin, so ordering is by UTF-16 code unit and
        // case-sensitive: "Zhang" sorts before "li". pinyin must be non-null on both objects.
        return pinyin.compareTo(friendInfo.pinyin);
    }

    @Override
    public String toString() {
        // rem_name, is_open and isSelect are not included in this output.
        return "FriendInfo{" +
                "id='" + id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", relations_member_id='" + relations_member_id + '\'' +
                ", relations_idcard='" + relations_idcard + '\'' +
                ", relations_type='" + relations_type + '\'' +
                ", relations_type_name='" + relations_type_name + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", create_time='" + create_time + '\'' +
                ", is_syn='" + is_syn + '\'' +
                ", is_del='" + is_del + '\'' +
                ", member_account='" + member_account + '\'' +
                ", member_truename='" + member_truename + '\'' +
                ", member_nickname='" + member_nickname + '\'' +
                ", member_avatar='" + member_avatar + '\'' +
                ", member_company='" + member_company + '\'' +
                ", member_occupation='" + member_occupation + '\'' +
                ", member_residence='" + member_residence + '\'' +
                ", member_sex='" + member_sex + '\'' +
                ", member_register_state='" + member_register_state + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", member_city='" + member_city + '\'' +
                '}';
    }
}
