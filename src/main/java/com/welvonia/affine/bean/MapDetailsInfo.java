/*
 * Pairs a relations_member_id with an Info block of member account, avatar, online and name
 * fields, all kept as strings.
 */
package com.welvonia.affine.bean;

public class MapDetailsInfo implements BaseBen{
    public Info info;
    public String relations_member_id;

    /**
     * Inner (non-static) class, so creating an Info requires an enclosing MapDetailsInfo instance.
     */
    public class Info {
        public String member_account;
        public String member_avatar;
        public String member_is_online;
        public String member_jd;
        public String member_register_state;
        public String member_truename;
        public String member_wd;
    }

}
