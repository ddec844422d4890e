/*
 * Holds a full member profile as public fields with direct getters and setters, plus a nested
 * EscrowlistBean type for list entries that each carry a member id, avatar and true name. Field
 * declarations are spread among the methods; Java allows this because methods can use fields
 * declared later in the class. The isaccount accessor pair is the only one that does more than
 * copy its own field: it shares storage with member_register_state, so a write through either name
 * changes the same value. Most values are Strings, and escrowlist is a typed List.
 */
package com.welvonia.affine.bean;

import java.util.List;

/**
 * No constructor is declared, so every field starts null, including escrowlist, and getEscrowlist
 * returns null until a list is set.
 */
public class SucessOkGoUserInfo implements BaseBen {

    public String member_id;
    public String member_account;
    public String member_pwd;
    public String member_idcard;
    public String member_phone;
    public String member_nickname;
    public String member_truename;
    public String member_avatar;
    public String member_sex;
    public String member_birthday;
    public String member_age;
    public String member_company;
    public String member_occupation;
    /**
     * member_province, member_city, member_area and member_residence are independent Strings;
     * nothing here combines them or keeps them in step.
     */
    public String member_province;
    public String member_city;
    public String member_area;
    public String member_residence;
    public String member_is_online;
    public String member_jd;
    public String member_wd;
    public String member_createtime;
    public String member_register_state;
    public String member_register_add;
    public String member_is_alive;
    public String member_register_from;
    public String member_state;
    public String member_bgui;
    /**
     * A String here, while SencondLoginBean types the field of the same name as Object, so values
     * cannot be moved between the two without a check.
     */
    public String member_logintime;
    public String member_token;
    public String member_firstname;
    public String member_secondname;
    public String member_is_pwd;
    public String member_pwd_life;
    public String member_account_add;
    public String member_new_nickname;
    public String member_wx_openid;
    public String member_qq_openid;
    /**
     * A String here but an int in SencondLoginBean, so a value such as "0" is text and must be
     * compared as text.
     */
    public String isInv;
    public String member_background;
    /**
     * Compare as text, such as "2"; null means the value was never set and matches none of the
     * listed codes.
     */
    public String is_state;//状态，1待审核 2正常，3驳回，4封禁
    public String is_success;
    public String have_matter;//平台时刻是否显示1显示0不显示
    /**
     * Stored as text, so any count arithmetic must parse it first; Integer.parseInt throws
     * NumberFormatException on null or on non-digit text.
     */
    public String capsule_num;//时光胶囊个数
    public String article_photo;
    public String life_photo;

    /**
     * Returns the stored List itself rather than a copy, so edits through it change this object.
     * The field is declared further down, which Java permits.
     */
    public List<EscrowlistBean> getEscrowlist() {
        return escrowlist;
    }

    /**
     * Keeps the caller's reference, so later changes to that list appear here.
     */
    public void setEscrowlist(List<EscrowlistBean> escrowlist) {
        this.escrowlist = escrowlist;
    }

    public String member_qq_nickname;
    public String member_wx_nickname;
    /**
     * Typed as List<EscrowlistBean>, so its elements need no cast, unlike the raw list in
     * SendInvitation.
     */
    public List<EscrowlistBean> escrowlist;
    public String member_new_bgui;
    public String bless_send;
    public String bless_receive;


    public String getMember_new_bgui() {
        return member_new_bgui;
    }

    public void setMember_new_bgui(String member_new_bgui) {
        this.member_new_bgui = member_new_bgui;
    }

    public String getBless_send() {
        return bless_send;
    }

    public void setBless_send(String bless_send) {
        this.bless_send = bless_send;
    }

    public String getBless_receive() {
        return bless_receive;
    }

    public void setBless_receive(String bless_receive) {
        this.bless_receive = bless_receive;
    }

    /**
     * A static nested class, so instances are created without an outer object. Its fields are
     * private, unlike the outer class's, so only these accessors reach them.
     */
    public static class EscrowlistBean {
        private String member_id;
        private String member_avatar;
        private String member_truename;

