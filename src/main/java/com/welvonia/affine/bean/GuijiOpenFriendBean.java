/*
 * Describes one friend entry with profile strings, a remark name, an int is_open flag and an
 * isSelect flag.
 */
package com.welvonia.affine.bean;

public class GuijiOpenFriendBean implements BaseBen {

    public String member_id;
    public String member_truename;
    public String member_avatar;
    public String member_sex;
    public String rem_name;
    public int is_open;

    public boolean isSelect;



}
