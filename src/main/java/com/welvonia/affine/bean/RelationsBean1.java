/*
 * Describes a nested relations payload: an outer object holds one member profile (InfoMembBean)
 * and a list of relation groups (ListCustomBean), and each group holds two lists of person
 * records, ListBean and ListOtherBean. Every class is a plain holder with public fields plus
 * getters and setters that read and replace the same field, so callers may use either route and a
 * change made through one is seen through the other. Nothing is validated, computed or copied:
 * unset object fields stay null and unset ints stay 0. The toString methods chain downward, so
 * printing the outer object prints the profile, each group and, through each list's own toString,
 * each person record.
 */
package com.welvonia.affine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder; it does not itself implement Serializable in this declaration, while each
 * nested class does, which is why the Serializable import is kept.
 */
public class RelationsBean1 implements BaseBen {
    /**
     * The single member profile of this payload; null until assigned, and toString then prints
     * info_memb=null.
     */
    public InfoMembBean info_memb;
    /**
     * Relation groups in whatever order the list was filled; the list object is shared with
     * callers, not copied, so mutating the list from getList_custom changes this bean.
     */
    public List<ListCustomBean> list_custom;
    /**
     * Has no getter or setter and is left out of toString, so it is reachable only by direct field
     * access.
     */
    public String other_face;
    /**
     * Stored as a String rather than a number, with no accessor and no place in toString; any
     * numeric use needs parsing by the caller.
     */
    public String capsule_num;

    /**
     * Returns the live reference, so edits to the returned profile show up in this bean.
     */
    public InfoMembBean getInfo_memb() {
        return info_memb;
    }

    /**
     * Replaces the reference outright; passing null clears the profile.
     */
    public void setInfo_memb(InfoMembBean info_memb) {
        this.info_memb = info_memb;
    }

    /**
     * Returns the stored list itself, possibly null when nothing was set.
     */
    public List<ListCustomBean> getList_custom() {
        return list_custom;
    }

    public void setList_custom(List<ListCustomBean> list_custom) {
        this.list_custom = list_custom;
    }

    @Override
    public String toString() {
        // Uses the label ObjBean rather than the class name and prints only info_memb and
        // list_custom; with both unset the output is ObjBean{info_memb=null, list_custom=null}.
        return "ObjBean{" +
                "info_memb=" + info_memb +
                ", list_custom=" + list_custom +
                '}';
    }

    /**
     * Profile of one member, reached through info_memb; all data is kept as text except g_id, and
     * no field is checked or normalised.
     */
    public static class InfoMembBean implements Serializable {
        public String bless_receive;
        public String bless_send;
        /**
         * A primitive int, so it reads 0 when never set and a genuine 0 cannot be told apart from
         * a missing value.
         */
        public int g_id;
        /**
         * From here on every field is a String, including age and birthday, so values such as "30"
         * stay text and any date or number handling belongs to the caller.
         */
        public String member_account;
        public String member_age;
        public String member_area;
        public String member_avatar;
        public String member_birthday;
        public String member_city;
        public String member_company;
        public String member_id;
        public String member_idcard;
        public String member_nickname;
        public String member_occupation;
        public String member_phone;
        public String member_province;
        public String member_register_state;
        public String member_residence;
        public String member_sex;
        public String member_truename;
        /**
         * Unlike every other field of this class, it has no accessor and is left out of toString,
         * so it only travels through direct field access or serialization.
         */
        public String other_face;

        /**
         * Each getter below returns its field unchanged and each setter overwrites it, with no
         * trimming, null checks or format checks.
         */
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

        /**
         * Returns the primitive int directly; a caller cannot learn from it whether the value was
         * ever assigned.
         */
        public int getG_id() {
            return g_id;
        }

        /**
         * Overwrites g_id; there is no range check, so negative values are kept as given.
         */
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

        public String getMember_area() {
            return member_area;
        }

