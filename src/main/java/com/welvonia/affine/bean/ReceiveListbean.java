package com.welvonia.affine.bean;

/**
 * Comma-joined member ids of the relatives a list is shown for.
 */
public class ReceiveListbean implements BaseBen {
    private String obj;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
