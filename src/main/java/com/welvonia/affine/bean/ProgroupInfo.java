package com.welvonia.affine.bean;

/**
 * Response wrapper whose obj is typed Object, so callers must cast or inspect it.
 */
public class ProgroupInfo implements BaseBen {
    public int state;
    public String msg;
    public Object obj;
}
