/*
 * Carries only an int state and a message, with no methods.
 */
package com.welvonia.affine.bean;

public class BlessAddBean implements BaseBen {

    public int state;
    public String msg;
}
