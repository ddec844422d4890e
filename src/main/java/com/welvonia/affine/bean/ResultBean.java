/*
 * Carries an int state, a message and a string payload as public fields.
 */
package com.welvonia.affine.bean;

public class ResultBean implements BaseBen {
    public int state;
    public String msg;
    public String obj;
}
