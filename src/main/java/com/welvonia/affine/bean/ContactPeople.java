/*
 * Carries a response with a state code, a message and a list of groups, each group pairing an item
 * label with its FriendInfo entries.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class ContactPeople implements BaseBen {

    public int state;
    public String msg;
    public List<ContactsBean> obj;

    public static class ContactsBean {

        public String item;
        public List<FriendInfo> list;
    }
}
