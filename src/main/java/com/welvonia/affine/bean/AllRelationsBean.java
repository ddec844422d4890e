/*
 * Plain data holder with only public fields and no methods: a message, an int state and a nested
 * obj wrapper that carries three lists of member records. Every member field is a String,
 * including g_id and member_age, so any numeric reading of them is left to the code that uses
 * these records.
 */
package com.welvonia.affine.bean;

import java.util.ArrayList;

public class AllRelationsBean implements BaseBen {

    public String msg;
    public int state;
    /**
     * Typed by the nested static class obj declared below; the field and the type share one name,
     * which Java tells apart by context.
     */
    public obj obj;

    public static class obj {

        /**
         * Each list stays null until assigned, since nothing here creates them.
         */
        public ArrayList<list_relations> list_relations;
        public ArrayList<list_ids_info> list_ids_info;
        public ArrayList<list_cnt_other> list_cnt_other;


    }

    /**
     * One relation entry; besides the shared member strings it carries its own OtherList, giving a
     * two-level tree of entries.
     */
    public static class list_relations {
        public String g_id;
        public String member_account;
        public String member_age;
        public String member_avatar;
        public String member_birthday;
        public String member_company;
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
        public ArrayList<OtherList> OtherList;

    }

    /**
     * Inner entries of list_relations: they repeat the outer fields and add member_id, but hold no
     * further list, so nesting stops at this level.
     */
    public static class OtherList {

        public String g_id;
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

    }

    /**
     * Compared with the other entry classes, this one adds bless_receive and bless_send and drops
     * nick_name and relations_type.
     */
    public static class list_ids_info {

        public String bless_receive;
        public String bless_send;
        public String g_id;
        public String member_account;
        public String member_age;
        public String member_avatar;
        public String member_birthday;
        public String member_company;
        public String member_id_my;
        public String member_idcard;
        public String member_nickname;
        public String member_occupation;
        public String member_phone;
        public String member_register_state;
        public String member_residence;
        public String member_sex;
        public String member_truename;
        public String relations_member_id;


    }

    /**
     * Field for field the same as list_relations, without the nested OtherList.
     */
    public static class list_cnt_other {

        public String g_id;
        public String member_account;
        public String member_age;
        public String member_avatar;
        public String member_birthday;
        public String member_company;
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

    }
}
