/*
 * Holds one member's profile and login data as public fields, each with a getter and setter that
 * read or write the field directly, with no checks or conversion. Because the fields are also
 * public, code can skip the accessors, and both routes see the same value. Most values are
 * Strings. The exceptions are member_logintime, which is an Object, and isInv and g_id, which are
 * ints, so callers must handle those three differently.
 */
package com.welvonia.affine.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String field and the
 * Object field null, and both int fields 0, until something sets them.
 */
public class SencondLoginBean implements BaseBen {

    public String member_id;
    public String member_account;
    public String member_pwd;
    public String member_idcard;
    public String member_phone;
    public String member_nickname;
    public String member_truename;
    public String member_avatar;
    /**
     * The value is a String, so code that tests these codes must compare against "1" or "2" as
     * text, not as numbers.
     */
    public String member_sex;//1 男 2 女
    public String member_birthday;
    /**
     * Kept as its own text value; nothing here derives it from member_birthday, so setting one
     * leaves the other unchanged.
     */
    public String member_age;
    public String member_company;
    public String member_occupation;
    public String member_residence;
    public String member_is_online;
    /**
     * member_jd and member_wd are plain Strings with no parsing, so any numeric use must convert
     * them and cope with null.
     */
    public String member_jd;
    public String member_wd;
    public String member_createtime;
    public String member_register_state;
    public String member_register_add;
    public String member_is_alive;
    /**
     * Held as text such as "1"; null means the value was never set, which differs from every
     * listed code.
     */
    public String member_register_from;//注册来源  1 微信 2手机 3 QQ
    public String member_state;
    public String member_bgui;//会员背景图
    /**
     * Typed Object, unlike every other field here, so it holds whatever was assigned; callers must
     * check its runtime type before use rather than assume a String.
     */
    public Object member_logintime;
    /**
     * Stored and returned exactly as given; nothing in this class clears it, so it stays until
     * setMember_token or a direct assignment replaces it.
     */
    public String member_token;//会员登录凭证
    public String member_firstname;
    public String member_secondname;
    public String member_is_pwd;
    public String member_pwd_life;
    /**
     * Has its own field here, so unlike the isaccount accessors in SucessOkGoUserInfo it does not
     * share storage with member_register_state.
     */
    public String member_isaccount;//是否有资金帐号
    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     * SucessOkGoUserInfo keeps a field of the same name as a String.
     */
    public int isInv;
    public String member_registration_id;
    public String member_code;
    public String member_ry_key;
    public String member_updatetime;

    public String member_account_add;
    /**
     * A primitive int, so it reads 0 until set.
     */
    public int g_id;

    /**
     * Each accessor below is a direct read or write of the matching public field, with no
     * validation, so null and empty strings pass through unchanged.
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
     * Returns the stored Object as is; its type depends on what was assigned.
     */
    public Object getMember_logintime() {
        return member_logintime;
    }

    /**
     * Accepts any Object, including null, with no type check.
     */
    public void setMember_logintime(Object member_logintime) {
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
     * Reads member_isaccount itself, not member_register_state.
     */
    public String getMember_isaccount() {
        return member_isaccount;
    }

    public void setMember_isaccount(String member_isaccount) {
        this.member_isaccount = member_isaccount;
    }

    public String getMember_ry_key() {
        return member_ry_key;
    }

    public void setMember_ry_key(String member_ry_key) {
        this.member_ry_key = member_ry_key;
    }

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

    /**
     * Returns 0 when isInv was never set.
     */
    public int getIsInv() {
        return isInv;
    }

    public void setIsInv(int isInv) {
        this.isInv = isInv;
    }

    /**
     * Returns 0 when g_id was never set.
     */
    public int getG_id() {
        return g_id;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }
}
