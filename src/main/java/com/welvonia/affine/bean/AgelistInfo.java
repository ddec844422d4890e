/*
 * Holds one parsed list of members, each an agelist with id, age, avatar, nickname and real name.
 * The outer and inner types expose public fields and setters, so the fields can be read directly
 * or filled through the setters. Every value, age included, is a String.
 */
package com.welvonia.affine.bean;

import java.util.List;

/**
 * Members of the same age as the current user.
 */
public class AgelistInfo implements BaseBen {
    public List<agelist> list;

    public void setList(List<agelist> list) {
        this.list = list;
    }

    public static class agelist implements BaseBen {
        public String member_id;
        /**
         * Kept as text: parse it before comparing ages or doing arithmetic with them.
         */
        public String member_age;
        public String member_avatar;
        public String member_nickname;
        public String member_truename;

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_age(String member_age) {
            this.member_age = member_age;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }
    }
}
