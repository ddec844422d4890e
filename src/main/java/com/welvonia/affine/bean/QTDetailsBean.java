package com.welvonia.affine.bean;

public class QTDetailsBean {
    /**
     *             "title":"文章标题",
     *             "addtime":"发布时间",
     *             "list_url":"文章题图地址",
     *             "html_text":"文章详情地址",
     *             "content":"文章摘要",
     *             "is_expert":"是否认证 0否 1是",
     *             "like_num":"点赞数",
     *             "comment_num":"评论数",
     *             "type":"文章类型 1替人撰写，2代他人投稿，3组织人投稿",
     *             "state":"文章状态，1审核中，2审核通过，3不通过",
     *             "member_nickname":"用户昵称",
     *             "member_avatar":"用户头像地址",
     *             "image":"封面图片地址",
     *             "member_id":"用户ID",
     *             "follow_me":"是否关注了自己 0否 1是",
     *             "is_follow":"是否被关注 0否 1是",
     *             "is_collection":"是否被收藏 0否 1是",
     *             "is_like":"是否被赞 0否 1是",
     *             "look_num":"浏览量",
     */
    public String title;
    public String addtime;
    public String list_url;
    public String html_text;
    public String content;
    public String is_expert;
    public String like_num;
    public String comment_num;
    /**
     * type and state hold the numeric codes listed above as strings, so compare with "1", not 1.
     */
    public String type;
    public String state;
    public String member_nickname;
    public String member_avatar;
    public String image;
    public String member_id;
    public String follow_me;
    public String is_follow;
    public String is_collection;
    public String article_id;
    public String is_like;
    public String look_num;
    /**
     * power is an int unlike every other field, so a missing value reads as 0 rather than null.
     */
    public int power;
    public String name;

}
