/*
 * Holds a message, an int state and a flat list of ObjBean member entries, each of which may carry
 * its own OtherList of OtherListBean entries with the same member fields. Every field is public
 * and, apart from bless_receive and bless_send, also has a getter and setter that only read or
 * assign it, so direct field access and accessors are interchangeable. Calling toString on the
 * outer bean prints the whole tree: List.toString asks each ObjBean for its text, and each ObjBean
 * prints its OtherList the same way.
 */
package com.welvonia.affine.bean;

import java.util.List;

/**
 * Unlike AllRelationsBean, obj here is a single list rather than a wrapper of separate lists, and
 * the entries type g_id as int instead of String.
 */
public class AllRelationsBean1 implements BaseBen {

    public String msg;
    public int state;
    /**
     * Null until setObj or a direct assignment; nothing here creates an empty list, so callers
     * must handle null.
     */
    public List<ObjBean> obj;

    public String getMsg() {
        return msg;
    }

    /**
     * Like every setter in this file, it assigns without checks, so null is accepted and later
     * printed as null.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * state is a plain int, so a bean whose state was never set reads 0.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the held reference itself, so adding to or clearing the returned list changes this
     * bean.
     */
    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * Stores the given list as is; later changes the caller makes to that list show through getObj
     * and toString.
     */
    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * String concatenation turns a null msg or obj into the text null rather than throwing, so
     * this works on a partly filled bean.
     */
    @Override
    public String toString() {
        return "AllRelationsBean1{" +
                "msg='" + msg + '\'' +
                ", state=" + state +
                ", obj=" + obj +
                '}';
    }

    /**
     * Implements BaseBen, so it is Serializable in its own right; Java serialization of the outer
     * bean writes each list element and needs every element to be serializable.
     */
    public static class ObjBean implements BaseBen {

        /**
         * The two bless fields have no accessors and are left out of toString, so they are read
         * and written only through the public fields.
         */
        public String bless_receive;
        public String bless_send;
        /**
         * A primitive int, so an entry that never had it set reports 0 rather than null.
         */
        public int g_id;
        public String member_account;
        public String member_age;
        public String member_avatar;
        public String member_birthday;
        public String member_company;
        /**
         * member_id sits here alongside member_id_my and relations_member_id; the accessors treat
         * all three as independent strings.
         */
        public String member_id;
        public String member_id_my;
        public String member_idcard;
        public String member_nickname;
        public String member_occupation;
        public String member_phone;
        public String member_register_state;
        public String member_residence;
        public String member_sex;
        public String member_truename;
        public String nick_name;
        public String relations_member_id;
        public String relations_type;
        /**
         * Capitalised like its type name; null means there are no nested entries, and toString
         * prints it as null.
         */
        public List<OtherListBean> OtherList;

        /**
         * Returns the primitive, so callers comparing ids compare ints, not strings.
         */
        public int getG_id() {
            return g_id;
        }

        /**
         * Accepts any int, including negatives; no range is checked.
         */
        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getMember_account() {
            return member_account;
        }

        /**
         * Stores the value as given, with no trimming or format check, so whatever the caller
         * passes is what getMember_account and toString show.
         */
        public void setMember_account(String member_account) {
            this.member_account = member_account;
        }

        public String getMember_age() {
            return member_age;
        }

