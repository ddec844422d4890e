/*
 * Serializable data holder for the body of the "/Dynamic/get_dynamic_detail" response: a post's
 * detail and its comments. All data fields are public strings, including counts and flags, so
 * callers parse numbers themselves; DTDetailActivty uses Integer.parseInt on member_count.
 * DTDetailActivty reads list_msg directly and passes single comments between screens as Intent
 * extras, which is why the nested classes are Serializable too.
 */
package com.welvonia.affine.qintuan;

import java.io.Serializable;
import java.util.List;

public class MoveAllInformation implements Serializable {

    /**
     * Comments in the order the server sends them; DTDetailActivty reverses this list in place
     * after it arrives.
     */
    public List<ListMsgBean> list_msg;

    /**
     * Post detail; DTDetailActivty fills its header from the launching intent rather than from
     * this field.
     */
    public DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "MoveAllInformation{" +
                "detail=" + detail +
                ", list_msg=" + list_msg +
                '}';
    }


    /**
     * A post's own fields, all strings; date and date_stamp are kept side by side.
     */
    public static class DetailBean implements Serializable {

        public String id;
        public String member_id;
        public String content;
        public String photo;
        public String lable_name;
        public String date;
        public String date_stamp;

        @Override
        public String toString() {
            return "DetailBean{" +
                    "id='" + id + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", content='" + content + '\'' +
                    ", photo='" + photo + '\'' +
                    ", lable_name='" + lable_name + '\'' +
                    ", date='" + date + '\'' +
                    ", date_stamp='" + date_stamp + '\'' +
                    '}';
        }


    }



    /**
     * One comment. DTDetailActivty passes it whole as the "DTCOMMENTDETAILACTIVITY" extra, so
     * every field must stay Serializable.
     */
    public static class ListMsgBean implements Serializable {

        public String msg_id;
        public String msg_content;
        public String dynamic_id;
        public String send_member_id;
        public String reply_member_id;
        public String type;
        public String date;
        public String date_stamp;
        /**
         * Like count and like state of the comment, both strings.
         */
        public String praise_count;
        public String is_praise;
        public String send_member_truename;
        public String send_member_avatar;
        public String send_member_account;
        public String send_member_new_nickname;
        /**
         * Decimal string. DTDetailActivty parses it and adds the count returned from the comment
         * detail screen, so "3" plus 2 is stored as "5".
         */
        public String member_count;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }

        public String getDynamic_id() {
            return dynamic_id;
        }

        public void setDynamic_id(String dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public String getSend_member_id() {
            return send_member_id;
        }

        public void setSend_member_id(String send_member_id) {
            this.send_member_id = send_member_id;
        }

        public String getReply_member_id() {
            return reply_member_id;
        }

        public void setReply_member_id(String reply_member_id) {
            this.reply_member_id = reply_member_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate_stamp() {
            return date_stamp;
        }

        public void setDate_stamp(String date_stamp) {
            this.date_stamp = date_stamp;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public String getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(String is_praise) {
            this.is_praise = is_praise;
        }

        public String getSend_member_truename() {
            return send_member_truename;
        }

        public void setSend_member_truename(String send_member_truename) {
            this.send_member_truename = send_member_truename;
        }

        public String getSend_member_avatar() {
            return send_member_avatar;
        }

        public void setSend_member_avatar(String send_member_avatar) {
            this.send_member_avatar = send_member_avatar;
        }

        public String getSend_member_account() {
            return send_member_account;
        }

        public void setSend_member_account(String send_member_account) {
            this.send_member_account = send_member_account;
        }

        public String getSend_member_new_nickname() {
            return send_member_new_nickname;
        }

        public void setSend_member_new_nickname(String member_new_nickname) {
            this.send_member_new_nickname = member_new_nickname;
        }

        public String getMember_count() {
            return member_count;
        }

        public void setMember_count(String member_count) {
            this.member_count = member_count;
        }

        /**
         * Lists every field with its value.
         */
        @Override
        public String toString() {
            return "ListMsgBean{" +
                    "msg_id='" + msg_id + '\'' +
                    ", msg_content='" + msg_content + '\'' +
                    ", dynamic_id='" + dynamic_id + '\'' +
                    ", send_member_id='" + send_member_id + '\'' +
                    ", reply_member_id='" + reply_member_id + '\'' +
                    ", type='" + type + '\'' +
                    ", date='" + date + '\'' +
                    ", date_stamp='" + date_stamp + '\'' +
                    ", praise_count='" + praise_count + '\'' +
                    ", is_praise='" + is_praise + '\'' +
                    ", send_member_truename='" + send_member_truename + '\'' +
                    ", send_member_avatar='" + send_member_avatar + '\'' +
                    ", send_member_account='" + send_member_account + '\'' +
                    ", send_member_new_nickname='" + send_member_new_nickname + '\'' +
                    ", member_count='" + member_count + '\'' +
                    '}';
        }
    }


    /**
     * Fixed serialization version of the outer class only. The nested classes declare none, so
     * theirs are computed from their structure and change whenever their fields change.
     */
    public static final long serialVersionUID = -6864856124354330223L;
}
