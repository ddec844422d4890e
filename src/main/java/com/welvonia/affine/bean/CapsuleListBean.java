/*
 * Wraps a list of CapsuleList entries together with a message and an int state.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class CapsuleListBean implements BaseBen {
    public List<CapsuleList> obj;
    public String msg;
    public int state;
}
