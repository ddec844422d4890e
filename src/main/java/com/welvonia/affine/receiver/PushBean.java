/*
 * Data model for an incoming push payload, nesting an extras object that holds lists of user
 * entries. Each class is Serializable, so a parsed payload can be put whole into an Intent extra
 * or Bundle.
 */
package com.welvonia.affine.receiver;

import java.io.Serializable;
import java.util.List;

public class PushBean implements Serializable {

    public ExtrasBean extras;

    @Override
    public String toString() {
        return "PushBean{" +
                "extras=" + extras +
                '}';
    }

    /**
     * The payload fields sit here, not on PushBean itself, so consumers read them through extras,
     * which stays null if the payload had none.
     */
    public static class ExtrasBean implements Serializable{
        /**
         * Both data and user hold UserBean lists, but toString prints only user, and matter_id is
         * left out too.
         */
        public List<UserBean> data;
        public int isInvitation;

        public int item;

        public String matter_id;

        public String push_type;

        public List<UserBean> user;

        @Override
        public String toString() {
            return "ExtrasBean{" +
                    "isInvitation=" + isInvitation +
                    ", item=" + item +
                    ", push_type='" + push_type + '\'' +
                    ", user=" + user +
                    '}';
        }

        public static class UserBean implements Serializable{

            public String apply_id;
            public String member_avatar;
            public String member_id;
            public String member_truename;
            public String type;
            public String num;
            public String relations_type_name;

            public String is_family;

            /**
             * The printed form leaves out num and is_family, so log output does not show those two
             * values.
             */
            @Override
            public String toString() {
                return "UserBean{" +
                        "apply_id='" + apply_id + '\'' +
                        ", member_avatar='" + member_avatar + '\'' +
                        ", member_id='" + member_id + '\'' +
                        ", member_truename='" + member_truename + '\'' +
                        ", type='" + type + '\'' +
                        ", relations_type_name='" + relations_type_name + '\'' +
                        '}';
            }
        }
    }
}
