package com.welvonia.affine.bean;

import java.util.List;

/**
 * Names shared with other members, each with how many members carry it.
 */
public class NamesakeInfo implements BaseBen {
    public List<namesake> list;

    public void setList(List<namesake> list) {
        this.list = list;
    }

    public static class namesake implements BaseBen {
        public String member_truename;
        public String num;

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
