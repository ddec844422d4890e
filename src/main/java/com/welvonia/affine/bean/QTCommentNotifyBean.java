package com.welvonia.affine.bean;

public class QTCommentNotifyBean implements BaseBen {

    public String article_id;//文章ID
    public String content;//内容
    public String member_nickname;//用户昵称
    public String member_avatar;//头像地址
    public String title;//标题
    public String list_url;//缩略图地址
    public String addtime;//评论时间
    public String comment;//评论
    /**
     * Click flag kept as a string, so test it as text, not as a number.
     */
    public String is_one;//是否可以点击进去
}
