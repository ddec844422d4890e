/*
 * Holds a two-level structure. obj is a list of groups, each group holds its members in list, and
 * each member is a FriendsListInfo.list entry. Every member field is a String, including the
 * register state and the relation type, so numeric checks need parsing or string comparison. Each
 * field has a public setter as well as public access.
 */
package com.welvonia.affine.bean;

import java.util.List;

/**
 * Relatives in groups: obj holds the groups, each group its members in list.
 */
public class FriendsListInfo implements BaseBen {
    public List<FriendsListInfo.obj> obj;

    public void setObj(List<FriendsListInfo.obj> obj) {
        this.obj = obj;
    }

    public static class obj implements BaseBen {
        /**
         * May be null or empty for a group; nothing here fills in a default.
         */
        public List<FriendsListInfo.list> list;

        public void setList(List<FriendsListInfo.list> list) {
            this.list = list;
        }
    }

    public static class list implements BaseBen {
        /**
         * id, member_id and relations_member_id are three separate fields; nothing here ties one
         * to another.
         */
        public String id;
        public String member_account;
        public String member_avatar;
        public String member_company;
        public String member_id;
        public String member_nickname;
        public String member_occupation;
        /**
         * A String here, while ErWeiMa holds its register state as an int, so compare it as text
         * (for example "0") or parse it first.
         */
        public String member_register_state;
        public String member_residence;
        public String member_sex;
        public String member_truename;
        public String nick_name;
        public String pinyin;
        public String relations_member_id;
        /**
         * Kept as raw text; no mapping to names or constants is done in this class.
         */
        public String relations_type;

        public void setId(String id) {
            this.id = id;
        }

        public void setMember_account(String member_account) {
            this.member_account = member_account;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public void setMember_company(String member_company) {
            this.member_company = member_company;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public void setMember_occupation(String member_occupation) {
            this.member_occupation = member_occupation;
        }

        public void setMember_register_state(String member_register_state) {
            this.member_register_state = member_register_state;
        }

        public void setMember_residence(String member_residence) {
            this.member_residence = member_residence;
        }

        public void setMember_sex(String member_sex) {
            this.member_sex = member_sex;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setRelations_member_id(String relations_member_id) {
            this.relations_member_id = relations_member_id;
        }

        public void setRelations_type(String relations_type) {
            this.relations_type = relations_type;
        }
    }
}
