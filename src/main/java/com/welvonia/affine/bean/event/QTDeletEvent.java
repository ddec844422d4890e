/*
 * Event value whose int stats selects a case; each constructor fills only its own fields and
 * leaves the others null.
 */
package com.welvonia.affine.bean.event;

public class QTDeletEvent {
    public int stats;      //0  删除圈评论 3点击move评论，设置最上面的评论状态,，选择一个评论，并创建数据
    public String c_id;

    public String likeNum;
    public String is_collection;// 1有 0没有 设置收藏点击状态
    public String article_id;


    public QTDeletEvent(int stats, String c_id) {
        this.stats = stats;
        this.c_id = c_id;
    }

    public QTDeletEvent(int stats, String article_id, int index) {
        this.stats = stats;
        this.article_id = article_id;
    }


    /**
     * The second argument goes into likeNum here but into article_id in the (int, String, int)
     * constructor.
     */
    public QTDeletEvent(int stats, String likeNum, String article_id) {
        this.stats = stats;
        this.likeNum = likeNum;
        this.article_id = article_id;
    }
}
