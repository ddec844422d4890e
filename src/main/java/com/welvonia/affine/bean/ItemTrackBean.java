/*
 * Pairs a string named data with a list of TrackBean lists. Both fields are package-private and
 * are set by the constructor or the setters.
 */
package com.welvonia.affine.bean;

import java.util.ArrayList;
import java.util.List;

public class ItemTrackBean {
    String data;
    List<ArrayList<TrackBean>> itemList;

    /**
     * Stores both references as given, without copying, so later changes to the passed lists show
     * through this bean.
     */
    public ItemTrackBean(String data, List<ArrayList<TrackBean>> itemList) {
        this.data = data;
        this.itemList = itemList;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<ArrayList<TrackBean>> getItemList() {
        return itemList;
    }

    public void setItemList(List<ArrayList<TrackBean>> itemList) {
        this.itemList = itemList;
    }
}
