package com.welvonia.affine.bean;

/**
 * One member id in a server list.
 */
public class MemberIdBean implements BaseBen {
    public String member_id;
}
