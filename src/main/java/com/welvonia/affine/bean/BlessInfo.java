/*
 * Holds an id, two int bless fields and a String scale field, with no methods.
 */
package com.welvonia.affine.bean;

public class BlessInfo implements BaseBen {

    public String id;
    public int baseBless;
    public int countBless;
    public String scaleBless;
}
