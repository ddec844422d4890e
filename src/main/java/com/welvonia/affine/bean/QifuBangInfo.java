/*
 * One ranking entry of level, name, ids, num and avatar, all kept as strings.
 */
package com.welvonia.affine.bean;

public class QifuBangInfo implements BaseBen {


    /**
     * num0 : 0
     * level : 1
     * num1 : 0
     * member_avatar : share/post/20160524/1464082017698906848.jpg
     */

    public String level;
    public String member_truename;
    public String member_id;
    public String member_ry_key;
    public String num;
    public String member_avatar;
}
