/*
 * Models a home screen payload: the current member in info_memb, a list of related members in
 * data, custom list entries, and several int flags, counts and strings. Every class here is
 * Serializable, so an instance and its nested beans can go through Java serialization as one
 * object graph, as long as list_custom's element type supports it too. DataBean is the only nested
 * type with value semantics. Its equals and hashCode compare member id and nickname, so related
 * members can be matched, looked up in hash collections or deduplicated by those two fields.
 * InfoMembBean carries the same profile fields without the relation ones and keeps identity
 * equality.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeUserBean implements Serializable{
    /**
     * One related member. Besides the profile fields it shares with InfoMembBean, it adds
     * relations_member_id and relations_type.
     */
    public static class DataBean implements Serializable{
        /**
         * The empty-string default lets equals call member_id.equals on a bean whose id was never
         * set.
         */
        private String member_id = "";
        /**
         * Neither relations field takes part in equals or hashCode. Two entries with the same
         * member id and nickname but different relations therefore compare equal and hash alike.
         */
        private String relations_member_id;
        private String relations_type;
        private String member_account;
        private String member_phone;
        private String member_idcard;
        /**
         * Always read through getMember_nickname, which both equals and hashCode use, so a value
         * StringUtil.isEmpty reports as empty takes part in comparisons as "".
         */
        private String member_nickname;
        private String member_truename;
        private String member_avatar;
        private String member_sex;
        private String member_birthday;
        /**
         * Stored as received; member_age is not computed from member_birthday, so the two can
         * disagree.
         */
        private String member_age;
        private String member_company;
        private String member_occupation;
        private String member_residence;
        private String member_register_state;
        private String member_province;
        private String member_city;
        private String member_is_online;

        private String member_area;//地区编码

        /**
         * Like the other profile fields apart from member_id, these have no default and stay null
         * until a setter or other code fills them.
         */
        private String bless_send;
        private String bless_receive;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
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

        /**
         * Replaces any nickname that StringUtil.isEmpty reports as empty with "", so callers,
         * equals and hashCode all see "" for it; any other value is returned unchanged.
         */
        public String getMember_nickname() {
            if (StringUtil.isEmpty(member_nickname)) {
                return "";
            }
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

        public String getMember_is_online() {
            return member_is_online;
        }

        public void setMember_is_online(String member_is_online) {
            this.member_is_online = member_is_online;
        }

        public String getMember_area() {
            return member_area;
        }

        public void setMember_area(String member_area) {
            this.member_area = member_area;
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

        @Override
        public boolean equals(Object o) {
            // Only another DataBean can match; any other type gives false, and so does null,
            // because instanceof is false for null.
            if (o instanceof DataBean){
                // Matches when both member ids and both nicknames are equal, with nicknames read
                // through the getter on both sides. Example: ids "7" and "7" with nicknames "" and
                // "" give true; ids "7" and "8" give false whatever the nicknames.
                return member_id.equals(((DataBean) o).getMember_id())
                        && getMember_nickname().equals(((DataBean) o).getMember_nickname());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses 0 for a null id and the String hash otherwise.
            int result = member_id == null ? 0 : member_id.hashCode();
            // Combines the same two fields that equals compares, so equal beans get equal hashes.
            // For example, id "" (hash 0) and nickname "" (hash 0) give 31 * 0 + 0 = 0.
            return 31 * result + getMember_nickname().hashCode();
        }
    }

    /**
     * family_number defaults to 0 and is changed only through this pair; nothing here ties it to
     * the size of data.
     */
    public int getFamily_number() {
        return family_number;
    }

    public void setFamily_number(int family_number) {
        this.family_number = family_number;
    }

    /**
     * is_one, family_number and notshake are ints that default to 0 until set.
     */
    private int is_one = 0;
    private int family_number = 0;

    /**
     * Has a getter but no setter in this class, so callers here can only read it; it stays 0
     * unless the field is filled by other means.
     */
    private int notshake = 0;//组长关闭的时候不能摇一摇

    /**
     * The member the payload centres on; null until set.
     */
    private InfoMembBean info_memb;
    /**
     * Declared as ArrayList. Because of DataBean.equals, contains, indexOf and remove on this list
     * match entries by member id and nickname rather than by identity.
     */
    private ArrayList<DataBean> data; //亲人列表

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String capsule_num;//舱数
    private String other_face;//脸的特征
    public int getNotshake() {
        return notshake;
    }

    public int getIs_one() {
        return is_one;
    }

    public void setIs_one(int is_one) {
        this.is_one = is_one;
    }

    /**
     * Backs getType and setType above; defaults to 0.
     */
    private int type;


    public InfoMembBean getInfo_memb() {
        return info_memb;
    }

    public void setInfo_memb(InfoMembBean info_memb) {
        this.info_memb = info_memb;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same profile fields as DataBean minus the two relations fields. Unlike DataBean,
     * member_id has no default, getMember_nickname has no empty-nickname fallback, and equals and
     * hashCode are not overridden, so two instances are equal only when they are the same object.
     */
    public static class InfoMembBean implements Serializable{

        private String member_id;
        private String member_account;
        private String member_phone;
        private String member_idcard;
        private String member_nickname;
        private String member_truename;
        private String member_avatar;
        private String member_sex;
        private String member_birthday;
        private String member_age;
        private String member_company;
        private String member_occupation;
        private String member_residence;
        private String member_register_state;
        private String member_province;
        private String member_city;
        private String member_is_online;
        private String member_area;
        private String bless_send;
        private String bless_receive;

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

        /**
         * Returns the stored nickname as is, possibly null, unlike DataBean.getMember_nickname.
         */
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

        public String getMember_is_online() {
            return member_is_online;
        }

        public void setMember_is_online(String member_is_online) {
            this.member_is_online = member_is_online;
        }

        public String getMember_area() {
            return member_area;
        }

        public void setMember_area(String member_area) {
            this.member_area = member_area;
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
    }

    public String getCapsule_num() {
        return capsule_num;
    }

    public void setCapsule_num(String capsule_num) {
        this.capsule_num = capsule_num;
    }

    public String getOther_face() {
        return other_face;
    }

    public void setOther_face(String other_face) {
        this.other_face = other_face;
    }


    /**
     * A public field also reachable through the accessors below; both paths read and write the
     * same list reference.
     */
    public ArrayList<RelationsBean1.ListCustomBean> list_custom;

    public ArrayList<RelationsBean1.ListCustomBean> getList_custom() {
        return list_custom;
    }

    public void setList_custom(ArrayList<RelationsBean1.ListCustomBean> list_custom) {
        this.list_custom = list_custom;
    }
}
