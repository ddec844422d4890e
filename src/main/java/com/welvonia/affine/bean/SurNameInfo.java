package com.welvonia.affine.bean;

import java.util.List;

/**
 * Surnames among the members, each with how many members carry it, and the total (sum).
 */
public class SurNameInfo implements BaseBen {
    public int sum;
    public List<surname> list;

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setList(List<surname> list) {
        this.list = list;
    }

    public static class surname implements BaseBen {
        public String surname;
        public int num;

        public void setSurname(String surname) {
            this.surname = surname;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
