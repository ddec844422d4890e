/*
 * Holds one comment with its author, ids, content, time and a count kept as a String. It also
 * carries next_data, a list of nested reply entries.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class QTAllPinglunBean implements BaseBen {
    /**
     * "member_id":"用户ID",
     *                 "member_nickname":"用户名",
     *                 "member_avatar":"头像地址",
     *                 "c_id":"评论ID",
     *                 "article_id":"文章ID",
     *                 "content":"评论内容",
     *                 "addtime":"评论时间",
     *                 "count","子评论数",
     *                 "next_data":子评论集合
     *                     ["reply_member_nickname":"回复用户昵称",
     *                     "content":"回复内容"
     */
    public String member_id;
    public String member_nickname;
    public String member_avatar;
    public String c_id;
    public String article_id;
    public String content;
    public String addtime;
    public String count;
    public String del_power;
    /**
     * Stays null until assigned, and its size is not tied to the count string.
     */
    public List<NextDataBean> next_data;

    /**
     * Reply entry holding only a nickname and content.
     */
    public static class NextDataBean implements BaseBen{
        /**
         * reply_member_nickname : 111
         * content : 哈哈哈哈
         */
        public String member_nickname;
        public String content;
    }
}
