/*
 * Wraps a list of GroupList entries with a long state and a message.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class GroupListBean implements BaseBen {

    private static final long serialVersionUID = 917134461L;

    public long state;
    public String msg;
    public List<GroupList> obj;

}
