/*
 * Wraps one GroupInfo under obj, with a long state and a message.
 */
package com.welvonia.affine.bean;

public class GroupInfoBean implements BaseBen {

    private static final long serialVersionUID = 614995705L;
    public long state;
    public String msg;
    public GroupInfo obj;

}
