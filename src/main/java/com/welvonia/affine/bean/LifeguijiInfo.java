/*
 * Holds a member's real name and creation time as two public strings.
 */
package com.welvonia.affine.bean;

/**
 * 在生前的时候实体类
 */
public class LifeguijiInfo implements BaseBen{

    public String member_truename;
    public String member_createtime;
}
