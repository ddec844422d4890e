/*
 * Holds a top-level count, other_num, and a list of ListNumBean entries, each pairing a num string
 * with a rem_member_id. There are only accessors, and getList_num returns the stored list itself,
 * so edits to it change this bean.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class VoiceDataBean {


    private int other_num;
    private List<ListNumBean> list_num;

    public int getOther_num() {
        return other_num;
    }

    public void setOther_num(int other_num) {
        this.other_num = other_num;
    }

    public List<ListNumBean> getList_num() {
        return list_num;
    }

    public void setList_num(List<ListNumBean> list_num) {
        this.list_num = list_num;
    }

    /**
     * One entry of list_num; both of its fields stay strings.
     */
    public static class ListNumBean {

        private String num;
        private String rem_member_id;

        public String getRem_member_id() {
            return rem_member_id;
        }

        public void setRem_member_id(String rem_member_id) {
            this.rem_member_id = rem_member_id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
