/*
 * Wraps a result made of an int state, a String msg and an ObjBean payload of member fields. All
 * of these are public and have no accessors, so code reads and writes them directly. Both classes
 * override toString to build a readable dump, and the outer class embeds the payload's text in its
 * own.
 */
package com.welvonia.affine.bean;

public class SucessUserInfo implements BaseBen {

    @Override
    public String toString() {
        // Example: state=1, msg="ok" and obj=null produce SucessUserInfo{state=1, msg='ok',
        // obj=null}. When obj is set, the concatenation calls ObjBean.toString.
        return "SucessUserInfo{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                ", obj=" + obj +
                '}';
    }

    public int state;
    public String msg;
    public ObjBean obj;

    /**
     * A static nested class, so it can be created on its own. member_age and member_sex are ints
     * here, not Strings as in the other member beans, so unset values read as 0.
     */
    public static class ObjBean {

        public String member_id;
        public String member_account;
        public String member_bgui;
        public String member_is_alive;
        public String member_is_online;
        public int member_age;
        public String member_company;
        public String member_new_nickname;
        public String member_birthday;
        public String member_occupation;
        public int member_sex;
        public String member_register_state;
        public String member_isaccount;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, while member_sex, member_age and
            // member_logintime are not. A null String prints as 'null', so an unset id shows as
            // member_id='null'. Fields appear in a fixed order that differs from their declaration
            // order.
            return "ObjBean{" +
                    "member_id='" + member_id + '\'' +
                    ", member_account='" + member_account + '\'' +
                    ", member_pwd='" + member_pwd + '\'' +
                    ", member_idcard='" + member_idcard + '\'' +
                    ", member_phone='" + member_phone + '\'' +
                    ", member_nickname='" + member_nickname + '\'' +
                    ", member_truename='" + member_truename + '\'' +
                    ", member_avatar='" + member_avatar + '\'' +
                    ", member_sex=" + member_sex +
                    ", member_birthday='" + member_birthday + '\'' +
                    ", member_age=" + member_age +
                    ", member_company='" + member_company + '\'' +
                    ", member_occupation='" + member_occupation + '\'' +
                    ", member_residence='" + member_residence + '\'' +
                    ", member_is_online='" + member_is_online + '\'' +
                    ", member_jd='" + member_jd + '\'' +
                    ", member_wd='" + member_wd + '\'' +
                    ", member_createtime='" + member_createtime + '\'' +
                    ", member_register_state='" + member_register_state + '\'' +
                    ", member_register_add='" + member_register_add + '\'' +
                    ", member_is_alive='" + member_is_alive + '\'' +
                    ", member_register_from='" + member_register_from + '\'' +
                    ", member_state='" + member_state + '\'' +
                    ", member_bgui='" + member_bgui + '\'' +
                    ", member_logintime=" + member_logintime +
                    ", member_token='" + member_token + '\'' +
                    ", member_firstname='" + member_firstname + '\'' +
                    ", member_secondname='" + member_secondname + '\'' +
                    ", member_is_pwd='" + member_is_pwd + '\'' +
                    ", member_pwd_life='" + member_pwd_life + '\'' +
                    ", member_isaccount='" + member_isaccount + '\'' +
                    ", isInv='" + isInv + '\'' +
                    '}';
        }

        /**
         * A String here, unlike the int field of the same name in SencondLoginBean.
         */
        public String isInv;


        public String member_pwd;
        public String member_idcard;
        public String member_phone;
        public String member_nickname;
        public String member_truename;
        public String member_avatar;
        public String member_createtime;
        public String member_register_add;
        public String member_register_from;
        public String member_state;
        /**
         * Typed Object, so toString prints it through that object's own toString, or as null when
         * unset.
         */
        public Object member_logintime;
        public String member_token;
        public String member_firstname;
        public String member_secondname;
        public String member_is_pwd;
        public String member_pwd_life;

        public String member_residence;
        public String member_jd;
        public String member_wd;
    }
}
