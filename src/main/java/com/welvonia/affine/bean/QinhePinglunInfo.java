/*
 * Holds a single com_id, reachable both as a public field and through its getter and setter.
 */
package com.welvonia.affine.bean;

public class QinhePinglunInfo implements BaseBen {

    /**
     * com_id : 8a988dd47ca4e8e9f7c05b2902d226b4
     */

    public String com_id;

    public String getCom_id() {
        return com_id;
    }

    public void setCom_id(String com_id) {
        this.com_id = com_id;
    }
}
