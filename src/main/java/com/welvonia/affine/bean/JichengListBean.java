/*
 * Holds the three parts of one response: info_memb with two status codes, info_list with one entry
 * per listed member, and info_inh with a single record linking member_id to member_inherit_id.
 * Every value is a String, ids and timestamps included. The nested beans and the list start null
 * until set. The outer class only stores and returns these references, so a caller must null-check
 * each part before reading into it.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class JichengListBean implements BaseBen{

    /**
     * info_memb : {"member_is_pwd":"1","member_pwd_life":"0"}
     * info_list : [{"member_truename":"qwer271fguo","member_id":"42","member_avatar":null,"member_createtime":"1488439679","power":"1"}]
     * info_inh : {"id":"7","member_id":"43","member_inherit_id":"42","power":"1","create_date":"2017-04-18 16:04:40","create_date_stamp":"1492502680"}
     */

    private InfoInhBean info_inh;
    /**
     * info_memb and info_inh each hold one object, while info_list holds many; the accessors hand
     * out the same references without copying.
     */
    private InfoMembBean info_memb;
    private List<InfoListBean> info_list;

    public InfoInhBean getInfo_inh() {
        return info_inh;
    }

    public void setInfo_inh(InfoInhBean info_inh) {
        this.info_inh = info_inh;
    }

    public InfoMembBean getInfo_memb() {
        return info_memb;
    }

    public void setInfo_memb(InfoMembBean info_memb) {
        this.info_memb = info_memb;
    }

    public List<InfoListBean> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<InfoListBean> info_list) {
        this.info_list = info_list;
    }

    /**
     * Both fields are string codes. member_pwd_life mixes status values and a timestamp in one
     * field, so a caller must rule out "0" and "-1" before treating it as a time.
     */
    public static class InfoMembBean {
        /**
         * member_is_pwd : 1
         * member_pwd_life : 0
         */

        private String member_is_pwd;//0是已存在  1是不存在
        private String member_pwd_life;//0是已更改  -1是已失效  其他的是失效时间戳

        public String getMember_is_pwd() {
            return member_is_pwd;
        }

        public void setMember_is_pwd(String member_is_pwd) {
            this.member_is_pwd = member_is_pwd;
        }

        public String getMember_pwd_life() {
            return member_pwd_life;
        }

        public void setMember_pwd_life(String member_pwd_life) {
            this.member_pwd_life = member_pwd_life;
        }
    }

    /**
     * member_id, member_truename, member_avatar and member_createtime are private with accessors.
     * power and create_date are public with none, so those two are read and written directly as
     * fields.
     */
    public static class InfoListBean {
        /**
         * member_truename : qwer271fguo
         * member_id : 42
         * member_avatar : null
         * member_createtime : 1488439679
         * power : 1
         */

        private String member_id;
        private String member_truename;
        /**
         * Can be null, as the sample above shows, so callers cannot assume it holds a path.
         */
        private String member_avatar;
        private String member_createtime;
        public String power;
        public String create_date;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }

        public String getMember_createtime() {
            return member_createtime;
        }

        public void setMember_createtime(String member_createtime) {
            this.member_createtime = member_createtime;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

    }

    /**
     * One link record: its own id, the two member ids, a power value, and the creation time twice,
     * as text in create_date and as a stamp in create_date_stamp. Neither form is derived from the
     * other here.
     */
    public static class InfoInhBean {
        /**
         * id : 7
         * member_id : 43
         * member_inherit_id : 42
         * power : 1
         * create_date : 2017-04-18 16:04:40
         * create_date_stamp : 1492502680
         */

        private String id;
        private String member_id;
        private String member_inherit_id;
        private String power;
        private String create_date;
        private String create_date_stamp;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_inherit_id() {
            return member_inherit_id;
        }

        public void setMember_inherit_id(String member_inherit_id) {
            this.member_inherit_id = member_inherit_id;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getCreate_date_stamp() {
            return create_date_stamp;
        }

        public void setCreate_date_stamp(String create_date_stamp) {
            this.create_date_stamp = create_date_stamp;
        }
    }
}