        public void setMember_age(String member_age) {
            this.member_age = member_age;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public String getMember_birthday() {
            return member_birthday;
        }

        public void setMember_birthday(String member_birthday) {
            this.member_birthday = member_birthday;
        }

        public String getMember_company() {
            return member_company;
        }

        public void setMember_company(String member_company) {
            this.member_company = member_company;
        }

        /**
         * Returns member_id as stored; no fallback to member_id_my or relations_member_id is
         * applied.
         */
        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_id_my() {
            return member_id_my;
        }

        public void setMember_id_my(String member_id_my) {
            this.member_id_my = member_id_my;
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

        public String getMember_occupation() {
            return member_occupation;
        }

        public void setMember_occupation(String member_occupation) {
            this.member_occupation = member_occupation;
        }

        public String getMember_phone() {
            return member_phone;
        }

        public void setMember_phone(String member_phone) {
            this.member_phone = member_phone;
        }

        /**
         * Kept as a String here, whereas Cardid stores member_register_state as an int, so values
         * cannot pass between the two without conversion.
         */
        public String getMember_register_state() {
            return member_register_state;
        }

        public void setMember_register_state(String member_register_state) {
            this.member_register_state = member_register_state;
        }

        public String getMember_residence() {
            return member_residence;
        }

        public void setMember_residence(String member_residence) {
            this.member_residence = member_residence;
        }

        public String getMember_sex() {
            return member_sex;
        }

        public void setMember_sex(String member_sex) {
            this.member_sex = member_sex;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }

        /**
         * Returns the stored value only; unlike Cardid.FamilyBean.getName, there is no fallback to
         * member_truename.
         */
        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getRelations_member_id() {
            return relations_member_id;
        }

        public void setRelations_member_id(String relations_member_id) {
            this.relations_member_id = relations_member_id;
        }

        /**
         * A String with no set of allowed values enforced; any value assigned is returned
         * unchanged.
         */
        public String getRelations_type() {
            return relations_type;
        }

        public void setRelations_type(String relations_type) {
            this.relations_type = relations_type;
        }

        /**
         * Hands back the live list reference, as getObj does for the outer bean.
         */
        public List<OtherListBean> getOtherList() {
            return OtherList;
        }

        /**
         * The parameter shares the field's name, so the explicit this is what makes the assignment
         * reach the field.
         */
        public void setOtherList(List<OtherListBean> OtherList) {
            this.OtherList = OtherList;
        }

        /**
         * Prints g_id first and the nested OtherList last; the list's own toString calls
         * OtherListBean.toString for each element, so the output grows with the size of the tree.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "g_id=" + g_id +
                    ", member_account='" + member_account + '\'' +
                    ", member_age='" + member_age + '\'' +
                    ", member_avatar='" + member_avatar + '\'' +
                    ", member_birthday='" + member_birthday + '\'' +
                    ", member_company='" + member_company + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", member_id_my='" + member_id_my + '\'' +
                    ", member_idcard='" + member_idcard + '\'' +
                    ", member_nickname='" + member_nickname + '\'' +
                    ", member_occupation='" + member_occupation + '\'' +
                    ", member_phone='" + member_phone + '\'' +
                    ", member_register_state='" + member_register_state + '\'' +
                    ", member_residence='" + member_residence + '\'' +
                    ", member_sex='" + member_sex + '\'' +
                    ", member_truename='" + member_truename + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", relations_member_id='" + relations_member_id + '\'' +
                    ", relations_type='" + relations_type + '\'' +
                    ", OtherList=" + OtherList +
                    '}';
        }

        /**
         * Nested inside ObjBean, so outside code names it ObjBean.OtherListBean; it has every
         * ObjBean field except OtherList, which keeps the tree at two levels.
         */
        public static class OtherListBean implements BaseBen {

            /**
             * As in ObjBean, these have no accessors and no place in toString.
             */
            public String bless_receive;
            public String bless_send;
            /**
             * An int like ObjBean.g_id, so it reads 0 when unset.
             */
            public int g_id;
            public String member_account;
            public String member_age;
            public String member_avatar;
            public String member_birthday;
            public String member_company;
            public String member_id;
            public String member_id_my;
            public String member_idcard;
            public String member_nickname;
            public String member_occupation;
            public String member_phone;
            public String member_register_state;
            public String member_residence;
            public String member_sex;
            public String member_truename;
            public String nick_name;
            public String relations_member_id;
            public String relations_type;

            public int getG_id() {
                return g_id;
            }

            public void setG_id(int g_id) {
                this.g_id = g_id;
            }

            public String getMember_account() {
                return member_account;
            }

            public void setMember_account(String member_account) {
                this.member_account = member_account;
            }

            public String getMember_age() {
                return member_age;
            }

            public void setMember_age(String member_age) {
                this.member_age = member_age;
            }

            public String getMember_avatar() {
                return member_avatar;
            }

            public void setMember_avatar(String member_avatar) {
                this.member_avatar = member_avatar;
            }

            public String getMember_birthday() {
                return member_birthday;
            }

            public void setMember_birthday(String member_birthday) {
                this.member_birthday = member_birthday;
            }

            public String getMember_company() {
                return member_company;
            }

            public void setMember_company(String member_company) {
                this.member_company = member_company;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getMember_id_my() {
                return member_id_my;
            }

            public void setMember_id_my(String member_id_my) {
                this.member_id_my = member_id_my;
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

            public String getMember_occupation() {
                return member_occupation;
            }

            public void setMember_occupation(String member_occupation) {
                this.member_occupation = member_occupation;
            }

            public String getMember_phone() {
                return member_phone;
            }

            public void setMember_phone(String member_phone) {
                this.member_phone = member_phone;
            }

            /**
             * A String, matching ObjBean, so entries at both levels can be compared directly.
             */
            public String getMember_register_state() {
                return member_register_state;
            }

            public void setMember_register_state(String member_register_state) {
                this.member_register_state = member_register_state;
            }

            public String getMember_residence() {
                return member_residence;
            }

            public void setMember_residence(String member_residence) {
                this.member_residence = member_residence;
            }

            public String getMember_sex() {
                return member_sex;
            }

            public void setMember_sex(String member_sex) {
                this.member_sex = member_sex;
            }

            public String getMember_truename() {
                return member_truename;
            }

            public void setMember_truename(String member_truename) {
                this.member_truename = member_truename;
            }

            /**
             * No fallback here either; a nickname that was never set comes back as null.
             */
            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getRelations_member_id() {
                return relations_member_id;
            }

            public void setRelations_member_id(String relations_member_id) {
                this.relations_member_id = relations_member_id;
            }

            public String getRelations_type() {
                return relations_type;
            }

            public void setRelations_type(String relations_type) {
                this.relations_type = relations_type;
            }

            /**
             * Same layout as ObjBean.toString minus the nested list, so this is where the
             * recursive printing ends.
             */
            @Override
            public String toString() {
                return "OtherListBean{" +
                        "g_id=" + g_id +
                        ", member_account='" + member_account + '\'' +
                        ", member_age='" + member_age + '\'' +
                        ", member_avatar='" + member_avatar + '\'' +
                        ", member_birthday='" + member_birthday + '\'' +
                        ", member_company='" + member_company + '\'' +
                        ", member_id='" + member_id + '\'' +
                        ", member_id_my='" + member_id_my + '\'' +
                        ", member_idcard='" + member_idcard + '\'' +
                        ", member_nickname='" + member_nickname + '\'' +
                        ", member_occupation='" + member_occupation + '\'' +
                        ", member_phone='" + member_phone + '\'' +
                        ", member_register_state='" + member_register_state + '\'' +
                        ", member_residence='" + member_residence + '\'' +
                        ", member_sex='" + member_sex + '\'' +
                        ", member_truename='" + member_truename + '\'' +
                        ", nick_name='" + nick_name + '\'' +
                        ", relations_member_id='" + relations_member_id + '\'' +
                        ", relations_type='" + relations_type + '\'' +
                        '}';
            }
        }
    }
}
