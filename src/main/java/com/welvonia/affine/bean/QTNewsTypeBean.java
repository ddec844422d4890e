package com.welvonia.affine.bean;

public class QTNewsTypeBean {
    /**
     * comment_news":"是否有评论的新消息 0没有，1有",
     *         "like_news":"是否有被赞的新消息 0没有，1有",
     *         "system_news":"是否有系统的新消息 0没有，1有"
     */
    public String comment_news;//是否有评论
    public String like_news;//是否有点赞
    public String system_news;//是否有系统通知
}