        public void setMember_area(String member_area) {
            this.member_area = member_area;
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

        public String getMember_city() {
            return member_city;
        }

        public void setMember_city(String member_city) {
            this.member_city = member_city;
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

        public String getMember_province() {
            return member_province;
        }

        public void setMember_province(String member_province) {
            this.member_province = member_province;
        }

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

        @Override
        public String toString() {
            // Wraps each String value in single quotes but prints g_id bare, so an unset
            // member_sex shows as member_sex='null' and an unset g_id shows as g_id=0; other_face
            // does not appear.
            return "InfoMembBean{" +
                    "bless_receive='" + bless_receive + '\'' +
                    ", bless_send='" + bless_send + '\'' +
                    ", g_id=" + g_id +
                    ", member_account='" + member_account + '\'' +
                    ", member_age='" + member_age + '\'' +
                    ", member_area='" + member_area + '\'' +
                    ", member_avatar='" + member_avatar + '\'' +
                    ", member_birthday='" + member_birthday + '\'' +
                    ", member_city='" + member_city + '\'' +
                    ", member_company='" + member_company + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", member_idcard='" + member_idcard + '\'' +
                    ", member_nickname='" + member_nickname + '\'' +
                    ", member_occupation='" + member_occupation + '\'' +
                    ", member_phone='" + member_phone + '\'' +
                    ", member_province='" + member_province + '\'' +
                    ", member_register_state='" + member_register_state + '\'' +
                    ", member_residence='" + member_residence + '\'' +
                    ", member_sex='" + member_sex + '\'' +
                    ", member_truename='" + member_truename + '\'' +
                    '}';
        }
    }

    /**
     * One relation group: an id and key, two lists of person records and a list of integer types;
     * nested inside ListCustomBean are the two record classes that its lists hold.
     */
    public static class ListCustomBean implements Serializable {
        /**
         * A primitive int that reads 0 when never set.
         */
        public int relations_id;
        public String relations_key;
        /**
         * The field is named List, the same as the interface; Java still reads List<ListBean> in a
         * declaration as the type and a bare List in an expression as this field, so renaming
         * either needs care.
         */
        public List<ListBean> List;
        /**
         * A second, separate record list whose element class carries the same fields as ListBean
         * except relations_type.
         */
        public List<ListOtherBean> ListOther;
        /**
         * Here the relation types are a list of Integer, while ListBean.relations_type is a single
         * String, so the two are not interchangeable.
         */
        public List<Integer> relations_type;

        @Override
        public String toString() {
            // Prints relations_key quoted, relations_id bare and each list through that list's own
            // toString, which in turn calls each record's toString, so a large group yields a long
            // string.
            return "ListCustomBean{" +
                    "relations_id=" + relations_id +
                    ", relations_key='" + relations_key + '\'' +
                    ", List=" + List +
                    ", ListOther=" + ListOther +
                    ", relations_type=" + relations_type +
                    '}';
        }

        public int getRelations_id() {
            return relations_id;
        }

        public void setRelations_id(int relations_id) {
            this.relations_id = relations_id;
        }

        public String getRelations_key() {
            return relations_key;
        }

        public void setRelations_key(String relations_key) {
            this.relations_key = relations_key;
        }

        /**
         * Returns the List field by reference; callers that add to it change this group directly.
         */
        public List<ListBean> getList() {
            return List;
        }

        /**
         * The parameter shares the name List with the field, so the this. prefix is what stores
         * the argument; without it the line would assign the parameter to itself and the field
         * would stay unchanged.
         */
        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * Returns the ListOther field by reference, or null if it was never set.
         */
        public List<ListOtherBean> getListOther() {
            return ListOther;
        }

        public void setListOther(List<ListOtherBean> ListOther) {
            this.ListOther = ListOther;
        }

        /**
         * Returns the stored Integer list, whose elements may themselves be null because they are
         * boxed.
         */
        public List<Integer> getRelations_type() {
            return relations_type;
        }

        /**
         * Replaces the whole type list; there is no merge with earlier values.
         */
        public void setRelations_type(List<Integer> relations_type) {
            this.relations_type = relations_type;
        }

        /**
         * Person record held in ListOther; it repeats the profile fields of InfoMembBean without
         * other_face and adds member_id_my, nick_name and relations_member_id.
         */
        public static class ListOtherBean implements Serializable {
            public String bless_receive;
            public String bless_send;
            /**
             * Primitive int, 0 when unset, as in the other record classes.
             */
            public int g_id;
            public String member_account;
            public String member_age;
            public String member_area;
            public String member_avatar;
            public String member_birthday;
            public String member_city;
            public String member_company;
            public String member_id;
            /**
             * Unlike the same field in ListBean, this one starts as null rather than an empty
             * string, so code handling both record types must allow for either.
             */
            public String member_id_my;
            public String member_idcard;
            public String member_nickname;
            public String member_occupation;
            public String member_phone;
            public String member_province;
            public String member_register_state;
            public String member_residence;
            public String member_sex;
            public String member_truename;
            /**
             * A separate field from member_nickname; each has its own accessor and both are
             * printed, and nothing keeps them in step.
             */
            public String nick_name;
            /**
             * Stored as a String id, not linked to any object; nothing here resolves it.
             */
            public String relations_member_id;

            /**
             * Getters and setters below pass values straight through, with the same lack of checks
             * as in InfoMembBean.
             */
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

            public String getMember_area() {
                return member_area;
            }

            public void setMember_area(String member_area) {
                this.member_area = member_area;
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

            public String getMember_city() {
                return member_city;
            }

            public void setMember_city(String member_city) {
                this.member_city = member_city;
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

            /**
             * Returns null when the field was never set, in contrast to ListBean where the default
             * is an empty string.
             */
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

            public String getMember_province() {
                return member_province;
            }

            public void setMember_province(String member_province) {
                this.member_province = member_province;
            }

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

            @Override
            public String toString() {
                // Lists all 23 fields in declaration order, quoting every String and printing g_id
                // bare, so unset text fields show as 'null'.
                return "ListOtherBean{" +
                        "bless_receive='" + bless_receive + '\'' +
                        ", bless_send='" + bless_send + '\'' +
                        ", g_id=" + g_id +
                        ", member_account='" + member_account + '\'' +
                        ", member_age='" + member_age + '\'' +
                        ", member_area='" + member_area + '\'' +
                        ", member_avatar='" + member_avatar + '\'' +
                        ", member_birthday='" + member_birthday + '\'' +
                        ", member_city='" + member_city + '\'' +
                        ", member_company='" + member_company + '\'' +
                        ", member_id='" + member_id + '\'' +
                        ", member_id_my='" + member_id_my + '\'' +
                        ", member_idcard='" + member_idcard + '\'' +
                        ", member_nickname='" + member_nickname + '\'' +
                        ", member_occupation='" + member_occupation + '\'' +
                        ", member_phone='" + member_phone + '\'' +
                        ", member_province='" + member_province + '\'' +
                        ", member_register_state='" + member_register_state + '\'' +
                        ", member_residence='" + member_residence + '\'' +
                        ", member_sex='" + member_sex + '\'' +
                        ", member_truename='" + member_truename + '\'' +
                        ", nick_name='" + nick_name + '\'' +
                        ", relations_member_id='" + relations_member_id + '\'' +
                        '}';
            }
        }

        /**
         * Person record held in the group's List field; it carries the same fields as
         * ListOtherBean plus a String relations_type.
         */
        public static class ListBean implements Serializable {
            public String bless_receive;
            public String bless_send;
            /**
             * Reads 0 when never assigned.
             */
            public int g_id;
            public String member_account;
            public String member_age;
            public String member_area;
            public String member_avatar;
            public String member_birthday;
            public String member_city;
            public String member_company;
            public String member_id;
            /**
             * Starts as an empty string instead of null, so toString prints member_id_my='' and a
             * null check alone on a fresh instance finds a value.
             */
            public String member_id_my = "";
            /**
             * Also starts empty rather than null; a setter call with null still stores null, so
             * the empty default only holds until the first assignment.
             */
            public String member_idcard = "";
            public String member_nickname;
            public String member_occupation;
            public String member_phone;
            public String member_province;
            public String member_register_state;
            public String member_residence;
            public String member_sex;
            public String member_truename;
            public String nick_name;
            public String relations_member_id;
            /**
             * Has no getter or setter and is not printed by toString, so it is only read or
             * written through the public field.
             */
            public String relations_type;

            /**
             * Accessors below neither validate nor copy; each setter replaces the field, including
             * with null.
             */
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

            public String getMember_area() {
                return member_area;
            }

            public void setMember_area(String member_area) {
                this.member_area = member_area;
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

            public String getMember_city() {
                return member_city;
            }

            public void setMember_city(String member_city) {
                this.member_city = member_city;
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

            /**
             * Returns "" on a fresh instance because of the field initialiser, unlike the matching
             * getter in ListOtherBean.
             */
            public String getMember_id_my() {
                return member_id_my;
            }

            public void setMember_id_my(String member_id_my) {
                this.member_id_my = member_id_my;
            }

            public String getMember_idcard() {
                return member_idcard;
            }

            /**
             * Storing null here overrides the empty-string default.
             */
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

            public String getMember_province() {
                return member_province;
            }

            public void setMember_province(String member_province) {
                this.member_province = member_province;
            }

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

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            /**
             * Returns the related member id as stored text, with no lookup or conversion.
             */
            public String getRelations_member_id() {
                return relations_member_id;
            }

            public void setRelations_member_id(String relations_member_id) {
                this.relations_member_id = relations_member_id;
            }


            @Override
            public String toString() {
                // Prints the same 23 fields as ListOtherBean in the same order, so both record
                // types give matching output, and relations_type is not included; a fresh instance
                // shows member_id_my='' and member_idcard='' but null for the other text fields.
                return "ListBean{" +
                        "bless_receive='" + bless_receive + '\'' +
                        ", bless_send='" + bless_send + '\'' +
                        ", g_id=" + g_id +
                        ", member_account='" + member_account + '\'' +
                        ", member_age='" + member_age + '\'' +
                        ", member_area='" + member_area + '\'' +
                        ", member_avatar='" + member_avatar + '\'' +
                        ", member_birthday='" + member_birthday + '\'' +
                        ", member_city='" + member_city + '\'' +
                        ", member_company='" + member_company + '\'' +
                        ", member_id='" + member_id + '\'' +
                        ", member_id_my='" + member_id_my + '\'' +
                        ", member_idcard='" + member_idcard + '\'' +
                        ", member_nickname='" + member_nickname + '\'' +
                        ", member_occupation='" + member_occupation + '\'' +
                        ", member_phone='" + member_phone + '\'' +
                        ", member_province='" + member_province + '\'' +
                        ", member_register_state='" + member_register_state + '\'' +
                        ", member_residence='" + member_residence + '\'' +
                        ", member_sex='" + member_sex + '\'' +
                        ", member_truename='" + member_truename + '\'' +
                        ", nick_name='" + nick_name + '\'' +
                        ", relations_member_id='" + relations_member_id + '\'' +
                        '}';
            }
        }
    }
}
