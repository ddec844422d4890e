/*
 * Holds a capsule list response with count, send_num and two candidate lists, list and data, both
 * starting empty. getLists hides the choice between them so callers read one list.
 */
package com.welvonia.affine.bean;

import java.util.ArrayList;

public class MainCapsuleListBean  {
    int count;
    int send_num;
    ArrayList<CapsuleList> list = new ArrayList<>();
    ArrayList<CapsuleList> data = new ArrayList<>();

    public ArrayList<CapsuleList> getList() {
        return list;
    }

    public void setList(ArrayList<CapsuleList> list) {
        this.list = list;
    }

    public ArrayList<CapsuleList> getData() {
        return data;
    }

    public void setData(ArrayList<CapsuleList> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSend_num() {
        return send_num;
    }

    public void setSend_num(int send_num) {
        this.send_num = send_num;
    }

    /**
     * Returns list when it has entries and falls back to data otherwise. For example, list empty
     * and data holding 3 items gives data, and list null also gives data.
     */
    public ArrayList<CapsuleList> getLists(){
        return list != null && list.size() != 0 ? list : data;
    }

    /**
     * Writes only list, so any non-empty value set here wins over data in getLists.
     */
    public void setLists(ArrayList<CapsuleList> lists) {
        this.list = lists;
    }

}