        /**
         * Each EscrowlistBean accessor copies the value straight in or out with no checks.
         */
        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }
    }

    /**
     * Each accessor from here on reads or writes its field directly, so null and empty values pass
     * through unchanged.
     */
    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_account() {
        return member_account;
    }

    public void setMember_account(String member_account) {
        this.member_account = member_account;
    }

    public String getMember_pwd() {
        return member_pwd;
    }

    public void setMember_pwd(String member_pwd) {
        this.member_pwd = member_pwd;
    }

    public String getMember_idcard() {
        return member_idcard;
    }

    public void setMember_idcard(String member_idcard) {
        this.member_idcard = member_idcard;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    /**
     * Independent of member_new_nickname, member_qq_nickname and member_wx_nickname; setting one
     * leaves the others as they were.
     */
    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_firstname() {
        return member_firstname;
    }

    public void setMember_firstname(String member_firstname) {
        this.member_firstname = member_firstname;
    }

    public String getMember_secondname() {
        return member_secondname;
    }

    public void setMember_secondname(String member_secondname) {
        this.member_secondname = member_secondname;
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

    public String getMember_sex() {
        return member_sex;
    }

    public void setMember_sex(String member_sex) {
        this.member_sex = member_sex;
    }

    public String getMember_birthday() {
        return member_birthday;
    }

    public void setMember_birthday(String member_birthday) {
        this.member_birthday = member_birthday;
    }

    public String getMember_age() {
        return member_age;
    }

    public void setMember_age(String member_age) {
        this.member_age = member_age;
    }

    public String getMember_company() {
        return member_company;
    }

    public void setMember_company(String member_company) {
        this.member_company = member_company;
    }

    public String getMember_occupation() {
        return member_occupation;
    }

    public void setMember_occupation(String member_occupation) {
        this.member_occupation = member_occupation;
    }

    public String getMember_province() {
        return member_province;
    }

    public void setMember_province(String member_province) {
        this.member_province = member_province;
    }

    public String getMember_city() {
        return member_city;
    }

    public void setMember_city(String member_city) {
        this.member_city = member_city;
    }

    public String getMember_area() {
        return member_area;
    }

    public void setMember_area(String member_area) {
        this.member_area = member_area;
    }

    public String getMember_residence() {
        return member_residence;
    }

    public void setMember_residence(String member_residence) {
        this.member_residence = member_residence;
    }

    public String getMember_is_online() {
        return member_is_online;
    }

    public void setMember_is_online(String member_is_online) {
        this.member_is_online = member_is_online;
    }

    public String getMember_jd() {
        return member_jd;
    }

    public void setMember_jd(String member_jd) {
        this.member_jd = member_jd;
    }

    public String getMember_wd() {
        return member_wd;
    }

    public void setMember_wd(String member_wd) {
        this.member_wd = member_wd;
    }

    public String getMember_createtime() {
        return member_createtime;
    }

    public void setMember_createtime(String member_createtime) {
        this.member_createtime = member_createtime;
    }

    /**
     * Shares its field with getMember_isaccount, so both return the same value.
     */
    public String getMember_register_state() {
        return member_register_state;
    }

    public void setMember_register_state(String member_register_state) {
        this.member_register_state = member_register_state;
    }

    public String getMember_register_add() {
        return member_register_add;
    }

    public void setMember_register_add(String member_register_add) {
        this.member_register_add = member_register_add;
    }

    public String getMember_is_alive() {
        return member_is_alive;
    }

    public void setMember_is_alive(String member_is_alive) {
        this.member_is_alive = member_is_alive;
    }

    public String getMember_register_from() {
        return member_register_from;
    }

    public void setMember_register_from(String member_register_from) {
        this.member_register_from = member_register_from;
    }

    public String getMember_state() {
        return member_state;
    }

    public void setMember_state(String member_state) {
        this.member_state = member_state;
    }

    public String getMember_bgui() {
        return member_bgui;
    }

    public void setMember_bgui(String member_bgui) {
        this.member_bgui = member_bgui;
    }

    /**
     * Returns text, because member_logintime is a String in this class.
     */
    public String getMember_logintime() {
        return member_logintime;
    }

    public void setMember_logintime(String member_logintime) {
        this.member_logintime = member_logintime;
    }

    public String getMember_token() {
        return member_token;
    }

    public void setMember_token(String member_token) {
        this.member_token = member_token;
    }

    public String getMember_updatetime() {
        return member_updatetime;
    }

    public void setMember_updatetime(String member_updatetime) {
        this.member_updatetime = member_updatetime;
    }

    public String getMember_registration_id() {
        return member_registration_id;
    }

    public void setMember_registration_id(String member_registration_id) {
        this.member_registration_id = member_registration_id;
    }

    public String getMember_code() {
        return member_code;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    /**
     * These fields are declared after the accessors that use them; their position in the class has
     * no effect on behavior.
     */
    public String member_updatetime;
    public String member_registration_id;
    public String member_code;
    public String member_style;

    // no separate member_isaccount field; it is backed by member_register_state
    public String getMember_isaccount() {
        // Reads member_register_state, so after setMember_register_state("2") this returns "2"; no
        // other field supplies the value.
        return member_register_state;
    }

    public void setMember_isaccount(String member_isaccount) {
        // Overwrites member_register_state: setMember_isaccount("1") followed by
        // getMember_register_state() returns "1", and the earlier register state is lost.
        this.member_register_state = member_isaccount;
    }

    public String getMember_ry_key() {
        return member_ry_key;
    }

    public void setMember_ry_key(String member_ry_key) {
        this.member_ry_key = member_ry_key;
    }

    /**
     * Declared between the accessors that use it; the order does not matter.
     */
    public String  member_ry_key;

    public String getMember_is_pwd() {
        return member_is_pwd;
    }

    public void setMember_is_pwd(String member_is_pwd) {
        this.member_is_pwd = member_is_pwd;
    }

    public String getMember_pwd_life() {
        return member_pwd_life;
    }

    public void setMember_pwd_life(String member_pwd_life) {
        this.member_pwd_life = member_pwd_life;
    }


    public String getMember_account_add() {
        return member_account_add;
    }

    public void setMember_account_add(String member_account_add) {
        this.member_account_add = member_account_add;
    }

    public String getMember_new_nickname() {
        return member_new_nickname;
    }

    public void setMember_new_nickname(String member_new_nickname) {
        this.member_new_nickname = member_new_nickname;
    }

    public String getMember_wx_openid() {
        return member_wx_openid;
    }

    public void setMember_wx_openid(String member_wx_openid) {
        this.member_wx_openid = member_wx_openid;
    }

    public String getMember_qq_openid() {
        return member_qq_openid;
    }

    public void setMember_qq_openid(String member_qq_openid) {
        this.member_qq_openid = member_qq_openid;
    }

    /**
     * Returns the String form, which is null when unset, not 0.
     */
    public String getIsInv() {
        return isInv;
    }

    public void setIsInv(String isInv) {
        this.isInv = isInv;
    }

    public String getMember_background() {
        return member_background;
    }

    public void setMember_background(String member_background) {
        this.member_background = member_background;
    }

    public String getIs_state() {
        return is_state;
    }

    public void setIs_state(String is_state) {
        this.is_state = is_state;
    }

    public String getIs_success() {
        return is_success;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public String getHave_matter() {
        return have_matter;
    }

    public void setHave_matter(String have_matter) {
        this.have_matter = have_matter;
    }

    public String getCapsule_num() {
        return capsule_num;
    }

    public void setCapsule_num(String capsule_num) {
        this.capsule_num = capsule_num;
    }

    public String getArticle_photo() {
        return article_photo;
    }

    public void setArticle_photo(String article_photo) {
        this.article_photo = article_photo;
    }

    public String getLife_photo() {
        return life_photo;
    }

    public void setLife_photo(String life_photo) {
        this.life_photo = life_photo;
    }

    /**
     * The QQ and WeChat nicknames are stored apart from member_nickname, and nothing here copies
     * one into another.
     */
    public String getMember_qq_nickname() {
        return member_qq_nickname;
    }

    public void setMember_qq_nickname(String member_qq_nickname) {
        this.member_qq_nickname = member_qq_nickname;
    }

    public String getMember_wx_nickname() {
        return member_wx_nickname;
    }

    public void setMember_wx_nickname(String member_wx_nickname) {
        this.member_wx_nickname = member_wx_nickname;
    }
}
