/*
 * Response bean with private fields behind accessors: state and msg, plus obj, whose ObjBean wraps
 * a single InfoMembBean of member_ fields. It has no constructor logic, so every field stays at
 * its Java default until a setter assigns it. Each level overrides toString, so printing the top
 * bean dumps the whole nested structure in one string.
 */
package com.welvonia.affine.bean;

public class MyselfQifuBean implements BaseBen{

    private int state;
    private String msg;
    private ObjBean obj;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Delegates the nested part to ObjBean.toString through string concatenation. A null obj
     * prints as obj=null rather than throwing, and msg is wrapped in single quotes, so a null msg
     * shows as msg='null'.
     */
    @Override
    public String toString() {
        return "MyselfQifuBean{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                ", obj=" + obj +
                '}';
    }

    /**
     * Static nested holder with one field, info_memb, left null until setInfo_memb is called.
     */
    public static class ObjBean {

        private InfoMembBean info_memb;

        public InfoMembBean getInfo_memb() {
            return info_memb;
        }

        public void setInfo_memb(InfoMembBean info_memb) {
            this.info_memb = info_memb;
        }

        /**
         * Concatenation calls InfoMembBean.toString, and a null info_memb prints as
         * info_memb=null.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "info_memb=" + info_memb +
                    '}';
        }

        /**
         * Static nested profile record. Every field is a String except g_id, which is an int.
         */
        public static class InfoMembBean {
            private String member_id;//用户ID
            private String member_account;
            private String member_phone;
            private String member_idcard;
            private String member_nickname;
            private String member_truename;
            private String member_avatar;//寻根头像
            private String member_sex;    //用户性别
            private String member_birthday;//出生年月日
            private String member_age;
            private String member_company;//公司
            private String member_occupation;//职业
            private String member_residence;//籍贯
            private String member_register_state;
            private String member_province;//住址省
            private String member_city;//城市
            private String member_area;//区域
            /**
             * Unlike the string fields, g_id is an int, so it defaults to 0 rather than null when
             * unset.
             */
            private int g_id;//族谱ID
            private String bless_receive;//祝福数
            private String bless_send;//发送祝福数

            /**
             * Lists every field in declaration order, phone and ID card included. Strings are
             * single-quoted and g_id is not, so member_id "7" with nothing else set prints
             * member_id='7', member_account='null', and so on through g_id=0.
             */
            @Override
            public String toString() {
                return "InfoMembBean{" +
                        "member_id='" + member_id + '\'' +
                        ", member_account='" + member_account + '\'' +
                        ", member_phone='" + member_phone + '\'' +
                        ", member_idcard='" + member_idcard + '\'' +
                        ", member_nickname='" + member_nickname + '\'' +
                        ", member_truename='" + member_truename + '\'' +
                        ", member_avatar='" + member_avatar + '\'' +
                        ", member_sex='" + member_sex + '\'' +
                        ", member_birthday='" + member_birthday + '\'' +
                        ", member_age='" + member_age + '\'' +
                        ", member_company='" + member_company + '\'' +
                        ", member_occupation='" + member_occupation + '\'' +
                        ", member_residence='" + member_residence + '\'' +
                        ", member_register_state='" + member_register_state + '\'' +
                        ", member_province='" + member_province + '\'' +
                        ", member_city='" + member_city + '\'' +
                        ", member_area='" + member_area + '\'' +
                        ", g_id=" + g_id +
                        ", bless_receive='" + bless_receive + '\'' +
                        ", bless_send='" + bless_send + '\'' +
                        '}';
            }

            /**
             * The accessors below read and write fields directly with no checks, so setters accept
             * null and empty values unchanged.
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

            public String getMember_phone() {
                return member_phone;
            }

            public void setMember_phone(String member_phone) {
                this.member_phone = member_phone;
            }

            public String getMember_idcard() {
                return member_idcard;
            }

            public void setMember_idcard(String member_idcard) {
                this.member_idcard = member_idcard;
            }

            public String getMember_nickname() {
                return member_nickname;
            }

            public void setMember_nickname(String member_nickname) {
                this.member_nickname = member_nickname;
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

            public String getMember_register_state() {
                return member_register_state;
            }

            public void setMember_register_state(String member_register_state) {
                this.member_register_state = member_register_state;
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

            /**
             * Returns 0 when no id was ever set, because the field is a primitive int.
             */
            public int getG_id() {
                return g_id;
            }

            public void setG_id(int g_id) {
                this.g_id = g_id;
            }

            public String getBless_receive() {
                return bless_receive;
            }

            public void setBless_receive(String bless_receive) {
                this.bless_receive = bless_receive;
            }

            public String getBless_send() {
                return bless_send;
            }

            public void setBless_send(String bless_send) {
                this.bless_send = bless_send;
            }
        }
    }
}
