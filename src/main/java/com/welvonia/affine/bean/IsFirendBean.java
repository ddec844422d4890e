/*
 * Wraps one state_del string, readable as a public field or through its accessors.
 */
package com.welvonia.affine.bean;

public class IsFirendBean implements BaseBen {
    public String state_del;

    public String getState_del() {
        return state_del;
    }

    public void setState_del(String state_del) {
        this.state_del = state_del;
    }

    @Override
    public String toString() {
        // Prints state_del in single quotes, showing null as 'null'.
        return "IsFirendBean{" +
                "state_del='" + state_del + '\'' +
                '}';
    }
}
