package com.welvonia.affine.bean;

/**
 * Notification holding only a content text and its time string.
 */
public class QTDefNotifyBean implements BaseBen {

    /**
     *         "content":"发布文章您已被禁言",
     *         "addtime":"通知时间"
     * */
    public String content;
    public String addtime;

}
