/*
 * Wraps a response whose obj carries a single g_id string. state and msg have no accessors.
 */
package com.welvonia.affine.bean;

public class Getgid implements BaseBen {

    private int state;
    private String msg;
    public ObjBean obj;

    public static class ObjBean {

        public String g_id;
    }
}
