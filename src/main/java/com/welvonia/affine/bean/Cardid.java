/*
 * Holds one member's profile as public fields, each of which also has a direct getter and setter,
 * plus a family list of FamilyBean entries. family starts as an empty ArrayList, so it is non-null
 * until someone assigns null. FamilyBean keeps its data private apart from a package-private isAdd
 * flag that starts false, and its getName picks the nickname, falling back to the true name.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Cardid implements BaseBen {

    /**
     * Explicitly set to 0, which is also Java's default for an int field, so a fresh Cardid and
     * one whose value was never set read the same.
     */
    public int is_setphone = 0;
    public String member_id;
    public String member_account;
    public String member_truename;
    public String member_avatar;
    public String member_company;
    public String member_occupation;
    public String member_birthday;
    public String member_residence;
    public String member_nickname;
    public String is_inherit;
    public String member_status;
    /**
     * An int here, whereas the AllRelationsBean classes keep g_id as a String, so copying between
     * them needs conversion.
     */
    public int g_id;
    public String power;
    public String article_photo;
    public String member_sex;
    public String life_photo;
    /**
     * A primitive int that reads 0 when unset; it is independent of FamilyBean's boolean isAdd.
     */
    public int is_add;
    public String bless_send;
    public String bless_receive;
    public String del_type;
    /**
     * Initialised so that getFamily returns an empty list rather than null on a fresh object;
     * setFamily can still replace it with null.
     */
    public List<FamilyBean> family = new ArrayList<FamilyBean>();
    public String member_background;

    public String getMember_background() {
        return member_background;
    }

    public void setMember_background(String member_background) {
        this.member_background = member_background;
    }

    public int getRelations_type_id() {
        return relations_type_id;
    }

    public void setRelations_type_id(int relations_type_id) {
        this.relations_type_id = relations_type_id;
    }

    public String getRelations_type_name() {
        return relations_type_name;
    }

    public void setRelations_type_name(String relations_type_name) {
        this.relations_type_name = relations_type_name;
    }

    /**
     * Declared after their accessors, which Java allows; field order does not affect the
     * accessors.
     */
    public int relations_type_id;
    public String relations_type_name;

    public String getMember_status() {
        return member_status;
    }

    public void setMember_status(String member_status) {
        this.member_status = member_status;
    }

    public String getIs_inherit() {
        return is_inherit;
    }

    public void setIs_inherit(String is_inherit) {
        this.is_inherit = is_inherit;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getArticle_photo() {
        return article_photo;
    }

    public void setArticle_photo(String article_photo) {
        this.article_photo = article_photo;
    }

    public String getMember_sex() {
        return member_sex;
    }

    public void setMember_sex(String member_sex) {
        this.member_sex = member_sex;
    }

    public String getLife_photo() {
        return life_photo;
    }

    public void setLife_photo(String life_photo) {
        this.life_photo = life_photo;
    }

    public int getIs_add() {
        return is_add;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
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

    public String getDel_type() {
        return del_type;
    }

    public void setDel_type(String del_type) {
        this.del_type = del_type;
    }

    public int getIs_setphone() {
        return is_setphone;
    }

    public void setIs_setphone(int is_setphone) {
        this.is_setphone = is_setphone;
    }

    /**
     * An int here, unlike the String member_register_state in AllRelationsBean1; FamilyBean keeps
     * its own int of the same name.
     */
    public int member_register_state;
    public int getMember_register_state() {
        return member_register_state;
    }

    public void setMember_register_state(int member_register_state) {
        this.member_register_state = member_register_state;
    }

    /**
     * Returns the live list, so adding FamilyBean entries to it changes this Cardid directly.
     */
    public List<FamilyBean> getFamily() {
        return family;
    }

    /**
     * Replaces the list reference without copying; passing null undoes the empty-list default.
     */
    public void setFamily(List<FamilyBean> family) {
        this.family = family;
    }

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

    public String getMember_birthday() {
        return member_birthday;
    }

    public void setMember_birthday(String member_birthday) {
        this.member_birthday = member_birthday;
    }

    public String getMember_residence() {
        return member_residence;
    }

    public void setMember_residence(String member_residence) {
        this.member_residence = member_residence;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public int getG_id() {
        return g_id;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }

    /**
     * Prints only eleven identity fields; flags, photos, bless fields, relation fields and family
     * are left out.
     */
    @Override
    public String toString() {
        return "Cardid{" +
                "member_id='" + member_id + '\'' +
                ", member_account='" + member_account + '\'' +
                ", member_truename='" + member_truename + '\'' +
                ", member_avatar='" + member_avatar + '\'' +
                ", member_company='" + member_company + '\'' +
                ", member_occupation='" + member_occupation + '\'' +
                ", member_birthday='" + member_birthday + '\'' +
                ", member_residence='" + member_residence + '\'' +
                ", member_nickname='" + member_nickname + '\'' +
                ", member_status='" + member_status + '\'' +
                ", g_id=" + g_id +
                '}';
    }

    /**
     * A static nested class, so instances exist without a Cardid; all its data fields are private
     * except isAdd, which is package-private.
     */
    public static class FamilyBean {
        /**
         * Starts false and changes only through setAdd or direct access from the same package.
         */
        boolean isAdd = false;
        private String member_id;
        private String nick_name;
        private String member_truename;
        private String member_avatar;
        private String member_ry_key;
        /**
         * A primitive int, so an entry never given a state reads 0.
         */
        private int member_register_state;

        public int getMember_register_state() {
            return member_register_state;
        }

        public void setMember_register_state(int member_register_state) {
            this.member_register_state = member_register_state;
        }

        /**
         * Boolean getter named isAdd, sharing its name with the field it returns.
         */
        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        /**
         * Nickname first: with nick_name A and member_truename B the result is A; when
         * StringUtil.isEmpty rejects nick_name, the result is B, which may itself be null.
         */
        public String getName() {
            return StringUtil.isEmpty(nick_name)?member_truename:nick_name;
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

        /**
         * Returns the raw nickname; getName is the method that makes the nickname-or-true-name
         * choice.
         */
        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMember_ry_key() {
            return member_ry_key;
        }

        public void setMember_ry_key(String member_ry_key) {
            this.member_ry_key = member_ry_key;
        }


    }
}
