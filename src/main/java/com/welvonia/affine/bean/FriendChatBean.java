/*
 * Models a response that holds one article together with its author's profile, the members who
 * liked it and its comments. The outer class carries a numeric state and a message next to a
 * single ObjBean, not a list. ObjBean nests two row types: LikeListBean, one per liking member,
 * and LikeCommentBean, one per comment, which copies in the profile of both its send_ and its to_
 * member. Every field is private and reached only through getters and setters, and none of them
 * converts or checks a value.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class FriendChatBean implements BaseBen {

    private int state;
    private String msg;
    /**
     * obj is a single object, not a list; it stays null until set, and getObj hands back that same
     * instance.
     */
    private ObjBean obj;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Every scalar field here is a string, including article_like, article_comment and
     * article_is_del. A caller that needs a number must parse it, e.g. Integer.parseInt("12").
     */
    public static class ObjBean {

        private String article_id;
        private String article_content;
        private String article_photo;
        private String article_member_id;
        private String article_createtime;
        private String article_like;
        private String article_comment;
        private String article_is_del;
        /**
         * address and the three member_ fields sit on the article object itself, beside the
         * article_ fields, rather than in a separate author object.
         */
        private String address;
        private String member_nickname;
        private String member_truename;
        private String member_avatar;
        /**
         * Both lists are null until set. Their getters return the stored list itself, so a caller
         * that adds to or clears it changes this bean.
         */
        private List<LikeListBean> LikeList;
        private List<LikeCommentBean> LikeComment;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getArticle_content() {
            return article_content;
        }

        public void setArticle_content(String article_content) {
            this.article_content = article_content;
        }

        public String getArticle_photo() {
            return article_photo;
        }

        public void setArticle_photo(String article_photo) {
            this.article_photo = article_photo;
        }

        public String getArticle_member_id() {
            return article_member_id;
        }

        public void setArticle_member_id(String article_member_id) {
            this.article_member_id = article_member_id;
        }

        public String getArticle_createtime() {
            return article_createtime;
        }

        public void setArticle_createtime(String article_createtime) {
            this.article_createtime = article_createtime;
        }

        public String getArticle_like() {
            return article_like;
        }

        public void setArticle_like(String article_like) {
            this.article_like = article_like;
        }

        public String getArticle_comment() {
            return article_comment;
        }

        public void setArticle_comment(String article_comment) {
            this.article_comment = article_comment;
        }

        public String getArticle_is_del() {
            return article_is_del;
        }

        public void setArticle_is_del(String article_is_del) {
            this.article_is_del = article_is_del;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public List<LikeListBean> getLikeList() {
            return LikeList;
        }

        public void setLikeList(List<LikeListBean> LikeList) {
            this.LikeList = LikeList;
        }

        public List<LikeCommentBean> getLikeComment() {
            return LikeComment;
        }

        public void setLikeComment(List<LikeCommentBean> LikeComment) {
            this.LikeComment = LikeComment;
        }

        /**
         * One row per liking member: id, nickname, true name and avatar, using the same field
         * names as the author fields on ObjBean.
         */
        public static class LikeListBean {

            private String member_id;
            private String member_nickname;
            private String member_truename;
            private String member_avatar;

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getMember_nickname() {
                return member_nickname;
            }

            public void setMember_nickname(String member_nickname) {
                this.member_nickname = member_nickname;
            }

            public String getMember_truename() {
                return member_truename;
            }

            public void setMember_truename(String member_truename) {
                this.member_truename = member_truename;
            }

            public String getMember_avatar() {
                return member_avatar;
            }

            public void setMember_avatar(String member_avatar) {
                this.member_avatar = member_avatar;
            }
        }

        /**
         * One row per comment. Each row carries its own article_id along with a to_member_id and a
         * send_member_id, so it can be read without its parent ObjBean.
         */
        public static class LikeCommentBean {

            private String com_id;
            private String article_id;
            private String to_member_id;
            private String message;
            private String send_member_id;
            /**
             * type is a free string, and no method here checks or limits its value.
             */
            private String type;
            /**
             * create_time and create_time_stamp are two separate strings, and nothing here keeps
             * them in step: setting one leaves the other as it was.
             */
            private String create_time;
            private String create_time_stamp;
            private String is_del;
            /**
             * isShow is written in camel case, unlike the underscore names around it, and its
             * getIsShow and setIsShow accessors follow that spelling.
             */
            private String isShow;

            /**
             * The to_ group copies the nickname, true name and avatar of to_member_id into the
             * row, so the row holds the display data for that member itself.
             */
            private String to_member_nickname;
            private String to_member_truename;
            private String to_member_avatar;

            /**
             * The send_ group mirrors the to_ group field for field, for send_member_id. A field
             * added to one group has no counterpart in the other unless it is added there too.
             */
            private String send_member_nickname;
            private String send_member_truename;
            private String send_member_avatar;

            public String getCom_id() {
                return com_id;
            }

            public void setCom_id(String com_id) {
                this.com_id = com_id;
            }

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getTo_member_id() {
                return to_member_id;
            }

            public void setTo_member_id(String to_member_id) {
                this.to_member_id = to_member_id;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getSend_member_id() {
                return send_member_id;
            }

            public void setSend_member_id(String send_member_id) {
                this.send_member_id = send_member_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCreate_time_stamp() {
                return create_time_stamp;
            }

            public void setCreate_time_stamp(String create_time_stamp) {
                this.create_time_stamp = create_time_stamp;
            }

            public String getIs_del() {
                return is_del;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public String getIsShow() {
                return isShow;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public String getTo_member_nickname() {
                return to_member_nickname;
            }

            public void setTo_member_nickname(String to_member_nickname) {
                this.to_member_nickname = to_member_nickname;
            }

            public String getTo_member_truename() {
                return to_member_truename;
            }

            public void setTo_member_truename(String to_member_truename) {
                this.to_member_truename = to_member_truename;
            }

            public String getTo_member_avatar() {
                return to_member_avatar;
            }

            public void setTo_member_avatar(String to_member_avatar) {
                this.to_member_avatar = to_member_avatar;
            }

            public String getSend_member_nickname() {
                return send_member_nickname;
            }

            public void setSend_member_nickname(String send_member_nickname) {
                this.send_member_nickname = send_member_nickname;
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
        }
    }
}
