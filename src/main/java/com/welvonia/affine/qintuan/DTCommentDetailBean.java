/*
 * Holds the reply-list response that DTCommentDetailActivity reads from obj: list_msg becomes the
 * displayed replies, and detail describes a single comment by ids, content and dates. Every value,
 * ids and timestamps included, is a String, so any caller needing numbers parses them itself.
 * ListMsgBean exposes its data both as public fields and through plain getters and setters, and
 * the activity reads it both ways.
 */
package com.welvonia.affine.qintuan;

import java.util.List;

public class DTCommentDetailBean {

    public DetailBean detail;
    public List<ListMsgBean> list_msg;

    /**
     * One comment described by its id, the dynamic it belongs to, its content, date, stamp and
     * sender id.
     */
    public static class DetailBean {

        public String msg_id;

        public String dynamic_id;

        public String msg_content;

        public String date;

        public String date_stamp;

        public String send_member_id;


    }

    /**
     * One reply; the activity picks the sender's display name from send_member_new_nickname, then
     * send_member_truename, then send_member_account, and uses send_member_id and dynamic_id as
     * the target when answering it.
     */
    public static class ListMsgBean {

        public String send_member_new_nickname;
        /**
         * Recipient name fields mirror the sender ones: nickname, true name and account.
         */
        public String reply_member_new_nickname;

        public String msg_id;
        public String msg_content;
        public String dynamic_id;
        public String send_member_id;
        public String reply_member_id;
        /**
         * Kept as text; the activity posts "1" when commenting on the parent comment and "2" when
         * answering a reply.
         */
        public String type;
        /**
         * date and date_stamp are both Strings and are carried unparsed.
         */
        public String date;
        public String date_stamp;

        public String send_member_truename;
        public String send_member_avatar;

        public String send_member_account;
        public String reply_member_truename;
        public String reply_member_account;

        /**
         * Each accessor only reads or writes its field, with no checks or trimming.
         */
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

        public void setSend_member_new_nickname(String send_member_new_nickname) {
            this.send_member_new_nickname = send_member_new_nickname;
        }


        public String getReply_member_truename() {
            return reply_member_truename;
        }

        public void setReply_member_truename(String reply_member_truename) {
            this.reply_member_truename = reply_member_truename;
        }

        public String getReply_member_account() {
            return reply_member_account;
        }

        public void setReply_member_account(String reply_member_account) {
            this.reply_member_account = reply_member_account;
        }

        public String getReply_member_new_nickname() {
            return reply_member_new_nickname;
        }

        public void setReply_member_new_nickname(String reply_member_new_nickname) {
            this.reply_member_new_nickname = reply_member_new_nickname;
        }
    }

  
    
}
