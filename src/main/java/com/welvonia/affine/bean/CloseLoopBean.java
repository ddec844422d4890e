/*
 * Wraps a list of circle posts together with a single extra string value, both exposed only
 * through getters.
 */
package com.welvonia.affine.bean;

import java.util.ArrayList;

public class CloseLoopBean {
    private String member_new_bgui;
    /**
     * Package-private with no setter, so outside the package the list can only be read through
     * getList.
     */
    ArrayList<CircleItemBean> list;

    public ArrayList<CircleItemBean> getList() {
        return list;
    }

    public String getMember_new_bgui() {
        return member_new_bgui;
    }
}
