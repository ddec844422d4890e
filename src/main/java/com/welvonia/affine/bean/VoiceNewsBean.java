/*
 * Serializable value holding a member_id, an is_family flag and a num, set through the constructor
 * but left public and mutable.
 */
package com.welvonia.affine.bean;

import java.io.Serializable;

public class VoiceNewsBean implements Serializable {

    public String member_id; // 对方id
    public String is_family;// 0  1
    public String num;

    public VoiceNewsBean(String member_id,String is_family,String num) {
        this.member_id = member_id;
        this.is_family = is_family;
        this.num = num;
    }
}
