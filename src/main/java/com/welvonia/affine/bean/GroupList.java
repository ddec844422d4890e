/*
 * Describes one group within a list: its ids, creation time, data, head, name, main account,
 * notice and GroupUsers member list. toString prints all of them.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class GroupList implements BaseBen {

    private static final long serialVersionUID = 917134461L;
    public String group_id;
    public String group_user_id;
    public String group_createtime;
    public String group_data;
    public String group_head;
    public List<GroupUsers> users;
    public String group_name;
    public String group_main_account;
    public String group_notice;


    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, but users is appended bare, so its text
        // comes from the list's own toString, which calls toString on each GroupUsers.
        return "GroupList{" +
                "group_id='" + group_id + '\'' +
                ", group_user_id='" + group_user_id + '\'' +
                ", group_createtime='" + group_createtime + '\'' +
                ", group_data='" + group_data + '\'' +
                ", group_head='" + group_head + '\'' +
                ", users=" + users +
                ", group_name='" + group_name + '\'' +
                ", group_main_account='" + group_main_account + '\'' +
                ", group_notice='" + group_notice + '\'' +
                '}';
    }

}
